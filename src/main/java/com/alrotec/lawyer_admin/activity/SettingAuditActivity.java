/*
 * Drives a lawyer certification form: name, email, firm, practice number, issue date, one main
 * specialty, several secondary specialties, ID number and three photos, which are submitted in one
 * request. On each resume it reloads the logged-in profile, and at audit status 2 or above it
 * fetches the saved certification and refills the form from it. Each photo goes through a
 * permission check, a camera-or-gallery sheet, a PictureSelector result and an upload whose URL
 * returns through a Handler. The secondary-specialty popup edits a pending selection that only its
 * finish button copies into the committed one.
 */
package com.alrotec.lawyer_admin.activity;

import android.Manifest;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.example.zhouwei.library.CustomPopWindow;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.alrotec.lawyer_admin.GApp;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.login.LoginActivity;
import com.alrotec.lawyer_admin.adapter.AuditSpecListAdapter;
import com.alrotec.lawyer_admin.base.BaseActivity;
import com.alrotec.lawyer_admin.bean.AuditInfoBean;
import com.alrotec.lawyer_admin.bean.CategoryAuditBean;
import com.alrotec.lawyer_admin.bean.LawyerBean;
import com.alrotec.lawyer_admin.network.BaseServer;
import com.alrotec.lawyer_admin.network.HttpMoths;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;
import com.alrotec.lawyer_admin.utils.DataReturnModel;
import com.alrotec.lawyer_admin.utils.DateUtils;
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
 * Every use of getProcessDialog() is null-checked first. The fields below hold the form's non-text
 * state between the pickers, the uploads and the submit request.
 */
public class SettingAuditActivity extends BaseActivity {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.ed_name)
    EditText ed_name;
    @BindView(R.id.iv_pic1)
    ImageView iv_pic1;
    @BindView(R.id.iv_pic2)
    ImageView iv_pic2;
    @BindView(R.id.iv_pic3)
    ImageView iv_pic3;
    @BindView(R.id.iv_pic4)
    ImageView iv_pic4;
    @BindView(R.id.ed_email)
    EditText ed_email;
    @BindView(R.id.ed_lawyer)
    EditText ed_lawyer;
    @BindView(R.id.ed_practice_number)
    EditText ed_practice_number;
    @BindView(R.id.ed_time)
    TextView ed_time;
    @BindView(R.id.ed_spec)
    TextView ed_spec;
    @BindView(R.id.ed_spec1)
    TextView ed_spec1;

    @BindView(R.id.ed_id)
    EditText ed_id;

    /**
     * Built on the first tap of ed_time and then reused, so its maximum stays at the value time
     * had when initView ran.
     */
    CardDatePickerDialog cardDatePickerDialog;
    /**
     * Captured once in initView and used as the date picker's upper bound, so an issue date after
     * the screen opened cannot be chosen.
     */
    long time;
    /**
     * Categories fetched with parentId=0 by getInfo or getInfo2. The same objects back both
     * pickers and carry the select flags toggled in the secondary popup. Each successful fetch
     * replaces the list object, so flags set on earlier objects are not carried over.
     */
    List<CategoryAuditBean> categoryBeanList;
    /**
     * The single main specialty, set by the wheel picker or from saved info in updateView. It is
     * sent wrapped in a list as firstSpecialty.
     */
    CategoryAuditBean mainSpecialty;
    /**
     * Committed secondary specialties, sent as secondSpecialty. They change only when the popup's
     * finish button is pressed or when saved info is loaded.
     */
    List<CategoryAuditBean> categorySelect;
    List<CategoryAuditBean> categorySelect2;
    /**
     * Pending secondary selection while the popup is open. Finish copies it into categorySelect,
     * and cancel resets it from categorySelect.
     */
    List<CategoryAuditBean> categorySelectTemp;
    /**
     * Names filled in the same loop as categoryBeanList, so an index into one matches the other;
     * the wheel picker relies on this.
     */
    List<String> categoryList;
    /**
     * Profile of the logged-in lawyer from getUserInfo. It stays null until that request succeeds,
     * and while it is null the confirm button refuses to submit.
     */
    LawyerBean userInfo;
    /**
     * Avatar URL, from an upload with picSelect 1 or from saved info. Submit does not check it, so
     * it can be sent as null.
     */
    String headPic;
    /**
     * The saved certification, loaded only at audit status 2 or above. When it is set, its id is
     * added to the submit request.
     */
    AuditInfoBean auditInfoBean;
    /**
     * URL of the practice certificate inner page, from an upload with picSelect 2 or from saved
     * info. It is required for submit.
     */
    String certPic;
    /**
     * Holds the URL of the annual inspection photo, from an upload with picSelect 3 or from saved
     * info. It is sent as assessmentPic and is required for submit.
     */
    String assessmentYear;
    String cityName;

    public static final int REQUEST_PLACE = 1001;

    /**
     * ButterKnife.bind must run before any bound view is touched. initView must run before
     * initData, because the category callback clears and refills categoryList, which initView
     * creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        ButterKnife.bind(this);
        // The status bar is made translucent with light-mode styling, so the title bar is padded
        // with setPaddingSmart to stay clear of it.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.layTitle));
        titleTv.setText("律师认证");
        initView();
        initData();
    }

    /**
     * Creates every list before any callback can touch them and fixes the date picker's upper
     * bound.
     */
    public void initView() {
        time = System.currentTimeMillis();
        categoryBeanList = new ArrayList<>();
        categorySelect = new ArrayList<>();
        categoryList = new ArrayList<>();
        categorySelect2 = new ArrayList<>();
        categorySelectTemp = new ArrayList<>();
    }

    /**
     * Reloads the profile, and through getInf possibly the whole form, each time the screen
     * becomes visible while isResume is true. ToPhoto clears isResume before the camera or gallery
     * opens, so coming back from them does not trigger this reload.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (isResume) {
            getUserInfo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Prefetches categories with isDialog false, so a failure shows no toast and the first tap on
     * a specialty field can open its picker at once.
     */
    public void initData() {
        getInfo(false);
    }

    @OnClick({R.id.ivBack, R.id.iv_logo, R.id.ed_time, R.id.ed_spec1, R.id.iv_pic1, R.id.iv_pic2, R.id.tv_confirm, R.id.ed_spec})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                SystemUtils.hideSoftKey(this, ed_name);
                finish();
                break;
            case R.id.iv_logo:
                SystemUtils.hideSoftKey(this, ed_name);
                // picSelect tells addUpdatePhotos which slot the uploaded URL belongs to: 1 is the
                // avatar, 2 the certificate, 3 the annual inspection photo. It must be set before
                // gotoTakePhoto, because it is read only when the upload result arrives.
                picSelect = 1;
                gotoTakePhoto();
                break;
            case R.id.iv_pic1:
                SystemUtils.hideSoftKey(this, ed_name);
                picSelect = 2;
                gotoTakePhoto();
                break;

            case R.id.iv_pic2:
                SystemUtils.hideSoftKey(this, ed_name);
                picSelect = 3;
                gotoTakePhoto();
                break;

            case R.id.tv_confirm:
                SystemUtils.hideSoftKey(this, ed_name);

                // lawyerId comes from userInfo, so nothing can be sent until the profile request
                // has succeeded.
                if (userInfo == null) {
                    ToastUtils.showShort("数据异常，无法提交");
                    return;
                }

                // At status 2 or above a saved certification exists, and its id must accompany the
                // resubmission. If getInf failed, submission stays blocked until a later resume
                // loads it.
                if (userInfo.getAuditStatus() >= 2 && auditInfoBean == null) {
                    ToastUtils.showShort("数据异常，无法提交");
                    return;
                }


                // The checks run in order, and the first missing value shows its prompt and stops.
                // Email, firm and avatar are not checked.
                if (TextUtils.isEmpty(ed_name.getText().toString().trim())) {
                    ToastUtils.showShort("请输入姓名");
                    return;
                }

                if (TextUtils.isEmpty(ed_practice_number.getText().toString().trim())) {
                    ToastUtils.showShort("请输入执业证号");
                    return;
                }

                if (TextUtils.isEmpty(ed_time.getText().toString().trim())) {
                    ToastUtils.showShort("请选择发证时间");
                    return;
                }

                // The field texts stand in for the selections. ed_spec is set together with
                // mainSpecialty, and ed_spec1 together with categorySelect.
                if (TextUtils.isEmpty(ed_spec.getText().toString().trim())) {
                    // An existing comment covers these text checks; they pass even if the
                    // selection lists are empty, as long as the fields show text.
                    ToastUtils.showShort("请选择主推专长");
                    return;
                }
                if (TextUtils.isEmpty(ed_spec1.getText().toString().trim())) {
                    ToastUtils.showShort("请选择副推专长");
                    return;
                }
                if (TextUtils.isEmpty(ed_id.getText().toString().trim())) {
                    ToastUtils.showShort("请输入身份证号");
                    return;
                }

                // Photos are checked through their URL fields, not the image views. The fields are
                // set only by a successful upload or from saved info.
                if (TextUtils.isEmpty(certPic)) {
                    ToastUtils.showShort("请上传执业证内页照片");
                    return;
                }
                if (TextUtils.isEmpty(assessmentYear)) {
                    ToastUtils.showShort("请上传执业证年检照片");
                    return;
                }

                saveUserInfo();
                break;

            case R.id.ed_time:
                SystemUtils.hideSoftKey(this, ed_name);
                if (cardDatePickerDialog == null) {
                    // Maximum time is the screen's opening time. Display types 0, 1 and 2 pair
                    // with the year, month and day labels given below.
                    cardDatePickerDialog = new CardDatePickerDialog.Builder(this)
                            .setTitle("选择执业时间")
                            .setMaxTime(time)
                            .showBackNow(false)
                            .showFocusDateInfo(false)
                            .setDisplayType(0, 1, 2)
                            .setThemeColor(ContextCompat.getColor(this, R.color.color_007eff))
                            .setLabelText("年", "月", "日", "", "", "")
                            .setWrapSelectorWheel(true)
                            .setOnChoose("确定", millisecond -> {
                                // The chosen millisecond value is formatted by
                                // DateUtils.getDateToStringw, and that text is what submit sends
                                // as startYear.
                                ed_time.setText(DateUtils.getDateToStringw(millisecond));
                                // The callback is a Kotlin function type that must return a value
                                // when written in Java; null is returned because the result is not
                                // used.
                                return null;
                            })
                            .build();
                }
                cardDatePickerDialog.show();
                break;

            case R.id.ed_spec:
                SystemUtils.hideSoftKey(this, ed_name);

                // With categories already loaded the wheel picker opens at once; otherwise the
                // fetch runs with isDialog true and opens it when the data arrives.
                if (categoryBeanList != null && categoryBeanList.size() > 0) {
                    showAdressDialog();
                } else {
                    getInfo(true);
                }
                break;

            case R.id.ed_spec1:
                SystemUtils.hideSoftKey(this, ed_name);
                // Same pattern for the secondary popup: getInfo2(true) opens popwShow2Spec once
                // the categories arrive.
                if (categoryBeanList != null && categoryBeanList.size() > 0) {
                    popwShow2Spec();
                } else {
                    getInfo2(true);
                }
                break;
        }
    }

    /**
     * 0 until a photo slot is tapped. A value other than 1, 2 or 3 makes addUpdatePhotos store
     * nothing.
     */
    int picSelect = 0;

    /**
     * Before API 23 camera permission is granted at install, so the sheet opens directly. From API
     * 23 the persisted img_refused flag separates a permanent denial, which only shows a toast,
     * from a case where the system dialog can still be shown.
     */
    public void gotoTakePhoto() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                boolean isDeniedForever = SpUtil.getBoolean(this, "img_refused", false);

                if (isDeniedForever) {
                    ToastUtils.showShort("您拒绝了权限，拍照无法继续！请手动修改权限！");

                } else {
                    // Request code 2 matches the second case of onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
                }
            } else {
                // The flag is cleared whenever the permission is found granted, so a later
                // revocation leads to a new prompt instead of the toast.
                SpUtil.putBoolean(this, "img_refused", false);
                ToPhoto();
            }
        } else {
            ToPhoto();
        }
    }

    /**
     * On a grant the photo sheet opens. On a denial where the system no longer offers a rationale,
     * which means "don't ask again", img_refused is saved so later taps go straight to the toast.
     * A plain denial changes nothing, and the next tap asks again. Codes 1 and 2 are handled the
     * same way.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SpUtil.putBoolean(SettingAuditActivity.this, "img_refused", false);
                    ToPhoto();
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(SettingAuditActivity.this, Manifest.permission.CAMERA)) {
                    SpUtil.putBoolean(SettingAuditActivity.this, "img_refused", true);
                    Toast.makeText(SettingAuditActivity.this, "您拒绝了权限，拍照无法继续！请手动修改权限！", Toast.LENGTH_SHORT).show();
                }
                break;

            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SpUtil.putBoolean(SettingAuditActivity.this, "img_refused", false);
                    ToPhoto();
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(SettingAuditActivity.this, Manifest.permission.CAMERA)) {
                    SpUtil.putBoolean(SettingAuditActivity.this, "img_refused", true);
                    Toast.makeText(SettingAuditActivity.this, "您拒绝了权限，拍照无法继续！请手动修改权限！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sheet items are cleared before being added, so repeated openings do not pile up duplicate
     * entries.
     */
    List<TieBean> strings = new ArrayList<>();
    /**
     * True while returning to this screen should reload the profile; ToPhoto sets it to false.
     */
    boolean isResume = true;

    /**
     * Position 0 opens the camera and position 1 the gallery, both through PictureSelectorConfig,
     * whose result comes back in onActivityResult. Cancel only closes the sheet.
     */
    public void ToPhoto() {
        strings.clear();
        strings.add(new TieBean("拍照"));
        strings.add(new TieBean("相册"));
        DialogUIUtils.showSheet(this, strings, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                // The loading dialog is kept in a field so onActivityResult can dismiss it once
                // the camera or gallery returns.
                dialog = DialogUIUtils.showLoading(SettingAuditActivity.this, "", false, true, false, false).show();
                if (position == 0) {
                    isResume = false;
                    //拍照
                    PictureSelectorConfig.initCameraConfig(SettingAuditActivity.this);
                } else if (position == 1) {
                    isResume = false;
                    //相册
                    PictureSelectorConfig.initSingleConfig(SettingAuditActivity.this, 1);
                }
            }

            @Override
            public void onBottomBtnClick() {
                //取消

            }
        }).show();
    }

    private Dialog dialog;

    /**
     * The result code is not checked. Each returned item uploads its cropped path if it was cut,
     * otherwise its compressed path if it was compressed. The loading dialog from ToPhoto is
     * closed first; upload progress then uses the process dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        switch (requestCode) {
            case PictureConfig.REQUEST_CAMERA:
                DialogUIUtils.dismiss(dialog);
                // 相册/拍照选择
                try {
                    List<LocalMedia> lselectList = PictureSelector.obtainMultipleResult(result);
                    if (lselectList == null || lselectList.size() < 0) {
                        DialogUIUtils.dismiss(dialog);
                        Log.e("compressPath>>", "拍照--lselectList null");
                        return;
                    }
                    Log.e("compressPath>>", "拍照--" + lselectList.size());
                    // Every item starts its own upload, and each result goes to the same picSelect
                    // slot, so with several items the last upload to report wins.
                    for (LocalMedia media : lselectList) {

                        if (media.isCut()) {
                            Log.d("compressPath>> 裁剪后", media.getCutPath() + "");
                            UpadateAliyunPic(media.getCutPath());
                        } else if (media.isCompressed()) {
                            String compressPath = media.getCompressPath();
                            Log.d("compressPath>> 压缩后", compressPath + "");
                            UpadateAliyunPic(compressPath);
                        } else {
                            DialogUIUtils.dismiss(dialog);
                        }
                    }
                } catch (Exception e) {
                    Log.e("compressPath>>", "Exception--" + e.getMessage());
                    DialogUIUtils.dismiss(dialog);
                    e.printStackTrace();
                }
                break;
            case PictureConfig.CHOOSE_REQUEST:


                DialogUIUtils.dismiss(dialog);
                // 相册/拍照选择
                try {
                    List<LocalMedia> lselectList = PictureSelector.obtainMultipleResult(result);

                    // An empty gallery result ends without any upload.
                    if (lselectList.size() == 0) {
                        DialogUIUtils.dismiss(dialog);
                        return;
                    }
                    for (LocalMedia media : lselectList) {
                        if (media.isCut()) {
                            Log.d("compressPath>> 裁剪后", media.getCutPath() + "");
                            UpadateAliyunPic(media.getCutPath());
                        } else if (media.isCompressed()) {
                            String compressPath = media.getCompressPath();
                            Log.d("compressPath>> 压缩后", compressPath + "");
                            UpadateAliyunPic(compressPath);
                        }
                    }
                } catch (Exception e) {
                    DialogUIUtils.dismiss(dialog);
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Shows the process dialog and uploads the file at path to the batch upload endpoint. The
     * outcome arrives later as a message on handler, and that path closes the dialog.
     */
    public void UpadateAliyunPic(String path) {
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        FilePutUtils.uploadAvatar("/law-client/common/file/upload/batch", path, handler);
    }

    /**
     * The no-argument Handler binds to the looper of the thread building the activity, the main
     * thread, so handleMessage may touch views. A message needs "state" equal to "success" and the
     * URL under "pic". Any other state, a missing state, or an exception such as a null state
     * string closes the dialog and shows a retry toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                Bundle data = msg.getData();
                if (data != null && data.containsKey("state")) {
                    if (data.getString("state").equals("success")) {
                        addUpdatePhotos(data.getString("pic"));
                    } else {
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

    /**
     * Stores the URL in the field chosen by picSelect and shows it with Glide. For example,
     * picSelect 2 sets certPic and loads it into iv_pic1. The process dialog is closed in every
     * case.
     */
    public void addUpdatePhotos(String result) {
        Log.i("dizhiurl", result);
        if (picSelect == 1) {
            headPic = result;
            Glide.with(this).load(result).into(iv_logo);
        }
        if (picSelect == 2) {
            certPic = result;
            Glide.with(this).load(result).into(iv_pic1);
        }
        if (picSelect == 3) {
            assessmentYear = result;
            Glide.with(this).load(result).into(iv_pic2);
        }
        if (getProcessDialog() != null) {
            getProcessDialog().dismiss();
        }
    }

    /**
     * Stops a 401 from opening the login screen more than once. updateSelcetDPsec2 sets it back to
     * true whenever saved secondary specialties load.
     */
    boolean isfirst = true;

    /**
     * On code 200 the profile is cached in SpUtil and, at status 2 or above, getInf is chained. A
     * 401 clears the session, and any other code shows the server message or a default one. A
     * transport error only closes the process dialog.
     */
    public void getUserInfo() {

        HttpMoths.getIntance().startServerRequests(ConstantVersion3.USER_LOGIN_INFO_URL).subscribe(new BaseServer() {
            @Override
            public void onSuccess(String string) {
                DataReturnModel<LawyerBean> data = JSON.parseObject(string, new TypeReference<DataReturnModel<LawyerBean>>() {
                });
                String message = "获取失败，请重试！";
                if (data != null) {
                    if (data.code == 200) {
                        userInfo = data.data;
                        if (userInfo != null) {
                            SpUtil.putString(SettingAuditActivity.this, "user_id", userInfo.getId());
                            SpUtil.putString(SettingAuditActivity.this, "user_uid", userInfo.getUid());
                            SpUtil.putString(SettingAuditActivity.this, "user_name", userInfo.getRealName());
                            SpUtil.putString(SettingAuditActivity.this, "user_nickname", userInfo.getNickName());
                            SpUtil.putString(SettingAuditActivity.this, "user_logo", userInfo.getHeadPic());
                            SpUtil.putString(SettingAuditActivity.this, "user_nickname", userInfo.getNickName());
                            SpUtil.putString(SettingAuditActivity.this, "user_tel", userInfo.getTel());
                            // Below status 2 no saved certification is fetched, and the form keeps
                            // whatever was entered.
                            if (userInfo.getAuditStatus() >= 2) {
                                getInf();
                            }
                        }
                    } else if (data.code == 401) {
                        message = TextUtils.isEmpty(data.msg) ? message : data.msg;
                        Toast.makeText(SettingAuditActivity.this, message, Toast.LENGTH_SHORT).show();
                        // On a 401 the token is marked invalid, stored user data and the token are
                        // cleared, and then the login screen opens.
                        GlobalVariable.TOKEN_VALID = false;
                        SpUtil.clearveUser(SettingAuditActivity.this);
                        SpUtil.putString(SettingAuditActivity.this, "user_token", "");
                        if (isfirst) {
                            isfirst = false;
                            startActivity(new Intent(SettingAuditActivity.this, LoginActivity.class));
                        }
                    } else {
                        message = TextUtils.isEmpty(data.msg) ? message : data.msg;
                        Toast.makeText(SettingAuditActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SettingAuditActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
            }

            @Override
            public void onFailed(String message) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                message = TextUtils.isEmpty(message) ? "获取失败，请重试！" : message;
                Toast.makeText(SettingAuditActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String data, int code, String msg) {

            }
        });
    }

    /**
     * firstSpecialty is always a list of zero or one item (mainSpecialty). categorySelect2 is
     * rebuilt on each call, so repeated submits do not accumulate. secondSpecialty sends the
     * committed multi-selection. userInfo is non-null here because the confirm handler checks it first.
     */
    public void saveUserInfo() {

        categorySelect2.clear();
        if (mainSpecialty != null) {
            categorySelect2.add(mainSpecialty);
        }

        HashMap<String, Object> maps = new HashMap<>();
        // Safe to dereference because the confirm handler returned early when userInfo was null.
        maps.put("lawyerId", userInfo.getId());
        maps.put("headPic", headPic);
        maps.put("realName", ed_name.getText().toString().trim());
        maps.put("email", ed_email.getText().toString().trim());
        maps.put("cardNo", ed_practice_number.getText().toString().trim());
        maps.put("idCard", ed_id.getText().toString().trim());
        maps.put("certPic", certPic);
        maps.put("mechanism", ed_lawyer.getText().toString().trim());
        // Sends the formatted date text exactly as ed_time shows it.
        maps.put("startYear", ed_time.getText().toString().trim());
        maps.put("assessmentPic", assessmentYear);
        maps.put("firstSpecialty", categorySelect2);
        maps.put("secondSpecialty", categorySelect);
        // The id is added only when a saved certification was loaded.
        if (auditInfoBean != null) {
            maps.put("id", auditInfoBean.getId());
        }
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }

        HttpMoths.getIntance().startServerRequest(ConstantVersion3.LAWYER_PROFESSION_SAVE, maps).subscribe(new BaseServer() {
            @Override
            public void onSuccess(String string) {
                // Only code and msg are read; the payload is ignored.
                DataReturnModel<Object> data = JSON.parseObject(string, new TypeReference<DataReturnModel<Object>>() {
                });
                String message = "提交失败，请稍后再试";
                if (data != null) {
                    if (data.code == 200) {
                        ToastUtils.showShort("提交成功，等待审核");
                        // On success the screen closes. On a 401 the login screen opens over this
                        // one, and this screen stays open.
                        finish();
                    } else if (data.code == 401) {
                        message = TextUtils.isEmpty(data.msg) ? message : data.msg;
                        ToastUtils.showShort(message);
                        startActivity(new Intent(SettingAuditActivity.this, LoginActivity.class));
                    } else {
                        message = TextUtils.isEmpty(data.msg) ? message : data.msg;
                        ToastUtils.showShort(message);
                    }
                } else {
                    ToastUtils.showShort(message);
                }
            }

            @Override
            public void onError() {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                ToastUtils.showShort("提交失败，请稍后再试");
            }

            @Override
            public void onFailed(String message) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                message = TextUtils.isEmpty(message) ? "提交失败，请稍后再试" : message;
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(String data, int code, String msg) {
                // onSuccess does not dismiss the process dialog; this callback and the two failure
                // callbacks do.
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
            }
        });
    }


    /**
     * Same request and list handling as getInfo, but with isDialog true it opens the secondary
     * popup instead of the wheel picker. With isDialog false, failures and empty lists show
     * nothing, and a null parse result is ignored in both modes.
     */
    public void getInfo2(boolean isDialog) {
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        HttpMoths.getIntance().startServerRequests(ConstantVersion3.HOME_CATEGORY_LIST + "?parentId=" + 0).subscribe(new BaseServer() {
            @Override
            public void onSuccess(String string) {
                DataReturnModel<List<CategoryAuditBean>> data = JSON.parseObject(string, new TypeReference<DataReturnModel<List<CategoryAuditBean>>>() {
                });
                String message = "分类获取失败，请稍后再试";
                if (data != null) {
                    if (data.code == 200) {
                        // Replaces the list and rebuilds categoryList by index, so both stay the
                        // same length.
                        categoryBeanList = data.data;
                        if (categoryBeanList != null && categoryBeanList.size() > 0) {
                            categoryList.clear();
                            for (int i = 0; i < categoryBeanList.size(); i++) {
                                categoryList.add(categoryBeanList.get(i).getName());
                            }
                            if (isDialog) {
                                popwShow2Spec();
                            }
                        } else if (isDialog) {
                            message = TextUtils.isEmpty(data.msg) ? message : data.msg;
                            ToastUtils.showShort(message);
                        }
                    } else {
                        if (isDialog) {
                            message = TextUtils.isEmpty(data.msg) ? message : data.msg;
                            ToastUtils.showShort(message);
                        }
                    }
                }
            }

            @Override
            public void onError() {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                if (isDialog) {
                    ToastUtils.showShort("分类获取失败，请稍后再试");
                }
            }

            @Override
            public void onFailed(String message) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                if (isDialog) {
                    message = TextUtils.isEmpty(message) ? "分类获取失败，请稍后再试" : message;
                    ToastUtils.showShort(message);
                }
            }

            @Override
            public void onResponse(String data, int code, String msg) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
            }
        });
    }

    /**
     * Fetches the saved certification. On 200 it stores the result and refills the form. Other
     * codes show a toast, and a 401 also opens the login screen.
     */
    public void getInf() {

        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }

        HttpMoths.getIntance().startServerRequests(ConstantVersion3.LAWYER_PROFESSION_INFO).subscribe(new BaseServer() {
            @Override
            public void onSuccess(String string) {
                DataReturnModel<AuditInfoBean> data = JSON.parseObject(string, new TypeReference<DataReturnModel<AuditInfoBean>>() {
                });
                if (data != null) {
                    if (data.code == 200) {
                        auditInfoBean = data.data;
                        // Called even when data.data is null; updateView then changes nothing.
                        updateView();
                    } else {
                        ToastUtils.showShort("获取认证信息失败，请稍后再试");
                        if (data.code == 401) {
                            startActivity(new Intent(SettingAuditActivity.this, LoginActivity.class));
                        }
                    }
                } else {
                    ToastUtils.showShort("获取认证信息失败，请稍后再试");
                }
            }

            @Override
            public void onError() {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                ToastUtils.showShort("获取认证信息失败，请稍后再试");
            }

            @Override
            public void onFailed(String message) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                ToastUtils.showShort("获取认证信息失败，请稍后再试");
            }

            @Override
            public void onResponse(String data, int code, String msg) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
            }
        });
    }

    /**
     * Runs on the UI thread because it sets views and Glide targets. Only the first entry of
     * firstSpecialty becomes mainSpecialty, so saved [X, Y] gives X. Each image falls back to a
     * placeholder if its URL fails to load.
     */
    public void updateView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (auditInfoBean != null) {
                    ed_name.setText(auditInfoBean.getRealName());
                    ed_email.setText(auditInfoBean.getEmail());
                    ed_practice_number.setText(auditInfoBean.getCardNo());
                    ed_time.setText(auditInfoBean.getStartYear());
                    ed_lawyer.setText(auditInfoBean.getMechanism());
                    ed_id.setText(auditInfoBean.getIdCard());

                    if (auditInfoBean.getFirstSpecialty() != null && auditInfoBean.getFirstSpecialty().size() > 0) {
                        mainSpecialty = auditInfoBean.getFirstSpecialty().get(0);
                        ed_spec.setText(mainSpecialty.getName());
                    }

                    // Copies the saved secondary list directly, without matching it to
                    // categoryBeanList, so it works before categories load. The category flags are
                    // set later, when the popup first opens.
                    updateSelcetDPsec2();
                    // The saved URLs become the submitted values, so resubmitting without new
                    // photos sends them again. If a saved URL is null, the matching photo check in
                    // the confirm handler stops the submit.
                    headPic = auditInfoBean.getHeadPic();

                    Glide.with(SettingAuditActivity.this)
                            .load(headPic).error(R.mipmap.ic_logo).into(iv_logo);

                    certPic = auditInfoBean.getCertPic();
                    Glide.with(SettingAuditActivity.this)
                            .load(certPic).error(R.mipmap.ic_add_photo).into(iv_pic1);

                    assessmentYear = auditInfoBean.getAssessmentPic();
                    Glide.with(SettingAuditActivity.this)
                            .load(assessmentYear).error(R.mipmap.ic_add_photo).into(iv_pic2);

                }
            }
        });
    }


    /**
     * Same category fetch as getInfo2; with isDialog true it opens the wheel picker when the data
     * arrives.
     */
    public void getInfo(boolean isDialog) {

        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        HttpMoths.getIntance().startServerRequests(ConstantVersion3.HOME_CATEGORY_LIST + "?parentId=" + 0).subscribe(new BaseServer() {
            @Override
            public void onSuccess(String string) {
                DataReturnModel<List<CategoryAuditBean>> data = JSON.parseObject(string, new TypeReference<DataReturnModel<List<CategoryAuditBean>>>() {
                });
                String message = "分类获取失败，请稍后再试";
                if (data != null) {
                    if (data.code == 200) {
                        categoryBeanList = data.data;
                        if (categoryBeanList != null && categoryBeanList.size() > 0) {
                            categoryList.clear();
                            for (int i = 0; i < categoryBeanList.size(); i++) {
                                categoryList.add(categoryBeanList.get(i).getName());
                            }
                            if (isDialog) {
                                showAdressDialog();
                            }
                        } else if (isDialog) {
                            message = TextUtils.isEmpty(data.msg) ? message : data.msg;
                            ToastUtils.showShort(message);
                        }
                    } else {
                        if (isDialog) {
                            message = TextUtils.isEmpty(data.msg) ? message : data.msg;
                            ToastUtils.showShort(message);
                        }
                    }
                }
            }

            @Override
            public void onError() {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                if (isDialog) {
                    ToastUtils.showShort("分类获取失败，请稍后再试");
                }
            }

            @Override
            public void onFailed(String message) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                if (isDialog) {
                    message = TextUtils.isEmpty(message) ? "分类获取失败，请稍后再试" : message;
                    ToastUtils.showShort(message);
                }
            }

            @Override
            public void onResponse(String data, int code, String msg) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
            }
        });
    }

    /**
     * Built once in showAdressDialog and reused on later openings.
     */
    OptionsPickerView pvOptions;

    /**
     * A single wheel over categoryList. The confirmed index picks both mainSpecialty and the shown
     * name, which relies on the two lists sharing an index order.
     */
    public void showAdressDialog() {

        if (pvOptions == null) {
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    mainSpecialty = categoryBeanList.get(options1);
                    String model = categoryList.get(options1);
                    ed_spec.setText(model);


                }
            }).setLayoutRes(R.layout.dialog_adress, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView iv_cacel = v.findViewById(R.id.iv_cancel);
                    TextView tv_finish = v.findViewById(R.id.tv_finish);
                    // returnData passes the current wheel position to onOptionsSelect, which sets
                    // mainSpecialty and ed_spec. Cancel dismisses without it, keeping the earlier
                    // choice.
                    tv_finish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 点击确定
                            pvOptions.returnData();
                            pvOptions.dismiss();
                        }
                    });
                    iv_cacel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pvOptions.dismiss();
                            // 点击关闭
                        }
                    });
                }
            })
                    .setCyclic(false, false, false)
                    .setSelectOptions(0, 0, 0)
                    .setOutSideCancelable(true)
                    .setContentTextSize(18)
                    .setLineSpacingMultiplier(1.8f)
                    .setTitleSize(20)
                    .isRestoreItem(true)
                    .build();
            // Passing a single list gives one wheel. It is set only when the picker is first
            // built.
            pvOptions.setPicker(categoryList);
        }

        pvOptions.show();
    }

    /**
     * Built once in popwShow2Spec; its listeners are attached again on every opening.
     */
    private CustomPopWindow customPopWindowSpec;

    AuditSpecListAdapter specListAdapter;
    RecyclerView rlvListDialog;
    TextView iv_del, tvSubmit;


    //专业弹窗
    public void popwShow2Spec() {

        if (customPopWindowSpec == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_audit_spec2, null);
            rlvListDialog = view.findViewById(R.id.rlv_list);

            specListAdapter = new AuditSpecListAdapter(this, categoryBeanList);
            rlvListDialog.setLayoutManager(new LinearLayoutManager(this));
            rlvListDialog.setAdapter(specListAdapter);


            tvSubmit = view.findViewById(R.id.tv_finish);
            iv_del = view.findViewById(R.id.iv_cancel);

            // A no-op listener makes this view clickable, so taps on it stop there and do not
            // reach what lies behind it.
            view.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            customPopWindowSpec = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(view)
                    .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    .setTouchable(true)
                    .enableOutsideTouchableDissmiss(true)
                    .setOutsideTouchable(false)
                    .setFocusable(true)
                    .enableBackgroundDark(true)
                    .setBgDarkAlpha(0.7f)
                    .create();
        }

        if (customPopWindowSpec != null) {
            // Skips everything while the popup is already showing, so listeners are not replaced
            // and it is not shown twice.
            if (!customPopWindowSpec.getPopupWindow().isShowing()) {

                // The first opening marks the saved secondary specialties in the category flags.
                // Later openings keep whatever state the flags already hold.
                if (isfirstSpec) {
                    updateSelcetDPsec();
                }
                specListAdapter.setListener(new AuditSpecListAdapter.OnItemClickListener() {
                    @Override
                    public void onClickDetail(CategoryAuditBean model, int position) {
                        // Flips the tapped item's flag, then rebuilds the pending selection from
                        // all the flags.
                        if (model.isSelect()) {
                            model.setSelect(false);
                        } else {
                            model.setSelect(true);
                        }

                        updateSelcetPsec(model);
                    }
                });
                iv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customPopWindowSpec.dissmiss();
                        // Cancel closes the popup and puts the flags and pending state back to
                        // match the committed selection.
                        updateSelcetDPDd();
                    }
                });


                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customPopWindowSpec.dissmiss();
                        // Finish commits the pending list and its text. An empty pending list
                        // clears both the committed list and the field.
                        if (categorySelectTemp != null && categorySelectTemp.size() > 0) {
                            categorySelect.clear();
                            ed_spec1.setText(spesTemp);
                            categorySelect.addAll(categorySelectTemp);
                        } else {
                            categorySelect.clear();
                            ed_spec1.setText("");
                        }
                    }
                });
                customPopWindowSpec.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * True until updateSelcetDPsec has run once; it decides whether an opening first applies the
     * saved selections.
     */
    boolean isfirstSpec = true;
    /**
     * Pending display text, built in step with categorySelectTemp as names each followed by ";".
     */
    String spesTemp = "";

    /**
     * Rebuilds the pending selection from every flag, in list order rather than tap order. For
     * example, with list [A, B, C], A already flagged and C just tapped, it gives [A, C] and
     * "A;C;". Ids are compared with ==.
     */
    public void updateSelcetPsec(CategoryAuditBean model) {

        categorySelectTemp.clear();
        spesTemp = "";
        for (int i = 0; i < categoryBeanList.size(); i++) {

            if (model.getId() == categoryBeanList.get(i).getId()) {
                categoryBeanList.get(i).setSelect(model.isSelect());
            }
            if (categoryBeanList.get(i).isSelect()) {
                spesTemp = spesTemp + categoryBeanList.get(i).getName() + ";";
                categorySelectTemp.add(categoryBeanList.get(i));
            }
        }
        // Hands the updated list to the adapter so the shown checks match the flags.
        if (specListAdapter != null) {
            specListAdapter.setNewData(categoryBeanList);
        }
    }

    /**
     * Rebuilds the committed secondary selection from the saved certification. It keeps only ids
     * present in the loaded category list and flags those categories; ids the list lacks are
     * dropped. The field ends up as names joined with ";", for example "A;B;". The trim on each
     * step removes spaces but not the separators. The pending selection starts as a copy of it.
     */
    public void updateSelcetDPsec() {
        categorySelect.clear();
        ed_spec1.setText("");

        if (auditInfoBean != null) {
            if (auditInfoBean.getSecondSpecialty() != null && auditInfoBean.getSecondSpecialty().size() > 0) {
                if (categoryBeanList != null && categoryBeanList.size() > 0) {
                    for (int i = 0; i < categoryBeanList.size(); i++) {
                        for (int k = 0; k < auditInfoBean.getSecondSpecialty().size(); k++) {
                            if (auditInfoBean.getSecondSpecialty().get(k).getId() == categoryBeanList.get(i).getId()) {
                                categoryBeanList.get(i).setSelect(true);
                                ed_spec1.setText(ed_spec1.getText().toString().trim() + categoryBeanList.get(i).getName() + ";");
                                categorySelect.add(categoryBeanList.get(i));
                                // Stops at the first matching saved id, so each category is added
                                // once even if the saved list repeats an id.
                                break;
                            }
                        }
                    }
                }
            }
        }
        // From here on, openings no longer reapply the saved selections.
        isfirstSpec = false;
        categorySelectTemp.clear();
        categorySelectTemp.addAll(categorySelect);
        spesTemp = ed_spec1.getText().toString();
        if (specListAdapter != null) {
            specListAdapter.setNewData(categoryBeanList);
        }
    }

    /**
     * Resets each category's flag to whether its id appears in the committed categorySelect, so
     * with nothing committed every flag is cleared. The pending selection is reset to the
     * committed one.
     */
    public void updateSelcetDPDd() {

        if (categorySelect != null) {
            if (categoryBeanList != null && categoryBeanList.size() > 0) {
                for (int i = 0; i < categoryBeanList.size(); i++) {
                    categoryBeanList.get(i).setSelect(false);

                    for (int k = 0; k < categorySelect.size(); k++) {
                        if (categorySelect.get(k).getId() == categoryBeanList.get(i).getId()) {
                            Log.e("updateSelcetDPDd", categorySelect.size()+""+"---"+categorySelect.get(k).getId());
                            categoryBeanList.get(i).setSelect(true);
                            break;
                        }
                    }
                }
            }
        }
        categorySelectTemp.clear();
        categorySelectTemp.addAll(categorySelect);
        // ed_spec1 holds the committed names, so the pending text starts equal to them.
        spesTemp = ed_spec1.getText().toString();
        if (specListAdapter != null) {
            specListAdapter.setNewData(categoryBeanList);
        }
    }

    /**
     * Fills categorySelect and ed_spec1 from the saved list. For example, saved [A, B] gives
     * "A;B;". It reads auditInfoBean without a null check, which holds because its only caller,
     * updateView, checks it first. It also sets isfirst back to true.
     */
    public void updateSelcetDPsec2() {
        categorySelect.clear();
        ed_spec1.setText("");

        if (auditInfoBean.getSecondSpecialty() != null && auditInfoBean.getSecondSpecialty().size() > 0) {
            isfirst = true;
            for (int k = 0; k < auditInfoBean.getSecondSpecialty().size(); k++) {
                ed_spec1.setText(ed_spec1.getText().toString().trim() + auditInfoBean.getSecondSpecialty().get(k).getName() + ";");
                categorySelect.add(auditInfoBean.getSecondSpecialty().get(k));
            }
        }
    }


    /**
     * Rewrites ed_spec1 from categorySelect as names each followed by ";", and leaves it empty
     * when nothing is committed.
     */
    public void updateSelcetDPc2() {
        ed_spec1.setText("");
        if (categorySelect != null && categorySelect.size() > 0) {
            for (int k = 0; k < categorySelect.size(); k++) {
                ed_spec1.setText(ed_spec1.getText().toString().trim() + categorySelect.get(k).getName() + ";");
            }
        }
    }


}
