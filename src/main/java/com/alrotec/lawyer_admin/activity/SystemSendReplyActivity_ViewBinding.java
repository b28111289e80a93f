/*
 * Connects SystemSendReplyActivity's eight annotated views and its click handler to views under a
 * root view. The one-argument constructor uses the window's decor view as that root. Each field is
 * looked up as a required view of its declared type. ivBack, tv_detail and tv_confirm each receive
 * a debouncing listener that forwards the clicked view to onViewClicked. unbind nulls every field
 * and detaches the three listeners; it can run only once.
 */
package com.alrotec.lawyer_admin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrotec.lawyer_admin.R;

public class SystemSendReplyActivity_ViewBinding implements Unbinder {
  private SystemSendReplyActivity target;

  /**
   * Kept so that unbind can remove the ivBack listener.
   */
  private View view7f08018f;

  /**
   * Kept so that unbind can remove the tv_detail listener.
   */
  private View view7f0803c0;

  /**
   * Kept so that unbind can remove the tv_confirm listener.
   */
  private View view7f0803ae;

  public SystemSendReplyActivity_ViewBinding(SystemSendReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemSendReplyActivity_ViewBinding(final SystemSendReplyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the layout lacks the id or the view has a different type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.edReply = Utils.findRequiredViewAsType(source, R.id.ed_reply, "field 'edReply'", EditText.class);
    // All three clickable views share onViewClicked, which tells them apart by the id of the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f08018f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
    view7f0803c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view7f0803ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SystemSendReplyActivity target = this.target;
    // target is cleared first, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvContent = null;
    target.tvAddress = null;
    target.tvType = null;
    target.tvTel = null;
    target.edReply = null;

    // Listeners are removed from the stored views so that they no longer reach the activity after
    // unbinding.
    view7f08018f.setOnClickListener(null);
    view7f08018f = null;
    view7f0803c0.setOnClickListener(null);
    view7f0803c0 = null;
    view7f0803ae.setOnClickListener(null);
    view7f0803ae = null;
  }
}
