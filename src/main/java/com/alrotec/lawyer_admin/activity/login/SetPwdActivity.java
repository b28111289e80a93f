/*
 * Lets a user type a new password twice, sends it to the server, then loads the user profile and
 * opens the home screen. A click on the submit layout checks both entries, and doLogin posts
 * hashed values; on code 200, getUserInfo fetches the profile, stores it through SpUtil and sets
 * GlobalVariable.TOKEN_VALID. The isLogin flag is the state these steps share: only a stored
 * profile sets it, and onDestroy clears the saved user and token while it is still false. The back
 * arrow and the hardware back key clear the same data before finishing.
 */
package com.alrotec.lawyer_admin.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.HomeActivity;
import com.alrotec.lawyer_admin.base.BaseActivity;
import com.alrotec.lawyer_admin.bean.LawyerBean;
import com.alrotec.lawyer_admin.network.BaseServer;
import com.alrotec.lawyer_admin.network.HttpMoths;
import com.alrotec.lawyer_admin.utils.ActivityCollector;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;
import com.alrotec.lawyer_admin.utils.DataReturnModel;
import com.alrotec.lawyer_admin.utils.GlobalVariable;
import com.alrotec.lawyer_admin.utils.MD5Util;
import com.alrotec.lawyer_admin.utils.SpUtil;
import com.alrotec.lawyer_admin.utils.StatusBarUtil;
import com.alrotec.lawyer_admin.utils.SystemUtils;

import java.util.HashMap;

public class SetPwdActivity extends BaseActivity {


    /**
     * This is the first password entry, despite its name and view id; its trimmed text goes into
     * phone.
     */
    @BindView(R.id.ed_phone)
    EditText edName;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    /**
     * Becomes true only after the profile has been loaded and saved. onDestroy reads it to decide
     * whether to keep the stored session.
     */
    boolean isLogin = false;
    /**
     * Hold the trimmed text of the two entry fields, so that doLogin can read them after the click
     * handler has checked them.
     */
    private String phone;
    private String pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);

        // 调整字体颜色为深色（状态栏白底黑字）
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The status bar was made translucent above, so this pads the top view to keep content
        // clear of the bar.
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.view));
    }

    @OnClick({R.id.ivBack, R.id.layout_btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_btn_login:
                // Both entries are trimmed, so leading or trailing spaces never become part of the
                // value that is sent.
                phone = edName.getText().toString().trim();
                pwd = edPwd.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入密码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(this, "请再次输入密码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Runs only after both entries are non-empty. For example, "abc" and "abd" stop
                // here with the mismatch toast, and no request is made.
                if (!phone.equals(pwd)) {
                    Toast.makeText(this, "两次密码不一致！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 隐藏软键盘
                SystemUtils.hideSoftKey(this, edName);
                doLogin();
                break;
            case R.id.ivBack:
                SystemUtils.hideSoftKey(this, edName);
                // The back arrow abandons the flow: the saved user, the stored token and the
                // global token flag are all cleared before the activity closes.
                SpUtil.clearveUser(SetPwdActivity.this);
                SpUtil.putString(SetPwdActivity.this, "user_token", "");
                GlobalVariable.TOKEN_VALID = false;
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exit before a profile has been stored, including destruction by the system, leaves
        // no half-set session behind.
        if (!isLogin) {
            SpUtil.clearveUser(SetPwdActivity.this);
            SpUtil.putString(SetPwdActivity.this, "user_token", "");
            GlobalVariable.TOKEN_VALID = false;
        }
    }

    /**
     * 设置密码，成功后获取用户信息
     */
    public void doLogin() {
        // Both keys carry MD5 hashes: "phone" gets the first entry and "password" gets the second,
        // and the click handler has already made the two equal.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", MD5Util.MD5(phone));
        map.put("password", MD5Util.MD5(pwd));
        // The dialog shown here is dismissed in onResponse, onFailed and onError, so every outcome
        // of this request closes it.
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        HttpMoths.getIntance().startServerRequest(ConstantVersion3.USER_SETPWD_URL, map).subscribe(new BaseServer() {
            @Override
            public void onResponse(String serverResult, int code, String msg) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                // Only code 200 moves on to the profile fetch; any other code shows the server
                // message. The dialog is dismissed before getUserInfo starts its own request.
                if (code == 200) {
                    getUserInfo();
                } else {
                    Toast.makeText(SetPwdActivity.this, "" + msg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onSuccess(String serverResult) {

            }

            @Override
            public void onFailed(String errorMsg) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                Toast.makeText(SetPwdActivity.this, "设置密码失败，请重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError() {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                Toast.makeText(SetPwdActivity.this, "设置密码失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Fetches the profile of the current session. Unlike doLogin, the result is handled in
     * onSuccess, and onResponse is left empty.
     */
    public void getUserInfo() {
        HttpMoths.getIntance().startServerRequests(ConstantVersion3.USER_LOGIN_INFO_URL).subscribe(new BaseServer() {
            @Override
            public void onResponse(String serverResult, int code, String msg) {

            }

            @Override
            public void onSuccess(String serverResult) {
                // The raw reply is parsed into a DataReturnModel wrapping a LawyerBean. A null
                // model, a code other than 200 or null data each count as failure and set the
                // token flag to false.
                DataReturnModel<LawyerBean> userInfoModel = JSON.parseObject(serverResult, new TypeReference<DataReturnModel<LawyerBean>>() {
                });
                String errorMsg = "设置密码失败，请重试！";
                if (userInfoModel != null) {
                    if (userInfoModel.code == 200) {
                        LawyerBean userInfo = userInfoModel.data;
                        if (userInfo != null) {
                            // isLogin is set before finish so that onDestroy keeps the data saved
                            // just below.
                            isLogin = true;
                            GlobalVariable.TOKEN_VALID = true;
                            GlobalVariable.USER_TALK_VALID = false;
                            Log.i("ssssssssssss", GlobalVariable.TOKEN_VALID + "");

                            SpUtil.saveUser(SetPwdActivity.this, userInfo);
                            SpUtil.putString(SetPwdActivity.this, "user_id", userInfo.getId());
                            SpUtil.putString(SetPwdActivity.this, "user_uid", userInfo.getUid());
                            SpUtil.putString(SetPwdActivity.this, "user_name", userInfo.getRealName());
                            SpUtil.putString(SetPwdActivity.this, "user_nickname", userInfo.getNickName());
                            SpUtil.putString(SetPwdActivity.this, "user_logo", userInfo.getHeadPic());
                            SpUtil.putString(SetPwdActivity.this, "user_nickname", userInfo.getNickName());
                            SpUtil.putString(SetPwdActivity.this, "user_tel", userInfo.getTel());
                            // Asks ActivityCollector to finish the login screen by its class name,
                            // then opens home and closes this screen.
                            ActivityCollector.finishOneActivity("com.alrotec.lawyer_admin.activity.login.LoginActivity");
                            startActivity(new Intent(SetPwdActivity.this, HomeActivity.class));
                            finish();
                        } else {
                            GlobalVariable.TOKEN_VALID = false;
                            Toast.makeText(SetPwdActivity.this, "设置密码失败，请重试！", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        GlobalVariable.TOKEN_VALID = false;
                        // Falls back to the fixed failure text when the server sent an empty msg.
                        Toast.makeText(SetPwdActivity.this,
                                TextUtils.isEmpty(userInfoModel.msg) ? errorMsg : userInfoModel.msg,
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    GlobalVariable.TOKEN_VALID = false;
                    Toast.makeText(SetPwdActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }
                // Runs after every branch of the parse, whether it succeeded or failed, so the
                // dialog always closes.
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                GlobalVariable.TOKEN_VALID = false;
                Toast.makeText(SetPwdActivity.this,
                        TextUtils.isEmpty(errorMsg) ? "设置密码失败，请重试！" : errorMsg,
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError() {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                GlobalVariable.TOKEN_VALID = false;
                Toast.makeText(SetPwdActivity.this, "设置密码失败，请重试！", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * The hardware back key does the same clearing as the back arrow and finishes. super is not
     * called for this key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isLogin = false;
            SpUtil.clearveUser(SetPwdActivity.this);
            SpUtil.putString(SetPwdActivity.this, "user_token", "");
            GlobalVariable.TOKEN_VALID = false;
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
