/*
 * Shows a paged, pull-to-refresh list of consultation items and opens a chat screen for a tapped
 * item. The list comes from one of two server endpoints, chosen by the "type" and "status" extras.
 * initView reads the extras and wires SmartRefreshLayout and the adapter. onResume, the refresh
 * listener and the load-more listener all call getInfo, which builds the URL from page, limit and
 * the current list size, then merges the response into listDataQuestion. page, projectDataTotal
 * and listDataQuestion are shared between these calls and the asynchronous callbacks, which also
 * switch load-more and the empty view on or off. Tapping an item whose status is 3 first goes
 * through startInfo, which opens the chat only once the server accepts.
 */
package com.alrotec.lawyer_admin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.login.LoginActivity;
import com.alrotec.lawyer_admin.adapter.SystemSendListAdapter;
import com.alrotec.lawyer_admin.base.BaseActivity;
import com.alrotec.lawyer_admin.bean.QuestionListBean;
import com.alrotec.lawyer_admin.network.BaseServer;
import com.alrotec.lawyer_admin.network.HttpMoths;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;
import com.alrotec.lawyer_admin.utils.DataReturnModel;
import com.alrotec.lawyer_admin.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SystemSendListActivity extends BaseActivity {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rlv_list)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    /**
     * Built over listDataQuestion and handed that list again through setNewData after every
     * response with code 200.
     */
    SystemSendListAdapter listAdapterV3Question;

    /**
     * Sent as the "status" query parameter; together with type "2", the value 3 selects the second
     * endpoint. Replaced from the "status" extra, which defaults to 3.
     */
    int status = 3;
    /**
     * Page size.
     */
    int limit = 10;
    /**
     * Taken from the "type" extra; compared with "2" to pick the endpoint, and otherwise sent as
     * the "type" query parameter.
     */
    String type = "";
    /**
     * 1-based page for load-more. It is raised before a load-more request and stepped back (never
     * below 1) when that request fails or returns no rows; a fresh load recomputes it.
     */
    int page = 1;
    /**
     * Total row count from the last successful response; load-more stays enabled while the list
     * size differs from it.
     */
    int projectDataTotal = 0;
    /**
     * Read from the "isSystem" extra and passed to the adapter's constructor.
     */
    boolean isSystem = false;
    /**
     * Rows on screen: cleared and refilled by fresh loads, appended to by load-more.
     */
    public List<QuestionListBean.QuestionModel> listDataQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_send);
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.layTitle));
        initView();
        initData();
    }

    public void initView() {
        // Extras are read before the adapter is built, since isSystem is passed to its
        // constructor.
        status = getIntent().getIntExtra("status",3);
        type = getIntent().getStringExtra("type");
        isSystem = getIntent().getBooleanExtra("isSystem", false);
        listDataQuestion = new ArrayList<>();
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(SystemSendListActivity.this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh asks for page 1 with one page of rows and replaces the list.
                getInfo(true, false);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request; the failure and empty-result paths in getInfo
                // step it back.
                page++;
                getInfo(false, false);
            }
        });
        // Load-more starts off; the first response turns it on if fewer rows are shown than the
        // server total.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);

        listAdapterV3Question = new SystemSendListAdapter(SystemSendListActivity.this, listDataQuestion, isSystem);
        listAdapterV3Question.setListener(new SystemSendListAdapter.OnItemClickListener() {
            @Override
            public void onClickDetail(QuestionListBean.QuestionModel item) {
                // Items with status 3 go through startInfo, which opens the chat only after the
                // server accepts. Other items open TalkUserActivity directly with the user uid,
                // name and consulting id.
                if (item.getStatus() == 3){
                    startInfo(item);
                }else{
                    Intent intent = new Intent(SystemSendListActivity.this,TalkUserActivity.class);
                    intent.putExtra("receiver", item.getUserUid());
                    intent.putExtra("receiverName", item.getUserName());
                    intent.putExtra("consultId", item.getConsultingId());
                    startActivity(intent);
                }
            }
            // Item refresh clicks are accepted but do nothing here.
            @Override
            public void onFreshClick(QuestionListBean.QuestionModel item, int position) {
            }
        });
        recyclerView.setAdapter(listAdapterV3Question);
        recyclerView.setLayoutManager(new LinearLayoutManager(SystemSendListActivity.this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads with clear=true, so that on returning to this screen every row shown is fetched
        // again and the count is kept. This is also the first load, because initData does nothing.
        // For example, 20 rows shown gives page 1 with limit 30.
        getInfo(true, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the adapter's cancelAllTimers so that any timers it holds stop with the screen.
        if (listAdapterV3Question != null)
            listAdapterV3Question.cancelAllTimers();
    }

    /**
     * Loading happens in onResume instead.
     */
    public void initData() {

    }

    @OnClick({R.id.ivBack, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_right:
                // tv_right opens OrderListActivity with defaultIndex 0.
                Intent intent = new Intent(SystemSendListActivity.this, OrderListActivity.class);
                intent.putExtra("defaultIndex", 0);
                startActivity(intent);
                break;
        }
    }

    //获取项目列表
    public void getInfo(boolean fresh, boolean clear) {
        // The progress dialog is dismissed in each callback path below.
        if (getProcessDialog() != null)
            getProcessDialog().show();
        // Captured before the request, so the callback recomputes page from the size this URL was
        // built with.
        int currentSize = listDataQuestion.size();

        // This default is overwritten in both branches below.
        String url = ConstantVersion3.HOME_consulting_LIST2;
        // The LIST2 endpoint takes only paging, so its query starts with "?". The other endpoint
        // already carries type and status, so its paging is appended with "&".
        if (type.equals("2") && status == 3){
            url = ConstantVersion3.HOME_consulting_LIST2;

            if (clear) {
                // A clear reload asks for page 1 with every row currently shown plus one more
                // page, in a single request.
                url += "?page=" + 1 + "&limit=" + (currentSize + limit);
            } else {
                // A plain refresh asks for the first page only; load-more asks for the already
                // raised page.
                if (fresh) {
                    url += "?page=" + 1 + "&limit=" + limit;
                } else {
                    url += "?page=" + page + "&limit=" + limit;
                }
            }
        }else{
            url = ConstantVersion3.HOME_consulting_LIST
                    + "?type=" + type
                    + "&status=" + status;

            if (clear) {
                url += "&page=" + 1 + "&limit=" + (currentSize + limit);
            } else {
                if (fresh) {
                    url += "&page=" + 1 + "&limit=" + limit;
                } else {
                    url += "&page=" + page + "&limit=" + limit;
                }
            }
        }

        HttpMoths.getIntance().startServerRequests(url).subscribe(new BaseServer() {
            @Override
            public void onError() {
                if (getProcessDialog() != null)
                    getProcessDialog().dismiss();
                // Stops whichever spinner, load-more or refresh, is running, so the layout can
                // accept the next gesture.
                if (smartRefreshLayout.getState() == RefreshState.Loading) {
                    smartRefreshLayout.finishLoadMore();
                } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                }
                // Undoes the page++ from load-more; fresh requests never raised it.
                if (!fresh) {
                    if (page > 1) {
                        page--;
                    }
                }
                Toast.makeText(SystemSendListActivity.this, "获取失败，请重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String result, int code, String msg) {
                if (smartRefreshLayout.getState() == RefreshState.Loading) {
                    smartRefreshLayout.finishLoadMore();
                } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                }
                // Only code 200 touches the list; the body is parsed as DataReturnModel wrapping
                // QuestionListBean.
                if (code == 200) {
                    DataReturnModel<QuestionListBean> model =
                            JSON.parseObject(result, new TypeReference<DataReturnModel<QuestionListBean>>() {
                            });
                    if (model != null && model.getData() != null) {
                        QuestionListBean listBean = model.getData();
                        // Fresh results replace the list instead of being appended to it; after a
                        // clear reload the next load-more asks the page after the rows shown.
                        if (fresh) {
                            // Integer division gives the page count covered by this reload:
                            // currentSize 20 gives (20 + 10) / 10 = 3, so the next load-more asks
                            // for page 4. On the first resume, currentSize 0 gives 1.
                            page = clear ? (currentSize + limit) / limit : 1;
                            listDataQuestion.clear();
                        }
                        List<QuestionListBean.QuestionModel> listData = listBean.getRecords();
                        if (listData != null && listData.size() > 0) {
                            listDataQuestion.addAll(listData);
                        } else {
                            // An empty load-more page steps page back, so the next pull asks for
                            // the same page again.
                            if (!fresh) {
                                if (page > 1) {
                                    page--;
                                }
                            }
                        }
                        // Stored for the load-more check after this branch.
                        projectDataTotal = listBean.getTotal();
                    } else {
                        if (!fresh) {
                            if (page > 1) {
                                page--;
                            }
                        }
                    }
                    listAdapterV3Question.setNewData(listDataQuestion);
                } else if (code == 401) {
                    ToastUtils.showShort(TextUtils.isEmpty(msg) ? "获取失败，请先登录" : msg);
                    Intent mIntent = new Intent(SystemSendListActivity.this, LoginActivity.class);
                    startActivity(mIntent);
                } else {
                    if (!fresh) {
                        if (page > 1) {
                            page--;
                        }
                    }
                    Toast.makeText(SystemSendListActivity.this, TextUtils.isEmpty(msg) ? "获取失败，请重试！" : msg, Toast.LENGTH_SHORT).show();
                }
                // Runs after every response: an empty list hides the RecyclerView, shows
                // empty_layout and turns load-more off.
                if (listDataQuestion.size() == 0) {
                    smartRefreshLayout.setEnableLoadMore(false);
                    recyclerView.setVisibility(View.GONE);
                    empty_layout.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    empty_layout.setVisibility(View.GONE);
                }
                // Load-more turns off once the rows shown equal the server total; for example, 23
                // of 23 disables it and 20 of 23 keeps it on.
                if (listDataQuestion.size() >= 0 && listDataQuestion.size() == projectDataTotal) {
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {
                    smartRefreshLayout.setEnableLoadMore(true);
                }
                // Dismissed last, after the list and views are updated.
                if (getProcessDialog() != null)
                    getProcessDialog().dismiss();
            }

            // getInfo takes its results from onResponse, so this callback is left empty.
            @Override
            public void onSuccess(String result) {

            }

            // Same cleanup as onError, but it shows the server message when there is one.
            @Override
            public void onFailed(String msg) {
                if (getProcessDialog() != null)
                    getProcessDialog().dismiss();
                if (!fresh) {
                    if (page > 1) {
                        page--;
                    }
                }
                if (smartRefreshLayout.getState() == RefreshState.Loading) {
                    smartRefreshLayout.finishLoadMore();
                } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                }
                Toast.makeText(SystemSendListActivity.this, TextUtils.isEmpty(msg) ? "获取失败，请重试！" : msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //开始回答问题
    public void startInfo(QuestionListBean.QuestionModel item) {
        // The item's id is the only field sent to QUestion_Start.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", item.getId());
        if (getProcessDialog() != null)
            getProcessDialog().show();
        // Posts the map through startServerRequest; unlike getInfo, the result is read in
        // onSuccess and onResponse stays empty.
        HttpMoths.getIntance().startServerRequest(ConstantVersion3.QUestion_Start, hashMap).subscribe(new BaseServer() {
            @Override
            public void onError() {
                if (getProcessDialog() != null)
                    getProcessDialog().dismiss();
                ToastUtils.showShort("操作失败，请稍后再试");
            }

            @Override
            public void onResponse(String result, int code, String msg) {

            }

            @Override
            public void onSuccess(String result) {
                DataReturnModel<Object> model = JSON.parseObject(result, new TypeReference<DataReturnModel<Object>>() {
                });
                // The code is checked inside the parsed body rather than taken as a callback
                // argument.
                if (model != null) {
                    // On success, opens the same chat screen, with the same extras, as a direct
                    // tap on an item whose status is not 3.
                    if (model.code == 200) {
                        if (getProcessDialog() != null)
                            getProcessDialog().dismiss();
                        ToastUtils.showShort("操作成功");
                        Intent intent = new Intent(SystemSendListActivity.this,TalkUserActivity.class);
                        intent.putExtra("receiver", item.getUserUid());
                        intent.putExtra("receiverName", item.getUserName());
                        intent.putExtra("consultId", item.getConsultingId());
                        startActivity(intent);
                    } else if (model.code == 401) {
                        if (getProcessDialog() != null)
                            getProcessDialog().dismiss();
                        ToastUtils.showShort(TextUtils.isEmpty(model.msg) ? "操作失败，请稍后再试" : model.msg);
                        startActivity(new Intent(SystemSendListActivity.this, LoginActivity.class));
                    } else {
                        if (getProcessDialog() != null)
                            getProcessDialog().dismiss();
                        ToastUtils.showShort(TextUtils.isEmpty(model.msg) ? "操作失败，请稍后再试" : model.msg);
                    }
                } else {
                    // A body that parses to null is treated as a failure.
                    if (getProcessDialog() != null)
                        getProcessDialog().dismiss();
                    ToastUtils.showShort("操作失败，请稍后再试");
                }
            }

            @Override
            public void onFailed(String msg) {
                // Network failure: dismisses the dialog and shows the message, or a default text.
                if (getProcessDialog() != null)
                    getProcessDialog().dismiss();
                ToastUtils.showShort(TextUtils.isEmpty(msg) ? "操作失败，请稍后再试" : msg);
            }
        });
    }
}
