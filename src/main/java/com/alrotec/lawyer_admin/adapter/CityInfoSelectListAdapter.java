/*
 * Lists CityInfo rows in one of two modes chosen at construction. With isOneLevel true, it shows
 * provinces, highlights the one at postionOne and reports taps through onClickOne. Otherwise, it
 * shows one province's cities with a check icon for each selected item, and reports taps through
 * onClick together with oneModel and postionOne. setNewData and setPostionOne change the data or
 * the highlight and redraw the whole list.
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

import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.bean.CityInfo;

import java.util.List;

/**
 *  城市选择: provinces (one level) or the cities of one province (two level), like
 *  CategorySelectListAdapter.
 */

public class CityInfoSelectListAdapter extends RecyclerView.Adapter<CityInfoSelectListAdapter.ViewHolder> {
    private List<CityInfo> dataList;
    /**
     * isOneLevel selects the province look and click. isTwoLevel only matters when isOneLevel is
     * false; if both are false, taps are ignored.
     */
    boolean isOneLevel = true;
    boolean isTwoLevel = false;
    /**
     * postionOne is the highlighted province index. It is 0 by default, so the first row starts
     * highlighted, and in city mode it is only passed back through onClick.
     */
    int postionOne = 0, postionTwo = -1;
    /**
     * The province the listed cities belong to. It stays null after the five-argument constructor
     * until setNewData sets it.
     */
    CityInfo oneModel;
    public Context mContext;
    OnItemClick onItemClick;

    public CityInfoSelectListAdapter(Context mContext, boolean isOneLevel, CityInfo oneModel, List<CityInfo> dataList, int postionOne, boolean isTwoLevel) {
        // Chains to the shorter constructor, then adds the province that city taps report.
        this(mContext, isOneLevel, dataList, postionOne, isTwoLevel);
        this.oneModel = oneModel;
    }

    public CityInfoSelectListAdapter(Context mContext, boolean isOneLevel, List<CityInfo> dataList, int postionOne, boolean isTwoLevel) {
        this.postionOne = postionOne;
        this.mContext = mContext;
        this.isOneLevel = isOneLevel;
        this.isTwoLevel = isTwoLevel;
        this.dataList = dataList;
    }

    public void setPostionTwo(int postionTwo) {
        this.postionTwo = postionTwo;
        notifyDataSetChanged();
    }

    /**
     * notifyDataSetChanged rebinds every row, so both the old and the new highlight are redrawn.
     */
    public void setPostionOne(int postionOne) {
        this.postionOne = postionOne;
        notifyDataSetChanged();
    }

    /**
     * Replaces the cities together with their province and its index, so city clicks report a
     * matching pair.
     */
    public void setNewData(List<CityInfo> dataList, CityInfo oneModel, int postionOne) {
        this.postionOne = postionOne;
        this.dataList = dataList;
        this.oneModel = oneModel;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_string, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position and item are captured at bind time. Every data change here calls
        // notifyDataSetChanged, which rebinds the rows so the captured values match the current
        // list.
        final CityInfo item = dataList.get(position);
        holder.tvString.setText(item.getName());
        if (isOneLevel) {
            // The chosen province is white with dark text, the others grey.
            if (postionOne == position) {
                holder.tvString.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                holder.layout.setBackground(ContextCompat.getDrawable(mContext, R.color.color_white));
            } else {
                holder.tvString.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                holder.layout.setBackground(ContextCompat.getDrawable(mContext, R.color.color_f5f5f5));
            }
        } else {
            // City rows are always white; only the check icon tells the rows apart.
            holder.layout.setBackground(ContextCompat.getDrawable(mContext, R.color.color_white));
            // The check icon follows each item's own isSelect flag.
            holder.ivSelect.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        }

        // Province clicks are always reported, city clicks only when isTwoLevel is true.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before setOnItemClick has been called do nothing.
                if (onItemClick != null) {
                    if (isOneLevel) {
                        onItemClick.onClickOne(item, position);
                    } else if (isTwoLevel) {
                        onItemClick.onClick(oneModel, item, position, postionOne);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder never reads it.
        return dataList != null ? dataList.size() : 0;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        /**
         * i is the index of the tapped province.
         */
        void onClickOne(CityInfo cityInfo, int i);
        /**
         * i is the index of the tapped city, and postionOne is the index of its province, as last
         * set by setNewData or the constructor.
         */
        void onClick(CityInfo oneModel, CityInfo twoModel, int i, int postionOne);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvString;
        ImageView ivSelect;
        RelativeLayout layout;

        public ViewHolder(View view) {
            super(view);
            tvString = view.findViewById(R.id.tv_string);
            ivSelect = view.findViewById(R.id.iv_select);
            layout = view.findViewById(R.id.linearLayout);
        }
    }
}
