/*
 * Shows one entrusted case and lets the user accept it or call its contact. The case arrives as
 * the serializable "data" extra and is drawn at once by updateView. onResume then refetches it by
 * id from CASE_DETAIL, replaces caseModel and redraws, so the screen follows the server each time
 * it returns to the front. Accepting posts the id to CASE_ACCEPT, marks the case as status 2 on
 * success, and fetches again. A status of 2 or more reveals the contact name and phone; dialling
 * asks for CALL_PHONE at run time, and a permanent refusal is remembered in the "phone_refused"
 * preference. A 401 from either request shows a message and opens LoginActivity.
 */
package com.alrotec.lawyer_admin.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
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
import com.alrotec.lawyer_admin.bean.CassetListBean;
import com.alrotec.lawyer_admin.network.BaseServer;
import com.alrotec.lawyer_admin.network.HttpMoths;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;
import com.alrotec.lawyer_admin.utils.DataReturnModel;
import com.alrotec.lawyer_admin.utils.SpUtil;
import com.alrotec.lawyer_admin.utils.StatusBarUtil;
import com.alrotec.lawyer_admin.utils.SystemUtils;

import java.util.HashMap;

public class CaseDetailActivity extends BaseActivity {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.layout_bottom)
    RelativeLayout layout_bottom;
    @BindView(R.id.tv_status2)
    TextView tv_status2;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_case_address)
    TextView tv_case_address;
    @BindView(R.id.tv_case_type)
    TextView tv_case_type;
    @BindView(R.id.tv_case_money)
    TextView tv_case_money;
    @BindView(R.id.tv_case_fee)
    TextView tv_case_fee;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.layout_name)
    RelativeLayout layout_name;

    /**
     * The case on screen: set from the intent in initData, then overwritten with server data in
     * getInfo. Both requests read its id, so it must be set before onResume runs.
     */
    CassetListBean.CaseModel caseModel;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_detail);
        // Must follow setContentView, because binding looks up the @BindView ids in the layout
        // just set.
        ButterKnife.bind(this);

        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.layTitle));

        initView();
        // onCreate finishes before the first onResume, so caseModel is filled before getInfo reads
        // its id.
        initData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the copy passed in the intent is soon
        // replaced by the server's.
        getInfo();
    }

    public void initView() {
        titleTv.setText("委托详情");
    }

    public void initData() {
        caseModel = (CassetListBean.CaseModel) getIntent().getSerializableExtra("data");

        updateView();
    }

    /**
     * Called for the three listed ids; the branch is chosen by the clicked view's id.
     */
    @OnClick({R.id.ivBack,R.id.tv_confirm,R.id.tv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_confirm:
                caseAcceptInfo(caseModel.getId()); // 接受委托
                break;
            case R.id.tv_phone:
                // The phone is filled only when status is 2 or more, so an empty number means no
                // contact is shown yet and nothing is dialled.
                if (!TextUtils.isEmpty(tv_phone.getText().toString().trim())) {
                    callPhone();
                }
                break;
        }
    }

    public void updateView() {
        // Posted to the UI thread because it is also called from getInfo's request callback.
        // runOnUiThread runs the block at once when already on that thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (caseModel != null) {
                    // An entrustRank of 2 shows tv_status2; any other value hides it.
                    if (caseModel.getEntrustRank() == 2) {
                        tv_status2.setVisibility(View.VISIBLE);
                    } else {
                        tv_status2.setVisibility(View.GONE);
                    }

                    tv_title.setText(caseModel.getProblem());
                    tv_date.setText(caseModel.getCreateTime());

                    // Status picks the layout. For example, status 1 hides the contact row and
                    // shows the bottom bar, while status 2 or 3 fills and shows the name and phone
                    // and hides the bottom bar.
                    if (caseModel.getStatus() >= 2) {
                        tv_name.setText(caseModel.getContact());
                        tv_phone.setText(caseModel.getContactTel());
                        layout_name.setVisibility(View.VISIBLE);
                        layout_bottom.setVisibility(View.GONE);
                    } else {
                        layout_name.setVisibility(View.GONE);
                        layout_bottom.setVisibility(View.VISIBLE);
                    }

                    tv_content.setText("特殊需求：" + caseModel.getRemark());

                    // Html.fromHtml keeps each label in the default colour and shows the value in
                    // a #333333 font tag.
                    tv_case_address.setText(Html.fromHtml("涉案地点：<font color='#333333'>" + caseModel.getCityName() + "</font>"));
                    tv_case_type.setText(Html.fromHtml("案件类型：<font color='#333333'>" + caseModel.getCategoryName() + "</font>"));
                    tv_case_money.setText(Html.fromHtml("涉案金额：<font color='#333333'>"+caseModel.getCaseAmount() + "元</font>"));
                    tv_case_fee.setText(Html.fromHtml("委托预付款：<font color='#333333'>" + "￥" + caseModel.getEntrustFee() + "</font>"));
                }
            }
        });
    }

    // 获取委托详情
    public void getInfo() {
        // The dialog shown here is dismissed in onResponse, onError or onFailed. Each call is
        // guarded by the same null check.
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        HttpMoths.getIntance().startServerRequests(ConstantVersion3.CASE_DETAIL + "?id=" + caseModel.getId())
                .subscribe(new BaseServer() {
                    @Override
                    public void onResponse(String response, int code, String msg) {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        // The reply's code chooses the branch: 200 replaces the case and redraws,
                        // 401 sends the user to log in, and any other code shows the server msg or
                        // a default text. A null parse result shows nothing.
                        DataReturnModel<CassetListBean.CaseModel> listModel = JSON.parseObject(response,
                                new TypeReference<DataReturnModel<CassetListBean.CaseModel>>() {
                                });
                        if (listModel != null) {
                            if (listModel.code == 200) {
                                caseModel = listModel.data;
                                updateView();

                            } else if (listModel.code == 401) {
                                ToastUtils.showShort(!TextUtils.isEmpty(listModel.msg) ? listModel.msg : "获取失败，请先登录");
                                startActivity(new Intent(CaseDetailActivity.this, LoginActivity.class));

                            } else {
                                ToastUtils.showShort(!TextUtils.isEmpty(listModel.msg) ? listModel.msg : "获取失败，请稍后再试");
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        ToastUtils.showShort("获取失败，请稍后再试");
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        ToastUtils.showShort(TextUtils.isEmpty(errorMsg) ? "获取失败，请稍后再试" : errorMsg);
                    }
                });
    }


    // 接受委托
    public void caseAcceptInfo(int caseId) {
        // The request body is a map with the single key "id".
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", caseId);
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }

        HttpMoths.getIntance().startServerRequest(ConstantVersion3.CASE_ACCEPT, map)
                .subscribe(new BaseServer() {
                    // For this request the dialog is dismissed in each branch of onSuccess and in
                    // onError and onFailed instead of here.
                    @Override
                    public void onResponse(String response, int code, String msg) {
                    }

                    @Override
                    public void onSuccess(String response) {
                        String ErrorMsg = "操作失败，请稍后再试";
                        DataReturnModel<Object> listModel = JSON.parseObject(response,
                                new TypeReference<DataReturnModel<Object>>() {
                                });
                        if (listModel != null) {
                            if (listModel.code == 200) {
                                if (getProcessDialog() != null) {
                                    getProcessDialog().dismiss();
                                }
                                ToastUtils.showShort("操作成功");
                                // Setting status 2 and hiding the bottom bar at once shows the
                                // accepted state without waiting. getInfo then reloads the full
                                // case, bringing in the contact fields that updateView shows from
                                // status 2 upward.
                                caseModel.setStatus(2);
                                layout_bottom.setVisibility(View.GONE);
                                getInfo();

                            } else if (listModel.code == 401) {
                                if (getProcessDialog() != null) {
                                    getProcessDialog().dismiss();
                                }
                                ToastUtils.showShort(!TextUtils.isEmpty(listModel.msg) ? listModel.msg : ErrorMsg);
                                startActivity(new Intent(CaseDetailActivity.this, LoginActivity.class));

                            } else {
                                if (getProcessDialog() != null) {
                                    getProcessDialog().dismiss();
                                }
                                ToastUtils.showShort(!TextUtils.isEmpty(listModel.msg) ? listModel.msg : ErrorMsg);
                            }
                        } else {
                            if (getProcessDialog() != null) {
                                getProcessDialog().dismiss();
                            }
                            ToastUtils.showShort(ErrorMsg);
                        }
                    }

                    @Override
                    public void onError() {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        ToastUtils.showShort("操作失败，请稍后再试");
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        ToastUtils.showShort(TextUtils.isEmpty(errorMsg) ? "操作失败，请稍后再试" : errorMsg);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0x004 (4) is the one passed in callPhone; other codes fall through
        // untouched.
        switch (requestCode) {
            case 0x004:
                // If granted, the stored refusal is cleared and the number currently on screen is
                // dialled.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SpUtil.putBoolean(CaseDetailActivity.this, "phone_refused", false);
                    SystemUtils.doPone(CaseDetailActivity.this, tv_phone.getText().toString().trim());
                } else {
                    // The rationale check returns false after a denial with "don't ask again".
                    // Only then is the refusal stored, so callPhone stops prompting. A plain
                    // denial leaves the flag false, and the next tap asks again.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                        SpUtil.putBoolean(CaseDetailActivity.this, "phone_refused", true);
                        Toast.makeText(this, "您拒绝了权限，拨打电话无法继续！请手动修改权限！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }


    public void callPhone() {
        // 系统版本>=23时动态请求权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(CaseDetailActivity.this,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // After a stored refusal the user is told to change the permission by hand,
                // without prompting. The flag is cleared again whenever the permission is found
                // granted.
                if (SpUtil.getBoolean(this, "phone_refused", false)) {
                    ToastUtils.showShort("您已拒绝拨打电话授权，无法继续，您可手动修改权限！");
                } else {
                    ActivityCompat.requestPermissions(CaseDetailActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE}, 0x004);
                }
            } else {
                SpUtil.putBoolean(CaseDetailActivity.this, "phone_refused", false);
                SystemUtils.doPone(CaseDetailActivity.this, tv_phone.getText().toString().trim());
            }
        } else { // 系统版本<23时默认拥有这个权限
            SystemUtils.doPone(CaseDetailActivity.this, tv_phone.getText().toString().trim());
        }
    }
}
