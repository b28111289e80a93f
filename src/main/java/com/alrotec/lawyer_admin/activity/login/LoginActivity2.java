/*
 * Signs a user in with a phone number and an SMS verification code, then loads their profile and
 * opens the home screen. Tapping the code label checks the number, starts a 60-second countdown on
 * that label and asks the server to send a code. Tapping the login button checks both inputs and
 * the agreement button, then calls doLogin. A 200 reply carrying a token stores it under
 * "user_token", then either opens SetPwdActivity when setPassword is 1 or calls getUserInfo.
 * getUserInfo saves the profile through SpUtil, sets GlobalVariable.TOKEN_VALID and opens
 * HomeActivity. The progress dialog shown by doLogin stays up across getUserInfo, whose callbacks
 * dismiss it.
 */
package com.alrotec.lawyer_admin.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.alrotec.lawyer_admin.utils.SpUtil;
import com.alrotec.lawyer_admin.utils.StatusBarUtil;
import com.alrotec.lawyer_admin.utils.SystemUtils;

public class LoginActivity2 extends BaseActivity {

    @BindView(R.id.ed_phone)
    EditText edName;
    @BindView(R.id.ed_pwd)
    EditText edCode;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.radioBtn)
    RadioButton radioBtn;
    @BindView(R.id.layout_title)
    public RelativeLayout layout2;
    @BindView(R.id.tv_code_time)
    TextView tvCode;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * Last trimmed phone number read from edName; it is refreshed on each code request and each
     * login tap.
     */
    private String phone;
    /**
     * Last trimmed code read from edCode; only the login tap sets it.
     */
    private String sms;
    RadioButton radioBtnDialog;
    TextView tvConfirmDialog;
    TextView tvContentDialog;
    RadioGroup radioGroupDialog;
    MaterialDialog materialDialog;
    /**
     * Whether the previous click left radioBtn checked, so the next click can uncheck it; starts
     * false to match the unchecked button.
     */
    boolean isLoginChecked = false;
    /**
     * Countdown on the code label; a new one replaces it on every code request, and onDestroy
     * cancels the current one.
     */
    countDownTimer<TextView> timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        //设置状态栏padding
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.view));
        // The agreement sentence holds two links, each opening WebviewActivity with its own
        // document address.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("我已阅读并同意《个人信息保护政策》和《用户协议》");
        // Opens the first linked document; updateDrawState paints the link in the blue colour and
        // removes the underline.
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity2.this, WebviewActivity.class);
                intent.putExtra("url", "https://oss.lawfirm.example/7f20f9cb66d3426eac79fb6563c04c88fuGg.html");
                LoginActivity2.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_0086ff));
                ds.setUnderlineText(false);
            }
        };
        // Same as privacySpan, but for the second document.
        ClickableSpan protocolSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity2.this, WebviewActivity.class);
                intent.putExtra("url", "https://oss.lawfirm.example/45555a2164bf40a2bc3b906d534c0ed6TjB4bA8q.html");
                LoginActivity2.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_0086ff));
                ds.setUnderlineText(false);
            }
        };

        // Offsets index into the 24-character sentence: 7..17 covers 《个人信息保护政策》 (indices 7 to 16)
        // and 18..24 covers 《用户协议》, skipping 和 at index 17. Any change to the sentence text needs
        // these offsets recalculated.
        ssb.setSpan(privacySpan, 7, 17, 0);
        ssb.setSpan(protocolSpan, 18, 24, 0);
        // Without LinkMovementMethod the spans would still be drawn, but taps would never reach
        // their onClick.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setText(ssb, TextView.BufferType.SPANNABLE);

        radioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A radio button stays checked when clicked again, so the flag detects a repeat
                // click and clearCheck on the group unchecks it. Trace: click 1 checks the button,
                // finds the flag false and sets it; click 2 finds the flag set, resets it and
                // clears the group.
                if (isLoginChecked) {
                    isLoginChecked = false;
                    radioGroup.clearCheck();
                } else {
                    if (radioBtn.isChecked()) {
                        isLoginChecked = true;
                    }
                }
            }
        });
    }

    /**
     * Handles the five views wired in LoginActivity2_ViewBinding; ivBack and tv_pwd both just hide
     * the keyboard and close this screen.
     */
    @OnClick({R.id.ivBack, R.id.tv_pwd, R.id.layout_btn_login, R.id.tv_register, R.id.tv_code_time})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                SystemUtils.hideSoftKey(this, edName);
                finish();
                break;
            case R.id.tv_pwd:
                SystemUtils.hideSoftKey(this, edName);
                finish();
                break;
            case R.id.tv_code_time:
                // The number must be non-empty and at least 11 characters after trimming; only
                // length is checked. So "1381234567" (10 characters) is rejected, while any
                // 11-character text passes.
                phone = edName.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(LoginActivity2.this, "请输入手机号！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (phone.length() < 11) {
                    Toast.makeText(LoginActivity2.this, "手机号输入错误！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The timer starts itself in its constructor and makes the label unclickable for
                // 60 seconds, which blocks repeat requests. It starts before the request is sent
                // and runs whatever the send result.
                timer = new countDownTimer<TextView>(tvCode);
                sendsms();
                break;
            case R.id.tv_register:
                SystemUtils.hideSoftKey(this, edName);
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.layout_btn_login:
                // Checks run in order: phone empty, phone too short, code empty; the first failure
                // shows its toast and stops.
                phone = edName.getText().toString().trim();
                sms = edCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(LoginActivity2.this, "请输入手机号！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (phone.length() < 11) {
                    Toast.makeText(LoginActivity2.this, "手机号输入错误！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(sms)) {
                    Toast.makeText(LoginActivity2.this, "请输入密码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The keyboard is hidden before the agreement check, so it is also hidden when
                // only the agreement tip is shown.
                SystemUtils.hideSoftKey(this, edName);
                // 检测用户是否勾选复选框
                if (!radioBtn.isChecked()) {
                    // 1.若否提示用户
                    showTips();
                } else {
                    // 2.若是登录
                    doLogin(phone, sms);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests an SMS code for the number now in edName, re-reading the field instead of using
     * phone; both hold the same trimmed text when called from onViewClicked. Uri.encode keeps
     * characters such as + or spaces intact in the query string.
     */
    public void sendsms() {
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        HttpMoths.getIntance().startServerRequests("/law-client/common/sms/send?tel=" + Uri.encode(edName.getText().toString().trim()))
                .subscribe(new BaseServer() {
                    @Override
                    public void onSuccess(String data) {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                    }

                    @Override
                    public void onError() {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        Toast.makeText(LoginActivity2.this, "短信发送失败，请稍后发送！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        Toast.makeText(LoginActivity2.this, "短信发送失败，请稍后发送！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String data, int code, String msg) {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        // Code 200 confirms sending; any other code shows the server's msg, and ""
                        // + msg prints "null" when msg is null.
                        if (code == 200) {
                            Toast.makeText(LoginActivity2.this, "验证码发送成功！", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(LoginActivity2.this, "" + msg, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * 登录
     * @param tel
     * @param sms
     */
    public void doLogin(String tel, String sms) {
        // Sends the phone and code as username and password with grantType=authorization_code,
        // both URL-encoded. Every path in this handler dismisses the dialog except the one that
        // calls getUserInfo, which leaves it showing until the profile request ends.
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        String url = ConstantVersion3.USER_LOGIN_URL + "?grantType=authorization_code" + "&username=" + Uri.encode(tel) + "&password=" + Uri.encode(sms);
        HttpMoths.getIntance().startServerRequests(url)
                .subscribe(new BaseServer() {

                    @Override
                    public void onError() {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        GlobalVariable.TOKEN_VALID = false;
                        Toast.makeText(LoginActivity2.this, "登录失败，请重试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        GlobalVariable.TOKEN_VALID = false;
                        Toast.makeText(LoginActivity2.this, (TextUtils.isEmpty(msg)) ? "登录失败，请重试！" : msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String data, int code, String meg) {
                        // Success needs code 200, a "data" object and a "token" inside it. If
                        // either part is missing, a generic failure toast appears and the stored
                        // token is left unchanged.
                        if (code == 200) {
                            JSONObject jsonObject = JSONObject.parseObject(data);
                            if (jsonObject.containsKey("data")) {
                                JSONObject userData = jsonObject.getJSONObject("data");
                                if (userData != null && userData.containsKey("token")) {
                                    String token = userData.getString("token");
                                    // The token is written before getUserInfo runs, so the profile
                                    // request comes after it is stored.
                                    SpUtil.putString(LoginActivity2.this, "user_token", token);

                                    if (userData.containsKey("setPassword")) {
                                        int isSetPwd = userData.getIntValue("setPassword");
                                        // setPassword == 1 sends the user to SetPwdActivity
                                        // without loading the profile; any other value, or no such
                                        // key, continues to getUserInfo.
                                        if (isSetPwd == 1) {
                                            if (getProcessDialog() != null) {
                                                getProcessDialog().dismiss();
                                            }
                                            startActivity(new Intent(LoginActivity2.this, SetPwdActivity.class));
                                        } else {
                                            getUserInfo();
                                        }
                                    } else {
                                        getUserInfo();
                                    }
                                } else {
                                    if (getProcessDialog() != null) {
                                        getProcessDialog().dismiss();
                                    }
                                    Toast.makeText(LoginActivity2.this, "登录失败，请重试！", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (getProcessDialog() != null) {
                                    getProcessDialog().dismiss();
                                }
                                Toast.makeText(LoginActivity2.this, "登录失败，请重试！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (getProcessDialog() != null) {
                                getProcessDialog().dismiss();
                            }
                            // A non-200 code wipes the stored token and saved user and clears
                            // TOKEN_VALID, then shows the server message, or the default text if
                            // that message is empty.
                            SpUtil.putString(LoginActivity2.this, "user_token", "");
                            SpUtil.clearveUser(LoginActivity2.this);
                            GlobalVariable.TOKEN_VALID = false;
                            Toast.makeText(LoginActivity2.this, TextUtils.isEmpty(meg) ? "登录失败，请重试！" : meg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    // This handler does all its work in onResponse; onSuccess is left empty.
                    @Override
                    public void onSuccess(String data) {

                    }
                });
    }
    // 获取用户基础登录信息
    public void getUserInfo() {
        // Loads the profile that completes the login; unlike doLogin, all the work is in
        // onSuccess, and onResponse is left empty.
        HttpMoths.getIntance().startServerRequests(ConstantVersion3.USER_LOGIN_INFO_URL)
                .subscribe(new BaseServer() {

                    @Override
                    public void onSuccess(String response) {
                        // The reply is parsed as DataReturnModel<LawyerBean>; code 200 with
                        // non-null data is the only case that completes the login.
                        DataReturnModel<LawyerBean> dataReturnModel = JSON.parseObject(response, new TypeReference<DataReturnModel<LawyerBean>>() {});
                        String errorInfo = "登录失败，请重试！";
                        if (dataReturnModel != null) {
                            if (dataReturnModel.code == 200) {
                                LawyerBean lawyerBean = dataReturnModel.data;
                                if (lawyerBean != null) {
                                    // 登录成功
                                    GlobalVariable.TOKEN_VALID = true;
                                    // USER_TALK_VALID is reset to false on every successful login.
                                    GlobalVariable.USER_TALK_VALID = false;
                                    Log.i("ssssssssssss", "" + GlobalVariable.TOKEN_VALID);
                                    // lawyer_bean数据储存
                                    SpUtil.saveUser(LoginActivity2.this, lawyerBean);
                                    // 用户基础信息存储
                                    SpUtil.putString(LoginActivity2.this, "user_id", lawyerBean.getId());
                                    SpUtil.putString(LoginActivity2.this, "user_uid", lawyerBean.getUid());
                                    SpUtil.putString(LoginActivity2.this, "user_name", lawyerBean.getRealName());
                                    SpUtil.putString(LoginActivity2.this, "user_nickname", lawyerBean.getNickName());
                                    SpUtil.putString(LoginActivity2.this, "user_logo", lawyerBean.getHeadPic());
                                    SpUtil.putString(LoginActivity2.this, "user_nickname", lawyerBean.getNickName());

                                    SpUtil.putString(LoginActivity2.this, "user_tel", lawyerBean.getTel());

                                    // Passes LoginActivity's fully qualified name to
                                    // ActivityCollector.finishOtherActivity, opens HomeActivity,
                                    // then finishes this screen.
                                    ActivityCollector.finishOtherActivity("com.alrotec.lawyer_admin.activity.login.LoginActivity");
                                    startActivity(new Intent(LoginActivity2.this, HomeActivity.class));
                                    finish();
                                } else {
                                    // Code 200 without data clears both the saved user and the
                                    // token.
                                    SpUtil.clearveUser(LoginActivity2.this);
                                    SpUtil.putString(LoginActivity2.this, "user_token", "");
                                    GlobalVariable.TOKEN_VALID = false;
                                    Toast.makeText(LoginActivity2.this, errorInfo, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // A non-200 code clears only the token and shows the server's msg,
                                // or the default text when msg is empty.
                                SpUtil.putString(LoginActivity2.this, "user_token", "");
                                GlobalVariable.TOKEN_VALID = false;
                                errorInfo = TextUtils.isEmpty(dataReturnModel.msg) ? errorInfo : dataReturnModel.msg;
                                Toast.makeText(LoginActivity2.this, errorInfo, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            SpUtil.putString(LoginActivity2.this, "user_token", "");
                            GlobalVariable.TOKEN_VALID = false;
                            Toast.makeText(LoginActivity2.this, errorInfo, Toast.LENGTH_SHORT).show();
                        }

                        // Dismissed last, after whichever branch ran, including the success path
                        // that has already started HomeActivity.
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                    }

                    @Override
                    public void onError() {
                        // Request failure clears the token that doLogin has just stored, so the
                        // half-finished login does not persist.
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        SpUtil.putString(LoginActivity2.this, "user_token", "");
                        GlobalVariable.TOKEN_VALID = false;
                        Toast.makeText(LoginActivity2.this, "登录失败，请重试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Same clean-up as onError, but shows the failure message when one is
                        // given.
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        SpUtil.putString(LoginActivity2.this, "user_token", "");
                        GlobalVariable.TOKEN_VALID = false;
                        Toast.makeText(LoginActivity2.this, (TextUtils.isEmpty(msg)) ? "登录失败，请重试！" : msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String data, int code, String meg) {

                    }
                });
    }

    /**
     * Runs for 60000 ms with a tick every 1000 ms and starts itself in the constructor. The
     * argument is cast to TextView, so only a TextView can be passed.
     */
    public class countDownTimer<T> extends CountDownTimer {
        private TextView mTextView;

        public countDownTimer(T mTextView) {
            super(60000, 1000);
            this.mTextView = (TextView) mTextView;
            this.mTextView.setClickable(false);
            this.mTextView.setTextColor(ContextCompat.getColor(LoginActivity2.this, R.color.color_999999));
            start();
        }

        @Override
        public void onTick(long l) {
            // Shows whole seconds left, truncated: a tick at 59400 ms shows "59秒".
            mTextView.setText(String.format("%s秒", l / 1000));
        }

        @Override
        public void onFinish() {
            // Restores the label text, the blue colour and clickability, so another code can be
            // requested.
            mTextView.setText("获取验证码");
            mTextView.setTextColor(ContextCompat.getColor(LoginActivity2.this, R.color.color_007eff));
            mTextView.setClickable(true);
        }
    }

    public void showTips() {
        Toast.makeText(this, "请阅读并同意相关协议", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the label after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly and returns false without passing the key to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
