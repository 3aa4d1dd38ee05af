// Stand-in for SmartRefreshLayout 1.x, written for this app: wraps its one content child (from the
// XML layout) in an androidx SwipeRefreshLayout; releasing a long enough pull calls the
// OnRefreshListener at once, and the refresh header (if one is set) shows above the content until
// finishRefresh().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * SmartRefreshLayout itself extends ViewGroup; here the layout is a vertical LinearLayout holding
 * the header above the swipe layout.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static final float DEFAULT_TRIGGER_DP = 64;

    private final SwipeRefreshLayout swipeLayout;
    private RefreshHeader refreshHeader;
    private OnRefreshListener onRefreshListener;
    private final Runnable finish = this::endRefresh;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        swipeLayout = new PullLayout(context);
    }

    /** Starts the refresh when a gesture leaves the swipe layout refreshing (not only after its spinner animation). */
    private class PullLayout extends SwipeRefreshLayout {
        private boolean started;

        PullLayout(Context context) {
            super(context);
        }

        private void afterGesture() {
            if (isRefreshing() && !started) {
                started = true;
                startRefresh();
            }
        }

        @Override
        public void setRefreshing(boolean refreshing) {
            super.setRefreshing(refreshing);
            started = refreshing;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            boolean handled = super.onTouchEvent(ev);
            afterGesture();
            return handled;
        }

        @Override
        public void onStopNestedScroll(View target) {
            super.onStopNestedScroll(target);
            afterGesture();
        }

        @Override
        public void onStopNestedScroll(View target, int type) {
            super.onStopNestedScroll(target, type);
            afterGesture();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                refreshHeader = (RefreshHeader) child;
            } else if (content == null) {
                content = child;
            }
        }
        removeAllViews();
        if (refreshHeader != null) {
            addHeaderView();
        }
        if (content != null) {
            swipeLayout.addView(content, new SwipeRefreshLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        addView(swipeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    private void addHeaderView() {
        View header = refreshHeader.getView();
        header.setVisibility(swipeLayout.isRefreshing() ? VISIBLE : GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void startRefresh() {
        removeCallbacks(finish);
        if (refreshHeader != null) {
            refreshHeader.getView().setVisibility(VISIBLE);
            refreshHeader.onRefreshingChanged(true);
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void endRefresh() {
        swipeLayout.setRefreshing(false);
        if (refreshHeader != null) {
            refreshHeader.onRefreshingChanged(false);
            refreshHeader.getView().setVisibility(GONE);
        }
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        addHeaderView();
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    /** There is no load-more footer; nothing to switch. */
    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        // SmartRefreshLayout uses this flag to switch pull-up loading on or off.
        return this;
    }

    public SmartRefreshLayout setHeaderHeight(float heightDp) {
        if (refreshHeader != null) {
            // Sets only the minimum height of a header already present; one set later keeps its
            // own. SmartRefreshLayout stores the height for whatever header it holds.
            refreshHeader.getView().setMinimumHeight((int) (heightDp * getResources().getDisplayMetrics().density));
        }
        return this;
    }

    /** A lower rate needs a longer pull before the refresh starts. */
    public SmartRefreshLayout setDragRate(float rate) {
        if (rate > 0) {
            // The trigger is 64 dp divided by the rate: rate 0.5 at density 2 gives 64 / 0.5 * 2 =
            // 256 px. In SmartRefreshLayout the rate instead scales how far the content follows
            // the finger.
            swipeLayout.setDistanceToTriggerSync((int) (DEFAULT_TRIGGER_DP / rate * getResources().getDisplayMetrics().density));
        }
        return this;
    }

    /** The pull never bounces past the content; the flag has no effect. */
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        removeCallbacks(finish);
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            endRefresh();
        }
        return this;
    }
}
