/*
 * Connects OrderListActivity to its layout: the tab strip, pager, title text and divider are
 * stored on its fields, and back-button taps go to onViewClicked. unbind clears those fields and
 * the listener, and a second call throws.
 */
package com.alrotec.lawyer_admin.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.alrotec.lawyer_admin.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  private View ivBackView;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Searches the whole decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    target.orderTab = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'orderTab'", SlidingTabLayout.class);
    target.orderVp = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'orderVp'", ViewPager.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // The divider is bound as a plain View, so any view class fits that id.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // The listener is debounced, so a quick double tap on back reaches onViewClicked once until
    // the main thread re-enables clicks.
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
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderTab = null;
    target.orderVp = null;
    target.titleTv = null;
    target.line = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
