/*
 * Binds SetPwdActivity's views and clicks. The constructor looks up both entry fields and attaches
 * debounced click listeners to the submit layout and the back arrow, and both listeners call
 * onViewClicked. unbind undoes all of this.
 */
package com.alrotec.lawyer_admin.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrotec.lawyer_admin.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  private View layoutBtnLoginView;
  private View ivBackView;

  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // The single-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edName'", EditText.class);
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    // The view is kept in a field only so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.layout_btn_login, "method 'onViewClicked'");
    layoutBtnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPwdActivity target = this.target;
    // A second call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edName = null;
    target.edPwd = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    layoutBtnLoginView.setOnClickListener(null);
    layoutBtnLoginView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
