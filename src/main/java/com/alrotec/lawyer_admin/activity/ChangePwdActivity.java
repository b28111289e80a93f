/*
 * Change-password screen. onCreate binds the views and styles the status bar, onViewClicked checks
 * the three inputs, and doChangePwd sends the old and new passwords, each passed through
 * MD5Util.MD5, to ConstantVersion3.USER_LOGIN_PWD. When the base class provides a progress dialog,
 * it is shown before the request and dismissed in every callback that reports back. Success closes
 * the screen; any failure shows the server's message or a fallback toast.
 */
package com.alrotec.lawyer_admin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.base.BaseActivity;
import com.alrotec.lawyer_admin.network.BaseServer;
import com.alrotec.lawyer_admin.network.HttpMoths;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;
import com.alrotec.lawyer_admin.utils.MD5Util;
import com.alrotec.lawyer_admin.utils.StatusBarUtil;
import com.alrotec.lawyer_admin.utils.SystemUtils;

import java.util.HashMap;

/**
 * 设置-修改密码
 */
public class ChangePwdActivity extends BaseActivity {
    /**
     * Filled by ChangePwdActivity_ViewBinding when ButterKnife.bind runs, and null again after
     * unbind.
     */
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.ed_old_pwd)
    EditText edOldPwd;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.ed_pwd2)
    EditText edPwd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        // Must follow setContentView, because the binding searches the window that the layout
        // fills.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The status bar is translucent, so the title bar gets top padding to keep it from being
        // drawn under the bar.
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.layTitle));
        titleTv.setText("修改密码");
    }

    @OnClick({R.id.ivBack, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                SystemUtils.hideSoftKey(this, edPwd);
                finish();
                break;
            case R.id.tv_confirm:
                // Inputs are trimmed, so "  ab " counts as "ab" and a field of only spaces counts
                // as empty.
                String oldPwd = edOldPwd.getText().toString().trim();
                String pwd = edPwd.getText().toString().trim();
                if (TextUtils.isEmpty(oldPwd)) {
                    Toast.makeText(this, "请输入原密码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(this, "请输入新密码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The checks run in order; the first one that fails shows its toast and stops. The
                // confirmation field is read again here rather than stored.
                if (TextUtils.isEmpty(edPwd2.getText().toString().trim())) {
                    Toast.makeText(this, "请再次输入新密码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Compared after trimming, so "ab" and "ab " match.
                if (!pwd.equals(edPwd2.getText().toString().trim())) {
                    Toast.makeText(this, "两次密码不一致！", Toast.LENGTH_SHORT).show();
                    return;
                }
                SystemUtils.hideSoftKey(this, edPwd);
                doChangePwd(oldPwd, pwd);
                break;
        }
    }

    public void doChangePwd(String oldPwd, String pwd) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("oldPassword", MD5Util.MD5(oldPwd));
        // Neither password is sent as typed; both go through MD5Util.MD5 first.
        map.put("password", MD5Util.MD5(pwd));
        // getProcessDialog may return null, so each show and dismiss is guarded.
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        HttpMoths.getIntance().startServerRequest(ConstantVersion3.USER_LOGIN_PWD, map).subscribe(new BaseServer() {
            @Override
            public void onResponse(String json, int code, String msg) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                // Only code 200 counts as success. Any other code shows msg, or the fallback text
                // when msg is empty.
                if (code == 200) {
                    Toast.makeText(ChangePwdActivity.this, "密码修改成功！", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ChangePwdActivity.this, TextUtils.isEmpty(msg) ? "修改失败，请重试！" : msg, Toast.LENGTH_SHORT).show();
                }
            }

            // Left empty, because the result is handled in onResponse, which carries the code.
            @Override
            public void onSuccess(String json) {
            }

            @Override
            public void onFailed(String message) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                Toast.makeText(ChangePwdActivity.this, TextUtils.isEmpty(message) ? "修改失败，请重试！" : message, Toast.LENGTH_SHORT).show();
            }

            // No message is passed here, so the fixed fallback text is shown.
            @Override
            public void onError() {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                Toast.makeText(ChangePwdActivity.this, "修改失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
