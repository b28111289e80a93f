/*
 * Covers the home screen's location flow. A shadowed geocoder turns any position into 杭州市, and a
 * simulated GPS fix makes the home screen show and store that city. Tapping the city opens the
 * city picker for a result, and the chosen city is fed back to the home screen. A second test
 * denies the location permission and checks that the refusal is shown and remembered.
 */
package com.alrotec.lawyer_admin.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.bean.CityAllPin;
import com.alrotec.lawyer_admin.fragment.HomeFragment;
import com.alrotec.lawyer_admin.bean.CitySelectBean;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;
import com.alrotec.lawyer_admin.utils.SpUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The shadow applies to every test here, so all geocoding in this class goes through
 * HangzhouGeocoder.
 */
@Config(shadows = CitySelectActivityTest.HangzhouGeocoder.class)
public class CitySelectActivityTest extends AppTestBase {

    @Implements(Geocoder.class)
    public static class HangzhouGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address a = new Address(Locale.CHINA);
            a.setLocality("杭州市");
            a.setFeatureName("西湖");
            return Collections.singletonList(a);
        }
    }

    /**
     * Maps beans to their names so lists can be compared as strings.
     */
    private static List<String> names(List<CitySelectBean> l) {
        List<String> r = new ArrayList<>();
        for (CitySelectBean b : l) r.add(b.getName());
        return r;
    }

    @Test
    public void fixShownThenChosenCityReturnsToHome() {
        loginAs("13800000001", "123456");
        // Grants both location permissions up front so the home screen can locate. Without them it
        // asks, as the second test shows.
        shadowOf((android.app.Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeActivity home = open(HomeActivity.class);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.16);
        fix.setTime(System.currentTimeMillis());
        // Simulating the fix through the shadowed location manager delivers it to the listener the
        // home screen registered.
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        waitFor(() -> "杭州市".equals(text(home, R.id.tv_location)));
        assertEquals("杭州市", SpUtil.getString(context(), "city"));
        assertEquals("30.25", SpUtil.getString(context(), "latitude"));

        click(home.findViewById(R.id.tv_location));
        // The picker is started for a result, so its intent is taken from the for-result queue
        // rather than from plainly started activities.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CitySelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Opening the picker with that exact intent gives it the same extras it would get from the
        // home screen.
        CitySelectActivity city = open(CitySelectActivity.class, pick.intent);
        assertEquals("杭州市", text(city, R.id.tv_address));

        // hot row first, then the A-Z groups with their letters beside the list
        waitFor(() -> city.pinList.size() > 1 && !city.hotPin.getListHot().isEmpty());
        assertEquals(names(city.hotPin.getListHot()).toString(), "[北京市, 上海市, 广州市, 深圳市, 杭州市, 南京市]");
        assertEquals("[B, F, G, H, N, S]", names(city.keyList).toString());
        // The last group is S, matching the last letter in keyList.
        CityAllPin s = city.pinList.get(city.pinList.size() - 1);
        assertEquals("[上海市, 深圳市, 苏州市]", names(s.getCityList()).toString());

        // search, then choose the match
        ((EditText) city.findViewById(R.id.ed_search)).setText("苏");
        RecyclerView found = city.findViewById(R.id.rlv_search);
        assertEquals(View.VISIBLE, found.getVisibility());
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        found.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        found.layout(0, 0, 1080, 1920);
        click(found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout));
        assertTrue(city.isFinishing());
        // The picker finishes with result code 109 and the chosen name under ADDRESS, which is
        // what the home screen is handed next.
        assertEquals(109, shadowOf(city).getResultCode());
        assertEquals("苏州市", shadowOf(city).getResultIntent().getStringExtra("ADDRESS"));

        // receiveResult passes the picker's code and data to the home screen as the system would;
        // idle lets it update its label and ConstantVersion3.ADDRESS.
        shadowOf(home).receiveResult(pick.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        idle();
        assertEquals("苏州市", text(home, R.id.tv_location));
        assertEquals("苏州市", ConstantVersion3.ADDRESS);
    }

    @Test
    public void refusedLocationPermissionIsToldAndRemembered() {
        loginAs("13800000001", "123456");
        HomeActivity home = open(HomeActivity.class);
        HomeFragment f = (HomeFragment) home.getSupportFragmentManager().getFragments().get(0);
        // No permissions were granted in this test, so the home screen has requested them.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // the user denies the system prompt
        f.onRequestPermissionsResult(5, asked.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED, android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals("您拒绝了地理位置授权，位置无法展示！请手动修改权限！", lastToast());
        assertTrue(SpUtil.getBoolean(context(), "location_refused", false));
        // After a refusal no location client is kept.
        assertEquals(null, f.mLocationClient);
    }
}
