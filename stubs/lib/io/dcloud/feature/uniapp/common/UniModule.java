/**
 * Stand-in for DCloud's uni-app SDK (not served): base of a native plugin module. The host creates
 * the module and then attaches its instance with setUniSDKInstance.
 */
package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.AbsSDKInstance;

public abstract class UniModule {
    protected AbsSDKInstance mUniSDKInstance;

    public void setUniSDKInstance(AbsSDKInstance instance) {
        mUniSDKInstance = instance;
    }
}
