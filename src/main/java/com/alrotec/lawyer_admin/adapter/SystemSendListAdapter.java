/*
 * Shows consultation orders in a RecyclerView, choosing the title by type and the status text and
 * action button by status. onBindViewHolder cancels the holder's previous timer before rebinding.
 * For in-service orders of type 2 and 3 it starts a CountDownTimer and records it in countDownMap,
 * keyed by the status view, so cancelAllTimers can stop all of them later. Button clicks and
 * countdown expiry are reported through OnItemClickListener, and with isSystem set the button is
 * always hidden.
 */
package com.alrotec.lawyer_admin.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.bean.QuestionListBean;
import com.alrotec.lawyer_admin.utils.TimeUtil;

import java.util.List;

public class SystemSendListAdapter extends RecyclerView.Adapter<SystemSendListAdapter.ViewHolder> {
    /**
     * Held by reference. setNewData swaps the list and redraws every row, and a null list counts
     * as zero rows.
     */
    List<QuestionListBean.QuestionModel> data;
    OnItemClickListener listener;

    public void  setListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }


    /**
     * When true, the last step of each bind hides the action button, whatever the status branch
     * decided.
     */
    boolean isSystem = false;
    public SystemSendListAdapter(Context mContext, List<QuestionListBean.QuestionModel> data,boolean isSystem) {
        this.mContext = mContext;
        this.data = data;
        this.isSystem = isSystem;
    }

    public void setNewData(List<QuestionListBean.QuestionModel> list) {
        this.data = list;
        notifyDataSetChanged();
    }




    Context mContext;

    @Override
    public SystemSendListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_home_system_send, viewGroup, false);
        return new SystemSendListAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }
    /**
     * Holds one timer per status TextView. Each new timer is put under that view's hash code and
     * replaces the entry for the same view, so the map holds at most one timer per row view.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final QuestionListBean.QuestionModel item = data.get(position);

        // The view may now show another position. Without this cancel, the old timer would keep
        // writing the previous order's remaining time into this row and fire onFreshClick for it.
        if(holder.countDownTimer != null)
        {
            holder.countDownTimer.cancel();
        }

        // Only type 2 sets tvContent visible; the other types leave its visibility as the layout
        // or an earlier bind left it.
        if (item.getType() == 2) {
            holder.tvTitle.setText("快速咨询");
            holder.tvContent.setVisibility(View.VISIBLE);
        } else if (item.getType() == 3) {
            holder.tvTitle.setText("在线咨询");
        } else  if (item.getType() == 4) {
            holder.tvTitle.setText("电话咨询");
        }

        holder.tvContent.setText(item.getContent());

        holder.tTel.setText(item.getUserName());
        holder.tvAddress.setText(item.getCategoryName());

        holder.tvLastTime.setText(item.getCreateTime());
        // Reset on every bind to the layout's button, because statuses 3, 4 and 5 show it without
        // setting all of it, and a recycled view would otherwise keep the previous row's label.
        holder.tv_confirm.setText("去回复");
        holder.tv_confirm.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
        holder.tv_confirm.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_007aff_00a9ff_20_bg));
        // Statuses 3 and 1 show the button. Status 5 shows it except for type 4. Status 2 and the
        // fallback hide it with INVISIBLE, which keeps its space. Status 4 depends on the type.
        if (item.getStatus() == 3) {
            holder.tvStatus.setText("待服务");
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff8e14));
            holder.tv_confirm.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
            holder.tv_confirm.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_007aff_00a9ff_20_bg));
            holder.tv_confirm.setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 5) {
            holder.tvStatus.setText("服务完成");
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));

            if(item.getType() == 4)
            {
                holder.tv_confirm.setVisibility(View.GONE);
            }
            else {
                holder.tv_confirm.setVisibility(View.VISIBLE);
            }
        } else if (item.getStatus() == 1) {
            holder.tvStatus.setText("待支付");
            holder.tv_confirm.setText("去支付");
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff8e14));
            holder.tv_confirm.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
            holder.tv_confirm.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_007aff_00a9ff_20_bg));
            holder.tv_confirm.setVisibility(View.VISIBLE);
        }

        else if (item.getStatus() == 2) {
            holder.tvStatus.setText("未通过");
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff8e14));
            holder.tv_confirm.setVisibility(View.INVISIBLE);
        }
        else if (item.getStatus() == 4) {
            // For status 4, types 2 and 3 run a countdown from getCountDown() and type 4 hides the
            // button. Any other type keeps only what the reset above set.
            if(item.getType() == 2) {
                if(holder.countDownTimer != null)
                {
                    holder.countDownTimer.cancel();
                }
                holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff8e14));
                // getCountDown() is in seconds: 90 becomes a 90000 ms timer ticking every 1000 ms,
                // and each tick shows the remaining milliseconds formatted by
                // TimeUtil.generateTimeLong. A value of 0 or less skips the timer and shows zero
                // time at once.
                if (item.getCountDown() > 0) {
                    holder.tvStatus.setText("服务中");
                    holder.tv_confirm.setVisibility(View.VISIBLE);
                    Log.e("json long", item.getCountDown() + "---" + item.getCountDown() * 1000 + "----" + TimeUtil.generateTimeLong(item.getCountDown() * 1000));
                    // The anonymous timer captures holder, item and position from this bind. Only
                    // the cancel at the next bind of this holder stops it before it ends.
                    holder.countDownTimer = new CountDownTimer(item.getCountDown() * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            holder.tvStatus.setText("剩余时间：" + TimeUtil.generateTimeLong(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            holder.tvStatus.setText("剩余时间：00 00 00");
                            // position is the value captured when this row was bound; it is not
                            // read again when the timer ends.
                            if (listener != null)
                                listener.onFreshClick(item, position);
                        }
                    }.start();
                    // Keyed by the status view, so a later bind of this holder that starts a timer
                    // overwrites this entry.
                    countDownMap.put(holder.tvStatus.hashCode(), holder.countDownTimer);
                } else {
                    holder.tvStatus.setText("剩余时间：00 00 00");
                    holder.tv_confirm.setVisibility(View.VISIBLE);
                }
            } else if (item.getType() == 4) {
                holder.tvStatus.setText("服务中");
                holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff8e14));
                holder.tv_confirm.setVisibility(View.GONE);
            }
            else if (item.getType() == 3) {
                if(holder.countDownTimer != null)
                {
                    holder.countDownTimer.cancel();
                }
                holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff8e14));
                // Same countdown as type 2, except the status text is not set before the first
                // tick and the finished text uses colons.
                if (item.getCountDown() > 0) {
                    holder.tv_confirm.setVisibility(View.VISIBLE);
                    Log.e("json long", item.getCountDown() + "---" + item.getCountDown() * 1000 + "----" + TimeUtil.generateTimeLong(item.getCountDown() * 1000));
                    holder.countDownTimer = new CountDownTimer(item.getCountDown() * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            holder.tvStatus.setText("剩余时间：" + TimeUtil.generateTimeLong(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            holder.tvStatus.setText("剩余时间：00:00:00");
                            if (listener != null)
                                listener.onFreshClick(item, position);
                        }
                    }.start();
                    countDownMap.put(holder.tvStatus.hashCode(), holder.countDownTimer);
                } else {
                    holder.tvStatus.setText("剩余时间：00:00:00");
                    holder.tv_confirm.setVisibility(View.VISIBLE);
                }

            }

        } else {
            holder.tvStatus.setText("审核中");
            holder.tv_confirm.setText("删除");
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff8e14));
            holder.tv_confirm.setTextColor(ContextCompat.getColor(mContext, R.color.color_0086ff));
            holder.tv_confirm.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_0086ff_15));
            holder.tv_confirm.setVisibility(View.INVISIBLE);
        }

        // A new listener replaces the previous one on each bind, so a click reports the order this
        // row currently shows.
        holder.tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClickDetail(item);
            }
        });

        // Runs last, so in system mode it overrides every button visibility set above.
        if(isSystem)
        {
            holder.tv_confirm.setVisibility(View.GONE);
        }
    }




    /**
     * Cancels each timer recorded in countDownMap. Entries are not removed, and cancelling a timer
     * that already finished or was already cancelled has no effect.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        int size = countDownMap.size();
        for (int i = 0; i < size; i ++) {
            int key = countDownMap.keyAt(i);
            CountDownTimer  countDownTimer = countDownMap.get(key);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }
    public  class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_last_time)
        TextView tvLastTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_address)
        TextView tvAddress;

        @BindView(R.id.tv_tel)
        TextView tTel;

        @BindView(R.id.tv_confirm)
        TextView tv_confirm;

        /**
         * The timer started by the latest bind of this holder, or null if none was started;
         * onBindViewHolder cancels it before reuse.
         */
        CountDownTimer countDownTimer;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * onClickDetail fires from the action button with the row's order. onFreshClick fires when a
     * row's countdown reaches zero, with the order and its bind-time position.
     */
    public interface OnItemClickListener {
        public void onClickDetail(QuestionListBean.QuestionModel model);
        public void onFreshClick(QuestionListBean.QuestionModel model, int pos);
    }
}
