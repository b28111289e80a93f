/*
 * Drives phone login with an SMS code. The user enters a phone number and a code and must tick the
 * agreement radio button; the code is then MD5-hashed and sent as the password to the login URL. A
 * successful login stores the returned token. It then either opens the set-password screen, or
 * fetches the user profile, saves it and moves to the home screen. A 60-second countdown on the
 * code label throttles code requests. The shared progress dialog is shown before each request and
 * dismissed in every callback that ends the flow.
 */
package com.alrotec.lawyer_admin.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.HomeActivity;
import com.alrotec.lawyer_admin.base.BaseActivity;
import com.alrotec.lawyer_admin.bean.LawyerBean;
import com.alrotec.lawyer_admin.network.BaseServer;
import com.alrotec.lawyer_admin.network.HttpMoths;
import com.alrotec.lawyer_admin.utils.ActivityCollector;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;
import com.alrotec.lawyer_admin.utils.DataReturnModel;
import com.alrotec.lawyer_admin.utils.GlobalVariable;
import com.alrotec.lawyer_admin.utils.MD5Util;
import com.alrotec.lawyer_admin.utils.SpUtil;
import com.alrotec.lawyer_admin.utils.StatusBarUtil;
import com.alrotec.lawyer_admin.utils.SystemUtils;

public class LoginActivity extends BaseActivity {

	@BindView(R.id.ed_phone)
	EditText edName;
	@BindView(R.id.ed_pwd)
	EditText edCode;
	@BindView(R.id.layout_title)
	public RelativeLayout layout1;
	@BindView(R.id.tv_tips)
	TextView tvTips;
	@BindView(R.id.radioBtn)
	RadioButton radioBtn;

	/**
	 * Trimmed input captured on the most recent login or code tap.
	 */
	private String sms;
	private String phone;
	@BindView(R.id.tv_code_time)
	TextView tvCode;
	@BindView(R.id.radioGroup)
	RadioGroup radioGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login2);
		ButterKnife.bind(this);
		QMUIStatusBarHelper.translucent(this);
		QMUIStatusBarHelper.setStatusBarLightMode(this);
		StatusBarUtil.setPaddingSmart(LoginActivity.this, findViewById(R.id.view));

		// The clickable ranges below are character offsets into this exact text. 7–17 covers the
		// bracketed privacy-policy title (ten characters, both brackets included). 18–24 covers
		// the bracketed user-agreement title and ends at the string's length of 24. Any change to
		// the wording must move these offsets too.
		SpannableStringBuilder spanTxt = new SpannableStringBuilder();
		spanTxt.append("我已阅读并同意《个人信息保护政策》和《用户协议》");
		spanTxt.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent it = new Intent(LoginActivity.this, WebviewActivity.class);
				it.putExtra("url", "https://oss.legal-app.example/7f20f9cb66d3426eac79fb6563c04c88fuGg.html");
				startActivity(it);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				// The links keep the default span styling but are drawn in the app's blue with the
				// underline turned off.
				super.updateDrawState(ds);
				ds.setColor(getResources().getColor(R.color.color_0086ff)); //设置文本颜色
				ds.setUnderlineText(false);
			}
		}, 7, 17, 0);

		spanTxt.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent it = new Intent(LoginActivity.this, WebviewActivity.class);
				it.putExtra("url", "https://oss.legal-app.example/45555a2164bf40a2bc3b906d534c0ed6TjB4bA8q.html");
				startActivity(it);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(getResources().getColor(R.color.color_0086ff)); //设置文本颜色
				ds.setUnderlineText(false);
			}
		}, 18, 24, 0);
		// Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
		// neither link would open.
		tvTips.setMovementMethod(LinkMovementMethod.getInstance());
		tvTips.setText(spanTxt, TextView.BufferType.SPANNABLE);

		// A second tap on the already checked button unchecks it
		radioBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A RadioButton cannot be unchecked by tapping it, so isLoginChecked tracks its
				// state. On the first tap the button becomes checked, this sees the flag false and
				// isChecked() true, and sets the flag. On the next tap the flag is true, so the
				// group is cleared and the flag reset.
				if(isLoginChecked){
					isLoginChecked = false;
					radioGroup.clearCheck();
				}else{
					if(radioBtn.isChecked()){
						isLoginChecked = true;
					}
				}
			}
		});
	}

	@OnClick({R.id.ivBack, R.id.tv_pwd, R.id.layout_btn_login, R.id.tv_register, R.id.tv_code_time})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ivBack:
				// Back closes every activity tracked by ActivityCollector, the same as the
				// hardware back key in onKeyDown.
				SystemUtils.hideSoftKey(LoginActivity.this, edName);
				ActivityCollector.finishAll();
				break;
			case R.id.tv_pwd:
				SystemUtils.hideSoftKey(LoginActivity.this, edName);
				Intent it2 = new Intent(LoginActivity.this, LoginActivity2.class);
				startActivity(it2);
				break;
			case R.id.layout_btn_login:
				// Checks run in order and stop at the first failure: empty phone, then a phone
				// under 11 characters (11 or more passes), then empty code, then the agreement
				// button. The keyboard is hidden before the agreement check, so the tips toast
				// appears with the keyboard closed.
				phone = edName.getText().toString().trim();
				sms = edCode.getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					Toast.makeText(LoginActivity.this, "请输入手机号！", Toast.LENGTH_SHORT).show();
					return;
				}

				if (phone.length() < 11) {
					Toast.makeText(LoginActivity.this, "手机号输入错误！", Toast.LENGTH_SHORT).show();
					return;
				}

				if (TextUtils.isEmpty(sms)) {
					Toast.makeText(LoginActivity.this, "请输入短信验证码！", Toast.LENGTH_SHORT).show();
					return;
				}

				SystemUtils.hideSoftKey(LoginActivity.this, edName);
				if(!radioBtn.isChecked()){
					showTips();
					return;
				}

				//登录
				doLogin(phone, sms);
				break;
			case R.id.tv_register:
				SystemUtils.hideSoftKey(LoginActivity.this, edName);
				Intent it3 = new Intent(LoginActivity.this, RegisterActivity.class);
				startActivity(it3);
				break;
			case R.id.tv_code_time:
				phone = edName.getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					Toast.makeText(LoginActivity.this, "请输入手机号！", Toast.LENGTH_SHORT).show();
					return;
				}
				if (phone.length() < 11) {
					Toast.makeText(LoginActivity.this, "手机号输入错误！", Toast.LENGTH_SHORT).show();
					return;
				}
				// The countdown is created before the request goes out, so the label stays
				// disabled for the full 60 seconds even when sending fails.
				timer = new countDownTimer(tvCode);
				sendsms();
				break;
		}
	}

	MaterialDialog materialDialog;
	RadioGroup radioGroupDialog;
	TextView tvContentDialog,tvConfirmDialog;
	RadioButton radioBtnDialog;
	/**
	 * Mirrors whether the agreement button was checked by the last tap; see the listener in
	 * onCreate.
	 */
	boolean isLoginChecked = false;
	/**
	 * The latest countdown, kept so that onDestroy can cancel it.
	 */
	countDownTimer timer;


	public void sendsms() {
		if(getProcessDialog()!=null){
			getProcessDialog().show();
		}

		// The dialog shown above is dismissed in each of the four callbacks, whichever one the
		// request ends in.
		HttpMoths.getIntance().startServerRequests("/law-client/common/sms/send?tel=" + edName.getText().toString().trim()).subscribe(new BaseServer() {

			@Override
			public void onSuccess(String string) {
				if(getProcessDialog()!=null){
					getProcessDialog().dismiss();
				}
			}

			@Override
			public void onError() {
				if(getProcessDialog()!=null){
					getProcessDialog().dismiss();
				}
				Toast.makeText(LoginActivity.this, "短信发送失败，请稍后发送！", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailed(String message) {
				if(getProcessDialog()!=null){
					getProcessDialog().dismiss();
				}
				Toast.makeText(LoginActivity.this, "短信发送失败，请稍后发送！", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onResponse(String json, int code, String msg) {
				if(getProcessDialog()!=null){
					getProcessDialog().dismiss();
				}
				// Code 200 means the code was sent; any other code shows the server's message as
				// given.
				if (code == 200) {
					Toast.makeText(LoginActivity.this, "验证码发送成功！", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(LoginActivity.this, "" + msg, Toast.LENGTH_LONG).show();
				}
			}
		});

	}

	public void doLogin(final String phone, String password) {
		if(getProcessDialog()!=null){
			getProcessDialog().show();
		}
		// The password argument here is the SMS code, sent as an MD5 hash with grantType=password,
		// and the phone goes in as username.
		String URL = ConstantVersion3.USER_LOGIN_URL + "?grantType=password&username=" + phone + "&password=" + MD5Util.MD5(password);
		HttpMoths.getIntance().startServerRequests(URL).subscribe(new BaseServer() {
			// onSuccess does nothing; the login result is handled only in onResponse.
			@Override
			public void onSuccess(String responseString) {
			}

			@Override
			public void onError() {
				if(getProcessDialog()!=null){
					getProcessDialog().dismiss();
				}
				GlobalVariable.TOKEN_VALID = false;
				Toast.makeText(LoginActivity.this, "登录失败，请重试！", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailed(String message) {
				if(getProcessDialog()!=null){
					getProcessDialog().dismiss();
				}
				GlobalVariable.TOKEN_VALID = false;
				Toast.makeText(LoginActivity.this, TextUtils.isEmpty(message) ? "登录失败，请重试！" : message, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onResponse(String json, int code, String msg) {
				// Success needs code 200 and a data object that holds a token. A missing data or
				// token shows a failure toast and leaves the stored token as it was. Any other
				// code blanks the token, clears the saved user and sets TOKEN_VALID to false.
				if (code == 200) {
					JSONObject jsonObject = JSONObject.parseObject(json);
					if (jsonObject.containsKey("data")) {
						JSONObject jsonObject1 = jsonObject.getJSONObject("data");
						if (jsonObject1 != null && jsonObject1.containsKey("token")) {
							String token = jsonObject1.getString("token");
							// The token is saved before the branch on setPassword, so it is stored
							// whether the user goes to SetPwdActivity or on to getUserInfo.
							SpUtil.putString(LoginActivity.this, "user_token", token);
							if (jsonObject1.containsKey("setPassword")) {
								int setPwd = jsonObject1.getIntValue("setPassword");
								// A setPassword of 1 sends the user to SetPwdActivity and stops.
								// Any other value, or a missing key, goes on to getUserInfo, and
								// the progress dialog stays up until getUserInfo's own callbacks
								// dismiss it.
								if (setPwd == 1) {
									if(getProcessDialog()!=null){
										getProcessDialog().dismiss();
									}
									Intent intent = new Intent(LoginActivity.this, SetPwdActivity.class);
									startActivity(intent);
									return;
								}
								getUserInfo();
							} else {
								getUserInfo();
							}
						} else {
							if(getProcessDialog()!=null){
								getProcessDialog().dismiss();
							}
							Toast.makeText(LoginActivity.this, "登录失败，请重试！", Toast.LENGTH_SHORT).show();
						}
					} else {
						if(getProcessDialog()!=null){
							getProcessDialog().dismiss();
						}
						Toast.makeText(LoginActivity.this, "登录失败，请重试！", Toast.LENGTH_SHORT).show();
					}
				} else {
					if(getProcessDialog()!=null){
						getProcessDialog().dismiss();
					}
					SpUtil.putString(LoginActivity.this, "user_token", "");
					SpUtil.clearveUser(LoginActivity.this);
					GlobalVariable.TOKEN_VALID = false;
					Toast.makeText(LoginActivity.this, TextUtils.isEmpty(msg) ? "登录失败，请重试！" : msg, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	public void getUserInfo() {
		HttpMoths.getIntance().startServerRequests(ConstantVersion3.USER_LOGIN_INFO_URL).subscribe(new BaseServer() {
			@Override
			public void onSuccess(String responseString) {
				// The body is parsed in onSuccess into a DataReturnModel, and onResponse is left
				// empty: the reverse of doLogin.
				DataReturnModel<LawyerBean> retModel = JSON.parseObject(responseString, new TypeReference<DataReturnModel<LawyerBean>>() {
				});
				if (retModel != null) {
					// Only code 200 with a non-null user counts as logged in. In that case
					// TOKEN_VALID becomes true, USER_TALK_VALID false, and the profile fields go
					// to SpUtil under fixed keys. Every other outcome blanks user_token and sets
					// TOKEN_VALID to false.
					if (retModel.code == 200) {
						LawyerBean user = retModel.data;
						if (user != null) {
							GlobalVariable.TOKEN_VALID = true;
							GlobalVariable.USER_TALK_VALID = false;
							Log.i("ssssssssssss", GlobalVariable.TOKEN_VALID + "");
							SpUtil.saveUser(LoginActivity.this, user);
							SpUtil.putString(LoginActivity.this, "user_id", user.getId());
							SpUtil.putString(LoginActivity.this, "user_uid", user.getUid());
							SpUtil.putString(LoginActivity.this, "user_name", user.getRealName());
							SpUtil.putString(LoginActivity.this, "user_nickname", user.getNickName());
							SpUtil.putString(LoginActivity.this, "user_logo", user.getHeadPic());
							SpUtil.putString(LoginActivity.this, "user_nickname", user.getNickName());
							SpUtil.putString(LoginActivity.this, "user_tel", user.getTel());
							// The literal is this class's fully qualified name, so renaming or
							// moving the class means updating it too.
							ActivityCollector.finishOtherActivity("com.alrotec.lawyer_admin.activity.login.LoginActivity");
							Intent it = new Intent(LoginActivity.this, HomeActivity.class);
							startActivity(it);
							// finish() after starting HomeActivity removes the login screen from
							// the back stack.
							finish();
						} else {
							SpUtil.clearveUser(LoginActivity.this);
							SpUtil.putString(LoginActivity.this, "user_token", "");
							GlobalVariable.TOKEN_VALID = false;
							Toast.makeText(LoginActivity.this, "登录失败，请重试！", Toast.LENGTH_LONG).show();
						}
					} else {
						SpUtil.putString(LoginActivity.this, "user_token", "");
						GlobalVariable.TOKEN_VALID = false;
						Toast.makeText(LoginActivity.this, TextUtils.isEmpty(retModel.msg) ? "登录失败，请重试！" : retModel.msg, Toast.LENGTH_SHORT).show();
					}
				} else {
					SpUtil.putString(LoginActivity.this, "user_token", "");
					GlobalVariable.TOKEN_VALID = false;
					Toast.makeText(LoginActivity.this, "登录失败，请重试！", Toast.LENGTH_SHORT).show();
				}
				// Reached after every branch above, so the dialog is dismissed whatever the
				// outcome.
				if(getProcessDialog()!=null){
					getProcessDialog().dismiss();
				}
			}

			@Override
			public void onError() {
				if(getProcessDialog()!=null){
					getProcessDialog().dismiss();
				}
				// These failures reset the token state the same way as a non-200 profile reply;
				// the saved user is left as it was.
				SpUtil.putString(LoginActivity.this, "user_token", "");
				GlobalVariable.TOKEN_VALID = false;
				Toast.makeText(LoginActivity.this, "登录失败，请重试！", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailed(String message) {
				if(getProcessDialog()!=null){
					getProcessDialog().dismiss();
				}
				SpUtil.putString(LoginActivity.this, "user_token", "");
				GlobalVariable.TOKEN_VALID = false;
				Toast.makeText(LoginActivity.this, TextUtils.isEmpty(message) ? "登录失败，请重试！" : message, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onResponse(String json, int code, String msg) {
			}
		});
	}

	public void showTips() {
		Toast.makeText(LoginActivity.this, "请阅读并同意相关协议", Toast.LENGTH_LONG).show();
	}

	/**
	 * Generic only in name: the constructor casts its argument to TextView, so anything else
	 * throws ClassCastException. It disables clicks on the label and starts itself when
	 * constructed.
	 */
	public class countDownTimer<T> extends CountDownTimer {

		private TextView mTextView;

		public countDownTimer(T view) {
			// 60,000 ms in total, with a tick every 1,000 ms.
			super(60 * 1000, 1000);
			mTextView = (TextView) view;
			mTextView.setClickable(false);
			mTextView.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_999999));
			this.start();

		}

		@Override
		public void onTick(long l) {
			// Integer division drops the remainder; for example, 45,300 ms left shows as 45秒.
			mTextView.setText(String.format("%s秒", l / 1000));
		}

		@Override
		public void onFinish() {
			// The label's text, blue colour and clickability are restored so that a new code can
			// be requested.
			mTextView.setText("获取验证码");
			mTextView.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_007eff));
			mTextView.setClickable(true);

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further ticks from writing to tvCode after the activity is gone. timer
		// is null if no code was ever requested.
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes every tracked activity instead of returning to an earlier screen. Returning
		// false without calling super skips the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ActivityCollector.finishAll();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
