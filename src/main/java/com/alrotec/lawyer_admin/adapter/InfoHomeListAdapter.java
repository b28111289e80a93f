package com.alrotec.lawyer_admin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.bean.InfoBean;
import com.alrotec.lawyer_admin.utils.DateUtils;

import java.util.List;

/**
 * 消息: one row per conversation with the partner's picture and name, the last message and its
 * time. A tap opens the chat, a long press asks to delete it.
 */
public class InfoHomeListAdapter extends BaseQuickAdapter<InfoBean, BaseViewHolder> {
    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public InfoHomeListAdapter(int layoutResId, List<InfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final InfoBean item) {
        if (item == null) return;
        RelativeLayout layout = helper.getView(R.id.layout);
        ImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_time = helper.getView(R.id.tv_time);
        // Placeholder rows have no picture, name or time and show the logo with empty texts.
        Glide.with(mContext).load(item.getHeadPic()).circleCrop().error(R.mipmap.ic_logo).into(iv_head);
        tv_name.setText(item.getReceiverName());
        // Format "1" image, "3" video, "4" file; anything else is text.
        String format = item.getFormat();
        tv_content.setText("1".equals(format) ? "[图片]" : "3".equals(format) ? "[视频]" : "4".equals(format) ? "[文件]" : item.getContent());
        tv_time.setText("");
        if (item.getTimestamp() > 0) {
            try {
                tv_time.setText(DateUtils.longToString(item.getTimestamp(), "MM-dd HH:mm"));
            } catch (Exception e) {
                // an unparsable timestamp just leaves the time empty
            }
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickDetail(item);
                }
            }
        });
        layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onClickDel(item);
                }
                return true;
            }
        });
    }

    public interface OnItemClickListener {
        void onClickDetail(InfoBean item);
        void onClickDel(InfoBean item);
    }
}
