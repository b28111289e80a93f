package com.alrotec.lawyer_admin.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrotec.lawyer_admin.R;

/**
 * Binds webView and titleTv to SettingAboutActivity and sends ivBack clicks to onViewClicked.
 * ivBack is the only view with a listener.
 */
public class SettingAboutActivity_ViewBinding implements Unbinder {
  private SettingAboutActivity target;

  private View view2131231119;

  public SettingAboutActivity_ViewBinding(SettingAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingAboutActivity_ViewBinding(final SettingAboutActivity target, View source) {
    // The constructor throws if the layout lacks any of these ids, so activity_setting_about must
    // contain all three.
    this.target = target;

    View view;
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
    // unbind may run only once per bind; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.titleTv = null;

    view2131231119.setOnClickListener(null);
    view2131231119 = null;
  }
}
