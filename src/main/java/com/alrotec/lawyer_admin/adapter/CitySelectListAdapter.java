package com.alrotec.lawyer_admin.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.bean.CityAllPin;
import com.alrotec.lawyer_admin.bean.CitySelectBean;

import java.util.List;

/**
 * 城市列表: one row per CityAllPin with its heading and its cities. The row that holds listHot
 * shows them as a grid, letter rows list their cityList.
 */
public class CitySelectListAdapter extends BaseQuickAdapter<CityAllPin, BaseViewHolder> {
    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public CitySelectListAdapter(int layoutResId, List<CityAllPin> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityAllPin item) {
        if (item == null) return;
        TextView tv_key = helper.getView(R.id.tv_key);
        RecyclerView rlv_list = helper.getView(R.id.rlv_list);
        tv_key.setText(item.getKey());
        boolean isHot = item.getListHot() != null;
        CityHotListAdapter cityAdapter = new CityHotListAdapter(isHot ? R.layout.item_city_hot : R.layout.item_city_name,
                isHot ? item.getListHot() : item.getCityList());
        // Every city, hot or not, is reported through onClickHot.
        cityAdapter.setListener(listener);
        rlv_list.setLayoutManager(isHot ? new GridLayoutManager(mContext, 3) : new LinearLayoutManager(mContext));
        rlv_list.setAdapter(cityAdapter);
    }

    public interface OnItemClickListener {
        void onClickHot(CitySelectBean item);
    }
}
