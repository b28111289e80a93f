/*
 * Shows a paged, pull-to-refresh list in one of two modes, picked by the "isEntrusted" intent
 * extra: cases filtered by city and category, or questions filtered by category and a reply-status
 * toggle. onCreate binds the views and builds the adapters. It then preloads the category tree
 * and, in case mode, the province/city tree. onResume and every filter change reload the list. The
 * page fields (page, limit, projectDataTotal) and the filter strings (categoryId, cityCode,
 * status) are shared by the URL builders, the refresh and load-more listeners, and the two
 * drop-down popups, which are built on first use. Accepting a case posts its id and then reloads
 * the list in place.
 */
package com.alrotec.lawyer_admin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.login.LoginActivity;
import com.alrotec.lawyer_admin.adapter.CaseListAdapter;
import com.alrotec.lawyer_admin.adapter.CategorySelectListAdapter;
import com.alrotec.lawyer_admin.adapter.CityInfoSelectListAdapter;
import com.alrotec.lawyer_admin.adapter.QuestionListAdapter;
import com.alrotec.lawyer_admin.base.BaseActivity;
import com.alrotec.lawyer_admin.bean.CassetListBean;
import com.alrotec.lawyer_admin.bean.CategoryBean;
import com.alrotec.lawyer_admin.bean.CityInfo;
import com.alrotec.lawyer_admin.bean.QuestionListBean;
import com.alrotec.lawyer_admin.network.BaseServer;
import com.alrotec.lawyer_admin.network.HttpMoths;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;
import com.alrotec.lawyer_admin.utils.DataReturnModel;
import com.alrotec.lawyer_admin.utils.GlobalVariable;
import com.alrotec.lawyer_admin.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds both list modes. isEntrusted is set only in initView, so the adapter, header texts and
 * filters chosen there stay fixed for the life of the screen.
 */
public class CasEntrustedListActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Left (province) and right (city) column adapters of the city popup. They are created on its
     * first show and reused after that.
     */
    CityInfoSelectListAdapter oneAdapter,twoAdapter;
    /**
     * Left (parent) and right (child) column adapters of the category popup, created and reused
     * the same way as the city ones.
     */
    CategorySelectListAdapter oneAdapter2,twoAdapter2;
    /**
     * oneCity2 and twoCity2 hold the last parent/child pair picked in the category popup.
     * categoryBean is the synthetic "不限" entry that getInfo inserts at index 0 of the category
     * list.
     */
    CategoryBean oneCity2,twoCity2,categoryBean;
    /**
     * Last province/city pair picked in the city popup, stored after updateCitySelect has run.
     */
    CityInfo oneCity,twoCity;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    /**
     * Column lists inside the two popups, looked up from the inflated content when each popup is
     * first built.
     */
    RecyclerView rlvList,rlvTwoList,rlvList2,rlvTwoList2;
    @BindView(R.id.rlv_list)
    RecyclerView rlv_list;
    /**
     * Content containers of the two popups, whose height is forced to half the screen.
     */
    LinearLayout layoutDialog,layoutDialog2;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.layout_reply)
    LinearLayout layoutReply;
    @BindView(R.id.layout_address)
    LinearLayout layout_address;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv_reply)
    ImageView ivReply;

    //弹窗
    private CustomPopWindow customPopWindowWorkerType,customPopWindowWorkerType2;

    /**
     * Category tree from the server with categoryBean prepended. It starts as an empty list, so
     * tapping the type filter before getInfo succeeds triggers getInfo(true) instead of opening
     * the popup.
     */
    List<CategoryBean> categoryBeanList;
    /**
     * Provinces, each carrying its own city list. It stays null until getCityInfo succeeds; the
     * address tap checks it before showing the popup.
     */
    List<CityInfo> cityInfoArrayList;
    /**
     * Province index the city popup opens on. Only getCityInfo sets it, when
     * ConstantVersion3.ADDRESS matches; otherwise it stays 0.
     */
    int selectPOstion = 0;

    QuestionListAdapter listAdapterV3;//问答列表
    CaseListAdapter listAdapterV3Case;//委托列表
    /**
     * Backing rows for the two adapters. The request callbacks fill these lists in place and then
     * pass the same objects to setNewData.
     */
    List<QuestionListBean.QuestionModel> listData;
    List<CassetListBean.CaseModel> listDataCase;
    /**
     * Page size. Every request except a resume reload asks for exactly this many rows.
     */
    int limit = 10;
    /**
     * Last page requested. Load-more increments it before asking, and the callbacks step it back
     * when nothing arrives, so it stays at the last page that held rows.
     */
    int page = 1;
    /**
     * Row total reported by the last list response that had a body. Load-more is switched off once
     * the loaded rows equal it.
     */
    int projectDataTotal=0;
    /**
     * Mode flag. It defaults to true (case list) when the intent carries no extra.
     */
    boolean isEntrusted=true;
    /**
     * Filters pasted into the list URLs. An empty string still sends the parameter, just with no
     * value. cityCode goes only into the case URL and status only into the question URL.
     */
    String categoryId="";
    String cityCode="";
    String status="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_entrusted_list);
        // ButterKnife.bind must run before initView, which reads bound views such as
        // smartRefreshLayout and rlv_list.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.layTitle));
        initView();
        initData();
    }

    /**
     * Builds the list state for the chosen mode: the synthetic category entry, the header texts,
     * the refresh listeners and one list adapter with its click handling. It must run before
     * initData and onResume, which use the lists and adapters created here.
     */
    public void  initView(){
        listDataCase=new ArrayList<>();
        categoryBeanList=new ArrayList<>();
        // The "不限" entry is its own only child. Picking it in the left column of the category
        // popup shows one right-hand row, itself, and choosing that row clears the category
        // filter.
        categoryBean=new CategoryBean();
        categoryBean.setSelect(true);
        categoryBean.setName("不限");
        List<CategoryBean> list=new ArrayList<>();
        list.add(categoryBean);
        categoryBean.setChildren(list);

        // Question mode shows the reply toggle and makes the address filter invisible while
        // keeping its space. Case mode removes the toggle from the layout and shows the address
        // filter.
        isEntrusted=getIntent().getBooleanExtra("isEntrusted",true);
        if(!isEntrusted){
            layoutReply.setVisibility(View.VISIBLE);
            layout_address.setVisibility(View.INVISIBLE);
            iv2.setImageDrawable(ContextCompat.getDrawable(CasEntrustedListActivity.this,R.mipmap.ic_home_entrusted_ans));
            tv1.setText("公开咨询");
            tv2.setText("海量案源线索");
            tvRight.setText("我的回复");
        }else{
            tvRight.setText("我的委托");
            layoutReply.setVisibility(View.GONE);
            layout_address.setVisibility(View.VISIBLE);
        }


        // 刷新和加载更多监听
        smartRefreshLayout.setEnableLoadMore(false);
        // Load-more starts off. The list callbacks switch it on only while fewer rows than the
        // server total are loaded.
        smartRefreshLayout.setEnableRefresh(true);
        listData=new ArrayList<>();

        smartRefreshLayout.setRefreshHeader(new MaterialHeader(this));
        // Pull-down asks for page 1 with limit rows. The old rows are replaced only when a body
        // comes back.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if(!isEntrusted){
                    getQuestionInfo(true,false);
                }else{
                    getCaseInfo(true,false);
                }

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request. If nothing comes back or the call fails,
                // the callbacks step it back, so the next pull retries the same page.
                page += 1;
                if(!isEntrusted){
                    getQuestionInfo(false,false);
                }else{
                    getCaseInfo(false,false);
                }

            }
        });

        // One empty-state view is inflated here and given to whichever adapter this mode creates.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view_layout2, null);
        TextView msg_tv = view.findViewById(R.id.msg_tv);
        if (msg_tv != null) {
            msg_tv.setText("暂无数据~");
        }

        // Only the active mode's adapter is created; the other field stays null. Code that touches
        // an adapter is reached through the same isEntrusted branch.
        if(!isEntrusted) {
            listAdapterV3 = new QuestionListAdapter(R.layout.item_home_case_entrusted, listData, isEntrusted);
            listAdapterV3.setListener(new QuestionListAdapter.OnItemClickListener() {
                @Override
                public void onClickDetail(QuestionListBean.QuestionModel t) {
                    // A question row opens QuickDetailActivity with the row's id and the row
                    // itself as extras.
                    Intent intent = new Intent(CasEntrustedListActivity.this, QuickDetailActivity.class);
                    intent.putExtra("id", t.getId());
                    intent.putExtra("data", t);
                    startActivity(intent);
                }
            });
            listAdapterV3.setEmptyView(view);
            rlv_list.setAdapter(listAdapterV3);
        }else{
            listAdapterV3Case = new CaseListAdapter(R.layout.item_case_list, listDataCase, false);
            listAdapterV3Case.setListener(new CaseListAdapter.OnItemClickListener() {
                @Override
                public void onClickDetail(CassetListBean.CaseModel t) {
                    // A case row opens CaseDetailActivity with the row as "data". The row's button
                    // accepts the case by id through caseAcceptInfo.
                    Intent intent = new Intent(CasEntrustedListActivity.this, CaseDetailActivity.class);
                    intent.putExtra("data", t);
                    startActivity(intent);
                }

                @Override
                public void onClickBtn(CassetListBean.CaseModel t) {
                    caseAcceptInfo(t.getId());
                }
            });
            listAdapterV3Case.setEmptyView(view);
            rlv_list.setAdapter(listAdapterV3Case);
        }
        rlv_list.setLayoutManager(new LinearLayoutManager(this));


    }

    public void initData(){
        // Preloads the category tree silently. In case mode it also loads cities. That success
        // path reloads the case list, so a city preselected from ConstantVersion3.ADDRESS takes
        // effect.
        getInfo(false);

        if(isEntrusted){
            getCityInfo(false);
        }
    }


    @Override
    protected void onResume() {
        // Runs after onCreate and on every return to the screen. The isResume reload asks for page
        // 1 with the current row count plus limit rows, so the rows already loaded stay in view
        // and show any changes.
        super.onResume();
        if(!isEntrusted) {
            getQuestionInfo(true, true);
        }else{
            getCaseInfo(true,true);
        }
    }

    /**
     * The two filter taps open their popup only when its data is loaded. Otherwise they fetch the
     * data with isDialog true, and the popup opens when it arrives.
     */
    @OnClick({R.id.ivBack,R.id.tv_adress,R.id.tv_type,R.id.tv_right
    ,R.id.iv_reply,R.id.tv_reply})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_adress:
                if(cityInfoArrayList!=null && cityInfoArrayList.size()>0) {
                    popwShow2WorkerTypeList(view);
                }else{
                    getCityInfo(true);
                }
                break;
            case R.id.tv_type:
                if(categoryBeanList!=null && categoryBeanList.size()>0) {
                    popwShow2WorkerTypeList2(view);
                }else{
                    getInfo(true);
                }
                break;
            // The header link needs GlobalVariable.TOKEN_VALID. Without it the user gets a login
            // prompt and is sent to LoginActivity. Case mode opens OrderListActivity with
            // defaultIndex 3.
            case R.id.tv_right:
                if(GlobalVariable.TOKEN_VALID){
                    if(!isEntrusted) {
                        startActivity(new Intent(this,QuestionMyListActivity.class));
                    }
                    else{
                        Intent intent = new Intent(this, OrderListActivity.class);
                        intent.putExtra("defaultIndex", 3);
                        startActivity(intent);
                    }
                }else{
                    ToastUtils.showShort("请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            // Icon and label share one toggle. An empty status becomes "3" and "3" becomes empty,
            // the icon is swapped to match, and the question list reloads from page 1.
            case R.id.iv_reply:
            case R.id.tv_reply:
                if(!TextUtils.isEmpty(status)){
                    status="";
                    ivReply.setImageDrawable(ContextCompat.getDrawable(CasEntrustedListActivity.this, R.mipmap.ic_auth_normal_bg));
                    getQuestionInfo(true,false);
                }else{
                    status="3";
                    ivReply.setImageDrawable(ContextCompat.getDrawable(CasEntrustedListActivity.this, R.mipmap.ic_auth_select_bg));
                    getQuestionInfo(true,false);
                }
                break;

        }
    }


    /**
     * Loads the province/city tree. With isDialog true the user tapped the address filter, so the
     * popup opens on success and failures are toasted. With isDialog false it is the silent
     * preload from initData, and it ends by reloading the case list.
     */
    public void getCityInfo(boolean isDialog) {
        if(getProcessDialog()!=null){
            getProcessDialog().show();
        }
        HttpMoths.getIntance().startServerRequests(ConstantVersion3.COMMON_CITY_LIST_TWO).subscribe(new BaseServer() {
            @Override
            public void onSuccess(String msg) {
                DataReturnModel<List<CityInfo>> requestInfo = JSON.parseObject(msg,
                        new TypeReference<DataReturnModel<List<CityInfo>>>() {
                        });
                if (requestInfo != null) {
                    if (requestInfo.code == 200) {
                        cityInfoArrayList = requestInfo.data;

                        // Preselection runs only while no city filter is set and ADDRESS is
                        // non-empty. If ADDRESS contains a province's name, that province's index
                        // and first city row are marked and the whole search stops; cityCode and
                        // the label stay unchanged. Otherwise, if ADDRESS contains a city's
                        // extName, that city sets the index, the filter and the label. Its break
                        // ends only the scan of that province's cities.
                        if (TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(ConstantVersion3.ADDRESS)) {
                            for(int i=0;i<cityInfoArrayList.size();i++){
                                if (ConstantVersion3.ADDRESS.contains(cityInfoArrayList.get(i).getName())){
                                    selectPOstion=i;
                                    cityInfoArrayList.get(i).getCityList().get(0).setSelect(true);
                                    break;
                                }else{
                                    for(int j=0;j<cityInfoArrayList.get(i).getCityList().size();j++){
                                        if (ConstantVersion3.ADDRESS.contains(cityInfoArrayList.get(i).getCityList().get(j).getExtName())){
                                            selectPOstion=i;
                                            cityInfoArrayList.get(i).getCityList().get(j).setSelect(true);
                                            cityCode = cityInfoArrayList.get(i).getCityList().get(j).getId()+"";
                                            tvAdress.setText(cityInfoArrayList.get(i).getCityList().get(j).getExtName());
                                            break;
                                        }
                                    }

                                }
                            }

                        }

                        // The popup is anchored to tvAdress, the view whose tap started this
                        // request.
                        if(isDialog) {
                            popwShow2WorkerTypeList(tvAdress);
                        }
                    } else {
                        if(isDialog){
                            ToastUtils.showShort(TextUtils.isEmpty(requestInfo.msg) ? "城市获取失败，请稍后再试" : requestInfo.msg);
                        }
                    }
                }

                // The preload reloads the case list with isResume true to pick up a cityCode set
                // above. This runs whenever onSuccess is reached, whatever the response code.
                if(!isDialog){
                    getCaseInfo(true,true);
                }
            }

            @Override
            public void onResponse(String responseString, int errorCode, String msg) {
                // Here onResponse only closes the progress dialog; the parsing happens in
                // onSuccess.
                if(null!=getProcessDialog()) {
                    getProcessDialog().dismiss();
                }
            }

            @Override
            public void onError() {
                if(null!=getProcessDialog()) {
                    getProcessDialog().dismiss();
                }
                if(isDialog){
                    ToastUtils.showShort("城市获取失败，请稍后再试");
                }
            }

            @Override
            public void onFailed(String msg) {
                if(null!=getProcessDialog()) {
                    getProcessDialog().dismiss();
                }
                if(isDialog){
                    ToastUtils.showShort(TextUtils.isEmpty(msg) ? "城市获取失败，请稍后再试" : msg);
                }
            }
        });
    }

    /**
     * 获取接案列表
     */
    public void getCaseInfo(boolean isRefresh,boolean isResume) {
        if(null!=getProcessDialog()) {
            getProcessDialog().show();
        }

        // Status is fixed at 1, and the city and category filters are sent as they stand. Paging
        // takes one of three shapes. On resume with 20 rows loaded it sends page=1&limit=30. On
        // refresh it sends page=1&limit=10. On load-more with page 3 it sends page=3&limit=10.
        String url=ConstantVersion3.CASE_LIST+"?status=1&cityCode="+cityCode+"&categoryId="+categoryId;

        if(isResume){
            url= url + "&page=1&limit=" + String.valueOf(listDataCase.size() + limit);
        }else {
            if (isRefresh) {
                url= url + "&page=1&limit=" + String.valueOf(limit);
            } else {
                url= url + "&page=" + String.valueOf(page) + "&limit=" + String.valueOf(limit);
            }
        }


        // Results are handled in onResponse, keyed on errorCode. onSuccess is left empty for this
        // request.
        HttpMoths.getIntance().startServerRequests(url).subscribe(new BaseServer() {
            @Override
            public void onSuccess(String msg) {

            }

            @Override
            public void onResponse(String responseString, int errorCode, String msg) {
                // Whichever indicator is running is stopped first, so the spinner ends even when
                // the response carries an error code.
                if (smartRefreshLayout.getState() == RefreshState.Loading) {
                    smartRefreshLayout.finishLoadMore();
                } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                }
                if (errorCode == 200) {
                    DataReturnModel<CassetListBean> requestInfo = JSON.parseObject(responseString,
                            new TypeReference<DataReturnModel<CassetListBean>>() {
                            });
                    CassetListBean data = requestInfo.getData();
                    if (data != null) {
                        // The list is cleared and page reset only once a non-null body arrives, so
                        // a failed refresh keeps the old rows. Resume reloads also pass isRefresh
                        // true, so they replace the whole list.
                        if (isRefresh) {
                            page=1;
                            listDataCase.clear();
                        }
                        List<CassetListBean.CaseModel> listData1 = data.getRecords();
                        if (listData1 != null && listData1.size() > 0) {
                            // Worked example for the resume line below: with 20 rows loaded, page
                            // becomes 20 / 10 = 2, so the next load-more asks for page 3.
                            listDataCase.addAll(listData1);
                            // After a resume reload the next load-more asks for the page that follows these rows.
                            if(isResume) page=listDataCase.size()/limit;
                        } else {
                            // An empty page after load-more means no such page exists. Stepping
                            // back keeps page at the last page with rows, and it never goes below
                            // 1.
                            if(!isRefresh) {
                                if (page > 1) {
                                    page -= 1;
                                }
                            }
                        }
                        // The total is taken only from a response with a body. A null body leaves
                        // the previous total in place.
                        projectDataTotal=data.getTotal();
                    } else {
                        if(!isRefresh) {
                            if (page > 1) {
                                page -= 1;
                            }
                        }
                    }
                    listAdapterV3Case.setNewData(listDataCase);
                }else{
                    // A non-200 code rolls back a load-more increment and toasts the server
                    // message, or a generic text when it is empty.
                    if(!isRefresh) {
                        if (page > 1) {
                            page -= 1;
                        }
                    }
                    Toast.makeText(CasEntrustedListActivity.this, TextUtils.isEmpty(msg) ? "获取失败，请重试！" : msg, Toast.LENGTH_SHORT).show();
                }
                // Load-more stays on until the loaded count equals the total. With total 25, pages
                // of 10, 10 and 5 reach 25 and switch it off. The check also runs after an error
                // code, against the last known total.
                if (listDataCase.size() >= 0 && listDataCase.size() == projectDataTotal) {
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {
                    smartRefreshLayout.setEnableLoadMore(true);
                }

                if (null != getProcessDialog()) {
                    getProcessDialog().dismiss();

                }
            }

            // On a transport error the callback closes the dialog and indicators, undoes a
            // load-more increment and shows a generic message. onFailed below does the same but
            // shows the message it is given when non-empty.
            @Override
            public void onError() {
                if(null!=getProcessDialog()) {
                    getProcessDialog().dismiss();
                }

                if (smartRefreshLayout.getState() == RefreshState.Loading) {
                    smartRefreshLayout.finishLoadMore();
                } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                }

                if(!isRefresh) {
                    if (page > 1) {
                        page -= 1;
                    }
                }
                Toast.makeText(CasEntrustedListActivity.this, "获取失败，请重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(String msg) {
                if(null!=getProcessDialog()) {
                    getProcessDialog().dismiss();
                }
                if(!isRefresh) {
                    if (page > 1) {
                        page -= 1;
                    }
                }
                if (smartRefreshLayout.getState() == RefreshState.Loading) {
                    smartRefreshLayout.finishLoadMore();
                } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                }
                Toast.makeText(CasEntrustedListActivity.this, TextUtils.isEmpty(msg) ? "获取失败，请重试！" : msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取问答列表
     */
    public void getQuestionInfo(boolean isRefresh,boolean isResume) {
        if(null!=getProcessDialog()) {
            getProcessDialog().show();
        }

        // type and sortType are fixed at 1, and categoryId and the reply status are sent. Paging
        // uses the same three shapes as the case list; a resume with 20 questions loaded sends
        // page=1&limit=30.
        String url=ConstantVersion3.HOME_consulting_LIST+"?type=1&sortType=1&categoryId="+categoryId+"&status="+status;

        if(isResume){
            url= url + "&page=1&limit=" + String.valueOf(listData.size() + limit);
        }else {
            if (isRefresh) {
                url= url + "&page=1&limit=" + String.valueOf(limit);
            } else {
                url= url + "&page=" + String.valueOf(page) + "&limit=" + String.valueOf(limit);
            }
        }


        // As with the case list, everything is handled in onResponse by errorCode, and onSuccess
        // is empty.
        HttpMoths.getIntance().startServerRequests(url).subscribe(new BaseServer() {
            @Override
            public void onSuccess(String msg) {

            }

            @Override
            public void onResponse(String responseString, int errorCode, String msg) {

                if (smartRefreshLayout.getState() == RefreshState.Loading) {
                    smartRefreshLayout.finishLoadMore();
                } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                }
                if (errorCode == 200) {
                    DataReturnModel<QuestionListBean> requestInfo = JSON.parseObject(responseString,
                            new TypeReference<DataReturnModel<QuestionListBean>>() {
                            });
                    QuestionListBean data = requestInfo.getData();
                    if (data != null) {
                        // Same rules as the case list: clear and reset only on a non-null body,
                        // and on resume set page from the row count, e.g. 30 questions give page
                        // 3.
                        if (isRefresh) {
                            page=1;
                            listData.clear();
                        }
                        List<QuestionListBean.QuestionModel> listData1 = data.getRecords();
                        if (listData1 != null && listData1.size() > 0) {
                            listData.addAll(listData1);
                            if(isResume) page=listData.size()/limit;
                        } else {
                            if(!isRefresh) {
                                if (page > 1) {
                                    page -= 1;
                                }
                            }
                        }
                        projectDataTotal=data.getTotal();
                    } else {
                        if(!isRefresh) {
                            if (page > 1) {
                                page -= 1;
                            }
                        }
                    }
                    listAdapterV3.setNewData(listData);
                }else if (errorCode == 401) {
                    ToastUtils.showShort(TextUtils.isEmpty(msg) ? "获取失败，请先登录" : msg);
                    startActivity(new Intent(CasEntrustedListActivity.this, LoginActivity.class));
                } else{
                    if(!isRefresh) {
                        if (page > 1) {
                            page -= 1;
                        }
                    }
                    Toast.makeText(CasEntrustedListActivity.this, TextUtils.isEmpty(msg) ? "获取失败，请重试！" : msg, Toast.LENGTH_SHORT).show();
                }
                // projectDataTotal is shared with the case list, but only one list runs per
                // screen, so it always holds this list's last total.
                if (listData.size() >= 0 && listData.size() == projectDataTotal) {
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {
                    smartRefreshLayout.setEnableLoadMore(true);
                }

                if (null != getProcessDialog()) {
                    getProcessDialog().dismiss();

                }

            }

            // Transport error: same cleanup and rollback as the case list, with a generic message.
            @Override
            public void onError() {
                if(null!=getProcessDialog()) {
                    getProcessDialog().dismiss();
                }

                if (smartRefreshLayout.getState() == RefreshState.Loading) {
                    smartRefreshLayout.finishLoadMore();
                } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                }

                if(!isRefresh) {
                    if (page > 1) {
                        page -= 1;
                    }
                }
                Toast.makeText(CasEntrustedListActivity.this, "获取失败，请重试！", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailed(String msg) {
                if(null!=getProcessDialog()) {
                    getProcessDialog().dismiss();
                }
                if(!isRefresh) {
                    if (page > 1) {
                        page -= 1;
                    }
                }
                if (smartRefreshLayout.getState() == RefreshState.Loading) {
                    smartRefreshLayout.finishLoadMore();
                } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                }
                Toast.makeText(CasEntrustedListActivity.this, TextUtils.isEmpty(msg) ? "获取失败，请重试！" : msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the top-level category tree (parentId=0). With isDialog true the category popup opens
     * on success and errors are toasted; with false, failures stay silent.
     */
    public void getInfo(boolean isDialog){
        if(getProcessDialog()!=null){
            getProcessDialog().show();
        }
        HttpMoths.getIntance().startServerRequests(ConstantVersion3.HOME_CATEGORY_TWO_LIST+"?parentId=0").subscribe(new BaseServer() {
            @Override
            public void onSuccess(String msg) {
                DataReturnModel<List<CategoryBean>> requestInfo = JSON.parseObject(msg,
                        new TypeReference<DataReturnModel<List<CategoryBean>>>() {
                        });
                if (requestInfo != null) {

                    if (requestInfo.code == 200) {
                        categoryBeanList= requestInfo.data;
                        // The synthetic entry goes in at index 0, so left-column position 0 is
                        // always "不限". The popup's child handler treats positionOne 0 as "no
                        // category filter".
                        categoryBeanList.add(0,categoryBean);
                        if(isDialog){
                            popwShow2WorkerTypeList2(tvType);
                        }
                    } else {

                        if(isDialog){
                            ToastUtils.showShort(TextUtils.isEmpty(requestInfo.msg) ? "分类获取失败，请稍后再试" : requestInfo.msg);
                        }

                    }
                }


            }

            @Override
            public void onResponse(String responseString, int errorCode, String msg) {
                // Only closes the dialog; the category parsing runs in onSuccess.
                if(null!=getProcessDialog()) {
                    getProcessDialog().dismiss();
                }
            }

            @Override
            public void onError() {
                if(null!=getProcessDialog()) {
                    getProcessDialog().dismiss();
                }
                if(isDialog){
                    ToastUtils.showShort("分类获取失败，请稍后再试");
                }
            }

            @Override
            public void onFailed(String msg) {
                if(null!=getProcessDialog()) {
                    getProcessDialog().dismiss();
                }
                if(isDialog){
                    ToastUtils.showShort(TextUtils.isEmpty(msg) ? "分类获取失败，请稍后再试" : msg);

                }

            }
        });
    }

    /**
     * Shows the two-column category drop-down under view. The window, adapters and dismiss
     * handling are built on the first call only. Each later call re-highlights the type label,
     * re-attaches the click listeners and shows the window if it isn't already showing.
     */
    public void popwShow2WorkerTypeList2(View view) {
        if (null == customPopWindowWorkerType2) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_city_list_select, null);
            rlvList2 = contentView.findViewById(R.id.rlv_list);
            layoutDialog2 = contentView.findViewById(R.id.layout);

            //修改layout的宽度
            ViewGroup.LayoutParams params = layoutDialog2.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The content is half the screen tall, e.g. 960 px on a 1920 px screen.
            params.height = QMUIDisplayHelper.getScreenHeight(this) / 2;
            layoutDialog2.setLayoutParams(params);

            rlvTwoList2 = contentView.findViewById(R.id.rlv_list_two);
            View view_filter = contentView.findViewById(R.id.view_filter);
            // The right column starts with the children of entry 0, the "不限" entry whose only
            // child is itself. With no categories it starts empty.
            if (null != categoryBeanList && categoryBeanList.size() > 0 &&
                    null != categoryBeanList.get(0).getChildren() && categoryBeanList.get(0).getChildren().size() > 0) {

                twoAdapter2 = new CategorySelectListAdapter(this, false, categoryBeanList.get(0), categoryBeanList.get(0).getChildren(), 0, true);
            } else {
                twoAdapter2 = new CategorySelectListAdapter(this, false, null, null, 0, true);
            }
            // The left column lists every parent, with position 0 highlighted.
            oneAdapter2 = new CategorySelectListAdapter(this, true, categoryBeanList, 0, false);

            rlvList2.setLayoutManager(new LinearLayoutManager(this));
            rlvTwoList2.setLayoutManager(new LinearLayoutManager(this));
            rlvList2.setAdapter(oneAdapter2);
            rlvTwoList2.setAdapter(twoAdapter2);

            //创建popWindow
            customPopWindowWorkerType2 = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(contentView)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                    .setTouchable(true)//是否setTouchable
                    .enableOutsideTouchableDissmiss(true)
                    .setOutsideTouchable(true)//是否PopupWindow 以外触摸dissmiss
                    .setBgDarkAlpha(0.7f)//控制亮度
                    .setFocusable(true)
                    .create();

            // A tap on the dimmed filter area closes the window.
            view_filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customPopWindowWorkerType2.dissmiss();
                }
            });

            // Any dismiss returns both filter labels to the normal colour, undoing the highlight
            // set before showing.
            customPopWindowWorkerType2.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tvType.setTextColor(ContextCompat.getColor(CasEntrustedListActivity.this, R.color.color_333333));
                    tvAdress.setTextColor(ContextCompat.getColor(CasEntrustedListActivity.this, R.color.color_333333));
                }
            });
        }
        if (null != customPopWindowWorkerType2 && !customPopWindowWorkerType2.getPopupWindow().isShowing()) {

            // While this popup is open, the type label is highlighted and the address label reset.
            tvType.setTextColor(ContextCompat.getColor(CasEntrustedListActivity.this, R.color.color_0086ff));
            tvAdress.setTextColor(ContextCompat.getColor(CasEntrustedListActivity.this, R.color.color_333333));

            oneAdapter2.setOnItemClick(new CategorySelectListAdapter.OnItemClick() {
                @Override
                public void onClickOne(CategoryBean cityInfo, int position) {
                    // A left tap highlights the parent and fills the right column with its
                    // children. No child is highlighted (-1) until one is picked.
                    oneAdapter2.setPostionOne(position);
                    twoAdapter2.setNewData(cityInfo.getChildren(), cityInfo, position);
                    twoAdapter2.setPostionTwo(-1);
                }

                @Override
                public void onClick(CategoryBean oneCity, CategoryBean twoCity, int positionTwo, int positionOne) {

                }
            });
            twoAdapter2.setOnItemClick(new CategorySelectListAdapter.OnItemClick() {
                @Override
                public void onClick(CategoryBean oneCity, CategoryBean twoCity, int positionTwo, int positionOne) {
                    // Picking a child closes the window, remembers the pair and moves the
                    // selection marks. It then sets the filter and reloads the current mode's list
                    // from page 1.
                    customPopWindowWorkerType2.dissmiss();
                    oneCity2 = oneCity;
                    twoCity2 = twoCity;
                    updateCateSelect(oneCity, twoCity, positionTwo, positionOne);
                    // A child of the first parent (不限) clears the category filter and restores the
                    // default label. Any other child filters by its id.
                    if(positionOne!=0) {
                        categoryId=twoCity2.getId()+"";
                        tvType.setText(twoCity2.getName());
                    }else{
                        categoryId="";
                        tvType.setText("不限专长");
                    }
                    if(!isEntrusted) {
                        getQuestionInfo(true, false);
                    }else{
                        getCaseInfo(true,false);
                    }
                }

                @Override
                public void onClickOne(CategoryBean cityInfo, int position) {

                }
            });
            customPopWindowWorkerType2.showAsDropDown(view, 0, 0);
        }

    }

    /**
     * Walks every parent's children and marks selected only those whose id equals the picked
     * child's, unselecting the rest. Both columns then move to parent positionOne. Every parent
     * needs a non-null children list, since each one is iterated.
     */
    public void updateCateSelect(CategoryBean oneCity,CategoryBean twoCity,int positionTwo,int positionOne){
        for(int i=0;i<categoryBeanList.size();i++){
            for(int j=0;j<categoryBeanList.get(i).getChildren().size();j++){
                if(twoCity.getId()==categoryBeanList.get(i).getChildren().get(j).getId()){
                    categoryBeanList.get(i).getChildren().get(j).setSelect(true);
                }else{
                    categoryBeanList.get(i).getChildren().get(j).setSelect(false);
                }
            }
        }

        oneAdapter2.setPostionOne(positionOne);
        // Rebuilds the right column from the tree just re-marked, so the picked child shows as
        // selected when the popup next opens.
        twoAdapter2.setNewData(categoryBeanList.get(positionOne).getChildren(), oneCity, positionOne);
    }

    /**
     * Same structure as the category drop-down, for provinces and cities. Both columns open on
     * selectPOstion, so a province matched in getCityInfo shows on first use.
     */
    public void popwShow2WorkerTypeList(View view) {
        if (null == customPopWindowWorkerType) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_city_list_select, null);
            rlvList = contentView.findViewById(R.id.rlv_list);
            layoutDialog = contentView.findViewById(R.id.layout);

            //修改layout的宽度
            ViewGroup.LayoutParams params = layoutDialog.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = QMUIDisplayHelper.getScreenHeight(this) / 2;
            layoutDialog.setLayoutParams(params);

            rlvTwoList = contentView.findViewById(R.id.rlv_list_two);
            View view_filter = contentView.findViewById(R.id.view_filter);
            // When provinces exist and province 0 has cities, the right column opens with the
            // cities of province selectPOstion; otherwise it opens empty.
            if (null != cityInfoArrayList && cityInfoArrayList.size() > 0 &&
                    null != cityInfoArrayList.get(0).getCityList() && cityInfoArrayList.get(0).getCityList().size() > 0) {

                twoAdapter = new CityInfoSelectListAdapter(this, false, cityInfoArrayList.get(selectPOstion), cityInfoArrayList.get(selectPOstion).getCityList(), selectPOstion, true);
            } else {
                twoAdapter = new CityInfoSelectListAdapter(this, false, null, null, selectPOstion, true);
            }
            // The left column lists every province, with selectPOstion highlighted.
            oneAdapter = new CityInfoSelectListAdapter(this, true, cityInfoArrayList, selectPOstion, false);

            rlvList.setLayoutManager(new LinearLayoutManager(this));
            rlvTwoList.setLayoutManager(new LinearLayoutManager(this));
            rlvList.setAdapter(oneAdapter);
            rlvTwoList.setAdapter(twoAdapter);

            //创建popWindow
            customPopWindowWorkerType = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(contentView)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                    .setTouchable(true)//是否setTouchable
                    .enableOutsideTouchableDissmiss(true)
                    .setOutsideTouchable(true)//是否PopupWindow 以外触摸dissmiss
                    .setBgDarkAlpha(0.7f)//控制亮度
                    .setFocusable(true)
                    .create();

            view_filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customPopWindowWorkerType.dissmiss();
                }
            });

            customPopWindowWorkerType.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tvType.setTextColor(ContextCompat.getColor(CasEntrustedListActivity.this, R.color.color_333333));
                    tvAdress.setTextColor(ContextCompat.getColor(CasEntrustedListActivity.this, R.color.color_333333));
                }
            });
        }
        if (null != customPopWindowWorkerType && !customPopWindowWorkerType.getPopupWindow().isShowing()) {

            tvType.setTextColor(ContextCompat.getColor(CasEntrustedListActivity.this, R.color.color_333333));
            // While this popup is open, the address label is highlighted and the type label reset.
            tvAdress.setTextColor(ContextCompat.getColor(CasEntrustedListActivity.this, R.color.color_0086ff));

            oneAdapter.setOnItemClick(new CityInfoSelectListAdapter.OnItemClick() {
                @Override
                public void onClickOne(CityInfo cityInfo, int position) {
                    // A left tap shows the province's cities with the first row highlighted (0),
                    // unlike the category popup, which highlights none.
                    oneAdapter.setPostionOne(position);
                    twoAdapter.setNewData(cityInfo.getCityList(), cityInfo, position);
                    twoAdapter.setPostionTwo(0);
                }

                @Override
                public void onClick(CityInfo oneCity, CityInfo twoCity, int positionTwo, int positionOne) {

                }
            });
            twoAdapter.setOnItemClick(new CityInfoSelectListAdapter.OnItemClick() {
                @Override
                public void onClick(CityInfo oneCity, CityInfo twoCity, int positionTwo, int positionOne) {
                    // Picking a city closes the window and moves the selection marks first. It
                    // then stores the pair, sets cityCode and the label, and reloads the current
                    // mode's list from page 1.
                    customPopWindowWorkerType.dissmiss();
                    updateCitySelect(oneCity, twoCity, positionTwo, positionOne);
                    CasEntrustedListActivity.this.oneCity = oneCity;
                    CasEntrustedListActivity.this.twoCity = twoCity;
                    // A city of any province but the first sets the city filter. The label shows the
                    // city's extName, or the province name for the province's first row. The first
                    // province clears the filter and shows its name.
                    if (positionOne != 0) {
                        // Row 0 of a province still sends its own id as cityCode; only the label
                        // differs. For example, province 3 row 0 shows the province name, and
                        // province 3 row 2 shows that row's extName.
                        cityCode=twoCity.getId() + "";
                        if (positionTwo != 0) {
                            tvAdress.setText(twoCity.getExtName());
                        } else {
                            tvAdress.setText(oneCity.getName());
                        }
                    } else {
                        cityCode="";
                        tvAdress.setText(oneCity.getName());
                    }

                    if(!isEntrusted) {
                        getQuestionInfo(true, false);
                    }else{
                        getCaseInfo(true,false);
                    }
                }

                @Override
                public void onClickOne(CityInfo cityInfo, int position) {

                }
            });
            customPopWindowWorkerType.showAsDropDown(view, 0, 0);
        }

    }

    /**
     * Marks selected only the cities whose id equals the picked city's, in every province, and
     * clears the rest. Both columns then move to province positionOne. Every province needs a
     * non-null city list.
     */
    public void updateCitySelect(CityInfo oneCity,CityInfo twoCity,int positionTwo,int positionOne){
        for(int i=0;i<cityInfoArrayList.size();i++){
            for(int j=0;j<cityInfoArrayList.get(i).getCityList().size();j++){
                if(twoCity.getId()==cityInfoArrayList.get(i).getCityList().get(j).getId()){
                    cityInfoArrayList.get(i).getCityList().get(j).setSelect(true);
                }else{
                    cityInfoArrayList.get(i).getCityList().get(j).setSelect(false);
                }
            }
        }

        oneAdapter.setPostionOne(positionOne);
        twoAdapter.setNewData(cityInfoArrayList.get(positionOne).getCityList(), oneCity, positionOne);
    }



    public void caseAcceptInfo(int id) {

        // Posts {"id": id} to CASE_ACCEPT through startServerRequest, the variant that takes a
        // parameter map.
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", id);

        if(getProcessDialog()!=null){
            getProcessDialog().show();
        }
        // onResponse is empty for this call, so each onSuccess branch and each error callback
        // closes the dialog itself.
        HttpMoths.getIntance().startServerRequest(ConstantVersion3.CASE_ACCEPT, param).subscribe(new BaseServer() {
            @Override
            public void onSuccess(String msg) {
                DataReturnModel<Object> requestInfo = JSON.parseObject(msg,
                        new TypeReference<DataReturnModel<Object>>() {
                        });
                if (requestInfo != null) {
                    if (requestInfo.code == 200) {
                        if(null!=getProcessDialog()) {
                            getProcessDialog().dismiss();
                        }
                        ToastUtils.showShort("操作成功");
                        // After an accept, the case list reloads with isResume, asking for every
                        // loaded row plus one page, so the list refreshes in place without jumping
                        // back to page 1.
                        getCaseInfo(true,true);
                    } else if (requestInfo.code == 401) {
                        if(null!=getProcessDialog()) {
                            getProcessDialog().dismiss();
                        }
                        ToastUtils.showShort(TextUtils.isEmpty(requestInfo.msg) ? "操作失败，请稍后再试" : requestInfo.msg);
                        startActivity(new Intent(CasEntrustedListActivity.this, LoginActivity.class));
                    } else {
                        if(null!=getProcessDialog()) {
                            getProcessDialog().dismiss();
                        }
                        ToastUtils.showShort(TextUtils.isEmpty(requestInfo.msg) ? "操作失败，请稍后再试" : requestInfo.msg);
                    }
                }else{
                    if(null!=getProcessDialog()) {
                        getProcessDialog().dismiss();
                    }
                    ToastUtils.showShort("操作失败，请稍后再试");
                }
            }

            @Override
            public void onResponse(String responseString, int errorCode, String msg) {
            }

            // Transport error: the dialog closes and a generic failure is toasted; the list is
            // left as it was.
            @Override
            public void onError() {
                if(null!=getProcessDialog()) {
                    getProcessDialog().dismiss();
                }
                ToastUtils.showShort("操作失败，请稍后再试");

            }

            // Failure with a message: the given text is shown when non-empty, otherwise the
            // generic one.
            @Override
            public void onFailed(String msg) {
                if(null!=getProcessDialog()) {
                    getProcessDialog().dismiss();
                }
                ToastUtils.showShort(TextUtils.isEmpty(msg) ? "操作失败，请稍后再试" : msg);

            }
        });
    }



}
