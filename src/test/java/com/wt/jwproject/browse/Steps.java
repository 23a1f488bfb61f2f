package com.wt.jwproject.browse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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

/** Steps only the browse tests take (taps, pulls, popups); the shared ones are in TestSupport. */
final class Steps {
    private Steps() {
    }

    /** The next screen the activity started, checked to be of the given class. */
    static Intent started(Activity from, Class<?> cls) {
        Intent next = TestSupport.started(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Scrolls the list to its top, pulls down and waits until the refresh has ended (the header resets). */
    static void pullDown(View screen) {
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        TestSupport.drag(screen.findViewById(R.id.swipeToLoadLayout), 100, 220);
        TextView header = screen.findViewById(R.id.swipe_refresh_header);
        assertEquals("正在刷新", header.getText().toString());
        TestSupport.waitFor(() -> !"正在刷新".equals(header.getText().toString()));
    }

    /** Scrolls the list to its end, pulls up and waits until loading has ended (the footer resets). */
    static void pullUp(View screen) {
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        TestSupport.drag(screen.findViewById(R.id.swipeToLoadLayout), 220, 100);
        TextView footer = screen.findViewById(R.id.swipe_load_more_footer);
        assertEquals("正在加载", footer.getText().toString());
        TestSupport.waitFor(() -> !"正在加载".equals(footer.getText().toString()));
    }

    /** The texts of every row's TextViews, row by row, scrolling the list through. */
    static List<String> rowTexts(RecyclerView list, int textViewId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) TestSupport.row(list, i).findViewById(textViewId)).getText().toString());
        }
        return out;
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
            collect(TestSupport.row(list, i), out);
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
