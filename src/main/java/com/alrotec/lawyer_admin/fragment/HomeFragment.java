/*
 * Runs the lawyer-side home screen: it shows a banner carousel and order and question counters
 * fetched from the server, and finds the device's city with the AMap location client. Each feature
 * tile passes the same two gates before it opens its screen: the global token flag and the audit
 * status of the user record that getUserInfo loads on every visible resume. onCreateView binds the
 * views and builds the loading dialog before any request is started. getHomeAllInfo shows that
 * dialog and the request callbacks close it. getLocation, activate and deactivate share one
 * location client field, and a successful fix updates the city label, static address and saved
 * preferences.
 */
package com.alrotec.lawyer_admin.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrotec.lawyer_admin.GApp;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.CasEntrustedListActivity;
import com.alrotec.lawyer_admin.activity.CitySelectActivity;
import com.alrotec.lawyer_admin.activity.OrderListActivity;
import com.alrotec.lawyer_admin.activity.QuestionMyListActivity;
import com.alrotec.lawyer_admin.activity.SetQuestionActivity;
import com.alrotec.lawyer_admin.activity.SettingAuditActivity;
import com.alrotec.lawyer_admin.activity.SystemSendListActivity;
import com.alrotec.lawyer_admin.activity.login.LoginActivity;
import com.alrotec.lawyer_admin.bean.HomeInfoModel;
import com.alrotec.lawyer_admin.bean.LawyerBean;
import com.alrotec.lawyer_admin.network.BaseServer;
import com.alrotec.lawyer_admin.network.HttpMoths;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;
import com.alrotec.lawyer_admin.utils.DataReturnModel;
import com.alrotec.lawyer_admin.utils.GlobalVariable;
import com.alrotec.lawyer_admin.utils.SpUtil;
import com.alrotec.lawyer_admin.utils.StatusBarUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.RoundLinesIndicator;

import java.util.List;

/**
 * Implements both LocationSource and AMapLocationListener, so the same object receives fixes from
 * its own client and can forward them to a map that activates it as its location source.
 */
public class HomeFragment extends Fragment implements LocationSource, AMapLocationListener {

    /**
     * Filled by getHomeInfo with a new ImageAdapter each time the banner request succeeds.
     */
    @BindView(R.id.activity_banner)
    Banner activity_banner;

    /**
     * The order status row; updateView sets its text and dot, and tapping it opens the question
     * setup screen for an audited user.
     */
    @BindView(R.id.layout_order_status)
    RelativeLayout layout_order_status;
    @BindView(R.id.iv_circle)
    View iv_circle;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;

    /**
     * Shows the city from the latest fix, the city picked in CitySelectActivity, or the failure
     * text from onLocationChanged.
     */
    @BindView(R.id.tv_location)
    TextView tv_location;

    /**
     * These three counters come from the order part of the statistics response in getHomeAllInfo.
     */
    @BindView(R.id.tv_quick)
    TextView tv_quick;
    @BindView(R.id.tv_quick_3)
    TextView tv_quick_3;
    @BindView(R.id.tv_quick_4)
    TextView tv_quick_4;

    /**
     * These two counters come from the collect part of the same statistics response.
     */
    @BindView(R.id.tv_new_today)
    TextView tv_new_today;
    @BindView(R.id.tv_subscriptiony)
    TextView tv_subscriptiony;

    /**
     * Request code for the city picker; onActivityResult only acts when this code arrives together
     * with result code 109.
     */
    public static final int REQUEST_PLACE = 101;

    /**
     * Pull-to-refresh reloads both banners and statistics; load-more is switched off in
     * onCreateView.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Null until getLocation or activate builds a client, and set back to null by deactivate, so a
     * null value means the next start builds a fresh client.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Replaced with a new options object each time a client is built; it is not reapplied to a
     * reused client.
     */
    public AMapLocationClientOption aMapLocationClientOption = null;

    /**
     * Written only from a successful fix and then saved as strings in preferences.
     */
    private double addressLongitude;   //定位成功的经度
    private double addressLatitude;  //定位成功的纬度
    /**
     * Built lazily on the first showAuditDialog call and reused afterwards; onDestroy dismisses it
     * but keeps the reference.
     */
    MaterialDialog materialDialogAudit;
    /**
     * The map layer's listener while this fragment is its location source, else null.
     */
    OnLocationChangedListener mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before every use of the annotated view fields below, including the
        // refresh layout setup.
        ButterKnife.bind(this, rootView);
        StatusBarUtil.setPaddingSmart2(getContext(), rootView.findViewById(R.id.layout));

        // The loading dialog has to exist before onResume calls getHomeAllInfo, and onResume runs
        // after onCreateView, so the dialog is ready by then.
        setProcessDialog();

        smartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        // A refresh starts two requests, and each of their callbacks ends the refresh when the
        // layout is still Refreshing, so the first request to finish stops the spinner.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getHomeInfo();
                getHomeAllInfo();
            }
        });
        // The listener is empty because load-more is disabled on the next lines; the Loading
        // branches in the request callbacks therefore only matter if load-more is enabled.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);


        // Banners load once here, while statistics and user info load in onResume, which follows
        // this call; location first passes through the permission check.
        getHomeInfo();
        location();
        return rootView;
    }

    /**
     * Tracks whether the host has hidden this fragment, so that onResume skips its requests while
     * the fragment sits hidden in a show/hide container.
     */
    boolean isHidden = false;
    /**
     * Lets the host set the flag directly, for example before this fragment's first
     * onHiddenChanged call.
     */
    public void setHidden(boolean hidden) {
        isHidden=hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only onResume fetches; becoming visible through onHiddenChanged alone sets the flag but
        // starts no request.
        if(!isHidden) {
            getHomeAllInfo();
            getUserInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden=hidden;
    }

    /**
     * Stays null until getUserInfo succeeds; while it is null, a logged-in tap on any gated tile
     * matches no branch and does nothing.
     */
    LawyerBean userInfo;
    int roleId = 0;

    /**
     * Every case except the city picker applies the same gate: no valid token shows a login prompt
     * and opens LoginActivity; audit status 2 opens the tile's screen; 0 or 3 shows the audit
     * dialog; 1 shows a pending toast. For example, a user with status 3 who taps the exclusive
     * consulting tile sees the audit dialog instead of OrderListActivity.
     */
    @OnClick({R.id.iv_circle, R.id.layout_order_status, R.id.tv_order_status, R.id.tv_location,
            R.id.tv_system_send, R.id.tv_system_send2, R.id.tv_system_send3, R.id.tv4,
            R.id.tv_new_today,R.id.tv3,R.id.tv33, R.id.iv1,
            R.id.layout_case_entrusted, R.id.layout_exclusive_consulting, R.id.tv_subscriptiony})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_circle:
            case R.id.layout_order_status:
            case R.id.tv_order_status:
                // TOKEN_VALID is the global flag that getUserInfo sets or clears from the
                // user-info response.
                if (!GlobalVariable.TOKEN_VALID) {
                    ToastUtils.showShort("请先登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }

                if (userInfo != null && userInfo.getAuditStatus() == 2) {
                    Intent intent = new Intent(getActivity(), SetQuestionActivity.class);
                    // The whole user record goes to SetQuestionActivity under the key "data".
                    intent.putExtra("data", userInfo);
                    startActivity(intent);
                } else if (userInfo != null && (userInfo.getAuditStatus() == 0 || userInfo.getAuditStatus() == 3)) {
                    showAuditDialog();
                } else if (userInfo != null && userInfo.getAuditStatus() == 1) {
                    Toast.makeText(getActivity(), "律师认证审核中，等待审核结束后进行操作", Toast.LENGTH_SHORT).show();
                }

                break;
            // Choosing a city needs no login; the picked city comes back through onActivityResult.
            case R.id.tv_location://选择位置
                Intent intent = new Intent(getContext(), CitySelectActivity.class);
                startActivityForResult(intent, REQUEST_PLACE);
                break;
            case R.id.layout_case_entrusted://委托代办案件
                if (!GlobalVariable.TOKEN_VALID) {
                    ToastUtils.showShort("请先登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                if (userInfo != null && userInfo.getAuditStatus() == 2) {
                    // Opens the list with no extra; the today-new tiles below open the same
                    // activity with isEntrusted set to false.
                    startActivity(new Intent(getActivity(), CasEntrustedListActivity.class));
                } else if (userInfo != null && (userInfo.getAuditStatus() == 0 || userInfo.getAuditStatus() == 3)) {
                    showAuditDialog();
                } else if (userInfo != null && userInfo.getAuditStatus() == 1) {
                    Toast.makeText(getActivity(), "律师认证审核中，等待审核结束后进行操作", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.layout_exclusive_consulting://专属委托咨询
                if (!GlobalVariable.TOKEN_VALID) {
                    ToastUtils.showShort("请先登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                if (userInfo != null && userInfo.getAuditStatus() == 2) {
                    Intent exclusiveIntent = new Intent(getActivity(), OrderListActivity.class);
                    // defaultIndex 1 asks OrderListActivity to open on its second tab rather than
                    // the first.
                    exclusiveIntent.putExtra("defaultIndex", 1);
                    startActivity(exclusiveIntent);
                } else if (userInfo != null && (userInfo.getAuditStatus() == 0 || userInfo.getAuditStatus() == 3)) {
                    showAuditDialog();
                } else if (userInfo != null && userInfo.getAuditStatus() == 1) {
                    Toast.makeText(getActivity(), "律师认证审核中，等待审核结束后进行操作", Toast.LENGTH_SHORT).show();
                }

                break;
            // These five views all open the case list with isEntrusted set to false.
            case R.id.tv_new_today:
            case R.id.tv_new_today1:
            case R.id.iv1:
            case R.id.tv3:
            case R.id.tv33:
                if (!GlobalVariable.TOKEN_VALID) {
                    ToastUtils.showShort("请先登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                if (userInfo != null && userInfo.getAuditStatus() == 2) {
                    Intent myOrderIntent = new Intent(getActivity(), CasEntrustedListActivity.class);
                    myOrderIntent.putExtra("isEntrusted", false);
                    startActivity(myOrderIntent);
                } else if (userInfo != null && (userInfo.getAuditStatus() == 0 || userInfo.getAuditStatus() == 3)) {
                    showAuditDialog();
                } else if (userInfo != null && userInfo.getAuditStatus() == 1) {
                    Toast.makeText(getActivity(), "律师认证审核中，等待审核结束后进行操作", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv4:
            case R.id.tv_subscriptiony:
                if (!GlobalVariable.TOKEN_VALID) {
                    ToastUtils.showShort("请先登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                if (userInfo != null && userInfo.getAuditStatus() == 2) {
                    Intent subscriptionIntent = new Intent(getActivity(), QuestionMyListActivity.class);
                    startActivity(subscriptionIntent);
                } else if (userInfo != null && (userInfo.getAuditStatus() == 0 || userInfo.getAuditStatus() == 3)) {
                    showAuditDialog();
                } else if (userInfo != null && userInfo.getAuditStatus() == 1) {
                    Toast.makeText(getActivity(), "律师认证审核中，等待审核结束后进行操作", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_system_send:
                if (!GlobalVariable.TOKEN_VALID) {
                    ToastUtils.showShort("请先登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                if (userInfo != null && userInfo.getAuditStatus() == 2) {
                    Intent sendIntent = new Intent(getActivity(), SystemSendListActivity.class);
                    // The three system-send tiles differ only in extras: this one sends status 3,
                    // type "2" and isSystem true; the next sends status 3 and type "2,3"; the
                    // third sends status 4 and type "2,3".
                    sendIntent.putExtra("status", 3);
                    sendIntent.putExtra("type", "2");
                    sendIntent.putExtra("isSystem", true);
                    startActivity(sendIntent);
                } else if (userInfo != null && (userInfo.getAuditStatus() == 0 || userInfo.getAuditStatus() == 3)) {
                    showAuditDialog();
                } else if (userInfo != null && userInfo.getAuditStatus() == 1) {
                    Toast.makeText(getActivity(), "律师认证审核中，等待审核结束后进行操作", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_system_send2:
                if (!GlobalVariable.TOKEN_VALID) {
                    ToastUtils.showShort("请先登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                if (userInfo != null && userInfo.getAuditStatus() == 2) {
                    Intent sendIntent = new Intent(getActivity(), SystemSendListActivity.class);
                    sendIntent.putExtra("status", 3);
                    sendIntent.putExtra("type", "2,3");
                    startActivity(sendIntent);
                } else if (userInfo != null && (userInfo.getAuditStatus() == 0 || userInfo.getAuditStatus() == 3)) {
                    showAuditDialog();
                } else if (userInfo != null && userInfo.getAuditStatus() == 1) {
                    Toast.makeText(getActivity(), "律师认证审核中，等待审核结束后进行操作", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tv_system_send3:
                if (!GlobalVariable.TOKEN_VALID) {
                    ToastUtils.showShort("请先登录");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                if (userInfo != null && userInfo.getAuditStatus() == 2) {
                    Intent sendIntent = new Intent(getActivity(), SystemSendListActivity.class);
                    sendIntent.putExtra("status", 4);
                    sendIntent.putExtra("type", "2,3");
                    startActivity(sendIntent);
                } else if (userInfo != null && (userInfo.getAuditStatus() == 0 || userInfo.getAuditStatus() == 3)) {
                    showAuditDialog();
                } else if (userInfo != null && userInfo.getAuditStatus() == 1) {
                    Toast.makeText(getActivity(), "律师认证审核中，等待审核结束后进行操作", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    //获取首页-banner list
    public void getHomeInfo() {

        // Fetches the banner list. The response is parsed into a DataReturnModel whose data is a
        // list of image URL strings. Code 200 fills the banner, and any other code shows the
        // server message, where 401 also opens LoginActivity without clearing the stored token.
        HttpMoths.getIntance().startServerRequests("/law-client/common/lawyer/banner/list")
                .subscribe(new BaseServer() {
                    @Override
                    public void onSuccess(String response) {
                        // A fragment that has left its activity by now has no screen to show the answer on.
                        if (getActivity() == null) return;
                        // The anonymous TypeReference subclass keeps the generic type at runtime,
                        // so fastjson builds a List<String> in data instead of a raw JSON array.
                        DataReturnModel<List<String>> dataReturnModel = JSON.parseObject(response, new TypeReference<DataReturnModel<List<String>>>() {
                        });
                        if (dataReturnModel != null) {
                            if (dataReturnModel.code == 200) {
                                List<String> banners = dataReturnModel.data;
                                // A null list leaves any previously set adapter and banners in
                                // place.
                                if (banners != null) {
                                    //图片轮播Banner
                                    activity_banner.setAdapter(new ImageAdapter(banners))
                                            .setIndicator(new RoundLinesIndicator(getActivity()));
                                }
                            } else {
                                ToastUtils.showShort(dataReturnModel.msg);
                                if (dataReturnModel.code == 401) {
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        // Every non-success callback ends any refresh in progress, so a failed
                        // banner request does not leave the spinner running.
                        if (smartRefreshLayout.getState() == RefreshState.Loading) {
                            smartRefreshLayout.finishLoadMore();
                        } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (smartRefreshLayout.getState() == RefreshState.Loading) {
                            smartRefreshLayout.finishLoadMore();
                        } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                            smartRefreshLayout.finishRefresh();
                        }
                        // onError ends the refresh silently, while onFailed also shows the failure
                        // message.
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onResponse(String response, int status, String message) {
                        // onResponse ends the refresh as well, so the spinner also stops on paths
                        // that reach neither onError nor onFailed.
                        if (smartRefreshLayout.getState() == RefreshState.Loading) {
                            smartRefreshLayout.finishLoadMore();
                        } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * An inner, non-static class so that onBindView can call the fragment's getActivity for Glide.
     */
    public class ImageAdapter extends BannerAdapter<String, ImageAdapter.ViewHolder> {

        public ImageAdapter(List<String> data) {
            //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
            super(data);
        }

        //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
        @Override
        public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Each page is a bare ImageView created in code; no layout file is inflated.
            ImageView imageView = new ImageView(parent.getContext());
            //注意，必须设置为match_parent，这个是viewpager2强制要求的
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // CENTER_CROP fills the page and trims whatever overflows, so images of any aspect
            // ratio leave no empty bars.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new ViewHolder(imageView);
        }

        @Override
        public void onBindView(ViewHolder holder, String data, int position, int size) {
            // Glide loads each URL string into the holder's view, and the request is tied to the
            // host activity through with(getActivity()).
            Glide.with(getActivity())
                    .load(data)
                    .into(holder.imageView);
        }

        /**
         * Holds the ImageView so onBindView can reach it without a view lookup.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public ViewHolder(@NonNull ImageView itemView) {
                super(itemView);
                this.imageView = itemView;
            }
        }
    }

    //获取首页统计数据
    public void getHomeAllInfo() {
        // Shows the loading dialog before the request. onSuccess does not close it; onError,
        // onFailed and onResponse do, and getUserInfo's onSuccess and onFailed also dismiss the
        // same dialog if it is still up.
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        HttpMoths.getIntance().startServerRequests("/law-client/lawyer/statistics")
                .subscribe(new BaseServer() {
                    @Override
                    public void onSuccess(String response) {
                        if (getActivity() == null) return;
                        // Parses the statistics response into a DataReturnModel whose data holds
                        // an order part and a collect part.
                        DataReturnModel<HomeInfoModel> dataReturnModel = JSON.parseObject(response, new TypeReference<DataReturnModel<HomeInfoModel>>() {
                        });
                        if (dataReturnModel != null) {
                            if (dataReturnModel.code == 200) {
                                HomeInfoModel homeInfoModel = dataReturnModel.data;
                                if (homeInfoModel != null) {
                                    // Each part is null-checked separately, so a response that
                                    // lacks one part leaves that part's counters showing their old
                                    // values.
                                    if (homeInfoModel.getOrder() != null) {
                                        tv_quick.setText(homeInfoModel.getOrder().getQuick());
                                        tv_quick_3.setText(homeInfoModel.getOrder().getOnline());
                                        tv_quick_4.setText(homeInfoModel.getOrder().getService());
                                    }
                                    if (homeInfoModel.getCollect() != null) {
                                        tv_new_today.setText(homeInfoModel.getCollect().getAsk());//今日新增
                                        tv_subscriptiony.setText(homeInfoModel.getCollect().getAnswerCount());
                                    }
                                }
                            } else {
                                // Non-200 codes show the server message, and 401 also opens
                                // LoginActivity, as in getHomeInfo.
                                ToastUtils.showShort(dataReturnModel.msg);
                                if (dataReturnModel.code == 401) {
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                }
                            }

                        }
                    }

                    @Override
                    public void onError() {
                        if (smartRefreshLayout.getState() == RefreshState.Loading) {
                            smartRefreshLayout.finishLoadMore();
                        } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                            smartRefreshLayout.finishRefresh();
                        }
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        // onError shows a fixed data-error message, while onFailed shows the
                        // message passed to it.
                        ToastUtils.showShort("数据异常");
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (smartRefreshLayout.getState() == RefreshState.Loading) {
                            smartRefreshLayout.finishLoadMore();
                        } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                            smartRefreshLayout.finishRefresh();
                        }
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onResponse(String response, int status, String message) {
                        if (smartRefreshLayout.getState() == RefreshState.Loading) {
                            smartRefreshLayout.finishLoadMore();
                        } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                            smartRefreshLayout.finishRefresh();
                        }
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                    }
                });
    }

    /**
     * Built in onCreateView and set to null in onDestroy; every user of it checks for null first.
     */
    public MaterialDialog processDialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and then the field is cleared, so request callbacks that arrive
        // after destruction skip their dismiss through the null checks.
        if (getProcessDialog() != null) {
            if (getProcessDialog().isShowing()) {
                getProcessDialog().dismiss();
            }
            setProcessDialog(null);
        }
        if (materialDialogAudit != null && materialDialogAudit.isShowing()) {
            materialDialogAudit.dismiss();
        }
        // The location client is stopped and destroyed with the fragment, so it no longer holds
        // the fragment as its listener.
        deactivate();
    }


    /**
     * Builds the loading dialog for this fragment's activity; it is called from onCreateView, when
     * getActivity is not null.
     */
    protected void setProcessDialog() {
        processDialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_loading, false)
                .canceledOnTouchOutside(false).build();

        // A transparent window background leaves only the custom loading layout visible.
        processDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable and not closed by outside touches, so only code can close the dialog.
        processDialog.setCancelable(false);
        processDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the first back-key event, with a repeat count of 0;
                // repeat events return false and fall through to the non-cancelable dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The overload with a parameter lets onDestroy clear the field by passing null.
     */
    public void setProcessDialog(MaterialDialog processDialog) {
        this.processDialog = processDialog;
    }

    public MaterialDialog getProcessDialog() {
        return processDialog;
    }

    //选择城市后调用
    @Override
    public void onActivityResult(int requestCode, int resultCode,

                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the picker's request code with result code 109 and an intent present; any
        // other result, such as a cancelled pick, leaves the city unchanged.
        if (requestCode == REQUEST_PLACE && resultCode == 109 && data != null) {
            // The static address is also overwritten by each successful fix, so whichever of the
            // two arrives last wins.
            ConstantVersion3.ADDRESS = data.getStringExtra("ADDRESS");
            tv_location.setText(ConstantVersion3.ADDRESS);//城市更新

            // Both lists reload for the new city; with no refresh running, their refresh-finish
            // branches have nothing to stop.
            getHomeInfo();
            getHomeAllInfo();
        }
    }

    /**
     * On API 23 and above, both fine and coarse location must already be granted before locating
     * starts. A grant clears the saved refusal flag. If the flag is set, only a toast is shown;
     * otherwise permissions are requested with code 5. Below API 23, location permissions are
     * granted at install, so locating starts at once.
     */
    public void location() {
        // 定位需要权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)) {
                SpUtil.putBoolean(getActivity(), "location_refused", false);
                getLocation();
            } else {
                // The refusal flag lives in preferences, so after one denial later launches show
                // the toast instead of the system prompt until the permission is granted some
                // other way.
                if (SpUtil.getBoolean(getActivity(), "location_refused", false)) {
                    ToastUtils.showShort("您拒绝了地理位置授权，无法获取当前位置展示，您可手动修改权限!");
                } else {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 5);
                }
            }
        } else {
            getLocation();
        }
    }

    /**
     * Runs the same permission checks as location but starts no fix; it returns true when both
     * permissions are granted, and always returns true below API 23.
     */
    public boolean locationClick() {

        boolean isGetFine = true;
        // 定位需要权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)) {
                SpUtil.putBoolean(getActivity(), "location_refused", false);
            } else {
                isGetFine = false;
                if (SpUtil.getBoolean(getActivity(), "location_refused", false)) {
                    ToastUtils.showShort("您拒绝了地理位置授权，无法获取当前位置展示，您可手动修改权限!");
                } else {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 5);
                }
            }
        }
        return isGetFine;
    }


    /**
     * Handles only request 5 and looks only at grantResults[0], the fine-location result because
     * it was requested first. Fine granted with coarse denied still starts locating; an empty
     * result array counts as a denial and sets the refusal flag.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 5:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SpUtil.putBoolean(getActivity(), "location_refused", false);
                    getLocation();
                } else {
                    SpUtil.putBoolean(getActivity(), "location_refused", true);
                    //无权限的处理
                    Toast.makeText(getActivity(), "您拒绝了地理位置授权，位置无法展示！请手动修改权限！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //获取位置
    public void getLocation() {
        // An existing client is restarted with the options it already has; a client built by
        // activate keeps activate's options, which set neither need-address nor the timeout.
        if (mLocationClient != null) {
            mLocationClient.startLocation();//启动定位
        } else {
            //初始化定位
            mLocationClient = new AMapLocationClient(getActivity());
            // This object becomes the client's listener, so every fix goes to onLocationChanged.
            mLocationClient.setLocationListener(this);
            //初始化AMapLocationClientOption对象
            aMapLocationClientOption = new AMapLocationClientOption();
            // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Address data is required because onLocationChanged reads the city, city code and AOI
            // name from the fix.
            aMapLocationClientOption.setNeedAddress(true);
            // Marks the request with the SignIn location purpose, which the client uses to tune
            // how it obtains the fix.
            aMapLocationClientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn); //设置定位场景
            //连续定位最小间隔
            aMapLocationClientOption.setInterval(60000);
            //网络连接超时间隔
            aMapLocationClientOption.setHttpTimeOut(80000);

            //该方法默认为false
            aMapLocationClientOption.setOnceLocation(true);
            //该方法默认为false，即使onceLocation为true，也会实时联网定位。
            aMapLocationClientOption.setOnceLocationLatest(true);//获取最近3s内精度最高的一次定位结果

            //该方法默认为true
            aMapLocationClientOption.setLocationCacheEnable(false);
            // Options are applied before startLocation, so they take effect for this first start.
            mLocationClient.setLocationOption(aMapLocationClientOption);
            //启动定位
            mLocationClient.startLocation();
        }
    }

    //获取当前的位置信息
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        // Error code 0 is success, and the fix also goes to an active map's listener. Code 12 also
        // stops the client. All other codes only log and show the failure text, leaving the stored
        // location from earlier fixes unchanged.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调
                addressLatitude = aMapLocation.getLatitude(); //获取纬度
                addressLongitude = aMapLocation.getLongitude();
                // Log.e is used for this success log; the city name becomes the message.
                Log.e("json 定位成功", aMapLocation.getCity());
                ConstantVersion3.ADDRESS = aMapLocation.getCity();
                tv_location.setText(aMapLocation.getCity());
                // Writes go through the application context, so they do not depend on getActivity
                // being non-null. The same AOI name is stored under both searchAddressName and
                // addressName.
                SpUtil.putString(GApp.getAppContext(), "searchAddressName", aMapLocation.getAoiName());
                SpUtil.putString(GApp.getAppContext(), "city", aMapLocation.getCity());
                // Coordinates are saved as strings by concatenation; for example, a latitude of
                // 31.23 is stored as "31.23".
                SpUtil.putString(GApp.getAppContext(), "latitude", addressLatitude + "");
                SpUtil.putString(GApp.getAppContext(), "longitude", addressLongitude + "");
                SpUtil.putString(GApp.getAppContext(), "addressName", aMapLocation.getAoiName());
                SpUtil.putString(GApp.getAppContext(), "city_code", aMapLocation.getCityCode());
                // mListener is non-null only between activate and deactivate, so outside that
                // window the fix updates only this screen and the preferences.
                if (mListener != null) {
                    mListener.onLocationChanged(aMapLocation);
                }
            } else if (aMapLocation.getErrorCode() == 12) {
                mLocationClient.stopLocation();
                tv_location.setText("定位失败");
            } else {
                // The log message joins the error code and its text; for example, code 4 with some
                // text becomes "4" followed by that text.
                Log.e("errorlocation", aMapLocation.getErrorCode() + aMapLocation.getErrorInfo());
                tv_location.setText("定位失败");
            }
        }
    }

    /**
     * Map location source entry point. The map's listener is kept for the fixes that follow. A
     * client is built only when none exists, so a client already created by getLocation is neither
     * reconfigured nor restarted here.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is stored even when a client already exists, so fixes from a client that
        // getLocation started also reach the map.
        mListener = onLocationChangedListener;
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getActivity());
            aMapLocationClientOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(this);
            // Sets only high accuracy and once-location; the client starts right after its options
            // are applied.
            aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置为单次定位
            aMapLocationClientOption.setOnceLocation(true);
            //设置定位参数
            mLocationClient.setLocationOption(aMapLocationClientOption);
            mLocationClient.startLocation();//启动定位
        }
    }

    @Override
    public void deactivate() {
        // Drops the map's listener, stops and destroys the client and clears the field. The next
        // getLocation or activate then builds a new client with its own options.
        mListener = null;
        // The null check covers a deactivate from onDestroy when no client was ever built, such as
        // after a denied permission.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * Loads the logged-in user's record. Code 200 with data sets the token flag, clears
     * USER_TALK_VALID, saves the user and selected fields, redraws the order status and shows the
     * audit dialog for status 0 or 3. Code 200 without data, or an unparsable response, clears the
     * token flag. Any other code shows the server message, and 401 also clears the saved user and
     * token and opens LoginActivity.
     */
    public void getUserInfo() {
        HttpMoths.getIntance().startServerRequests(ConstantVersion3.USER_LOGIN_INFO_URL)
                .subscribe(new BaseServer() {
                    @Override
                    public void onSuccess(String response) {
                        if (getActivity() == null) return;
                        DataReturnModel<LawyerBean> dataReturnModel = JSON.parseObject(response, new TypeReference<DataReturnModel<LawyerBean>>() {
                        });

                        if (dataReturnModel != null) {
                            if (dataReturnModel.code == 200) {
                                // userInfo is replaced only here, which is what the click gates
                                // and updateView read.
                                userInfo = dataReturnModel.data;
                                if (userInfo != null) {
                                    GlobalVariable.TOKEN_VALID = true;

                                    GlobalVariable.USER_TALK_VALID = false;

                                    Log.i("ssssssssssss", GlobalVariable.TOKEN_VALID + "");
                                    // The full record is saved through SpUtil.saveUser, and single
                                    // fields are also stored under their own keys for quick
                                    // lookup.
                                    SpUtil.saveUser(getActivity(), userInfo);

                                    //缓存部分用户信息
                                    SpUtil.putString(getActivity(), "user_id", userInfo.getId());
                                    SpUtil.putString(getActivity(), "user_uid", userInfo.getUid());
                                    SpUtil.putInt(getActivity(), "user_Audit", userInfo.getAuditStatus()); //0 未审核 1 审核中 2 已审核 3 未通过
                                    SpUtil.putString(getActivity(), "user_name", userInfo.getRealName());
                                    SpUtil.putString(getActivity(), "user_nickname", userInfo.getNickName());
                                    SpUtil.putString(getActivity(), "user_logo", userInfo.getHeadPic());

                                    SpUtil.putString(getActivity(), "user_nickname", userInfo.getNickName());
                                    SpUtil.putString(getActivity(), "user_tel", userInfo.getTel());
                                    updateView();

                                    // This runs on every visible onResume, so an unaudited or
                                    // rejected user sees the audit dialog each time the screen
                                    // returns; showAuditDialog does not stack copies.
                                    if (userInfo != null && (userInfo.getAuditStatus() == 0 || userInfo.getAuditStatus() == 3)) {
                                        showAuditDialog();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), "登录失败，请重试！", Toast.LENGTH_LONG).show();
                                    GlobalVariable.TOKEN_VALID = false;
                                }
                            } else {
                                // Falls back to the generic failure text when the server message
                                // is empty or null.
                                String defaultMessage = (!TextUtils.isEmpty(dataReturnModel.msg)) ? dataReturnModel.msg : "登录失败，请重试！";
                                Toast.makeText(getActivity(), defaultMessage, Toast.LENGTH_SHORT).show();
                                if (dataReturnModel.code == 401) {
                                    GlobalVariable.TOKEN_VALID = false;
                                    SpUtil.clearveUser(getActivity());
                                    // The saved token is set to an empty string, and the in-memory
                                    // flag is cleared before LoginActivity opens.
                                    SpUtil.putString(getActivity(), "user_token", "");
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                }
                            }
                        } else {
                            GlobalVariable.TOKEN_VALID = false;
                            Toast.makeText(getActivity(), "登录失败，请重试！", Toast.LENGTH_SHORT).show();
                        }

                        // getUserInfo never shows the loading dialog itself, but this dismisses
                        // the one that getHomeAllInfo may have shown, since onResume starts both
                        // requests.
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                    }

                    @Override
                    public void onError() {
                        // onError returns early once the fragment has left its activity and only
                        // then closes the dialog, shows the failure toast and clears the token
                        // flag; onFailed only closes the dialog.
                        if (getActivity() == null) return;
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        Toast.makeText(getActivity(), "登录失败，请重试！", Toast.LENGTH_SHORT).show();
                        GlobalVariable.TOKEN_VALID = false;
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response, int status, String message) {

                    }
                });
    }

    /**
     * Builds the audit prompt once and reuses it. The close icon only dismisses it, while confirm
     * dismisses it and opens SettingAuditActivity. It is shown only when not already showing, so a
     * tap on a gated tile while the prompt is up does not open a second copy.
     */
    public void showAuditDialog() {
        if (materialDialogAudit == null) {
            materialDialogAudit = new MaterialDialog.Builder(getActivity())
                    .canceledOnTouchOutside(false)
                    .customView(R.layout.dialog_audit, false)
                    .build();
            // The transparent background leaves only the custom dialog_audit layout visible.
            materialDialogAudit.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            // Both views come from the custom layout passed to the builder, so the layout must
            // contain iv_del and tv_confirm.
            ImageView iv_del = materialDialogAudit.getView().findViewById(R.id.iv_del);
            TextView tv_confirm = materialDialogAudit.getView().findViewById(R.id.tv_confirm);

            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    materialDialogAudit.dismiss();
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    materialDialogAudit.dismiss();
                    startActivity(new Intent(getActivity(), SettingAuditActivity.class));

                }
            });
        }
        if (materialDialogAudit != null) {
            // The isShowing check keeps repeated calls from onResume and from clicks from calling
            // show twice.
            if (!materialDialogAudit.isShowing()) {
                materialDialogAudit.show();
            }
        }
    }

    //更新接单状态显示
    public void updateView() {
        //接单状态：0 / 1
        if (userInfo != null && userInfo.getIsOrder() == 1) {
            tv_order_status.setText("接单中");
            tv_order_status.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
            iv_circle.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_00df04_circle));
        } else {
            tv_order_status.setText("未开启");
            tv_order_status.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
            iv_circle.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_999999_circle));
        }
    }
}
