/*
 * Deletes a seeded lawyer's account through the account cancellation screen and checks both sides.
 * On the server, the lawyer row and the session token are gone. Locally, the saved token and uid
 * are blanked, and the login screen opens.
 */
package com.alrotec.lawyer_admin.activity;

import static org.junit.Assert.*;

import com.alibaba.fastjson.JSONObject;
import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.login.LoginActivity;
import com.alrotec.lawyer_admin.utils.SpUtil;

import org.junit.Test;

public class SettingLogoutTest extends AppTestBase {

    @Test
    public void deleteAccountRemovesLawyerAndOpensLogin() {
        loginAs("13800000003", "123456");
        // The token is read before deletion so that its removal from the server's token map can be
        // checked afterwards.
        String token = SpUtil.getString(context(), "user_token");
        assertTrue(server.tokens.containsKey(token));
        SettingLogoutActivity a = open(SettingLogoutActivity.class);
        assertEquals("注销账号", text(a, R.id.titleTv));

        click(a.findViewById(R.id.tv_confirm));
        waitFor(() -> "账号已注销".equals(lastToast()));
        for (Object o : server.lawyers) assertNotEquals("L1003", ((JSONObject) o).getString("uid"));
        assertFalse(server.tokens.containsKey(token));
        assertEquals("", SpUtil.getString(a, "user_token"));
        assertEquals("", SpUtil.getString(a, "user_uid"));
        openNext(a, LoginActivity.class);
    }
}
