/*
 * Lets a signed-in user replace the stored phone number: it shows the saved number, takes the
 * password, a new number and an SMS code, and posts them to the server. Taps arrive through
 * onViewClicked, which finishes the screen, requests a code through sendsms while a 60-second
 * countdown locks the code button, or runs the checks in goConfirm before doChangeTel sends the
 * change. On success the saved user data and token are cleared, the new number is stored, and the
 * login screen replaces the task. The timer field is shared with onDestroy, which cancels any
 * running countdown.
 */
package com.alrotec.lawyer_admin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.login.LoginActivity;
import com.alrotec.lawyer_admin.base.BaseActivity;
import com.alrotec.lawyer_admin.network.BaseServer;
import com.alrotec.lawyer_admin.network.HttpMoths;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;
import com.alrotec.lawyer_admin.utils.DataReturnModel;
import com.alrotec.lawyer_admin.utils.GlobalVariable;
import com.alrotec.lawyer_admin.utils.MD5Util;
import com.alrotec.lawyer_admin.utils.SpUtil;
import com.alrotec.lawyer_admin.utils.StatusBarUtil;
import com.alrotec.lawyer_admin.utils.SystemUtils;

import java.util.HashMap;

public class ChangeTelActivity extends BaseActivity{

    @BindView(R.id.tv_pwd)
    EditText tv_pwd;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_phone_new)
    EditText tv_phone_new;

    @BindView(R.id.tv_code)
    EditText tv_code;

    @BindView(R.id.titleTv)
    TextView titleTv;

    @BindView(R.id.tv_code_time)
    TextView tv_code_time;

    /**
     * Countdown that locks the given view for 60 seconds and ticks once per second. The target
     * must be a TextView or the cast throws ClassCastException. It starts itself in the
     * constructor, so creating one is enough to run it.
     */
    public class countDownTimer<T> extends CountDownTimer {

        private TextView mTextView;

        public countDownTimer(T target) {
            // 60000 ms in total, with 1000 ms between ticks.
            super(60000, 1000);
            mTextView = (TextView) target;
            // Turns off clicks and greys the text so a second code request cannot start while the
            // countdown runs.
            mTextView.setClickable(false);
            mTextView.setTextColor(ContextCompat.getColor(ChangeTelActivity.this, R.color.color_999999));
            start();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left; for example, 59500 ms remaining shows 59 because of
            // integer division.
            mTextView.setText(String.format("%s秒", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Restores the label, the blue color and clickability so a new code can be requested.
            mTextView.setText("获取验证码");
            mTextView.setTextColor(ContextCompat.getColor(ChangeTelActivity.this, R.color.color_007eff));
            mTextView.setClickable(true);
        }
    }

    /**
     * Holds the most recent countdown so onDestroy can cancel it and stop further ticks from
     * touching the views after the screen is gone.
     */
    countDownTimer timer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_tel);
        ButterKnife.bind(this);
        //沉浸式状态栏
        QMUIStatusBarHelper.translucent(this);//透明状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.layTitle));

        titleTv.setText("修改手机号");
        // The current number comes from preferences under user_tel, the same key doChangeTel
        // rewrites after a successful change.
        tv_phone.setText(SpUtil.getString(this, "user_tel"));
    }



    @OnClick({R.id.ivBack, R.id.tv_confirm, R.id.tv_code_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_confirm:
                // Hides the soft keyboard tied to the password field before the checks run.
                SystemUtils.hideSoftKey(ChangeTelActivity.this, tv_pwd);
                goConfirm();
                break;
            case R.id.tv_code_time:
                // Checks only that the new number is non-empty and at least 11 characters long; it
                // does not check that the characters are digits.
                if (TextUtils.isEmpty(tv_phone_new.getText().toString().trim())) {
                    Toast.makeText(ChangeTelActivity.this, "请输入手机号！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (tv_phone_new.getText().toString().trim().length() < 11){
                    Toast.makeText(ChangeTelActivity.this, "手机号输入错误！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The countdown starts before the request is sent, so the button stays locked for
                // 60 seconds whatever the send outcome.
                timer = new countDownTimer(tv_code_time);
                sendsms();
                break;
            default:
                break;
        }
    }

    public void sendsms() {
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        // Appends the trimmed new number straight onto the query string. Only onResponse tells the
        // user the outcome; onSuccess just closes the progress dialog.
        HttpMoths.getIntance().startServerRequests("/law-client/common/sms/send?tel=" + tv_phone_new.getText().toString().trim())
                .subscribe(new BaseServer() {
                    @Override
                    public void onSuccess(String response) {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                    }

                    @Override
                    public void onError() {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        Toast.makeText(ChangeTelActivity.this, "短信发送失败，请稍后发送！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailed(String error) {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        Toast.makeText(ChangeTelActivity.this, "短信发送失败，请稍后发送！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int code, String msg) {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        // Only code 200 counts as sent; any other code shows the server's msg text.
                        if (code == 200) {
                            Toast.makeText(ChangeTelActivity.this, "验证码发送成功！", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(ChangeTelActivity.this, "" + msg, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    public void goConfirm() {
        // The checks run in order and stop at the first failure, each with its own toast, so
        // doChangeTel is reached only when all of them pass.
        if (TextUtils.isEmpty(tv_phone.getText().toString().trim())) {
            Toast.makeText(ChangeTelActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(tv_pwd.getText().toString().trim())) {
            Toast.makeText(ChangeTelActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(tv_phone_new.getText().toString().trim())) {
            Toast.makeText(ChangeTelActivity.this, "请输入新手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (tv_phone_new.getText().toString().trim().length() < 11){
            Toast.makeText(ChangeTelActivity.this, "新手机号输入错误！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Compares trimmed text, so " 12345678901" and "12345678901" count as the same number.
        if (tv_phone.getText().toString().trim().equals(tv_phone_new.getText().toString().trim())) {
            Toast.makeText(ChangeTelActivity.this, "新手机号与旧手机号重复，请重新输入", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(tv_code.getText().toString().trim())) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        doChangeTel();
    }

    public void doChangeTel() {
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        // Sends the body keys tel, password, newTel and smsCode. The password goes as the MD5 hash
        // of its trimmed text, not as plain text.
        HashMap<String, Object> params = new HashMap<>();
        params.put("tel", tv_phone.getText().toString().trim());
        params.put("password", MD5Util.MD5(tv_pwd.getText().toString().trim()));
        params.put("newTel", tv_phone_new.getText().toString().trim());
        params.put("smsCode", tv_code.getText().toString().trim());
        HttpMoths.getIntance().startServerRequest(ConstantVersion3.USER_SETTEL_URL, params).subscribe(new BaseServer() {
            @Override
            public void onSuccess(String response) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                // Parses the body as DataReturnModel<String>; a null model falls through to the
                // generic failure toast.
                DataReturnModel<String> model = JSON.parseObject(response,
                        new TypeReference<DataReturnModel<String>>() {
                        });
                if (model != null) {
                    // Code 200 ends the session: the token flag is cleared, the stored user data
                    // is wiped, then the new number is saved and the token blanked.
                    if (model.code == 200) {
                        Toast.makeText(ChangeTelActivity.this, "修改成功，请重新登录！", Toast.LENGTH_LONG).show();
                        GlobalVariable.TOKEN_VALID = false;
                        // The put calls come after clearveUser, so whatever it clears cannot
                        // remove the new number written next.
                        SpUtil.clearveUser(ChangeTelActivity.this);
                        SpUtil.putString(ChangeTelActivity.this, "user_tel", tv_phone_new.getText().toString().trim());
                        SpUtil.putString(ChangeTelActivity.this, "user_token", "");
                        Intent intent = new Intent(ChangeTelActivity.this, LoginActivity.class);
                        // CLEAR_TASK together with NEW_TASK drops every activity in the task, so
                        // Back cannot return to screens from the old session.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        // Falls back to a fixed failure message when the server's msg is null or
                        // empty.
                        String msg = "修改失败，请重试！";
                        if (!TextUtils.isEmpty(model.msg)) {
                            msg = model.msg;
                        }
                        Toast.makeText(ChangeTelActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ChangeTelActivity.this, "修改失败，请重试！", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError() {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                Toast.makeText(ChangeTelActivity.this, "修改失败，请重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(String error) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                // Null or empty error text is replaced with the generic failure message.
                if (TextUtils.isEmpty(error)) {
                    error = "修改失败，请重试！";
                }
                Toast.makeText(ChangeTelActivity.this, error, Toast.LENGTH_SHORT).show();
            }

            // Left empty; the result of this request is handled in onSuccess, onError and
            // onFailed.
            @Override
            public void onResponse(String response, int code, String msg) {
            }
        });
    }

}
