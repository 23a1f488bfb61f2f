/*
 * Tests the member profile screen reached from the Mine tab: editing the fields, choosing product
 * types, picking a city and a map point on screens started for a result, saving, changing the
 * avatar and changing the phone with an SMS code. Screens started for a result are built by
 * forResult and answered by handBack, which share the started intent, so calls must alternate.
 * Saved values are checked against a fresh server read through memberInfo. Native graphics mode
 * gives Bitmap and Canvas real pixels, which the avatar check on the Mine tab relies on.
 */
package com.wt.jwproject.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.wt.jwproject.R;
import com.wt.jwproject.TestSupport;
import com.wt.jwproject.activity.CityActivity;
import com.wt.jwproject.activity.MessageActivity;
import com.wt.jwproject.baidu.AddressDetailsActivity;
import com.wt.jwproject.bean.UserInfoBean;
import com.wt.jwproject.mian.MainActivity;
import com.wt.jwproject.mian.presenter.RegisterPresenter;
import com.wt.jwproject.presenter.UserInfoPresenter;
import com.wt.jwproject.utils.PreferenceUtils;
import com.wt.jwproject.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23: the member's profile (MessageActivity), opened from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    /**
     * The intent from the latest forResult; handBack uses it to route the result back to the
     * request that started the screen.
     */
    private Intent started;

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the screen for a result as the profile does, and hands its result back. */
    private <T extends Activity> T forResult(Activity from, int viewId, Class<T> type) {
        // The click's work is posted to the main looper, so the looper is idled before the started
        // activity is read.
        from.findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
        started = shadowOf(from).getNextStartedActivityForResult().intent;
        // The started screen must be of the expected type before it is built from the same intent.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private void handBack(Activity from, Activity screen) {
        // A screen only hands back a result after it has finished, so an unfinished one fails
        // here.
        assertTrue(screen.isFinishing());
        // Delivers the finished screen's result code and data to the profile as if the system
        // returned them.
        shadowOf(from).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private UserInfoBean.ResultBean memberInfo() {
        TestSupport.Recorder view = new TestSupport.Recorder();
        // Asks the server for the current profile with the stored token, so checks see saved data
        // and not the screen; imei is given a fixed value.
        new UserInfoPresenter(view, app()).getUserInfo(TestSupport.signed("token", UserManager.getUserInfo(app()).getToken(), "imei", "x"));
        // The recorder's next entry is the JSON answer, which Gson parses into UserInfoBean.
        return new Gson().fromJson(view.next(), UserInfoBean.class).getResult();
    }

    @Test
    public void editsTheProfileAndUploadsAnAvatarThatTheMineTabShows() throws Exception {
        String account = TestSupport.newMember();
        ActivityController<MainActivity> main = Steps.mineTab(account);
        // The stale value lets the wait below show that the screen takes the company name from the
        // server and not from local preferences.
        PreferenceUtils.setPrefString(app(), "WorkMode", "CompanyName", "旧名称"); // a stale local copy
        MessageActivity profile = Robolectric.buildActivity(MessageActivity.class, Steps.open(main.get(), R.id.img_userhead)).setup().get();
        // A new member's company name on the server is the account followed by "公司".
        TestSupport.waitFor(() -> (account + "公司").equals(TestSupport.text(profile, R.id.et_company_name)));
        assertEquals("河南省 郑州市", TestSupport.text(profile, R.id.tv_province_city));

        ((EditText) profile.findViewById(R.id.et_company_name)).setText("新名字商贸公司");
        ((EditText) profile.findViewById(R.id.et_link_man)).setText("周经理");

        profile.findViewById(R.id.tv_product_type).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog types = ShadowDialog.getLatestDialog();
        RecyclerView grid = types.findViewById(R.id.rv_type);
        TestSupport.clickText(grid, "酒水");
        TestSupport.clickText(grid, "茶叶");
        types.findViewById(R.id.bt_sure).performClick();
        // Types are joined with a comma in the order they were tapped.
        assertEquals("酒水,茶叶", TestSupport.text(profile, R.id.tv_product_type));

        CityActivity city = forResult(profile, R.id.tv_province_city, CityActivity.class);
        assertEquals(12, city.getIntent().getIntExtra("fromWhere", 0));
        RecyclerView areas = city.findViewById(R.id.rv_select_area);
        TestSupport.clickText(areas, "广东省");
        TestSupport.clickText(areas, "广州市");
        handBack(profile, city);
        assertEquals("广东省 广州市", TestSupport.text(profile, R.id.tv_province_city));

        AddressDetailsActivity map = forResult(profile, R.id.tv_map_address, AddressDetailsActivity.class);
        View mapView = map.findViewById(R.id.mapView);
        long t = SystemClock.uptimeMillis();
        // A drag of 60 pixels right and 60 down moves the map centre so that latitude rises and
        // longitude falls by 60 pixels' worth of degrees each.
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 160, 160, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 160, 160, 0));
        ((EditText) map.findViewById(R.id.et_search)).setText("火车站");
        // The search finds nothing, so accepting keeps the point reached by the drag.
        TestSupport.waitFor(() -> "抱歉，未查找到".equals(ShadowToast.getTextOfLatestToast()));
        map.findViewById(R.id.btn_baidu_map_accept).performClick();
        // Coordinates come back as strings, which are later compared unchanged with the saved
        // values.
        String latitude = shadowOf(map).getResultIntent().getStringExtra("latitude");
        String longitude = shadowOf(map).getResultIntent().getStringExtra("longitude");
        assertTrue(Double.parseDouble(latitude) > 34.3 && Double.parseDouble(longitude) < 114.0); // dragged down-right from the default
        handBack(profile, map);

        profile.findViewById(R.id.bt_save).performClick();
        TestSupport.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        UserInfoBean.ResultBean saved = memberInfo();
        assertEquals("新名字商贸公司", saved.getCompanyName());
        assertEquals("周经理", saved.getLinkMan());
        assertEquals("酒水,茶叶", saved.getProductTypeName());
        assertEquals("广州市", saved.getCity());
        // The server stores latitude as MarkY and longitude as MarkX.
        assertEquals(latitude, saved.getMarkY());
        assertEquals(longitude, saved.getMarkX());
        // Saving also updates the locally cached user message, not just the server.
        assertEquals("新名字商贸公司", UserManager.getUserMsg(app()).getCompanyName());
        assertEquals("广州市", UserManager.getUserMsg(app()).getCity());

        // A new avatar: a magenta picture picked from the gallery.
        File picture = new File(app().getCacheDir(), "magenta.png");
        // A 64×64 picture filled with a single colour makes the avatar easy to recognise by one
        // pixel later.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.MAGENTA);
        FileOutputStream out = new FileOutputStream(picture);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Clears the earlier save toast so the wait below only matches the avatar upload's own
        // toast.
        ShadowToast.reset();
        TestSupport.tap(profile.findViewById(R.id.img_head));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_picture).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Returns the picture's file Uri as the gallery result, which starts the upload.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        TestSupport.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String uploaded = UserManager.getUserInfo(app()).getImagePath();
        // The uploaded path kept locally starts with "/upload/" and must match the server's.
        assertTrue(uploaded.startsWith("/upload/"));
        assertEquals(uploaded, memberInfo().getImagePath());

        profile.finish();
        // Pausing and resuming the main screen makes the Mine tab load the profile again.
        main.pause().resume();
        ImageView head = main.get().findViewById(R.id.img_userhead);
        TestSupport.waitFor(() -> {
            // A zero width would make createBitmap throw, so the check waits until the view is
            // laid out and has a drawable.
            if (head.getDrawable() == null || head.getWidth() == 0) {
                return false;
            }
            Bitmap shown = Bitmap.createBitmap(head.getWidth(), head.getHeight(), Bitmap.Config.ARGB_8888);
            head.draw(new Canvas(shown));
            // Draws the view into a bitmap and checks its centre pixel, which only matches once
            // the uploaded picture is shown.
            return shown.getPixel(head.getWidth() / 2, head.getHeight() / 2) == Color.MAGENTA;
        });
    }

    @Test
    public void theAccountPhoneChangesOnlyWithItsSmsCode() {
        String account = TestSupport.newMember();
        MessageActivity profile = Robolectric.buildActivity(MessageActivity.class,
                Steps.open(Steps.mineTab(account).get(), R.id.img_userhead)).setup().get();
        // Builds an 11-digit number from "135" and eight zero-padded digits of the clock in
        // microseconds, so each run uses a new number; for example, 123456789012 µs gives
        // 13556789012.
        String phone = String.format("135%08d", (System.nanoTime() / 1000) % 100000000L);
        EditText newPhone = profile.findViewById(R.id.et_new_phone);
        EditText code = profile.findViewById(R.id.et_msg_code);
        newPhone.setText(phone);
        profile.findViewById(R.id.tv_get_code).performClick();
        TestSupport.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the code the server recorded as sent to that number.
        String sent = StubServer.lastSmsCode(phone);

        // Any code that differs from the sent one serves as the wrong code.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        profile.findViewById(R.id.tv_change_phone).performClick();
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused change keeps the typed number, and the number stays free.
        assertEquals(phone, newPhone.getText().toString());
        assertTrue(isFree(phone));

        code.setText(sent);
        profile.findViewById(R.id.tv_change_phone).performClick();
        TestSupport.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful change clears the field, and the number is then taken.
        assertEquals("", newPhone.getText().toString());
        assertFalse(isFree(phone));
    }

    /** Whether registration would still take the phone (api/Reg/CheckPhone). */
    private boolean isFree(String phone) {
        TestSupport.Recorder view = new TestSupport.Recorder();
        new RegisterPresenter(view, app()).checkPhone(TestSupport.signed("phone", phone));
        // The CheckPhone answer contains "Code":0 only while the number is unused.
        return view.next().contains("\"Code\":0");
    }
}
