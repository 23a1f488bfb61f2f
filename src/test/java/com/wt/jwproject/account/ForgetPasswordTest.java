/*
 * Resets a forgotten password through the screens as a user would, then checks that only the new
 * password logs in. A member is registered through the presenters, ForgetPassActivity is opened
 * from LoginActivity's link, and the SMS code is requested and typed in. On ForgetPasstwoActivity
 * a short password and a mismatched pair are tried before a valid one. Each screen is built from
 * the intent the previous one started, taken off Robolectric's started-activity queue, so the test
 * follows the app's own navigation.
 */
package com.wt.jwproject.account;


import com.wt.jwproject.R;
import com.wt.jwproject.TestSupport;
import com.wt.jwproject.activity.ForgetPassActivity;
import com.wt.jwproject.activity.ForgetPasstwoActivity;
import com.wt.jwproject.mian.MainActivity;
import com.wt.jwproject.mian.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.wt.jwproject.TestSupport.tap;
import static com.wt.jwproject.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J5: reset a forgotten password (ForgetPassActivity, ForgetPasstwoActivity) and log in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    /**
     * TestSupport.server starts the shared server once and restores ButterKnife clicks and Glide.
     */
    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Test
    public void newPasswordLogsInAndTheOldOneIsRefused() {
        // The nanoTime suffix keeps the account unique among tests sharing the server.
        String account = "j5" + System.nanoTime();
        String phone = TestSupport.registerMember(account);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.forget_pass);
        ForgetPassActivity step1 = Robolectric.buildActivity(ForgetPassActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(step1, R.id.et_user, account);
        type(step1, R.id.et_phone, phone);
        tap(step1, R.id.bt_verify);
        // The SMS request is answered on an OkHttp thread, so the toast only shows once waitFor
        // has idled the looper past the reply.
        TestSupport.waitFor(() -> "验证码已发送，请注意查收！".equals(ShadowToast.getTextOfLatestToast()));
        type(step1, R.id.et_verify, StubServer.lastSmsCode(phone));
        tap(step1, R.id.bt_finishi);
        // peek leaves the intent in the queue for the get call that builds step two.
        TestSupport.waitFor(() -> shadowOf(step1).peekNextStartedActivity() != null);
        ForgetPasstwoActivity step2 = Robolectric.buildActivity(ForgetPasstwoActivity.class,
                shadowOf(step1).getNextStartedActivity()).setup().get();

        type(step2, R.id.et_pass, "new12");
        type(step2, R.id.et_truepass, "new12");
        tap(step2, R.id.bt_login);
        // Checked right away with no wait, because the length check runs on the screen before any
        // request: five characters are refused.
        assertEquals("密码长度不得低于6位！", ShadowToast.getTextOfLatestToast());
        type(step2, R.id.et_pass, "new123");
        type(step2, R.id.et_truepass, "new124");
        tap(step2, R.id.bt_login);
        // A mismatched confirmation is refused the same way, locally and synchronously.
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
        type(step2, R.id.et_truepass, "new123");
        tap(step2, R.id.bt_login);
        // Only a server-accepted change starts the next screen, so waiting for it also waits for
        // the reply.
        TestSupport.waitFor(() -> shadowOf(step2).peekNextStartedActivity() != null);
        assertEquals("修改成功！去登录吧！", ShadowToast.getTextOfLatestToast());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(step2).getNextStartedActivity()).setup().get();
        type(again, R.id.et_user, account);
        type(again, R.id.et_pass, "123456");
        tap(again, R.id.bt_login);
        // The old password 123456 must now fail; the test waits for the error toast, then checks
        // that no screen was started.
        TestSupport.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(again).getNextStartedActivity());
        type(again, R.id.et_pass, "new123");
        tap(again, R.id.bt_login);
        TestSupport.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
