/*
 * Covers launches after the first. laterLaunch marks the guide as seen, stores a user with the
 * given id, token and password, builds LoadingActivity and grants its permissions, and each test
 * then reads which screen it starts. A registered member goes to MainActivity with a fresh token
 * and its profile stored, an unknown one goes to LoginActivity, and an empty stored user goes
 * straight to MainActivity. The last test drives MainActivity's bottom tabs and the double back
 * press that closes it.
 */
package com.wt.jwproject.mian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.wt.jwproject.R;
import com.wt.jwproject.TestSupport;
import com.wt.jwproject.bean.LoginBean;
import com.wt.jwproject.mian.activity.LoginActivity;
import com.wt.jwproject.utils.MD5Utils;
import com.wt.jwproject.utils.PreferenceUtils;
import com.wt.jwproject.utils.UserManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1's later launches and J2, the main tabs and leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class, so all four tests run against the same server.
        TestSupport.server();
    }

    /** A later launch with this stored user; returns LoadingActivity, whose next screen TestSupport.started gives. */
    private static Activity laterLaunch(String account, String token, String password) {
        Context ctx = RuntimeEnvironment.getApplication();
        // Setting first_launch to false makes this a later launch, unlike AppStartTest's first one
        // with the guide.
        PreferenceUtils.setPrefBoolean(ctx, "USER_INFO", "first_launch", false);
        LoginBean.ResultBean stored = new LoginBean.ResultBean();
        stored.setUserId(account);
        stored.setToken(token);
        stored.setPassWord(password);
        // The user is stored before LoadingActivity is built so that the launch finds it.
        UserManager.setCurrentUser(ctx, stored);

        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Grants what LoadingActivity asked for, as the start test does; only after the result is
        // delivered does it pick the next screen.
        String[] asked = shadowOf(loading).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        loading.onRequestPermissionsResult(shadowOf(loading).getLastRequestedPermission().requestCode, asked, granted);
        return loading;
    }

    @Test
    public void aStoredTokenAutoLogsInAndStoresTheMember() {
        // Creates shell1 on the server so that the stored login below is accepted.
        TestSupport.registerMember("shell1");
        // The login stores the MD5 that it sent, not the password.
        Activity loading = laterLaunch("shell1", "stale-token", MD5Utils.getMd5Value("123456"));
        Intent next = TestSupport.started(loading); // skips the permission request, a started intent too
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // LoadingActivity finishes once it has handed over.
        assertTrue(loading.isFinishing());
        Context ctx = RuntimeEnvironment.getApplication();
        // The stale token has been replaced by the one the login returned, and the member's
        // profile is stored alongside it.
        assertNotEquals("stale-token", UserManager.getUserInfo(ctx).getToken());
        assertEquals("shell1公司", UserManager.getUserMsg(ctx).getCompanyName());
    }

    @Test
    public void aRefusedAutoLoginOpensLogin() {
        // shell-nobody is never registered, so the automatic login fails.
        Activity loading = laterLaunch("shell-nobody", "stale-token", "wrong");
        Intent next = TestSupport.started(loading);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void noStoredTokenOpensMainStraightAway() {
        // With an empty id, token and password, no login is tried.
        Intent next = TestSupport.started(laterLaunch("", "", ""));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theTabsSwitchMineAsksForALoginAndBackTwiceLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup tabs = main.findViewById(R.id.rg);
        // radio2 shows the rv_fenlei list, and radio3 shows the swipeToLoadLayout list.
        TestSupport.tap(main.findViewById(R.id.radio2));
        assertTrue(main.findViewById(R.id.rv_fenlei).isShown());
        TestSupport.tap(main.findViewById(R.id.radio3));
        assertTrue(main.findViewById(R.id.swipeToLoadLayout).isShown());

        // With no member stored in this test, radio4 starts LoginActivity and the check goes back
        // to radio1.
        TestSupport.tap(main.findViewById(R.id.radio4));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.id.radio1, tabs.getCheckedRadioButtonId());

        // The first back press only shows the toast and keeps the activity; the second, sent right
        // after it, finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
