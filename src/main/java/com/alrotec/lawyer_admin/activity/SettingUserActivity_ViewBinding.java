/*
 * Wires a SettingUserActivity to its layout. Nine views get debounced click listeners that all
 * forward to the activity's onViewClicked. iv_logo, tv_name and tv_phone are also stored as
 * fields, and titleTv is stored without a listener. Each clickable view is kept here so that
 * unbind, which may run only once, can clear the four fields and detach all nine listeners.
 */
package com.alrotec.lawyer_admin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrotec.lawyer_admin.R;

public class SettingUserActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already cleared.
   */
  private SettingUserActivity target;

  /**
   * One field per clickable view, used only by unbind.
   */
  private View ivBackView;
  private View ivLogoView;
  private View tvNameView;
  private View tvPhoneView;
  private View tv3View;
  private View tvConfirmView;
  private View tvLogoutView;
  private View tvPrivateView;
  private View tvUserView;

  public SettingUserActivity_ViewBinding(SettingUserActivity target) {
    // Looks up ids from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingUserActivity_ViewBinding(final SettingUserActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click targets are found once and then cast. The description
    // names both uses in the error thrown for a missing id.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'iv_logo' and method 'onViewClicked'");
    // castView throws if iv_logo is not an ImageView.
    target.iv_logo = Utils.castView(view, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    ivLogoView = view;
    // All nine listeners call the same method, so onViewClicked has to switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onViewClicked'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onViewClicked'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleTv is only read and has no click listener.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv3, tv_confirm, tv_logout, tv_private and tv_user have listeners but no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv3, "method 'onViewClicked'");
    tv3View = view;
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
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private, "method 'onViewClicked'");
    tvPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "method 'onViewClicked'");
    tvUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingUserActivity target = this.target;
    // target is read into a local before the field is nulled, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_logo = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.titleTv = null;

    // Each anonymous listener captured the activity, so removing them drops the views' hold on it.
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    tvPrivateView.setOnClickListener(null);
    tvPrivateView = null;
    tvUserView.setOnClickListener(null);
    tvUserView = null;
  }
}
