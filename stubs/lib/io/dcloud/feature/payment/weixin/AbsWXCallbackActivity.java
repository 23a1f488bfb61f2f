/**
 * Stand-in for DCloud's weixin feature (not served): WeChat's login/share callback activity. There
 * is no WeChat SDK here, so it has nothing to hand on and finishes at once.
 */
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
