/*
 * Shows the lawyer's profile settings screen. From it the user can change the avatar and nickname,
 * open the phone, password and logout pages, log out, and read the privacy policy and user
 * agreement. Profile data is fetched by getUserInfo on resume, cached in SpUtil and drawn into the
 * views by initView. An avatar change runs through gotoTakePhoto, ToPhoto, the picture picker,
 * onActivityResult and UpadateAliyunPic to the handler, whose success message reaches saveUserInfo
 * through addUpdatePhotos; a nickname change goes from showNameDialog straight to saveUserInfo.
 * ToPhoto and onResume share the isResume flag, and both dialogs are built once and reused.
 */
package com.alrotec.lawyer_admin.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.alrotec.lawyer_admin.GApp;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.login.LoginActivity;
import com.alrotec.lawyer_admin.activity.login.WebviewActivity;
import com.alrotec.lawyer_admin.base.BaseActivity;
import com.alrotec.lawyer_admin.bean.LawyerBean;
import com.alrotec.lawyer_admin.network.BaseServer;
import com.alrotec.lawyer_admin.network.HttpMoths;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;
import com.alrotec.lawyer_admin.utils.DataReturnModel;
import com.alrotec.lawyer_admin.utils.FilePutUtils;
import com.alrotec.lawyer_admin.utils.GlobalVariable;
import com.alrotec.lawyer_admin.utils.PictureSelectorConfig;
import com.alrotec.lawyer_admin.utils.SpUtil;
import com.alrotec.lawyer_admin.utils.StatusBarUtil;
import com.alrotec.lawyer_admin.utils.SystemUtils;
import com.alrotec.lawyer_admin.utils.ToastShowImg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 修改头像 手机号 昵称
 */
public class SettingUserActivity extends BaseActivity {

    /**
     * These four views are filled by ButterKnife.bind in onCreate from the ids in
     * activity_setting_user, and are null before that call.
     */
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.titleTv)
    TextView titleTv;
    /**
     * Both dialogs are created lazily on first use and kept for the activity's life, so later
     * calls only attach a fresh confirm listener and show them again.
     */
    MaterialDialog materialDialogReply, logoutDialog;
    //编辑框等
    EditText edCcontent;
    /**
     * Views found inside the two dialog layouts; each stays null until the matching show method
     * first builds its dialog.
     */
    TextView tvConfirm, tvPrivateLogoutDialog, tvConfrimDelLogoutDialog;
    /**
     * Last profile returned by getUserInfo; null until the first successful fetch, and while null,
     * initView draws nothing and saveUserInfo falls back to the stored user_id.
     */
    LawyerBean userInfo;
    private Dialog dialog;
    String cityName;
    public static final int REQUEST_PLACE = 1001;
    /**
     * Makes a 401 from getUserInfo open LoginActivity only the first time in this activity
     * instance; later 401s only show the toast.
     */
    boolean isfirst = true;
    /**
     * Starts true so the first onResume after creation fetches the profile.
     */
    boolean isResume = true;

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_user);
        // Must run after setContentView, because binding looks the ids up in the layout that was
        // just set.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);//沉浸式状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);//状态栏深色字体
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.layTitle));

        titleTv.setText("设置");
        // userInfo is still null at this point, so initView does nothing here; the views are
        // filled when getUserInfo returns after onResume.
        initView();
        initData();

    }

    /**
     * Copies avatar, nickname and phone from userInfo into the views and does nothing while
     * userInfo is null. Glide circle-crops the head picture and shows ic_logo if that image fails
     * to load.
     */
    public void initView() {
        if (userInfo != null) {
            Glide.with(this).load(userInfo.getHeadPic()).circleCrop().error(R.mipmap.ic_logo).into(iv_logo);
            tv_name.setText(userInfo.getNickName());
            tv_phone.setText(userInfo.getTel());
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // isResume is cleared before opening the camera or gallery, so coming back from the picker
        // does not refetch the profile over the upload in progress; it is set again here so later
        // resumes refetch.
        if (isResume) {
            getUserInfo();
        } else {
            isResume = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void initData() {

    }

    /**
     * One handler for every bound view, which picks its action by view id; the listed ids must
     * exist in the activity layout for binding to succeed.
     */
    @OnClick({R.id.ivBack, R.id.iv_logo, R.id.tv_name, R.id.tv_phone, R.id.tv3, R.id.tv_confirm,
            R.id.tv_logout, R.id.tv_private, R.id.tv_user
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.iv_logo:
                gotoTakePhoto();
                break;
            case R.id.tv_name:
                showNameDialog();
                break;
            case R.id.tv_phone:
                // The phone, password and logout pages all need a valid token; without one the
                // user gets a toast and is sent to LoginActivity instead of the requested page.
                if (GlobalVariable.TOKEN_VALID) {
                    startActivity(new Intent(this, ChangeTelActivity.class));
                } else {
                    ToastUtils.showShort("请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;
            case R.id.tv3://修改密码
                if (GlobalVariable.TOKEN_VALID) {
                    startActivity(new Intent(this, ChangePwdActivity.class));
                } else {
                    ToastUtils.showShort("请先登录");
                    startActivity(new Intent(this, LoginActivity.class));

                }
                break;
            case R.id.tv_logout://退出登录
                if (GlobalVariable.TOKEN_VALID) {
                    startActivity(new Intent(this, SettingLogoutActivity.class));
                } else {
                    ToastUtils.showShort("请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;
            // The activity's tv_confirm opens the logout confirmation; the dialog's own button
            // with the same id gets its listener in showLogoutDialog.
            case R.id.tv_confirm:
                showLogoutDialog();
                break;
            case R.id.tv_private: //隐私政策
                // WebviewActivity receives the page title and the address to load as the title and
                // url extras.
                Intent intent1 = new Intent(this, WebviewActivity.class);

                intent1.putExtra("title", "隐私政策");
                intent1.putExtra("url", "https://oss.app-docs.example/7f20f9cb66d3426eac79fb6563c04c88fuGg.html");
                startActivity(intent1);

                break;
            case R.id.tv_user: //用户协议

                Intent intent2 = new Intent(this, WebviewActivity.class);
                intent2.putExtra("title", "用户协议");
                intent2.putExtra("url", "https://oss.app-docs.example/45555a2164bf40a2bc3b906d534c0ed6TjB4bA8q.html");
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    //退出登录 显示dialog
    public void showLogoutDialog() {
        // Built only on the first call; the cancel listener is set once here because it never
        // changes between showings.
        if (logoutDialog == null) {
            logoutDialog = new MaterialDialog.Builder(SettingUserActivity.this)
                    .customView(R.layout.dialog_layout_login_tips, false).build();
            logoutDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            TextView tvCancelDelLogoutDialog = logoutDialog.getView().findViewById(R.id.tv_cancel);
            tvConfrimDelLogoutDialog = logoutDialog.getView().findViewById(R.id.tv_confirm);
            tvPrivateLogoutDialog = logoutDialog.getView().findViewById(R.id.tv_private);
            tvCancelDelLogoutDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消的点击事件
                    logoutDialog.dismiss();
                }
            });
            // The shared tips layout's tv_private view is reused to hold the logout question.
            tvPrivateLogoutDialog.setText("确定退出当前登录吗？");
        }
        if (logoutDialog != null) {
            if (!logoutDialog.isShowing()) {
                // The confirm listener is attached again before each showing, and the isShowing
                // check keeps a second tap from reopening a dialog that is already visible.
                tvConfrimDelLogoutDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //确认的点击事件
                        logoutDialog.dismiss();
                        // Logout order: blank the stored token, clear the stored user, mark the
                        // token invalid for other screens, then open login and finish this page so
                        // back does not return to it.
                        SpUtil.putString(SettingUserActivity.this, "user_token", "");
                        SpUtil.clearveUser(SettingUserActivity.this);
                        GlobalVariable.TOKEN_VALID = false;
                        startActivity(new Intent(SettingUserActivity.this, LoginActivity.class));
                        finish();
                    }
                });
                logoutDialog.show();
            }
        }


    }

    public void showNameDialog() {
        if (materialDialogReply == null) {
            // canceledOnTouchOutside(false) means the dialog closes only through the cancel button
            // or a successful save in saveUserInfo.
            materialDialogReply = new MaterialDialog.Builder(SettingUserActivity.this).canceledOnTouchOutside(false)
                    .customView(R.layout.dialog_reply, false).build();
            materialDialogReply.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The same EditText is kept with the dialog, so text typed earlier is still there when
            // the dialog is opened again.
            edCcontent = materialDialogReply.getView().findViewById(R.id.ed_content);
            edCcontent.setHint("请输入昵称");
            TextView tvCancel = materialDialogReply.getView().findViewById(R.id.tv_cancel);
            tvConfirm = materialDialogReply.getView().findViewById(R.id.tv_confrim);
            tvConfirm.setText("修改");
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    materialDialogReply.dismiss();
                }
            });

        }
        if (materialDialogReply != null) {
            if (!materialDialogReply.isShowing()) {
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check uses the trimmed text, so a name of only spaces is refused
                        // like an empty one.
                        if (TextUtils.isEmpty(edCcontent.getText().toString().trim())) {
                            ToastUtils.showShort("请输入昵称");

                        } else {
                            //收起软键盘
                            SystemUtils.hideSoftKey(SettingUserActivity.this, edCcontent);
                            // Passing only the nickname makes saveUserInfo send nickName and no
                            // headPic; the dialog stays open until the save returns code 200.
                            saveUserInfo("", edCcontent.getText().toString().trim(), "");

                        }
                    }
                });
                materialDialogReply.show();
            }
        }

    }

    //打开相机  相册
    public void gotoTakePhoto() {
        //判断是否获取到权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permission is only checked from Android M on; below that the sheet opens at
            // once. The img_refused flag, written in onRequestPermissionsResult, stops new
            // requests once the user has chosen not to be asked again.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {

                boolean isChecked = SpUtil.getBoolean(this, "img_refused", false);
                if (isChecked) {
                    //3、检查用户拒绝了所请求的权限，并选择了“下次不再询问”的选项，给出提示开启权限的方法
                    ToastUtils.showShort("您拒绝了权限，拍照无法继续！请手动修改权限！");
                } else {
                    // Request code 2 is answered by the case 2 branch of
                    // onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(SettingUserActivity.this, new String[]{Manifest.permission.CAMERA},
                            2);
                }
            } else {
                // A granted permission clears any earlier refusal flag before the sheet opens.
                SpUtil.putBoolean(this, "img_refused", false);
                ToPhoto();
            }
        } else {
            ToPhoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes 1 and 2 are handled the same way: a grant clears img_refused and opens the
        // sheet, and a denial that leaves no rationale to show sets img_refused so gotoTakePhoto
        // only shows the toast from then on.
        switch (requestCode) {
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SpUtil.putBoolean(this, "img_refused", false);
                    ToPhoto();
                } else {
                    //1、权限被拒绝
                    // Permission Denied
                    //2、shouldShowRequestPermissionRationale判断权限请求是否勾选了不在询问
                    boolean shouldShowRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.CAMERA);
                    // shouldShowRequestPermissionRationale is false after a denial marked "don't
                    // ask again", which is the case recorded here; a plain denial leaves the flag
                    // alone, so a later tap asks again.
                    if (!shouldShowRequestPermission) {
                        //3、检查用户拒绝了所请求的权限，并选择了“下次不再询问”的选项，给出提示开启权限的方法
                        SpUtil.putBoolean(this, "img_refused", true);
                        //提示
                        Toast.makeText(this, "您拒绝了权限，拍照无法继续！请手动修改权限！", Toast.LENGTH_SHORT).show();

                    }

                }
                break;


            case 2:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SpUtil.putBoolean(this, "img_refused", false);
                    ToPhoto();
                } else {
                    //1、权限被拒绝
                    // Permission Denied
                    //2、shouldShowRequestPermissionRationale判断权限请求是否勾选了不在询问
                    boolean shouldShowRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.CAMERA);
                    if (!shouldShowRequestPermission) {
                        //3、检查用户拒绝了所请求的权限，并选择了“下次不再询问”的选项，给出提示开启权限的方法
                        SpUtil.putBoolean(this, "img_refused", true);
                        //提示
                        Toast.makeText(this, "您拒绝了权限，拍照无法继续！请手动修改权限！", Toast.LENGTH_SHORT).show();

                    }

                }
                break;

            default:

                break;
        }
    }


    public void ToPhoto() {
        // The list is a field reused for every sheet, so clearing it first keeps the two items
        // from piling up when the sheet is opened again. Position 0 is the camera and position 1
        // the gallery.
        strings.clear();
        strings.add(new TieBean("拍照"));
        strings.add(new TieBean("相册"));
        DialogUIUtils.showSheet(SettingUserActivity.this, strings, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override

            public void onItemClick(CharSequence text, int position) {
                // The loading dialog shown here stays up while the picker is open and is dismissed
                // when onActivityResult receives the result.
                dialog = DialogUIUtils.showLoading(SettingUserActivity.this, "", false, true, false, false).show();
                if (position == 0) {
                    // Cleared before the picker starts so that the onResume which follows its
                    // return skips getUserInfo.
                    isResume = false;
                    //拍照
                    PictureSelectorConfig.initCameraConfig(SettingUserActivity.this);
                } else if (position == 1) {
                    isResume = false;
                    //相册单选
                    PictureSelectorConfig.initSingleConfig(SettingUserActivity.this, 1);
                }

            }

            @Override
            public void onBottomBtnClick() {

            }
        }).show();
    }

    List<TieBean> strings = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both cases first dismiss the loading dialog from ToPhoto. For each returned item the
        // cropped path is used before the compressed path, and an item with neither is not
        // uploaded.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST://相册照片

                DialogUIUtils.dismiss(dialog);
                try {
                    // 选择或裁剪回调
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    // An empty selection only dismisses the loading dialog, and nothing is
                    // uploaded.
                    if (localMedia.size() == 0) {
                        DialogUIUtils.dismiss(dialog);
                    } else {

                        for (LocalMedia media : localMedia
                        ) {
                            if (media.isCut()) {
                                //裁剪后路径
                                String cutPath = media.getCutPath();
                                Log.d("compressPath>> 裁剪后", cutPath + "");
                                //裁剪成功，上传服务器
                                UpadateAliyunPic(cutPath);

                            } else if (media.isCompressed()) {
                                //压缩后路径
                                String compressPath = media.getCompressPath();
                                Log.d("compressPath>> 压缩后", compressPath + "");
                                //压缩，上传服务器
                                UpadateAliyunPic(compressPath);
                            }
                        }

                    }

                } catch (Exception e) {
                    // Any failure while reading the picker result only closes the loading dialog
                    // and prints the stack trace.
                    DialogUIUtils.dismiss(dialog);
                    e.printStackTrace();
                }
                break;
            // Camera results follow the same path, cropped first, then compressed, each handed to
            // UpadateAliyunPic.
            case PictureConfig.REQUEST_CAMERA://拍照图片
                DialogUIUtils.dismiss(dialog);
                try {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() >= 0) {
                        Log.e("compressPath>>", "拍照--" + selectList.size());
                        for (LocalMedia media : selectList
                        ) {
                            if (media.isCut()) {
                                //裁剪后路径
                                String cutPath = media.getCutPath();
                                Log.d("compressPath>> 裁剪后", cutPath + "");
                                //裁剪成功，上传服务器
                                UpadateAliyunPic(cutPath);

                            } else if (media.isCompressed()) {
                                //压缩后路径
                                String compressPath = media.getCompressPath();
                                Log.d("compressPath>> 压缩后", compressPath + "");
                                //压缩，上传服务器
                                UpadateAliyunPic(compressPath);
                            } else {
                                DialogUIUtils.dismiss(dialog);
                            }
                        }
                    } else {
                        DialogUIUtils.dismiss(dialog);
                        Log.e("compressPath>>", "拍照--lselectList null");

                    }
                } catch (Exception e) {
                    Log.e("compressPath>>", "Exception--" + e.getMessage());

                    DialogUIUtils.dismiss(dialog);
                    e.printStackTrace();

                }
                break;
        }
    }

    /**
     * Created on the activity's thread, so results posted by FilePutUtils.uploadAvatar are handled
     * there and may touch views. The message data carries state and, on success, pic with the
     * uploaded file's address.
     */
    Handler handler = new Handler() {
        @SuppressLint("LongLogTag")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                Bundle bundle = msg.getData();
                if (bundle != null && bundle.containsKey("state")) {
                    String state = bundle.getString("state");

                    // A state key with a null value throws here and lands in the catch branch,
                    // which shows the same retry toast.
                    if (state.equals("success")) {

                        String dizhi = bundle.getString("pic");
                        // On success the returned address is saved as the new avatar through
                        // addUpdatePhotos and then saveUserInfo.
                        addUpdatePhotos(dizhi);
                    } else {
                        // Any state other than success closes the progress dialog and asks the
                        // user to upload again.
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        ToastShowImg.showText(GApp.getAppContext(), "图片上传到服务器失败，请重新上传");
                    }
                } else {
                    if (getProcessDialog() != null) {
                        getProcessDialog().dismiss();
                    }
                    ToastShowImg.showText(GApp.getAppContext(), "图片上传y有误，请重新上传");
                }
            } catch (Exception e) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                ToastShowImg.showText(GApp.getAppContext(), "图片上传y有误，请重新上传");
                Log.d("EvelEditActivity", e.getMessage());
            }
        }
    };

    public void UpadateAliyunPic(String pathurl) {


        // Sends the local file path to the batch upload path; the outcome comes back later as a
        // message to handler, not as a return value.
        FilePutUtils.uploadAvatar("/law-client/common/file/upload/batch", pathurl, handler);

    }

    /**
     * Closes the progress dialog before saveUserInfo shows it again for the save request.
     */
    public void addUpdatePhotos(String fileAccessHttpUrl) {
        Log.i("dizhiurl", fileAccessHttpUrl);
        if (getProcessDialog() != null) {
            getProcessDialog().dismiss();
        }

        // Only headPic is set, so saveUserInfo sends headPic with the id and leaves nickName out.
        saveUserInfo(fileAccessHttpUrl, "", "");

    }

    //获取个人信息
    public void getUserInfo() {
        // Fetches the current login profile; onResponse does nothing, and the parsed result is
        // handled in onSuccess.
        HttpMoths.getIntance().startServerRequests(ConstantVersion3.USER_LOGIN_INFO_URL).subscribe(new BaseServer() {
            @Override
            public void onResponse(String response, int code, String msg) {

            }

            @Override
            public void onSuccess(String response) {
                // The body is parsed into a DataReturnModel whose data is a LawyerBean; code 200
                // means success and 401 means the token is no longer valid.
                DataReturnModel<LawyerBean> model = JSON.parseObject(response,
                        new TypeReference<DataReturnModel<LawyerBean>>() {
                        });
                String msg = "获取失败，请重试！";
                if (model != null) {
                    if (model.code == 200) {
                        //请求成功
                        userInfo = model.data;
                        if (userInfo != null) {
                            // Stores the profile fields in SpUtil for other screens, then redraws
                            // this one through initView.
                            SpUtil.putString(SettingUserActivity.this, "user_id", userInfo.getId());
                            SpUtil.putString(SettingUserActivity.this, "user_uid", userInfo.getUid());
                            SpUtil.putString(SettingUserActivity.this, "user_name", userInfo.getRealName());
                            SpUtil.putString(SettingUserActivity.this, "user_nickname", userInfo.getNickName());
                            SpUtil.putString(SettingUserActivity.this, "user_logo", userInfo.getHeadPic());
                            SpUtil.putString(SettingUserActivity.this, "user_nickname", userInfo.getNickName());
                            SpUtil.putString(SettingUserActivity.this, "user_tel", userInfo.getTel());


                            initView();

                        }
                    } else if (model.code == 401) {
                        //token 失效
                        if (!TextUtils.isEmpty(model.msg)) {
                            msg = model.msg;
                        }
                        Toast.makeText(SettingUserActivity.this, msg, Toast.LENGTH_SHORT).show();

                        if (isfirst) {
                            isfirst = false;
                            startActivity(new Intent(SettingUserActivity.this, LoginActivity.class));
                        }


                    } else {
                        // Any other code shows the server's msg, or the default text when that msg
                        // is empty.
                        if (!TextUtils.isEmpty(model.msg)) {
                            msg = model.msg;
                        }
                        Toast.makeText(SettingUserActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SettingUserActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                // onError only closes the progress dialog and shows no toast.
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
            }

            @Override
            public void onFailed(String errMsg) {
                String msg = "获取失败，请重试！";
                if (!TextUtils.isEmpty(errMsg)) {
                    msg = errMsg;
                }
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                Toast.makeText(SettingUserActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Saves one profile change per call, and nickName wins over headPic. For example
     * saveUserInfo("u.png", "abc", "") sends only nickName "abc" plus the id, while a call with
     * both empty returns before any request is made.
     */
    public void saveUserInfo(String headPic, String nickName, String id) {
        HashMap<String, Object> params = new HashMap<>();
        //判断传的哪个参数
        if (!TextUtils.isEmpty(nickName)) {
            params.put("nickName", nickName);
        } else if (!TextUtils.isEmpty(headPic)) {
            params.put("headPic", headPic);
        } else {
            return;
        }

        // The id sent comes from userInfo, not from the id parameter; before the profile arrives
        // it is the one stored at login.
        params.put("id", userInfo != null ? userInfo.getId() : SpUtil.getString(this, "user_id"));

        // The progress dialog is shown for the request; onResponse, onError and onFailed each
        // dismiss it.
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        HttpMoths.getIntance().startServerRequest("/law-client/lawyer/save", params).subscribe(new BaseServer() {
            @Override
            public void onResponse(String response, int code, String msg) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
            }

            @Override
            public void onSuccess(String response) {
                DataReturnModel model = JSON.parseObject(response,
                        new TypeReference<DataReturnModel<Object>>() {
                        });
                String msg = "操作失败，请稍后再试";
                if (model != null) {
                    // On 200 the nickname dialog closes if it was ever built, and the view shows
                    // the value that was sent, headPic or nickName, without fetching the profile
                    // again.
                    if (model.code == 200) {
                        if (materialDialogReply != null) {
                            materialDialogReply.dismiss();

                        }
                        //刷新界面
                        if (!TextUtils.isEmpty(headPic)) {
                            Glide.with(SettingUserActivity.this).load(headPic).circleCrop().error(R.mipmap.ic_logo).into(iv_logo);

                        }
                        if (!TextUtils.isEmpty(nickName)) {
                            tv_name.setText(nickName);

                        }
                        ToastUtils.showShort("操作成功");

                    } else if (model.code == 401) {
                        if (!TextUtils.isEmpty(model.msg)) {
                            msg = model.msg;

                        }
                        ToastUtils.showShort(msg);
                        //去登录
                        Intent intent = new Intent(SettingUserActivity.this, LoginActivity.class);
                        startActivity(intent);

                    } else {
                        if (!TextUtils.isEmpty(model.msg)) {
                            msg = model.msg;

                        }
                        ToastUtils.showShort(msg);

                    }
                } else {
                    // A body that parses to no model gets the default failure toast.
                    ToastUtils.showShort("操作失败，请稍后再试");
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
            public void onFailed(String errMsg) {
                // onFailed shows the given message, falling back to the default text when it is
                // empty.
                String msg = "操作失败，请稍后再试";
                if (!TextUtils.isEmpty(errMsg)) {
                    msg = errMsg;
                }
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                ToastUtils.showShort(msg);
            }
        });
    }
}
