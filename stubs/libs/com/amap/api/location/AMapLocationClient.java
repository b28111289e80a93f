// Stand-in for the AMap location SDK, which can't be had here (it needs AMap's servers); written from the app's calls.
// The fix comes from Android's LocationManager (last known fix if the cache is enabled, then updates from the
// enabled GPS/network providers), the city and place name from android.location.Geocoder. Results arrive on
// the main thread.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles one location request at a time: startLocation first removes any earlier updates, then
 * checks permission and enabled providers, may report a cached fix, and then listens on each
 * enabled provider; in once mode the first fix stops the listening. onDestroy also drops the
 * listener, so results posted before it but run after it are ignored.
 */
public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final LocationListener updates = new LocationListener() {
        @Override public void onLocationChanged(Location location) { fix(location); }
        @Override public void onStatusChanged(String provider, int status, Bundle extras) { }
        @Override public void onProviderEnabled(String provider) { }
        @Override public void onProviderDisabled(String provider) { }
    };

    public AMapLocationClient(Context context) { this.context = context.getApplicationContext(); }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }

    public void startLocation() {
        stopLocation();
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            report(new AMapLocation(12, "no location permission"));
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<>();
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (lm.isProviderEnabled(p)) providers.add(p);
        }
        if (providers.isEmpty()) {
            report(new AMapLocation(12, "location is switched off"));
            return;
        }
        if (option.locationCacheEnable) {
            for (String p : providers) {
                Location last = lm.getLastKnownLocation(p);
                if (last != null) {
                    fix(last);
                    if (option.onceLocation) return;
                    break;
                }
            }
        }
        for (String p : providers) {
            lm.requestLocationUpdates(p, option.onceLocation ? 0 : option.interval, 0, updates, Looper.getMainLooper());
        }
    }

    public void stopLocation() {
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void fix(Location location) {
        if (option.onceLocation) stopLocation();
        AMapLocation result = new AMapLocation(location);
        if (!option.needAddress) {
            report(result);
            return;
        }
        new Thread(() -> {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found == null || found.isEmpty()) {
                    result.errorCode = 4;
                    result.errorInfo = "no address for this place";
                } else {
                    Address a = found.get(0);
                    result.city = a.getLocality() != null ? a.getLocality() : a.getAdminArea();
                    result.aoiName = a.getFeatureName();
                }
            } catch (IOException e) {
                result.errorCode = 4;
                result.errorInfo = e.toString();
            }
            report(result);
        }).start();
    }

    private void report(AMapLocation result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onLocationChanged(result);
        });
    }
}
