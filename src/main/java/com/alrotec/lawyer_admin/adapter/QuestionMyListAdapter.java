/*
 * Renders the user's own questions. Answered rows show the answer count and a circular lawyer
 * picture. Unanswered rows hide the picture and label the row as under review (status 0), rejected
 * (status 2) or awaiting an answer (other statuses). A tap on the row button reports the item
 * through onClickDetail.
 */
package com.alrotec.lawyer_admin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.bean.QuestionListBean;

import java.util.List;

public class QuestionMyListAdapter extends BaseQuickAdapter<QuestionListBean.QuestionModel, BaseViewHolder> {
    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public QuestionMyListAdapter(int layoutResId, List<QuestionListBean.QuestionModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionListBean.QuestionModel item) {
        // A null item returns early, leaving the row's previous contents in place.
        if (item == null) {
            return;
        }
        RelativeLayout layout = helper.getView(R.id.layout);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_status = helper.getView(R.id.tv_status);
        ImageView iv_logo = helper.getView(R.id.iv_logo);
        TextView tv_btn = helper.getView(R.id.tv_btn);
        tv_title.setText(item.getContent());
        tv_date.setText(item.getCreateTime());
        tv_title.setText(item.getContent());

        // 0 审核中, 2 审核不通过

        if (item.getAnswerCount() > 0) {
            tv_status.setText(item.getAnswerCount() + "位律师已解答");
            tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            Glide.with(mContext).load(item.getLawyerPic()).circleCrop().error(R.mipmap.ic_logo).into(iv_logo);
            iv_logo.setVisibility(View.VISIBLE);
        } else {
            iv_logo.setVisibility(View.GONE);
            // tv_btn is only ever made visible here, so in every other case its visibility comes
            // from the layout or from the row's previous bind.
            if (item.getStatus() == 2) {
                tv_btn.setVisibility(View.VISIBLE);
                tv_status.setText("审核未通过");
                tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff2600));
            } else if (item.getStatus() == 0) {
                tv_status.setText("审核中");
                tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_0086ff));
            } else {
                tv_status.setText("待解答，暂无律师解答");
                tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
            }
        }
        // The item is captured per bind, so a tap reports the question currently shown in this
        // row.
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickDetail(item);
                }
            }
        });
    }

    /**
     * Single callback, fired only from the row button.
     */
    public interface OnItemClickListener {

        void onClickDetail(QuestionListBean.QuestionModel item);
    }
}
