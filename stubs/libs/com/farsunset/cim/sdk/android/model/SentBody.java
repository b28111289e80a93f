// Stand-in for the CIM push client SDK (cim-android-sdk), which can't be had here; written from the app's calls.
// What the client sends: one JSON object, written as one line.
package com.farsunset.cim.sdk.android.model;

import com.alibaba.fastjson.JSONObject;

public class SentBody {
    private final JSONObject data = new JSONObject(true);

    public SentBody(String key) { data.put("key", key); }

    public SentBody put(String name, String value) {
        data.put(name, value);
        return this;
    }

    @Override
    public String toString() { return data.toJSONString(); }
}
