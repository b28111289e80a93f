/*
 * Connects RegisterActivity's eight view fields and its three click sources (back, code button,
 * register) to the layout by id. Each required view is checked for presence and type, with the
 * field or method named in the error. Every click goes through a debouncing listener to the shared
 * onViewClicked, which switches on the view id. unbind nulls the fields, detaches the listeners
 * and refuses a second call.
 */
package com.alrotec.lawyer_admin.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrotec.lawyer_admin.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View ivBackView;
  private View tvCodeTimeView;
  private View tvRegisterView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the decor view, so the content view must already be set. RegisterActivity binds
    // right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    target.edPwd2 = Utils.findRequiredViewAsType(source, R.id.ed_pwd2, "field 'edPwd2'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code_time, "field 'tvCode'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_code_time is looked up a second time here: once cast into tvCode above, and now as the
    // click source kept in tvCodeTimeView.
    view = Utils.findRequiredView(source, R.id.tv_code_time, "method 'onViewClicked'");
    tvCodeTimeView = view;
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
    RegisterActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.edPhone = null;
    target.edCode = null;
    target.edPwd = null;
    target.edPwd2 = null;
    target.tvCode = null;
    target.cbAgree = null;
    target.tvTips = null;

    // Detaching each listener lets the views drop their reference to the activity along with the
    // fields.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCodeTimeView.setOnClickListener(null);
    tvCodeTimeView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
