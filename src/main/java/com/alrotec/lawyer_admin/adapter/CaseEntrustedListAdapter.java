/*
 * Lists entrusted cases, waiting for signature or signed, from plain String items in the layout
 * passed in. Rendering only toggles the content block per row: it is shown when the adapter is not
 * in entrusted mode and hidden when it is. The other views are looked up but not filled in this
 * binding.
 */
package com.alrotec.lawyer_admin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrotec.lawyer_admin.R;

import java.util.List;

/**
 *  已委托案件 待签约，已签约
 */

public class CaseEntrustedListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    OnItemClickListener listener;
    /**
     * Fixed at construction and applies to every row; false keeps layout_content visible, true
     * collapses it with GONE so it takes no space.
     */
    boolean isEntrusted = false;
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    /**
     * The layout resource must contain every id looked up in convert, or getView returns nothing
     * for it.
     */
    public CaseEntrustedListAdapter(int layoutResId, List<String> data,boolean isEntrusted) {
        super(layoutResId, data);
        this.isEntrusted = isEntrusted;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        // A null entry leaves the recycled row exactly as it was last drawn.
        if (item == null) return;
        final RelativeLayout layout = helper.getView(R.id.layout);
        final LinearLayout layoutContent = helper.getView(R.id.layout_content);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tv_money= helper.getView(R.id.tv_money);
        TextView tv_state = helper.getView(R.id.tv_state);
        TextView tv_entrust = helper.getView(R.id.tv_entrust);
        TextView tv_time= helper.getView(R.id.tv_time);
        TextView tv_type = helper.getView(R.id.tv_type);
        ImageView iv_reply = helper.getView(R.id.iv_reply);
        TextView tvAddress = helper.getView(R.id.tv_address);
        TextView tvStatus = helper.getView(R.id.tv_status);

        if (!isEntrusted){
            layoutContent.setVisibility(View.VISIBLE);
        }else {
            layoutContent.setVisibility(View.GONE);
        }

    }


    public interface OnItemClickListener {
        void onClickDetail(String item);

    }
}
