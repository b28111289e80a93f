/*
 * Registers a new account from a phone number, an SMS code and a repeated password, then logs in
 * with the returned token. A tap on the code button validates the phone, locks the button for 60
 * seconds and requests an SMS. The register button validates every field and the agreement box
 * before calling doRegister. doRegister stores the token it receives and chains into getUserInfo,
 * which keeps the progress dialog open, saves the profile and opens HomeActivity. Any failure
 * there goes through fail, which removes the stored token and user again.
 */
package com.alrotec.lawyer_admin.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.alrotec.lawyer_admin.utils.MD5Util;
import com.alrotec.lawyer_admin.utils.SpUtil;
import com.alrotec.lawyer_admin.utils.StatusBarUtil;
import com.alrotec.lawyer_admin.utils.SystemUtils;

import java.util.HashMap;

/**
 * 注册：手机号、短信验证码、两次密码，同意协议后注册并登录
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.ed_pwd2)
    EditText edPwd2;
    @BindView(R.id.tv_code_time)
    TextView tvCode;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.layTitle));
        titleTv.setText("注册");
        SpannableStringBuilder spanTxt = new SpannableStringBuilder("我已阅读并同意《个人信息保护政策》和《用户协议》");
        // The offsets are character indexes into the sentence above. Span 7 to 17 covers
        // 《个人信息保护政策》 including both brackets, and 18 to 24 covers 《用户协议》 up to the end of the
        // 24-character text, so changing the sentence means recounting them. The first link opens
        // with the page title 隐私政策.
        spanTxt.setSpan(new LinkSpan("隐私政策", ConstantVersion3.URL_PRIVATE), 7, 17, 0);
        spanTxt.setSpan(new LinkSpan("用户协议", ConstantVersion3.URL_USER), 18, 24, 0);
        // Without LinkMovementMethod the spans would be drawn but would not react to taps.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setText(spanTxt, TextView.BufferType.SPANNABLE);
    }

    /**
     * The clickable part of the agreement text. A tap opens WebviewActivity with the title and url
     * given here, and the text is drawn in color_0086ff without an underline.
     */
    class LinkSpan extends ClickableSpan {
        String title, url;

        LinkSpan(String title, String url) {
            this.title = title;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Intent it = new Intent(RegisterActivity.this, WebviewActivity.class);
            it.putExtra("title", title);
            it.putExtra("url", url);
            startActivity(it);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.color_0086ff));
            ds.setUnderlineText(false);
        }
    }

    @OnClick({R.id.ivBack, R.id.tv_code_time, R.id.tv_register})
    public void onViewClicked(View view) {
        // The phone number is read on every click, including the back button, though only the
        // other two cases use it.
        String phone = edPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ivBack:
                SystemUtils.hideSoftKey(this, edPhone);
                finish();
                break;
            case R.id.tv_code_time:
                // The countdown starts before the request and runs its full minute even if sending
                // fails.
                if (checkPhone(phone)) {
                    startCountDown();
                    sendsms(phone);
                }
                break;
            case R.id.tv_register:
                String pwd = edPwd.getText().toString().trim();
                // The checks run in screen order and stop at the first problem, each showing its
                // own toast: phone, code, password, repeat, match, then agreement.
                if (!checkPhone(phone)) {
                    return;
                }
                if (TextUtils.isEmpty(edCode.getText().toString().trim())) {
                    Toast.makeText(this, "请输入短信验证码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(this, "请输入密码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(edPwd2.getText().toString().trim())) {
                    Toast.makeText(this, "请再次输入密码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!pwd.equals(edPwd2.getText().toString().trim())) {
                    Toast.makeText(this, "两次密码不一致！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The keyboard is hidden only once every field has passed, and before the
                // agreement check, so the agreement toast is not covered.
                SystemUtils.hideSoftKey(this, edPhone);
                if (!cbAgree.isChecked()) {
                    Toast.makeText(this, "请阅读并同意相关协议", Toast.LENGTH_LONG).show();
                    return;
                }
                doRegister(phone, edCode.getText().toString().trim(), pwd);
                break;
        }
    }

    /**
     * Only empty input and lengths under 11 are rejected. For example, "1380013" fails, while any
     * text of 11 or more characters passes.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (phone.length() < 11) {
            Toast.makeText(this, "手机号输入错误！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Disables the code button and greys it for 60 000 ms, updating every 1000 ms. onFinish
     * restores the label, the colour and clickability.
     */
    private void startCountDown() {
        tvCode.setClickable(false);
        tvCode.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division drops the fraction, so 45 500 ms left shows "45秒".
                tvCode.setText(String.format("%s秒", l / 1000));
            }

            @Override
            public void onFinish() {
                tvCode.setText("获取验证码");
                tvCode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.color_007eff));
                tvCode.setClickable(true);
            }
        }.start();
    }

    public void sendsms(String phone) {
        // getProcessDialog may return null, so every show and dismiss in this class is guarded.
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        // The number goes into the query string as typed.
        HttpMoths.getIntance().startServerRequests("/law-client/common/sms/send?tel=" + phone).subscribe(new BaseServer() {
            // The outcome is handled in onResponse, which dismisses the dialog; this callback does
            // nothing.
            @Override
            public void onSuccess(String string) {
            }

            @Override
            public void onError() {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                Toast.makeText(RegisterActivity.this, "短信发送失败，请稍后发送！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(String message) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                Toast.makeText(RegisterActivity.this, "短信发送失败，请稍后发送！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String json, int code, String msg) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                // Code 200 shows the success text; any other code shows the server's msg.
                Toast.makeText(RegisterActivity.this, code == 200 ? "验证码发送成功！" : "" + msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void doRegister(String phone, String smsCode, String pwd) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("tel", phone);
        map.put("smsCode", smsCode);
        // Only the MD5 of the password is sent.
        map.put("password", MD5Util.MD5(pwd));
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        HttpMoths.getIntance().startServerRequest(ConstantVersion3.USER_REGISTER, map).subscribe(new BaseServer() {
            @Override
            public void onResponse(String json, int code, String msg) {
                // A token is accepted only when the code is 200 and the body has a data object
                // with a token key. Everything else lands in the else branch.
                JSONObject data = code == 200 ? JSONObject.parseObject(json).getJSONObject("data") : null;
                if (data != null && data.containsKey("token")) {
                    SpUtil.putString(RegisterActivity.this, "user_token", data.getString("token"));
                    // The dialog stays open here; getUserInfo dismisses it on success, or fail
                    // does.
                    getUserInfo();
                } else {
                    if (getProcessDialog() != null) {
                        getProcessDialog().dismiss();
                    }
                    // The server's msg is shown only for a non-200 code with non-empty msg. A 200
                    // response without a token gets the generic text.
                    Toast.makeText(RegisterActivity.this, TextUtils.isEmpty(msg) || code == 200 ? "注册失败，请重试！" : msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(String json) {
            }

            @Override
            public void onFailed(String message) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                Toast.makeText(RegisterActivity.this, TextUtils.isEmpty(message) ? "注册失败，请重试！" : message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError() {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                Toast.makeText(RegisterActivity.this, "注册失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getUserInfo() {
        // Runs only after doRegister has stored a token. The profile is handled in onSuccess, and
        // onResponse is left empty.
        HttpMoths.getIntance().startServerRequests(ConstantVersion3.USER_LOGIN_INFO_URL).subscribe(new BaseServer() {
            @Override
            public void onSuccess(String responseString) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                DataReturnModel<LawyerBean> retModel = JSON.parseObject(responseString, new TypeReference<DataReturnModel<LawyerBean>>() {
                });
                // user is null when parsing gave nothing, the code wasn't 200, or data was
                // missing. Only the non-200 case passes the server's msg on to fail.
                LawyerBean user = retModel != null && retModel.code == 200 ? retModel.data : null;
                if (user == null) {
                    fail(retModel != null && retModel.code != 200 ? retModel.msg : null);
                    return;
                }
                // TOKEN_VALID is the same login flag SplashActivity derives from the saved token;
                // it is set to true here only after the profile arrived.
                GlobalVariable.TOKEN_VALID = true;
                GlobalVariable.USER_TALK_VALID = false;
                SpUtil.saveUser(RegisterActivity.this, user);
                SpUtil.putString(RegisterActivity.this, "user_id", user.getId());
                SpUtil.putString(RegisterActivity.this, "user_uid", user.getUid());
                SpUtil.putString(RegisterActivity.this, "user_name", user.getRealName());
                SpUtil.putString(RegisterActivity.this, "user_nickname", user.getNickName());
                SpUtil.putString(RegisterActivity.this, "user_logo", user.getHeadPic());
                SpUtil.putString(RegisterActivity.this, "user_tel", user.getTel());
                // Passes this activity's own class name, and runs before HomeActivity is started
                // and this activity finishes.
                ActivityCollector.finishOtherActivity("com.alrotec.lawyer_admin.activity.login.RegisterActivity");
                startActivity(new Intent(RegisterActivity.this, HomeActivity.class));
                finish();
            }

            @Override
            public void onError() {
                fail(null);
            }

            @Override
            public void onFailed(String message) {
                fail(message);
            }

            @Override
            public void onResponse(String json, int code, String msg) {
            }
        });
    }

    /**
     * Undoes the token saved in doRegister, so a failed profile load leaves the app logged out. A
     * null or empty msg falls back to the generic text.
     */
    private void fail(String msg) {
        if (getProcessDialog() != null) {
            getProcessDialog().dismiss();
        }
        SpUtil.clearveUser(this);
        SpUtil.putString(this, "user_token", "");
        GlobalVariable.TOKEN_VALID = false;
        Toast.makeText(this, TextUtils.isEmpty(msg) ? "注册失败，请重试！" : msg, Toast.LENGTH_SHORT).show();
    }
}
