/*
 * Shows one web page from the intent's url extra inside a BridgeWebView under a title bar, and
 * closes on the back button.
 */
package com.alrotec.lawyer_admin.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.base.BaseActivity;
import com.alrotec.lawyer_admin.utils.StatusBarUtil;

/**
 * 网页：extra url 的页面，标题取 title，没有时按 type（0 服务协议，1 隐私政策）
 */
public class WebviewActivity extends BaseActivity {
    @BindView(R.id.titleTv)
    TextView tvTitle;
    @BindView(R.id.webView)
    BridgeWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.layTitle));
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            int type = getIntent().getIntExtra("type", -1);
            // For example, no title with type 1 gives 隐私政策, while a missing type reads as -1 and
            // leaves the title empty. RegisterActivity always passes a title, so its links skip
            // this step.
            title = type == 0 ? "服务协议" : type == 1 ? "隐私政策" : "";
        }
        tvTitle.setText(title);
        // A plain WebViewClient keeps links the page follows inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        finish();
    }
}
