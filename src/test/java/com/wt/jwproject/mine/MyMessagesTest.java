/*
 * Tests the message list opened from the Mine tab against the test server: paging,
 * pull-to-refresh, pay-to-open, load-more, paid messages, a short balance and an ended session.
 * Each test makes a fresh member, leaves messages for it, then drives the screen through
 * Robolectric. Loads finish asynchronously, so checks poll with TestSupport.waitFor instead of
 * asserting right after an action. The list is always opened through the Mine tab entry, so the
 * screen gets the intent the app really builds.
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
import com.wt.jwproject.mian.presenter.LiuMessagePresenter;
import com.wt.jwproject.presenter.SettingPresenter;
import com.wt.jwproject.utils.UserManager;
import com.wt.jwproject.view.pulltorefresh.SwipeToLoadLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20: my messages (LiuMessageActivity), opened from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MyMessagesTest {

    /**
     * Builds the list screen from the intent the ll_liuyan entry starts; setup() runs it through
     * create, start and resume, after which callers wait for the first page.
     */
    private static ActivityController<LiuMessageActivity> open(String account) {
        Intent intent = Steps.open(Steps.mineTab(account).get(), R.id.ll_liuyan);
        return Robolectric.buildActivity(LiuMessageActivity.class, intent).setup();
    }

    @Test
    public void listsRefreshesPaysToOpenAndLoadsMore() {
        String account = TestSupport.newMember();
        TestSupport.leaveMessages(account, "海南省三亚市", TestSupport.numbered("留言", 36));
        ActivityController<LiuMessageActivity> screen = open(account);
        LiuMessageActivity messages = screen.get();
        RecyclerView list = messages.findViewById(R.id.swipe_target);
        SwipeToLoadLayout swipe = messages.findViewById(R.id.swipeToLoadLayout);
        // Thirty-six messages were left, but the first page holds 35 rows, so one is left for
        // load-more.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 35);
        // Row 0 is expected to be the last numbered message, so the list runs newest first.
        assertEquals("留言35", TestSupport.text(TestSupport.row(list, 0), R.id.tv_daili));
        assertEquals("海南省三亚市", TestSupport.text(TestSupport.row(list, 0), R.id.tv_address));

        // A message left after the first load only appears once the list is refreshed.
        TestSupport.leaveMessages(account, "海南省三亚市", "新留言");
        swipe.setRefreshing(true);
        TestSupport.waitFor(() -> "新留言".equals(TestSupport.text(TestSupport.row(list, 0), R.id.tv_daili)));
        // The iv_du view is shown on the new message while it is still unopened.
        assertEquals(View.VISIBLE, TestSupport.row(list, 0).findViewById(R.id.iv_du).getVisibility());

        // Tapping an unpaid row opens the pay dialog; paying through its btnCancel button is what
        // starts the detail screen.
        TestSupport.row(list, 0).performClick();
        TestSupport.press(R.id.btnCancel, "确定支付");
        Intent detail = TestSupport.started(messages);
        assertEquals(MessageDetails.class.getName(), detail.getComponent().getClassName());
        // The detail screen is given the message's address as the "address" extra.
        assertEquals("海南省三亚市", detail.getStringExtra("address"));
        MessageDetails shown = Robolectric.buildActivity(MessageDetails.class, detail).setup().get();
        // The detail screen shows the message text in tv_will once its own load ends.
        TestSupport.waitFor(() -> "新留言".equals(TestSupport.text(shown, R.id.tv_will)));
        screen.pause().resume(); // back from the detail: the list reloads and the message is read
        // After the reload, the opened message's iv_du view is hidden.
        TestSupport.waitFor(() -> TestSupport.row(list, 0).findViewById(R.id.iv_du).getVisibility() == View.GONE);

        // Load-more fetches the rest: the 36 numbered messages plus the new one make 37 rows, with
        // the oldest at index 36.
        swipe.setLoadingMore(true);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 37);
        assertEquals("留言0", TestSupport.text(TestSupport.row(list, 36), R.id.tv_daili));
        screen.pause().resume(); // back again after loading more: the list starts again at page 1
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 35);
        assertEquals("新留言", TestSupport.text(TestSupport.row(list, 0), R.id.tv_daili));
    }

    @Test
    public void aPaidMessageOpensStraightAwayAndAShortPurseIsRefused() {
        String account = TestSupport.newMember();
        TestSupport.leaveMessages(account, "海南省三亚市", TestSupport.numbered("留言", 4));
        ActivityController<LiuMessageActivity> screen = open(account);
        RecyclerView list = screen.get().findViewById(R.id.swipe_target);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Pay for three of them (90 of the 100 coins) as the pay dialog does.
        TestSupport.Recorder view = new TestSupport.Recorder();
        // A presenter with a recording view pays directly, without the dialog, and each server
        // answer is read back from the recorder.
        LiuMessagePresenter presenter = new LiuMessagePresenter(view, RuntimeEnvironment.getApplication());
        String token = UserManager.getUserInfo(RuntimeEnvironment.getApplication()).getToken();
        LiuMessageAdapter adapter = (LiuMessageAdapter) list.getAdapter();
        for (int row = 0; row < 3; row++) {
            presenter.pay(TestSupport.signed("msgId", adapter.getList().get(row).getMessageId() + "", "token", token));
            // A response containing "Code":0 counts as a successful payment.
            assertTrue(view.next().contains("\"Code\":0"));
        }

        TestSupport.row(list, 0).performClick();
        // Row 0 is now paid, so tapping it starts the detail at once and no pay dialog appears.
        assertEquals(MessageDetails.class.getName(), TestSupport.started(screen.get()).getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());

        TestSupport.row(list, 3).performClick();
        TestSupport.press(R.id.btnCancel, "确定支付");
        // Row 3 is the fourth payment, and the balance left after three cannot cover it, so the
        // server refuses and no screen is started.
        TestSupport.waitFor(() -> "金信币不足,请充值".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    @Test
    public void anEndedSessionShowsTheServersWordAndNoList() {
        String account = TestSupport.newMember();
        TestSupport.leaveMessages(account, "海南省三亚市", "留言");
        // The intent is taken while the session is still valid, so only the list's own request
        // meets the ended session.
        Intent intent = Steps.open(Steps.mineTab(account).get(), R.id.ll_liuyan);
        // The session ends elsewhere (logged out on the server) before the list is opened.
        TestSupport.Recorder view = new TestSupport.Recorder();
        new SettingPresenter(view, RuntimeEnvironment.getApplication()).loginOut(TestSupport.signed("token",
                UserManager.getUserInfo(RuntimeEnvironment.getApplication()).getToken()));
        // Reading the logout response ensures the logout has been answered before the list screen
        // is built.
        view.next();

        LiuMessageActivity messages = Robolectric.buildActivity(LiuMessageActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> "登录已失效".equals(ShadowToast.getTextOfLatestToast()));
        // With the session ended, the rl_null view is shown and no rows are laid out.
        assertEquals(View.VISIBLE, messages.findViewById(R.id.rl_null).getVisibility());
        assertEquals(0, ((RecyclerView) messages.findViewById(R.id.swipe_target)).getChildCount());
    }
}
