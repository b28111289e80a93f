/*
 * Binds the three views of an AuditSpecListAdapter row holder to the holder's fields from the row
 * view, and clears them again on unbind, so the holder stops referencing its layout after release.
 */
package com.alrotec.lawyer_admin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrotec.lawyer_admin.R;

public class AuditSpecListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AuditSpecListAdapter.ViewHolder target;

  public AuditSpecListAdapter$ViewHolder_ViewBinding(AuditSpecListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has a different type, and
    // the message names the field.
    target.tvString = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvString'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AuditSpecListAdapter.ViewHolder target = this.target;
    // The target field doubles as the bound flag, so a second unbind call fails here instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvString = null;
    target.iv_select = null;
    target.layout = null;
  }
}
