/*
 * Places the header above, the target filling the layout, and the footer below, all shifted by one
 * vertical y. Touch handling watches for a drag that passes the slop in a direction the target can
 * no longer scroll, then grows offset by half the finger's travel and reports trigger distance to
 * SwipeTrigger views. On release it either starts a refresh or load through setRefreshing or
 * setLoadingMore, or snaps back. Either running state pins its header or footer in view and blocks
 * new drags until the caller clears it.
 */
package com.wt.jwproject.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.wt.jwproject.R;

/**
 * Pull-to-refresh and pull-up-to-load-more container. Its children are found by id:
 * swipe_refresh_header (above the list), swipe_target (the list) and swipe_load_more_footer (below
 * it). A drag moves the three by half the finger's travel. Releasing a pull-down at the top of the
 * list past TRIGGER_DP calls onRefresh; releasing a pull-up at the bottom past TRIGGER_DP calls
 * onLoadMore. The header or footer then stays shown until setRefreshing(false) or
 * setLoadingMore(false).
 */
public class SwipeToLoadLayout extends ViewGroup {

    /**
     * At density 3 this is 150 px of offset, which takes 300 px of finger travel because offset is
     * half the drag.
     */
    private static final int TRIGGER_DP = 50;

    private View header;
    private View target;
    private View footer;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * The platform's minimum travel before a move counts as a drag rather than a tap.
     */
    private final int touchSlop;
    private final int triggerOffset;

    /**
     * While either flag is true, startDrag refuses new drags and onLayout uses the header or
     * footer height instead of offset.
     */
    private boolean refreshing;
    private boolean loadingMore;
    private boolean dragging;
    /**
     * Fixed when the drag starts. Moving back past the start clamps offset to 0 instead of
     * switching to the other end.
     */
    private boolean pullingDown;
    private float downY;
    /** Drag offset: positive shows the header, negative the footer. */
    private int offset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerOffset = (int) (TRIGGER_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up after inflation. A missing id leaves the field null, and each use below checks
        // for null.
        header = findViewById(R.id.swipe_refresh_header);
        target = findViewById(R.id.swipe_target);
        footer = findViewById(R.id.swipe_load_more_footer);
    }

    public void setRefreshHeaderView(View view) {
        header = replace(header, view);
    }

    public void setLoadMoreFooterView(View view) {
        footer = replace(footer, view);
    }

    /** Puts view in current's place and returns it; a null view keeps current. */
    private View replace(View current, View view) {
        // Passing the current view or null changes nothing.
        if (view == null || view == current) {
            return current;
        }
        if (current != null) {
            removeView(current);
        }
        // A view that already has a parent is not added again.
        if (view.getParent() == null) {
            addView(view);
        }
        return view;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** true shows the header and calls onRefresh; false ends a refresh (no-op when none runs). */
    public void setRefreshing(boolean refreshing) {
        // Repeating the current state does nothing, so onRefresh fires once per start and reset
        // runs once per end.
        if (refreshing == this.refreshing) {
            return;
        }
        this.refreshing = refreshing;
        // The drag offset is dropped; while refreshing, onLayout positions from the header's
        // height instead.
        offset = 0;
        trigger(header, refreshing);
        if (refreshing && onRefreshListener != null) {
            // Called after the state is set, so the listener may call setRefreshing(false) at
            // once.
            onRefreshListener.onRefresh();
        }
        requestLayout();
    }

    /** true shows the footer and calls onLoadMore; false ends loading (no-op when none runs). */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore == this.loadingMore) {
            return;
        }
        this.loadingMore = loadingMore;
        offset = 0;
        trigger(footer, loadingMore);
        if (loadingMore && onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
        requestLayout();
    }

    private void trigger(View view, boolean running) {
        if (view instanceof SwipeTrigger) {
            if (running) {
                ((SwipeTrigger) view).onRunning();
            } else {
                ((SwipeTrigger) view).onReset();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size the parent offers, and the target is measured to exactly that size.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (header != null) {
            // Header and footer get the parent's specs, so their own height settings decide how
            // tall they are.
            measureChild(header, widthMeasureSpec, heightMeasureSpec);
        }
        if (footer != null) {
            measureChild(footer, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // y is the target's top edge. While refreshing with a 120 px header the target starts at
        // 120 and the header fills 0 to 120. During a drag with offset 80 the header spans -40 to
        // 80.
        int y = offset;
        if (refreshing && header != null) {
            y = header.getMeasuredHeight();
        } else if (loadingMore && footer != null) {
            y = -footer.getMeasuredHeight();
        }
        if (header != null) {
            header.layout(0, y - header.getMeasuredHeight(), width, y);
        }
        if (target != null) {
            target.layout(0, y, width, y + height);
        }
        if (footer != null) {
            footer.layout(0, y + height, width, y + height + footer.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded on every gesture, including ones a child goes on to consume.
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    // Once this returns true, the framework cancels the child's touch and sends
                    // the rest of the gesture to onTouchEvent.
                    dragging = startDrag(ev.getY() - downY);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the touch: keep the gesture here.
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = startDrag(ev.getY() - downY);
                }
                if (dragging) {
                    // dy is measured from the down point, so the first offset already includes
                    // half the slop: a 24 px slop gives at least 12 px.
                    move(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Applies the final position before deciding whether the trigger distance was
                    // reached.
                    move(ev.getY() - downY);
                    release();
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancelled drag snaps back and resets both trigger views without starting
                    // anything.
                    offset = 0;
                    trigger(header, false);
                    trigger(footer, false);
                    requestLayout();
                }
                dragging = false;
                break;
        }
        // Taking every event keeps the rest of the gesture coming here.
        return true;
    }

    /** A drag starts past the touch slop, downwards at the list's top or upwards at its bottom. */
    private boolean startDrag(float dy) {
        if (refreshing || loadingMore || target == null || Math.abs(dy) <= touchSlop) {
            return false;
        }
        pullingDown = dy > 0;
        // canScrollVertically(-1) false means the list is at its top, so a downward drag can start
        // here; likewise for the bottom and an upward drag.
        return pullingDown ? !target.canScrollVertically(-1) : !target.canScrollVertically(1);
    }

    private void move(float dy) {
        // Example: 200 px down gives offset 100. A finger now above its start gives max(0,
        // negative), which is 0.
        offset = pullingDown ? (int) Math.max(0, dy / 2) : (int) Math.min(0, dy / 2);
        View view = pullingDown ? header : footer;
        if (view instanceof SwipeTrigger) {
            ((SwipeTrigger) view).onMove(Math.abs(offset) >= triggerOffset);
        }
        requestLayout();
    }

    private void release() {
        // With triggerOffset 150, an offset of 160 starts a refresh and -160 starts loading more.
        // Anything in between snaps back.
        if (offset >= triggerOffset) {
            setRefreshing(true);
        } else if (-offset >= triggerOffset) {
            setLoadingMore(true);
        } else {
            offset = 0;
            // Only the side being dragged had its label changed, so only that side is reset.
            trigger(pullingDown ? header : footer, false);
            requestLayout();
        }
    }
}
