/*
 * Shows the pull-to-refresh state as centred text. SwipeToLoadLayout calls onMove during a
 * downward drag, onRunning when a refresh starts, and onReset when it ends or the drag is dropped.
 * Each call replaces the label.
 */
package com.wt.jwproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.wt.jwproject.view.pulltorefresh.SwipeTrigger;

/**
 * Pull-to-refresh header: a text line showing the refresh state.
 */
public class RefreshHeaderView extends TextView implements SwipeTrigger {

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("下拉刷新");
    }

    @Override
    public void onMove(boolean pastTrigger) {
        // pastTrigger is true once the drag is far enough that releasing would refresh. The label
        // then flips from the pull prompt to the release prompt, and back if the finger returns.
        setText(pastTrigger ? "释放刷新" : "下拉刷新");
    }

    @Override
    public void onRunning() {
        setText("正在刷新");
    }

    @Override
    public void onReset() {
        setText("下拉刷新");
    }
}
