// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which can't be had here; written from the app's calls: a WebView with JavaScript on.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BridgeWebView extends WebView {
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
