/*
 * Wires a HomeActivity's views and tab clicks through ButterKnife's Unbinder contract. The
 * constructor looks up seven icon and label views plus three tab containers in the source view and
 * stores them on the activity's fields. Taps on each container go to the activity's onClicked.
 * unbind reverses that and may run only once, after which the activity's view fields are null.
 */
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

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View llTabThreeView;

  private View llTabOneView;

  private View llTabTwoView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * or the required lookups fail.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.ivTabOne = Utils.findRequiredViewAsType(source, R.id.iv_tab_one, "field 'ivTabOne'", ImageView.class);
    target.tvTabOne = Utils.findRequiredViewAsType(source, R.id.tv_tab_one, "field 'tvTabOne'", TextView.class);
    target.ivTabTwo = Utils.findRequiredViewAsType(source, R.id.iv_tab_two, "field 'ivTabTwo'", ImageView.class);
    target.tvTabTwo = Utils.findRequiredViewAsType(source, R.id.tv_tab_two, "field 'tvTabTwo'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_info_num, "field 'tvNum'", TextView.class);
    target.ivTabThree = Utils.findRequiredViewAsType(source, R.id.iv_tab_three, "field 'ivTabThree'", ImageView.class);
    target.tvTabThree = Utils.findRequiredViewAsType(source, R.id.tv_tab_three, "field 'tvTabThree'", TextView.class);
    // The third tab container is both stored in ll_tab_three and kept in llTabThreeView so unbind
    // can detach its listener. The other two containers are kept only for that purpose.
    view = Utils.findRequiredView(source, R.id.ll_tab_three, "field 'll_tab_three' and method 'onClicked'");
    target.ll_tab_three = Utils.castView(view, R.id.ll_tab_three, "field 'll_tab_three'", LinearLayout.class);
    llTabThreeView = view;
    // The listener is debounced, so a second tap that arrives before the main thread re-enables
    // clicks is dropped.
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
    // A second unbind fails here because the first call nulls target.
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

    // Detaching the listeners drops the views' references to the anonymous classes that hold the
    // activity.
    llTabThreeView.setOnClickListener(null);
    llTabThreeView = null;
    llTabOneView.setOnClickListener(null);
    llTabOneView = null;
    llTabTwoView.setOnClickListener(null);
    llTabTwoView = null;
  }
}
