/*
 * Connects InfoCenterFragment's view fields and its click handler to an inflated layout, and
 * undoes that on unbind. The constructor looks up each view by id, assigns it to the fragment, and
 * gives the two notice rows click listeners that call onViewClicked. unbind clears the fields and
 * listeners and can run only once.
 */
package com.alrotec.lawyer_admin.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrotec.lawyer_admin.R;

public class InfoCenterFragment_ViewBinding implements Unbinder {
  private InfoCenterFragment target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View view7f080079;

  private View view7f080078;

  public InfoCenterFragment_ViewBinding(final InfoCenterFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has the wrong type; the quoted text names the field in that
    // error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rlvList = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlvList'", RecyclerView.class);
    target.tv_num2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tv_num2'", TextView.class);
    target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", TextView.class);
    target.tv_content2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tv_content2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.allLayout_order, "method 'onViewClicked'");
    view7f080079 = view;
    // The debouncing listener ignores a click that arrives while the previous one is still being
    // handled, so a double tap opens one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allLayout, "method 'onViewClicked'");
    view7f080078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfoCenterFragment target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rlvList = null;
    target.tv_num2 = null;
    target.tv_time2 = null;
    target.tv_content2 = null;

    view7f080079.setOnClickListener(null);
    view7f080079 = null;
    view7f080078.setOnClickListener(null);
    view7f080078 = null;
  }
}
