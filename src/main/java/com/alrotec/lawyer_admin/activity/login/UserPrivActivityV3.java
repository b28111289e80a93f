/*
 * Shows the service-agreement and privacy consent text and reports the user's choice to the caller
 * as an activity result. The text carries two clickable spans that open WebviewActivity with a
 * type and a page address. Agree returns SplashActivity.RESULT_OK1, while disagree and the back
 * key both return SplashActivity.RESULT_CANCEL1. No data Intent is attached to any result.
 */
package com.alrotec.lawyer_admin.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.SplashActivity;

public class UserPrivActivityV3 extends Activity {
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_private)
    TextView tvPrivate;
    /**
     * Kept so that the span click handlers can build Intents from this activity.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_login_tips);
        ButterKnife.bind(this);

        tv_cancel.setText( "不同意 ");
        tv_confirm.setText( "同意");

       context=this;
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        // The spans below use fixed character offsets into this exact string (215 to 221 and 222
        // to 228, end exclusive), so any change to the text moves what the links cover.
        spannable.append("您将要开始使用的执行官律师端应用是由示例星辰网络科技服务集团开发、拥有、运营的法务咨询服务平台。本应用的使用需要联网。接入互联网产生的流量费用请咨询当地的网络运营商。我们承诺会采取业界先进的安全措施保护您的信息安全。在您使用本应用时,我们会向您申请或获取定位、相机、相册、麦克风、通知等权限,同时需要您的设备信息、日志信息用于信息发布、打击违法违规行为及防止平台用户个人信息泄露等功能。点击“同意”,视为您已阅读并同意执行官律师端《服务协议》、《隐私政策》及上述内容。");


        // 《服务协议》链接
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebviewActivity.class);
                // The agreement link passes type 0 and the privacy link passes type 1, each
                // together with its own page address.
                intent.putExtra("type", 0);
                intent.putExtra("url", "https://oss.app-docs.example/45555a2164bf40a2bc3b906d534c0ed6TjB4bA8q.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Link colour comes from resources and the underline is turned off; both spans use
                // the same styling.
                ds.setColor(getResources().getColor(R.color.color_0086ff));
                ds.setUnderlineText(false);
            }
        }, 215,221, 0);
        // 《隐私政策》链接
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebviewActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("url", "https://oss.app-docs.example/7f20f9cb66d3426eac79fb6563c04c88fuGg.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_0086ff));
                ds.setUnderlineText(false);
            }
        }, 222,228, 0);
        // The ClickableSpans respond to taps only with LinkMovementMethod; without it the text
        // would show but do nothing.
        tvPrivate.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivate.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The data is null, so the result code alone tells the caller the choice.
                setResult(SplashActivity.RESULT_OK1, null);
                finish();
                break;
            case R.id.tv_cancel:
                setResult(SplashActivity.RESULT_CANCEL1, null);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key counts as disagreeing: it sets RESULT_CANCEL1 and finishes without calling
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(SplashActivity.RESULT_CANCEL1, null);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }



}
