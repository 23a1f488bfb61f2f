/*
 * Creates a fresh member, has a message left to it from 海南省三亚市, and opens its message list through
 * the Mine tab until the one row appears. It then builds MessageDetails by hand with that
 * message's id and address and confirms the pay prompt. Once the paid message has loaded, it
 * checks each field, the hidden badges and the dial intent from the phone field.
 */
package com.wt.jwproject.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wt.jwproject.R;
import com.wt.jwproject.TestSupport;
import com.wt.jwproject.activity.LiuMessageActivity;
import com.wt.jwproject.activity.MessageDetails;
import com.wt.jwproject.adapter.LiuMessageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J21: the detail of a message left to me (MessageDetails), with its own pay prompt. */
@RunWith(RobolectricTestRunner.class)
public class MessageDetailsTest {

    @Test
    public void showsTheMessageAfterPayingWhenAsked() {
        String account = TestSupport.newMember();
        TestSupport.leaveMessages(account, "海南省三亚市", "想代理贵司产品");
        // Built from the intent that the Mine tab's ll_liuyan entry starts, just as in the app.
        LiuMessageActivity messages = Robolectric.buildActivity(LiuMessageActivity.class,
                Steps.open(Steps.mineTab(account).get(), R.id.ll_liuyan)).setup().get();
        RecyclerView list = messages.findViewById(R.id.swipe_target);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The detail as LiuMessageActivity opens it, reached while still unpaid: it asks for itself.
        Intent intent = new Intent(messages, MessageDetails.class)
                .putExtra("messageId", ((LiuMessageAdapter) list.getAdapter()).getList().get(0).getMessageId() + "")
                .putExtra("address", "海南省三亚市");
        MessageDetails detail = Robolectric.buildActivity(MessageDetails.class, intent).setup().get();
        // Confirms the pay prompt; tv_will filling in marks that the paid message has loaded.
        TestSupport.press(R.id.btnCancel, "确定支付");
        TestSupport.waitFor(() -> "想代理贵司产品".equals(TestSupport.text(detail, R.id.tv_will)));

        assertEquals("海南省三亚市", TestSupport.text(detail, R.id.tv_address));
        assertEquals("想代理贵司产品的内容", TestSupport.text(detail, R.id.tv_content));
        assertEquals("商超,餐饮", TestSupport.text(detail, R.id.tv_resource));
        assertEquals("林先生", TestSupport.text(detail, R.id.tv_username));
        assertEquals("lin_wx", TestSupport.text(detail, R.id.tv_weichat));
        assertEquals("123456", TestSupport.text(detail, R.id.tv_qq));
        assertEquals(View.GONE, detail.findViewById(R.id.img_gold).getVisibility()); // left by a visitor
        assertEquals(View.GONE, detail.findViewById(R.id.img_private).getVisibility());
        detail.findViewById(R.id.tv_phone).performClick();
        // Tapping the phone field starts a tel: intent with the number left in the message.
        assertEquals("tel:13611112222", TestSupport.started(detail).getDataString());

    }
}
