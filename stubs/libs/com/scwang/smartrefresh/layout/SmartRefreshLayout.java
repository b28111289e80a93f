// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which can't be had here; written from the app's calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one scrolling child. Pulling it down from its top by more than 64dp fires refresh; reaching the end of a
 * RecyclerView child by scrolling, or dragging up when the child can't scroll further, fires load-more while that is enabled.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true, enableLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private View header;
    private float downY;
    private final int slop;
    private final float trigger;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 64 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) loadMore();
            }
        });
    }

    public void setRefreshHeader(MaterialHeader refreshHeader) {
        if (header != null) removeView(header);
        header = refreshHeader;
        // The header shows only while refreshing, not during the pull, unlike the library, whose
        // header comes into view as the content is dragged down.
        header.setVisibility(state == RefreshState.Refreshing ? VISIBLE : GONE);
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /**
     * Only None, Refreshing or Loading ever comes back, so a drag in progress reads as None,
     * whereas the library also reports pull states such as PullDownToRefresh.
     */
    public RefreshState getState() {
        return state;
    }

    /**
     * This goes to None and hides the header at once; the library's finishRefresh passes through
     * RefreshFinish and animates the header away.
     */
    public void finishRefresh() {
        if (state == RefreshState.Refreshing) setState(RefreshState.None);
    }

    public void finishLoadMore() {
        if (state == RefreshState.Loading) setState(RefreshState.None);
    }

    private void setState(RefreshState newState) {
        state = newState;
        if (header != null) header.setVisibility(newState == RefreshState.Refreshing ? VISIBLE : GONE);
    }

    private void loadMore() {
        if (enableLoadMore && loadMoreListener != null && state == RefreshState.None) {
            setState(RefreshState.Loading);
            loadMoreListener.onLoadMore(this);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) return getChildAt(i);
        }
        return null;
    }

    /** True while a drag of dy may pull the content down for refresh; a drag up at the end starts load-more. */
    private boolean pulling(float dy) {
        View c = content();
        if (c == null || state != RefreshState.None) return false;
        if (dy < -slop && !c.canScrollVertically(1)) loadMore();
        return dy > slop && enableRefresh && !c.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && pulling(e.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        View c = content();
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling(dy)) c.setTranslationY(dy / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (c != null) c.setTranslationY(0);
                if (e.getActionMasked() == MotionEvent.ACTION_UP && pulling(dy) && dy / 2 > trigger && refreshListener != null) {
                    setState(RefreshState.Refreshing);
                    refreshListener.onRefresh(this);
                }
                break;
        }
        return true;
    }
}
