/*
 * Sets a password for L1002 after a code login. doLogin is called directly with a code planted in
 * server.codes, and the SetPwdActivity it starts is then opened. The screen refuses an empty field
 * first and a mismatch second, each with a toast shown at once. On a match it stores L1002's uid,
 * starts HomeActivity and finishes, and the server's second lawyer entry then holds the MD5 of the
 * new password.
 */
package com.alrotec.lawyer_admin.activity.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.HomeActivity;
import com.alrotec.lawyer_admin.utils.MD5Util;
import com.alrotec.lawyer_admin.utils.SpUtil;

import org.junit.Test;

/** A lawyer without a password sets one after the code login, then goes on to the app. */
public class SetPwdTest extends AppTestBase {

    @Test
    public void setsThePasswordThenOpensHome() {
        server.codes.put("13800000002", "135790");
        LoginActivity2 login2 = open(LoginActivity2.class);
        login2.doLogin("13800000002", "135790");
        waitFor(() -> shadowOf(login2).peekNextStartedActivity() != null);
        SetPwdActivity set = openNext(login2, SetPwdActivity.class);
        assertOnScreen(set, R.id.layout_btn_login);

        // The screen reuses the login layout's ids: ed_phone holds the first password and ed_pwd
        // holds the repeat.
        EditText first = set.findViewById(R.id.ed_phone), second = set.findViewById(R.id.ed_pwd);
        click(set.findViewById(R.id.layout_btn_login));
        assertEquals("请输入密码！", lastToast());
        first.setText("abc123");
        second.setText("abc124");
        click(set.findViewById(R.id.layout_btn_login));
        assertEquals("两次密码不一致！", lastToast());

        second.setText("abc123");
        click(set.findViewById(R.id.layout_btn_login));
        waitFor(() -> "L1002".equals(SpUtil.getString(context(), "user_uid")));
        assertEquals(HomeActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertTrue(set.isFinishing());
        // Index 1 of server.lawyers is the entry whose uid the app just stored, L1002.
        assertEquals(MD5Util.MD5("abc123"), server.lawyers.getJSONObject(1).getString("password"));
    }
}
