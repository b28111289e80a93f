/*
 * Wires a CaseDetailActivity to its layout. The constructor looks up each view by id and stores it
 * in the activity's fields, then attaches click listeners on tv_phone, ivBack and tv_confirm, and
 * all three forward to the activity's onViewClicked. The click views are kept in this object so
 * that unbind can later clear the activity's fields and detach the listeners. unbind may run once;
 * a second call throws.
 */
package com.alrotec.lawyer_admin.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrotec.lawyer_admin.R;

public class CaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private CaseDetailActivity target;

  /**
   * Kept only so that unbind can remove the listeners set on these views.
   */
  private View ivBackView;
  private View tvConfirmView;
  private View tvPhoneView;

  public CaseDetailActivity_ViewBinding(CaseDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public CaseDetailActivity_ViewBinding(final CaseDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent or the view is of another type;
    // the quoted text names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", RelativeLayout.class);
    target.tv_status2 = Utils.findRequiredViewAsType(source, R.id.tv_status2, "field 'tv_status2'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_case_address = Utils.findRequiredViewAsType(source, R.id.tv_case_address, "field 'tv_case_address'", TextView.class);
    target.tv_case_type = Utils.findRequiredViewAsType(source, R.id.tv_case_type, "field 'tv_case_type'", TextView.class);
    target.tv_case_money = Utils.findRequiredViewAsType(source, R.id.tv_case_money, "field 'tv_case_money'", TextView.class);
    target.tv_case_fee = Utils.findRequiredViewAsType(source, R.id.tv_case_fee, "field 'tv_case_fee'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // tv_phone is both a field and a click target, so it is looked up once, then cast for the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onViewClicked'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    tvPhoneView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // let through, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views call the same method, so the activity tells them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.layout_name = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layout_name'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CaseDetailActivity target = this.target;
    // The field is read into a local and nulled first, so any later call to unbind fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.layout_bottom = null;
    target.tv_status2 = null;
    target.tv_title = null;
    target.tv_date = null;
    target.tv_content = null;
    target.tv_case_address = null;
    target.tv_case_type = null;
    target.tv_case_money = null;
    target.tv_case_fee = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.layout_name = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable.
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
