/*
 * Exercises the home screen's bottom tabs. After login and push binding, each tab click shows its
 * fragment and colors its label. The messages tab is blocked by audit state and by a lost session,
 * and a resume with an unknown token logs the user out. One controller is kept across all steps so
 * the lifecycle can be cycled mid-test.
 */
package com.alrotec.lawyer_admin.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.login.LoginActivity;
import com.alrotec.lawyer_admin.fragment.HomeFragment;
import com.alrotec.lawyer_admin.fragment.InfoCenterFragment;
import com.alrotec.lawyer_admin.fragment.PersonalCenterFragment;
import com.alrotec.lawyer_admin.utils.GlobalVariable;
import com.alrotec.lawyer_admin.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


public class HomeActivityTest extends AppTestBase {

    /**
     * Returns the first of the three tab fragments that is added and not hidden, or null when none
     * is.
     */
    private static Fragment shown(HomeActivity a) {
        for (Fragment f : new Fragment[]{a.homeFragment, a.infoCenterFragment, a.personalCenterFragment})
            if (f.isAdded() && !f.isHidden()) return f;
        return null;
    }

    private static int color(HomeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void tabsSwitchPushBindsAndGatesTheMessagesTab() {
        loginAs("13800000001", "123456");
        GlobalVariable.USER_TALK_VALID = false;
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = c.get();
        try {
            // the push connection binds this lawyer's account on the server
            waitFor(() -> server.bound.containsKey("L1001"));
            // Audit state 2, stored after the profile loads, is needed for the messages-tab clicks
            // below to open the tab.
            waitFor(() -> SpUtil.getInt(home, "user_Audit", 0) == 2);
            assertTrue(shown(home) instanceof HomeFragment);
            // The selected tab's label takes this color; the other labels keep a different one.
            int blue = home.getResources().getColor(R.color.color_007eff);

            click(home.findViewById(R.id.ll_tab_three));
            assertTrue(shown(home) instanceof PersonalCenterFragment);
            assertEquals(blue, color(home, R.id.tv_tab_three));
            assertNotEquals(blue, color(home, R.id.tv_tab_one));

            click(home.findViewById(R.id.ll_tab_two));
            assertTrue(shown(home) instanceof InfoCenterFragment);
            assertEquals(blue, color(home, R.id.tv_tab_two));

            click(home.findViewById(R.id.ll_tab_one));
            assertTrue(shown(home) instanceof HomeFragment);
            assertEquals(blue, color(home, R.id.tv_tab_one));

            // gates of the messages tab: in review -> toast; not certified -> dialog to certification
            SpUtil.putInt(home, "user_Audit", 1);
            click(home.findViewById(R.id.ll_tab_two));
            assertEquals("律师认证审核中，等待审核结束后进行操作", lastToast());
            // State 0 opens a dialog instead. Its confirm leads to the certification screen while
            // the home tab stays shown.
            SpUtil.putInt(home, "user_Audit", 0);
            click(home.findViewById(R.id.ll_tab_two));
            assertTrue(home.materialDialogAudit.isShowing());
            click(home.materialDialogAudit.getView().findViewById(R.id.tv_confirm));
            assertEquals(SettingAuditActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            assertTrue(shown(home) instanceof HomeFragment);

            // profile check on resume: the token no longer known -> logged out, login opens
            server.tokens.clear();
            c.pause().resume();
            waitFor(() -> SpUtil.getString(home, "user_token").isEmpty());
            assertFalse(GlobalVariable.TOKEN_VALID);
            assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

            // logged out: the messages tab opens login and stays put
            click(home.findViewById(R.id.ll_tab_two));
            assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            assertTrue(shown(home) instanceof HomeFragment);
        } finally {
            c.pause().stop().destroy();
        }
    }
}
