package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.AbsSDKInstance;

/**
 * Stand-in for DCloud's uni-app SDK (not served): base of a native plugin module. The host creates
 * the module and then attaches its instance with setUniSDKInstance.
 */
public abstract class UniModule {
    protected AbsSDKInstance mUniSDKInstance;

    public void setUniSDKInstance(AbsSDKInstance instance) {
        mUniSDKInstance = instance;
    }
}
