/*
 * Shows hot cities as name rows and forwards a tap to the city selection listener's onClickHot
 * with the tapped CitySelectBean. Sharing the listener type with CitySelectListAdapter lets one
 * callback object serve both city lists.
 */
package com.alrotec.lawyer_admin.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.bean.CitySelectBean;

import java.util.List;

/**
 * 城市
 */

public class CityHotListAdapter extends BaseQuickAdapter<CitySelectBean, BaseViewHolder> {
    /**
     * Typed as CitySelectListAdapter's listener, so the caller sets the same object it gives that
     * adapter.
     */
    CitySelectListAdapter.OnItemClickListener listener;

    public void setListener(CitySelectListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
    public CityHotListAdapter(int layoutResId, List<CitySelectBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CitySelectBean item) {
        // A null item leaves the recycled row unchanged and attaches no new click handler.
        if (item == null) return;
        final RelativeLayout layout = helper.getView(R.id.layout);
        TextView tvString= helper.getView(R.id.tv_name);
        tvString.setText(item.getName());
        // The handler is replaced on each bind so it captures the current item; with no listener
        // set, taps are ignored.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onClickHot(item);
                }
            }
        });
    }


}
