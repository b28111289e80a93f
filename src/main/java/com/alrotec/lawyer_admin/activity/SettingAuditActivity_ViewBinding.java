/*
 * Binds SettingAuditActivity's form. The constructor fills fifteen fields from a root view, the
 * window's decor view by default, and routes clicks from eight views to the activity's shared
 * onViewClicked. ed_name, ed_email, ed_lawyer, ed_practice_number and ed_id are bound as EditText
 * with no listener. ed_time, ed_spec and ed_spec1 are bound as TextView and respond to taps.
 * unbind undoes all of this once, and a second call throws.
 */
package com.alrotec.lawyer_admin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrotec.lawyer_admin.R;

public class SettingAuditActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is what a repeat unbind checks for.
   */
  private SettingAuditActivity target;

  /**
   * One private reference per clickable view, eight in all, held only so unbind can detach their
   * listeners.
   */
  private View view2131231138;

  private View view2131231014;

  private View view2131231149;

  private View view2131231150;

  private View view2131231662;

  private View view2131231012;

  private View view2131231013;

  private View view2131231119;

  public SettingAuditActivity_ViewBinding(SettingAuditActivity target) {
    // Searching the decor view needs setContentView to have run first; otherwise each required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public SettingAuditActivity_ViewBinding(final SettingAuditActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // A view that is both a field and a click target is found once and cast to its field type, and
    // that same instance gets the listener. A missing id or a wrong type throws an error that
    // names the quoted field.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'iv_logo' and method 'onViewClicked'");
    target.iv_logo = Utils.castView(view, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    view2131231138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
    target.ed_email = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'ed_email'", EditText.class);
    target.ed_lawyer = Utils.findRequiredViewAsType(source, R.id.ed_lawyer, "field 'ed_lawyer'", EditText.class);
    target.ed_practice_number = Utils.findRequiredViewAsType(source, R.id.ed_practice_number, "field 'ed_practice_number'", EditText.class);
    // The cast to TextView succeeds whether the layout holds a TextView or an EditText, since
    // EditText extends TextView.
    view = Utils.findRequiredView(source, R.id.ed_time, "field 'ed_time' and method 'onViewClicked'");
    target.ed_time = Utils.castView(view, R.id.ed_time, "field 'ed_time'", TextView.class);
    view2131231014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ed_id = Utils.findRequiredViewAsType(source, R.id.ed_id, "field 'ed_id'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pic1, "field 'iv_pic1' and method 'onViewClicked'");
    target.iv_pic1 = Utils.castView(view, R.id.iv_pic1, "field 'iv_pic1'", ImageView.class);
    view2131231149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic2, "field 'iv_pic2' and method 'onViewClicked'");
    target.iv_pic2 = Utils.castView(view, R.id.iv_pic2, "field 'iv_pic2'", ImageView.class);
    view2131231150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // iv_pic3 and iv_pic4 are bound without a click handler, unlike iv_pic1 and iv_pic2, so taps
    // on them never reach onViewClicked.
    target.iv_pic3 = Utils.findRequiredViewAsType(source, R.id.iv_pic3, "field 'iv_pic3'", ImageView.class);
    target.iv_pic4 = Utils.findRequiredViewAsType(source, R.id.iv_pic4, "field 'iv_pic4'", ImageView.class);
    // Every listener calls the same onViewClicked with the tapped view, so the activity has to
    // branch on its id. The debouncing listener lets one tap through and drops a quick second one.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    view2131231662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_spec, "field 'ed_spec' and method 'onViewClicked'");
    target.ed_spec = Utils.castView(view, R.id.ed_spec, "field 'ed_spec'", TextView.class);
    view2131231012 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_spec1, "field 'ed_spec1' and method 'onViewClicked'");
    target.ed_spec1 = Utils.castView(view, R.id.ed_spec1, "field 'ed_spec1'", TextView.class);
    view2131231013 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ivBack gets only the click handler and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131231119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingAuditActivity target = this.target;
    // Nulling target before anything else makes a later unbind throw IllegalStateException here,
    // rather than a NullPointerException on the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen activity fields are cleared, so activity code must not use them after unbind.
    target.titleTv = null;
    target.iv_logo = null;
    target.ed_name = null;
    target.ed_email = null;
    target.ed_lawyer = null;
    target.ed_practice_number = null;
    target.ed_time = null;
    target.ed_id = null;
    target.iv_pic1 = null;
    target.iv_pic2 = null;
    target.iv_pic3 = null;
    target.iv_pic4 = null;
    target.tv_confirm = null;
    target.ed_spec = null;
    target.ed_spec1 = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold this
    // binding or, through it, the activity.
    view2131231138.setOnClickListener(null);
    view2131231138 = null;
    view2131231014.setOnClickListener(null);
    view2131231014 = null;
    view2131231149.setOnClickListener(null);
    view2131231149 = null;
    view2131231150.setOnClickListener(null);
    view2131231150 = null;
    view2131231662.setOnClickListener(null);
    view2131231662 = null;
    view2131231012.setOnClickListener(null);
    view2131231012 = null;
    view2131231013.setOnClickListener(null);
    view2131231013 = null;
    view2131231119.setOnClickListener(null);
    view2131231119 = null;
  }
}
