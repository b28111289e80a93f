/*
 * Connects OrderAssistantListActivity to its layout. The constructor stores the refresh layout and
 * the list, and routes taps on the back button and the right-hand title button to onViewClicked,
 * which switches on the view id. unbind clears the two fields and both listeners and may run only
 * once.
 */
package com.alrotec.lawyer_admin.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrotec.lawyer_admin.R;

public class OrderAssistantListActivity_ViewBinding implements Unbinder {
  private OrderAssistantListActivity target;

  private View ivBackView;

  private View tvRightView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set; in
   * onCreate, ButterKnife.bind(this) comes after setContentView.
   */
  @UiThread
  public OrderAssistantListActivity_ViewBinding(OrderAssistantListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAssistantListActivity_ViewBinding(final OrderAssistantListActivity target,
      View source) {
    this.target = target;

    View view;
    // Both views are required, so a missing id or a view of another class throws during binding.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // The listener is debounced, so a quick double tap reaches onViewClicked only once until the
    // main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAssistantListActivity target = this.target;
    // A second unbind fails here because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
