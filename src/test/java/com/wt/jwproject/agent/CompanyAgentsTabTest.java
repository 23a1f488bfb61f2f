/*
 * Opens a company's agents tab as another fresh member on an unbound device. It checks the list,
 * refresh and load-more, then the bind, pay and open path and the running out of coins. A second
 * member logs in after the company leaves 36 messages, so the viewer is not the sender. Row taps
 * show dialogs answered through press, and opened details are read with started. From 100 coins at
 * 30 per message, three payments succeed and the fourth is refused.
 */
package com.wt.jwproject.agent;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.wt.jwproject.R;
import com.wt.jwproject.TestSupport;
import com.wt.jwproject.activity.ConmpayDetailsActivity;
import com.wt.jwproject.activity.DailiDetailActivity;
import com.wt.jwproject.mian.adapter.DailiDetailAdapter;
import com.wt.jwproject.mian.fragment.AgencyFragment;
import com.wt.jwproject.view.pulltorefresh.SwipeToLoadLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.wt.jwproject.TestSupport.started;
import static com.wt.jwproject.TestSupport.press;
import static com.wt.jwproject.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J15: a company's agents tab as a fresh member on a fresh (unbound) device: list, refresh, more;
 * a tap binds the device, pays 30 coins and opens the detail; a paid message opens at once; the
 * coins run out after the fourth payment.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyAgentsTabTest {

    @Test
    public void agentsTabListsBindsPaysAndOpensTheDetail() {
        TestSupport.server();
        String company = TestSupport.newMember();
        TestSupport.leaveMessages(company, "山东省-青岛市", TestSupport.numbered("青岛意向", 36));
        // The viewer is another new member, so the company's own messages are locked for them.
        TestSupport.logIn(TestSupport.newMember(), "123456");

        Intent start = new Intent(RuntimeEnvironment.getApplication(), ConmpayDetailsActivity.class).putExtra("userId", company);
        ConmpayDetailsActivity page = Robolectric.buildActivity(ConmpayDetailsActivity.class, start).setup().get();
        TestSupport.tap(page.findViewById(R.id.rbtn3));
        AgencyFragment tab = TestSupport.fragment(page, AgencyFragment.class);
        RecyclerView list = tab.getView().findViewById(R.id.swipe_target);
        DailiDetailAdapter rows = (DailiDetailAdapter) list.getAdapter();
        TestSupport.waitFor(() -> rows.getItemCount() == 35);
        // Rows come newest first, so page 1 starts with the last message left.
        assertEquals("青岛意向35", rows.getList().get(0).getTitle());

        TestSupport.leaveMessages(company, "山东省-青岛市", TestSupport.numbered("最新意向", 1));
        SwipeToLoadLayout swipe = tab.getView().findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        TestSupport.waitFor(() -> "最新意向0".equals(rows.getList().get(0).getTitle()));
        swipe.setLoadingMore(true);
        TestSupport.waitFor(() -> rows.getItemCount() == 37);
        // After refresh and load-more there are 37 rows, and the earliest message is last at index
        // 36.
        assertEquals("青岛意向0", rows.getList().get(36).getTitle());

        // Not bound: the bind dialog's 立即绑定 binds the device; then the pay dialog asks for 30 coins.
        row(list, 0).performClick();
        // 立即绑定 binds the device; the pay dialog that follows is dismissed with 取消, so nothing
        // opens yet.
        press(R.id.btnCancel, "立即绑定");
        press(R.id.btnOK, "取消");
        assertNull(shadowOf(page).getNextStartedActivity());
        row(list, 0).performClick();
        press(R.id.btnCancel, "确定支付");
        TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent detail = started(page);
        assertEquals(DailiDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the row's message ID as a string, together with the row's area as
        // addres.
        assertEquals("" + rows.getList().get(0).getMessageId(), detail.getStringExtra("messageId"));
        assertEquals("山东省-青岛市", detail.getStringExtra("addres"));

        // Paid already: straight to the detail.
        row(list, 0).performClick();
        TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("" + rows.getList().get(0).getMessageId(), started(page).getStringExtra("messageId"));

        // 100 coins pay for three messages; the fourth is refused.
        for (int i = 1; i <= 3; i++) {
            row(list, i).performClick();
            press(R.id.btnCancel, "确定支付");
            // No detail opens for the refused payment, so waiting for one there would never end;
            // the refusal shows as a toast instead.
            if (i < 3) {
                TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
                started(page);
            }
        }
        TestSupport.waitFor(() -> "金信币不足,请充值".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
