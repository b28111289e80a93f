/*
 * Robolectric tests for the "mine" tab of HomeActivity, reached by tapping its tab as a user
 * would. They cover a logged-out user, whom the tab and menu send to login except for the about
 * screen, and an approved lawyer's profile text and menu targets. They also cover the WeChat
 * share, checked by wrapping ConstantVersion3.api in a recording proxy, and the gating of actions
 * by audit status. The last test checks that a failed profile reload keeps the saved token, and
 * that a late answer after the screen is destroyed does no harm. Tests share static state such as
 * GlobalVariable.TOKEN_VALID and the backend's lawyer records, and the audit test restores what it
 * changes in a finally block.
 */
package com.alrotec.lawyer_admin.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.HomeActivity;
import com.alrotec.lawyer_admin.activity.OrderListActivity;
import com.alrotec.lawyer_admin.activity.QuestionMyListActivity;
import com.alrotec.lawyer_admin.activity.SettingAboutActivity;
import com.alrotec.lawyer_admin.activity.SettingAuditActivity;
import com.alrotec.lawyer_admin.activity.SettingUserActivity;
import com.alrotec.lawyer_admin.activity.SettingVersionActivity;
import com.alrotec.lawyer_admin.activity.login.LoginActivity;
import com.alrotec.lawyer_admin.network.HttpMoths;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;
import com.alrotec.lawyer_admin.utils.GlobalVariable;
import com.alrotec.lawyer_admin.utils.SpUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class PersonalCenterFragmentTest extends AppTestBase {

    /** Opens the home screen and taps the "mine" tab, as the user does. */
    private PersonalCenterFragment mineTab(HomeActivity home) {
        // The fragment is looked up only after the tap, so the tab's fragment has been added by
        // then. Returns the first PersonalCenterFragment found.
        click(home.findViewById(R.id.ll_tab_three));
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalCenterFragment) return (PersonalCenterFragment) f;
        }
        throw new AssertionError("no personal centre");
    }

    private static String shown(PersonalCenterFragment f, int id) {
        // Needs the fragment's view to exist; it is null before the fragment's view has been
        // created.
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static void expectNext(Activity from, Class<?> type) {
        // Each call consumes one queued launch, so consecutive calls check consecutive launches in
        // order. If nothing was started, the assertion message names the expected screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("expected " + type.getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
    }


    @Test
    public void loggedOutTabAndMenuOpenLoginButAboutStaysOpen() {
        // Marks the session as invalid before the home screen is created, so the tab treats the
        // user as logged out.
        GlobalVariable.TOKEN_VALID = false;
        HomeActivity home = open(HomeActivity.class);
        PersonalCenterFragment f = mineTab(home);
        expectNext(home, LoginActivity.class); // the visible resume sends a logged-out user to login
        click(f.getView().findViewById(R.id.tv_order));
        expectNext(home, LoginActivity.class);
        click(f.getView().findViewById(R.id.tv_personal_set));
        expectNext(home, LoginActivity.class);
        // Unlike the other items, the service entry opens the about screen even while logged out.
        click(f.getView().findViewById(R.id.tv_personal_service));
        expectNext(home, SettingAboutActivity.class);
    }

    @Test
    public void approvedLawyerSeesProfileOpensMenuAndShares() {
        loginAs("13800000001", "123456");
        HomeActivity home = open(HomeActivity.class);
        PersonalCenterFragment f = mineTab(home);
        waitFor(() -> "张律师".equals(shown(f, R.id.tv_user_name)));
        assertEquals("执业证号：11101201910000001", shown(f, R.id.tv_user_title));
        assertEquals("一级律师", shown(f, R.id.score_tv));
        assertEquals("回复较快", shown(f, R.id.response_tv));

        // A parallel array to screens: tapping items[i] must start screens[i]. tv_question and
        // tv_money both lead to QuestionMyListActivity.
        int[] items = {R.id.tv_order, R.id.tv_question, R.id.tv_money, R.id.iv_edit, R.id.tv_personal_set, R.id.tv_personal_evaluate};
        Class<?>[] screens = {OrderListActivity.class, QuestionMyListActivity.class, QuestionMyListActivity.class,
                SettingAuditActivity.class, SettingUserActivity.class, SettingVersionActivity.class};
        // Drops launches queued while the home screen opened, so the first expectNext sees the
        // first menu tap.
        shadowOf(home).clearNextStartedActivities();
        for (int i = 0; i < items.length; i++) {
            click(f.getView().findViewById(items[i]));
            expectNext(home, screens[i]);
        }

        // Share: the real SDK's sendReq answers false without the WeChat app; record what reaches it.
        IWXAPI real = ConstantVersion3.api;
        // The real API object must already exist, because the proxy forwards every call to it.
        assertNotNull(real);
        List<Object> sent = new ArrayList<>();
        List<Object> answers = new ArrayList<>();
        // The dynamic proxy passes each IWXAPI method to the real object by reflection. For
        // sendReq it also keeps the request and the real return value.
        ConstantVersion3.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, a) -> {
            Object r = m.invoke(real, a);
            if (m.getName().equals("sendReq")) {
                sent.add(a[0]);
                answers.add(r);
            }
            return r;
        });
        click(f.getView().findViewById(R.id.tv_personal_feedback));
        // The share tap must reach sendReq exactly once.
        assertEquals(1, sent.size());
        assertEquals(false, answers.get(0));
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        // The share goes to a chat session, not to the timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("执行官律师服务助手", req.message.title);
        assertEquals("律师在线解答，方便快捷更专业", req.message.description);
        assertEquals("https://share-host.example/lawyer", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // A thumbnail must be attached, whatever its contents.
        assertTrue(req.message.thumbData.length > 0);
        // Sharing must not start any screen of the app.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void auditGatesFollowTheLawyersAuditStatus() {
        // A second account, whose lawyer record L1003 is changed in place below.
        loginAs("13800000003", "123456");
        // The finally block puts auditStatus back to 2, so later tests see this lawyer as approved
        // even if an assertion here fails.
        try {
            lawyer("L1003").put("auditStatus", 1); // under review: a toast only
            HomeActivity home = open(HomeActivity.class);
            PersonalCenterFragment f = mineTab(home);
            waitFor(() -> "王律师".equals(shown(f, R.id.tv_user_name)));
            click(f.getView().findViewById(R.id.tv_order));
            assertEquals("律师认证审核中，等待审核结束后进行操作", lastToast());
            shadowOf(home).clearNextStartedActivities();
            click(f.getView().findViewById(R.id.iv_edit));
            // Under review, the edit icon is blocked too: no screen starts.
            assertNull(shadowOf(home).getNextStartedActivity());

            lawyer("L1003").put("auditStatus", 0); // not certified: the audit dialog leads to certification
            // A fresh home screen is opened, so the profile is fetched again with the changed
            // status. The wait then reads the status the fragment stores.
            HomeActivity again = open(HomeActivity.class);
            PersonalCenterFragment g = mineTab(again);
            waitFor(() -> g.userInfo != null && g.userInfo.getAuditStatus() == 0);
            shadowOf(again).clearNextStartedActivities();
            click(g.getView().findViewById(R.id.tv_question));
            // Tapping the question item only shows the dialog; the certification screen starts
            // only after confirm, which also closes the dialog.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNull(shadowOf(again).getNextStartedActivity());
            click(dialog.findViewById(R.id.tv_confirm));
            assertFalse(dialog.isShowing());
            expectNext(again, SettingAuditActivity.class);
        } finally {
            lawyer("L1003").put("auditStatus", 2);
        }
    }

    @Test
    public void droppedProfileReloadKeepsTheLoginAndAnAnswerAfterLeavingIsDropped() throws IOException {
        loginAs("13800000001", "123456");
        // Built through a controller so the test can later destroy the activity while a request is
        // pending.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        PersonalCenterFragment f = mineTab(c.get());
        waitFor(() -> "张律师".equals(shown(f, R.id.tv_user_name)));
        // The token saved by loginAs must be non-empty, so the equality check after the failure
        // means something.
        String token = SpUtil.getString(context(), ConstantVersion3.USER_TOKEN);
        assertFalse(token.isEmpty());
        // A profile reload whose connection drops, with no teardown. It must show the retry toast
        // and leave the saved token unchanged.
        InfoCenterFragmentTest.connectionDrops(f::getUserInfo, () -> { });
        assertEquals("登录失败，请重试！", lastToast());
        assertEquals(token, SpUtil.getString(context(), ConstantVersion3.USER_TOKEN));

        // The profile request is sent and the activity destroyed while the test holds the server's
        // monitor. By the time any answer can come, the screen is already gone.
        synchronized (server) {   // the profile answers only once the user has left
            f.getUserInfo();
            c.pause().stop().destroy();
        }
        // Waits until the app's OkHttp dispatcher has no running calls, meaning the late answer
        // has arrived. idle then runs any callback it posted to the main thread.
        waitFor(() -> HttpMoths.getIntance().client.dispatcher().runningCallsCount() == 0);
        idle();
        // The fragment must end detached, and the test fails if processing the late profile answer
        // threw.
        assertNull(f.getActivity());
    }
}
