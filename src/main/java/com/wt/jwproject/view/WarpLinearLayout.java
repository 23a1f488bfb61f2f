/*
 * Measures every child, then splits the visible ones greedily into lines by measured width. The
 * same split is recomputed in onMeasure, to size the layout, and in onLayout, to place the
 * children, so layout relies on a measure pass having set the child widths. Line gravity only
 * moves each line's starting x; horizontal and vertical gaps go between items and between lines.
 */
package com.wt.jwproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow layout: children go left to right and wrap onto new lines, with the set gaps between them.
 * Gravity of each line: 0 right, 1 left, 2 centre.
 */
public class WarpLinearLayout extends ViewGroup {

    /**
     * 1 is left. Any value other than 0 or 2 also lays lines out from the left.
     */
    private int grivate = 1;
    private int horizontal_Space = 0;
    private int vertical_Space = 0;

    public WarpLinearLayout(Context context) {
        super(context);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each setter requests a new layout, so the change shows on the next measure and layout pass.
     */
    public void setGrivate(int grivate) {
        this.grivate = grivate;
        requestLayout();
    }

    public void setHorizontal_Space(int horizontal_Space) {
        this.horizontal_Space = horizontal_Space;
        requestLayout();
    }

    public void setVertical_Space(int vertical_Space) {
        this.vertical_Space = vertical_Space;
        requestLayout();
    }

    /** Splits the visible children into lines no wider than maxWidth. */
    private List<List<View>> lines(int maxWidth) {
        List<List<View>> lines = new ArrayList<>();
        List<View> line = null;
        int lineWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space; INVISIBLE ones still occupy their slot.
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            // A child starts a new line when it is the first, or when the gap plus its width would
            // pass maxWidth. Example with maxWidth 100, gap 10 and widths 40, 40, 30: 40, then
            // 40+10+40=90, then 90+10+30=130>100, so 30 opens a second line. A child wider than
            // maxWidth still gets a line of its own.
            if (line == null || lineWidth + horizontal_Space + w > maxWidth) {
                line = new ArrayList<>();
                lines.add(line);
                lineWidth = w;
            } else {
                lineWidth += horizontal_Space + w;
            }
            line.add(child);
        }
        return lines;
    }

    private int lineHeight(List<View> line) {
        int h = 0;
        for (View child : line) {
            h = Math.max(h, child.getMeasuredHeight());
        }
        return h;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width every child fits on one line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        // measureChildren skips GONE children and subtracts this view's padding from each child's
        // spec.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        List<List<View>> lines = lines(maxWidth);
        int height = getPaddingTop() + getPaddingBottom();
        int widest = 0;
        for (int i = 0; i < lines.size(); i++) {
            // The vertical gap comes only between lines: heights 20 and 30 with gap 5 and no
            // padding give 55.
            height += lineHeight(lines.get(i)) + (i > 0 ? vertical_Space : 0);
            widest = Math.max(widest, lineWidth(lines.get(i)));
        }
        // EXACTLY uses the offered width. Otherwise the widest line plus padding is used, capped
        // by the AT_MOST size below.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? widthSize : widest + getPaddingLeft() + getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        // resolveSize fits the summed height to the height spec's mode and size.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    private int lineWidth(List<View> line) {
        // A line of n children has n-1 gaps. A line created in lines() always holds at least one
        // child, so this is never negative.
        int w = horizontal_Space * (line.size() - 1);
        for (View child : line) {
            w += child.getMeasuredWidth();
        }
        return w;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final bounds, which can differ from the width seen during measuring.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        for (List<View> line : lines(maxWidth)) {
            int left = getPaddingLeft();
            // Example: maxWidth 100 and a line of 90 leave 10 free. Right gravity starts at
            // padding+10, centre at padding+5.
            int free = maxWidth - lineWidth(line);
            if (grivate == 0) {
                left += free;
            } else if (grivate == 2) {
                left += free / 2;
            }
            for (View child : line) {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + horizontal_Space;
            }
            // The gap is added after each line; the height set in onMeasure does not count one
            // after the last line.
            top += lineHeight(line) + vertical_Space;
        }
    }
}
