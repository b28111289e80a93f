/*
 * Wires HomeFragment to its views: the constructor looks up each view by id inside source, stores
 * typed references in the fragment's fields, and gives fifteen views a debouncing click listener
 * that forwards the click to target.onViewClicked(v). References to those fifteen views are kept
 * here only so unbind() can detach their listeners. unbind() may be called once; it nulls the
 * eleven fragment view fields and every listener reference, and a second call throws
 * IllegalStateException.
 */
package com.alrotec.lawyer_admin.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrotec.lawyer_admin.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(); that null is how a repeated unbind is caught.
   */
  private HomeFragment target;

  /**
   * Each of these View fields exists so that unbind() can remove the listener on that view; none
   * are read anywhere else.
   */
  private View tvSubscriptionyView;

  private View tvLocationView;

  private View layoutOrderStatusView;

  private View ivCircleView;

  private View tvOrderStatusView;

  private View tv4View;

  private View layoutExclusiveConsultingView;

  private View tvSystemSendView;

  private View tvSystemSend2View;

  private View tvSystemSend3View;

  private View layoutCaseEntrustedView;

  private View iv1View;

  private View tv3View;

  private View tv33View;

  private View tvNewToday1View;

  /**
   * Must run after the fragment's layout has been inflated into source; a missing id throws
   * part-way through, leaving the fields looked up before it set and the rest unset.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.activity_banner = Utils.findRequiredViewAsType(source, R.id.activity_banner, "field 'activity_banner'", Banner.class);
    target.tv_new_today = Utils.findRequiredViewAsType(source, R.id.tv_new_today, "field 'tv_new_today'", TextView.class);
    // Reused for every clickable view: looked up, cast into the fragment field if there is one,
    // kept for unbind(), then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_subscriptiony, "field 'tv_subscriptiony' and method 'onViewClicked'");
    target.tv_subscriptiony = Utils.castView(view, R.id.tv_subscriptiony, "field 'tv_subscriptiony'", TextView.class);
    tvSubscriptionyView = view;
    // The debouncing listener ignores further clicks until it re-enables itself after the current
    // one, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every view shares this one handler, so onViewClicked has to tell the views apart by v's
        // id.
        target.onViewClicked(v);
      }
    });
    target.tv_quick = Utils.findRequiredViewAsType(source, R.id.tv_quick, "field 'tv_quick'", TextView.class);
    target.tv_quick_3 = Utils.findRequiredViewAsType(source, R.id.tv_quick_3, "field 'tv_quick_3'", TextView.class);
    target.tv_quick_4 = Utils.findRequiredViewAsType(source, R.id.tv_quick_4, "field 'tv_quick_4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'onViewClicked'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order_status, "field 'layout_order_status' and method 'onViewClicked'");
    target.layout_order_status = Utils.castView(view, R.id.layout_order_status, "field 'layout_order_status'", RelativeLayout.class);
    layoutOrderStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_circle, "field 'iv_circle' and method 'onViewClicked'");
    // iv_circle is stored as a plain View, so no cast is needed here.
    target.iv_circle = view;
    ivCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_status, "field 'tv_order_status' and method 'onViewClicked'");
    target.tv_order_status = Utils.castView(view, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    tvOrderStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From tv4 on, the views have a click handler but no fragment field, so the reference kept
    // here is the only one.
    view = Utils.findRequiredView(source, R.id.tv4, "method 'onViewClicked'");
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_exclusive_consulting, "method 'onViewClicked'");
    layoutExclusiveConsultingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_system_send, "method 'onViewClicked'");
    tvSystemSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_system_send2, "method 'onViewClicked'");
    tvSystemSend2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_system_send3, "method 'onViewClicked'");
    tvSystemSend3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_case_entrusted, "method 'onViewClicked'");
    layoutCaseEntrustedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv1, "method 'onViewClicked'");
    iv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "method 'onViewClicked'");
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv33, "method 'onViewClicked'");
    tv33View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_today1, "method 'onViewClicked'");
    tvNewToday1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the lines below still reach the
    // fragment.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second call fail at the check above instead of
    // touching the views again.
    this.target = null;

    // Drops the fragment's references so it no longer holds views once they are unbound.
    target.smartRefreshLayout = null;
    target.activity_banner = null;
    target.tv_new_today = null;
    target.tv_subscriptiony = null;
    target.tv_quick = null;
    target.tv_quick_3 = null;
    target.tv_quick_4 = null;
    target.tv_location = null;
    target.layout_order_status = null;
    target.iv_circle = null;
    target.tv_order_status = null;

    // Removes each listener before dropping the reference, so these views stop calling into the
    // fragment; the fields must still be set, and they are unless unbind has already run.
    tvSubscriptionyView.setOnClickListener(null);
    tvSubscriptionyView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    layoutOrderStatusView.setOnClickListener(null);
    layoutOrderStatusView = null;
    ivCircleView.setOnClickListener(null);
    ivCircleView = null;
    tvOrderStatusView.setOnClickListener(null);
    tvOrderStatusView = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    layoutExclusiveConsultingView.setOnClickListener(null);
    layoutExclusiveConsultingView = null;
    tvSystemSendView.setOnClickListener(null);
    tvSystemSendView = null;
    tvSystemSend2View.setOnClickListener(null);
    tvSystemSend2View = null;
    tvSystemSend3View.setOnClickListener(null);
    tvSystemSend3View = null;
    layoutCaseEntrustedView.setOnClickListener(null);
    layoutCaseEntrustedView = null;
    iv1View.setOnClickListener(null);
    iv1View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv33View.setOnClickListener(null);
    tv33View = null;
    tvNewToday1View.setOnClickListener(null);
    tvNewToday1View = null;
  }
}
