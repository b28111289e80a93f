/*
 * Tests the home tab of HomeActivity against the backend's seed. The approved-lawyer test checks
 * the counters and a banner drawn by Glide. It then changes a consultation's status directly in
 * server.cons and pulls to refresh, and checks the intents that two tiles start. The unapproved
 * test lowers auditStatus on the server before opening, then checks the audit dialog, its confirm
 * path and the redirect to login once TOKEN_VALID is cleared. The third test feeds a simulated GPS
 * fix through the fragment's activate and deactivate location source.
 */
package com.alrotec.lawyer_admin.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.CitySelectActivityTest;
import com.alrotec.lawyer_admin.activity.HomeActivity;
import com.alrotec.lawyer_admin.activity.SetQuestionActivity;
import com.alrotec.lawyer_admin.activity.SettingAuditActivity;
import com.alrotec.lawyer_admin.activity.SystemSendListActivity;
import com.alrotec.lawyer_admin.activity.login.LoginActivity;
import com.alrotec.lawyer_admin.bean.LawyerBean;
import com.alrotec.lawyer_admin.utils.GlobalVariable;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class HomeFragmentTest extends AppTestBase {

    /**
     * Linear search that compares as strings, so an int id such as 11 matches a stored 11 or "11".
     * It throws an AssertionError naming the key and value when no row matches.
     */
    private static JSONObject row(com.alibaba.fastjson.JSONArray a, String key, Object value) {
        for (Object o : a) if (String.valueOf(value).equals(((JSONObject) o).getString(key))) return (JSONObject) o;
        throw new AssertionError(key + "=" + value);
    }

    private static HomeFragment homeOf(HomeActivity a) {
        // Assumes HomeFragment is the first fragment the activity's manager holds.
        return (HomeFragment) a.getSupportFragmentManager().getFragments().get(0);
    }

    /** Centre pixel of the first image that a banner page shows, 0 while none is drawn. */
    private static int bannerPixel(View v) {
        // Depth-first search over the banner. A centre pixel of 0, fully transparent, counts as
        // not drawn, so the search goes on to later children.
        if (v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
            return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            int p = bannerPixel(((ViewGroup) v).getChildAt(i));
            if (p != 0) return p;
        }
        return 0;
    }

    private static void pullDown(android.view.View v) {
        long t = SystemClock.uptimeMillis();
        // The same down, drag and up gesture used in the chat test, all within 100 ms of uptime.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 600, 0));
    }



    /**
     * NATIVE graphics mode gives bitmaps real pixel data, which bannerPixel reads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void approvedLawyerSeesStatisticsRefreshesAndOpensTiles() {
        loginAs("13800000001", "123456");
        HomeActivity home = open(HomeActivity.class);
        HomeFragment f = homeOf(home);
        waitFor(() -> "1".equals(f.tv_quick.getText().toString()) && "接单中".equals(f.tv_order_status.getText().toString()));
        assertEquals("2", f.tv_quick_3.getText().toString());
        assertEquals("2", f.tv_quick_4.getText().toString());
        waitFor(() -> f.activity_banner.getAdapter() != null);
        // The banner holds one page for each banner seeded in server.db.
        assertEquals(server.db.getJSONArray("banners").size(), f.activity_banner.getRealCount());
        // Glide draws a banner from the backend's file: one of the colours the backend fills them with
        layOut(home);
        View bar = home.findViewById(R.id.layout);
        // Both views must start at or below the bar's top padding.
        assertTrue(home.findViewById(R.id.tv_title).getTop() >= bar.getPaddingTop());
        assertTrue(f.tv_location.getTop() >= bar.getPaddingTop());
        waitFor(() -> {
            // Each poll advances the main looper by 50 ms so that work Glide posts can run, until
            // some banner image has a non-zero centre pixel.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return bannerPixel(f.activity_banner) != 0;
        });
        int pixel = bannerPixel(f.activity_banner);
        // The pixel must equal one of three HSB colours, with hues 0, 0.3 and 0.6 at saturation
        // 0.5 and brightness 0.9. Its hex value is the failure message.
        assertTrue(Integer.toHexString(pixel), pixel == java.awt.Color.HSBtoRGB(0f, 0.5f, 0.9f)
                || pixel == java.awt.Color.HSBtoRGB(0.3f, 0.5f, 0.9f) || pixel == java.awt.Color.HSBtoRGB(0.6f, 0.5f, 0.9f));

        // the client's waiting quick consultation 11 goes into service; a pull brings the new counts
        row(server.cons, "id", 11).put("status", 4);
        // After the status change, the counters are expected to move from 1, 2, 2 to 0, 1, 3.
        pullDown(f.smartRefreshLayout);
        // The layout reads Refreshing right after the gesture and returns to None once the new
        // counts are shown.
        assertEquals(RefreshState.Refreshing, f.smartRefreshLayout.getState());
        waitFor(() -> "0".equals(f.tv_quick.getText().toString()));
        assertEquals("1", f.tv_quick_3.getText().toString());
        assertEquals("3", f.tv_quick_4.getText().toString());
        assertEquals(RefreshState.None, f.smartRefreshLayout.getState());

        click(f.layout_order_status);
        Intent set = shadowOf(home).getNextStartedActivity();
        assertEquals(SetQuestionActivity.class.getName(), set.getComponent().getClassName());
        // The extra carries the lawyer bean whose id is 1001.
        assertEquals("1001", ((LawyerBean) set.getSerializableExtra("data")).getId());

        click(home.findViewById(R.id.tv_system_send));
        Intent send = shadowOf(home).getNextStartedActivity();
        assertEquals(SystemSendListActivity.class.getName(), send.getComponent().getClassName());
        assertEquals(3, send.getIntExtra("status", 0));
        assertEquals("2", send.getStringExtra("type"));
    }

    @Test
    public void unapprovedLawyerGetsAuditDialogAndLoggedOutGoesToLogin() {
        loginAs("13800000003", "123456");
        // Lowered on the server after login, so the home screen opens for an unapproved lawyer.
        row(server.lawyers, "tel", "13800000003").put("auditStatus", 0);
        HomeActivity home = open(HomeActivity.class);
        HomeFragment f = homeOf(home);
        waitFor(() -> f.materialDialogAudit != null && f.materialDialogAudit.isShowing());

        // a tile tap while the dialog is closed shows it again; confirm opens certification
        click(f.materialDialogAudit.getView().findViewById(R.id.iv_del));
        assertFalse(f.materialDialogAudit.isShowing());
        click(home.findViewById(R.id.layout_case_entrusted));
        // The latest dialog is the one the tile tap showed again.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        click(d.findViewById(R.id.tv_confirm));
        assertFalse(d.isShowing());
        assertEquals(SettingAuditActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // With the static flag false, the tile tap is expected to show a toast and start
        // LoginActivity instead of SetQuestionActivity.
        GlobalVariable.TOKEN_VALID = false;
        click(f.layout_order_status);
        assertEquals("请先登录", blankjToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Runs with CitySelectActivityTest.HangzhouGeocoder as the geocoder shadow.
     */
    @Test
    @Config(shadows = CitySelectActivityTest.HangzhouGeocoder.class)
    public void mapLayerGetsTheFixesOfItsLocationSource() {
        HomeFragment f = homeOf(open(HomeActivity.class));
        // The permission is granted before activate is called.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        List<Location> got = new ArrayList<>();
        // got::add serves as the listener, so each fix the source reports is collected.
        f.activate(got::add);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.16);
        // The shadow LocationManager delivers the fix to its registered listeners.
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        waitFor(() -> !got.isEmpty());
        // A delta of 0 requires the exact latitude that was set.
        assertEquals(30.25, got.get(0).getLatitude(), 0);
        f.deactivate();
    }
}
