/*
 * Wires a SettingLogoutActivity to its layout. titleTv is looked up by required id, and ivBack and
 * tv_confirm get debounced listeners that forward to onViewClicked, which tells them apart by id.
 * unbind may run once; it clears titleTv and detaches both listeners.
 */
package com.alrotec.lawyer_admin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrotec.lawyer_admin.R;

public class SettingLogoutActivity_ViewBinding implements Unbinder {
  private SettingLogoutActivity target;

  /**
   * Kept so that unbind can reach these views to remove their listeners.
   */
  private View ivBackView;
  private View tvConfirmView;

  public SettingLogoutActivity_ViewBinding(SettingLogoutActivity target) {
    // The id lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingLogoutActivity_ViewBinding(final SettingLogoutActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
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
    SettingLogoutActivity target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
