/*
 * Wires SetQuestionActivity's views to its fields and to its click handler. The constructor looks
 * up each view by id inside a root view and assigns nine views into the activity's fields. It
 * sends clicks from seventeen views to the single target.onViewClicked, which tells them apart by
 * the view it receives. Each clickable view is also kept in a private field so that unbind can
 * detach its listener later. Binding happens once in the constructor and unbind undoes it once;
 * calling unbind a second time throws.
 */
package com.alrotec.lawyer_admin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrotec.lawyer_admin.R;

public class SetQuestionActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets this to null, and that null is how a repeat
   * unbind is detected.
   */
  private SetQuestionActivity target;

  /**
   * These view fields exist only so unbind can remove the click listeners. titleTv has no
   * listener, so it has no matching field here.
   */
  private View view2131231141;

  private View view2131231155;

  private View view2131231154;

  private View view2131231143;

  private View view2131231144;

  private View view2131231142;

  private View view2131231146;

  private View view2131231145;

  private View view2131231119;

  private View view2131231715;

  private View view2131231732;

  private View view2131231735;

  private View view2131231719;

  private View view2131231722;

  private View view2131231721;

  private View view2131231747;

  private View view2131231748;

  public SetQuestionActivity_ViewBinding(SetQuestionActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set before
    // this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SetQuestionActivity_ViewBinding(final SetQuestionActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if source has no view with that id or the view is not of the given
    // class. The quoted text names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View, then cast for
    // the field. The same instance then gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_notification, "field 'iv_notification' and method 'onViewClicked'");
    target.iv_notification = Utils.castView(view, R.id.iv_notification, "field 'iv_notification'", ImageView.class);
    view2131231141 = view;
    // The debouncing listener lets one tap through and drops a second one that arrives while the
    // first is still being handled, so a quick double tap calls onViewClicked once. The clicked
    // view is passed on so the shared handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quick_select, "field 'iv_quick_select' and method 'onViewClicked'");
    target.iv_quick_select = Utils.castView(view, R.id.iv_quick_select, "field 'iv_quick_select'", ImageView.class);
    view2131231155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quick_normal, "field 'iv_quick_normal' and method 'onViewClicked'");
    target.iv_quick_normal = Utils.castView(view, R.id.iv_quick_normal, "field 'iv_quick_normal'", ImageView.class);
    view2131231154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_online_select, "field 'iv_online_select' and method 'onViewClicked'");
    target.iv_online_select = Utils.castView(view, R.id.iv_online_select, "field 'iv_online_select'", ImageView.class);
    view2131231143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_online_slow, "field 'iv_online_slow' and method 'onViewClicked'");
    target.iv_online_slow = Utils.castView(view, R.id.iv_online_slow, "field 'iv_online_slow'", ImageView.class);
    view2131231144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_online_normal, "field 'iv_online_normal' and method 'onViewClicked'");
    target.iv_online_normal = Utils.castView(view, R.id.iv_online_normal, "field 'iv_online_normal'", ImageView.class);
    view2131231142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_select, "field 'iv_phone_select' and method 'onViewClicked'");
    target.iv_phone_select = Utils.castView(view, R.id.iv_phone_select, "field 'iv_phone_select'", ImageView.class);
    view2131231146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_normal, "field 'iv_phone_normal' and method 'onViewClicked'");
    target.iv_phone_normal = Utils.castView(view, R.id.iv_phone_normal, "field 'iv_phone_normal'", ImageView.class);
    view2131231145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on the views only carry the click handler and are not stored in activity fields.
    // They still need a private reference so unbind can reach them.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131231119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "method 'onViewClicked'");
    view2131231715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_normal, "method 'onViewClicked'");
    view2131231732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_select, "method 'onViewClicked'");
    view2131231735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_normal, "method 'onViewClicked'");
    view2131231719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_slow, "method 'onViewClicked'");
    view2131231722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_select, "method 'onViewClicked'");
    view2131231721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quick_normal, "method 'onViewClicked'");
    view2131231747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quick_select, "method 'onViewClicked'");
    view2131231748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SetQuestionActivity target = this.target;
    // Checking target first makes a second unbind throw a clear IllegalStateException. Without it,
    // the call would hit the already-nulled view fields and throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity's view fields are null, so activity code that still uses them
    // after unbind gets a NullPointerException.
    target.titleTv = null;
    target.iv_notification = null;
    target.iv_quick_select = null;
    target.iv_quick_normal = null;
    target.iv_online_select = null;
    target.iv_online_slow = null;
    target.iv_online_normal = null;
    target.iv_phone_select = null;
    target.iv_phone_normal = null;

    // Each listener is removed before its reference is dropped. This breaks the link from the view
    // back to this binding and, through it, to the activity.
    view2131231141.setOnClickListener(null);
    view2131231141 = null;
    view2131231155.setOnClickListener(null);
    view2131231155 = null;
    view2131231154.setOnClickListener(null);
    view2131231154 = null;
    view2131231143.setOnClickListener(null);
    view2131231143 = null;
    view2131231144.setOnClickListener(null);
    view2131231144 = null;
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
    view2131231146.setOnClickListener(null);
    view2131231146 = null;
    view2131231145.setOnClickListener(null);
    view2131231145 = null;
    view2131231119.setOnClickListener(null);
    view2131231119 = null;
    view2131231715.setOnClickListener(null);
    view2131231715 = null;
    view2131231732.setOnClickListener(null);
    view2131231732 = null;
    view2131231735.setOnClickListener(null);
    view2131231735 = null;
    view2131231719.setOnClickListener(null);
    view2131231719 = null;
    view2131231722.setOnClickListener(null);
    view2131231722 = null;
    view2131231721.setOnClickListener(null);
    view2131231721 = null;
    view2131231747.setOnClickListener(null);
    view2131231747 = null;
    view2131231748.setOnClickListener(null);
    view2131231748 = null;
  }
}
