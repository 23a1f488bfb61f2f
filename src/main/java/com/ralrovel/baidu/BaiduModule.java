/*
 * Exposes Baidu mobile statistics calls to uni-app JavaScript, each on the UI thread, using the
 * current uni-app instance's context. JavaScript calls initSdk first, then reports page visits
 * with onPageStart and onPageEnd, may disable automatic tracing with closeTrace and sets a channel
 * with setChannel. Errors in initSdk, onPageStart, onPageEnd and setChannel are only logged, so
 * JavaScript receives none.
 */
package com.ralrovel.baidu;

import android.util.Log;

import com.baidu.mobstat.StatService;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

public class BaiduModule extends UniModule {
    private static final String TAG = "BaiduModule";

    @UniJSMethod(uiThread = true)
    public void onCreate() {
        Log.d(TAG, "---onCreate ");
    }

    @UniJSMethod(uiThread = true)
    public void initSdk() {
        Log.d(TAG, "---init ");
        try {
            StatService.setDebugOn(true);
            // Registers the app key and channel label; if this throws, authorization and automatic
            // tracing below are skipped.
            StatService.init(mUniSDKInstance.getContext(), "YOUR_BAIDU_APP_KEY", "Baidu Market");
            StatService.setAuthorizedState(mUniSDKInstance.getContext(), true);
            // 开启自动埋点
            StatService.autoTrace(mUniSDKInstance.getContext(), true, true);
        } catch (Exception e) {
            Log.d(TAG, "---init error " + e.toString());
        }
    }

    @UniJSMethod(uiThread = true)
    public void onPageStart(String page_name) {
        Log.d(TAG, "--- startTrace  " + page_name);
        try {
            StatService.onPageStart(mUniSDKInstance.getContext(), page_name);
        } catch (Exception e) {
            Log.d(TAG, "---startTrace error " + e.toString());
        }
    }

    @UniJSMethod(uiThread = true)
    public void onPageEnd(String page_name) {
        Log.d(TAG, "--- onPageEnd  " + page_name);
        try {
            StatService.onPageEnd(mUniSDKInstance.getContext(), page_name);
        } catch (Exception e) {
            Log.d(TAG, "---onPageEnd error " + e.toString());
        }
    }

    @UniJSMethod(uiThread = true)
    public void closeTrace() {
        // Turns off both automatic tracing options enabled in initSdk; with no try block here, an
        // SDK exception reaches the caller.
        StatService.autoTrace(mUniSDKInstance.getContext(), false, false);
        Log.d(TAG, "--- closeTrace  ");
    }

    @UniJSMethod(uiThread = true)
    public void setChannel(String channel) {
        Log.d(TAG, "--- setChannel  " + channel);
        try {
            StatService.setAppChannel(mUniSDKInstance.getContext(), channel, true);
        } catch (Exception e) {
            Log.d(TAG, "---setChannel error " + e.toString());
        }
    }
}
