/*
 * Looks up nine child views of an inflated order row by resource id and stores them in the fields
 * of an OrderMyListAdapter.ViewHolder; unbind later clears them. Utils.findRequiredViewAsType
 * throws when a view is missing or has another type, so the row layout must contain all nine ids.
 */
package com.alrotec.lawyer_admin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrotec.lawyer_admin.R;

public class OrderMyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in the constructor; set to null by unbind to mark the bindings
   * as cleared.
   */
  private OrderMyListAdapter.ViewHolder target;

  public OrderMyListAdapter$ViewHolder_ViewBinding(OrderMyListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The field tvTime is filled from the view with id tv_date.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvTime'", TextView.class);
    target.tv_date2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tv_date2'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderMyListAdapter.ViewHolder target = this.target;
    // A second call to unbind reaches this throw, because the first call cleared target on the
    // next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tv_date2 = null;
    target.tv_content = null;
    target.tv_status = null;
    target.tv_user_name = null;
    target.tvBtn = null;
    target.iv_logo = null;
    target.layout = null;
  }
}
