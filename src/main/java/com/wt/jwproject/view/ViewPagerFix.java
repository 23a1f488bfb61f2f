/*
 * Wraps both ViewPager touch entry points in a catch for IllegalArgumentException, so a bad
 * pointer index during a multi-finger gesture costs one event instead of crashing the app.
 */
package com.wt.jwproject.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable photos: swallows the "pointerIndex out of range" IllegalArgumentException
 * that multi-touch gestures can raise inside ViewPager.
 */
public class ViewPagerFix extends ViewPager {

    public ViewPagerFix(Context context) {
        super(context);
    }

    public ViewPagerFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False here means the pager does not intercept, so the event stays with the child
            // view.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False reports the event as not handled by the pager.
            return false;
        }
    }
}
