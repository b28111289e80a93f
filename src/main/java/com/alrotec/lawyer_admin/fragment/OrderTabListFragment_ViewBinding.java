/*
 * Binds the fragment's annotated fields to views in the inflated layout. The constructor looks up
 * each required id under the given root view and casts it, failing if a view is missing, and
 * unbind clears those fields along with its own target reference.
 */
package com.alrotec.lawyer_admin.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrotec.lawyer_admin.R;

public class OrderTabListFragment_ViewBinding implements Unbinder {
    private OrderTabListFragment target;

    public OrderTabListFragment_ViewBinding(OrderTabListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderTabListFragment target = this.target;
        // A second unbind call throws, because the first one already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.empty_layout = null;
    }
}
