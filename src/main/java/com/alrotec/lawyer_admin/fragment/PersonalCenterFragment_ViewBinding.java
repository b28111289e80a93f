/*
 * Connects PersonalCenterFragment's annotated fields and its click handler to views in the
 * inflated layout, in the ButterKnife binding style. The constructor looks up the six display
 * views and assigns them to the fragment. It then finds the eight clickable views and gives each a
 * debouncing listener that forwards to onViewClicked, keeping each view so unbind can remove its
 * listener. unbind may run only once; it clears the fragment's view fields, the listeners and the
 * stored views.
 */
package com.alrotec.lawyer_admin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrotec.lawyer_admin.R;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private PersonalCenterFragment target;

  /**
   * Clickable views are kept only so unbind can detach their listeners.
   */
  private View ivEditView;
  private View tvMoneyView;
  private View tvOrderView;
  private View tvQuestionView;
  private View tvPersonalEvaluateView;
  private View tvPersonalServiceView;
  private View tvPersonalFeedbackView;
  private View tvPersonalSetView;

  @UiThread
  public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted name labels that error.
    target.iv_user_icon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'iv_user_icon'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_title = Utils.findRequiredViewAsType(source, R.id.tv_user_title, "field 'tv_user_title'", TextView.class);
    target.tv_user_role = Utils.findRequiredViewAsType(source, R.id.tv_user_role, "field 'tv_user_role'", TextView.class);
    target.response_tv = Utils.findRequiredViewAsType(source, R.id.response_tv, "field 'response_tv'", TextView.class);
    target.score_tv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'score_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClicked'");
    ivEditView = view;
    // DebouncingOnClickListener ignores clicks on any bound view until a re-enable posted to the
    // main thread has run. A quick double tap therefore starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money, "method 'onViewClicked'");
    tvMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'onViewClicked'");
    tvQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_evaluate, "method 'onViewClicked'");
    tvPersonalEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_service, "method 'onViewClicked'");
    tvPersonalServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_feedback, "method 'onViewClicked'");
    tvPersonalFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_set, "method 'onViewClicked'");
    tvPersonalSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCenterFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user_icon = null;
    target.tv_user_name = null;
    target.tv_user_title = null;
    target.tv_user_role = null;
    target.response_tv = null;
    target.score_tv = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the fragment.
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    tvMoneyView.setOnClickListener(null);
    tvMoneyView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvQuestionView.setOnClickListener(null);
    tvQuestionView = null;
    tvPersonalEvaluateView.setOnClickListener(null);
    tvPersonalEvaluateView = null;
    tvPersonalServiceView.setOnClickListener(null);
    tvPersonalServiceView = null;
    tvPersonalFeedbackView.setOnClickListener(null);
    tvPersonalFeedbackView = null;
    tvPersonalSetView.setOnClickListener(null);
    tvPersonalSetView = null;
  }
}
