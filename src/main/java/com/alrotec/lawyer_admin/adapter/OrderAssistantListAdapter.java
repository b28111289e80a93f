/*
 * Binds each consultation order in the list to one row. The type and status codes become labels
 * through the two lookup arrays. The status also picks the text colour and decides whether the
 * confirm button shows. A tap on that button hands the row's item to the listener set through
 * setListener.
 */
package com.alrotec.lawyer_admin.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.bean.QuestionListBean;

import java.util.List;

/**
 * 订单助手: the order notices with type, question, time and status. A waiting order gets a button
 * that starts the service.
 */
public class OrderAssistantListAdapter extends BaseQuickAdapter<QuestionListBean.QuestionModel, BaseViewHolder> {
    /**
     * Index 0 is blank so a type code works directly as an index: type 2 reads TYPES[2]. Codes of
     * 0 or below, or of 5 and up, get empty text through the bound check in convert.
     */
    static final String[] TYPES = {"", "公开提问", "快速咨询", "在线咨询", "电话咨询"};
    /**
     * Same scheme for status: there are six entries, so codes 1 to 5 have labels and 6 or more
     * show nothing.
     */
    static final String[] STATES = {"", "待支付", "未通过", "待服务", "服务中", "服务完成"};
    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public OrderAssistantListAdapter(int layoutResId, List<QuestionListBean.QuestionModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final QuestionListBean.QuestionModel item) {
        if (item == null) return;
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_confirm = helper.getView(R.id.tv_confirm);
        int type = item.getType(), status = item.getStatus();
        tv_type.setText(type > 0 && type < TYPES.length ? TYPES[type] : "");
        tv_status.setText(status > 0 && status < STATES.length ? STATES[status] : "");
        // Waiting and in-service orders are orange, the others grey.
        tv_status.setTextColor(ContextCompat.getColor(mContext, status == 3 || status == 4 ? R.color.color_ff8e14 : R.color.color_999999));
        tv_content.setText(item.getContent());
        tv_time.setText(item.getCreateTime());
        // Only a waiting order (status 3) can be started.
        tv_confirm.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
        // Set on every bind because rows are recycled: the new listener captures this row's item,
        // so a reused button never reports an earlier row. While GONE the button takes no taps.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickDetail(item);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onClickDetail(QuestionListBean.QuestionModel item);
    }
}
