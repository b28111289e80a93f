/*
 * Shows the lawyer's profile screen and routes its menu taps. On each visible resume it checks the
 * global token flag. If the flag is set, it fetches the user record, caches it in userInfo and in
 * shared preferences, and redraws the header; if not, it opens the login screen. Menu taps read
 * the cached record's audit status to choose between opening a list, showing the audit prompt
 * dialog, or showing a toast. The WeChat API object is built in onCreateView and stored in a
 * static field that toShare reads, so sharing depends on that setup having run first.
 */
package com.alrotec.lawyer_admin.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.OrderListActivity;
import com.alrotec.lawyer_admin.activity.QuestionMyListActivity;
import com.alrotec.lawyer_admin.activity.SettingAboutActivity;
import com.alrotec.lawyer_admin.activity.SettingAuditActivity;
import com.alrotec.lawyer_admin.activity.SettingUserActivity;
import com.alrotec.lawyer_admin.activity.SettingVersionActivity;
import com.alrotec.lawyer_admin.activity.login.LoginActivity;
import com.alrotec.lawyer_admin.bean.LawyerBean;
import com.alrotec.lawyer_admin.network.BaseServer;
import com.alrotec.lawyer_admin.network.HttpMoths;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;
import com.alrotec.lawyer_admin.utils.DataReturnModel;
import com.alrotec.lawyer_admin.utils.GlobalVariable;
import com.alrotec.lawyer_admin.utils.SpUtil;
import com.alrotec.lawyer_admin.utils.SystemUtils;

import org.greenrobot.eventbus.EventBus;

public class PersonalCenterFragment extends Fragment {
    @BindView(R.id.iv_user_icon)
    ImageView iv_user_icon;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_title)
    TextView tv_user_title;
    @BindView(R.id.tv_user_role)
    TextView tv_user_role;
    @BindView(R.id.response_tv)
    TextView response_tv;
    @BindView(R.id.score_tv)
    TextView score_tv;
    /**
     * Loading dialog built in onCreateView. The request callbacks dismiss it, and onDestroy drops
     * the reference, after which getProcessDialog returns null.
     */
    public MaterialDialog processDialog;
    /**
     * Last record from a successful fetch. It is null until then, and both updateView and the
     * click handler treat null as not yet loaded.
     */
    LawyerBean userInfo;
    /**
     * Audit prompt dialog, built on first need and reused for every later prompt.
     */
    MaterialDialog materialDialogAudit;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        ButterKnife.bind(this, view);
        setProcessDialog();

        // The API object is kept in a static field so toShare can send through it, which means
        // toShare has to run after this view has been created.
        final IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        ConstantVersion3.api = api;
        return view;
    }

     /**
      * True while the fragment is hidden. It is set either by the host through setHidden or by
      * onHiddenChanged, and onResume does nothing while it is true.
      */
     boolean  isHidden = false;

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
         isHidden = hidden;
    }
    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment is resumed along with its activity, so without this check a hidden tab
        // would also fetch data or jump to login.
        if (!isHidden) {
            if (GlobalVariable.TOKEN_VALID) {
                getUserInfo();
            } else {
                // Login opens on every visible resume while the flag is false, including after a
                // failed fetch has cleared it.
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }

    /**
     * All eight views share this handler. Items that need an account first check the token flag
     * and send the user to login instead.
     */
    @OnClick({R.id.iv_edit,  R.id.tv_question, R.id.tv_money, R.id.tv_order, R.id.tv_personal_evaluate, R.id.tv_personal_service, R.id.tv_personal_feedback, R.id.tv_personal_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit:
                if (!GlobalVariable.TOKEN_VALID) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Status 1 blocks editing with the under-review toast. Any other status, or no
                // record loaded yet, opens the audit form.
                if (userInfo != null && userInfo.getAuditStatus() == 1) {
                    Toast.makeText(getActivity(), "律师认证审核中，等待审核结束后进行操作", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(getActivity(), SettingAuditActivity.class));
                }
                break;
            case R.id.tv_personal_evaluate:
                startActivity(new Intent(getActivity(), SettingVersionActivity.class));
                break;
            case R.id.tv_personal_service:
                startActivity(new Intent(getActivity(), SettingAboutActivity.class));
                break;
            case R.id.tv_personal_feedback:
                toShare();
                break;
            case R.id.tv_personal_set:
                if (!GlobalVariable.TOKEN_VALID) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), SettingUserActivity.class));
                break;
            case R.id.tv_money:
                if (!GlobalVariable.TOKEN_VALID) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Status 2 opens the list, 0 or 3 shows the audit prompt, and 1 shows the
                // under-review toast. Any other value, or a null record, leaves the tap with no
                // effect.
                if (userInfo != null && userInfo.getAuditStatus() == 2) {
                    startActivity(new Intent(getActivity(), QuestionMyListActivity.class));
                } else if (userInfo != null && (userInfo.getAuditStatus() == 0 || userInfo.getAuditStatus() == 3)) {
                    showAuditDialog();
                } else if (userInfo != null && userInfo.getAuditStatus() == 1) {
                    Toast.makeText(getActivity(), "律师认证审核中，等待审核结束后进行操作", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_question:
                if (!GlobalVariable.TOKEN_VALID) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Same status gate as the money item; only status 2 reaches the question list.
                if (userInfo != null && userInfo.getAuditStatus() == 2) {
                    startActivity(new Intent(getActivity(), QuestionMyListActivity.class));
                } else if (userInfo != null && (userInfo.getAuditStatus() == 0 || userInfo.getAuditStatus() == 3)) {
                    showAuditDialog();
                } else if (userInfo != null && userInfo.getAuditStatus() == 1) {
                    Toast.makeText(getActivity(), "律师认证审核中，等待审核结束后进行操作", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_order:
                if (!GlobalVariable.TOKEN_VALID) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Same gate again; status 2 opens the order list.
                if (userInfo != null && userInfo.getAuditStatus() == 2) {
                    startActivity(new Intent(getActivity(), OrderListActivity.class));
                } else if (userInfo != null && (userInfo.getAuditStatus() == 0 || userInfo.getAuditStatus() == 3)) {
                    showAuditDialog();
                } else if (userInfo != null && userInfo.getAuditStatus() == 1) {
                    Toast.makeText(getActivity(), "律师认证审核中，等待审核结束后进行操作", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Fills the header from userInfo, or with login-prompt placeholders when it is null. Glide
     * shows the app logo when the avatar load fails.
     */
    public void updateView() {
        if (userInfo != null) {
            Glide.with(getActivity()).load(userInfo.getHeadPic()).circleCrop().error(R.mipmap.ic_logo).into(iv_user_icon);
            tv_user_name.setText(userInfo.getRealName());
            tv_user_title.setText("执业证号：" + userInfo.getCardNo());

            // A null or empty grade shows three dashes.
            if (!TextUtils.isEmpty(userInfo.getGrade())){
                score_tv.setText(userInfo.getGrade());
            }else {
                score_tv.setText("---");
            }

            // Maps the reply setting to text: 0 is no reply, 1 is fairly fast and 2 is fairly
            // slow. Any other number shows dashes.
            if (userInfo.getOnlineConsult() == 0) {
                response_tv.setText("不回复");
            } else if (userInfo.getOnlineConsult() == 1) {
                response_tv.setText("回复较快");
            } else if (userInfo.getOnlineConsult() == 2) {
                response_tv.setText("回复较慢");
            }else {
                response_tv.setText("---");
            }
        } else {
            Glide.with(getActivity()).load("").circleCrop().error(R.mipmap.ic_logo).into(iv_user_icon);
            tv_user_name.setText("立即登录");
            tv_user_title.setText("欢迎来到执行官律师助手");

            score_tv.setText("---");
            response_tv.setText("---");
        }
    }

    //获取用户登录信息
    public void getUserInfo() {
        // Only onSuccess, onError and onFailed act; onResponse is left empty.
        HttpMoths.getIntance().startServerRequests(ConstantVersion3.USER_LOGIN_INFO_URL).subscribe(new BaseServer() {
            @Override
            public void onResponse(String data, int code, @Nullable String msg) {
            }

            @Override
            public void onSuccess(String result) {
                // A fragment that has left its activity by now has no screen to show the answer on.
                if (getActivity() == null) return;
                // Parses the JSON envelope. A null parse result falls to the final branch, which
                // blanks the saved token.
                DataReturnModel<LawyerBean> data = JSON.parseObject(result, new TypeReference<DataReturnModel<LawyerBean>>() {
                });
                String error = "登录失败，请重试！";
                if (data != null) {
                    // Code 200 with a record marks the token valid and caches the record. Code 200
                    // without a record clears the saved user and token as a lost session.
                    if (data.code == 200) {
                        userInfo = data.data;

                        if (userInfo != null) {
                            // onResume and the click handler test TOKEN_VALID, so setting it here
                            // keeps later resumes fetching instead of redirecting to login.
                            GlobalVariable.TOKEN_VALID = true;
                            GlobalVariable.USER_TALK_VALID = false;
                            Log.i("ssssssssssss", GlobalVariable.TOKEN_VALID + "");
                            // The record is saved whole and also field by field under separate
                            // preference keys.
                            SpUtil.saveUser(getActivity(), userInfo);
                            SpUtil.putString(getActivity(), "user_id", userInfo.getId());
                            SpUtil.putString(getActivity(), "user_uid", userInfo.getUid());
                            SpUtil.putString(getActivity(), "user_name", userInfo.getRealName());
                            SpUtil.putString(getActivity(), "user_nickname", userInfo.getNickName());
                            SpUtil.putString(getActivity(), "user_logo", userInfo.getHeadPic());
                            SpUtil.putString(getActivity(), "user_nickname", userInfo.getNickName());
                            SpUtil.putString(getActivity(), "user_tel", userInfo.getTel());
                            updateView();
                        } else {
                            SpUtil.clearveUser(getActivity());
                            SpUtil.putString(getActivity(), "user_token", "");
                            GlobalVariable.TOKEN_VALID = false;
                            Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Any non-200 code clears the flag. The toast shows the server's message
                        // when it has one, otherwise the default login-failed text.
                        GlobalVariable.TOKEN_VALID = false;
                        if (!TextUtils.isEmpty(data.msg)) {
                            error = data.msg;
                        }
                        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();

                        // Only code 401 also blanks the saved token and opens login at once. Other
                        // codes leave the token in place, and the next visible resume redirects.
                        if (data.code == 401) {
                            SpUtil.putString(getActivity(), "user_token", "");
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    }
                } else {
                    SpUtil.putString(getActivity(), "user_token", "");
                    GlobalVariable.TOKEN_VALID = false;
                    Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                }
                // The loading dialog is dismissed after every onSuccess branch above.
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
            }

            @Override
            public void onError() {
                // A network error clears only the flag, so the next visible resume goes to login.
                // The stored token is kept, since the server has not refused it.
                if (getActivity() == null) return;
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                GlobalVariable.TOKEN_VALID = false;
                Toast.makeText(getActivity(), "登录失败，请重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(String errorMsg) {
                // Same steps as onError, but the toast shows the passed message when it is not
                // empty.
                if (getActivity() == null) return;
                if (getProcessDialog() != null) {
                    getProcessDialog().dismiss();
                }
                GlobalVariable.TOKEN_VALID = false;
                Toast.makeText(getActivity(), TextUtils.isEmpty(errorMsg) ? "登录失败，请重试！" : errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Closes a dialog that is still showing and drops the reference, so later getProcessDialog
        // calls return null.
        if (getProcessDialog() != null) {
            if (getProcessDialog().isShowing()) {
                getProcessDialog().dismiss();
            }
            setProcessDialog(null);
        }
    }

    /**
     * Builds the loading dialog only once; later calls keep the existing one. getActivity() must
     * be non-null here, which holds when this is called from onCreateView.
     */
    protected void setProcessDialog() {
        if (processDialog == null) {
            processDialog = new MaterialDialog.Builder(getActivity())
                    .customView(R.layout.dialog_loading, false)
                    .canceledOnTouchOutside(false)
                    .build();
            processDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            processDialog.setCancelable(false); //不可以用“返回键”取消
            processDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consuming the first back-key event keeps the dialog on screen. Other keys,
                    // and repeat events, get default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    public void setProcessDialog(MaterialDialog materialDialog) {
        this.processDialog = materialDialog;
    }

    public MaterialDialog getProcessDialog() {
        return this.processDialog;
    }


    /**
     * 提示框
     */
    public void showAuditDialog() {

        // The dialog and its two listeners are set up once. The listeners refer to the field, so
        // they act on this same reused dialog.
        if (materialDialogAudit == null) {
            materialDialogAudit = new MaterialDialog.Builder(getActivity())
                    .canceledOnTouchOutside(false)
                    .customView(R.layout.dialog_audit, false)
                    .build();
            materialDialogAudit.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            ImageView iv_del = materialDialogAudit.getView().findViewById(R.id.iv_del);
            TextView tv_confirm = materialDialogAudit.getView().findViewById(R.id.tv_confirm);

            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    materialDialogAudit.dismiss();
                }
            });

            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    materialDialogAudit.dismiss();
                    // Confirm closes the prompt and then opens the audit form.
                    startActivity(new Intent(getActivity(), SettingAuditActivity.class));
                }
            });
        }

        // A dialog that is already visible is not shown again.
        if (materialDialogAudit != null && !materialDialogAudit.isShowing()) {
            materialDialogAudit.show();
        }
    }

    /**
     * 调起微信分享
     */
    public void toShare() {

        // Sends a webpage card to a WeChat chat session with a title, a description and a
        // thumbnail decoded from a drawable. It sends through the API object stored in
        // onCreateView.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "https://share-host.example/lawyer";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "执行官律师服务助手";
        msg.description = "律师在线解答，方便快捷更专业";

        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_admin);
        msg.thumbData = SystemUtils.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        ConstantVersion3.api.sendReq(req);
    }
}
