/*
 * Renders the lawyers' answers to a question. Each row shows the lawyer's picture, name, work area
 * and date and the answer text, plus a nested list of replies built with a fresh
 * QuestionReplyListAdapter. The follow-up button ends up visible only when status is below 5, type
 * is 0 or less, and the row's lawyer id equals laweryId. Taps on it go to onClickAsk.
 */
package com.alrotec.lawyer_admin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.bean.QuestionListBean;

import java.util.List;

public class QuestionDetailListAdapter extends BaseQuickAdapter<QuestionListBean.QuestionModel, BaseViewHolder> {
    int type;
    int status;
    int isEvaluate;
    /**
     * Compared with each row's lawyer id to decide whether that row offers the follow-up button.
     */
    String laweryId;
    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * type is fixed here, while status and isEvaluate stay 0 until setNewData runs.
     */
    public QuestionDetailListAdapter(int layoutResId, List<QuestionListBean.QuestionModel> data, int type,String laweryId) {

        super(layoutResId, data);

        this.type = type;
        this.laweryId=laweryId;
    }

    /**
     * The fields are set before super.setNewData because that call rebinds rows, and convert reads
     * status and laweryId.
     */
    public void setNewData(List<QuestionListBean.QuestionModel> list, int isEvaluate, int status,String laweryId) {
        this.isEvaluate = isEvaluate;
        this.status = status;
        this.laweryId=laweryId;
        super.setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionListBean.QuestionModel item) {
        if (item == null) {
            return;
        }

        RelativeLayout layout = helper.getView(R.id.layout);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_address = helper.getView(R.id.tv_address);
        ImageView iv_logo = helper.getView(R.id.iv_logo);
        ImageView iv_adopted = helper.getView(R.id.iv_adopted);
        TextView tv_online_question = helper.getView(R.id.tv_online_question);

        TextView tv_content = helper.getView(R.id.tv_content);
        RecyclerView rlv_list = helper.getView(R.id.rlv_list);

        Glide.with(mContext).load(item.getLawyerPic()).error(R.mipmap.ic_logo).into(iv_logo);
        tv_content.setText(item.getContent());
        tv_name.setText(item.getLawyerName());
        tv_date.setText(item.getCreateTime());
        tv_address.setText(item.getLawyerWorkArea());
        Glide.with(mContext).load(item.getLawyerPic()).error(R.mipmap.ic_logo).into(iv_logo);
        // A new reply adapter and layout manager are created on every bind, so a recycled row
        // never shows the previous item's replies.
        QuestionReplyListAdapter replyAdapter = new QuestionReplyListAdapter(R.layout.item_reply_list, item.getChildDTO());
        rlv_list.setAdapter(replyAdapter);
        rlv_list.setLayoutManager(new LinearLayoutManager(mContext));
        if (item.getIsAdopt() == 1) {
            iv_adopted.setVisibility(View.VISIBLE);
            tv_online_question.setVisibility(View.GONE);
        } else {
            iv_adopted.setVisibility(View.GONE);
        }

        // 追问按钮仅对本律师自己的回答显示
        if (status>=5){
            tv_online_question.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(laweryId)&&!TextUtils.isEmpty(item.getLawyerId())&&item.getLawyerId().equals(laweryId)) {
            tv_online_question.setVisibility(View.VISIBLE);
        }else {
            tv_online_question.setVisibility(View.GONE);
        }
        // Any positive type hides both the button and the adopted badge, whatever was decided
        // above.
        if (type>0){
            tv_online_question.setVisibility(View.GONE);
            iv_adopted.setVisibility(View.GONE);
        }
        tv_online_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickAsk(item);
                }
            }
        });


    }

    /**
     * Only onClickAsk is called in this adapter.
     */
    public interface OnItemClickListener {

        void onClickDetail(QuestionListBean.QuestionModel item);

        void onClickAdopt(QuestionListBean.QuestionModel item);

        void onClickEval(QuestionListBean.QuestionModel item);

        void onClickAsk(QuestionListBean.QuestionModel item);
    }
}
