/*
 * Binds SettingAboutActivity's views. The constructor fills webView and titleTv from the decor
 * view or a given root, and sends clicks on ivBack to onViewClicked. unbind clears those fields
 * and that listener, and it throws if called a second time.
 */
package com.alrotec.lawyer_admin.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrotec.lawyer_admin.R;

public class SettingAboutActivity_ViewBinding implements Unbinder {
  private SettingAboutActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View view2131231119;

  public SettingAboutActivity_ViewBinding(SettingAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingAboutActivity_ViewBinding(final SettingAboutActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has the wrong type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131231119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingAboutActivity target = this.target;
    // A null target means unbind has already run, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.titleTv = null;

    view2131231119.setOnClickListener(null);
    view2131231119 = null;
  }
}
