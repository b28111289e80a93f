/*
 * Connects views in a CasEntrustedListActivity window to the activity's fields and sends clicks to
 * its onViewClicked. The constructor finds each required view under a root view, casts it and
 * assigns it to the target. For six views it also installs a debouncing click listener that
 * forwards the click, and keeps those views in its own fields so unbind can detach the listeners.
 * unbind clears the target's fields, removes every listener and drops its references; it works
 * once, and a second call throws.
 */
package com.alrotec.lawyer_admin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrotec.lawyer_admin.R;

public class CasEntrustedListActivity_ViewBinding implements Unbinder {
  private CasEntrustedListActivity target;

  private View ivReplyView;

  private View tvAdressView;

  private View tvTypeView;

  private View tvRightView;

  private View ivBackView;

  private View tvReplyView;

  @UiThread
  public CasEntrustedListActivity_ViewBinding(CasEntrustedListActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CasEntrustedListActivity_ViewBinding(final CasEntrustedListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // string only names the field in that error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rlv_list = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlv_list'", RecyclerView.class);
    target.layoutReply = Utils.findRequiredViewAsType(source, R.id.layout_reply, "field 'layoutReply'", LinearLayout.class);
    target.layout_address = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layout_address'", LinearLayout.class);
    // The view is found once, cast for the field, kept for unbind, then given a listener; the same
    // local is reused for each clickable view below.
    view = Utils.findRequiredView(source, R.id.iv_reply, "field 'ivReply' and method 'onViewClicked'");
    target.ivReply = Utils.castView(view, R.id.iv_reply, "field 'ivReply'", ImageView.class);
    ivReplyView = view;
    // The debouncing listener ignores taps that arrive before the previous click has been handled,
    // so a double tap calls onViewClicked once. All six views forward to this one method, which
    // must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_adress, "field 'tvAdress' and method 'onViewClicked'");
    target.tvAdress = Utils.castView(view, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    tvAdressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBack and tv_reply have no field on the target. Only their listener is bound, and the view
    // is kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply, "method 'onViewClicked'");
    tvReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied and nulled first, so a second unbind fails fast with
    // IllegalStateException instead of touching cleared views.
    CasEntrustedListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rlv_list = null;
    target.layoutReply = null;
    target.layout_address = null;
    target.ivReply = null;
    target.tvAdress = null;
    target.tvType = null;
    target.iv2 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvRight = null;

    // Each anonymous listener holds the target activity, so leaving one attached would keep the
    // activity reachable through its view.
    ivReplyView.setOnClickListener(null);
    ivReplyView = null;
    tvAdressView.setOnClickListener(null);
    tvAdressView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvReplyView.setOnClickListener(null);
    tvReplyView = null;
  }
}
