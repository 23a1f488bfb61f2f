/*
 * Logs in on LoginActivity with members registered through the presenters and checks what a login
 * leaves behind. On success that is the started MainActivity intent, the toast, the stored user
 * with its token and hashed password, and the stored company info. The second test covers an empty
 * password, a wrong one, and the checkbox that toggles password masking. The main looper is idled
 * between clicks because ButterKnife ignores a click until the looper has run after the previous
 * one.
 */
package com.wt.jwproject.account;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.wt.jwproject.R;
import com.wt.jwproject.TestSupport;
import com.wt.jwproject.mian.MainActivity;
import com.wt.jwproject.mian.activity.LoginActivity;
import com.wt.jwproject.utils.MD5Utils;
import com.wt.jwproject.utils.UserManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3: log in on LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Test
    public void registeredMemberLogsInAndLandsOnMainWithUserStored() {
        // A unique account per run, since the server keeps members for the whole class.
        String account = "j3" + System.nanoTime();
        // registerMember sets password 123456 and company account + "公司", which the asserts below
        // expect.
        TestSupport.registerMember(account);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user)).setText(account);
        ((EditText) login.findViewById(R.id.et_pass)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        // The login reply comes on another thread; waitFor idles the looper until MainActivity's
        // intent is queued.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(account, UserManager.getUserInfo(login).getUserId());
        assertFalse(UserManager.getUserInfo(login).getToken().isEmpty());
        // UserManager keeps the MD5 of the password, not the typed text.
        assertEquals(MD5Utils.getMd5Value("123456"), UserManager.getUserInfo(login).getPassWord());
        // The company name is stored only after the member info is fetched, so this also proves
        // login fetches and saves it.
        assertEquals(account + "公司", UserManager.getUserMsg(login).getCompanyName());
    }

    @Test
    public void emptyFieldOrWrongPasswordIsRefusedAndTheEyeShowsThePassword() {
        String account = "j3w" + System.nanoTime();
        TestSupport.registerMember(account);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText user = login.findViewById(R.id.et_user);
        EditText pass = login.findViewById(R.id.et_pass);
        user.setText(account);
        // The password field is still empty, so the screen refuses at once with a toast and sends
        // no request.
        login.findViewById(R.id.bt_login).performClick();
        assertEquals("用户名或密码不能为空!", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click per frame

        pass.setText("654321");
        login.findViewById(R.id.bt_login).performClick();
        TestSupport.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper();
        // A refused login starts no screen and leaves the stored token empty.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(UserManager.getUserInfo(login).getToken().isEmpty());

        // Masked by default; each checkbox click flips the transformation method.
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        login.findViewById(R.id.cb_passstyle).performClick();
        assertFalse(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Idling here lets ButterKnife accept the second checkbox click.
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.cb_passstyle).performClick();
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        ShadowLooper.idleMainLooper(); // re-enables ButterKnife's clicks, a static flag, for later tests
    }
}
