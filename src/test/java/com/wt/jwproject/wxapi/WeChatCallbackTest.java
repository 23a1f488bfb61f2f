/*
 * Starts the WeChat entry and pay callback screens directly, as an outside app would. Both must be
 * exported, and both finish as soon as they are set up. Only the pay callback hands back a result:
 * RESULT_CANCELED with "not paid".
 */
package com.wt.jwproject.wxapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25: the WeChat callback screens, as WeChat starts them; the pay callback answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {

    @Test
    public void theCallbacksAreExportedAndPayAnswersUnpaid() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Only exported activities can be started by another app, which is how WeChat reaches
        // these screens.
        assertTrue(pm.getActivityInfo(new ComponentName(pkg, WXEntryActivity.class.getName()), 0).exported);
        assertTrue(pm.getActivityInfo(new ComponentName(pkg, WXPayEntryActivity.class.getName()), 0).exported);

        // Started with no intent data, each screen finishes during setup.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
        Activity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        Intent result = shadowOf(pay).getResultIntent();
        // The result intent carries "not paid" under the "result" key.
        assertEquals("not paid", result.getStringExtra("result"));
    }
}
