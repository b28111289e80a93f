/*
 * Renders question rows: the content as the title, the creation time and the category. A reply
 * count replaces the pending label once answers exist, and a tap anywhere on the row reports the
 * item through onClickDetail.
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
import com.alrotec.lawyer_admin.bean.QuestionListBean;

import java.util.List;

public class QuestionListAdapter extends BaseQuickAdapter<QuestionListBean.QuestionModel, BaseViewHolder> {
    boolean isEntrusted;
    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public QuestionListAdapter(int layoutResId, List<QuestionListBean.QuestionModel> data, boolean isEntrusted) {
        super(layoutResId, data);
        this.isEntrusted = isEntrusted;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionListBean.QuestionModel item) {
        // A null item returns early, so the row keeps whatever its previous bind showed.
        if (item == null) {
            return;
        }
        RelativeLayout layout = helper.getView(R.id.layout);
        LinearLayout layout_content = helper.getView(R.id.layout_content);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_state = helper.getView(R.id.tv_state);
        TextView tv_entrust = helper.getView(R.id.tv_entrust);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_type = helper.getView(R.id.tv_type);
        ImageView iv_reply = helper.getView(R.id.iv_reply);
        TextView tv_address = helper.getView(R.id.tv_address);
        TextView tv_status = helper.getView(R.id.tv_status);
        // The content block and address are hidden on every bind, so recycled rows never show
        // them.
        layout_content.setVisibility(View.GONE);
        tv_address.setVisibility(View.GONE);
        tv_title.setText(item.getContent());
        tv_time.setText(item.getCreateTime());
        tv_type.setText(item.getCategoryName());
        // With 3 answers the label reads the count followed by its suffix, and the reply badge
        // turns INVISIBLE but keeps its space; with 0 answers the pending label shows and the
        // badge is visible.
        if (item.getAnswerCount() > 0) {
            iv_reply.setVisibility(View.INVISIBLE);
            tv_status.setText(item.getAnswerCount() + "人回复");
        } else {
            iv_reply.setVisibility(View.VISIBLE);
            tv_status.setText("待回复");
        }

        // The whole row layout is the tap target, and the listener is checked at tap time.
        layout.setOnClickListener(new View.OnClickListener() {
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
