/*
 * Hosts the app's three bottom tabs and keeps the signed-in session and a long-lived push
 * connection alive. onCreate puts the home, info-center and personal-center fragments into a
 * FragmentTabAdapter, whose tab-change callback restyles the tab icons and labels. Clicks and the
 * goTo methods switch pages while curentPage and lastPage track the current and previous page.
 * Each onResume refreshes user info when the token is flagged valid, then connects for push if no
 * binding is confirmed. Connection callbacks bind the stored uid and set the shared GlobalVariable
 * flags that decide whether to connect again.
 */
package com.alrotec.lawyer_admin.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.farsunset.cim.sdk.android.CIMEventListener;
import com.farsunset.cim.sdk.android.CIMListenerManager;
import com.farsunset.cim.sdk.android.CIMPushManager;
import com.farsunset.cim.sdk.android.model.Message;
import com.farsunset.cim.sdk.android.model.ReplyBody;
import com.farsunset.cim.sdk.android.model.SentBody;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.alrotec.lawyer_admin.BuildConfig;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.login.LoginActivity;
import com.alrotec.lawyer_admin.base.BaseActivity;
import com.alrotec.lawyer_admin.bean.LawyerBean;
import com.alrotec.lawyer_admin.bean.UserInfoBean;
import com.alrotec.lawyer_admin.event.HomeUserEvent;
import com.alrotec.lawyer_admin.fragment.FragmentTabAdapter;
import com.alrotec.lawyer_admin.fragment.HomeFragment;
import com.alrotec.lawyer_admin.fragment.InfoCenterFragment;
import com.alrotec.lawyer_admin.fragment.PersonalCenterFragment;
import com.alrotec.lawyer_admin.network.BaseServer;
import com.alrotec.lawyer_admin.network.HttpMoths;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;
import com.alrotec.lawyer_admin.utils.DataReturnModel;
import com.alrotec.lawyer_admin.utils.GlobalVariable;
import com.alrotec.lawyer_admin.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements CIMEventListener {

    @BindView(R.id.iv_tab_one)
    ImageView ivTabOne;
    @BindView(R.id.tv_tab_one)
    TextView tvTabOne;
    InfoCenterFragment infoCenterFragment;
    PersonalCenterFragment personalCenterFragment;
    HomeFragment homeFragment;
    /**
     * Indexes of the page shown now and the one shown before it; every switch copies curentPage
     * into lastPage first so goToBackFragment has somewhere to return.
     */
    int curentPage = 0;
    int lastPage = 0;
    @BindView(R.id.iv_tab_two)
    ImageView ivTabTwo;
    @BindView(R.id.tv_tab_two)
    TextView tvTabTwo;
    @BindView(R.id.iv_tab_three)
    ImageView ivTabThree;
    @BindView(R.id.tv_tab_three)
    TextView tvTabThree;
    @BindView(R.id.ll_tab_three)
    LinearLayout ll_tab_three;
    int roleId = 0;
    FragmentTabAdapter tabAdapter;
    /**
     * The list order fixes the page indexes used by the click handler and tab listener: 0 home, 1
     * info center, 2 personal center.
     */
    private ArrayList<Fragment> fragments;
    @BindView(R.id.tv_info_num)
    TextView tvNum;

    LawyerBean userInfo ;
    UserInfoBean userInfoBean ;

    MaterialDialog  materialDialogAudit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        infoCenterFragment = new InfoCenterFragment();
        personalCenterFragment = new PersonalCenterFragment();
        homeFragment = new HomeFragment();

        //创建几个 fragment  并放入数组里
        fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(infoCenterFragment);
        fragments.add(personalCenterFragment);
        //创建当前 FragmentTabAdapter 可以处理不同的fragment  可以更加灵活使用
        tabAdapter = new FragmentTabAdapter(this, fragments, R.id.fl_layout);
        // Must run after the adapter is created, since it registers on it; that listener is what
        // updates the tab styling on each switch.
        initListener();

        // The isRegistered guard keeps EventBus from throwing on a second registration of the same
        // subscriber; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the activity, so isFirst limits the push listener
        // registration to once per instance; onDestroy removes it.
        if(isFirst){
            isFirst = false;
            //注册CIM长连接状态监听
            CIMListenerManager.registerMessageListener(this);
        }
        // TOKEN_VALID is a process-wide flag; when it is false the user info request is skipped
        // entirely.
        if(GlobalVariable.TOKEN_VALID){
            getUserInfo();
        }
        startLoginMess();
    }
    boolean isFirst = true;
    /**
     * Connects for push only when no binding is confirmed, a token is valid and a uid is stored;
     * otherwise it does nothing. The flow continues in onConnectFinished, which binds the uid, and
     * onReplyReceived, which sets USER_TALK_VALID so later calls return early.
     */
    public void startLoginMess(){
        //当前用户已经登陆
        if(!GlobalVariable.USER_TALK_VALID){
            if(GlobalVariable.TOKEN_VALID && !TextUtils.isEmpty(SpUtil.getString(this,"user_uid"))){
                Log.e("talk","建立连接203.0.113.10----"+BuildConfig.CIM_SERVER_PORT);
                CIMPushManager.connect(this,"203.0.113.10",BuildConfig.CIM_SERVER_PORT);
            }
        }
    }
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        CIMListenerManager.removeMessageListener(this);
    }
    @Override
    public void onMessageReceived(Message message) {
        Log.e("talk", "onMessageReceived---" + message.toString());
    }

    @Override
    public void onReplyReceived(ReplyBody replyBody) {
        // Only a reply keyed client_bind marks the binding as done; any other reply leaves the
        // flag unchanged.
        if (replyBody.getKey().equals("client_bind")) {
            GlobalVariable.USER_TALK_VALID = true;
            Log.e("talk", "用户id绑定成功，可以接收消息");
        }
    }

    @Override
    public void onSendFinished(SentBody sentBody) {
        Log.e("talk", "onSendFinished");
    }

    @Override
    public void onNetworkChanged(NetworkInfo networkInfo) {
        Log.e("talk", "onNetworkChanged");
    }

    @Override
    public void onConnectFinished(boolean isOnConnected) {
        Log.e("talk", "连接成功" + " 绑定用户id  " + SpUtil.getString(HomeActivity.this,"user_uid"));
        // Binds the uid stored under user_uid to the connection; the server's confirmation arrives
        // later through onReplyReceived.
        CIMPushManager.bind( HomeActivity.this,SpUtil.getString(HomeActivity.this,"user_uid"));
    }

    @Override
    public void onConnectionClosed() {
        Log.e("talk", "连接关闭");
    }

    @Override
    public void onConnectFailed() {
        // Clearing the flag and calling startLoginMess again makes a failed connect retry straight
        // away, as long as the token and uid are still present.
        GlobalVariable.USER_TALK_VALID = false;
        Log.e("talk", "连接失败! 请检查Host和Port是否正确!");
        startLoginMess();
    }

    @Override
    public int getEventDispatchOrder() {
        return 0;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshData(HomeUserEvent event) {
    }

    @OnClick({R.id.ll_tab_one, R.id.ll_tab_three, R.id.ll_tab_two})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tab_one:
                // Tapping the tab that is already shown does nothing and leaves lastPage
                // untouched.
                if (curentPage == 0) {
                    break;
                }
                lastPage = curentPage;
                curentPage = 0;
                homeFragment.setHidden(false);
                tabAdapter.setCurrentFragment(0);
                break;
            case R.id.ll_tab_two:
                    // Without a valid token the second tab opens login and the page does not
                    // change.
                    if(!GlobalVariable.TOKEN_VALID){
                        startActivity(new Intent(HomeActivity.this,LoginActivity.class));
                        return;
                    }
                // The audit status is read from user_Audit with a default of 0. A value of 2 opens
                // the tab, 0 or 3 shows the audit prompt, 1 shows an under-review toast, and any
                // other value only logs. For example, a user with no stored status reads 0 and
                // gets the dialog.
                if (SpUtil.getInt(HomeActivity.this,"user_Audit",0) == 2){
                    if (curentPage == 1) {
                        break;
                    }
                    lastPage = curentPage;
                    curentPage = 1;
                    infoCenterFragment.setHidden(false);
                    tabAdapter.setCurrentFragment(1);

                }else if(SpUtil.getInt(HomeActivity.this,"user_Audit",0) == 0||SpUtil.getInt(HomeActivity.this,"user_Audit",0) == 3){
                    Log.e("userInfo ",(userInfo != null ? userInfo.getAuditStatus() : null)+"--");
                    showAuditDialog();
                }else if (SpUtil.getInt(HomeActivity.this,"user_Audit",0) == 1){
                    Log.e("userInfo ",(userInfo != null ? userInfo.getAuditStatus() : null)+"--");
                    Toast.makeText(HomeActivity.this, "律师认证审核中，等待审核结束后进行操作", Toast.LENGTH_SHORT).show();

                }else {
                    Log.e("userInfo ",(userInfo != null ? userInfo.getAuditStatus() : null)+"--");
                }
                break;
            case R.id.ll_tab_three:

                if (curentPage == 2) {
                    break;
                }
              lastPage = curentPage;
                curentPage = 2;

                personalCenterFragment.setHidden(false);
                tabAdapter.setCurrentFragment(2);
                break;


            default:
                break;
        }
    }

    /**
     * 去最后一次请求的fragment
     */
    public void goToBackFragment() {
        // Returns to lastPage without updating lastPage, so a second call stays on the same page
        // instead of toggling back. Before onCreate has built the adapter, the call does nothing.
        if (tabAdapter != null) {
            curentPage = lastPage;
            tabAdapter.setCurrentFragment(lastPage);

        }
    }

    /**
     * Switches to the given index and records the page being left, so goToBackFragment can return
     * to it.
     */
    public void goToTwoFragment(int curentPageA) {
        if (tabAdapter != null) {
            lastPage = curentPage;
            curentPage = curentPageA;
            tabAdapter.setCurrentFragment(curentPageA);

        }
    }

    public void goToTwoFragment(int curentPageA, int currentRole, boolean isClearDate) {
        if (tabAdapter != null) {
            lastPage = curentPage;
            curentPage = curentPageA;

            tabAdapter.setCurrentFragment(curentPageA);

        }
    }

    public void goToRealeaseFragment(boolean isClearData) {
        if (tabAdapter != null) {
            lastPage = curentPage;
            curentPage = 4;
            tabAdapter.setCurrentFragment(4);

        }

    }

    /**
     * 初始化 bottom tab 的监听 ，改变 当前tab 图标

     **/
    protected void initListener() {
        // All three labels and icons are first reset to the normal style, then only the one
        // matching checkId is highlighted; an id outside 0 to 2 leaves all three in the normal
        // style.
        tabAdapter.setOnTabChangeListener(new FragmentTabAdapter.OnTabChangeListener() {
            @Override
            public void OnTabChanged(int checkId) {
                // 将三个 tab 设置未选中状态

                tvTabOne.setTextColor(getResources().getColor(R.color.color_999999));
                tvTabTwo.setTextColor(getResources().getColor(R.color.color_999999));
                tvTabThree.setTextColor(getResources().getColor(R.color.color_999999));


                ivTabOne.setImageResource(R.mipmap.ic_tab_home_normal);
                ivTabTwo.setImageResource(R.mipmap.ic_tab_two_normal);
                ivTabThree.setImageResource(R.mipmap.ic_tab_person_normal);

                // 根据选中的id 更换图片

                switch (checkId) {
                    case 0:

                        tvTabOne.setTextColor(getResources().getColor(R.color.color_007eff));
                        ivTabOne.setImageResource(R.mipmap.ic_tab_home_selected);
                        break;

                    case 1:
                        tvTabTwo.setTextColor(getResources().getColor(R.color.color_007eff));
                        ivTabTwo.setImageResource(R.mipmap.ic_tab_two_select);

                        break;
                    case 2:

                        tvTabThree.setTextColor(getResources().getColor(R.color.color_007eff));
                        ivTabThree.setImageResource(R.mipmap.ic_tab_person_select);
                        break;

                    default:
                        break;
                }

            }
        });
    }
    /**
     * Registers the push receiver only when running in the app's main process, whose name equals
     * the package name. In any other process, or when the name cannot be found, nothing is
     * registered. Each callback only logs what it receives.
     */
    public void mobSdk(){
        String process = getProcessName(this);
        if (getPackageName().equals(process)) {
            MobPush.addPushReceiver(new MobPushReceiver() {
                @Override
                public void onCustomMessageReceive(Context context, MobPushCustomMessage mobPushCustomMessage) {
                    Log.e("json", "MobPush onCustomMessageReceive:"+mobPushCustomMessage.toString());
                }

                @Override
                public void onNotifyMessageReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
                    Log.e("json", "MobPush onNotifyMessageReceive:"+mobPushNotifyMessage.toString());
                }

                @Override
                public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
                    Log.e("json", "MobPush onNotifyMessageOpenedReceive:"+mobPushNotifyMessage.toString());
                }

                @Override
                public void onTagsCallback(Context context, String[] strings, int i, int i1) {
                    Log.e("json", "MobPush onTagsCallback:"+i+"  "+i1);
                }

                @Override
                public void onAliasCallback(Context context, String s, int i, int i1) {
                    Log.e("json", "MobPush onAliasCallback:"+s+"  "+i+"  "+i1);
                }
            });
        }
    }
    /**
     * Finds this process's name by matching its pid against the running app processes. It returns
     * null when that list is unavailable or no matching entry has a name.
     */
    private String getProcessName(Context cxt) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == android.os.Process.myPid()) {
                if (procInfo.processName != null) {
                    return procInfo.processName;
                }
            }
        }
        return null;
    }
    /**
     * Requests the logged-in user's info. Only onSuccess parses the body, as a DataReturnModel of
     * LawyerBean, and acts on it.
     */
    public void getUserInfo(){
        HttpMoths.getIntance().startServerRequests(ConstantVersion3.USER_LOGIN_INFO_URL).subscribe(new BaseServer() {
            @Override
            public void onResponse(String response, int code, String msg) {

            }

            @Override
            public void onError() {
                    if (getProcessDialog() != null) {
                        getProcessDialog().dismiss();
                    }
                Toast.makeText(HomeActivity.this, "登录失败，请重试！", Toast.LENGTH_SHORT).show();


                GlobalVariable.TOKEN_VALID = false;
            }

            @Override
            public void onSuccess(String response) {
                String errorMessage = "登录失败，请重试！";
                DataReturnModel<LawyerBean> dataReturnModel = JSON.parseObject(response, new TypeReference<DataReturnModel<LawyerBean>>() {
                });
                // Code 200 with data keeps the token valid and clears USER_TALK_VALID, so a later
                // startLoginMess connects and binds again. Code 200 without data, or 401, clears
                // the stored user and token and opens login. Any other code only shows the server
                // message, or the default text when that message is empty. A null model only marks
                // the token invalid and shows the default text.
                if (null != dataReturnModel) {
                    if (dataReturnModel.code == 200) {
                        userInfo = dataReturnModel.data;
                        if (null != userInfo) {
                            GlobalVariable.TOKEN_VALID  = true;
                            GlobalVariable.USER_TALK_VALID = false;
                            Log.i("ssssssssssss", GlobalVariable.TOKEN_VALID+"");
                        } else {
                            Toast.makeText(HomeActivity.this, "登录失败，请重试！", Toast.LENGTH_LONG).show();


                            GlobalVariable.TOKEN_VALID = false;
                            SpUtil.clearveUser(HomeActivity.this);
                            SpUtil.putString(HomeActivity.this, "user_token", "");
                            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(HomeActivity.this, !TextUtils.isEmpty(dataReturnModel.msg) ? dataReturnModel.msg : errorMessage, Toast.LENGTH_SHORT).show();

                        if (dataReturnModel.code == 401) {
                            GlobalVariable.TOKEN_VALID = false;
                            SpUtil.clearveUser(HomeActivity.this);
                            SpUtil.putString(HomeActivity.this, "user_token", "");
                            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                } else {
                    GlobalVariable.TOKEN_VALID = false;
                    Toast.makeText(HomeActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
                // Runs after every branch above, so the progress dialog is dismissed whatever the
                // outcome of onSuccess.
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
            }

            @Override
            public void onFailed(String response) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
            }
        });
    }
    public void showAuditDialog(){
        // The dialog is built once and reused, so later calls only show it again, and only if it
        // is not already showing. The close icon just dismisses it, while confirm also opens
        // SettingAuditActivity.
        if(materialDialogAudit ==null){
            materialDialogAudit = new MaterialDialog.Builder(this)
                    .canceledOnTouchOutside(false)
                    .customView(R.layout.dialog_audit, false)
                    .build();
            materialDialogAudit.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            ImageView ivDel = materialDialogAudit.getView().findViewById(R.id.iv_del);
            TextView tvConfirm = materialDialogAudit.getView().findViewById(R.id.tv_confirm);
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    materialDialogAudit.dismiss();
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    materialDialogAudit.dismiss();
                    startActivity(new Intent(HomeActivity.this, SettingAuditActivity.class));
                }
            });
        }
        if (materialDialogAudit != null && !materialDialogAudit.isShowing()) {
            materialDialogAudit.show();
        }
    }
}
