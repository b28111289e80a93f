/*
 * Wires SystemInfomationListActivity to its layout. The constructor looks up titleTv and the back
 * button in the given root view and routes debounced back clicks to onViewClicked. unbind reverses
 * both steps and can run only once.
 */
package com.alrotec.lawyer_admin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrotec.lawyer_admin.R;

public class SystemInfomationListActivity_ViewBinding implements Unbinder {
  private SystemInfomationListActivity target;

  private View ivBackView;

  public SystemInfomationListActivity_ViewBinding(SystemInfomationListActivity target) {
    // With no root given, the window's decor view is searched, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public SystemInfomationListActivity_ViewBinding(final SystemInfomationListActivity target, View source) {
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
  }

  @Override
  public void unbind() {
    SystemInfomationListActivity target = this.target;
    // target also marks whether the bindings are live, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
