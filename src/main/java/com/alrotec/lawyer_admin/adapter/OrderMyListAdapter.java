/*
 * Binds order rows to a RecyclerView. onBindViewHolder first picks the title, date and content
 * layout by item type (2, 3 or 4). It then sets the status label and action button by item status,
 * and starts a per-row CountDownTimer for status 4 with type 2 or 3. Each timer is kept both on
 * its holder and in countDownMap, keyed by the status view's hash code, so that cancelAllTimers
 * can stop all of them. Button taps and timer expiry go out through OnItemClickListener, and
 * setNewData swaps the list and rebinds every row.
 */
package com.alrotec.lawyer_admin.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.bean.QuestionListBean;
import com.alrotec.lawyer_admin.utils.TimeUtil;

import java.util.List;

public class OrderMyListAdapter extends RecyclerView.Adapter<OrderMyListAdapter.ViewHolder> {
    Context mContext;
    List<QuestionListBean.QuestionModel> data;
    int status;
    /**
     * Read only when a tap or a timer expiry happens, so it can be set at any time; while it is
     * null those events are dropped.
     */
    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The list may be null, which getItemCount reports as zero rows; countDownMap is always
     * created here.
     */
    public OrderMyListAdapter(Context mContext, List<QuestionListBean.QuestionModel> data, int status) {
        this.mContext = mContext;
        this.data = data;
        this.status = status;
        countDownMap = new SparseArray<>();
    }

    /**
     * Keeps the given list itself, then rebinds every visible row, and each rebind cancels that
     * holder's old timer.
     */
    public void setNewData(List<QuestionListBean.QuestionModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        QuestionListBean.QuestionModel item = data.get(position);


        // Holders are recycled, so an old timer would keep rewriting this row's status and would
        // later report the previous item through onFreshClick.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        // Item types other than 2, 3 and 4 change no view in the block below except this one.
        holder.tv_content.setVisibility(View.VISIBLE);
        // Types 2 and 3 lay out alike: the title shows the content, or the category name when the
        // content is empty, over at most two lines, and tvTime is the visible date.
        if (item.getType() == 2) {
            holder.tvTitle.setMaxLines(2);
            holder.tv_date2.setVisibility(View.GONE);
            holder.tvTime.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getContent())) {
                holder.tvTitle.setText(item.getContent());
            } else {
                holder.tvTitle.setText(item.getCategoryName());
            }
            holder.tv_content.setVisibility(View.GONE);
        } else if (item.getType() == 3) {
            holder.tv_date2.setVisibility(View.GONE);

            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTitle.setMaxLines(2);
            if (!TextUtils.isEmpty(item.getContent())) {
                holder.tvTitle.setText(item.getContent());
            } else {
                holder.tvTitle.setText(item.getCategoryName());
            }
            holder.tv_content.setVisibility(View.GONE);
        } else if (item.getType() == 4) {
            holder.tv_date2.setVisibility(View.VISIBLE);
            holder.tvTime.setVisibility(View.GONE);
            holder.tvTitle.setText("订单号:" + item.getOutTradeNo());
            holder.tvTitle.setMaxLines(3);
            if (!TextUtils.isEmpty(item.getContent())) {
                holder.tv_content.setText(item.getContent());
            } else {
                holder.tv_content.setText(item.getCategoryName());
            }
            holder.tv_content.setVisibility(View.VISIBLE);
        }
        holder.tv_user_name.setText(item.getUserName());
        Glide.with(mContext).load(item.getUserPic()).circleCrop().error(R.mipmap.ic_logo).into(holder.iv_logo);
        // Both date views get the same time; the type branch above decides which one is visible.
        holder.tvTime.setText(item.getCreateTime());
        holder.tv_date2.setText(item.getCreateTime());


        // Reset on every bind to the layout's button, because statuses 4 and 5 show it without
        // setting it, and a recycled view would otherwise keep the previous row's label.
        holder.tvBtn.setText("去回复");
        holder.tvBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
        holder.tvBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_007aff_00a9ff_15_bg));
        // Each status sets its own label and colour. Any status without its own branch, 0
        // included, falls to the last else.
        if (item.getStatus() == 3) {
            holder.tv_status.setText("待服务");
            holder.tvBtn.setText("去回复");
            holder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff8e14));
            holder.tvBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
            holder.tvBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_007aff_00a9ff_15_bg));
            holder.tvBtn.setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 5) {
            holder.tv_status.setText("服务完成");
            holder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            if (item.getType() == 4) {
                holder.tvBtn.setVisibility(View.GONE);
            } else {
                holder.tvBtn.setVisibility(View.VISIBLE);
            }

        } else if (item.getStatus() == 1) {
            holder.tv_status.setText("待支付");
            holder.tvBtn.setText("去支付");
            holder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff8e14));
            holder.tvBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
            holder.tvBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_007aff_00a9ff_15_bg));
            holder.tvBtn.setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 2) {
            holder.tv_status.setText("未通过");
            holder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff8e14));
            // INVISIBLE keeps the button's space in the row but stops it from taking taps.
            holder.tvBtn.setVisibility(View.INVISIBLE);
        } else if (item.getStatus() == 4) {
            if (item.getType() == 2) {
                if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                }
                // The countdown is treated as seconds: for example, 90 becomes a 90000 ms timer
                // that ticks every 1000 ms until zero.
                if (item.getCountDown() > 0) {
                    holder.tv_status.setText("进行中");
                    holder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff8e14));
                    holder.tvBtn.setVisibility(View.VISIBLE);
                    Log.e("json long", item.getCountDown() + "---" + item.getCountDown() * 1000 + "----" + TimeUtil.generateTimeLong(item.getCountDown() * 1000));
                    // The timer keeps the holder, item and position from this bind, so onFinish
                    // reports that position even if the list has changed since.
                    holder.countDownTimer = new CountDownTimer(item.getCountDown() * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            holder.tv_status.setText("剩余时间：" + TimeUtil.generateTimeLong(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            holder.tv_status.setText("剩余时间：00 00 00");
                            if (listener != null) {
                                listener.onFreshClick(item,position);
                            }
                        }
                    }.start();
                    // A holder keeps the same status view, so a later timer for the same holder
                    // replaces this entry; the map holds at most one timer per holder.
                    countDownMap.put(holder.tv_status.hashCode(), holder.countDownTimer);
                } else {
                    holder.tv_status.setText("剩余时间：00 00 00");
                    holder.tvBtn.setVisibility(View.VISIBLE);
                }
            } else if (item.getType() == 4) {
                holder.tv_status.setText("进行中");
                holder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff8e14));
                holder.tvBtn.setVisibility(View.GONE);
            }else if (item.getType() == 3) {
                if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                }
                holder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff8e14));

                if (item.getCountDown() > 0) {
                    holder.tvBtn.setVisibility(View.VISIBLE);
                    Log.e("json long", item.getCountDown() + "---" + item.getCountDown() * 1000 + "----" + TimeUtil.generateTimeLong(item.getCountDown() * 1000));
                    holder.countDownTimer = new CountDownTimer(item.getCountDown() * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            holder.tv_status.setText("剩余时间：" + TimeUtil.generateTimeLong(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            holder.tv_status.setText("剩余时间：00:00:00");
                            if (listener != null) {
                                listener.onFreshClick(item,position);
                            }
                        }
                    }.start();
                    countDownMap.put(holder.tv_status.hashCode(), holder.countDownTimer);
                } else {
                    holder.tv_status.setText("剩余时间：00:00:00");
                    holder.tvBtn.setVisibility(View.VISIBLE);
                }
            }

        } else {
            // The delete label and blue style are applied, but the button stays invisible for
            // these statuses.
            holder.tv_status.setText("审核中");
            holder.tvBtn.setText("删除");
            holder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff8e14));
            holder.tvBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_0086ff));
            holder.tvBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_0086ff_15));
            holder.tvBtn.setVisibility(View.INVISIBLE);
        }

        // A new listener is set on every bind so that a tap reports this bind's item; every
        // visible button calls onClickTalk, whatever its label.
        holder.tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickTalk(item);
                }
            }
        });

    }

    /**
     * Holds every timer started in onBindViewHolder, keyed by the hash code of the holder's status
     * view.
     */
    private SparseArray<CountDownTimer> countDownMap;

    /**
     * 取消 SparseArray 中保存的所有已启动的 CountDownTimer
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        // The timers are cancelled but left in the map, so a repeat call only cancels them again.
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_orser_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Fields stay null until ButterKnife.bind runs in the constructor; countDownTimer holds the
     * timer most recently started for this row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvTime;

        @BindView(R.id.tv_date2)
        TextView tv_date2;
        @BindView(R.id.tv_content)
        TextView tv_content;

        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_user_name)
        TextView tv_user_name;
        @BindView(R.id.tv_btn)
        TextView tvBtn;
        @BindView(R.id.iv_logo)
        ImageView iv_logo;

        @BindView(R.id.layout)
        RelativeLayout layout;
        CountDownTimer countDownTimer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onClickTalk fires on a tap of the row button, and onFreshClick fires when a row's countdown
     * reaches zero.
     */
    public interface OnItemClickListener {
        void onClickTalk(QuestionListBean.QuestionModel item);

        void onFreshClick(QuestionListBean.QuestionModel item,int position);
    }
}
