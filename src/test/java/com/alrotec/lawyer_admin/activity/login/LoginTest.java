/*
 * Walks both login screens against the backend. The password screen refuses a submit until its
 * agreement radio is checked, and refuses a wrong password without storing a token. On success it
 * stores the profile fields in SpUtil, starts HomeActivity and finishes. The token is then cleared
 * and the code screen is reached from the first screen's link. A code planted in server.codes for
 * a lawyer with no password is expected to lead to SetPwdActivity. submit relies on both screens
 * sharing the same field and button ids.
 */
package com.alrotec.lawyer_admin.activity.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.HomeActivity;
import com.alrotec.lawyer_admin.utils.SpUtil;

import org.junit.Test;

/** Log in with the password (LoginActivity) and with an SMS code (LoginActivity2). */
public class LoginTest extends AppTestBase {

    private void submit(Activity a, String tel, String secret) {
        ((EditText) a.findViewById(R.id.ed_phone)).setText(tel);
        ((EditText) a.findViewById(R.id.ed_pwd)).setText(secret);
        click(a.findViewById(R.id.layout_btn_login));
    }

    @Test
    public void passwordLoginOpensHomeAndCodeLoginAsksForAPassword() {
        LoginActivity login = open(LoginActivity.class);
        assertOnScreen(login, R.id.layout_btn_login);
        submit(login, "13800000001", "123456");
        // Checked without waiting: the agreement check answers before any request is made.
        assertEquals("请阅读并同意相关协议", lastToast());
        RadioButton agree = login.findViewById(R.id.radioBtn);
        click(agree);
        assertTrue(agree.isChecked());
        submit(login, "13800000001", "654321");
        // A wrong password only shows the error toast, and the stored token stays empty.
        waitFor(() -> "账号或密码错误".equals(lastToast()));
        assertEquals("", SpUtil.getString(context(), "user_token"));

        submit(login, "13800000001", "123456");
        // Waits on user_uid because the uid is written only once the login answer has been
        // handled.
        waitFor(() -> "L1001".equals(SpUtil.getString(context(), "user_uid")));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertFalse(SpUtil.getString(context(), "user_token").isEmpty());
        assertEquals("13800000001", SpUtil.getString(context(), "user_tel"));
        assertEquals("张律师", SpUtil.getString(context(), "user_name"));
        assertTrue(SpUtil.getString(context(), "user_json").contains("11101201910000001"));
        // The default of -1 makes a missing key fail this check instead of passing it.
        assertEquals(2, SpUtil.getInt(context(), "user_Audit", -1));

        // 验证码登录 from the login screen; L1002 has no password yet
        SpUtil.putString(context(), "user_token", "");
        LoginActivity first = open(LoginActivity.class);
        click(first.findViewById(R.id.tv_pwd));
        LoginActivity2 login2 = openNext(first, LoginActivity2.class);
        assertOnScreen(login2, R.id.layout_btn_login);
        server.codes.put("13800000002", "246810"); // the SMS the lawyer received
        click(login2.findViewById(R.id.radioBtn));
        submit(login2, "13800000002", "111111");
        waitFor(() -> "验证码错误".equals(lastToast()));
        submit(login2, "13800000002", "246810");
        // peekNextStartedActivity leaves the intent in place while polling, so
        // getNextStartedActivity can still take it on the next line.
        waitFor(() -> shadowOf(login2).peekNextStartedActivity() != null);
        assertEquals(SetPwdActivity.class.getName(), shadowOf(login2).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SpUtil.getString(context(), "user_token").isEmpty());
    }
}
