/*
 * Shows a list of CategoryAuditBean specialties, each row with a name and a selected or normal
 * icon. Clicks go to a listener set by the caller, which receives the item and its position. The
 * caller changes selection state on the beans and calls setNewData so the rows redraw, since the
 * adapter keeps no selection of its own.
 */
package com.alrotec.lawyer_admin.adapter;

import android.content.Context;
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

import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.bean.CategoryAuditBean;

import java.util.List;

/**
 *  专长
 */

public class AuditSpecListAdapter extends RecyclerView.Adapter<AuditSpecListAdapter.ViewHolder> {
    /**
     * May be null; getItemCount then reports zero rows and no binding happens.
     */
    List<CategoryAuditBean> dataList;
    Context mContext;
    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    public AuditSpecListAdapter(Context mContext, List<CategoryAuditBean> dataList) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    /**
     * Replaces the list reference rather than copying it and redraws every row, so the caller's
     * later edits to the same list show on the next refresh.
     */
    public void setNewData(List<CategoryAuditBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_spec, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CategoryAuditBean item = dataList.get(position);
        holder.tvString.setText(item.getName());
        // The icon is set in both branches because holders are recycled; a row reused from a
        // selected item would otherwise keep the selected icon.
        if (item.isSelect()){
            holder.iv_select.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_auth_select_bg));
        }else {
            holder.iv_select.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_auth_normal_bg));
        }
        // The position is the one passed at this bind, so the listener gets the index the row had
        // when it was last bound.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, taps on the row do nothing.
                if (listener != null){
                    listener.onClickDetail(item,position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Receives the tapped bean and its row index; the adapter itself does not change the bean's
     * select flag.
     */
    public interface OnItemClickListener {
        void onClickDetail(CategoryAuditBean categoryBean, int i);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvString;
        @BindView(R.id.iv_select)
        ImageView iv_select;
        @BindView(R.id.layout)
        RelativeLayout layout;
        /**
         * Fills the three annotated fields from the inflated row; it must run before
         * onBindViewHolder touches them.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }



}
