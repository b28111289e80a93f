/*
 * Shows the system-notice screen. It binds its views, makes the status bar translucent with dark
 * icons, pads the title bar below it, sets the title and closes on the back button. Nothing else
 * is loaded into the page.
 */
package com.alrotec.lawyer_admin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.base.BaseActivity;
import com.alrotec.lawyer_admin.utils.StatusBarUtil;

/**
 * 系统公告：接口中没有公告的数据来源，只显示空页面
 */
public class SystemInfomationListActivity extends BaseActivity {
    @BindView(R.id.titleTv)
    TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_infomation_list);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The padding keeps the title bar from sitting under the translucent status bar.
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.layTitle));
        titleTv.setText("系统公告");
    }

    @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        finish();
    }
}
