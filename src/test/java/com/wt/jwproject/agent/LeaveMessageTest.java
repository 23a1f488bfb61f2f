/*
 * Drives the leave-a-message flow from end to end under Robolectric, against the test server that
 * TestSupport starts. In the first test, a freshly created member opens another new member's
 * company page and fills the message form. The member picks an area through CityActivity and two
 * channels through MarketActivity, handing each picker's result back to the form by hand, then
 * submits. The test then logs in as the owner and finds the message on the agents tab, on the
 * detail screen and in My messages. In the second test, a visitor who is not logged in sends a
 * message from a product page, and the test checks that it heads the owning company's agents tab.
 * Each hop builds the next activity from the Intent the previous screen queued.
 */
package com.wt.jwproject.agent;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wt.jwproject.R;
import com.wt.jwproject.TestSupport;
import com.wt.jwproject.activity.CityActivity;
import com.wt.jwproject.activity.CommodityDetails;
import com.wt.jwproject.activity.ConmpayDetailsActivity;
import com.wt.jwproject.activity.DailiDetailActivity;
import com.wt.jwproject.activity.LiuMessageActivity;
import com.wt.jwproject.activity.MarketActivity;
import com.wt.jwproject.activity.OnLineMessageActivity;
import com.wt.jwproject.mian.adapter.DailiDetailAdapter;
import com.wt.jwproject.mian.fragment.AgencyFragment;
import com.wt.jwproject.mian.fragment.ConmpayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.wt.jwproject.TestSupport.type;
import static com.wt.jwproject.TestSupport.started;
import static com.wt.jwproject.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J18: leaving a message through OnLineMessageActivity, as a member from a company page (area and
 * channels picked) and as a visitor from a product page; the message reaches the company.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveMessageTest {

    @Test
    public void memberLeavesAMessageFromTheCompanyPageAndTheOwnerSeesIt() {
        TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        // The owner is created but not logged in, and a second new member logs in. The message
        // therefore goes from one account to a different one.
        String owner = TestSupport.newMember();
        TestSupport.logIn(TestSupport.newMember(), "123456");
        ConmpayDetailsActivity page = Robolectric.buildActivity(ConmpayDetailsActivity.class,
                new Intent(app, ConmpayDetailsActivity.class).putExtra("userId", owner)).setup().get();
        // The message icon belongs to the company fragment's view, so it is found through that
        // fragment rather than the activity.
        TestSupport.fragment(page, ConmpayFragment.class).getView().findViewById(R.id.iv_message).performClick();
        // started(page) takes the Intent the icon click queued, so the form is built with the
        // owner's userId extra that the page wrote.
        OnLineMessageActivity form = Robolectric.buildActivity(OnLineMessageActivity.class, started(page)).setup().get();
        type(form, R.id.et_name, "钱经理");
        type(form, R.id.et_phone, "13611112222");
        type(form, R.id.et_wx, "qjl_wx");
        type(form, R.id.et_qq, "20001");
        type(form, R.id.et_title, "想做郑州代理");
        type(form, R.id.et_content, "郑州有20家门店。");

        form.findViewById(R.id.tv_area).performClick();
        // The picker Intent is kept because receiveResult below must be given the same Intent that
        // started it.
        Intent toCity = shadowOf(form).getNextStartedActivityForResult().intent;
        CityActivity city = Robolectric.buildActivity(CityActivity.class, toCity).setup().get();
        RecyclerView areas = city.findViewById(R.id.rv_select_area);
        TestSupport.clickText(areas, "河南省");
        TestSupport.clickText(areas, "郑州市");
        // Tapping a province and then a city must close the picker by itself, before its result is
        // read.
        assertTrue(city.isFinishing());
        // The picker and the form are built separately, so the picker's result code and data are
        // delivered to the form explicitly.
        shadowOf(form).receiveResult(toCity, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        // The form shows the area as province and city joined by a hyphen.
        assertEquals("河南省-郑州市", text(form.getWindow().getDecorView(), R.id.tv_area));

        form.findViewById(R.id.tv_channel).performClick();
        Intent toMarket = shadowOf(form).getNextStartedActivityForResult().intent;
        MarketActivity market = Robolectric.buildActivity(MarketActivity.class, toMarket).setup().get();
        RecyclerView channels = market.findViewById(R.id.rv_list);
        // The channel rows arrive asynchronously, so the clicks wait until all 8 are in the
        // adapter.
        TestSupport.waitFor(() -> channels.getAdapter().getItemCount() == 8);
        TestSupport.clickText(channels, "商超");
        TestSupport.clickText(channels, "餐饮");
        // The channel picker allows more than one choice and returns only when bt_finish is
        // pressed.
        market.findViewById(R.id.bt_finish).performClick();
        shadowOf(form).receiveResult(toMarket, shadowOf(market).getResultCode(), shadowOf(market).getResultIntent());
        // The two picked channels come back joined by a comma with no space.
        assertEquals("商超,餐饮", text(form.getWindow().getDecorView(), R.id.tv_channel));

        form.findViewById(R.id.bt_submit).performClick();
        // Submitting is asynchronous, so the test waits for the form to close before it reads the
        // toast.
        TestSupport.waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The owner: its agents tab lists the message, and the detail (its own, free once the device is bound) holds the form.
        Steps.drainStarted(form);
        // Switching to the owner. The queue drained just above keeps a leftover Intent from the
        // member's screens from being read as the detail screen.
        TestSupport.logIn(owner, "123456");
        ConmpayDetailsActivity own = Robolectric.buildActivity(ConmpayDetailsActivity.class,
                new Intent(app, ConmpayDetailsActivity.class).putExtra("userId", owner)).setup().get();
        TestSupport.tap(own.findViewById(R.id.rbtn3));
        RecyclerView tab = TestSupport.fragment(own, AgencyFragment.class).getView().findViewById(R.id.swipe_target);
        // The owner is a fresh member, so exactly one row means this message is the only one on
        // the agents tab.
        TestSupport.waitFor(() -> tab.getAdapter().getItemCount() == 1);
        assertEquals("想做郑州代理", ((DailiDetailAdapter) tab.getAdapter()).getList().get(0).getTitle());
        // Tapping the row raises a dialog whose btnCancel reads 立即绑定. The detail screen starts
        // only after that, and asynchronously, so the test waits on a peek, which leaves the
        // Intent queued for started(own).
        TestSupport.row(tab, 0).performClick();
        TestSupport.press(R.id.btnCancel, "立即绑定");
        TestSupport.waitFor(() -> shadowOf(own).peekNextStartedActivity() != null);
        DailiDetailActivity detail = Robolectric.buildActivity(DailiDetailActivity.class, started(own)).setup().get();
        View shown = detail.getWindow().getDecorView();
        // The detail fields load from the server, so the test waits for the title before it checks
        // the rest of the form.
        TestSupport.waitFor(() -> "想做郑州代理".equals(text(shown, R.id.tv_will)));
        assertEquals("河南省-郑州市", text(shown, R.id.tv_address));
        assertEquals("商超,餐饮", text(shown, R.id.tv_resource));
        assertEquals("钱经理", text(shown, R.id.tv_username));
        assertEquals("13611112222", text(shown, R.id.tv_phone));
        assertEquals("qjl_wx", text(shown, R.id.tv_weichat));
        assertEquals("20001", text(shown, R.id.tv_qq));

        // ... and so do its My messages.
        LiuMessageActivity mine = Robolectric.buildActivity(LiuMessageActivity.class).setup().get();
        // My messages is built with no extras, so the list it shows depends on the owner being
        // logged in.
        RecyclerView messages = mine.findViewById(R.id.swipe_target);
        TestSupport.waitFor(() -> messages.getAdapter().getItemCount() == 1);
        assertEquals("想做郑州代理", text(TestSupport.row(messages, 0), R.id.tv_daili));
        assertEquals("河南省-郑州市", text(TestSupport.row(messages, 0), R.id.tv_address));
    }

    @Test
    public void visitorLeavesAMessageFromAProductPage() {
        TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        // Product 105 belongs to whbaby.
        CommodityDetails product = Robolectric.buildActivity(CommodityDetails.class,
                new Intent(app, CommodityDetails.class).putExtra("productOlny", "105")).setup().get();
        // The product name loads asynchronously and is matched only by its prefix.
        TestSupport.waitFor(() -> text(product.getWindow().getDecorView(), R.id.tv_projectname).startsWith("贝贝婴儿纸尿裤"));
        product.findViewById(R.id.tv_needdaili).performClick();
        Intent toForm = started(product);
        // The need-agent tap passes the product's company as userId, and that company receives the
        // message.
        assertEquals("whbaby", toForm.getStringExtra("userId"));
        OnLineMessageActivity form = Robolectric.buildActivity(OnLineMessageActivity.class, toForm).setup().get();
        String title = text(form.getWindow().getDecorView(), R.id.et_title);
        // The form's title is prefilled from the product name.
        assertTrue(title.startsWith("贝贝婴儿纸尿裤"));
        type(form, R.id.et_name, "游客孙");
        type(form, R.id.et_phone, "13633334444");
        // nanoTime makes the content unique, so the row checked below can only be the one this
        // test sent.
        String content = "游客留言" + System.nanoTime();
        type(form, R.id.et_content, content);
        form.findViewById(R.id.bt_submit).performClick();
        TestSupport.waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // whbaby's agents tab (its list needs no login) now starts with it.
        ConmpayDetailsActivity page = Robolectric.buildActivity(ConmpayDetailsActivity.class,
                new Intent(app, ConmpayDetailsActivity.class).putExtra("userId", "whbaby")).setup().get();
        DailiDetailAdapter rows = (DailiDetailAdapter) ((RecyclerView) TestSupport.fragment(page, AgencyFragment.class)
                .getView().findViewById(R.id.swipe_target)).getAdapter();
        // The tab may already hold other messages, so the test waits only for some row. The new
        // message is expected at index 0.
        TestSupport.waitFor(() -> rows.getItemCount() > 0);
        assertEquals(content, rows.getList().get(0).getContent());
        assertEquals(title, rows.getList().get(0).getTitle());
    }
}
