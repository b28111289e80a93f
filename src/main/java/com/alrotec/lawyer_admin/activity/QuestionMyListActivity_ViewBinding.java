/*
 * Connects QuestionMyListActivity to its layout. The constructor looks up the title text, the list
 * and the refresh layout by id, stores them in the activity's fields, and routes clicks on the
 * back button to onViewClicked. Each lookup fails if the id is missing from the given view tree or
 * has the wrong type. unbind reverses this once, clearing the fields and the click listener, and
 * throws if it is called a second time.
 */
package com.alrotec.lawyer_admin.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrotec.lawyer_admin.R;

public class QuestionMyListActivity_ViewBinding implements Unbinder {
    private QuestionMyListActivity target;

    /**
     * Kept so that unbind can detach the listener from the same view.
     */
    private View ivBackView;

    public QuestionMyListActivity_ViewBinding(QuestionMyListActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public QuestionMyListActivity_ViewBinding(final QuestionMyListActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackView = view;
        // The debouncing listener helps keep a quick double tap from calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionMyListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here is what makes the null check above reject a second call.
        this.target = null;

        target.titleTv = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
