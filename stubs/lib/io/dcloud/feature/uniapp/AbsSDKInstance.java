/**
 * Stand-in for DCloud's uni-app SDK (not served): the page instance a UniModule runs in. The host
 * creates it with its Context.
 */
package io.dcloud.feature.uniapp;

import android.content.Context;

public class AbsSDKInstance {
    private final Context context;

    public AbsSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
