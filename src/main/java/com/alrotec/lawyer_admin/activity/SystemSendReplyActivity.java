/*
 * Shows a reply screen whose layout holds several detail text views and a reply input, all bound
 * by ButterKnife. initView only sets the title to "回复". onViewClicked receives clicks from ivBack,
 * tv_detail and tv_confirm through the binding, and acts on ivBack by finishing the activity.
 */
package com.alrotec.lawyer_admin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.base.BaseActivity;
import com.alrotec.lawyer_admin.utils.StatusBarUtil;

public class SystemSendReplyActivity extends BaseActivity {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.ed_reply)
    EditText edReply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        // Binding needs the layout set just above it.
        ButterKnife.bind(this);
/* 状态栏颜色设置*/
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.layTitle));
        initView();
        initData();
    }

    public void initView() {
        // Only the title is set; the detail views and the reply input keep the contents from the
        // layout.
        titleTv.setText("回复");
    }

    public void initData() {

    }

    /**
     * Each of the three ids is routed here; the switch decides by view id.
     */
    @OnClick({R.id.ivBack, R.id.tv_detail, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
