/*
 * Drives one column of a two-level legal-specialty picker, and the same class serves both columns.
 * In first-level mode it lists top categories and highlights the row at postionOne with dark text
 * on white, greying the others. In second-level mode it shows each sub-category with a check icon
 * from the bean's select flag. When postionOne is 0, every row is labelled "不限专长". Taps report to
 * an OnItemClick: first-level rows send the item and its index. Second-level rows send the stored
 * oneModel, the item, its index and postionOne, but only when isTwoLevel is true.
 */
package com.alrotec.lawyer_admin.adapter;

import android.content.Context;
import android.util.Log;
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
import com.alrotec.lawyer_admin.bean.CategoryBean;

import java.util.List;

/**
 *  法律专长
 */

public class CategorySelectListAdapter extends RecyclerView.Adapter<CategorySelectListAdapter.ViewHolder> {
    private List<CategoryBean> dataList;
    boolean isOneLevel = true;
    boolean isTwoLevel = false;
    /**
     * postionOne is the index of the chosen first-level row. It drives highlighting in first-level
     * mode and the "不限专长" labelling in second-level mode.
     */
    int postionOne= 0, postionTwo = -1;
    /**
     * twoModel is only held through its getter and setter; binding and clicks never read it.
     */
    CategoryBean oneModel,twoModel;
    public Context mContext;
    OnItemClick onItemClick;

    public CategorySelectListAdapter(Context mContext, boolean isOneLevel, CategoryBean oneModel, List<CategoryBean> dataList,int postionOne,boolean isTwoLevel) {
        this.postionOne = postionOne;
        this.mContext = mContext;
        this.oneModel = oneModel;
        this.isOneLevel = isOneLevel;
        this.isTwoLevel = isTwoLevel;
        this.dataList = dataList;
    }
    /**
     * Leaves oneModel null until setOneModel or setNewData supplies it, and second-level clicks
     * pass whatever is stored at that moment.
     */
    public CategorySelectListAdapter(Context mContext, boolean isOneLevel,List<CategoryBean> dataList,int postionOne,boolean isTwoLevel) {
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

    public CategoryBean getOneModel() {
        return oneModel;
    }

    public void setOneModel(CategoryBean oneModel) {
        this.oneModel = oneModel;
    }

    public CategoryBean getTwoModel() {
        return twoModel;
    }

    public void setTwoModel(CategoryBean twoModel) {
        this.twoModel = twoModel;
    }

    public void setPostionOne(int postionOne) {
        this.postionOne = postionOne;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list, parent category and parent index together so second-level rows are
     * relabelled and rebound in one refresh.
     */
    public void setNewData(List<CategoryBean> dataList,CategoryBean oneModel,int postionOne) {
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
           final CategoryBean item = dataList.get(position);
        if (isOneLevel){
            holder.tvString.setText(item.getName());
            // With postionOne 2, row 2 gets colour 333333 on white and every other row gets 666666
            // on f5f5f5; both branches run because rows are recycled.
            if (postionOne == position){
                holder.tvString.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));
                holder.layout.setBackground(ContextCompat.getDrawable(mContext,R.color.color_white));
            }else {
                holder.tvString.setTextColor(ContextCompat.getColor(mContext,R.color.color_666666));
                holder.layout.setBackground(ContextCompat.getDrawable(mContext,R.color.color_f5f5f5));

            }

        }else {
            // Logs each second-level row's name and the isTwoLevel flag under the tag json on
            // every bind.
            Log.e("json",item.getName()+"=="+isTwoLevel);
            // The index checked is the parent's, not this row's, so index 0 gives every
            // second-level row the same label.
            if (postionOne !=0){
                holder.tvString.setText(item.getName());
            }else {
                holder.tvString.setText("不限专长");
            }
            holder.layout.setBackground(ContextCompat.getDrawable(mContext,R.color.color_white));
            // The icon visibility is set both ways so a recycled row never keeps another item's
            // check mark.
            if (item.isSelect()){
                holder.ivSelect.setVisibility(View.VISIBLE);
            }else {
                holder.ivSelect.setVisibility(View.GONE);
            }
        }




        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClick != null){
                 // In second-level mode with isTwoLevel false a tap does nothing, even when a
                 // listener is set.
                 if (isOneLevel){
                     onItemClick.onClickOne(item,position);
                 }else {
                    if (isTwoLevel){
                        onItemClick.onClick(oneModel,item,position,postionOne);
                    }
                 }
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * onClickOne handles first-level taps; onClick carries the parent bean and parent index along
     * with the tapped sub-category.
     */
    public interface OnItemClick {
        void onClickOne(CategoryBean categoryBean, int i);
        void onClick(CategoryBean oneModel,CategoryBean twoModel, int i, int postionOne);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_string)
        TextView tvString;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.linearLayout)
        RelativeLayout layout;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }



}
