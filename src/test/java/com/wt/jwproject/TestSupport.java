package com.wt.jwproject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wt.jwproject.bean.RegisterBean;
import com.wt.jwproject.mian.activity.LoginActivity;
import com.wt.jwproject.mian.presenter.RegisterPresenter;
import com.wt.jwproject.mian.presenter.RegisterSubmitPresenter;
import com.wt.jwproject.presenter.OnLineMessagePresenter;
import com.wt.jwproject.utils.SignUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the stub server, a bounded wait for replies, signed parameter maps, members
 * and their messages, and the steps a user takes on the screens.
 */
public final class TestSupport {
    /** The action of the intent Activity.requestPermissions starts. */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    private TestSupport() {
    }

    public static void server() {
        StubServer.start();
        enableClicks();
        newGlide();
    }

    /**
     * Glide 3 ends a load with a message to the main looper; when an earlier test ended before
     * that message ran, Robolectric's looper reset dropped it and the unfinished load would hold
     * its URL for every later test in this sandbox.
     */
    private static void newGlide() {
        try {
            java.lang.reflect.Method tearDown = com.bumptech.glide.Glide.class.getDeclaredMethod("tearDown");
            tearDown.setAccessible(true);
            tearDown.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * ButterKnife turns its clicks off after each click until the main looper runs once more;
     * a test that ends before that would leave them off for the next tests in this JVM.
     */
    public static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds; replies come on OkHttp's threads. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out waiting");
    }

    /** A key-sorted map of the pairs, signed last, as every screen builds it. */
    public static SortedMap<Object, Object> signed(Object... pairs) {
        SortedMap<Object, Object> map = new TreeMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        map.put("sign", SignUtils.getSign(map));
        return map;
    }

    /**
     * Registers a new ordinary member with a fresh phone through the registration presenters, as
     * the registration screens send it; the password is 123456. Returns the phone.
     */
    public static String registerMember(String account) {
        Context ctx = RuntimeEnvironment.getApplication();
        Recorder view = new Recorder();
        String phone = String.format("137%08d", (System.nanoTime() / 1000) % 100000000L);
        RegisterPresenter reg = new RegisterPresenter(view, ctx);
        reg.Register(signed("phone", phone));
        view.next();
        reg.Code(signed("phone", phone, "msgCode", StubServer.lastSmsCode(phone)));
        view.next();
        new RegisterSubmitPresenter(view, ctx).RegisterSubmit(signed("isAgree", 1, "phone", phone,
                "userName", account, "passWord", "123456", "linkMan", "测试", "companyName", account + "公司",
                "workModeName", "代理商", "companyAddress", "河南省郑州市中原区", "province", "河南省",
                "city", "郑州市", "deviceModel", "Android"));
        if (!"0".equals(new Gson().fromJson(view.next(), RegisterBean.class).getCode())) {
            throw new AssertionError("registration refused for " + account);
        }
        return phone;
    }

    /** Logs in through LoginActivity as a user does; returns the MainActivity intent it starts. */
    public static Intent logIn(String account, String password) {
        enableClicks();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user)).setText(account);
        ((EditText) login.findViewById(R.id.et_pass)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        return started(login);
    }

    /** Starts the stub server and registers a fresh ordinary member (password 123456, 100 coins); returns its account. */
    public static String newMember() {
        server();
        String account = "mb" + (System.nanoTime() / 1000) % 100000000L;
        registerMember(account);
        return account;
    }

    /**
     * Leaves a member one message per title, in the given area, as a visitor does through
     * OnLineMessageActivity's presenter; the content is the title + "的内容".
     */
    public static void leaveMessages(String toUserId, String area, String... titles) {
        Recorder view = new Recorder();
        OnLineMessagePresenter presenter = new OnLineMessagePresenter(view, RuntimeEnvironment.getApplication());
        presenter.getVisitToken(signed("imei", "visitor-test"));
        String token = new Gson().fromJson(view.next(), JsonObject.class).get("Result").getAsString();
        for (String title : titles) {
            presenter.getSubmit(signed("token", token, "toUserId", toUserId, "title", title,
                    "content", title + "的内容", "agentManName", "林先生", "phone", "13611112222", "wxAccount", "lin_wx",
                    "qq", "123456", "agentArea", area, "salesChannel", "1,3", "agentType", "招商"));
            assertTrue(view.next().contains("\"Code\":0"));
        }
    }

    /** The titles title0 .. title(n-1). */
    public static String[] numbered(String title, int n) {
        String[] titles = new String[n];
        for (int i = 0; i < n; i++) {
            titles[i] = title + i;
        }
        return titles;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The next screen the activity started, waiting for it if there is none yet; permission requests
     * (started intents too) are skipped. Robolectric keeps one queue of started intents for the app.
     */
    public static Intent started(Activity from) {
        final Intent[] next = {nextScreen(from)};
        if (next[0] == null) {
            waitFor(() -> (next[0] = nextScreen(from)) != null);
        }
        return next[0];
    }

    private static Intent nextScreen(Activity from) {
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (!REQUEST_PERMISSIONS.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Row i of the list, scrolled into view. */
    public static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        assertNotNull("row " + i + " not laid out", holder);
        return holder.itemView;
    }

    /** Clicks the first row that shows exactly this text: the TextView if it listens, else the row. */
    public static void clickText(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            TextView found = findText(row, text);
            if (found != null) {
                tap(found.hasOnClickListeners() ? found : row);
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** A tap; idling lets ButterKnife take the next one. */
    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The first TextView under the view that shows exactly this text, or null. */
    public static TextView findText(View view, String text) {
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

    /**
     * A finger drag on a pull-to-refresh layout: down the screen refreshes, up it loads more.
     * The looper is not idled, so the header or footer still shows the running state.
     */
    public static void drag(View layout, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 100,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 180, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /**
     * Waits for a BaseAlertDialog (PayDialog: its cancel slot is 确定支付) to show, checks a button's
     * label, presses it and checks the dialog is gone.
     */
    public static void press(int buttonId, String label) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView button = dialog.findViewById(buttonId);
        assertEquals(label, button.getText().toString());
        tap(button);
        assertTrue(!dialog.isShowing());
    }

    /** A view that keeps what the presenter hands it. */
    public static class Recorder implements AllView<Object> {
        public final List<Integer> codes = new ArrayList<>();
        public final List<String> replies = new ArrayList<>();

        @Override
        public void showShortToast(String msg) {
        }

        @Override
        public void returnData(int requestCode, Object data) {
            codes.add(requestCode);
            replies.add(data.toString());
        }

        /** Waits for the next reply and returns it. */
        public String next() {
            final int seen = replies.size();
            waitFor(() -> replies.size() > seen);
            return replies.get(seen);
        }
    }
}
