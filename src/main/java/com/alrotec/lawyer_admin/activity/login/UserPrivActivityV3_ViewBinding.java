/*
 * Binds UserPrivActivityV3's consent text and its two buttons. The constructor assigns all three
 * view fields and attaches debounced listeners to agree and disagree, and both listeners call
 * onViewClicked. unbind clears the fields and detaches the listeners.
 */
package com.alrotec.lawyer_admin.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrotec.lawyer_admin.R;

public class UserPrivActivityV3_ViewBinding implements Unbinder {
  private UserPrivActivityV3 target;

  private View tvConfirmView;
  private View tvCancelView;

  public UserPrivActivityV3_ViewBinding(UserPrivActivityV3 target) {
    // The single-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserPrivActivityV3_ViewBinding(final UserPrivActivityV3 target, View source) {
    this.target = target;

    View view;
    target.tvPrivate = Utils.findRequiredViewAsType(source, R.id.tv_private, "field 'tvPrivate'", TextView.class);
    // Each button is looked up once, cast into its activity field and kept here so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    // The debounced listener ignores repeated taps that arrive in quick succession, which keeps a
    // double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserPrivActivityV3 target = this.target;
    // A second call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrivate = null;
    target.tv_confirm = null;
    target.tv_cancel = null;

    // Removing the listeners stops the buttons from keeping a reference to the activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
