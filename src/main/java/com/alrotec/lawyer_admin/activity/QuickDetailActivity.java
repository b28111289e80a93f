/*
 * Shows one consultation question with its reply thread and lets the signed-in user post replies.
 * The question first comes from the launching Intent ("data" and "id" extras), and initData draws
 * it at once. onResume then calls getInfo, which fetches the same consultation by id and hands it
 * to updateView, so the server copy replaces the Intent copy each time the screen returns to the
 * front. Replies go through showReplyDialog, which collects text and calls replyAsk. A successful
 * reply hides the bottom bar and calls getInfo again. initData, updateView and replyAsk all read
 * the shared questionModel field.
 */
package com.alrotec.lawyer_admin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.login.LoginActivity;
import com.alrotec.lawyer_admin.adapter.QuestionDetailListAdapter;
import com.alrotec.lawyer_admin.base.BaseActivity;
import com.alrotec.lawyer_admin.bean.QuestionListBean;
import com.alrotec.lawyer_admin.network.BaseServer;
import com.alrotec.lawyer_admin.network.HttpMoths;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;
import com.alrotec.lawyer_admin.utils.DataReturnModel;
import com.alrotec.lawyer_admin.utils.GlobalVariable;
import com.alrotec.lawyer_admin.utils.SpUtil;
import com.alrotec.lawyer_admin.utils.StatusBarUtil;
import com.alrotec.lawyer_admin.utils.SystemUtils;

import java.util.HashMap;

public class QuickDetailActivity extends BaseActivity {

    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_answer)
    TextView tv_answer;
    @BindView(R.id.tv_eval)
    TextView tv_eval;
    @BindView(R.id.tv_adopt)
    TextView tv_adopt;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rlv_list)
    RecyclerView rlv_list;
    @BindView(R.id.layout_bottom)
    RelativeLayout layout_bottom;
    @BindView(R.id.layout_top)
    LinearLayout layout_top;
    @BindView(R.id.tv_btn)
    TextView tv_btn;
    @BindView(R.id.line)
    View line;
    /**
     * tv_audit, tv_answer, tv_eval and tv_adopt form a row of step labels: updateView draws one in
     * color_333333 and bold and the rest in color_666666 and unbold, all at size 14.
     */
    @BindView(R.id.tv_audit)
    TextView tv_audit;
    @BindView(R.id.tv1)
    TextView tvLawyerNum;

    /**
     * Built once in initView and reused on every refresh; updateView pushes new rows through
     * setNewData instead of creating a new adapter.
     */
    QuestionDetailListAdapter adapter;
    /**
     * Holds the Intent copy until the first successful getInfo, then the server copy; replyAsk
     * takes its consultingId from whichever is current.
     */
    QuestionListBean.QuestionModel questionModel;
    /**
     * Null until the first showReplyDialog call, then reused for every later reply; replyAsk's
     * success path dismisses it.
     */
    MaterialDialog materialDialogReply;
    /**
     * edCcontent and tvConfirm are looked up once, from the dialog's custom view, when the dialog
     * is first built.
     */
    EditText edCcontent;
    TextView tvConfirm;

    /**
     * Read from the "type" extra, default 0, and passed only to the adapter.
     */
    int type;
    /**
     * User id read from SpUtil only while GlobalVariable.TOKEN_VALID is true; otherwise it keeps
     * its last value, which starts as null.
     */
    String laweryId;
    /**
     * Consultation id from the "id" extra, default 0; getInfo sends it as consultingId.
     */
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_detail);
        // Must run before initView and initData, which both touch the bound views.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.layTitle));

        // Both run inside onCreate, before the first onResume, so id is already read from the
        // Intent when the first getInfo fires.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a login finished in LoginActivity (opened on a 401) is
        // picked up here; updateView then passes the new value to the adapter through setNewData.
        if(GlobalVariable.TOKEN_VALID){
            laweryId = SpUtil.getString(this, "user_id");
        }
        getInfo();
    }

    public void initView() {
        // Read here as well because the adapter constructor below needs the id before the first
        // onResume runs.
        if(GlobalVariable.TOKEN_VALID){
            laweryId = SpUtil.getString(this, "user_id");
        }
        line.setVisibility(View.GONE);
        tv_btn.setVisibility(View.INVISIBLE);
        titleTv.setText("问答详情");
        type = getIntent().getIntExtra("type",0);
        adapter = new QuestionDetailListAdapter(R.layout.item_question_detail_reply,null,type,laweryId);
        // Only onClickAsk does anything; the adopt, eval and detail callbacks are empty.
        adapter.setListener(new QuestionDetailListAdapter.OnItemClickListener() {
            @Override
            public void onClickAdopt(QuestionListBean.QuestionModel data) {

            }

            @Override
            public void onClickEval(QuestionListBean.QuestionModel data) {

            }

            @Override
            public void onClickAsk(QuestionListBean.QuestionModel data) {
                // isReply true makes replyAsk also send the tapped row's id as contentId.
                showReplyDialog(data,true);
            }

            @Override
            public void onClickDetail(QuestionListBean.QuestionModel data) {

            }
        });
        // Shown by the adapter whenever the reply list has no items.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_layout, null);
        TextView emptyTv = emptyView.findViewById(R.id.msg_tv);
        if (emptyTv != null) {
            emptyTv.setText("暂无数据~");
        }
        adapter.setEmptyView(emptyView);
        rlv_list.setAdapter(adapter);
        rlv_list.setLayoutManager(new LinearLayoutManager(this));
    }

    public void initData(){
        id = getIntent().getIntExtra("id",0);
        // The launching Intent must carry a "data" extra, because getContent is called on it below
        // without a null check.
        questionModel = (QuestionListBean.QuestionModel) getIntent().getSerializableExtra("data");
        tv_title.setText(questionModel.getContent());
        tv_date.setText(questionModel.getCreateTime());
        // Status 5 and above hides the reply bar from the first frame; updateView applies the same
        // rule after each fetch.
        if(questionModel.getStatus()>=5){
            layout_bottom.setVisibility(View.GONE);
        }
        if(questionModel.getStatus()>=4){
            // With status 4 and answerCount 3, tv_status reads "3位律师已解答" and tvLawyerNum reads
            // "律师已解答(3)"; with answerCount 0 neither view is touched here.
            if(questionModel.getAnswerCount() > 0){
                tv_status.setText(questionModel.getAnswerCount() + "位律师已解答");
                tvLawyerNum.setText("律师已解答(" + questionModel.getAnswerCount() + ")");
                tv_status.setTextColor(ContextCompat.getColor(this,R.color.color_333333));
                Glide.with(this)
                        .load(questionModel.getLawyerPic())
                        .circleCrop()
                        .error(R.mipmap.ic_logo)
                        .into(iv_logo);
                iv_logo.setVisibility(View.VISIBLE);
            }
        }else{
            tvLawyerNum.setText("律师已解答(0)");
            iv_logo.setVisibility(View.GONE);
            if(questionModel.getStatus() ==0){
                tv_status.setText("审核中");
                tv_status.setTextColor(ContextCompat.getColor(this,R.color.color_0086ff));
            }else{
                tv_status.setText("待解答，暂无律师解答");
                tv_status.setTextColor(ContextCompat.getColor(this,R.color.color_666666));
            }

        }
        // These lines run after the branches above whatever the status was, so the final state
        // always has layout_top, iv_logo and tv_status gone and isEvaluate set to 1.
        questionModel.setIsEvaluate(1);
        layout_top.setVisibility(View.GONE);
        iv_logo.setVisibility(View.GONE);
        tv_status.setVisibility(View.GONE);
        // Replaces the plain date set earlier with the date, three tabs and the category name.
        tv_date.setText(questionModel.getCreateTime()+"\t\t\t"+questionModel.getCategoryName());
    }

    @OnClick({R.id.ivBack, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_confirm:
                // Passes a null item with isReply false, so replyAsk sends no contentId; it reads
                // data only when isList is true, so the null is never dereferenced.
                showReplyDialog(null,false);
                break;
        }
    }

    public void updateView(){
        // Posted to the UI thread so the network callback in getInfo can call it whatever thread
        // that callback runs on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(questionModel == null){
                    return;
                }
                // Always true at this point, because the null case returned just above.
                if(questionModel != null){
                    questionModel.setIsEvaluate(1);
                    // Label choice by status: 0 or 2 bolds tv_audit; any other value below 4, such
                    // as 1 or 3, bolds tv_answer; 4 bolds tv_answer; above 4 bolds tv_eval.
                    // tv_adopt stays unbold in every branch.
                    if(questionModel.getStatus()>=4){
                        // For status 5 with answers, tv_answer is bolded here first, then the else
                        // branch below unbolds it and bolds tv_eval, so eval is what ends up
                        // highlighted.
                        if(questionModel.getAnswerCount() > 0){
                            SystemUtils.updateTextView(tv_answer, ContextCompat.getColor(QuickDetailActivity.this,R.color.color_333333), 14);
                            SystemUtils.setTextBold(tv_answer);
                            tv_status.setText(questionModel.getAnswerCount() + "位律师已解答");
                            tvLawyerNum.setText("律师已解答(" + questionModel.getAnswerCount() + ")");
                            tv_status.setTextColor(ContextCompat.getColor(QuickDetailActivity.this,R.color.color_333333));
                            Glide.with(QuickDetailActivity.this)
                                    .load(questionModel.getLawyerPic())
                                    .circleCrop()
                                    .error(R.mipmap.ic_logo)
                                    .into(iv_logo);
                            iv_logo.setVisibility(View.VISIBLE);
                        }
                        if(questionModel.getStatus()==4){
                            SystemUtils.updateTextView(tv_answer, ContextCompat.getColor(QuickDetailActivity.this,R.color.color_333333), 14);
                            SystemUtils.setTextBold(tv_answer);
                            SystemUtils.updateTextView(tv_eval, ContextCompat.getColor(QuickDetailActivity.this,R.color.color_666666), 14);
                            SystemUtils.setTextUnBold(tv_eval);
                            SystemUtils.updateTextView(tv_adopt, ContextCompat.getColor(QuickDetailActivity.this,R.color.color_666666), 14);
                            SystemUtils.setTextUnBold(tv_adopt);
                            SystemUtils.updateTextView(tv_audit, ContextCompat.getColor(QuickDetailActivity.this,R.color.color_666666), 14);
                            SystemUtils.setTextUnBold(tv_audit);
                        }else{
                            SystemUtils.updateTextView(tv_eval, ContextCompat.getColor(QuickDetailActivity.this,R.color.color_333333), 14);
                            SystemUtils.setTextBold(tv_eval);
                            SystemUtils.updateTextView(tv_answer, ContextCompat.getColor(QuickDetailActivity.this,R.color.color_666666), 14);
                            SystemUtils.setTextUnBold(tv_answer);
                            SystemUtils.updateTextView(tv_adopt, ContextCompat.getColor(QuickDetailActivity.this,R.color.color_666666), 14);
                            SystemUtils.setTextUnBold(tv_adopt);
                            SystemUtils.updateTextView(tv_audit, ContextCompat.getColor(QuickDetailActivity.this,R.color.color_666666), 14);
                            SystemUtils.setTextUnBold(tv_audit);
                        }
                    }else{
                        // Statuses 0 and 2 highlight the same label and differ only in the
                        // tv_status text; both use the blue color.
                        if(questionModel.getStatus() ==0){
                            SystemUtils.updateTextView(tv_audit, ContextCompat.getColor(QuickDetailActivity.this,R.color.color_333333), 14);
                            SystemUtils.setTextBold(tv_audit);
                            SystemUtils.updateTextView(tv_answer, ContextCompat.getColor(QuickDetailActivity.this,R.color.color_666666), 14);
                            SystemUtils.setTextUnBold(tv_answer);
                            SystemUtils.updateTextView(tv_adopt, ContextCompat.getColor(QuickDetailActivity.this,R.color.color_666666), 14);
                            SystemUtils.setTextUnBold(tv_adopt);
                            SystemUtils.updateTextView(tv_eval, ContextCompat.getColor(QuickDetailActivity.this,R.color.color_666666), 14);
                            SystemUtils.setTextUnBold(tv_eval);
                            tv_status.setText("审核中");
                            tv_status.setTextColor(ContextCompat.getColor(QuickDetailActivity.this,R.color.color_0086ff));
                        }else if(questionModel.getStatus() ==2){
                            tv_status.setText("审核拒绝");
                            tv_status.setTextColor(ContextCompat.getColor(QuickDetailActivity.this,R.color.color_0086ff));
                            SystemUtils.updateTextView(tv_audit, ContextCompat.getColor(QuickDetailActivity.this,R.color.color_333333), 14);
                            SystemUtils.setTextBold(tv_audit);
                            SystemUtils.updateTextView(tv_answer, ContextCompat.getColor(QuickDetailActivity.this,R.color.color_666666), 14);
                            SystemUtils.setTextUnBold(tv_answer);
                            SystemUtils.updateTextView(tv_adopt, ContextCompat.getColor(QuickDetailActivity.this,R.color.color_666666), 14);
                            SystemUtils.setTextUnBold(tv_adopt);
                            SystemUtils.updateTextView(tv_eval, ContextCompat.getColor(QuickDetailActivity.this,R.color.color_666666), 14);
                            SystemUtils.setTextUnBold(tv_eval);
                        }else{
                            tv_status.setText("待解答，暂无律师解答");
                            tv_status.setTextColor(ContextCompat.getColor(QuickDetailActivity.this,R.color.color_666666));
                            SystemUtils.updateTextView(tv_audit, ContextCompat.getColor(QuickDetailActivity.this,R.color.color_666666), 14);
                            SystemUtils.setTextUnBold(tv_audit);
                            SystemUtils.updateTextView(tv_answer, ContextCompat.getColor(QuickDetailActivity.this,R.color.color_333333), 14);
                            SystemUtils.setTextBold(tv_answer);
                            SystemUtils.updateTextView(tv_adopt, ContextCompat.getColor(QuickDetailActivity.this,R.color.color_666666), 14);
                            SystemUtils.setTextUnBold(tv_adopt);
                            SystemUtils.updateTextView(tv_eval, ContextCompat.getColor(QuickDetailActivity.this,R.color.color_666666), 14);
                            SystemUtils.setTextUnBold(tv_eval);
                        }
                        // Runs for every status below 4, after the label branch has been chosen.
                        tvLawyerNum.setText("律师已解答(0)");
                        iv_logo.setVisibility(View.GONE);
                    }
                    // The isEvaluate passed here is always 1, because it was set at the top of
                    // this block.
                    adapter.setNewData(questionModel.getContentList(),questionModel.getIsEvaluate(),questionModel.getStatus(),laweryId);
                }
                // The reply bar shows only while isAnswer is not 1.
                if(questionModel.getIsAnswer() == 1){
                    layout_bottom.setVisibility(View.GONE);
                }else{
                    layout_bottom.setVisibility(View.VISIBLE);
                }
                // Checked after the isAnswer rule so it wins: isAnswer 0 with status 5 still ends
                // with the bar hidden.
                if(questionModel.getStatus()>=5){
                    layout_bottom.setVisibility(View.GONE);
                }
                // Same closing overrides as initData, so a refresh ends in the same layout as the
                // first draw.
                questionModel.setIsEvaluate(1);
                layout_top.setVisibility(View.GONE);
                iv_logo.setVisibility(View.GONE);
                tv_status.setVisibility(View.GONE);
                tv_date.setText(questionModel.getCreateTime()+"\t\t\t"+questionModel.getCategoryName());
            }
        });
    }

    public void getInfo() {
        // getProcessDialog may return null, and every show and dismiss in this class is guarded
        // the same way.
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        // The consultation id goes in the query string; with no "id" extra the request asks for
        // consultingId=0.
        HttpMoths.getIntance()
                .startServerRequests(ConstantVersion3.HOME_consulting_DETAIL + "?consultingId="+id)
                .subscribe(new BaseServer() {

                    @Override
                    public void onSuccess(String result) {
                        // The TypeReference keeps the generic type, so fastjson can build data as
                        // a QuestionModel and not a plain map.
                        DataReturnModel<QuestionListBean.QuestionModel> returnModel = JSON.parseObject(result, new TypeReference<DataReturnModel<QuestionListBean.QuestionModel>>() {
                        });
                        // A null parse result does nothing here, with no toast and no view change.
                        if (returnModel != null) {
                            if (returnModel.code == 200) {
                                // On code 200 the server copy replaces the Intent copy for good;
                                // both updateView and later replyAsk calls read this new object.
                                questionModel = returnModel.data;
                                updateView();
                            } else if (returnModel.code == 401) {
                                ToastUtils.showShort(!TextUtils.isEmpty(returnModel.msg) ? returnModel.msg : "获取失败，请先登录");
                                // Opens the login screen on top of this one; coming back triggers
                                // onResume, which re-reads the user id and fetches again.
                                startActivity(new Intent(QuickDetailActivity.this, LoginActivity.class));
                            } else {
                                ToastUtils.showShort(!TextUtils.isEmpty(returnModel.msg) ? returnModel.msg : "获取失败，请稍后再试");
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        // onSuccess itself never dismisses the progress dialog; in this class only
                        // onError, onFailed and onResponse do.
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        ToastUtils.showShort("获取失败，请稍后再试");
                    }

                    @Override
                    public void onFailed(String result) {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        // Shows the server text when it is not empty, and the generic failure text
                        // otherwise.
                        ToastUtils.showShort(TextUtils.isEmpty(result) ? "获取失败，请稍后再试" : result);
                    }

                    @Override
                    public void onResponse(String result, int errorCode, String msg) {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                    }
                });

    }

    /**
     * Sends a reply for the current consultation. isList decides whether it targets one thread row
     * (contentId from data) or the question as a whole, in which case data may be null.
     */
    public void replyAsk(QuestionListBean.QuestionModel data, String msg,boolean isList) {
        if (getProcessDialog() != null) {
            getProcessDialog().show();
        }
        HashMap<String, Object> params = new HashMap<>();
        // Uses the id of the current questionModel, not the id field, so after a refresh it is the
        // server's id.
        params.put("consultingId", questionModel.getId());
        if(isList){
            params.put("contentId", data.getId());
        }
        params.put("content", msg);
        HttpMoths.getIntance()
                .startServerRequest(ConstantVersion3.HOME_consulting_reply, params)
                .subscribe(new BaseServer() {

                    @Override
                    public void onSuccess(String result) {
                        DataReturnModel<Object> returnModel = JSON.parseObject(result, new TypeReference<DataReturnModel<Object>>() {
                        });
                        if (returnModel != null) {
                            if (returnModel.code == 200) {
                                // Clears the draft only on success, so a cancelled or failed reply
                                // keeps its text for the next time the dialog opens.
                                edCcontent.setText("");
                                materialDialogReply.dismiss();
                                // Hides the reply bar at once; the getInfo that follows then sets
                                // its final state through updateView from the fresh isAnswer and
                                // status values.
                                layout_bottom.setVisibility(View.GONE);
                                ToastUtils.showShort("操作成功");
                                getInfo();
                            } else if (returnModel.code == 401) {
                                // Same 401 handling as getInfo: shows the server message or a
                                // fallback, then opens LoginActivity with the dialog still open.
                                ToastUtils.showShort(!TextUtils.isEmpty(returnModel.msg) ? returnModel.msg : "操作失败，请先登录");
                                startActivity(new Intent(QuickDetailActivity.this, LoginActivity.class));
                            } else {
                                ToastUtils.showShort(!TextUtils.isEmpty(returnModel.msg) ? returnModel.msg : "操作失败，请稍后再试");
                            }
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
                    public void onFailed(String result) {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                        ToastUtils.showShort(TextUtils.isEmpty(result) ? "操作失败，请稍后再试" : result);
                    }

                    @Override
                    public void onResponse(String result, int errorCode, String msg) {
                        if (getProcessDialog() != null) {
                            getProcessDialog().dismiss();
                        }
                    }
                });

    }

    /**
     * Opens the shared reply dialog for either a thread row (item set, isReply true) or the whole
     * question (item null, isReply false).
     */
    public void showReplyDialog(QuestionListBean.QuestionModel item, boolean isReply) {
        // Builds the dialog on the first call only; the views it looks up are cached in fields for
        // every later call.
        if (materialDialogReply == null) {
            materialDialogReply = new MaterialDialog.Builder(this)
                    .canceledOnTouchOutside(false)
                    .customView(R.layout.dialog_reply, false)
                    .build();

            // Clears the window background, so only the custom layout's own background shows.
            materialDialogReply.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            edCcontent = materialDialogReply.getView().findViewById(R.id.ed_content);
            TextView tvCancel = materialDialogReply.getView().findViewById(R.id.tv_cancel);
            tvConfirm = materialDialogReply.getView().findViewById(R.id.tv_confrim);
            tvConfirm.setText("回复");
            edCcontent.setHint("请输入回复内容");
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    materialDialogReply.dismiss();
                }
            });
            // Runs on every dismissal, whether from Cancel or from replyAsk's success, so the
            // keyboard is always hidden when the dialog closes.
            materialDialogReply.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    SystemUtils.hideSoftKey(QuickDetailActivity.this, edCcontent);
                }
            });
        }

        // The confirm listener is bound again on each opening because the dialog is reused;
        // without this a tap would still send the item and isReply from an earlier call.
        if (materialDialogReply != null && !materialDialogReply.isShowing()) {
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blocks a field that is empty once trimmed, as it is sent.
                    if (TextUtils.isEmpty(edCcontent.getText().toString().trim())) {
                        ToastUtils.showShort("请输入回复内容");
                        return;
                    }
                    SystemUtils.hideSoftKey(QuickDetailActivity.this, edCcontent);
                    // Sends the trimmed text, so leading and trailing spaces never reach the
                    // server.
                    replyAsk(item,edCcontent.getText().toString().trim(),isReply);

                }
            });

            // Skipped when the dialog is already showing, which also leaves the confirm listener
            // from that opening in place.
            materialDialogReply.show();
        }
    }


}
