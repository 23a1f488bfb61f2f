package com.wt.jwproject.utils;

import android.content.Context;

import java.util.Map;
import java.util.SortedMap;
import java.util.UUID;

/**
 * Request signature and the install's device id.
 */
public class SignUtils {

    private static final String DEVICE_FILE = "DEVICE";
    private static final String DEVICE_KEY = "DeviceId";

    /**
     * MD5 (lowercase hex) of the entries in key order joined as "k1=v1&k2=v2"; a null value counts as "".
     */
    public static String getSign(SortedMap params) {
        StringBuilder sb = new StringBuilder();
        for (Object o : params.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return MD5Utils.getMd5Value(sb.toString());
    }

    /** A random UUID made on first use and kept in SharedPreferences, so it is stable across launches. */
    public static String getDeviceID(Context context) {
        String id = PreferenceUtils.getPrefString(context, DEVICE_FILE, DEVICE_KEY, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            PreferenceUtils.setPrefString(context, DEVICE_FILE, DEVICE_KEY, id);
        }
        return id;
    }
}
