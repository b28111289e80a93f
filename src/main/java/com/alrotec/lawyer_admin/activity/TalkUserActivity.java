/*
 * Runs a one-to-one chat screen between the signed-in user (uid read from preferences) and the
 * receiver passed in the intent, with a banner counting down the remaining consultation time. On
 * resume it first fetches the consultation record in getconsultInfo, which starts the countdown
 * and then loads the message history through getInfo; later resumes, pull-to-refresh and push
 * messages from the receiver reload that history. Text goes straight to sendContent, while photos,
 * videos and files pass through onActivityResult, an upload by FilePutUtils that reports back
 * through the handler, and then sendContent with the uploaded URL and a format code. The isResume
 * flag is cleared before a picker, preview or browser opens, so returning from it neither reloads
 * the list nor marks the chat inactive in GlobalVariable.USER_TALK_ING.
 */
package com.alrotec.lawyer_admin.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ToastUtils;
import com.dou361.dialogui.DialogUIUtils;
import com.farsunset.cim.sdk.android.CIMEventListener;
import com.farsunset.cim.sdk.android.CIMListenerManager;
import com.farsunset.cim.sdk.android.CIMPushManager;
import com.farsunset.cim.sdk.android.model.ReplyBody;
import com.farsunset.cim.sdk.android.model.SentBody;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrotec.lawyer_admin.BuildConfig;
import com.alrotec.lawyer_admin.GApp;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.login.LoginActivity;
import com.alrotec.lawyer_admin.adapter.TalkListAdapter;
import com.alrotec.lawyer_admin.base.BaseActivity;
import com.alrotec.lawyer_admin.bean.FileUploadBean;
import com.alrotec.lawyer_admin.bean.InfoBean;
import com.alrotec.lawyer_admin.bean.InfoListBean;
import com.alrotec.lawyer_admin.bean.TalkConsultBean;
import com.alrotec.lawyer_admin.network.BaseServer;
import com.alrotec.lawyer_admin.network.HttpMoths;
import com.alrotec.lawyer_admin.utils.ChatUiHelper;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;
import com.alrotec.lawyer_admin.utils.DataReturnModel;
import com.alrotec.lawyer_admin.utils.FilePutUtils;
import com.alrotec.lawyer_admin.utils.GetFilePathFromUri;
import com.alrotec.lawyer_admin.utils.GlobalVariable;
import com.alrotec.lawyer_admin.utils.PictureSelectorConfig;
import com.alrotec.lawyer_admin.utils.SpUtil;
import com.alrotec.lawyer_admin.utils.SystemUtils;
import com.alrotec.lawyer_admin.utils.TimeUtil;
import com.alrotec.lawyer_admin.utils.ToastShowImg;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives push events as a CIMEventListener, registered in onCreate and removed in onDestroy.
 */
public class TalkUserActivity extends BaseActivity implements CIMEventListener {
    /**
     * onActivityResult switches on these codes. The video, photo and camera codes read a
     * PictureSelector result list, and FILE_CHOOSE_REQUEST reads a document Uri from the result
     * intent.
     */
    private static final int REQUEST_VIDEO = 166;
    private static final int CHOOSE_REQUEST = 188;
    private static final int REQUEST_TAKE_PHOTO = 909;
    private static final int FILE_CHOOSE_REQUEST = 5002;

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rlv_list)
    RecyclerView rlvListl;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.et_content)
    EditText edSearch;
    @BindView(R.id.btn_send)
    TextView btn_send;
    /**
     * limit starts at 9999, so the first history request asks for everything. After a fetch made
     * with isResume it drops to 15, and later full reloads ask for the shown count plus 15.
     */
    int page = 1;
    int limit = 9999;
    public List<InfoBean> dataList;
    TalkListAdapter adapter;

    /**
     * Both come from intent extras in initView and select whose conversation is loaded and who
     * gets sent messages.
     */
    String receiver, receiverName;//聊天对象
    /**
     * -1 means no consultation id was passed; getconsultInfo only appends the id when it is above
     * 0.
     */
    int consultId = -1;
    String keyWordIng = "";
    /**
     * uid, uidPic and uidName are reloaded from preferences in each onResume, so they are still
     * empty while initView builds the adapter.
     */
    String uid = "";
    String uidPic = "";
    String uidName = "";
    /**
     * Upload result of the most recent file; sendContent attaches it as fileInfo to every non-text
     * message.
     */
    FileUploadBean headPic;
    /**
     * Format code for the next uploaded message: 1 image, 3 video, 4 file. Text messages use 0. It
     * is read only when the upload result arrives, so the value set last in onActivityResult
     * applies.
     */
    int type = 1;

    @BindView(R.id.llContent)
    LinearLayout mLlContent;
    @BindView(R.id.bottom_layout)
    RelativeLayout mRlBottomLayout;
    @BindView(R.id.ivAdd)
    ImageView mIvAdd;
    @BindView(R.id.llAdd)
    LinearLayout mLlAdd;
    ChatUiHelper mUiHelper;
    /**
     * Stays null until getconsultInfo gets data, and onResume uses that to choose between fetching
     * the consultation and only reloading the history.
     */
    TalkConsultBean talkConsultBean;
    /**
     * Loading dialog shown just before a picker opens; every onActivityResult branch is meant to
     * dismiss it.
     */
    private Dialog dialog;
    /**
     * Cancelled before a new one starts in setTime and again in onDestroy, so only one countdown
     * updates the banner.
     */
    CountDownTimer countDownTimer;

    /**
     * Receives upload results from FilePutUtils. The no-argument Handler binds to the looper of
     * the thread that builds the activity, so handleMessage runs on the main thread and may touch
     * views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                Bundle mBundle = msg.getData();
                if (mBundle != null && mBundle.containsKey("state")) {
                    switch (mBundle.getString("state")) {
                        // On success the Serializable FileUploadBean under "data" is handed to
                        // addUpdatePhotos. The process dialog stays open until sendContent
                        // finishes.
                        case "success":
                            FileUploadBean fileUploadBean = (FileUploadBean) mBundle.getSerializable("data");
                            addUpdatePhotos(fileUploadBean);
                            break;
                        case "error":
                        default:
                            // The process dialog opened by UpadateAliyunPic is closed here on
                            // failure, because nothing else will close it for a failed upload.
                            if (getProcessDialog() != null) {
                                getProcessDialog().dismiss();
                            }
                            // Uses the text under "pic" as the error message when present,
                            // otherwise a default upload-failed text.
                            ToastShowImg.showText(GApp.getAppContext(), TextUtils.isEmpty(mBundle.getString("pic"))?"文件上传服务器失败，请重新上传":mBundle.getString("pic"));
                            break;
                    }
                } else {
                    if (getProcessDialog() != null) {
                        getProcessDialog().dismiss();
                    }
                    ToastShowImg.showText(GApp.getAppContext(), "文件上传有误，请重新上传");
                }
            } catch (Exception e) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                ToastShowImg.showText(GApp.getAppContext(), "文件上传有误，请重新上传");
                Log.d("EvelEditActivity", e.getMessage());
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_lawyer_talk);
        ButterKnife.bind(this);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Both branches make the window draw its own status bar background.
            // setStatusBarLightMode below then applies to either branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && QMUIStatusBarHelper.supportTransclentStatusBar6()) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // The light mode set below keeps the status bar icons dark over the page.
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(0xffffff);
            }
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // This is a static field of the video player library, so the setting applies to every
        // player in the app, not only this screen.
        JCVideoPlayer.SAVE_PROGRESS = true;
        CIMListenerManager.registerMessageListener(this);
        // Connects only when no push session is bound yet and the login token is valid. A
        // client_bind reply sets USER_TALK_VALID in onReplyReceived, and a failed connect clears
        // it and retries.
        if(!GlobalVariable.USER_TALK_VALID&&GlobalVariable.TOKEN_VALID){
            startLoginMess();}
        // initView runs before the first onResume, so the user fields are still empty here and no
        // data is requested yet.
        initView();
    }

    public void initView() {
        receiver = getIntent().getStringExtra("receiver");
        receiverName = getIntent().getStringExtra("receiverName");
        consultId = getIntent().getIntExtra("consultId", -1);
        titleTv.setText("在线咨询");
        //实例化数据
        dataList = new ArrayList<>();
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(TalkUserActivity.this));
        // Pull-to-refresh reloads the whole list in place (isRefresh) and does not jump to the
        // last message.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getInfo(true, false, false);
            }
        });
        // Older pages are never loaded on demand; the history arrives in one request sized by
        // limit.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        //配置适配器
        adapter = new TalkListAdapter(R.layout.item_talk_user, dataList, uid, uidPic, uidName);
        adapter.setItemClickListener(new TalkListAdapter.OnItemClickListener() {//侦听点击事件
            @Override
            public void onClickDetail(InfoBean infoBean) {
                // Format "1" is treated as an image URL and opened in a preview; format "4" is a
                // file URL opened in a browser. Other formats do nothing on click. isResume is
                // cleared so returning does not trigger a reload.
                if (infoBean.getFormat().equals("1")) {
                    isResume = false;
                    ImagePreview
                            .getInstance()
                            .setContext(TalkUserActivity.this)

                            // 设置从第几张开始看（索引从0开始）
                            .setIndex(0)

                            .setImage(infoBean.getContent())

                            // 开启预览
                            .start();
                } else if (infoBean.getFormat().equals("4")) {//文件
                    isResume = false;
                    SystemUtils.openBrowser(TalkUserActivity.this, infoBean.getContent());
                }
            }
        });
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_layout, null);
        TextView msgTv = emptyView.findViewById(R.id.msg_tv);
        if (msgTv != null) msgTv.setText("暂无数据~");
        adapter.setEmptyView(emptyView);
        rlvListl.setAdapter(adapter);
        rlvListl.setLayoutManager(new LinearLayoutManager(this));
        //设置编辑框监听
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the colour changes; the send button stays clickable and onViewClicked
                // checks for empty text itself.
                if (edSearch.getText().toString().trim().length() > 0) {
                    btn_send.setTextColor(ContextCompat.getColor(TalkUserActivity.this, R.color.color_0086ff));
                } else {
                    btn_send.setTextColor(ContextCompat.getColor(TalkUserActivity.this, R.color.color_cbcaca));
                }
            }
        });
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是“发送”键
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // The IME send key sends the trimmed text, when there is any, as a plain text
                    // message (format 0).
                    if (!TextUtils.isEmpty(edSearch.getText().toString().trim()))
                        sendContent(edSearch.getText().toString().trim(), 0);
                    // The send action is consumed even when the text is empty. Any other action
                    // falls through to the default handling.
                    return true;
                }
                return false;
            }
        });
        initChatUi();
    }

    @Override
    public void onBackPressed() {
        //if there is no video or if we arent in fullscreen then handle the back button as normal
        if (JCVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();

    }

    private void initChatUi() {
        mUiHelper = ChatUiHelper.with(TalkUserActivity.this, this);
        mUiHelper.bindContentLayout(mLlContent)
                .bindttToSendButton(btn_send)
                .bindEditText(edSearch)
                .bindBottomLayout(mRlBottomLayout)
                .bindAddLayout(mLlAdd)
                .bindToAddButton(mIvAdd);
        //底部布局弹出,聊天列表上滑
        rlvListl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom < oldBottom) {
                    // Posting delays the scroll until the new layout pass is done, so the target
                    // position is measured at the new height.
                    rlvListl.post(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the scroll on an empty list, where the last position would be
                            // -1.
                            if (adapter.getItemCount() > 0) {
                                rlvListl.smoothScrollToPosition(adapter.getItemCount() - 1);
                            }
                        }
                    });
                }
            }
        });
        //点击空白区域关闭键盘
        rlvListl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mUiHelper.hideBottomLayout(false);
                mUiHelper.hideSoftInput();
                edSearch.clearFocus();
                // Returning false leaves the touch to the list, so it can still scroll after
                // closing the keyboard.
                return false;
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //if there is no video or if we arent in fullscreen then handle the back button as normal
            if (JCVideoPlayerStandard.backPress()) {
                return false;
            }

            // Back first collapses the add panel and keyboard if they are open; only a second back
            // closes the screen.
            if (mUiHelper.isBottomLayoutShown()) {
                mUiHelper.hideBottomLayout(false);
                mUiHelper.hideSoftInput();
                edSearch.clearFocus();
            } else {
                finish();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @OnClick({R.id.btn_send, R.id.ivBack, R.id.rlPhoto, R.id.rlVideo, R.id.rlFile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                if (TextUtils.isEmpty(edSearch.getText().toString().trim())) {
                    ToastUtils.showShort("请输入聊天内容");
                    return;
                }
                SystemUtils.hideSoftKey(TalkUserActivity.this, edSearch);
                sendContent(edSearch.getText().toString().trim(), 0);
                break;
            case R.id.ivBack:
                SystemUtils.hideSoftKey(TalkUserActivity.this, edSearch);
                finish();
                break;
            // Each picker case shows the loading dialog before launching; onActivityResult
            // dismisses it whatever the outcome.
            case R.id.rlFile://文件
                isResume = false;
                SystemUtils.hideSoftKey(TalkUserActivity.this, edSearch);
                dialog = DialogUIUtils.showLoading(TalkUserActivity.this, "", false, true, false, false).show();
                SystemUtils.pickFile(TalkUserActivity.this);
                break;
            case R.id.rlPhoto://照片
                SystemUtils.hideSoftKey(TalkUserActivity.this, edSearch);
                isResume = false;
                dialog = DialogUIUtils.showLoading(TalkUserActivity.this, "", false, true, false, false).show();
                PictureSelectorConfig.initSingleConfig(TalkUserActivity.this, 1);
                break;
            case R.id.rlVideo://视频
                isResume = false;
                SystemUtils.hideSoftKey(TalkUserActivity.this, edSearch);
                dialog = DialogUIUtils.showLoading(TalkUserActivity.this, "", false, true, false, false).show();
                PictureSelectorConfig.initSingleConfigVideo(TalkUserActivity.this, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        switch (requestCode) {
            // Only cropped or compressed images are uploaded, each with type 1. Items that are
            // neither are skipped.
            case CHOOSE_REQUEST:
                DialogUIUtils.dismiss(dialog);
                try {
                    List<LocalMedia> lselectList = PictureSelector.obtainMultipleResult(result);
                    if (lselectList.size() == 0) {
                        DialogUIUtils.dismiss(dialog);
                    } else {
                        type = 1;
                        for (LocalMedia media : lselectList) {
                            if (media.isCut()) {
                                Log.d("compressPath>> 裁剪后", "" + media.getCutPath());
                                UpadateAliyunPic(media.getCutPath());
                            } else if (media.isCompressed()) {
                                String path = media.getCompressPath();
                                Log.d("compressPath>> 压缩后", "" + path);
                                UpadateAliyunPic(path);
                            }
                        }
                    }
                } catch (Exception e) {
                    DialogUIUtils.dismiss(dialog);
                    e.printStackTrace();
                }
                break;
            // Videos are uploaded from their real path without compression, with type 3.
            case REQUEST_VIDEO://视频
                try {
                    List<LocalMedia> lselectList = PictureSelector.obtainMultipleResult(result);
                    if (lselectList.size() == 0) {
                        DialogUIUtils.dismiss(dialog);
                    } else {
                        type = 3;
                        DialogUIUtils.dismiss(dialog);
                        for (LocalMedia media : lselectList) {
                            Log.d("compressPath>> kk", "" + media.getRealPath());
                            UpadateAliyunPic(media.getRealPath());
                        }
                    }
                } catch (Exception e) {
                    DialogUIUtils.dismiss(dialog);
                    e.printStackTrace();
                }
                break;
            // Same path choice as CHOOSE_REQUEST, but an image that is neither cropped nor
            // compressed closes the dialog instead of being skipped silently.
            case REQUEST_TAKE_PHOTO://拍照
                DialogUIUtils.dismiss(dialog);
                try {
                    List<LocalMedia> lselectList = PictureSelector.obtainMultipleResult(result);
                    if (lselectList != null && lselectList.size() >= 0) {
                        type = 1;
                        Log.e("compressPath>>", "拍照--" + lselectList.size());
                        for (LocalMedia media : lselectList) {
                            if (media.isCut()) {
                                Log.d("compressPath>> 裁剪后", "" + media.getCutPath());
                                UpadateAliyunPic(media.getCutPath());
                            } else if (media.isCompressed()) {
                                String path = media.getCompressPath();
                                Log.d("compressPath>> 压缩后", "" + path);
                                UpadateAliyunPic(path);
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
            case FILE_CHOOSE_REQUEST:
                // A null result intent, such as after a cancelled pick, only closes the dialog.
                if (result == null) {
                    DialogUIUtils.dismiss(dialog);
                    return;
                }
                Uri uri = result.getData();
                if (uri != null) {
                    try {
                        type = 4;
                        // The content Uri is turned into a file path by the helper, and an empty
                        // path is reported as a failed pick instead of being uploaded.
                        String path = GetFilePathFromUri.getFileAbsolutePath(TalkUserActivity.this, uri);
                        Log.e("json", path + "----本地");
                        if (!TextUtils.isEmpty(path)) {
                            DialogUIUtils.dismiss(dialog);
                            UpadateAliyunPic(path);
                        } else {
                            DialogUIUtils.dismiss(dialog);
                            Toast.makeText(TalkUserActivity.this, "选择失败", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        DialogUIUtils.dismiss(dialog);
                        Log.e("json", "选择错误" + e.getMessage());
                        Toast.makeText(TalkUserActivity.this, "选择错误" + e, Toast.LENGTH_LONG).show();
                    }
                } else {
                    DialogUIUtils.dismiss(dialog);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Starts an asynchronous upload to the message file endpoint. The result comes back later as a
     * Message on handler, which either sends the chat message or reports the error.
     */
    public void UpadateAliyunPic(final String path) {
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        FilePutUtils.uploadAvatarFile( "/law-client/common/file/message", path, handler);
    }

    /**
     * Saves the upload result in headPic before sending, because sendContent reads headPic to
     * attach fileInfo and sends the uploaded URL as the content with the current type.
     */
    public void addUpdatePhotos(final FileUploadBean fileUploadBean) {
        Log.i("dizhiurl", fileUploadBean.getUrl());
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        headPic = fileUploadBean;
        sendContent(fileUploadBean.getUrl(), type);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // When a picker or preview was opened, isResume is false and the chat stays marked as
        // active.
        if(isResume)
          GlobalVariable.USER_TALK_ING = false;
    }

    /**
     * isSmal stays true until the first history load with data scrolls to the bottom. After that,
     * onResume reloads keep the current scroll position.
     */
    boolean isSmal = true;
    /**
     * False while this screen has opened a picker, preview or browser. onResume then skips the
     * reload once and sets it back to true.
     */
    boolean isResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        GlobalVariable.USER_TALK_ING = true;
        uid = SpUtil.getString(this, "user_uid");
        uidPic = SpUtil.getString(this, "user_logo");
        uidName = SpUtil.getString(this, "user_nickname");
        // For example, returning from the photo picker finds isResume false and only re-arms it;
        // the upload that follows appends the message locally through sendContent.
        if(isResume) {
            if (talkConsultBean != null)
                getInfo(true, true, isSmal);
            else
                getconsultInfo();
        }else
            isResume=true;
    }

    /**
     * With isResume or isRefresh set, one request re-fetches everything already shown plus one
     * more page. For example, 20 messages shown with limit 15 gives page=1&limit=35. Every caller
     * that passes isResume also passes isRefresh, so the result replaces the list instead of being
     * appended.
     */
    public void getInfo(final boolean isRefresh, final boolean isResume, final boolean isSmoll) {
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        // The sender is this user and the receiver is the chat partner. For a first load with an
        // empty list and limit 9999, the request asks for page 1 with limit 9999.
        String url = ConstantVersion3.MESSAGE_DETAIL_LIST + "?sender=" + uid + "&receiver=" + receiver;
        if (isResume || isRefresh)//后台来时重新刷新、刷新
            url += ("&page=1&limit=" + (dataList.size() + limit));
        else
            url += ("&page=" + page + "&limit=" + limit);

        HttpMoths.getIntance().startServerRequests(url).subscribe(new BaseServer() {
            @Override
            public void onResponse(String info, int code, String message) {
                // Ends whichever refresh animation is running, so a request that was not started
                // by pull-to-refresh does not touch the header.
                if (smartRefreshLayout.getState() == RefreshState.Loading) {
                    smartRefreshLayout.finishLoadMore();
                } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                }
                if (code == 200) {
                    DataReturnModel<InfoListBean> model = JSON.parseObject(info, new TypeReference<DataReturnModel<InfoListBean>>() {
                    });
                    InfoListBean infoListBean = model.getData();
                    if (infoListBean != null) {
                        // After this, the next full reload asks for the shown count plus 15.
                        if (isResume) {
                            page = 1;
                            limit = 15;
                        }
                        if (isRefresh) {
                            page = 1;
                            dataList.clear();
                        }
                        List<InfoBean> list = infoListBean.getRecords();
                        if (list != null && list.size() > 0) {
                            dataList.addAll(list);
                        } else if (!isRefresh && page > 1)
                            page -= 1;
                    } else {
                        if (!isRefresh && page > 1)
                            page -= 1;
                    }
                    // Passes the current user fields each time, because the adapter was created
                    // while they were still empty.
                    adapter.setNewData(dataList, uid, uidPic, uidName);
                    // Jumps without animation to the last message, then clears isSmal so later
                    // resumes do not jump again.
                    if (isSmoll && dataList.size() > 0) {
                        isSmal = false;
                        rlvListl.scrollToPosition(dataList.size() - 1);
                    }
                } else {
                    if (!isRefresh && page > 1)
                        page -= 1;
                    Toast.makeText(TalkUserActivity.this, TextUtils.isEmpty(message) ? "获取失败，请重试！" : message, Toast.LENGTH_SHORT).show();
                }
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
            }

            // A failed request leaves the shown list unchanged; it only stops the refresh
            // animation and closes the dialog.
            @Override
            public void onFailed(String msg) {
                if (!isRefresh && page > 1)
                    page -= 1;
                if (smartRefreshLayout.getState() == RefreshState.Loading) {
                    smartRefreshLayout.finishLoadMore();
                } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                }
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
            }

            @Override
            public void onError() {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                if (smartRefreshLayout.getState() == RefreshState.Loading) {
                    smartRefreshLayout.finishLoadMore();
                } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                }
                if (!isRefresh && page > 1)
                    page -= 1;
            }

            @Override
            public void onSuccess(String result) {

            }
        });
    }

    /**
     * Looks up the consultation with the chat partner as user and this account as lawyer. When
     * data comes back, it starts the countdown and then loads the history. When data is null,
     * talkConsultBean stays null and the next onResume asks again.
     */
    public void getconsultInfo() {//获取剩余时间 0表示倒计时结束
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        String url = ConstantVersion3.TALK_CONSULTING + "?userUid=" + receiver+"&lawyerUid="+uid;
        if (consultId > 0)
            url += ("&consultingId=" + consultId);

        HttpMoths.getIntance().startServerRequests(url).subscribe(new BaseServer() {
            @Override
            public void onError() {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                Toast.makeText(TalkUserActivity.this, "获取失败，请重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(String msg) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                Toast.makeText(TalkUserActivity.this, TextUtils.isEmpty(msg) ? "获取失败，请重试！" : msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int code, String msg) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                if (code == 200) {
                    DataReturnModel<TalkConsultBean> model = JSON.parseObject(response, new TypeReference<DataReturnModel<TalkConsultBean>>() {
                    });
                    talkConsultBean = model.data;
                    if (talkConsultBean != null) {
                        // countDown is taken as seconds, since setTime multiplies it by 1000.
                        setTime(talkConsultBean.getCountDown());
                        smartRefreshLayout.setEnableRefresh(true);
                        getInfo(true,true,true);
                    }
                } else {
                    Toast.makeText(TalkUserActivity.this, TextUtils.isEmpty(msg) ? "获取失败，请重试！" : msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(String result) {

            }
        });


    }

    /**
     * Only action "1" from the current chat partner triggers a full reload with a scroll to the
     * bottom. Messages from anyone else are only logged.
     */
    @Override
    public void onMessageReceived(com.farsunset.cim.sdk.android.model.Message message) {
        if (message.getAction().equals("1") && message.getSender().equals(receiver))
            getInfo(true, true, true);
        Log.e("json talk", "onMessageReceived---" + message.toString());
    }

    @Override
    public void onSendFinished(SentBody sentBody) {
    }

    @Override
    public void onReplyReceived(ReplyBody replyBody) {
        // The "client_bind" reply confirms the bind made in onConnectFinished, so later screens
        // skip reconnecting in onCreate.
        if (replyBody.getKey().equals("client_bind")) {
            GlobalVariable.USER_TALK_VALID = true;
        }

    }

    @Override
    public void onNetworkChanged(NetworkInfo networkInfo) {
    }

    @Override
    public void onConnectionClosed() {
    }

    /**
     * Binds with the stored user uid whatever the success flag says.
     */
    @Override
    public void onConnectFinished(boolean success) {
        CIMPushManager.bind(this, SpUtil.getString(this, "user_uid"));

    }

    /**
     * Each failed connect clears the bound flag and starts a new connect at once.
     */
    @Override
    public void onConnectFailed() {
        GlobalVariable.USER_TALK_VALID = false;
        startLoginMess();
    }
    public void startLoginMess(){//连接消息服务器
        // Uses a fixed host and the port from the build configuration.
        CIMPushManager.connect(this,"203.0.113.10",BuildConfig.CIM_SERVER_PORT);
    }

    @Override
    public int getEventDispatchOrder() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        // Removing the listener keeps push events from reaching a destroyed screen, and cancelling
        // the timer stops onTick from writing to its views.
        super.onDestroy();
        CIMListenerManager.removeMessageListener(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Posts one message: format 0 sends plain text, while other formats send the uploaded URL as
     * content and headPic as fileInfo. On success the message is appended locally with the device
     * time instead of reloading the list. A 401 reply opens the login screen.
     */
    public void sendContent(String content, int format) {
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", 1);
        map.put("sender", uid);
        map.put("content", content);
        map.put("receiver", receiver);
        map.put("format", format);
        if (format != 0)
            map.put("fileInfo", headPic);

        HttpMoths.getIntance().startServerRequest(ConstantVersion3.MESSAGE_SEND, map).subscribe(new BaseServer() {
            @Override
            public void onSuccess(String result) {
                // This request's result is parsed in onSuccess; onResponse is left empty for it.
                DataReturnModel<Object> dataReturnModel = JSON.parseObject(result, new TypeReference<DataReturnModel<Object>>() {
                });
                if (dataReturnModel == null) return;
                if (dataReturnModel.code == 200) {
                    if (getProcessDialog() != null) {
                        getProcessDialog().dismiss();
                    }
                    ToastUtils.showShort("发送成功");
                    InfoBean infoBean = new InfoBean();
                    infoBean.setAction(1);
                    infoBean.setSender(uid);
                    // Stored as a String so it matches the "1" and "4" checks in the item click
                    // listener.
                    infoBean.setFormat(format + "");
                    infoBean.setContent(content);
                    if (format != 0)
                        infoBean.setFileInfo(headPic);
                    else infoBean.setFileInfo(null);
                    infoBean.setTimestamp(System.currentTimeMillis());
                    dataList.add(infoBean);
                    adapter.setNewData(dataList, uid, uidPic, uidName);
                    rlvListl.smoothScrollToPosition(dataList.size() - 1);
                    // Clearing the box also greys the send button through the text watcher.
                    edSearch.setText("");
                } else if (dataReturnModel.code == 401) {
                    if (getProcessDialog() != null) {
                        getProcessDialog().dismiss();
                    }
                    ToastUtils.showShort(TextUtils.isEmpty(dataReturnModel.msg) ? "发送失败，请先登录" : dataReturnModel.msg);
                    startActivity(new Intent(TalkUserActivity.this, LoginActivity.class));
                } else {
                    if (getProcessDialog() != null) {
                        getProcessDialog().dismiss();
                    }
                    ToastUtils.showShort(TextUtils.isEmpty(dataReturnModel.msg) ? "发送失败，请稍后再试" : dataReturnModel.msg);
                }
            }

            @Override
            public void onResponse(String response, int code, String msg) {
            }

            @Override
            public void onFailed(String msg) {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                ToastUtils.showShort(TextUtils.isEmpty(msg) ? "发送失败，请稍后再试" : msg);
            }

            @Override
            public void onError() {
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                ToastUtils.showShort("发送失败，请稍后再试");
            }
        });
    }

    /**
     * Takes the remaining time in seconds. For example, 90 starts a 90000 ms timer ticking every
     * 1000 ms, and each tick formats the remaining milliseconds for the banner. Zero or less shows
     * the expired text and grey colours at once.
     */
    public void setTime(long time) {
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (time > 0) {
            tv_time.setTextColor(ContextCompat.getColor(this, R.color.color_ff8500));
            tv_time.setBackgroundColor(ContextCompat.getColor(this, R.color.color_fff2f5));
            countDownTimer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long leftTime) {
                    String timeStr = TimeUtil.generateTimeLong(leftTime);
                    getTime(timeStr);
                }

                @Override
                public void onFinish() {
                    SystemUtils.hideSoftKey(TalkUserActivity.this, edSearch);
                    tv_time.setText("本次服务时间已到，如有任何问题，请拨打客服热线100-0000-0000");
                    tv_time.setTextColor(ContextCompat.getColor(TalkUserActivity.this, R.color.color_999999));
                    tv_time.setBackgroundColor(ContextCompat.getColor(TalkUserActivity.this, R.color.color_e8e8e8));
                }
            }.start();
        } else {
            SystemUtils.hideSoftKey(TalkUserActivity.this, edSearch);
            tv_time.setText("本次服务时间已到，如有任何问题，请拨打客服热线100-0000-0000");
            tv_time.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            tv_time.setBackgroundColor(ContextCompat.getColor(this, R.color.color_e8e8e8));
        }
    }


    /**
     * CountDownTimer already calls back on the thread that created it, here the main thread, where
     * runOnUiThread runs the update immediately.
     */
    public void getTime(final String time) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_time.setText("本次服务剩余时间：" + time);
            }
        });

    }

}
