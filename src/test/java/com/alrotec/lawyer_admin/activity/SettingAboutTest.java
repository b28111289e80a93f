/*
 * Covers the about page. With a login, its WebView is loaded with HTML that contains the server's
 * stored about text. Without a login, the app shows the expired-login toast and moves to the login
 * screen.
 */
package com.alrotec.lawyer_admin.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.login.LoginActivity;

import org.junit.Test;

public class SettingAboutTest extends AppTestBase {

    @Test
    public void aboutPageFromServerIsShown() {
        loginAs("13800000001", "123456");
        SettingAboutActivity a = open(SettingAboutActivity.class);
        assertEquals("关于我们", text(a, R.id.titleTv));
        WebView web = a.findViewById(R.id.webView);
        // The page arrives asynchronously, so the test polls the shadow's last loadDataWithBaseURL
        // call instead of reading it once.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(server.db.getString("about")));
    }

    @Test
    public void withoutLoginTheLoginScreenOpens() {
        SettingAboutActivity a = open(SettingAboutActivity.class);
        waitFor(() -> "登录已失效，请重新登录".equals(lastToast()));
        openNext(a, LoginActivity.class);
    }
}
