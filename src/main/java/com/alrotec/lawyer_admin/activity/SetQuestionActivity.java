/*
 * Shows and edits a lawyer's consultation settings: an order-taking switch plus phone, quick and
 * online consultation modes, each shown as a group of selectable images. The starting values come
 * from a LawyerBean passed in the intent extra "data". They are copied into four int fields, which
 * updateSet draws. A tap that would change a value calls saveUserInfo, which posts all four values
 * to the server with only the chosen one replaced. The local field changes, through setStatus and
 * then updateSet, only after a response with code 200, so the screen keeps showing the value the
 * server last accepted.
 */
package com.alrotec.lawyer_admin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.login.LoginActivity;
import com.alrotec.lawyer_admin.base.BaseActivity;
import com.alrotec.lawyer_admin.bean.LawyerBean;
import com.alrotec.lawyer_admin.network.BaseServer;
import com.alrotec.lawyer_admin.network.HttpMoths;
import com.alrotec.lawyer_admin.utils.DataReturnModel;
import com.alrotec.lawyer_admin.utils.StatusBarUtil;

import java.util.HashMap;

/**
 * 咨询设置页面
 */
public class SetQuestionActivity extends BaseActivity{


    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.iv_notification)
    ImageView iv_notification;
    @BindView(R.id.iv_phone_select)
    ImageView iv_phone_select;
    @BindView(R.id.iv_phone_normal)
    ImageView iv_phone_normal;
    @BindView(R.id.iv_quick_select)
    ImageView iv_quick_select;
    @BindView(R.id.iv_quick_normal)
    ImageView iv_quick_normal;
    @BindView(R.id.iv_online_select)
    ImageView iv_online_select;
    @BindView(R.id.iv_online_slow)
    ImageView iv_online_slow;
    @BindView(R.id.iv_online_normal)
    ImageView iv_online_normal;


    /**
     * Values as updateSet reads them: isOrder 0 means closed and any other value open; telConsult
     * and quickConsult 0 means normal and any other value select; onlineConsult 1 means select, 2
     * slow, and anything else normal.
     */
    private int isOrder;
    private int quickConsult;
    private int telConsult;
    private int onlineConsult;

    /**
     * Read once in initView; its id is sent with every save request.
     */
    LawyerBean userInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_set);
        // Binding must follow setContentView so the annotated views exist, and initView must
        // follow binding because updateSet draws into those views.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.layTitle));
        titleTv.setText("咨询设置");
        initView();
        initData();
    }


    public void initView(){
        // The launching intent must carry a LawyerBean under "data"; the getters below are called
        // on it with no null check.
        userInfo = (LawyerBean) getIntent().getSerializableExtra("data");
        isOrder=userInfo.getIsOrder();
        quickConsult=userInfo.getQuickConsult();
        telConsult=userInfo.getTelConsult();
        onlineConsult=userInfo.getOnlineConsult();
        // Draws the starting state before any tap can change it.
        updateSet();

    }

    public void initData(){


    }


    /**
     * One handler serves every tappable id, and an image shares its case with its text label, so
     * both behave the same. Tapping the option that is already current sends no request.
     */
    @OnClick({R.id.tv_online_normal,R.id.tv_online_select,R.id.tv_online_slow,R.id.tv_phone_normal,R.id.tv_phone_select,R.id.tv_quick_normal,R.id.tv_quick_select,R.id.ivBack,R.id.iv_notification,R.id.iv_phone_select,R.id.iv_phone_normal,R.id.iv_quick_select,R.id.iv_quick_normal,R.id.iv_online_select,R.id.iv_online_slow,R.id.iv_online_normal,R.id.tv_notice})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.ivBack:
                finish();
                break;


            // Sends the opposite of the current switch: 1 sends 0, and any other value sends 1.
            case R.id.iv_notification:
                // toggle the order switch
                if(isOrder==1){
                    saveUserInfo(false,true,false,false,0);
                }else{
                    saveUserInfo(false,true,false,false,1);
                }
                break;

            case R.id.iv_phone_select:
            case R.id.tv_phone_select:
                // Example: telConsult is 0 and phone_select is tapped, so 1 is sent for
                // telConsult; the field stays 0 until the server answers with code 200.
                if(telConsult==1){

                }else{
                    saveUserInfo(false,false,true,false,1);
                }


                break;

            case R.id.iv_phone_normal:
            case R.id.tv_phone_normal:
                if(telConsult==0){

                }else{
                    saveUserInfo(false,false,true,false,0);
                }
                break;

            case R.id.iv_quick_select:
            case R.id.tv_quick_select:
                if(quickConsult==1){

                }else{
                    saveUserInfo(false,false,false,true,1);
                }
                break;

            case R.id.iv_quick_normal:
            case R.id.tv_quick_normal:
                if(quickConsult==0){

                }else{
                    saveUserInfo(false,false,false,true,0);
                }
                break;

            case R.id.iv_online_select:
            case R.id.tv_online_select:
                if(onlineConsult==1){

                }else{
                    saveUserInfo(true,false,false,false,1);
                }
                break;

            case R.id.iv_online_slow:
            case R.id.tv_online_slow:
                // Online has three options (0, 1, 2), so each of them checks its own value before
                // sending.
                if(onlineConsult==2){

                }else{
                    saveUserInfo(true,false,false,false,2);
                }
                break;

            case R.id.iv_online_normal:
            case R.id.tv_online_normal:
                if(onlineConsult==0){

                }else{
                    saveUserInfo(true,false,false,false,0);
                }
                break;

            // The notice label closes the screen, just as the back button does.
            case R.id.tv_notice:

                finish();

                break;
        }

    }


    /**
     * 更新视图
     */
    public void updateSet(){
        // Exactly one image in each group gets ic_auth_select_bg and the rest get
        // ic_auth_normal_bg, so the current value is shown as the single selected image.
        if(isOrder==0){
            iv_notification.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_info_close));
        }else{
            iv_notification.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_info_open));
        }

        if(telConsult==0){
            iv_phone_normal.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_auth_select_bg));
            iv_phone_select.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_auth_normal_bg));

        }else{
            iv_phone_select.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_auth_select_bg));
            iv_phone_normal.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_auth_normal_bg));
        }


        if(quickConsult==0){
            iv_quick_normal.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_auth_select_bg));
            iv_quick_select.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_auth_normal_bg));
        }else{
            iv_quick_select.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_auth_select_bg));
            iv_quick_normal.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_auth_normal_bg));
        }

        // Example: onlineConsult 2 selects the slow image only; a value such as 3 falls to the
        // last branch and shows normal.
        if(onlineConsult==1){
            iv_online_select.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_auth_select_bg));
            iv_online_slow.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_auth_normal_bg));
            iv_online_normal.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_auth_normal_bg));
        }else if(onlineConsult==2){
            iv_online_select.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_auth_normal_bg));
            iv_online_slow.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_auth_select_bg));
            iv_online_normal.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_auth_normal_bg));
        }else{
            iv_online_select.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_auth_normal_bg));
            iv_online_slow.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_auth_normal_bg));
            iv_online_normal.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_auth_select_bg));
        }

    }

    /**
     * Applies state to only the first true flag, checked in the order isOnlineConsult, isOrders,
     * isTel, isQuickConsult. Callers pass exactly one true flag.
     */
    public void setStatus(boolean isOnlineConsult,boolean isOrders,boolean isTel,boolean isQuickConsult,int state){
        if(isOnlineConsult){
            onlineConsult=state;
        }else if(isOrders){
            isOrder=state;
        }else if(isTel){
            telConsult=state;
        }else if(isQuickConsult){
            quickConsult=state;
        }
        // Redraws every group, not only the one that changed.
        updateSet();
    }

    public void saveUserInfo(boolean isOnlineConsult,boolean isOrders,boolean isTel,boolean isQuickConsult,int state){
        HashMap<String, Object> parames = new HashMap<String, Object>();
        // Each request carries all four values, taking the passed state for the flagged one and
        // the current field for the rest. Example: with isOrder 0, onlineConsult 1 and a tap on
        // the switch, the request sends isOrder 1 and onlineConsult 1, and the other two are sent
        // unchanged.
        parames.put("id",userInfo.getId());
        parames.put("onlineConsult",isOnlineConsult?state:this.onlineConsult);
        parames.put("isOrder",isOrders?state:this.isOrder);
        parames.put("telConsult",isTel?state:this.telConsult);
        parames.put("quickConsult",isQuickConsult?state:this.quickConsult);

        // Shown only when a dialog exists; every callback branch below dismisses it the same way.
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }

        HttpMoths.getIntance().startServerRequest("/law-client/lawyer/save",parames).subscribe(new BaseServer() {
            @Override
            public void onFailed(String message) {

                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }

                // An empty failure message is replaced by the generic failure text.
                if(TextUtils.isEmpty(message)){
                    ToastUtils.showShort("操作失败，请稍后再试");
                }else{
                    ToastUtils.showShort(message);
                }

            }

            @Override
            public void onError() {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                // No message is available on this path, so only the generic failure text is shown.
                ToastUtils.showShort("操作失败，请稍后再试");

            }

            @Override
            public void onSuccess(String response) {

                // Only the code and msg of the parsed model are used; its data is ignored.
                DataReturnModel<Object> model = JSON.parseObject(response, new TypeReference<DataReturnModel<Object>>() {});

                if (model != null) {
                    if (model.code == 200) {
                        // Commits the value sent in the request, using the parameters captured by
                        // saveUserInfo, and only on code 200.
                        setStatus(isOnlineConsult,isOrders,isTel,isQuickConsult,state);
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        ToastUtils.showShort("操作成功");
                    } else if (model.code == 401) {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        ToastUtils.showShort(TextUtils.isEmpty(model.msg)?"操作失败，请稍后再试": model.msg);
                        // Code 401 opens the login screen, and this activity is not finished, so
                        // it stays on the back stack.
                        Intent intent = new Intent(SetQuestionActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        ToastUtils.showShort(TextUtils.isEmpty(model.msg)?"操作失败，请稍后再试":model.msg);
                    }
                }else{
                    // Reached when parsing yields no model; local state is left unchanged.
                    if (getProcessDialog() != null) {
                        getProcessDialog().dismiss();
                    }
                    ToastUtils.showShort("操作失败，请稍后再试");
                }

            }

            @Override
            public void onResponse(String response, int code, String msg) {

            }
        });

    }

}
