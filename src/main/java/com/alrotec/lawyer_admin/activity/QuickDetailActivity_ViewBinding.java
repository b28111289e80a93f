/*
 * Connects a QuickDetailActivity's view fields to the views in its layout and sends clicks on the
 * back button and the confirm view to the activity's onViewClicked. The constructor looks up each
 * required view by id, casts it to the field's type and stores it on the target. The two clickable
 * views are also kept in this object's fields so their listeners can be removed later. unbind
 * reverses all of this: it drops the target, nulls every field it set and detaches both listeners,
 * and it can run only once.
 */
package com.alrotec.lawyer_admin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrotec.lawyer_admin.R;

public class QuickDetailActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind runs; a null value marks the bindings as already cleared, and unbind
     * checks for that.
     */
    private QuickDetailActivity target;

    /**
     * Kept only so unbind can remove the click listener set on the ivBack view.
     */
    private View view7f08018f;

    /**
     * Kept only so unbind can remove the click listener set on the tv_confirm view.
     */
    private View view7f0803ae;

    /**
     * Searches the activity's window decor view, so the activity's layout must already be set when
     * this runs, or the required lookups below find nothing and throw.
     */
    public QuickDetailActivity_ViewBinding(QuickDetailActivity quickDetailActivity) {
        this(quickDetailActivity, quickDetailActivity.getWindow().getDecorView());
    }

    public QuickDetailActivity_ViewBinding(final QuickDetailActivity target, View source) {
        this.target = target;

        // Each lookup finds the id under source and casts the view to the given class; the quoted
        // text names the field in the error raised when the view is missing or has another type.
        target.tv_audit = Utils.findRequiredViewAsType(source, R.id.tv_audit, "field 'tv_audit'", TextView.class);
        target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
        target.tv_adopt = Utils.findRequiredViewAsType(source, R.id.tv_adopt, "field 'tv_adopt'", TextView.class);
        target.tv_eval = Utils.findRequiredViewAsType(source, R.id.tv_eval, "field 'tv_eval'", TextView.class);
        target.tv_btn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tv_btn'", TextView.class);
        // This field is bound to the view with id tv1, not to an id matching the field's name.
        target.tvLawyerNum = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tvLawyerNum'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        // Bound as a plain View, so no cast is applied.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", LinearLayout.class);
        target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", RelativeLayout.class);
        target.rlv_list = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlv_list'", RecyclerView.class);
        view7f08018f = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        // Both listeners call the same onViewClicked, which must tell the two views apart by the
        // clicked view's id; the debouncing listener drops a repeat click that arrives before the
        // previous click has been handled.
        view7f08018f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view7f0803ae = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        view7f0803ae.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local so the field can be cleared first; a second call throws
        // instead of working on fields that are already null.
        QuickDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_audit = null;
        target.tv_answer = null;
        target.tv_adopt = null;
        target.tv_eval = null;
        target.tv_btn = null;
        target.tvLawyerNum = null;
        target.tv_title = null;
        target.tv_status = null;
        target.tv_date = null;
        target.iv_logo = null;
        target.titleTv = null;
        target.line = null;
        target.layout_top = null;
        target.layout_bottom = null;
        target.rlv_list = null;

        // Removing the listeners drops the anonymous classes that still reference the activity, so
        // these views stop holding it.
        view7f08018f.setOnClickListener(null);
        view7f08018f = null;
        view7f0803ae.setOnClickListener(null);
        view7f0803ae = null;
    }
}
