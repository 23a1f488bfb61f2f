/*
 * Opens MainActivity on the Mine tab for a member and checks what the tab shows: name, member
 * type, the unverified banner and the avatar once loaded. It then toggles the phone binding twice
 * and follows each entry to the screen or dial intent it starts. Finally it opens and cancels the
 * invite share popup while watching the dimming view v_shadow. A second test uses the seeded
 * member lowcoin, for whom the banner is hidden.
 */
package com.wt.jwproject.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wt.jwproject.R;
import com.wt.jwproject.TestSupport;
import com.wt.jwproject.activity.ConmpayDetailsActivity;
import com.wt.jwproject.activity.LiuMessageActivity;
import com.wt.jwproject.activity.MessageActivity;
import com.wt.jwproject.activity.SettingActivity;
import com.wt.jwproject.activity.ZhaoActivity;
import com.wt.jwproject.mian.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19: the Mine tab of a logged-in member. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void showsTheMemberBindsTheDeviceAndOpensEveryEntry() {
        String account = TestSupport.newMember();
        MainActivity main = Steps.mineTab(account).get();

        // isShown needs the whole parent chain to be visible, so this also proves the Mine tab is
        // on screen.
        assertTrue(main.findViewById(R.id.tv_username).isShown());
        assertEquals(account, TestSupport.text(main, R.id.tv_username));
        assertEquals("代理商", TestSupport.text(main, R.id.tv_usertype));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_userInfo).getVisibility()); // Verify 0: not yet verified
        ImageView head = main.findViewById(R.id.img_userhead);
        // The avatar is set asynchronously, hence the wait.
        TestSupport.waitFor(() -> head.getDrawable() != null);

        TextView bind = main.findViewById(R.id.tv_bondphone);
        assertEquals("绑定手机", bind.getText().toString());
        // Each click flips the label once the change completes. The second click undoes the first,
        // so the member ends unbound, as it began.
        main.findViewById(R.id.ll_bondphone).performClick();
        TestSupport.waitFor(() -> "取消绑定手机".equals(bind.getText().toString()));
        main.findViewById(R.id.ll_bondphone).performClick();
        TestSupport.waitFor(() -> "绑定手机".equals(bind.getText().toString()));

        // ACTION_DIAL only fills the dialer with the service number; no call is placed.
        Intent dial = Steps.open(main, R.id.ll_kefu);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        assertEquals(LiuMessageActivity.class.getName(), Steps.open(main, R.id.ll_liuyan).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), Steps.open(main, R.id.ll_shezhi).getComponent().getClassName());
        assertEquals(ZhaoActivity.class.getName(), Steps.open(main, R.id.ll_zhaoshang).getComponent().getClassName());
        // Both the avatar and the profile banner lead to MessageActivity.
        assertEquals(MessageActivity.class.getName(), Steps.open(main, R.id.img_userhead).getComponent().getClassName());
        assertEquals(MessageActivity.class.getName(), Steps.open(main, R.id.rl_userInfo).getComponent().getClassName());
        Intent company = Steps.open(main, R.id.ll_web);
        assertEquals(ConmpayDetailsActivity.class.getName(), company.getComponent().getClassName());
        // ll_web opens the member's own company page, keyed by the account.
        assertEquals(account, company.getStringExtra("userId"));

        View shadow = main.findViewById(R.id.v_shadow);
        TestSupport.tap(main.findViewById(R.id.ll_yaoqing));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        assertEquals(View.VISIBLE, shadow.getVisibility());
        // Cancel closes the share popup and sets v_shadow to INVISIBLE, not GONE.
        share.getContentView().findViewById(R.id.tv_share_cancel).performClick();
        assertFalse(share.isShowing());
        assertEquals(View.INVISIBLE, shadow.getVisibility());
    }

    @Test
    public void aVerifiedMemberSeesNoProfileBanner() {
        MainActivity main = Steps.mineTab("lowcoin").get();
        assertEquals(View.GONE, main.findViewById(R.id.rl_userInfo).getVisibility());
    }
}
