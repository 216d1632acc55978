/*
 * Stand-in for the swipetoloadlayout library (com.aspsine.swipetoloadlayout, not on Maven
 * Central): a small ViewGroup that lays out a refresh header above, the list (swipe_target) and a
 * load-more footer below. A pull down at the top of the list, or setRefreshing(true), shows the
 * header and calls OnRefreshListener.onRefresh(); a pull up at the end of the list, or
 * setLoadingMore(true) while load-more is enabled, shows the footer and calls
 * OnLoadMoreListener.onLoadMore(). The children are found by the ids swipe_refresh_header,
 * swipe_target and swipe_load_more_footer of the app's resources; header and footer take part when
 * they implement SwipeTrigger / SwipeRefreshTrigger.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {

    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SWIPING_TO_REFRESH = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_SWIPING_TO_LOAD_MORE = 3;
    private static final int STATUS_LOADING_MORE = 4;

    /** The child follows the finger at half its speed. */
    private static final float DRAG_RATIO = 0.5f;
    /** Time the header or footer stays in its completed state before it goes back. */
    private static final long COMPLETE_DELAY = 300;

    private View headerView;
    private View targetView;
    private View footerView;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;

    private int status = STATUS_DEFAULT;
    /** Vertical offset of the target: above 0 the header shows, below 0 the footer shows. */
    private int offset;
    /** Side of the last refresh or load-more, for the delayed reset. */
    private boolean resetRefreshSide;

    private final int touchSlop;
    private float downY;

    private final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            reset(resetRefreshSide);
        }
    };

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = findChild("swipe_refresh_header");
        targetView = findChild("swipe_target");
        footerView = findChild("swipe_load_more_footer");
    }

    private View findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return status == STATUS_REFRESHING;
    }

    public boolean isLoadingMore() {
        return status == STATUS_LOADING_MORE;
    }

    /**
     * true shows the header and starts a refresh (header triggers, then onRefresh()); false ends a
     * running refresh and puts the header back.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (status == STATUS_REFRESHING || status == STATUS_LOADING_MORE
                    || status == STATUS_SWIPING_TO_LOAD_MORE) {
                return;
            }
            if (status == STATUS_DEFAULT) {
                prepare(true);
            }
            startRefresh();
        } else if (status == STATUS_REFRESHING) {
            complete(true);
        }
    }

    /**
     * true shows the footer and starts a load-more (footer triggers, then onLoadMore()) when
     * load-more is enabled; false ends a running load-more and puts the footer back.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (!loadMoreEnabled || status == STATUS_LOADING_MORE || status == STATUS_REFRESHING
                    || status == STATUS_SWIPING_TO_REFRESH) {
                return;
            }
            if (status == STATUS_DEFAULT) {
                prepare(false);
            }
            startLoadMore();
        } else if (status == STATUS_LOADING_MORE) {
            complete(false);
        }
    }

    private void prepare(boolean refreshSide) {
        // A reset still pending from the last run is done now, before the new one starts.
        if (offset != 0) {
            removeCallbacks(resetRunnable);
            reset(resetRefreshSide);
        }
        status = refreshSide ? STATUS_SWIPING_TO_REFRESH : STATUS_SWIPING_TO_LOAD_MORE;
        SwipeTrigger trigger = trigger(refreshSide);
        if (trigger != null) {
            trigger.onPrepare();
        }
    }

    private void startRefresh() {
        status = STATUS_REFRESHING;
        moveTo(triggerHeight(headerView), true);
        SwipeTrigger trigger = trigger(true);
        if (trigger != null) {
            trigger.onRelease();
        }
        if (headerView instanceof SwipeRefreshTrigger) {
            ((SwipeRefreshTrigger) headerView).onRefresh();
        }
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        status = STATUS_LOADING_MORE;
        moveTo(-triggerHeight(footerView), false);
        SwipeTrigger trigger = trigger(false);
        if (trigger != null) {
            trigger.onRelease();
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    private void complete(boolean refreshSide) {
        status = STATUS_DEFAULT;
        SwipeTrigger trigger = trigger(refreshSide);
        if (trigger != null) {
            trigger.onComplete();
        }
        resetRefreshSide = refreshSide;
        removeCallbacks(resetRunnable);
        postDelayed(resetRunnable, COMPLETE_DELAY);
    }

    private void reset(boolean refreshSide) {
        moveTo(0, refreshSide);
        SwipeTrigger trigger = trigger(refreshSide);
        if (trigger != null) {
            trigger.onReset();
        }
    }

    private SwipeTrigger trigger(boolean refreshSide) {
        View view = refreshSide ? headerView : footerView;
        return view instanceof SwipeTrigger ? (SwipeTrigger) view : null;
    }

    private static int triggerHeight(View view) {
        return view == null ? 0 : view.getMeasuredHeight();
    }

    /**
     * Moves the target (and the header or footer with it) and tells the moving child.
     */
    private void moveTo(int newOffset, boolean refreshSide) {
        offset = newOffset;
        layoutChildren();
        invalidate();
        SwipeTrigger trigger = trigger(refreshSide);
        if (trigger != null) {
            int distance = Math.abs(newOffset);
            View view = refreshSide ? headerView : footerView;
            trigger.onMove(distance, distance >= triggerHeight(view), refreshSide);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
        if (footerView != null) {
            measureChild(footerView, widthMeasureSpec, heightMeasureSpec);
        }
        if (targetView != null) {
            targetView.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (headerView != null) {
            int headerBottom = top + Math.max(offset, 0);
            headerView.layout(left, headerBottom - headerView.getMeasuredHeight(),
                    left + headerView.getMeasuredWidth(), headerBottom);
        }
        if (targetView != null) {
            targetView.layout(left, top + offset, left + targetView.getMeasuredWidth(),
                    top + offset + targetView.getMeasuredHeight());
        }
        if (footerView != null) {
            int footerTop = getMeasuredHeight() - getPaddingBottom() + Math.min(offset, 0);
            footerView.layout(left, footerTop, left + footerView.getMeasuredWidth(),
                    footerTop + footerView.getMeasuredHeight());
        }
    }

    private boolean canPullDown() {
        return targetView != null && !targetView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return loadMoreEnabled && targetView != null && !targetView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startSwipe(event.getY() - downY);
            default:
                return status == STATUS_SWIPING_TO_REFRESH || status == STATUS_SWIPING_TO_LOAD_MORE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - downY;
                if (startSwipe(dy)) {
                    if (status == STATUS_SWIPING_TO_REFRESH) {
                        moveTo(Math.max(0, (int) (dy * DRAG_RATIO)), true);
                    } else {
                        moveTo(Math.min(0, (int) (dy * DRAG_RATIO)), false);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean up = event.getActionMasked() == MotionEvent.ACTION_UP;
                if (status == STATUS_SWIPING_TO_REFRESH) {
                    if (up && offset > 0 && offset >= triggerHeight(headerView)) {
                        startRefresh();
                    } else {
                        status = STATUS_DEFAULT;
                        reset(true);
                    }
                } else if (status == STATUS_SWIPING_TO_LOAD_MORE) {
                    if (up && offset < 0 && -offset >= triggerHeight(footerView)) {
                        startLoadMore();
                    } else {
                        status = STATUS_DEFAULT;
                        reset(false);
                    }
                }
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Starts a swipe once the finger moved past the touch slop towards a side that can open;
     * returns whether a swipe is under way.
     */
    private boolean startSwipe(float dy) {
        if (status == STATUS_DEFAULT) {
            if (dy > touchSlop && canPullDown()) {
                prepare(true);
            } else if (dy < -touchSlop && canPullUp()) {
                prepare(false);
            }
        }
        return status == STATUS_SWIPING_TO_REFRESH || status == STATUS_SWIPING_TO_LOAD_MORE;
    }
}
