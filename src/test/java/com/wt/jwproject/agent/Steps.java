package com.wt.jwproject.agent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wt.jwproject.TestSupport;
import com.wt.jwproject.presenter.OnLineMessagePresenter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by this package's job tests. */
final class Steps {
    private Steps() {
    }

    /** A fresh ordinary member (password 123456, 100 coins); returns its account. */
    static String newMember() {
        String account = "ag" + (System.nanoTime() / 1000) % 100000000L;
        TestSupport.registerMember(account);
        return account;
    }

    /** Leaves n messages for a company as a visitor would, titled title + index, in the given area. */
    static void leaveMessages(String toUserId, String title, String area, int n) {
        TestSupport.Recorder view = new TestSupport.Recorder();
        OnLineMessagePresenter presenter = new OnLineMessagePresenter(view, RuntimeEnvironment.getApplication());
        presenter.getVisitToken(TestSupport.signed("imei", "agent-test"));
        String token = new Gson().fromJson(view.next(), JsonObject.class).get("Result").getAsString();
        for (int i = 0; i < n; i++) {
            presenter.getSubmit(TestSupport.signed("token", token, "toUserId", toUserId, "title", title + i,
                    "content", "测试留言", "agentManName", "测试", "phone", "13600000000", "wxAccount", "", "qq", "",
                    "agentArea", area, "salesChannel", "1", "agentType", ""));
            assertTrue(view.next().contains("\"Code\":0"));
        }
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing started");
        }
        return intent;
    }

    /** Forgets the screens started so far (Robolectric keeps one queue for the whole app). */
    static void drainStarted(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            ShadowLooper.idleMainLooper();
        }
    }

    /** The row at a position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the first row whose TextView of the given id reads text (the TextView if it listens, else the row). */
    static void clickText(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            TextView view = row.findViewById(id);
            if (text.equals(view.getText().toString())) {
                (view.hasOnClickListeners() ? view : row).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Waits for a BaseAlertDialog (PayDialog) to show, checks a button's label and presses it. */
    static void press(int buttonId, String label) {
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView button = dialog.findViewById(buttonId);
        assertEquals(label, button.getText().toString());
        button.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!dialog.isShowing());
    }
}
