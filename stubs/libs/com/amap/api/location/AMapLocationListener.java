// Stand-in for the AMap location SDK, which can't be had here (it needs AMap's servers); written from the app's calls.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
