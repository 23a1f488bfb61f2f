package com.wt.jwproject;

import com.wt.jwproject.utils.SignUtils;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Shared by the tests: the stub server, a bounded wait for replies, signed parameter maps.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static void server() {
        StubServer.start();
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
