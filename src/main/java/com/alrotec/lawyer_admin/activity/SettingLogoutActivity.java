/*
 * Account-deletion screen. Tapping tv_confirm calls doDelete, which sends the stored user id to
 * ConstantVersion3.USER_DELETED_URL. On code 200 it wipes the saved user, its token entry and the
 * TOKEN_VALID flag, then finishes the activities held by ActivityCollector and opens
 * LoginActivity. Any failure shows a toast and changes nothing stored.
 */
package com.alrotec.lawyer_admin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.login.LoginActivity;
import com.alrotec.lawyer_admin.base.BaseActivity;
import com.alrotec.lawyer_admin.network.BaseServer;
import com.alrotec.lawyer_admin.network.HttpMoths;
import com.alrotec.lawyer_admin.utils.ActivityCollector;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;
import com.alrotec.lawyer_admin.utils.GlobalVariable;
import com.alrotec.lawyer_admin.utils.SpUtil;
import com.alrotec.lawyer_admin.utils.StatusBarUtil;

import java.util.HashMap;

/**
 * 设置-注销账号
 */
public class SettingLogoutActivity extends BaseActivity {
    /**
     * Filled by SettingLogoutActivity_ViewBinding in onCreate.
     */
    @BindView(R.id.titleTv)
    TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_logout);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.layTitle));
        titleTv.setText("注销账号");
    }

    @OnClick({R.id.ivBack, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_confirm:
                // The request starts directly from the tap; this screen asks for no further
                // confirmation.
                doDelete();
                break;
        }
    }

    public void doDelete() {
        HashMap<String, Object> map = new HashMap<>();
        // Sends the user id read from SpUtil under ConstantVersion3.USER_ID, using the key "id".
        map.put("id", SpUtil.getString(this, ConstantVersion3.USER_ID));
        // When present, the dialog is shown before the request and dismissed in each callback that
        // reports back.
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        HttpMoths.getIntance().startServerRequest(ConstantVersion3.USER_DELETED_URL, map).subscribe(new BaseServer() {
            @Override
            public void onResponse(String json, int code, String msg) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                // Only code 200 counts as deleted.
                if (code == 200) {
                    Toast.makeText(SettingLogoutActivity.this, "账号已注销", Toast.LENGTH_SHORT).show();
                    // Local session state is removed before navigating: the saved user data first,
                    // then the user_token entry, then the TOKEN_VALID flag.
                    SpUtil.clearveUser(SettingLogoutActivity.this);
                    SpUtil.putString(SettingLogoutActivity.this, "user_token", "");
                    GlobalVariable.TOKEN_VALID = false;
                    // The activities tracked by ActivityCollector are finished, and then
                    // LoginActivity is started from this activity's context.
                    ActivityCollector.finishAll();
                    startActivity(new Intent(SettingLogoutActivity.this, LoginActivity.class));
                } else {
                    // Other codes show the server message, or the fallback when it is empty, and
                    // leave all stored data in place.
                    Toast.makeText(SettingLogoutActivity.this, TextUtils.isEmpty(msg) ? "注销失败，请重试！" : msg, Toast.LENGTH_SHORT).show();
                }
            }

            // Empty, because onResponse handles the result.
            @Override
            public void onSuccess(String json) {
            }

            @Override
            public void onFailed(String message) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                Toast.makeText(SettingLogoutActivity.this, TextUtils.isEmpty(message) ? "注销失败，请重试！" : message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError() {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                // onError has no message, so the fixed text is used.
                Toast.makeText(SettingLogoutActivity.this, "注销失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
