/*
 * Connects SystemSendListActivity's annotated fields and its click handler to views found under a
 * root view. The one-argument constructor uses the window's decor view as that root. The three
 * list views are looked up as required views of their declared types. ivBack and tv_right both
 * receive debouncing listeners that forward to onViewClicked. unbind nulls the fields and detaches
 * both listeners.
 */
package com.alrotec.lawyer_admin.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrotec.lawyer_admin.R;

public class SystemSendListActivity_ViewBinding implements Unbinder {
  private SystemSendListActivity target;

  /**
   * Kept so that unbind can remove the ivBack listener.
   */
  private View view7f08018f;

  /**
   * Kept so that unbind can remove the tv_right listener.
   */
  private View view7f080407;

  public SystemSendListActivity_ViewBinding(SystemSendListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemSendListActivity_ViewBinding(final SystemSendListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at once if the layout lacks the id or the view has another type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'recyclerView'", RecyclerView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f08018f = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    view7f080407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SystemSendListActivity target = this.target;
    // Clearing target first makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.empty_layout = null;

    view7f08018f.setOnClickListener(null);
    view7f08018f = null;
    view7f080407.setOnClickListener(null);
    view7f080407 = null;
  }
}
