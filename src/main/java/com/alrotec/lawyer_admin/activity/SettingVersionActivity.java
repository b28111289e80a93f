/*
 * Version screen. onCreate binds the views, makes the status bar translucent with light mode, pads
 * the title bar and shows the build's version name; the back button is the only action.
 */
package com.alrotec.lawyer_admin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.alrotec.lawyer_admin.BuildConfig;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.base.BaseActivity;
import com.alrotec.lawyer_admin.utils.StatusBarUtil;

/**
 * 设置-版本信息
 */
public class SettingVersionActivity extends BaseActivity {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_version);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.layTitle));
        titleTv.setText("版本信息");
        // BuildConfig.VERSION_NAME is fixed at build time and shown after a "V" prefix.
        tvVersion.setText("当前版本：V" + BuildConfig.VERSION_NAME);
    }

    /**
     * Only ivBack is bound, so the view is not checked.
     */
    @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        finish();
    }
}
