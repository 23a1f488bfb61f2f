package com.wt.jwproject.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wt.jwproject.R;
import com.wt.jwproject.TestSupport;
import com.wt.jwproject.mian.MainActivity;
import com.wt.jwproject.presenter.OnLineMessagePresenter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by this package's job tests. */
final class Steps {
    private Steps() {
    }

    /** Starts the stub server and registers a fresh ordinary member (100 coins); returns its account. */
    static String newMember() {
        TestSupport.server();
        String account = "me" + (System.nanoTime() / 1000) % 100000000L;
        TestSupport.registerMember(account);
        return account;
    }

    /** Logs in and opens the Mine tab. */
    static ActivityController<MainActivity> mineTab(String account) {
        TestSupport.server();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, TestSupport.logIn(account, "123456")).setup();
        main.get().findViewById(R.id.radio4).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Taps a Mine tab entry and returns the intent it starts (ButterKnife takes one click per frame). */
    static Intent open(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return next(activity);
    }

    /** Waits for the screen to start the next one (after a server reply) and returns its intent. */
    static Intent started(Activity activity) {
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return next(activity);
    }

    static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing started");
        }
        return intent;
    }

    /** Leaves messages for a member as a visitor does through OnLineMessageActivity's presenter, titled by the given titles. */
    static void leaveMessages(String toUserId, String... titles) {
        TestSupport.Recorder view = new TestSupport.Recorder();
        OnLineMessagePresenter presenter = new OnLineMessagePresenter(view, RuntimeEnvironment.getApplication());
        presenter.getVisitToken(TestSupport.signed("imei", "mine-test"));
        String token = new Gson().fromJson(view.next(), JsonObject.class).get("Result").getAsString();
        for (String title : titles) {
            presenter.getSubmit(TestSupport.signed("token", token, "toUserId", toUserId, "title", title,
                    "content", title + "的内容", "agentManName", "林先生", "phone", "13611112222", "wxAccount", "lin_wx",
                    "qq", "123456", "agentArea", "海南省三亚市", "salesChannel", "1,3", "agentType", "招商"));
            assertTrue(view.next().contains("\"Code\":0"));
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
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
            TextView view = row(list, i).findViewById(id);
            if (text.equals(view.getText().toString())) {
                (view.hasOnClickListeners() ? view : row(list, i)).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Waits for the PayDialog and presses 确定支付 (its cancel slot, where the callers hang the payment). */
    static void pay() {
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView button = dialog.findViewById(R.id.btnCancel);
        assertEquals("确定支付", button.getText().toString());
        button.performClick();
        ShadowLooper.idleMainLooper();
    }
}
