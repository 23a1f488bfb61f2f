/*
 * Application subclass that starts Baidu statistics auto-tracing, then the Baidu map SDK and the
 * shared HttpRequest, and publishes itself through a static field.
 */
package com.wt.jwproject;

import android.support.multidex.MultiDexApplication;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mobstat.StatService;
import com.wt.jwproject.httpfactory.HttpRequest;

public class MyApplication extends MultiDexApplication {
    public static MyApplication application = null;

    @Override
    public void onCreate() {
        StatService.setDebugOn(false);//关闭百度统计调试模式
        StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY");
        //调用自动打点策略
        StatService.setStartType(true);
        StatService.autoTrace(this);//使用AutoTrace的自动Activity打点功能
        StatService.setDebugOn(false);//关闭百度统计调试模式
        StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY");
        //调用自动打点策略
        StatService.setStartType(true);
        StatService.autoTrace(this);
        super.onCreate();
        // Stays null until onCreate runs, so code that reads this field earlier gets null.
        application = this;

        SDKInitializer.initialize(getApplicationContext());
        // HttpRequest is given this application as its context before any activity starts.
        HttpRequest.instance().initializeContext(this);
    }

}
