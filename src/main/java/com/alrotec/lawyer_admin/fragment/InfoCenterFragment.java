/*
 * Shows a message screen made of a paged list of conversation entries loaded from the server and
 * an order-notice row with an unread badge. onCreateView binds the views, builds one loading
 * dialog that every request shows and hides, sets up the list and registers for push messages.
 * onResume, while the fragment is not hidden, fetches the notice summary and reloads the list.
 * getInfo builds its URL from page and limit, and its callbacks end the pull animation, step page
 * back on failure, replace or extend dataList, and turn load-more on until the list reaches the
 * server total. Push messages trigger the same reload as onResume, and onDestroy unregisters the
 * listener and drops the dialog.
 */
package com.alrotec.lawyer_admin.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.farsunset.cim.sdk.android.CIMEventListener;
import com.farsunset.cim.sdk.android.CIMListenerManager;
import com.farsunset.cim.sdk.android.model.Message;
import com.farsunset.cim.sdk.android.model.ReplyBody;
import com.farsunset.cim.sdk.android.model.SentBody;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.OrderAssistantListActivity;
import com.alrotec.lawyer_admin.activity.SystemInfomationListActivity;
import com.alrotec.lawyer_admin.activity.TalkUserActivity;
import com.alrotec.lawyer_admin.adapter.InfoHomeListAdapter;
import com.alrotec.lawyer_admin.bean.InfoBean;
import com.alrotec.lawyer_admin.bean.InfoListBean;
import com.alrotec.lawyer_admin.bean.InfoOrderBean;
import com.alrotec.lawyer_admin.network.BaseServer;
import com.alrotec.lawyer_admin.network.HttpMoths;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;
import com.alrotec.lawyer_admin.utils.DataReturnModel;
import com.alrotec.lawyer_admin.utils.GlobalVariable;
import com.alrotec.lawyer_admin.utils.SpUtil;
import com.alrotec.lawyer_admin.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

//消息
public class InfoCenterFragment extends Fragment implements CIMEventListener {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rlv_list)
    RecyclerView rlvList;
    /**
     * Built in initView over dataList itself, and setNewData passes it that same list again.
     */
    InfoHomeListAdapter adapter;
    /**
     * Seeded in initView with four entries built from 1, 2, 3 and 3; these count toward the resume
     * size until a successful reload clears the list.
     */
    public List<InfoBean> dataList;

    /**
     * Page size for refresh and load-more. It starts at 50; a successful resume load makes its own
     * size the page size.
     */
    int limit = 50;
    /**
     * One-based page index for load-more. It is raised before the request and lowered again on
     * failure or an empty answer, but never below 1.
     */
    int page = 1;
    /**
     * Total row count from the last response that carried data; compared with dataList.size() to
     * decide whether load-more stays on.
     */
    int projectDataTotal = 0;

    /**
     * Shared by all three requests, so whichever answers first hides it. It is set to null in
     * onDestroy, which is why each use checks for null.
     */
    public MaterialDialog processDialog;

    @BindView(R.id.tv_num2)
    TextView tv_num2;//订单公告数量
    @BindView(R.id.tv_time2)
    TextView tv_time2;//订单公告时间
    @BindView(R.id.tv_content2)
    TextView tv_content2;//订单公告内容

    /**
     * Null until getconsultInfo gets a 200 answer; onViewClicked reads its count to decide on the
     * mark-read call.
     */
    InfoOrderBean infoOrderBean;
    /**
     * Set by onHiddenChanged or setHidden and read only by onResume.
     */
    boolean isHidden = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_infohome, container, false);
        // Must run before initView, which uses smartRefreshLayout and rlvList.
        ButterKnife.bind(this, view);
        StatusBarUtil.setPaddingSmart2(getContext(), view.findViewById(R.id.layout));
        // Built before any request so getInfo and getconsultInfo find a dialog to show.
        setProcessDialog();
        initView();
        initData();
        // Paired with removeMessageListener in onDestroy.
        CIMListenerManager.registerMessageListener(this);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
    }

    /**
     * Lets the host set the flag that onResume checks without going through onHiddenChanged.
     */
    public void setHidden(boolean hidden){
        isHidden = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still gets onResume with its activity, so loads are skipped then.
        if (!isHidden) {
            getconsultInfo();
            // Passing isRefresh and isResume together makes the answer clear the list and reload
            // page 1 sized to cover every row already shown.
            getInfo(true, true);
        }
    }

    public void initView() {
        dataList = new ArrayList<>();
        dataList.add(new InfoBean(1));
        dataList.add(new InfoBean(2));
        dataList.add(new InfoBean(3));
        dataList.add(new InfoBean(3));


        //刷新
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down asks for page 1 at the current limit and replaces the list.
                getInfo(true, false);
            }
        });
        //加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request; the failure and empty-result branches in getInfo undo
                // this.
                page++;
                getInfo(false, false);
            }
        });
        // Stays off until a response shows fewer rows loaded than the server total.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);//启用刷新

        adapter = new InfoHomeListAdapter(R.layout.item_home_info_list, dataList);
        adapter.setListener(new InfoHomeListAdapter.OnItemClickListener() {
            @Override
            public void onClickDetail(InfoBean infoBean) {
                // Opens the conversation with the receiver, receiver name and consulting id of the
                // tapped entry.
                Intent intent = new Intent(getActivity(), TalkUserActivity.class);
                intent.putExtra("receiver",infoBean.getReceiver());
                intent.putExtra("receiverName",infoBean.getReceiverName());
                intent.putExtra("consultId",infoBean.getConsultingId());
                startActivity(intent);

            }

            @Override
            public void onClickDel(InfoBean infoBean) {

            }
        });
        rlvList.setAdapter(adapter);
        rlvList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @OnClick({R.id.allLayout_order, R.id.allLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.allLayout_order://订单公告
                // The mark-read call is made only when a summary with unread notices is loaded;
                // the activity opens at once either way, without waiting for that call.
                if (infoOrderBean!=null){
                    if (infoOrderBean.getNoticeCount()>0){
                        readtInfo();
                    }
                }
                startActivity(new Intent(getActivity(), OrderAssistantListActivity.class));
                break;
            case R.id.allLayout://系统公告
                startActivity(new Intent(getActivity(), SystemInfomationListActivity.class));
                break;
        }
    }

    @Override
    public int getEventDispatchOrder() {
        return 0;
    }

    @Override
    public void onMessageReceived(Message message) {
        // Reloads through the same resume path as onResume, but only while
        // GlobalVariable.TOKEN_VALID is set.
        if (GlobalVariable.TOKEN_VALID) {
            getInfo(true, true);
        }
    }

    @Override
    public void onSendFinished(SentBody body) {

    }

    @Override
    public void onNetworkChanged(NetworkInfo info) {

    }

    @Override
    public void onReplyReceived(ReplyBody body) {

    }

    @Override
    public void onConnectionClosed() {

    }

    @Override
    public void onConnectFinished(boolean success) {

    }

    @Override
    public void onConnectFailed() {


    }

    public void initData() {
    }


    public void onDestroy() {
        super.onDestroy();
        // Once removed, push messages no longer reach onMessageReceived.
        CIMListenerManager.removeMessageListener(this);
        if (this.getProcessDialog() != null) {
            if (getProcessDialog().isShowing()) {
                getProcessDialog().dismiss();
            }
            // Nulling the dialog makes the null checks in late request callbacks skip it.
            this.setProcessDialog(null);
        }
    }

    protected void setProcessDialog() {
        // Built with the loading layout and no dismiss on an outside touch.
        processDialog = new MaterialDialog.Builder(getActivity()).customView(R.layout.dialog_loading, false).canceledOnTouchOutside(false).build();
        // A transparent window background leaves only the custom layout visible.
        processDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        processDialog.setCancelable(false);
        processDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the first back press so the dialog stays up; other keys
                // pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
    }

    public void setProcessDialog(MaterialDialog processDialog) {
        this.processDialog = processDialog;
    }

    public MaterialDialog getProcessDialog() {
        return processDialog;
    }

    //获取消息列表
    public void getInfo(boolean isRefresh, boolean isResume) {
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        // The stored user id goes into the sender query parameter.
        String userId = SpUtil.getString(getActivity(), "user_uid");
        String url = ConstantVersion3.MESSAGE_LIST + "?sender=" + userId;
        // Taken from the list size before the request and kept final so the callback can store it
        // as the new limit.
        final int resumeLimit = dataList.size() + limit;
        if (isResume) {
            // With 4 entries and a limit of 50 the request asks for 54. With 54 entries and a
            // limit of 54 it asks for 108.
            url += "&page=1&limit=" + resumeLimit;
        } else if (isRefresh) {
            url += "&page=1&limit=" + (limit);
        } else {
            // Load-more asks for the current page at the current page size.
            url += "&page=" + page + "&limit=" + (limit);
        }
        HttpMoths.getIntance().startServerRequests(url).subscribe(new BaseServer() {
            @Override
            public void onError() {
                // A fragment that has left its activity by now has no screen to show the answer on.
                if (getActivity() == null) return;
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                // The state is checked because a resume or push reload runs with no animation to
                // finish.
                if (smartRefreshLayout.getState() == RefreshState.Loading) {
                    smartRefreshLayout.finishLoadMore();
                } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                }
                // isRefresh is false only for load-more. If page 2 fails, page goes back to 1, so
                // the next pull-up asks for page 2 again.
                if (!isRefresh) {
                    if (page > 1) {
                        page--;
                    }
                }
                Toast.makeText(getActivity(), "获取失败，请重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(String message) {
                if (getActivity() == null) return;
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
                // The server's message is shown when present, otherwise the default retry text.
                Toast.makeText(getActivity(), TextUtils.isEmpty(message) ? "获取失败，请重试！" : message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onResponse(String result, int ErrCode, String errStr) {
                if (getActivity() == null) return;
                if (smartRefreshLayout.getState() == RefreshState.Loading) {
                    smartRefreshLayout.finishLoadMore();
                } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                }
                if (ErrCode == 200) {
                    // The TypeReference keeps the generic type so data parses as InfoListBean.
                    DataReturnModel<InfoListBean> endBean = JSON.parseObject(result, new TypeReference<DataReturnModel<InfoListBean>>() {
                    });
                    InfoListBean reModel = endBean.getData();
                    if (reModel != null) {
                        // Runs only once the server returns data. If the request fails, the limit
                        // stays unchanged; otherwise the next load-more (page 2) asks for the rows
                        // right after the reloaded ones.
                        if (isResume) {
                            page = 1;
                            limit = resumeLimit;
                        }
                        if (isRefresh) {
                            page = 1;
                            // The list is cleared only after an answer with data arrives, so old
                            // rows stay on screen while the request runs.
                            dataList.clear();
                        }
                        List<InfoBean> list = reModel.getRecords();
                        if (list != null && list.size() > 0) {
                            dataList.addAll(list);
                        } else {
                            // An empty page on load-more undoes the increment so the same page is
                            // asked for next time.
                            if (!isRefresh) {
                                if (page > 1) {
                                    page--;
                                }
                            }
                        }
                        projectDataTotal = reModel.getTotal();
                    } else {
                        if (!isRefresh) {
                            if (page > 1) {
                                page--;
                            }
                        }
                    }
                    // Runs for every 200 answer, including one without data.
                    adapter.setNewData(dataList);

                } else {
                    if (!isRefresh) {
                        if (page > 1) {
                            page--;
                        }
                    }
                    Toast.makeText(getActivity(), TextUtils.isEmpty(errStr) ? "获取失败，请重试！" : errStr, Toast.LENGTH_SHORT).show();
                }
                // Example: 50 rows loaded with a total of 120 turns load-more on, and 120 of 120
                // turns it off. After a failure the last stored total is used.
                if (dataList.size() >= 0 && dataList.size() == projectDataTotal) {
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {
                    smartRefreshLayout.setEnableLoadMore(true);
                }
                // Dismissed after every answer, whatever its code.
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }

            }
        });
    }

    //获取订单公告信息
    public void getconsultInfo() {
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }

        // Takes no query parameters; the answer carries the unread count, time and content for the
        // notice row.
        String url = ConstantVersion3.MSG_INFO;
        HttpMoths.getIntance().startServerRequests(url).subscribe(new BaseServer() {
            @Override
            public void onError() {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
            }

            @Override
            public void onFailed(String message) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }

            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onResponse(String result, int ErrCode, String errStr) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                // Only a 200 answer with data changes the row; otherwise the views keep their
                // previous state.
                if (ErrCode == 200) {
                    DataReturnModel<InfoOrderBean> endBean = JSON.parseObject(result, new TypeReference<DataReturnModel<InfoOrderBean>>() {
                    });
                    infoOrderBean = endBean.getData();
                    if (infoOrderBean != null) {
                        if (infoOrderBean.getNoticeCount()>0){
                            tv_time2.setText(infoOrderBean.getCreateTime());
                            // Caps the badge text, so 150 shows "99+" and 7 shows "7".
                            if (infoOrderBean.getNoticeCount()>99){
                                tv_num2.setText("99+");
                            }else {
                                tv_num2.setText(infoOrderBean.getNoticeCount()+"");
                            }
                            tv_content2.setVisibility(View.VISIBLE);
                            tv_num2.setVisibility(View.VISIBLE);
                            tv_time2.setVisibility(View.VISIBLE);
                        }else {
                            // With no unread notices, the badge is GONE and takes no space, while
                            // time and content are INVISIBLE and keep their space.
                            tv_num2.setVisibility(View.GONE);
                            tv_time2.setVisibility(View.INVISIBLE);
                            tv_content2.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the mark-read request and ignores the answer beyond hiding the dialog. The badge
     * changes only when getconsultInfo runs again, for example on resume.
     */
    public void readtInfo() {
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }

        String url = ConstantVersion3.MSG_INFO_READ;
        HttpMoths.getIntance().startServerRequests(url).subscribe(new BaseServer() {
            @Override
            public void onError() {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
            }

            @Override
            public void onFailed(String message) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }

            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onResponse(String result, int ErrCode, String errStr) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
            }
        });
    }
}
