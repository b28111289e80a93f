/*
 * Shows one tab of a paged list, either consultation questions or cases, chosen by a status value
 * read from the arguments and raised by two. onCreateView sets up the matching adapter and the
 * pull-to-refresh and load-more callbacks, and onResume reloads the list each time the fragment
 * resumes. getInfo and getCaseInfo build a paged query URL and show the shared loading dialog.
 * Their callbacks replace or append rows, step the page counter back when a load-more brings
 * nothing, and enable load-more only while fewer rows are held than the server total. startInfo
 * posts a start request for a question before opening its chat screen.
 */
package com.alrotec.lawyer_admin.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.CaseDetailActivity;
import com.alrotec.lawyer_admin.activity.TalkUserActivity;
import com.alrotec.lawyer_admin.activity.login.LoginActivity;
import com.alrotec.lawyer_admin.adapter.CaseListAdapter;
import com.alrotec.lawyer_admin.adapter.OrderMyListAdapter;
import com.alrotec.lawyer_admin.bean.CassetListBean;
import com.alrotec.lawyer_admin.bean.QuestionListBean;
import com.alrotec.lawyer_admin.network.BaseServer;
import com.alrotec.lawyer_admin.network.HttpMoths;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;
import com.alrotec.lawyer_admin.utils.DataReturnModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps its rows, page counter and server total across requests. The page is one-based and is
 * advanced by load-more before the request goes out, so every path that gets no new rows steps it
 * back again, never below 1.
 */
public class OrderTabListFragment extends Fragment {

    /**
     * Argument key under which newInstance stores the tab status before the shift by two.
     */
    public static final String PROJECT_BEAN = "project_status";
    @BindView(R.id.order_list)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    /**
     * Each instance uses only one adapter and list pair: the question pair when status is below 5,
     * the case pair otherwise. Each list is the same object handed to its adapter and is changed
     * in place.
     */
    OrderMyListAdapter listAdapterV3Question;
    CaseListAdapter listAdapterV3Case;
    List<QuestionListBean.QuestionModel> listDataQuestion;
    List<CassetListBean.CaseModel> listDataCase;
    int status;
    /**
     * Shared loading dialog, shown at the start of each request and dismissed in its callbacks. It
     * is set to null in onDestroy, and every use checks for null first.
     */
    public MaterialDialog processDialog;
    /**
     * Page size for normal loads; an isInit reload adds this many rows on top of those already
     * held.
     */
    int limit = 10;
    int page =1;
    /**
     * Total row count from the last successful response, compared with the list size to decide
     * whether load-more stays on.
     */
    int projectDataTotal = 0;
    boolean isRefresh = false;
    boolean isHidden = false;

    public OrderTabListFragment() {
    }

    /**
     * Puts the tab status into the arguments, which onCreateView reads back and raises by 2. For
     * example, 0 becomes status 2 and shows questions, while 3 becomes status 5 and shows cases.
     */
    public static OrderTabListFragment newInstance(int status) {
        OrderTabListFragment fragment = new OrderTabListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PROJECT_BEAN, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_list, container, false);
        ButterKnife.bind(this, view);
        // 获取参数
        if(getArguments()!=null) {
            status = getArguments().getInt(PROJECT_BEAN);
        }
        // Because of this shift, a missing argument gives status 2. The shifted value serves both
        // as the question query type and as the switch between questions and cases.
        status+=2;
        // Builds the loading dialog before any request can try to show it.
        setProcessDialog();
        // 初始化数据
        listDataQuestion = new ArrayList<>();
        listDataCase = new ArrayList<>();
        // Only the case adapter gets this empty view; the question list instead toggles
        // empty_layout in getInfo.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_layout2, null);
        TextView msgView = emptyView.findViewById(R.id.msg_tv);
        if (msgView != null){
            msgView.setText("暂无数据~");
        }
        if (status < 5) {
            listAdapterV3Question = new OrderMyListAdapter(getActivity(), listDataQuestion,status);
            listAdapterV3Question.setListener(new OrderMyListAdapter.OnItemClickListener() {
                @Override
                public void onClickTalk(QuestionListBean.QuestionModel item) {
                    // A question with type 2 and status 3 first goes through startInfo, which
                    // opens the chat only after the server accepts. Every other question opens the
                    // chat directly.
                    if (item.getType() == 2 && item.getStatus() == 3) {
                        startInfo(item);
                    } else {
                        Intent myintent = new Intent(getActivity(), TalkUserActivity.class);
                        myintent.putExtra("receiver", item.getUserUid());      // 接受者UID
                        myintent.putExtra("receiverName", item.getUserName());// 接受者名字，用于显示
                        myintent.putExtra("consultId", item.getConsultingId());
                        startActivity(myintent);
                    }
                }

                @Override
                public void onFreshClick(QuestionListBean.QuestionModel item, int pos) {
                    if (status < 5) {
                        // Clears this row's countdown locally, then reloads with isInit so the new
                        // data covers every row already loaded, not just the first page.
                        listDataQuestion.get(pos).setCountDown(0L);
                        listAdapterV3Question.setNewData(listDataQuestion);
                        getInfo(true,true);
                    }
                }
            });
            recyclerView.setAdapter(listAdapterV3Question);
        } else {
            listAdapterV3Case = new CaseListAdapter(R.layout.item_case_list,
                    listDataCase,true);
            listAdapterV3Case.setListener(new CaseListAdapter.OnItemClickListener() {
                @Override
                public void onClickDetail(CassetListBean.CaseModel item) {
                    Intent myintent = new Intent(getActivity(), CaseDetailActivity.class);
                    myintent.putExtra("data",item);
                    startActivity(myintent);
                }

                @Override
                public void onClickBtn(CassetListBean.CaseModel item) {
                    Intent myintent = new Intent(getActivity(), CaseDetailActivity.class);
                    myintent.putExtra("data",item);
                    startActivity(myintent);
                }
            });
            listAdapterV3Case.setEmptyView(emptyView);
            // The case list relies on the adapter's empty view, so the separate empty layout is
            // hidden for good.
            empty_layout.setVisibility(View.GONE);
            recyclerView.setAdapter(listAdapterV3Case);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh asks for page 1 at the normal size, and the response replaces
                // the list.
                if (status < 5) {
                    getInfo(true,false);
                }else {
                    getCaseInfo(true,false);
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced here, before the request; the callbacks step it back if the
                // request fails or returns no rows.
                page++;
                if (status < 5) {
                    getInfo(false,false);
                }else if (status == 5){
                    getCaseInfo(false,false);
                }
            }
        });
        smartRefreshLayout.setEnableRefresh(true);
        // Load-more stays off until a response shows fewer rows held than the server total.
        smartRefreshLayout.setEnableLoadMore(false);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        isRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with isInit on every resume, so coming back to the tab keeps as many rows as
        // before plus one more page.
        if (status < 5) {
            getInfo(true,true);
        }else if (status == 5){
            getCaseInfo(true,true);
        }
    }

    public void setHidden(boolean isHiden) {
        this.isHidden = isHiden;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the question adapter's countdown timers as the fragment is destroyed.
        if (listAdapterV3Question != null)
            listAdapterV3Question.cancelAllTimers();
        EventBus.getDefault().unregister(this);
        // Dismisses the dialog if it is showing and then clears the field, so later callbacks that
        // test getProcessDialog() for null skip it.
        if (getProcessDialog() != null) {
            if (getProcessDialog().isShowing()) {
                getProcessDialog().dismiss();
            }
            setProcessDialog(null);
        }
    }

    protected void setProcessDialog() {
        // The dialog is built only once per instance; a call while one exists does nothing.
        if (processDialog == null) {
            processDialog = new MaterialDialog.Builder(getActivity())
                    .customView(R.layout.dialog_loading, false)
                    .canceledOnTouchOutside(false)
                    .build();
            processDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog can't be cancelled, and the key listener below consumes the first Back
            // press, so only the request callbacks close it.
            processDialog.setCancelable(false);
            processDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true marks a first Back press as handled; other keys and repeated
                    // presses fall through.
                    return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
                }
            });
        }
    }

    public void setProcessDialog(MaterialDialog processDialog) {
        this.processDialog = processDialog;
    }

    public MaterialDialog getProcessDialog() {
        return processDialog;
    }

    /**
     * 获取案件列表
     *
     * @param isRefresh 是否刷新
     * @param isInit 是否按已加载数量重新加载
     */
    public void getCaseInfo(boolean isRefresh, boolean isInit) {
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        // The case query always sends status=2, whatever the tab's status field holds.
        String url = ConstantVersion3.CASE_LIST+"?status=2";
        if (isInit) {
            // An isInit reload fetches everything already shown in a single page: with 23 rows
            // held, it asks for page 1 with a limit of 33.
            url+= "&page=1&limit=" + (listDataCase.size() + limit);
        } else if (isRefresh) {
            // A plain refresh asks for page 1 only, and the response clears the list before
            // appending.
            url+= "&page=1&limit=" + limit ;
        } else {
            // Load-more asks for the page the listener has just advanced.
            url+= "&page=" + page +"&limit=" + limit;
        }
        HttpMoths.getIntance().startServerRequests(url).subscribe(new BaseServer() {

            @Override
            public void onError() {
                // A fragment that has left its activity by now has no screen to show the answer on.
                if (getActivity() == null) return;
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                // Stops whichever indicator is running; the layout's state shows whether a pull or
                // a load-more started this request.
                if (smartRefreshLayout.getState() == RefreshState.Loading) {
                    smartRefreshLayout.finishLoadMore();
                } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                }
                // Only a load-more advanced the page, so only a load-more steps it back; a refresh
                // leaves it as is.
                if (!isRefresh) {
                    if (page > 1) {
                        page--;
                    }
                }
                Toast.makeText(getActivity(),"获取失败，请重试！",Toast.LENGTH_SHORT).show();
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
                // Falls back to the default text when the server message is empty.
                Toast.makeText(getActivity(), TextUtils.isEmpty(message)?"获取失败，请重试！":  message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int code, String msg) {
                if (getActivity() == null) return;
                if (smartRefreshLayout.getState() == RefreshState.Loading) {
                    smartRefreshLayout.finishLoadMore();
                } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                }
                if (code == 200) {
                    // Parses the body into the generic wrapper; the records and the total come
                    // from its data field.
                    DataReturnModel<CassetListBean> obj = JSON.parseObject(response, new TypeReference<DataReturnModel<CassetListBean>>() {
                    });
                    CassetListBean dataModel = obj.getData();
                    if (dataModel != null) {
                        // A refresh, which includes an isInit reload, resets paging and replaces
                        // the list with the rows in the response.
                        if (isRefresh) {
                            page = 1;
                            listDataCase.clear();
                        }
                        // For example, an isInit reload that returns 33 rows sets the page to 33 /
                        // 10 = 3 by integer division, so the next load-more asks for page 4.
                        List<CassetListBean.CaseModel> list = dataModel.getRecords();
                        if (list != null && list.size() > 0) {
                            listDataCase.addAll(list);
                            // After an isInit reload the next load-more asks for the page that follows these rows.
                            if (isInit) page = listDataCase.size() / limit;
                        } else {
                            // An empty page on load-more means nothing new was there, so the
                            // increment is undone.
                            if (!isRefresh) {
                                if (page > 1) {
                                    page--;
                                }
                            }
                        }
                        projectDataTotal = dataModel.getTotal();
                    } else {
                        if (!isRefresh) {
                            if (page > 1) {
                                page--;
                            }
                        }
                    }
                    // Hands the same list back to the adapter so it redraws, even when nothing was
                    // added.
                    listAdapterV3Case.setNewData(listDataCase);
                } else {
                    // A non-200 code leaves the list as it is and only undoes a load-more
                    // increment.
                    if (!isRefresh) {
                        if (page > 1) {
                            page--;
                        }
                    }
                    Toast.makeText(getActivity(), TextUtils.isEmpty(msg)?"获取失败，请重试！": msg, Toast.LENGTH_SHORT).show();
                }
                if(listDataCase.size()>=0){
                    // Load-more is on only while fewer rows are held than the total. With a total
                    // of 25, 20 rows keep it on and 25 turn it off. After a non-200 code, this
                    // uses the total from the last successful response.
                    if (listDataCase.size() == projectDataTotal) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadMore(true);
                    }
                }
                // The dialog closes last, after the list and the load-more state have been
                // updated.
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
            }

            @Override
            public void onSuccess(String requestUrl) {

            }
        });
    }

    /**
     * 获取列表信息
     *
     * @param isRefresh 是否刷新
     * @param isInit 是否按已加载数量重新加载
     */
    public void getInfo(boolean isRefresh, boolean isInit) {
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        // The question query uses the shifted tab status as its type.
        String url = ConstantVersion3.HOME_consulting_LIST+"?type="+ status;
        if (isInit) {
            // Sizes work as in getCaseInfo: with 12 rows held, this asks for page 1 with a limit
            // of 22.
            url+= "&page=1&limit=" + (listDataQuestion.size() + limit);
        } else if (isRefresh) {
            url+= "&page=1&limit=" + limit ;
        } else {
            url+= "&page=" + page +"&limit=" + limit;
        }
        HttpMoths.getIntance().startServerRequests(url).subscribe(new BaseServer() {

            @Override
            public void onError() {
                if (getActivity() == null) return;
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                if (smartRefreshLayout.getState() == RefreshState.Loading) {
                    smartRefreshLayout.finishLoadMore();
                } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                }
                if (!isRefresh) {
                    if (page > 1) {
                        page--;
                    }
                }
                Toast.makeText(getActivity(),"获取失败，请重试！",Toast.LENGTH_SHORT).show();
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
                Toast.makeText(getActivity(), TextUtils.isEmpty(message)?"获取失败，请重试！":  message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int code, String msg) {
                if (getActivity() == null) return;
                if (smartRefreshLayout.getState() == RefreshState.Loading) {
                    smartRefreshLayout.finishLoadMore();
                } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                }
                if (code == 200) {
                    DataReturnModel<QuestionListBean> obj = JSON.parseObject(response, new TypeReference<DataReturnModel<QuestionListBean>>() {
                    });
                    QuestionListBean dataModel = obj.getData();
                    if (dataModel != null) {
                        // Same paging rules as getCaseInfo: a refresh clears before appending.
                        if (isRefresh) {
                            page = 1;
                            listDataQuestion.clear();
                        }
                        List<QuestionListBean.QuestionModel> list = dataModel.getRecords();
                        if (list != null && list.size() > 0) {
                            listDataQuestion.addAll(list);
                            if (isInit) page = listDataQuestion.size() / limit;
                        } else {
                            if (!isRefresh) {
                                if (page > 1) {
                                    page--;
                                }
                            }
                        }
                        projectDataTotal = dataModel.getTotal();
                    } else {
                        if (!isRefresh) {
                            if (page > 1) {
                                page--;
                            }
                        }
                    }
                    listAdapterV3Question.setNewData(listDataQuestion);
                } else if (code == 401) { // 登陆过期
                    ToastUtils.showShort(TextUtils.isEmpty(msg) ? "获取失败，请先登录" : msg);
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (!isRefresh) {
                        if (page > 1) {
                            page--;
                        }
                    }
                    Toast.makeText(getActivity(), TextUtils.isEmpty(msg)?"获取失败，请重试！": msg, Toast.LENGTH_SHORT).show();
                }
                // An empty question list shows empty_layout in place of the recycler, and any rows
                // bring the recycler back.
                if(listDataQuestion.size() == 0){
                    smartRefreshLayout.setEnableLoadMore(false);
                    recyclerView.setVisibility(View.GONE);
                    empty_layout.setVisibility(View.VISIBLE);
                }else {
                    recyclerView.setVisibility(View.VISIBLE);
                    empty_layout.setVisibility(View.GONE);
                }
                if(listDataQuestion.size()>=0){
                    // Same total check as in getCaseInfo. Because it runs after the empty check,
                    // it can turn load-more back on when no rows are held but the total is not
                    // zero.
                    if (listDataQuestion.size() == projectDataTotal) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    } else {
                        smartRefreshLayout.setEnableLoadMore(true);
                    }
                }
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
            }

            @Override
            public void onSuccess(String requestUrl) {

            }
        });
    }

    /**
     * 开始服务
     */
    public void startInfo(QuestionListBean.QuestionModel item) {
        // The start request carries only the question's id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", item.getId());
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        // The chat opens only when the wrapper's code is 200. A 401 sends the user to login, and
        // any other code or an unparsed body shows the server message or a default text.
        HttpMoths.getIntance().startServerRequest(ConstantVersion3.QUestion_Start, map).subscribe(new BaseServer() {

            @Override
            public void onSuccess(String msg) {
                if (getActivity() == null) return;
                DataReturnModel<Object> obj = JSON.parseObject(msg, new TypeReference<DataReturnModel<Object>>() {
                });
                String errorMsg = "操作失败，请稍后再试";
                if (obj != null) {
                    if (obj.code == 200) {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        ToastUtils.showShort("操作成功");
                        Intent myintent = new Intent(getActivity(), TalkUserActivity.class);
                        myintent.putExtra("receiver", item.getUserUid());      // 接受者UID
                        myintent.putExtra("receiverName", item.getUserName());// 接受者名字，用于显示
                        myintent.putExtra("consultId", item.getConsultingId());
                        startActivity(myintent);
                    } else if (obj.code == 401) {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        ToastUtils.showShort(!TextUtils.isEmpty(obj.msg) ? obj.msg : errorMsg);
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        ToastUtils.showShort(!TextUtils.isEmpty(obj.msg) ? obj.msg : errorMsg);
                    }
                } else {
                    if (getProcessDialog() != null) {
                        getProcessDialog().dismiss();
                    }
                    ToastUtils.showShort("操作失败，请稍后再试");
                }
            }

            @Override
            public void onError() {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                ToastUtils.showShort("操作失败，请稍后再试");
            }

            @Override
            public void onFailed(String message) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                ToastUtils.showShort(TextUtils.isEmpty(message)?"操作失败，请稍后再试":  message);
            }

            @Override
            public void onResponse(String data, int code, String msg) {

            }
        });
    }

}
