// Stand-in for the AMap location SDK, which can't be had here (it needs AMap's servers); written from the app's calls.
// The fix always comes from the GPS and network providers (the one mode the app asks for); purpose, HTTP timeout
// and "latest" have no counterpart in Android's LocationManager and change nothing.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Hight_Accuracy }
    public enum AMapLocationPurpose { SignIn }

    boolean needAddress = true, onceLocation, locationCacheEnable = true;
    long interval = 2000;

    public void setLocationMode(AMapLocationMode mode) { }
    public void setLocationPurpose(AMapLocationPurpose purpose) { }
    public void setHttpTimeOut(long millis) { }
    public void setOnceLocationLatest(boolean latest) { }
    public void setNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
    public void setInterval(long millis) { interval = millis; }
    public void setOnceLocation(boolean once) { onceLocation = once; }
    public void setLocationCacheEnable(boolean enable) { locationCacheEnable = enable; }
}
