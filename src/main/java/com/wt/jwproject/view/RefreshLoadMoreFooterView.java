/*
 * Shows the load-more state as centred text. SwipeToLoadLayout calls onMove during an upward drag,
 * onRunning when loading starts, and onReset when it ends or the drag is dropped.
 */
package com.wt.jwproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.wt.jwproject.view.pulltorefresh.SwipeTrigger;

/**
 * Load-more footer: a text line showing the loading state.
 */
public class RefreshLoadMoreFooterView extends TextView implements SwipeTrigger {

    public RefreshLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public RefreshLoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("上拉加载");
    }

    @Override
    public void onMove(boolean pastTrigger) {
        // Unlike the header, the label ignores pastTrigger and stays on the pull-up prompt for the
        // whole drag.
        setText("上拉加载");
    }

    @Override
    public void onRunning() {
        setText("正在加载");
    }

    @Override
    public void onReset() {
        setText("上拉加载");
    }
}
