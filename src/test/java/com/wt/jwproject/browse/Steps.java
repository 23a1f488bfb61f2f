package com.wt.jwproject.browse;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wt.jwproject.R;
import com.wt.jwproject.TestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the browse screens: taps, drags on the pull-to-refresh layout, popup picks. */
final class Steps {
    private Steps() {
    }

    /** Taps a view and lets ButterKnife's one-tap-per-frame guard reset. */
    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The screen the activity started last, checked to be of the given class. */
    static Intent started(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * A finger drag on the pull-to-refresh layout: down the screen refreshes, up it loads more.
     * The looper is not idled here, so the header or footer still shows the running state.
     */
    static void drag(View layout, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 100,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 180, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** Scrolls the list to its top, pulls down and waits until the refresh has ended (the header resets). */
    static void pullDown(View screen) {
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        drag(screen.findViewById(R.id.swipeToLoadLayout), 100, 220);
        TextView header = screen.findViewById(R.id.swipe_refresh_header);
        assertEquals("正在刷新", header.getText().toString());
        TestSupport.waitFor(() -> !"正在刷新".equals(header.getText().toString()));
    }

    /** Scrolls the list to its end, pulls up and waits until loading has ended (the footer resets). */
    static void pullUp(View screen) {
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        drag(screen.findViewById(R.id.swipeToLoadLayout), 220, 100);
        TextView footer = screen.findViewById(R.id.swipe_load_more_footer);
        assertEquals("正在加载", footer.getText().toString());
        TestSupport.waitFor(() -> !"正在加载".equals(footer.getText().toString()));
    }

    /** The texts of every row's TextViews, row by row, scrolling the list through. */
    static List<String> rowTexts(RecyclerView list, int textViewId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(textViewId)).getText().toString());
        }
        return out;
    }

    /** Row i of the list, scrolled into view. */
    static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        assertNotNull("row " + i + " not laid out", holder);
        return holder.itemView;
    }

    /** Taps the cell of a grid or list that shows exactly this text. */
    static void tapText(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView found = findText(row(list, i), text);
            if (found != null) {
                View target = found.hasOnClickListeners() ? found : row(list, i);
                tap(target);
                return;
            }
        }
        throw new AssertionError("no cell shows " + text);
    }

    /** The first TextView under the view that shows exactly this text, or null. */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list inside the content view of the popup shown last. */
    static RecyclerView popupList() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        return findList(popup.getContentView());
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text the list's rows show, row by row. */
    static List<String> cellTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            collect(row(list, i), out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
