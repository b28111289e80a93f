package com.alrotec.lawyer_admin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrotec.lawyer_admin.R;

// Binder wiring for HomeActivity: resolves the tab ImageViews/TextViews and the tvNum badge,
// and attaches debounced click listeners that route every tab click through HomeActivity.onClicked.
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected.
   */
  private HomeActivity target;

  /**
   * The three tab containers are held only so unbind can detach their click listeners.
   */
  private View llTabThreeView;

  private View llTabOneView;

  private View llTabTwoView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Binding against the decor view lets any id in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.ivTabOne = Utils.findRequiredViewAsType(source, R.id.iv_tab_one, "field 'ivTabOne'", ImageView.class);
    target.tvTabOne = Utils.findRequiredViewAsType(source, R.id.tv_tab_one, "field 'tvTabOne'", TextView.class);
    target.ivTabTwo = Utils.findRequiredViewAsType(source, R.id.iv_tab_two, "field 'ivTabTwo'", ImageView.class);
    target.tvTabTwo = Utils.findRequiredViewAsType(source, R.id.tv_tab_two, "field 'tvTabTwo'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_info_num, "field 'tvNum'", TextView.class);
    target.ivTabThree = Utils.findRequiredViewAsType(source, R.id.iv_tab_three, "field 'ivTabThree'", ImageView.class);
    target.tvTabThree = Utils.findRequiredViewAsType(source, R.id.tv_tab_three, "field 'tvTabThree'", TextView.class);
    // ll_tab_three is both injected as a field and wired for clicks from one lookup; the other two
    // tabs are click-only.
    view = Utils.findRequiredView(source, R.id.ll_tab_three, "field 'll_tab_three' and method 'onClicked'");
    target.ll_tab_three = Utils.castView(view, R.id.ll_tab_three, "field 'll_tab_three'", LinearLayout.class);
    llTabThreeView = view;
    // All three tabs call the same onClicked, which must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_one, "method 'onClicked'");
    llTabOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_two, "method 'onClicked'");
    llTabTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws instead of silently nulling an already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTabOne = null;
    target.tvTabOne = null;
    target.ivTabTwo = null;
    target.tvTabTwo = null;
    target.tvNum = null;
    target.ivTabThree = null;
    target.tvTabThree = null;
    target.ll_tab_three = null;

    // Removing the listeners drops the views' references back to the activity.
    llTabThreeView.setOnClickListener(null);
    llTabThreeView = null;
    llTabOneView.setOnClickListener(null);
    llTabOneView = null;
    llTabTwoView.setOnClickListener(null);
    llTabTwoView = null;
  }
}
