/*
 * Binds one row of a question thread through the quick-adapter base. convert picks a coloured
 * label and a name prefix from the item's type, then renders "name：content" as HTML with the
 * content in grey. Type 1 rows use the user's name with the blue label; every other type uses the
 * lawyer's name with the orange label.
 */
package com.alrotec.lawyer_admin.adapter;

import android.text.Html;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.bean.QuestionListBean;

import java.util.List;

public class QuestionReplyListAdapter extends BaseQuickAdapter<QuestionListBean.QuestionModel, BaseViewHolder> {
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    OnItemClickListener listener;

    public QuestionReplyListAdapter(int layoutResId, List<QuestionListBean.QuestionModel> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionListBean.QuestionModel item) {
        // A null item returns before any view is touched, so the recycled row keeps whatever it
        // showed last.
        if (item == null) {
            return;
        }
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_content = helper.getView(R.id.tv_content);

        // Both branches set the label's text, colour and background, so a recycled row never keeps
        // the other type's styling.
        if (item.getType() == 1) {
            tv_type.setText("追问");
            tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.color_0086ff));
            tv_type.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_e5f2ff_2));
            // Name and content are placed into the markup as they are, so any markup characters in
            // either value are parsed by Html.fromHtml rather than shown literally.
            tv_content.setText(Html.fromHtml(item.getUserName() + "：<font color='#666666'>" + item.getContent() + "</font>"));
        } else {
            tv_type.setText("回复");
            tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff8500));
            tv_type.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_ffe7cc_2));
            tv_content.setText(Html.fromHtml(item.getLawyerName() + "：<font color='#666666'>" + item.getContent() + "</font>"));
        }
    }

    public interface OnItemClickListener {
        public void onClickDetail(String blogId);
    }
}
