/*
 * initView builds the three lists and their adapters. onCreate then starts two requests: getCity
 * fills the hot row's city list, and getPin replaces every group after the hot row and rebuilds
 * the letter column. Both requests parse a DataReturnModel wrapper with fastjson and report errors
 * through failed. pinList, keyList and searchList are the same objects the adapters show, so the
 * callbacks change them in place and then refresh. initView has to run first, because the
 * callbacks use the adapters and the hot list that it creates.
 */
package com.alrotec.lawyer_admin.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.adapter.CityHotListAdapter;
import com.alrotec.lawyer_admin.adapter.CitySelectListAdapter;
import com.alrotec.lawyer_admin.base.BaseActivity;
import com.alrotec.lawyer_admin.bean.CityAllPin;
import com.alrotec.lawyer_admin.bean.CitySelectBean;
import com.alrotec.lawyer_admin.network.BaseServer;
import com.alrotec.lawyer_admin.network.HttpMoths;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;
import com.alrotec.lawyer_admin.utils.DataReturnModel;
import com.alrotec.lawyer_admin.utils.SpUtil;
import com.alrotec.lawyer_admin.utils.StatusBarUtil;
import com.alrotec.lawyer_admin.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市: hot cities and the A-Z groups in one list, the letters beside it jump to their group,
 * and typing lists the matching cities. The chosen city goes back as extra ADDRESS with result 109.
 */
public class CitySelectActivity extends BaseActivity {
    /**
     * Filled by the ButterKnife binding in onCreate.
     */
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.iv_search_del)
    ImageView ivSearchDel;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rlv_city_list)
    RecyclerView rlv_city_list;
    @BindView(R.id.rlv_city_key)
    RecyclerView rlv_city_key;
    @BindView(R.id.rlv_search)
    RecyclerView rlv_search;

    /**
     * Row 0 is the hot-city row, the letter groups follow it.
     */
    List<CityAllPin> pinList = new ArrayList<>();
    /**
     * Row 0 of pinList. Its hot-city list is created in initView and filled by getCity.
     */
    CityAllPin hotPin = new CityAllPin("热门城市");
    /**
     * One entry per letter group, named with that group's key.
     */
    List<CitySelectBean> keyList = new ArrayList<>();
    /**
     * Search results, emptied and refilled by each search response.
     */
    List<CitySelectBean> searchList = new ArrayList<>();
    CitySelectListAdapter adapter;
    /**
     * keyAdapter shows the letters and searchAdapter shows the search results.
     */
    CityHotListAdapter keyAdapter, searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.layTitle));
        initView();
        // The list passed here is the one initView just created, so the response fills the hot row
        // in place.
        getCity(ConstantVersion3.COMMON_CITY_ALL_HOT, hotPin.getListHot());
        getPin();
    }

    public void initView() {
        // Shows the city stored under "city" by SpUtil; tapping tv_location chooses it.
        tv_address.setText(SpUtil.getString(this, "city"));
        // One listener serves a tapped city in both the main list and the search results, and both
        // paths end in selectCity.
        CitySelectListAdapter.OnItemClickListener select = new CitySelectListAdapter.OnItemClickListener() {
            @Override
            public void onClickHot(CitySelectBean item) {
                selectCity(item.getName());
            }
        };
        hotPin.setListHot(new ArrayList<CitySelectBean>());
        // Added before the adapter is created, so the hot row stays at index 0 and getPin keeps it
        // there.
        pinList.add(hotPin);
        adapter = new CitySelectListAdapter(R.layout.item_city_select, pinList);
        adapter.setListener(select);
        rlv_city_list.setLayoutManager(new LinearLayoutManager(this));
        rlv_city_list.setAdapter(adapter);

        // The letters reuse the city row adapter; a tap scrolls the list to that letter's group.
        keyAdapter = new CityHotListAdapter(R.layout.item_city_key, keyList);
        keyAdapter.setListener(new CitySelectListAdapter.OnItemClickListener() {
            @Override
            public void onClickHot(CitySelectBean item) {
                // Compares the tapped letter with each group key. With pinList holding [hot, A,
                // B], tapping B scrolls to position 2 with offset 0, which puts that group at the
                // top.
                for (int i = 0; i < pinList.size(); i++) {
                    if (item.getName().equals(pinList.get(i).getKey())) {
                        ((LinearLayoutManager) rlv_city_list.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    }
                }
            }
        });
        rlv_city_key.setLayoutManager(new LinearLayoutManager(this));
        rlv_city_key.setAdapter(keyAdapter);

        searchAdapter = new CityHotListAdapter(R.layout.item_city_name, searchList);
        searchAdapter.setListener(select);
        rlv_search.setLayoutManager(new LinearLayoutManager(this));
        rlv_search.setAdapter(searchAdapter);

        // Any text shows the search results over the list, and each change asks again.
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = s.toString().trim();
                // Empty text hides the delete icon and the results, showing the full list again.
                int visibility = TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE;
                ivSearchDel.setVisibility(visibility);
                rlv_search.setVisibility(visibility);
                if (!TextUtils.isEmpty(name)) {
                    // Uri.encode escapes the name for the query string, so a space becomes %20.
                    getCity(ConstantVersion3.COMMON_CITY_SEARCH + "?name=" + Uri.encode(name), searchList);
                }
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.iv_search_del, R.id.tv_right, R.id.tv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.iv_search_del:
                // Clearing the text runs the watcher, which hides the results and the delete icon.
                edSearch.setText("");
                break;
            case R.id.tv_right:
                // Also clears the search, then hides the keyboard.
                edSearch.setText("");
                SystemUtils.hideSoftKey(this, edSearch);
                break;
            case R.id.tv_location:
                // Chooses the city the location fix found.
                if (!TextUtils.isEmpty(tv_address.getText())) {
                    selectCity(tv_address.getText().toString());
                }
                break;
        }
    }

    public void selectCity(String name) {
        // Returns the name under ADDRESS with result code 109, and the activity closes at once.
        Intent intent = new Intent();
        intent.putExtra("ADDRESS", name);
        setResult(109, intent);
        finish();
    }

    /**
     * Loads the letter groups behind the hot row and one letter per group.
     */
    public void getPin() {
        // Only getPin shows the dialog; failed and onResponse dismiss it.
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        HttpMoths.getIntance().startServerRequests(ConstantVersion3.COMMON_CITY_ALL_PIN).subscribe(new BaseServer() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError() {
                failed(null);
            }

            @Override
            public void onFailed(String msg) {
                failed(msg);
            }

            @Override
            public void onResponse(String result, int code, String msg) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                // Any code other than 200 goes to failed, with the server's message.
                if (code != 200) {
                    failed(msg);
                    return;
                }
                // The body is a DataReturnModel whose data is the list of groups.
                List<CityAllPin> list = JSON.parseObject(result, new TypeReference<DataReturnModel<List<CityAllPin>>>() {
                }).getData();
                // Null data leaves the current groups and letters as they were.
                if (list != null) {
                    // Removes every row after the hot row, so a repeated load replaces the groups
                    // instead of adding to them. With 5 rows, rows 1 to 4 are removed.
                    pinList.subList(1, pinList.size()).clear();
                    keyList.clear();
                    for (CityAllPin pin : list) {
                        pinList.add(pin);
                        // Each letter entry reuses CitySelectBean with the group key as its name,
                        // which is what the letter click compares against.
                        CitySelectBean key = new CitySelectBean();
                        key.setName(pin.getKey());
                        keyList.add(key);
                    }
                    adapter.setNewData(pinList);
                    keyAdapter.setNewData(keyList);
                }
            }
        });
    }

    /**
     * Fills target (the hot cities or the search results) with the cities the path answers.
     */
    public void getCity(String url, final List<CitySelectBean> target) {
        HttpMoths.getIntance().startServerRequests(url).subscribe(new BaseServer() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError() {
                failed(null);
            }

            @Override
            public void onFailed(String msg) {
                failed(msg);
            }

            @Override
            public void onResponse(String result, int code, String msg) {
                if (code != 200) {
                    failed(msg);
                    return;
                }
                List<CitySelectBean> list = JSON.parseObject(result, new TypeReference<DataReturnModel<List<CitySelectBean>>>() {
                }).getData();
                // The target is cleared before adding, so null data or no matches leave it empty.
                target.clear();
                if (list != null) {
                    target.addAll(list);
                }
                // The hot list lives inside row 0 of pinList, so the main adapter is told to
                // redraw. The search adapter is also refreshed on every response, whichever list
                // was filled.
                adapter.notifyDataSetChanged();
                searchAdapter.setNewData(searchList);
            }
        });
    }

    public void failed(String msg) {
        if (getProcessDialog() != null) {
            getProcessDialog().dismiss();
        }
        // A null or empty message falls back to the fixed text.
        Toast.makeText(this, TextUtils.isEmpty(msg) ? "获取失败，请重试！" : msg, Toast.LENGTH_SHORT).show();
    }
}
