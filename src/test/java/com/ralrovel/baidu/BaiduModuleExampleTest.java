package com.ralrovel.baidu;

import static org.junit.Assert.assertEquals;

import com.baidu.mobstat.StatService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import io.dcloud.feature.uniapp.AbsSDKInstance;

/**
 * Example: the uni-app host's part for BaiduModule, then the JS calls, which reach StatService.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduModuleExampleTest {

    @Test
    public void jsCallsReachStatService() {
        // As the host does: create the module, then attach the page instance.
        BaiduModule module = new BaiduModule();
        module.setUniSDKInstance(new AbsSDKInstance(RuntimeEnvironment.getApplication()));
        // The application's own onCreate has made calls already; look only at the module's.
        int before = StatService.calls().size();

        module.initSdk();
        module.onPageStart("home");
        module.onPageEnd("home");
        module.setChannel("test");
        module.closeTrace();

        List<String> calls = StatService.calls();
        assertEquals(Arrays.asList(
                "setDebugOn(true)",
                "init(YOUR_BAIDU_APP_KEY, Baidu Market)",
                "setAuthorizedState(true)",
                "autoTrace(true, true)",
                "onPageStart(home)",
                "onPageEnd(home)",
                "setAppChannel(test, true)",
                "autoTrace(false, false)"), calls.subList(before, calls.size()));
    }
}
