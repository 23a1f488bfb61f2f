/*
 * Draws dividers between RecyclerView items using the theme's android:listDivider drawable. For
 * VERTICAL_LIST the divider goes below each child, and for HORIZONTAL_LIST to the right of each
 * child. getItemOffsets reserves the drawable's intrinsic height or width after each item, and
 * onDraw paints the drawable into that gap, so both depend on the same orientation and size.
 */
package com.wt.jwproject.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration  {
    /**
     * A one-entry attribute array, so obtainStyledAttributes returns the divider drawable at index
     * 0.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    private int mOrientation;
    private Drawable mDivider;

    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        this.mDivider = a.getDrawable(0);
        // The TypedArray is released once the drawable has been read from it.
        a.recycle();
        this.setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Any value other than 0 or 1 is rejected here, so the draw and offset methods only ever
        // see these two orientations.
        if(orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        } else {
            this.mOrientation = orientation;
        }
    }

    /**
     * These are the older ItemDecoration overloads without RecyclerView.State, which the newer
     * overloads call by default.
     */
    public void onDraw(Canvas c, RecyclerView parent) {
        if(this.mOrientation == VERTICAL_LIST) {
            this.drawVertical(c, parent);
        } else {
            this.drawHorizontal(c, parent);
        }

    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        for(int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            // Example: a child with bottom 300 and bottomMargin 8, under a divider 2 high, gets
            // bounds from top 308 to bottom 310, spanning the list width inside its padding.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + this.mDivider.getIntrinsicHeight();
            this.mDivider.setBounds(left, top, right, bottom);
            this.mDivider.draw(c);
        }

    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();

        for(int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            // The same placement turned sideways: the divider starts after the child's right edge
            // and margin and spans the padded height.
            int left = child.getRight() + params.rightMargin;
            int right = left + this.mDivider.getIntrinsicWidth();
            this.mDivider.setBounds(left, top, right, bottom);
            this.mDivider.draw(c);
        }

    }

    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if(this.mOrientation == VERTICAL_LIST) {
            // Only the bottom or right side is offset, so every item, the last one included, gets
            // the gap after it.
            outRect.set(0, 0, 0, this.mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, this.mDivider.getIntrinsicWidth(), 0);
        }

    }
}
