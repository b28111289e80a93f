// Stand-in for the CIM push client SDK (cim-android-sdk), which can't be had here; written from the app's calls.
package com.farsunset.cim.sdk.android.model;

public class ReplyBody {
    private final String key, code;

    public ReplyBody(String key, String code) {
        this.key = key;
        this.code = code;
    }

    public String getKey() { return key; }
    public String getCode() { return code; }
}
