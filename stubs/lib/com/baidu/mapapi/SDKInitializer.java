/**
 * Stand-in for the Baidu Map SDK (not served): SDKInitializer. There is no native engine and no key
 * check here, so initialising does nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
