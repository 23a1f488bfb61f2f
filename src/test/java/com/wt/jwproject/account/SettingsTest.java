/*
 * Walks one member through the Mine tab to settings and log out, then checks that a later start
 * does not log in again. The member is registered and logged in through TestSupport, and the
 * resulting intent builds MainActivity. Each screen the app opens is read from the shadow's
 * started-activity queue and built by hand. After log out, the test marks the guide as seen and
 * grants the permissions. It then starts LoadingActivity and checks that it goes to MainActivity
 * with an empty token.
 */
package com.wt.jwproject.account;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wt.jwproject.R;
import com.wt.jwproject.TestSupport;
import com.wt.jwproject.activity.SettingActivity;
import com.wt.jwproject.mian.LoadingActivity;
import com.wt.jwproject.mian.MainActivity;
import com.wt.jwproject.mian.activity.LoginActivity;
import com.wt.jwproject.utils.PreferenceUtils;
import com.wt.jwproject.utils.UserManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6: settings from the Mine tab: version, update check, log out; the next start does not log in again. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * JUnit runs this once before any test in the class, because registering and logging in below
     * go through TestSupport's server.
     */
    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Test
    public void versionUpdateCheckAndLogOutThatSticksAtTheNextStart() {
        // The nanoTime suffix gives each run an account name not registered before.
        String account = "j6" + System.nanoTime();
        TestSupport.registerMember(account);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSupport.logIn(account, "123456")).setup().get();
        RadioGroup tabs = main.findViewById(R.id.rg);
        // Robolectric records the start of SettingActivity but does not launch it, so the test
        // takes the recorded intent and builds the activity itself.
        TestSupport.tap(main.findViewById(R.id.radio4));
        TestSupport.tap(main.findViewById(R.id.ll_shezhi));
        Intent toSettings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), toSettings.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, toSettings).setup().get();
        assertEquals("版本号:1.0", ((TextView) settings.findViewById(R.id.tv_banben)).getText().toString());

        // The update-check row is only tapped; nothing about its result is asserted before log
        // out.
        TestSupport.tap(settings.findViewById(R.id.rl_sheng));
        TestSupport.tap(settings.findViewById(R.id.rl_out));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.tv_exit_sure).performClick();
        // peek waits for log out to start the next screen without consuming the intent, which
        // getNextStartedActivity reads further down.
        TestSupport.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals("退出成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // After log out, the stored token and company name are empty strings, not null.
        assertEquals("", UserManager.getUserInfo(settings).getToken());
        assertEquals("", UserManager.getUserMsg(settings).getCompanyName());
        // tabs belongs to the MainActivity built earlier, which is now back on its first tab.
        assertEquals(R.id.radio1, tabs.getCheckedRadioButtonId());

        // A later start: the guide was seen, the permissions allowed before.
        PreferenceUtils.setPrefBoolean(settings, "USER_INFO", "first_launch", false);
        // With the permissions already granted and the guide flag false, LoadingActivity has
        // nothing to ask and can move straight on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Runs the work LoadingActivity posted to the main looper, so its next activity has been
        // started before it is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The token is still empty, so the start went to MainActivity without logging in again.
        assertEquals("", UserManager.getUserInfo(loading).getToken());
    }
}
