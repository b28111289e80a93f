/*
 * Walks the change-phone screen through its checks. A new number equal to the current one is
 * refused at once. A code is then requested for the new number from the fake server and typed in.
 * A wrong password is refused by the server. The right password changes the number on the server
 * and in preferences, clears the stored token and opens the login screen.
 */
package com.alrotec.lawyer_admin.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.login.LoginActivity;
import com.alrotec.lawyer_admin.utils.SpUtil;

import org.junit.Test;

/** Change the phone number with the password and a code sent to the new number. */
public class ChangeTelTest extends AppTestBase {

    private void type(ChangeTelActivity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void changesThePhoneNumber() {
        loginAs("13800000003", "123456");
        ChangeTelActivity change = open(ChangeTelActivity.class);
        assertEquals("修改手机号", text(change, R.id.titleTv));
        assertEquals("13800000003", text(change, R.id.tv_phone));

        type(change, R.id.tv_pwd, "123456");
        type(change, R.id.tv_phone_new, "13800000003");
        click(change.findViewById(R.id.tv_confirm));
        // The toast is read right after the click, so a repeated number is refused before any
        // request.
        assertEquals("新手机号与旧手机号重复，请重新输入", lastToast());

        type(change, R.id.tv_phone_new, "13900000003");
        click(change.findViewById(R.id.tv_code_time));
        // The fake server records each sent code by phone number, which is how the test reads the
        // code a user would receive.
        waitFor(() -> server.codes.containsKey("13900000003"));
        type(change, R.id.tv_code, server.codes.get("13900000003"));
        type(change, R.id.tv_pwd, "1234567");
        click(change.findViewById(R.id.tv_confirm));
        waitFor(() -> "手机号或密码错误".equals(lastToast()));

        type(change, R.id.tv_pwd, "123456");
        click(change.findViewById(R.id.tv_confirm));
        waitFor(() -> "修改成功，请重新登录！".equals(lastToast()));
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13900000003", server.lawyers.getJSONObject(2).getString("tel"));
        assertEquals("13900000003", SpUtil.getString(context(), "user_tel"));
        // An empty stored token ends the session, so the user has to log in again with the new
        // number.
        assertEquals("", SpUtil.getString(context(), "user_token"));
    }
}
