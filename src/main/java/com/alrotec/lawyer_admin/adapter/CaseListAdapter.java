/*
 * Renders case summaries from CassetListBean.CaseModel in one of two modes chosen at construction.
 * Personal mode shows a two-line title, the fee on the right and a "查看明细" button, hiding the
 * address, type and content block. The other mode shows those details and an "接受委托" button, hidden
 * once the case status is 2 or more. Taps on the button and on the whole row go to separate
 * listener methods with the item.
 */
package com.alrotec.lawyer_admin.adapter;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.bean.CassetListBean;

import java.util.List;

public class CaseListAdapter extends BaseQuickAdapter<CassetListBean.CaseModel, BaseViewHolder> {
    OnItemClickListener listener;
    /**
     * Fixed per adapter; it decides which set of views each row shows and what the status button
     * says.
     */
    boolean isPersonal = false;
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    public CaseListAdapter(int layoutResId, List<CassetListBean.CaseModel> data, boolean isPersonal) {
        super(layoutResId, data);
        this.isPersonal = isPersonal;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CassetListBean.CaseModel item) {
        if (item == null) return;
        final RelativeLayout layout = helper.getView(R.id.layout);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tv_money= helper.getView(R.id.tv_money);
        TextView tv_state = helper.getView(R.id.tv_state);
        TextView tv_entrust = helper.getView(R.id.tv_entrust);
        TextView tv_time= helper.getView(R.id.tv_time);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tvAddress = helper.getView(R.id.tv_address);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvStatus2 = helper.getView(R.id.tv_status2);
        TextView tvMo = helper.getView(R.id.tv_mo);
        LinearLayout layoutContent = helper.getView(R.id.layout_content);

        // An entrust rank of 2 labels the case "紧急" and shows the second status badge; any other
        // rank, for example 1, labels it "普通" and hides the badge.
        if (item.getEntrustRank() == 2){
            tv_state.setText(Html.fromHtml("状态："+"<font color='#333333'>"+"紧急"+"</font>"));
            tvStatus2.setVisibility(View.VISIBLE);
        }else {
            tv_state.setText(Html.fromHtml("状态："+"<font color='#333333'>"+"普通"+"</font>"));
            tvStatus2.setVisibility(View.GONE);
        }

        tvTitle.setText(item.getProblem());
        // Html.fromHtml keeps the label in the default colour and draws only the value in dark
        // grey.
        tv_money.setText(Html.fromHtml("涉案金额："+"<font color='#333333'>"+item.getCaseAmount()+"</font>"));
        tv_entrust.setText(Html.fromHtml("委托费："+"<font color='#333333'>"+"￥"+item.getEntrustFee()+"</font>"));
        tv_time.setText(item.getCreateTime());
        tv_type.setText(item.getCategoryName());
        tvAddress.setText(item.getCityName());
        // Filled in both modes but only made visible in personal mode.
        tvMo.setText("￥"+item.getEntrustFee());
        // Each branch sets the title's line limit and the visibility of the same five views, so
        // nothing carries over from the item a recycled row showed before.
        if (isPersonal){
            tvTitle.setMaxLines(2);
            tvStatus.setText("查看明细");
            tvStatus.setVisibility(View.VISIBLE);
            tvMo.setVisibility(View.VISIBLE);
            layoutContent.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
            tv_type.setVisibility(View.GONE);
        }else {
            tvStatus.setText("接受委托");
            tvTitle.setMaxLines(1);
            layoutContent.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.VISIBLE);
            tvMo.setVisibility(View.GONE);
            tv_type.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the button's space so the row layout does not shift. For example,
            // status 2 or 3 hides it and status 0 or 1 shows it.
            if (item.getStatus() >= 2){
                tvStatus.setVisibility(View.INVISIBLE);
            }else {
                tvStatus.setVisibility(View.VISIBLE);
            }
        }

        // Listeners are reattached on every bind so they capture the current item, not the one the
        // recycled row showed before.
        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onClickBtn(item);
                }
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onClickDetail(item);
                }
            }
        });




    }


    /**
     * onClickBtn fires from the status button and onClickDetail from the rest of the row; neither
     * fires when no listener is set.
     */
    public interface OnItemClickListener {
        void onClickDetail(CassetListBean.CaseModel item);
        void onClickBtn(CassetListBean.CaseModel item);
    }
}
