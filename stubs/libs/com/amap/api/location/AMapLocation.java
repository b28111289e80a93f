// Stand-in for the AMap location SDK, which can't be had here (it needs AMap's servers); written from the app's calls.
// Error codes: 0 a fix, 12 no location permission or no enabled provider, 4 no address found for the fix.
// Android's Geocoder gives no city code, so getCityCode stays null.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    int errorCode;
    String errorInfo, city, cityCode, aoiName;

    AMapLocation(Location fix) { super(fix); }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public String getCity() { return city; }
    public String getCityCode() { return cityCode; }
    public String getAoiName() { return aoiName; }
}
