/*
 * Lists question records fetched page by page from the consulting answer endpoint, with
 * pull-to-refresh, load-more and a tap that opens a record in QuickDetailActivity. initView builds
 * the adapter over the shared listData list and attaches the refresh listeners. onResume and both
 * listeners all call getInfo, which builds the page and limit query; its callback then rewrites
 * listData, page and projectDataTotal. page is advanced before a load-more request and stepped
 * back when that request brings nothing, so it points at the last page actually loaded. Load-more
 * starts disabled and is switched on only after a response leaves listData short of the server
 * total.
 */
package com.alrotec.lawyer_admin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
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
import com.alrotec.lawyer_admin.adapter.QuestionMyListAdapter;
import com.alrotec.lawyer_admin.base.BaseActivity;
import com.alrotec.lawyer_admin.bean.QuestionListBean;
import com.alrotec.lawyer_admin.network.BaseServer;
import com.alrotec.lawyer_admin.network.HttpMoths;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;
import com.alrotec.lawyer_admin.utils.DataReturnModel;
import com.alrotec.lawyer_admin.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionMyListActivity extends BaseActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate; null before that call.
     */
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rlv_list)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    QuestionMyListAdapter listAdapterV3;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, and the same
     * reference is passed back to the adapter after each response.
     */
    List<QuestionListBean.QuestionModel> listData;
    /**
     * Page size for normal loads.
     */
    int limit = 10;
    /**
     * Last page requested; load-more increments it first, failures step it back, and a refresh
     * resets it.
     */
    int page = 1;
    /**
     * Total row count from the last parsed payload; compared with listData.size() to decide
     * whether load-more stays enabled.
     */
    int projectDataTotal = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_answer);


        // Must run before titleTv is used below and before initView, which touches recyclerView
        // and smartRefreshLayout.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.layTitle));
        titleTv.setText("我的回答");

        // No request is made here; onResume, which follows onCreate, performs the first load.
        initView();
    }

    public void initView() {


        listData = new ArrayList<>();
        listAdapterV3 = new QuestionMyListAdapter(R.layout.item_my_question_list, listData);
        // Passes both the id and the whole model, so the model type must be storable as an Intent
        // extra.
        listAdapterV3.setListener(new QuestionMyListAdapter.OnItemClickListener() {
            @Override
            public void onClickDetail(QuestionListBean.QuestionModel model) {
                Intent in = new Intent(QuestionMyListActivity.this, QuickDetailActivity.class);
                in.putExtra("id",model.getId());
                in.putExtra("data",model);
                startActivity(in);
            }
        });
        // Shown by the adapter while listData is empty.
        View empty = LayoutInflater.from(QuestionMyListActivity.this).inflate(R.layout.empty_view_layout2, null);
        TextView msgTv = empty.findViewById(R.id.msg_tv);
        if (msgTv != null) {
            msgTv.setText("暂无数据~");
        }
        listAdapterV3.setEmptyView(empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(listAdapterV3);

        smartRefreshLayout.setRefreshHeader(new MaterialHeader(this));

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getInfo(true, false);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advance before the request; the callback steps page back if this page fails or
                // comes back empty.
                page++;
                getInfo(false, false);
            }
        });

        // Stays off until a response shows that the server holds more rows than are listed.
        smartRefreshLayout.setEnableLoadMore(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on each return to this screen, reloading with the resume sizing
        // in getInfo.
        getInfo(true, true);
    }

    @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        }
    }


    /**
     * isRefresh replaces the list starting from page 1. isResume also sizes the request to
     * cover every row already shown. Both flags are true on resume.
     */
    public void getInfo(boolean isRefresh, boolean isResume) {
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }

        String requestUrl = ConstantVersion3.HOME_consulting_ANSWER;
        // On resume, reload everything already shown as a single first page
        if (isResume) {
            // With 25 rows listed this asks for page=1&limit=35, so the reload covers the current
            // length plus one more page.
            requestUrl += "?page=1&limit=" + (listData.size() + limit);
        } else if (isRefresh) {
            requestUrl += "?page=1&limit=" + limit;
        } else {
            // Plain load-more: the page already advanced by the listener, with the normal page
            // size.
            requestUrl += "?page=" + page + "&limit=" + limit;
        }

        HttpMoths.getIntance().startServerRequests(requestUrl).subscribe(new BaseServer() {
            @Override
            public void onError() {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                // Only the spinner that is currently running is stopped.
                if (smartRefreshLayout.getState() == RefreshState.Loading) {
                    smartRefreshLayout.finishLoadMore();
                } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                }
                // Undo the load-more advance; refresh requests never moved page.
                if (!isRefresh && page > 1) {
                    page--;
                }
                Toast.makeText(QuestionMyListActivity.this, "获取失败，请重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(String msg) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                if (!isRefresh && page > 1) {
                    page--;
                }
                if (smartRefreshLayout.getState() == RefreshState.Loading) {
                    smartRefreshLayout.finishLoadMore();
                } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                }
                Toast.makeText(QuestionMyListActivity.this, TextUtils.isEmpty(msg) ? "获取失败，请重试！" : msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String t, int code, String msg) {

                if (smartRefreshLayout.getState() == RefreshState.Loading) {
                    smartRefreshLayout.finishLoadMore();
                } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                }
                if (code == 200) {
                    // The list payload sits inside the wrapper returned by getData().
                    DataReturnModel<QuestionListBean> resp = JSON.parseObject(t, new TypeReference<DataReturnModel<QuestionListBean>>() {
                    });
                    QuestionListBean data = resp.getData();
                    if (data != null) {
                        // With 25 rows listed before a resume, page becomes (25+10)/10 = 3; the
                        // old size is used because the clear comes after.
                        if (isRefresh) {
                            // After a resume reload the next load-more asks the page after the rows shown.
                            page = isResume ? (listData.size() + limit) / limit : 1;
                            // Clearing only after a usable response means a failed refresh leaves
                            // the old rows on screen.
                            listData.clear();
                        }
                        List<QuestionListBean.QuestionModel> dataList = data.getRecords();
                        if (dataList != null && dataList.size() > 0) {
                            listData.addAll(dataList);
                        } else {
                            // An empty page on load-more means the advance found nothing, so step
                            // back.
                            if (!isRefresh && page > 1) {
                                page--;
                            }
                        }
                        // The total is taken from every non-null payload, refreshes included.
                        projectDataTotal = data.getTotal();
                    } else {
                        if (!isRefresh && page > 1) {
                            page--;
                        }
                    }
                    // The adapter is refreshed even when nothing was added, which brings up the
                    // empty view when listData is empty.
                    listAdapterV3.setNewData(listData);
                } else if (code == 401) {
                    ToastUtils.showShort(TextUtils.isEmpty(msg) ? "获取失败，请先登录" : msg);
                    // This screen is not finished, so coming back from login fires onResume and
                    // reloads the list.
                    startActivity(new Intent(QuestionMyListActivity.this, LoginActivity.class));
                } else {
                    if (!isRefresh && page > 1) {
                        page--;
                    }
                    Toast.makeText(QuestionMyListActivity.this, TextUtils.isEmpty(msg) ? "获取失败，请重试！" : msg, Toast.LENGTH_SHORT).show();
                }
                // Load-more is on whenever the row count differs from the total: 10 of 23 keeps it
                // on, 23 of 23 turns it off. A first empty load with a total of 0 also turns it
                // off. Error branches reach here too and use the last known total.
                if (listData.size() >= 0 && listData.size() == projectDataTotal) {
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {
                    smartRefreshLayout.setEnableLoadMore(true);
                }
                // Dismissed last, after the list and the load-more state are settled.
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }

            }

            @Override
            public void onSuccess(String result) {

            }
        });

    }
}
