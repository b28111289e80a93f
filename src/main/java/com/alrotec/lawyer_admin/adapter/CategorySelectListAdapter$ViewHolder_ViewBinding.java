/*
 * Connects a CategorySelectListAdapter row holder to its name text, selection icon and container,
 * and clears those fields when the binding is released.
 */
package com.alrotec.lawyer_admin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrotec.lawyer_admin.R;

public class CategorySelectListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategorySelectListAdapter.ViewHolder target;

  public CategorySelectListAdapter$ViewHolder_ViewBinding(CategorySelectListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvString = Utils.findRequiredViewAsType(source, R.id.tv_string, "field 'tvString'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    // The container is looked up by the linearLayout id but must actually be a RelativeLayout, or
    // the typed lookup throws.
    target.layout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CategorySelectListAdapter.ViewHolder target = this.target;
    // After the first unbind the target is null, so calling unbind again throws rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvString = null;
    target.ivSelect = null;
    target.layout = null;
  }
}
