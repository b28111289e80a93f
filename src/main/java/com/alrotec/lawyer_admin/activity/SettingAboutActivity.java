/*
 * Shows an about page whose HTML body comes from a server request. onCreate binds the views,
 * styles the status bar, sets the title and then calls getInfo. On a reply with code 200, the
 * returned HTML fragment is wrapped in a page shell and rendered in the WebView. A 401 reply shows
 * a message and opens the login screen at most once; other replies and failures only show a toast.
 * The back button steps back through WebView history before it closes the activity.
 */
package com.alrotec.lawyer_admin.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.login.LoginActivity;
import com.alrotec.lawyer_admin.base.BaseActivity;
import com.alrotec.lawyer_admin.network.BaseServer;
import com.alrotec.lawyer_admin.network.HttpMoths;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;
import com.alrotec.lawyer_admin.utils.DataReturnModel;
import com.alrotec.lawyer_admin.utils.StatusBarUtil;

/**
 * 设置-关于
 */
public class SettingAboutActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.titleTv)
    TextView titleTv;
    String url;
    /**
     * Guards the login redirect, so a repeated 401 on the same activity instance shows the message
     * but does not open another login screen.
     */
    boolean isfirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_about);
        // Binding must come after setContentView, since the bound views are looked up in the
        // content it installs.
        ButterKnife.bind(this);
        // 使状态栏透明
        QMUIStatusBarHelper.translucent(this);
        // 浅色状态栏模式
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.layTitle));
        // initView and initData run after binding because both use bound views: titleTv now, and
        // webView once the reply arrives.
        initView();
        initData();
    }

    public void initView() {
        titleTv.setText("关于我们");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initData() {
        getInfo();
    }

    @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // Links tapped in the page load into this same WebView, so back first returns
                // through them. The activity finishes only when no history remains.
                if(webView.canGoBack()){
                    webView.goBack();
                }else {
                    finish();
                }
                break;
        }
    }

    /**
     * 获取内容
     */
    public void getInfo() {
        // Each call of getInfo sends a new request to the about endpoint. The callbacks below
        // handle the reply.
        HttpMoths.getIntance().startServerRequests(ConstantVersion3.USER_ABOUT).subscribe(new BaseServer() {

            @Override
            public void onError() {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
            }

            @Override
            public void onSuccess(String data) {
                // The TypeReference subclass carries the generic argument, so fastjson parses the
                // data field as a String. A null result, for example from empty input, goes to the
                // final else.
                DataReturnModel<String> dataReturnModel = JSON.parseObject(data, new TypeReference<DataReturnModel<String>>() {
                });
                String defaultMessage = "获取失败，请重试！";
                // Each toast here shows the server's msg, or defaultMessage when msg is null or
                // empty.
                if (dataReturnModel != null) {
                    if (dataReturnModel.code == 200) {
                        initWebView(dataReturnModel.data);
                    } else {
                        if(dataReturnModel.code==401){
                            Toast.makeText(SettingAboutActivity.this, TextUtils.isEmpty(dataReturnModel.msg) ? defaultMessage : dataReturnModel.msg, Toast.LENGTH_SHORT).show();
                            // Only the first 401 on this instance starts LoginActivity. Nothing
                            // sets isfirst back to true, so any later 401 only shows the toast.
                            if(isfirst) {
                                isfirst=false;
                                startActivity(new Intent(SettingAboutActivity.this, LoginActivity.class));
                            }
                        }else {
                            Toast.makeText(SettingAboutActivity.this, TextUtils.isEmpty(dataReturnModel.msg) ? defaultMessage : dataReturnModel.msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(SettingAboutActivity.this, defaultMessage, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String data) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }

                // Shows the failure text itself when there is one, otherwise the same default
                // message as onSuccess.
                Toast.makeText(SettingAboutActivity.this, TextUtils.isEmpty(data) ? "获取失败，请重试！" : data, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String data, int code, String msg) {

            }
        });
    }

    public void initWebView(String data){
        try {
            // The fragment goes into the body as it is. The viewport tag fits the page to the
            // device width with zooming turned off, and the style caps each image at the view's
            // width while keeping its aspect ratio.
            String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>" + data + "</body></html>";
            Log.d("=====","data： "+html);
            WebSettings webSettings = webView.getSettings();
            // JavaScript is turned on so that scripts inside the server's fragment can run.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBlockNetworkImage(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // setMixedContentMode exists only from API 21 on, which is why the version check
                // is needed.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel();
                }
            });
            // Lets scripts in the page call window.open without a user gesture.
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // Loaded as a page, not as URL data, so a '#' or '%' in it stays text; it decodes as UTF-8.
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            //解决webview加载跳转的字链网站 跳转到第三方浏览器
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    // Returning true tells the WebView the load is handled here. The link opens
                    // inside this view instead of going to another app, which also adds it to the
                    // history the back button walks.
                    return true;
                }
            });
        }catch (Exception e){

        }
    }
}
