/**
 * Stand-in for DCloud's weixin payment feature (not served): WeChat Pay's callback activity. There
 * is no WeChat Pay here, so it answers "not paid" (RESULT_CANCELED, extra "result" = "not paid")
 * and finishes at once.
 */
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AbsWXPayCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra("result", "not paid"));
        finish();
    }
}
