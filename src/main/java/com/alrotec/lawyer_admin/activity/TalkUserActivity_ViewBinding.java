/*
 * Connects TalkUserActivity's layout to the activity's fields and click handling. The constructors
 * look up each required view by id in the source view and assign it to the activity's field.
 * Clicks on the send, back, photo, video and file views are routed to the activity's
 * onViewClicked. Each clicked view is also kept in a field here, so that unbind can later detach
 * its listener and clear the activity's references. Unbind may run only once per binding.
 */
package com.alrotec.lawyer_admin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrotec.lawyer_admin.R;

public class TalkUserActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already released.
   */
  private TalkUserActivity target;

  /**
   * Held only so unbind can remove this view's listener; the same holds for the four view fields
   * below.
   */
  private View view7f0800c0;

  private View view7f08018f;

  private View view7f0802e3;

  private View view7f0802e5;

  private View view7f0802e2;

  public TalkUserActivity_ViewBinding(TalkUserActivity target) {
    // With only the activity given, lookups start at the window's decor view, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TalkUserActivity_ViewBinding(final TalkUserActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws when the id is absent from the source hierarchy or the view
    // has another type, so a layout change that drops or retypes one of these ids fails here at
    // bind time.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mLlContent'", LinearLayout.class);
    target.rlvListl = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlvListl'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // The send button is both a field and a click source, so it is found once and then cast, and
    // that one reference serves both uses.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onViewClicked'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", TextView.class);
    view7f0800c0 = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled. Every bound click lands in the same onViewClicked, which receives the clicked view
    // so it can tell the views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.mRlBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mRlBottomLayout'", RelativeLayout.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'mIvAdd'", ImageView.class);
    target.mLlAdd = Utils.findRequiredViewAsType(source, R.id.llAdd, "field 'mLlAdd'", LinearLayout.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'edSearch'", EditText.class);
    // Back, photo, video and file are click-only: the activity keeps no field for them, only the
    // listener is attached.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f08018f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPhoto, "method 'onViewClicked'");
    view7f0802e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlVideo, "method 'onViewClicked'");
    view7f0802e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFile, "method 'onViewClicked'");
    view7f0802e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TalkUserActivity target = this.target;
    // A second call to unbind fails fast instead of running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mLlContent = null;
    target.rlvListl = null;
    target.titleTv = null;
    target.btn_send = null;
    target.tv_time = null;
    target.mRlBottomLayout = null;
    target.mIvAdd = null;
    target.mLlAdd = null;
    target.edSearch = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks that point back at the activity.
    view7f0800c0.setOnClickListener(null);
    view7f0800c0 = null;
    view7f08018f.setOnClickListener(null);
    view7f08018f = null;
    view7f0802e3.setOnClickListener(null);
    view7f0802e3 = null;
    view7f0802e5.setOnClickListener(null);
    view7f0802e5 = null;
    view7f0802e2.setOnClickListener(null);
    view7f0802e2 = null;
  }
}
