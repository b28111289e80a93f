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

        // Each view is required. A missing or wrongly typed view in fragment_tab_list makes
        // binding throw instead of leaving a null field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderTabListFragment target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views that have been unbound.
        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.empty_layout = null;
    }
}
