/*
 * Opens message 6 as a fresh member whose device has just been bound, pays through the pay dialog,
 * and checks every detail field and the dial intent. The login stores a token in UserManager.
 * AgncyPresenter.bindPhone sends that token with the device ID, and the Recorder captures the
 * response. DailiDetailActivity is then built from an intent carrying the message ID and address.
 * It first shows the pay prompt, and only after 确定支付 does it fill in the contact fields.
 */
package com.wt.jwproject.agent;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.wt.jwproject.R;
import com.wt.jwproject.TestSupport;
import com.wt.jwproject.activity.DailiDetailActivity;
import com.wt.jwproject.presenter.AgncyPresenter;
import com.wt.jwproject.utils.SignUtils;
import com.wt.jwproject.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.wt.jwproject.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J17: message 6 (to szhealth, from gold hzwine, private, 7-day) opened by a fresh member on a bound
 * device: the server asks to pay, PayDialog pays, the detail shows; the call button dials.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentDetailTest {

    @Test
    public void payingShowsTheDetailAndTheCallButtonDials() {
        // Each test calls the server setup itself, since this class has no @BeforeClass.
        TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        // Called only for its side effect: the token it stores is read back from UserManager two
        // lines down.
        TestSupport.logIn(TestSupport.newMember(), "123456");
        // The Recorder receives the presenter's responses; next() returns the following one as a
        // string.
        TestSupport.Recorder bound = new TestSupport.Recorder();
        new AgncyPresenter(bound, app).bindPhone(TestSupport.signed("bindType", "0",
                "imei", SignUtils.getDeviceID(app), "token", UserManager.getUserInfo(app).getToken()));
        // Code 0 in the bind response means the device is now bound, which is what makes the
        // detail screen ask to pay instead of asking to bind.
        assertTrue(bound.next().contains("\"Code\":0"));

        // The extra keys are spelled as the activity reads them, including addres.
        Intent start = new Intent(app, DailiDetailActivity.class).putExtra("messageId", "6").putExtra("addres", "广东省广州市");
        DailiDetailActivity detail = Robolectric.buildActivity(DailiDetailActivity.class, start).setup().get();
        View root = detail.getWindow().getDecorView();
        TestSupport.waitFor(() -> "已绑定客户端,提示扣费查看!".equals(ShadowToast.getTextOfLatestToast()));
        // Before payment the phone field is empty, so its later value proves the payment unlocked
        // the contact data.
        assertEquals("", text(root, R.id.tv_phone));
        TestSupport.press(R.id.btnCancel, "确定支付");
        // tv_will is filled only once the paid detail has loaded, so waiting on it covers all the
        // fields asserted below.
        TestSupport.waitFor(() -> "保健品广州药店渠道".equals(text(root, R.id.tv_will)));

        assertEquals("广东省广州市", text(root, R.id.tv_address));
        assertEquals("保健品", text(root, R.id.tv_type));
        assertEquals("药店", text(root, R.id.tv_resource));
        assertEquals("广州连锁药店渠道，想合作。", text(root, R.id.tv_content));
        assertEquals("吴女士", text(root, R.id.tv_username));
        assertEquals("13700000006", text(root, R.id.tv_phone));
        assertEquals("wu_wx", text(root, R.id.tv_weichat));
        assertEquals("10006", text(root, R.id.tv_qq));
        // Only the date shape is checked, since the send time depends on when the seed was
        // written.
        assertTrue(text(root, R.id.tv_time).matches("\\d{4}-\\d{2}-\\d{2} .*"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_private).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_seven).getVisibility());
        ImageView gold = root.findViewById(R.id.img_gold);
        assertEquals(View.VISIBLE, gold.getVisibility());
        // getCreatedFromResId proves the gold sender badge uses icon_qiye_gold.
        assertEquals(R.mipmap.icon_qiye_gold, shadowOf(gold.getDrawable()).getCreatedFromResId());

        TestSupport.tap(root.findViewById(R.id.tv_call));
        // started returns the intent the tap launched, so its action and tel: URI can be checked.
        Intent dial = TestSupport.started(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000006", dial.getDataString());
    }
}
