/*
 * Registers an agent by driving every screen in order, then logs in with the new account. The path
 * runs from LoginActivity's register link through the type choice and Register_PhoneActivity's
 * phone check, SMS code and countdown. It ends on PerfectActivity with CityActivity's three-level
 * area picker and the two agreement pages. The second test covers a phone that is already
 * registered and the sixty-second countdown that holds back a new code. Screens are chained by
 * next, which taps a view and builds the activity from the intent it started. The countdown is
 * advanced by idling the main looper for a set time, not by waiting in real time.
 */
package com.wt.jwproject.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wt.jwproject.R;
import com.wt.jwproject.TestSupport;
import com.wt.jwproject.activity.CityActivity;
import com.wt.jwproject.activity.PerfectActivity;
import com.wt.jwproject.activity.WebViewActivity;
import com.wt.jwproject.mian.MainActivity;
import com.wt.jwproject.mian.activity.LoginActivity;
import com.wt.jwproject.mian.activity.RegisterActivity;
import com.wt.jwproject.mian.activity.Register_PhoneActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static com.wt.jwproject.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** J4: register through RegisterActivity, Register_PhoneActivity, PerfectActivity (CityActivity, WebViewActivity). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Test
    public void newAgentRegistersThroughTheScreensAndLogsIn() {
        String account = "j4" + System.nanoTime();
        String phone = freshPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterActivity types = next(login, RegisterActivity.class, R.id.ll_register);
        Register_PhoneActivity phoneScreen = next(types, Register_PhoneActivity.class, R.id.rl_dls);
        // The rl_dls tile gives the agent heading on the phone screen.
        assertEquals("代理商入驻", ((TextView) phoneScreen.findViewById(R.id.tv_enter)).getText().toString());

        // The phone is checked with the server as soon as it is typed; the code button only works
        // once that check passes.
        typeAndCheck(phoneScreen, phone);
        tap(phoneScreen, R.id.bt_verify);
        TestSupport.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // One simulated second moves the countdown from 60 to 59, which the label shows.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后再发送", ((TextView) phoneScreen.findViewById(R.id.bt_verify)).getText().toString());
        ((EditText) phoneScreen.findViewById(R.id.et_verify)).setText(StubServer.lastSmsCode(phone));
        phoneScreen.findViewById(R.id.bt_next).performClick();
        TestSupport.waitFor(() -> shadowOf(phoneScreen).peekNextStartedActivity() != null);
        Intent toPerfect = shadowOf(phoneScreen).getNextStartedActivity();
        // The phone reaches PerfectActivity as an intent extra, not through shared state.
        assertEquals(phone, toPerfect.getStringExtra("phone"));
        PerfectActivity perfect = Robolectric.buildActivity(PerfectActivity.class, toPerfect).setup().get();

        tap(perfect, R.id.ll_company);
        // CityActivity is started for a result; its three taps pick province, city and district,
        // and the third finishes it.
        Intent toCity = shadowOf(perfect).getNextStartedActivity();
        CityActivity city = Robolectric.buildActivity(CityActivity.class, toCity).setup().get();
        tapArea(city, "河南省");
        tapArea(city, "郑州市");
        tapArea(city, "中原区");
        assertTrue(city.isFinishing());
        // The two activities are built separately, so Robolectric does not deliver the result
        // itself; it is handed to PerfectActivity here.
        shadowOf(perfect).receiveResult(toCity, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("河南省郑州市中原区", ((TextView) perfect.findViewById(R.id.tv_companyaddress)).getText().toString());

        // Each agreement link opens WebViewActivity, and the URL its WebView last loaded is
        // checked.
        assertEquals("http://m.portal.example/yhxy.html", openedPage(perfect, R.id.tv_agreement_jiu));
        assertEquals("http://m.portal.example/yssm.html", openedPage(perfect, R.id.tv_agreement_internet));

        ((EditText) perfect.findViewById(R.id.et_username)).setText(account);
        ((EditText) perfect.findViewById(R.id.perfect_pwd)).setText("abc123");
        ((EditText) perfect.findViewById(R.id.et_name)).setText("王代理");
        ((EditText) perfect.findViewById(R.id.et_conmpayname)).setText("代理测试公司");
        tap(perfect, R.id.bt_submit);
        // Without the agreement box ticked, submit is refused at once with a toast.
        assertEquals("请阅读并勾选！", ShadowToast.getTextOfLatestToast());
        tap(perfect, R.id.ll_check);
        tap(perfect, R.id.bt_submit);
        TestSupport.waitFor(() -> shadowOf(perfect).peekNextStartedActivity() != null);
        // Success sends the user back to LoginActivity and finishes PerfectActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(perfect).getNextStartedActivity().getComponent().getClassName());
        assertTrue(perfect.isFinishing());

        // logIn uses a fresh LoginActivity, as a returning user would.
        Intent main = TestSupport.logIn(account, "abc123");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void registeredPhoneIsRefusedAndANewCodeCanBeAskedForAfterTheCountdown() {
        // The taken phone's last SMS code is kept so the test can prove no new code was sent to
        // it.
        String taken = TestSupport.registerMember("j4t" + System.nanoTime());
        String takenCode = StubServer.lastSmsCode(taken);
        String phone = freshPhone();
        // Built directly with a userType extra, skipping the type screen.
        Intent intent = new Intent().putExtra("userType", "zs");
        Register_PhoneActivity screen = Robolectric.buildActivity(Register_PhoneActivity.class, intent).setup().get();
        TextView verify = screen.findViewById(R.id.bt_verify);

        ((EditText) screen.findViewById(R.id.et_register_phone)).setText(taken);
        // Typing alone triggers the phone check; the refusal toast shows only after the server
        // replies.
        TestSupport.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // Clicking the code button on a refused phone must not request an SMS, which the
        // lastSmsCode check below confirms.
        verify.performClick();

        typeAndCheck(screen, phone);
        verify.performClick();
        TestSupport.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(takenCode, StubServer.lastSmsCode(taken));
        // Sixty-one simulated seconds run the countdown out, and the button label resets.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", verify.getText().toString());

        // Counting toasts lets the wait see a new toast even though its text matches the earlier
        // one.
        int toasts = ShadowToast.shownToastCount();
        verify.performClick();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后再发送", verify.getText().toString());
    }

    private static String freshPhone() {
        // A 136 prefix plus eight digits from the microsecond clock: nanoTime 123456789012345
        // gives 123456789012 microseconds, mod 10^8 is 56789012, so the phone is 13656789012.
        // registerMember uses 137, so the two never collide.
        return String.format("136%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /** Types the phone and waits until the server has cleared it for a code. */
    private static void typeAndCheck(Register_PhoneActivity screen, String phone) {
        ((EditText) screen.findViewById(R.id.et_register_phone)).setText(phone);
        // The button turns colors_111 only after the server clears the phone, so the colour is the
        // signal to wait for.
        TestSupport.waitFor(() -> ((TextView) screen.findViewById(R.id.bt_verify)).getCurrentTextColor()
                == screen.getResources().getColor(R.color.colors_111));
    }

    /**
     * Fails if the tap started a different screen than expected, then builds and sets up the one
     * it did start.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls, int id) {
        tap(from, id);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Idles first so the grid lays out the list loaded by the previous tap, then looks only at the
     * children laid out on screen.
     */
    private static void tapArea(CityActivity city, String name) {
        RecyclerView grid = city.findViewById(R.id.rv_select_area);
        ShadowLooper.idleMainLooper();
        View cell = null;
        for (int i = 0; i < grid.getChildCount() && cell == null; i++) {
            TextView text = grid.getChildAt(i).findViewById(R.id.tvArea);
            if (name.contentEquals(text.getText())) {
                cell = text;
            }
        }
        // The area name is the failure message, so a missing cell is easy to spot.
        assertNotNull(name, cell);
        cell.performClick();
    }

    private static String openedPage(PerfectActivity perfect, int link) {
        WebViewActivity web = next(perfect, WebViewActivity.class, link);
        // The loaded URL comes from the WebView's shadow, because no page is really fetched.
        return shadowOf((android.webkit.WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl();
    }
}
