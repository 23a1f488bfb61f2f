/*
 * Opens zzfood's company page and checks its profile fields, then each screen reachable from it.
 * Those are the dial intents, the full introduction, both picture viewers, a product detail, a
 * second company page and the online message screen. Every screen launched is read with started
 * and built by hand from that intent. Two picture paths check that the viewer opens at the picture
 * tapped. A second ConmpayDetailsActivity checks that switching tabs on one page leaves the other
 * unchanged.
 */
package com.wt.jwproject.agent;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.wt.jwproject.R;
import com.wt.jwproject.TestSupport;
import com.wt.jwproject.activity.CommodityDetails;
import com.wt.jwproject.activity.ConmpayDetailsActivity;
import com.wt.jwproject.activity.ConmpayJian;
import com.wt.jwproject.activity.ImageViewActivity;
import com.wt.jwproject.activity.OnLineMessageActivity;
import com.wt.jwproject.activity.XingActivity;
import com.wt.jwproject.mian.fragment.ConmpayFragment;
import com.wt.jwproject.mian.fragment.ConmpayProjectFragmen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.wt.jwproject.TestSupport.fragment;
import static com.wt.jwproject.TestSupport.started;
import static com.wt.jwproject.TestSupport.text;
import static org.robolectric.Shadows.shadowOf;

/**
 * J14: the company page of zzfood (seed: gold VIP, 5 pictures, 6 products) and every screen it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyPageTest {

    @Test
    public void companyPageShowsTheCompanyAndOpensItsScreens() {
        TestSupport.server();
        // userId picks the company; conmpayname goes along as the page's title extra.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ConmpayDetailsActivity.class)
                .putExtra("userId", "zzfood").putExtra("conmpayname", "郑州好味食品有限公司");
        ConmpayDetailsActivity page = Robolectric.buildActivity(ConmpayDetailsActivity.class, start).setup().get();
        View profile = fragment(page, ConmpayFragment.class).getView();
        RecyclerView pictures = profile.findViewById(R.id.rv_xing);
        RecyclerView products = profile.findViewById(R.id.rv_project);
        // The profile shows 3 of the 5 seeded pictures; waiting for them means its data has
        // loaded.
        TestSupport.waitFor(() -> pictures.getAdapter().getItemCount() == 3);
        // Lets the rest of the posted layout work finish before the fields and product list are
        // read.
        ShadowLooper.idleMainLooper();

        assertTrue(text(profile, R.id.tv_jianjie).contains("郑州好味食品专注坚果炒货"));
        assertEquals("13900000001", text(profile, R.id.tv_lianxi));
        assertEquals("0371-61111111", text(profile, R.id.tv_zhaore));
        assertEquals("王好味", text(profile, R.id.tv_lianxiren));
        assertEquals("河南省郑州市高新区", text(profile, R.id.tv_conmpayname));
        // The VIP badge is a background resource, and ic_jinjin shows the gold level.
        assertEquals(R.mipmap.ic_jinjin, shadowOf(profile.findViewById(R.id.iv_vip).getBackground()).getCreatedFromResId());
        assertEquals(3, products.getAdapter().getItemCount());

        // The landline text dials as well as the phone button, each with its own number.
        profile.findViewById(R.id.tv_zhaore).performClick();
        assertEquals("tel:0371-61111111", started(page).getDataString());
        profile.findViewById(R.id.bt_phone).performClick();
        Intent dial = started(page);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        profile.findViewById(R.id.tv_alljian).performClick();
        ConmpayJian intro = Robolectric.buildActivity(ConmpayJian.class, started(page)).setup().get();
        String introText = text(intro.getWindow().getDecorView(), R.id.tv_jianjie);
        // The introduction is shown without its HTML tags.
        assertTrue(introText.contains("诚招各地代理") && !introText.contains("<p>"));

        // The second thumbnail opens the viewer at the second of the three shown pictures.
        pictures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img1).performClick();
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, started(page)).setup().get();
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("3", text(viewer.getWindow().getDecorView(), R.id.pic_count));

        // 更多资质 lists all five; the fourth opens the viewer at the fourth, not at the thumbnail tapped above.
        profile.findViewById(R.id.tv_xingall).performClick();
        XingActivity all = Robolectric.buildActivity(XingActivity.class, started(page)).setup().get();
        RecyclerView grid = all.findViewById(R.id.rv_xing);
        ShadowLooper.idleMainLooper();
        // The 更多资质 grid holds all 5 seeded pictures.
        assertEquals(5, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        ImageViewActivity viewer2 = Robolectric.buildActivity(ImageViewActivity.class, started(all)).setup().get();
        // Grid position 3 opens viewer page 3, and index_position shows it as "4", counting from
        // one.
        assertEquals(3, ((ViewPager) viewer2.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("4", text(viewer2.getWindow().getDecorView(), R.id.index_position));

        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img1).performClick();
        Intent product = started(page);
        assertEquals(CommodityDetails.class.getName(), product.getComponent().getClassName());
        CommodityDetails details = Robolectric.buildActivity(CommodityDetails.class, product).setup().get();
        // Waiting on the product name shows CommodityDetails loaded the product tapped.
        TestSupport.waitFor(() -> text(details.getWindow().getDecorView(), R.id.tv_projectname).startsWith("好味坚果大礼包"));

        // The product's company opens a second company page; 更多产品 on the first still switches the first.
        TestSupport.tap(details.findViewById(R.id.ll_comName));
        ConmpayDetailsActivity second = Robolectric.buildActivity(ConmpayDetailsActivity.class, started(details)).setup().get();
        // Switching the first page to its product tab must leave the second page on its first tab,
        // showing the two pages do not share their selection.
        TestSupport.tap(profile.findViewById(R.id.tv_product));
        assertTrue(((RadioButton) page.findViewById(R.id.rbtn2)).isChecked());
        assertTrue(((RadioButton) second.findViewById(R.id.rbtn1)).isChecked());
        Fragment all2 = fragment(page, ConmpayProjectFragmen.class);
        assertTrue(all2.isVisible());
        // The product tab lists all 6 products, where the profile showed 3.
        assertEquals(6, ((RecyclerView) all2.getView().findViewById(R.id.rv_list)).getAdapter().getItemCount());

        profile.findViewById(R.id.iv_message).performClick();
        Intent message = started(page);
        assertEquals(OnLineMessageActivity.class.getName(), message.getComponent().getClassName());
        // The message screen is opened for the same company through its userId.
        assertEquals("zzfood", message.getStringExtra("userId"));
    }
}
