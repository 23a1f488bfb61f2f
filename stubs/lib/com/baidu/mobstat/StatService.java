/**
 * Stand-in for Baidu Mob Stat (not served at the version the app calls): sends nothing; it records
 * each call as "name(arguments)" (Context arguments left out), readable through calls().
 */
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StatService {
    private static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    /** The calls made so far, oldest first, e.g. "onPageStart(home)". */
    public static List<String> calls() {
        synchronized (CALLS) {
            return new ArrayList<>(CALLS);
        }
    }

    private static void record(String name, Object... args) {
        String joined = Arrays.toString(args);
        CALLS.add(name + "(" + joined.substring(1, joined.length() - 1) + ")");
    }

    public static void setDebugOn(boolean debugOn) {
        // Only recorded: debug logging, which the Baidu SDK switches on here, stays off.
        record("setDebugOn", debugOn);
    }

    public static void setAppKey(String appKey) {
        record("setAppKey", appKey);
    }

    public static void setStartType(boolean startType) {
        record("setStartType", startType);
    }

    public static void autoTrace(Context context) {
        record("autoTrace");
    }

    public static void autoTrace(Context context, boolean autoTrace, boolean autoTrackWebview) {
        record("autoTrace", autoTrace, autoTrackWebview);
    }

    public static void init(Context context, String appKey, String channel) {
        record("init", appKey, channel);
    }

    public static void setAuthorizedState(Context context, boolean authorized) {
        // Only recorded: unlike the Baidu SDK, this consent does not gate any collection.
        record("setAuthorizedState", authorized);
    }

    public static void onPageStart(Context context, String pageName) {
        record("onPageStart", pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        record("onPageEnd", pageName);
    }

    public static void setAppChannel(Context context, String channel, boolean saveChannelWithCode) {
        record("setAppChannel", channel, saveChannelWithCode);
    }
}
