/*
 * Wires the holder's seven TextView fields to views found by id in the item layout, and clears
 * them again on unbind. ButterKnife.bind in the holder's constructor creates it.
 */
package com.alrotec.lawyer_admin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrotec.lawyer_admin.R;

public class SystemSendListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SystemSendListAdapter.ViewHolder target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or the view is not a TextView,
   * naming the quoted field in the message, so a layout mismatch fails when the holder is created
   * rather than on first use.
   */
  public SystemSendListAdapter$ViewHolder_ViewBinding(SystemSendListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tTel'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    SystemSendListAdapter.ViewHolder target = this.target;
    // unbind works once: target is nulled before the fields are cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLastTime = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvContent = null;
    target.tvAddress = null;
    target.tTel = null;
    target.tv_confirm = null;
  }
}
