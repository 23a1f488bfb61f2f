package com.wt.jwproject.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

/**
 * Description: 微信支付的回调
 */
public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
