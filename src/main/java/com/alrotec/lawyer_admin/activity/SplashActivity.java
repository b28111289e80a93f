/*
 * Decides on each launch whether the user has already agreed, using the "user_priv" flag in
 * SpUtil. If so, it goes straight to HomeActivity; otherwise it opens UserPrivActivityV3 for a
 * result and waits. Agreement stores the flag and continues home, while any other result closes
 * this page.
 */
package com.alrotec.lawyer_admin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.login.UserPrivActivityV3;
import com.alrotec.lawyer_admin.base.BaseActivity;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;
import com.alrotec.lawyer_admin.utils.GlobalVariable;
import com.alrotec.lawyer_admin.utils.SpUtil;

/**
 * 启动页：首次运行先征得用户同意，之后进入首页
 */
public class SplashActivity extends BaseActivity {
    /**
     * Only this result code counts as agreement in onActivityResult.
     */
    public static final int RESULT_OK1 = 101;
    public static final int RESULT_CANCEL1 = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        QMUIStatusBarHelper.translucent(this);
        if (SpUtil.getBoolean(this, "user_priv", false)) {
            goHome();
        } else {
            startActivityForResult(new Intent(this, UserPrivActivityV3.class), 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any result other than RESULT_OK1 ends the activity
        // without going home, including RESULT_CANCEL1 or a plain back press.
        if (resultCode == RESULT_OK1) {
            SpUtil.putBoolean(this, "user_priv", true);
            goHome();
        } else {
            finish();
        }
    }

    // 已保存token即视为已登录，各页面自行校验登录
    private void goHome() {
        // Only the presence of a saved token is checked here; no request is made to confirm it.
        GlobalVariable.TOKEN_VALID = !TextUtils.isEmpty(SpUtil.getString(this, ConstantVersion3.USER_TOKEN));
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
