/*
 * Drives the account endpoints through the same presenters the screens use, with a
 * TestSupport.Recorder as the view, so each reply arrives as a JSON string that Gson parses into
 * the bean a screen would read. The register and login helpers hold the shared call order.
 * Registration goes phone check, SMS request, code check, then final submit, taking the SMS code
 * from StubServer. Login sends the MD5 of the password with the device id. Tests that need a
 * member register their own phone and account, so all tests can share one server started once per
 * class, while UserManager state lives in the Robolectric application context.
 */
package com.wt.jwproject;

import android.content.Context;

import com.google.gson.Gson;
import com.wt.jwproject.bean.CodeBean;
import com.wt.jwproject.bean.ActionBean;
import com.wt.jwproject.bean.LoginBean;
import com.wt.jwproject.bean.RegisterBean;
import com.wt.jwproject.bean.RegisterSubmitBean;
import com.wt.jwproject.bean.StringBean;
import com.wt.jwproject.bean.UserInfoBean;
import com.wt.jwproject.mian.presenter.ForgetPresenter;
import com.wt.jwproject.mian.presenter.LoginPresenter;
import com.wt.jwproject.mian.presenter.RegisterPresenter;
import com.wt.jwproject.mian.presenter.RegisterSubmitPresenter;
import com.wt.jwproject.mian.presenter.SubmitForgetPresenter;
import com.wt.jwproject.presenter.ActionPresenter;
import com.wt.jwproject.presenter.SettingPresenter;
import com.wt.jwproject.utils.MD5Utils;
import com.wt.jwproject.utils.SignUtils;
import com.wt.jwproject.utils.UserManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.wt.jwproject.TestSupport.signed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The account endpoints through the presenters the screens use, with the maps built as the screens build them. */
@RunWith(RobolectricTestRunner.class)
public class AccountPresenterTest {
    /**
     * Beans differ in the type of their code: StringBean, CodeBean, LoginBean and UserInfoBean
     * give an int, while RegisterBean and RegisterSubmitBean give a String, so the asserts compare
     * with 0 or "0" accordingly.
     */
    private final Gson gson = new Gson();

    /**
     * Runs once for the class; TestSupport.server also turns ButterKnife clicks back on and tears
     * down Glide, so state left by earlier test classes does not leak in.
     */
    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    /**
     * Each step reads its reply with view.next() before the next call is made, so the steps run
     * strictly in order. The code check must come after Register, because lastSmsCode returns what
     * the server stored when the SMS was requested.
     */
    private String register(Context ctx, TestSupport.Recorder view, String phone, String user, String pass) {
        RegisterPresenter reg = new RegisterPresenter(view, ctx);
        reg.checkPhone(signed("phone", phone));
        assertEquals(0, gson.fromJson(view.next(), StringBean.class).getCode());
        reg.Register(signed("phone", phone));
        assertEquals("0", gson.fromJson(view.next(), RegisterBean.class).getCode());
        // Read straight from the server, so the test never needs a real SMS.
        String code = StubServer.lastSmsCode(phone);
        reg.Code(signed("phone", phone, "msgCode", code));
        assertEquals(0, gson.fromJson(view.next(), CodeBean.class).getCode());
        // The map carries the same fields PerfectActivity submits; signed sorts the keys and adds
        // the sign last.
        new RegisterSubmitPresenter(view, ctx).RegisterSubmit(signed("isAgree", 1, "phone", phone, "userName", user,
                "passWord", pass, "linkMan", "张三", "companyName", "测试公司", "workModeName", "代理商",
                "companyAddress", "河南省郑州市中原区", "province", "河南省", "city", "郑州市", "deviceModel", "Android"));
        assertEquals("0", gson.fromJson(view.next(), RegisterSubmitBean.class).getCode());
        return code;
    }

    private LoginBean login(Context ctx, TestSupport.Recorder view, String user, String pass) {
        // The password goes over the wire as its MD5 value, so the server compares hashes, and
        // SignUtils.getDeviceID supplies the imei.
        new LoginPresenter(view, ctx).Login(signed("userId", user, "passWord", MD5Utils.getMd5Value(pass),
                "imei", SignUtils.getDeviceID(ctx)));
        // Returns the parsed bean on success and refusal alike; callers check getCode themselves.
        return gson.fromJson(view.next(), LoginBean.class);
    }

    @Test
    public void registerLogInMemberInfoLogOut() {
        Context ctx = RuntimeEnvironment.getApplication();
        TestSupport.Recorder view = new TestSupport.Recorder();
        register(ctx, view, "13800000101", "acc101", "secret1");

        LoginBean login = login(ctx, view, "acc101", "secret1");
        assertEquals(0, login.getCode());
        assertEquals("acc101", login.getResult().getUserId());
        // The token is stored first and then read back from UserManager, so later calls use the
        // stored copy, as a screen would.
        UserManager.setCurrentUser(ctx, login.getResult());
        String token = UserManager.getUserInfo(ctx).getToken();

        new LoginPresenter(view, ctx).getUserInfo(signed("token", token, "imei", SignUtils.getDeviceID(ctx)));
        UserInfoBean info = gson.fromJson(view.next(), UserInfoBean.class);
        assertEquals(0, info.getCode());
        assertEquals("测试公司", info.getResult().getCompanyName());
        // The recorder keeps the request code of each reply; the user-info reply comes with code
        // 1.
        assertEquals(Integer.valueOf(1), view.codes.get(view.codes.size() - 1));

        // After logout the same token must be refused, which shows the server dropped the session
        // rather than just answering logout.
        new SettingPresenter(view, ctx).loginOut(signed("token", token));
        assertEquals("0", gson.fromJson(view.next(), RegisterBean.class).getCode());
        new LoginPresenter(view, ctx).getUserInfo(signed("token", token, "imei", SignUtils.getDeviceID(ctx)));
        assertNotEquals(0, gson.fromJson(view.next(), UserInfoBean.class).getCode());
    }

    @Test
    public void wrongPasswordAndWrongCodeComeBackWithTheirMsg() {
        Context ctx = RuntimeEnvironment.getApplication();
        TestSupport.Recorder view = new TestSupport.Recorder();
        register(ctx, view, "13800000102", "acc102", "secret2");
        // A wrong password gives a nonzero code and a message the screen can show.
        LoginBean refused = login(ctx, view, "acc102", "wrong");
        assertNotEquals(0, refused.getCode());
        assertTrue(refused.getMsg().length() > 0);

        // Picks a code that surely differs from the sent one: 111111 if the stored code is 000000,
        // else 000000.
        String wrongCode = "000000".equals(StubServer.lastSmsCode("13800000102")) ? "111111" : "000000";
        new RegisterPresenter(view, ctx).Code(signed("phone", "13800000102", "msgCode", wrongCode));
        CodeBean wrong = gson.fromJson(view.next(), CodeBean.class);
        assertNotEquals(0, wrong.getCode());
        assertTrue(wrong.getMsg().length() > 0);
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() {
        Context ctx = RuntimeEnvironment.getApplication();
        TestSupport.Recorder view = new TestSupport.Recorder();
        register(ctx, view, "13800000103", "acc103", "oldpass");
        // The reset flow runs in order: register sends the SMS, xiaocode checks it, and submit
        // repeats the same code with the new password.
        ForgetPresenter forget = new ForgetPresenter(view, ctx);
        forget.register(signed("phone", "13800000103"));
        assertEquals("0", gson.fromJson(view.next(), RegisterBean.class).getCode());
        String code = StubServer.lastSmsCode("13800000103");
        forget.xiaocode(signed("phone", "13800000103", "msgCode", code));
        assertEquals("0", gson.fromJson(view.next(), RegisterBean.class).getCode());
        new SubmitForgetPresenter(view, ctx).submit(signed("userName", "acc103", "newPassWord", "newpass",
                "phone", "13800000103", "msgCode", code));
        assertEquals("0", gson.fromJson(view.next(), RegisterBean.class).getCode());
        assertEquals(0, login(ctx, view, "acc103", "newpass").getCode());
        // Both logins are checked, so the test proves the old password was replaced, not just that
        // a second one was added.
        assertNotEquals(0, login(ctx, view, "acc103", "oldpass").getCode());
    }

    @Test
    public void aTransportFailureComesBackAsTheErrorEnvelope() {
        TestSupport.Recorder view = new TestSupport.Recorder();
        // api/My/APPStartAd is not served.
        new ActionPresenter(view, RuntimeEnvironment.getApplication()).action(signed("token", ""));
        ActionBean bean = gson.fromJson(view.next(), ActionBean.class);
        // A request the server does not serve comes back as a -1 envelope with a message, not as
        // an exception.
        assertEquals(-1, bean.getCode());
        assertTrue(bean.getMsg().length() > 0);
        // The recorder is new, so index 0 is this reply; failures come with request code 2.
        assertEquals(Integer.valueOf(2), view.codes.get(0));
    }

    @Test
    public void userManagerStoresAndClearsTheUser() {
        Context ctx = RuntimeEnvironment.getApplication();
        LoginBean.ResultBean user = new LoginBean.ResultBean();
        user.setToken("t1");
        user.setUserId("u1");
        user.setPassWord("p1");
        user.setImagePath("/img/a.png");
        user.setWorkMode("代理商");
        user.setVerify(1);
        UserManager.setCurrentUser(ctx, user);
        UserInfoBean.ResultBean msg = new UserInfoBean.ResultBean();
        msg.setCompanyName("公司");
        msg.setIsBindPhone(1);
        UserManager.setCurrentUserMSG(ctx, msg);
        assertEquals("t1", UserManager.getUserInfo(ctx).getToken());
        assertEquals("公司", UserManager.getUserMsg(ctx).getCompanyName());

        UserManager.clearUserInfo(ctx);
        LoginBean.ResultBean cleared = UserManager.getUserInfo(ctx);
        // Cleared fields read back as empty strings or 0, not null, so callers can use them
        // without null checks.
        assertEquals("", cleared.getToken());
        assertEquals("", cleared.getImagePath());
        assertEquals(0, cleared.getVerify());
        // clearUserInfo leaves the account name and password for the next login.
        assertEquals("u1", cleared.getUserId());
        // clearUserInfo also clears the stored member info.
        assertEquals("", UserManager.getUserMsg(ctx).getCompanyName());
        assertEquals(0, UserManager.getUserMsg(ctx).getIsBindPhone());
    }
}
