/*
 * Connects LoginActivity's fields and click handler to the views of its layout. Each required view
 * is looked up by id in the root view and cast, and Utils names the field or method in its error
 * if an id is missing or has the wrong type. All five clickable views send debounced clicks to the
 * single onViewClicked, which must tell them apart by view id. unbind clears the fields and
 * listeners and can run only once.
 */
package com.alrotec.lawyer_admin.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrotec.lawyer_admin.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View ivBackView;
  private View tvPwdView;
  private View layoutBtnLoginView;
  private View tvRegisterView;
  private View tvCodeTimeView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searching the decor view only works after LoginActivity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The field names differ from the ids: edName holds the ed_phone box, edCode the ed_pwd box
    // and layout1 the title layout.
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edName'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edCode'", EditText.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout1'", RelativeLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.radioBtn = Utils.findRequiredViewAsType(source, R.id.radioBtn, "field 'radioBtn'", RadioButton.class);
    // tv_code_time is looked up once and used both as the tvCode field and as a click source, so
    // the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_code_time, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code_time, "field 'tvCode'", TextView.class);
    tvCodeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd, "method 'onViewClicked'");
    tvPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_btn_login, "method 'onViewClicked'");
    layoutBtnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edName = null;
    target.edCode = null;
    target.layout1 = null;
    target.tvTips = null;
    target.radioBtn = null;
    target.tvCode = null;
    target.radioGroup = null;

    // Listeners are removed as well as the references dropped, so the views no longer keep the
    // activity reachable through the anonymous listeners after unbind.
    tvCodeTimeView.setOnClickListener(null);
    tvCodeTimeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPwdView.setOnClickListener(null);
    tvPwdView = null;
    layoutBtnLoginView.setOnClickListener(null);
    layoutBtnLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
