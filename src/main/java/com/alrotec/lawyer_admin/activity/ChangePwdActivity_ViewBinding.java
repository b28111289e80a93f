/*
 * Wires a ChangePwdActivity to its layout. titleTv and the three password fields are looked up by
 * required id, and ivBack and tv_confirm get debounced click listeners that forward to
 * onViewClicked. unbind may run once; it clears those fields and removes the two listeners.
 */
package com.alrotec.lawyer_admin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrotec.lawyer_admin.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  /**
   * Held only so that unbind can remove their listeners.
   */
  private View ivBackView;
  private View tvConfirmView;

  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Searches for ids from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // Throws if the id is missing or the view is not an EditText.
    target.edOldPwd = Utils.findRequiredViewAsType(source, R.id.ed_old_pwd, "field 'edOldPwd'", EditText.class);
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    target.edPwd2 = Utils.findRequiredViewAsType(source, R.id.ed_pwd2, "field 'edPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwdActivity target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.edOldPwd = null;
    target.edPwd = null;
    target.edPwd2 = null;

    // Drops the listeners, since each one holds the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
