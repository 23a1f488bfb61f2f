/*
 * Returns the app's versionName through the static MyApplication.application, letting any package
 * lookup exception reach the caller.
 */
package com.wt.jwproject.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.wt.jwproject.MyApplication;

public class Utils {
    /**
     * 获取apk 版本名
     */
    public static String getVersionName() throws Exception {
        PackageManager packageManager = MyApplication.application.getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(MyApplication.application.getPackageName(),0);
        return packInfo.versionName;
    }
}
