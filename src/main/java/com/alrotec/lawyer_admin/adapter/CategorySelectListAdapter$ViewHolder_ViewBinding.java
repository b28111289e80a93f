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

    // These throw if item_home_string lacks an id or the view has another type. The view with id
    // linearLayout must be a RelativeLayout.
    target.tvString = Utils.findRequiredViewAsType(source, R.id.tv_string, "field 'tvString'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CategorySelectListAdapter.ViewHolder target = this.target;
    // unbind may run only once. A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvString = null;
    target.ivSelect = null;
    target.layout = null;
  }
}
