package com.wt.jwproject;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.wt.jwproject.bean.RegisterBean;
import com.wt.jwproject.mian.activity.LoginActivity;
import com.wt.jwproject.mian.presenter.RegisterPresenter;
import com.wt.jwproject.mian.presenter.RegisterSubmitPresenter;
import com.wt.jwproject.utils.SignUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the stub server, a bounded wait for replies, signed parameter maps.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static void server() {
        StubServer.start();
        enableClicks();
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
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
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
