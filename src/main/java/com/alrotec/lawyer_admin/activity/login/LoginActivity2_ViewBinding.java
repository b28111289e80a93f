/*
 * Connects LoginActivity2's annotated fields to views found under a root view, and routes clicks
 * on five views to onViewClicked. The one-argument constructor uses the activity window's decor
 * view as that root. Each clickable view is also kept in a field, so unbind can later remove its
 * listener. unbind then nulls the activity's view fields and may run only once.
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

public class LoginActivity2_ViewBinding implements Unbinder {
    private LoginActivity2 target;

    /**
     * Views that carry click listeners, kept only so unbind can detach them.
     */
    private View view7f0803ad;
    private View view7f0801cd;
    private View view7f08018f;
    private View view7f080405;
    private View view7f0803fb;

    public LoginActivity2_ViewBinding(LoginActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity2_ViewBinding(final LoginActivity2 target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, so a layout missing any of these ids
        // fails at bind time. tv_code_time is both a field and a click target, so it is looked up
        // once and cast.
        view = Utils.findRequiredView(source, R.id.tv_code_time, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.tv_code_time, "field 'tvCode'", TextView.class);
        view7f0803ad = view;
        // DebouncingOnClickListener passes a click to doClick only once per burst of rapid taps,
        // so a double tap does not start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout2'", RelativeLayout.class);
        target.edName = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edName'", EditText.class);
        target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edCode'", EditText.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.radioBtn = Utils.findRequiredViewAsType(source, R.id.radioBtn, "field 'radioBtn'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.layout_btn_login, "method 'onViewClicked'");
        view7f0801cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        view7f08018f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
        view7f080405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pwd, "method 'onViewClicked'");
        view7f0803fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity2 target = this.target;
        // A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCode = null;
        target.tvTips = null;
        target.layout2 = null;
        target.edName = null;
        target.edCode = null;
        target.radioGroup = null;
        target.radioBtn = null;

        // Removing the listeners drops the views' references to the activity held by the anonymous
        // listeners.
        view7f0803ad.setOnClickListener(null);
        view7f0803ad = null;
        view7f0801cd.setOnClickListener(null);
        view7f0801cd = null;
        view7f08018f.setOnClickListener(null);
        view7f08018f = null;
        view7f080405.setOnClickListener(null);
        view7f080405 = null;
        view7f0803fb.setOnClickListener(null);
        view7f0803fb = null;
    }
}
