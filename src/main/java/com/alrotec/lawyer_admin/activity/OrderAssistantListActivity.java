/*
 * Shows a paged, pull-to-refresh list of questions fetched from the server and lets the user start
 * handling one, which then opens a chat screen. initView builds the adapter over listDataQuestion,
 * the one list that every fetch appends to or clears. getInfo builds the page and limit query from
 * page, limit and the list size. Its reply callbacks close the refresh or load-more spinner and
 * undo the page++ of a failed load-more. Tapping an item's detail calls startInfo, which posts the
 * item's id and, on code 200, opens TalkUserActivity.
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
import com.alrotec.lawyer_admin.adapter.OrderAssistantListAdapter;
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

public class OrderAssistantListActivity extends BaseActivity {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rlv_list)
    RecyclerView recyclerView;

    /**
     * limit is the page size sent to the server, and a resume reload can grow it, so it does not
     * stay at 10. page is the 1-based page of the last load-more. projectDataTotal is the server's
     * total count, used to turn load-more off.
     */
    int limit = 10;
    int page = 1;
    int projectDataTotal = 0;

    /**
     * The adapter and getInfo share this list: replies add to it or clear it, and setNewData then
     * hands the same list back to the adapter.
     */
    public List<QuestionListBean.QuestionModel> listDataQuestion;
    OrderAssistantListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_assistant_list);
        ButterKnife.bind(this);

        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.layTitle));

        // No fetch is made here; onResume, which runs after onCreate, loads the first page.
        initView();
        initData();
    }

    public void initView() {

        listDataQuestion = new ArrayList<>();

        smartRefreshLayout.setRefreshHeader(new MaterialHeader(this));

        // Pull-to-refresh reloads page 1 with the current limit and, on a reply with data, clears
        // the list before adding.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getInfo(true, false);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request so the URL asks for the next page. The
                // failure paths in getInfo step it back when it is above 1, so a failed load-more
                // retries the same page.
                page++;
                getInfo(false, false);

            }
        });
        // Load-more stays off until a reply shows that more rows exist than are listed.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);

        adapter = new OrderAssistantListAdapter(R.layout.item_order_assistant, listDataQuestion);
        adapter.setListener(new OrderAssistantListAdapter.OnItemClickListener() {

            @Override
            public void onClickDetail(QuestionListBean.QuestionModel item) {
                startInfo(item);
            }

        });

        // The adapter shows this view in place of rows while listDataQuestion is empty, and the
        // label is set only if the layout has msg_tv.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_layout2, null);
        TextView textView = emptyView.findViewById(R.id.msg_tv);
        if (textView != null) {
            textView.setText("暂无数据~");
        }
        adapter.setEmptyView(emptyView);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on each return from another screen, such as the chat opened by
        // startInfo. It reloads as many rows as are already listed plus one page, so rows already
        // loaded stay listed.
        getInfo(true, true);
    }

    @OnClick({R.id.ivBack, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // Opens the order list on its first tab.
            case R.id.tv_right:

                Intent intent = new Intent(OrderAssistantListActivity.this, OrderListActivity.class);
                intent.putExtra("defaultIndex", 0);
                startActivity(intent);
                break;
        }
    }

    public void initData() {

    }

    /**
     * isResume takes precedence over isRefresh. The three cases ask for page 1 with the grown
     * limit, page 1 with limit, or the current page with limit.
     */
    public void getInfo(boolean isRefresh, boolean isResume) {
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        String url = ConstantVersion3.MSG_INFO_LIST;
        // Computed from the list before the request. For example, 10 listed rows and limit 10 give
        // resumeLimit 20, and the URL asks for page=1&limit=20.
        final int resumeLimit = listDataQuestion.size() + limit;
        if (isResume) {
            url += "?page=1&limit=" + resumeLimit;
        } else {
            if (isRefresh) {
                url += "?page=1&limit=" + limit;
            } else {
                url += "?page=" + page + "&limit=" + limit;
            }
        }
        HttpMoths.getIntance().startServerRequests(url)
                .subscribe(new BaseServer() {
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onError() {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        // Only one spinner is active at a time, and the refresh layout's state
                        // tells whether a load-more or a refresh is waiting to be closed.
                        if (smartRefreshLayout.getState() == RefreshState.Loading) {
                            smartRefreshLayout.finishLoadMore();
                        } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                            smartRefreshLayout.finishRefresh();
                        }
                        // A refresh always asks for page 1, so only a load-more has a page++ to
                        // undo.
                        if (!isRefresh) {
                            if (page > 1) {
                                page--;
                            }
                        }
                        Toast.makeText(OrderAssistantListActivity.this, "获取失败，请重试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailed(String failed) {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        if (!isRefresh) {
                            if (page > 1) {
                                page--;
                            }
                        }
                        if (smartRefreshLayout.getState() == RefreshState.Loading) {
                            smartRefreshLayout.finishLoadMore();
                        } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                            smartRefreshLayout.finishRefresh();
                        }
                        Toast.makeText(OrderAssistantListActivity.this, TextUtils.isEmpty(failed) ? "获取失败，请重试！" : failed, Toast.LENGTH_SHORT).show();
                    }


                    @Override
                    public void onResponse(String result, int code, String msg) {
                        // The spinner is closed before parsing so it stops even when the code is
                        // not 200.
                        if (smartRefreshLayout.getState() == RefreshState.Loading) {
                            smartRefreshLayout.finishLoadMore();
                        } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                            smartRefreshLayout.finishRefresh();
                        }

                        if (code == 200) {
                            // The TypeReference subclass keeps the nested generic type for
                            // fastjson, so getData returns a QuestionListBean rather than a plain
                            // map.
                            DataReturnModel<QuestionListBean> cModel = JSON.parseObject(result, new TypeReference<DataReturnModel<QuestionListBean>>() {
                            });
                            QuestionListBean cData = cModel.getData();
                            if (cData != null) {

                                // Once a resume fetch succeeds, its size becomes the page size, so
                                // the next load-more (page 2) asks for the rows right after it.
                                if (isResume) {
                                    page = 1;
                                    limit = resumeLimit;
                                }

                                // A resume request also arrives with isRefresh true, so it too
                                // clears the list and replaces it with the reply.
                                if (isRefresh) {
                                    page = 1;
                                    listDataQuestion.clear();
                                }
                                List<QuestionListBean.QuestionModel> listData = cData.getRecords();
                                if (listData != null && listData.size() > 0) {
                                    listDataQuestion.addAll(listData);
                                } else {
                                    // An empty page from a load-more means there are no rows past
                                    // the end, so page steps back to the last page that had rows.
                                    if (!isRefresh) {
                                        if (page > 1) {
                                            page--;
                                        }
                                    }
                                }
                                // The total is taken from every 200 reply with data, including
                                // replies with an empty page.
                                projectDataTotal = cData.getTotal();
                            } else {
                                if (!isRefresh) {
                                    if (page > 1) {
                                        page--;
                                    }
                                }
                            }

                            // Called for every 200 reply, even one without data, so the empty view
                            // shows when the list is empty.
                            adapter.setNewData(listDataQuestion);
                        } else if (code == 401) {
                            // On 401 the login screen opens and page is left as it is, so a
                            // load-more rejected here is not stepped back.
                            ToastUtils.showShort(TextUtils.isEmpty(msg) ? "获取失败，请先登录" : msg);
                            startActivity(new Intent(OrderAssistantListActivity.this, LoginActivity.class));
                        } else {
                            if (!isRefresh) {
                                if (page > 1) {
                                    page--;
                                }
                            }
                            Toast.makeText(OrderAssistantListActivity.this, TextUtils.isEmpty(msg) ? "获取失败，请重试！" : msg, Toast.LENGTH_SHORT).show();
                        }


                        // Load-more turns off only when the listed count equals the server total.
                        // For example, 25 listed of a total of 25 disables it, and 20 of 25
                        // enables it. This check runs for every reply code, using the last total
                        // received.
                        if (listDataQuestion.size() >= 0 && listDataQuestion.size() == projectDataTotal) {
                            smartRefreshLayout.setEnableLoadMore(false);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(true);
                        }
                        // The progress dialog shown at the start of getInfo is closed last, after
                        // the list is updated.
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                    }

                });
    }

    /**
     * Posts the item's id to start handling the question. The reply is read in onSuccess, where
     * code 200 opens a chat with the item's user and consulting id.
     */
    public void startInfo(final QuestionListBean.QuestionModel item) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", item.getId());
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        HttpMoths.getIntance().startServerRequest(ConstantVersion3.QUestion_Start, params)
                .subscribe(new BaseServer() {
                    @Override
                    public void onError() {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        ToastUtils.showShort("操作失败，请稍后再试");
                    }

                    @Override
                    public void onFailed(String failed) {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        ToastUtils.showShort(TextUtils.isEmpty(failed) ? "操作失败，请稍后再试" : failed);
                    }

                    @Override
                    public void onResponse(String result, int code, String msg) {

                    }

                    @Override
                    public void onSuccess(String result) {
                        // The reply body carries its own code and msg, and each branch closes the
                        // progress dialog before its toast or navigation.
                        DataReturnModel<Object> model = JSON.parseObject(result, new TypeReference<DataReturnModel<Object>>() {
                        });
                        if (model != null) {
                            if (model.code == 200) {
                                if (getProcessDialog() != null) {
                                    getProcessDialog().dismiss();
                                }
                                ToastUtils.showShort("操作成功");

                                // The extras name the chat partner by the item's user uid and name
                                // and tie the chat to its consulting id.
                                Intent intent = new Intent(OrderAssistantListActivity.this, TalkUserActivity.class);
                                intent.putExtra("receiver", item.getUserUid());
                                intent.putExtra("receiverName", item.getUserName());
                                intent.putExtra("consultId", item.getConsultingId());
                                startActivity(intent);
                            } else if (model.code == 401) {
                                if (getProcessDialog() != null) {
                                    getProcessDialog().dismiss();
                                }
                                ToastUtils.showShort(TextUtils.isEmpty(model.msg) ? "操作失败，请稍后再试" : model.msg);
                                startActivity(new Intent(OrderAssistantListActivity.this, LoginActivity.class));
                            } else {
                                if (getProcessDialog() != null) {
                                    getProcessDialog().dismiss();
                                }
                                ToastUtils.showShort(TextUtils.isEmpty(model.msg) ? "操作失败，请稍后再试" : model.msg);
                            }
                        } else {
                            // A body that parses to null still closes the dialog and shows the
                            // generic failure.
                            if (getProcessDialog() != null) {
                                getProcessDialog().dismiss();
                            }
                            ToastUtils.showShort("操作失败，请稍后再试");
                        }
                    }

                });
    }
}
