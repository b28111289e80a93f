/*
 * Connects ChangeTelActivity to its layout. The constructor looks up each required view by id and
 * assigns it to the activity's matching field. It also gives tv_code_time, ivBack and tv_confirm
 * click listeners that all forward to onViewClicked. The three clickable views are kept in fields
 * so that unbind can detach their listeners and drop every reference, and unbind can succeed only
 * once.
 */
package com.alrotec.lawyer_admin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrotec.lawyer_admin.R;

public class ChangeTelActivity_ViewBinding implements Unbinder {
    private ChangeTelActivity target;

    private View view7f0803ad;
    private View view7f08018f;
    private View view7f0803ae;

    public ChangeTelActivity_ViewBinding(ChangeTelActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ChangeTelActivity_ViewBinding(final ChangeTelActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, so the layout and
        // the fields must match.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.tv_pwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tv_pwd'", EditText.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_phone_new = Utils.findRequiredViewAsType(source, R.id.tv_phone_new, "field 'tv_phone_new'", EditText.class);
        target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", EditText.class);
        // tv_code_time is both a field and a click source, so it is looked up once and cast
        // separately.
        view = Utils.findRequiredView(source, R.id.tv_code_time, "field 'tv_code_time' and method 'onViewClicked'");
        target.tv_code_time = Utils.castView(view, R.id.tv_code_time, "field 'tv_code_time'", TextView.class);
        view7f0803ad = view;
        // DebouncingOnClickListener suppresses rapid repeated taps before passing the view on to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        view7f08018f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        view7f0803ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangeTelActivity target = this.target;
        // Clearing target first makes any second call to unbind fail with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.tv_pwd = null;
        target.tv_phone = null;
        target.tv_phone_new = null;
        target.tv_code = null;
        target.tv_code_time = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        view7f0803ad.setOnClickListener(null);
        view7f0803ad = null;
        view7f08018f.setOnClickListener(null);
        view7f08018f = null;
        view7f0803ae.setOnClickListener(null);
        view7f0803ae = null;
    }
}
