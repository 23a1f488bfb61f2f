/*
 * Walks the home, classify and search screens under Robolectric against the test server, which
 * starts before each test. The home test first fetches the home data through HomePresenter into a
 * TestSupport.Recorder. It then builds MainActivity and compares every slot, banner and product
 * row with that same reply, so most expected values come from the data rather than being written
 * into the test. Each tap is judged by the Intent it queues, read with Steps.started and the
 * expected screen class. The classify and search tests follow the tapped type or word into
 * AttractActivity and check the list it loads.
 */
package com.wt.jwproject.browse;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wt.jwproject.R;
import com.wt.jwproject.TestSupport;
import com.wt.jwproject.activity.AgncyActivity;
import com.wt.jwproject.activity.AttractActivity;
import com.wt.jwproject.activity.CommodityDetails;
import com.wt.jwproject.activity.ConmpayDetailsActivity;
import com.wt.jwproject.activity.EnterpriseActivity;
import com.wt.jwproject.activity.SearchActivity;
import com.wt.jwproject.bean.HomeData;
import com.wt.jwproject.mian.MainActivity;
import com.wt.jwproject.mian.fragment.HomeFragment;
import com.wt.jwproject.mian.presenter.HomePresenter;
import com.wt.jwproject.view.PicturesAutoRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static com.wt.jwproject.TestSupport.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7 home tab, J8 classify tab, J9 search: each from its first screen to the list it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final String AD_SLOT = "立即联系客服争取此广告位";

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void homeTabShowsTheServersDataAndOpensEachEntry() {
        TestSupport.Recorder recorder = new TestSupport.Recorder();
        HashMap<String, String> none = new HashMap<>();
        none.put("", "");
        new HomePresenter(recorder, RuntimeEnvironment.getApplication()).Home(none);
        // The Recorder's captured reply is parsed with Gson into the same HomeData bean, and that
        // bean supplies the expected values for everything below.
        HomeData.ResultBean data = new Gson().fromJson(recorder.next(), HomeData.class).getResult();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = fragment(main, HomeFragment.class);
        View tab = home.getView();
        // A slot tapped before the home reply has come does nothing (it opens its company once it has).
        tab.findViewById(R.id.img_gold_1).performClick();
        // Any Intent the early tap may have queued is thrown away, so a later tap's check cannot
        // pick it up.
        shadowOf(main).getNextStartedActivity();
        RecyclerView products = tab.findViewById(R.id.rec_home);
        TestSupport.waitFor(() -> products.getAdapter().getItemCount() > 0);
        List<String> titles = new ArrayList<>();
        for (HomeData.ResultBean.HotProductsBean p : data.getHotProducts()) {
            titles.add(p.getTitle());
        }
        // The hot product rows show the reply's titles in the reply's order.
        assertEquals(titles, Steps.rowTexts(products, R.id.tv_info));

        // Gold companies and hot listings: a company opens its page, an unsold slot shows the toast.
        int[] slots = {R.id.img_gold_1, R.id.img_gold_2, R.id.img_gold_3, R.id.img_hot_top1, R.id.img_hot_top2,
                R.id.img_hot_top3, R.id.hot_bottom_1, R.id.hot_bottom_2, R.id.hot_bottom_3};
        for (int slot : slots) {
            ImageView image = tab.findViewById(slot);
            // The test waits until every slot's image has loaded, which means the slots have their
            // data before they are tapped.
            TestSupport.waitFor(() -> image.getDrawable() != null);
        }
        for (int i = 0; i < slots.length; i++) {
            // Slots 0 to 2 map to the gold companies and slots 3 to 8 to the hot listings at i -
            // 3. For example, slot 5 maps to getHotBizs().get(2).
            String userId = i < 3 ? data.getGoldCompanys().get(i).getUserId() : data.getHotBizs().get(i - 3).getUserId();
            String title = i < 3 ? data.getGoldCompanys().get(i).getTitle() : data.getHotBizs().get(i - 3).getTitle();
            // Toasts are reset before each tap, so an earlier toast cannot satisfy the check
            // below.
            ShadowToast.reset();
            TestSupport.tap(tab.findViewById(slots[i]));
            // A www userId marks an unsold slot. It must show the toast and start nothing.
            if (userId.equals("www")) {
                assertEquals(AD_SLOT, ShadowToast.getTextOfLatestToast());
                assertNull(shadowOf(main).getNextStartedActivity());
            } else {
                Intent page = Steps.started(main, ConmpayDetailsActivity.class);
                assertEquals(userId, page.getStringExtra("userId"));
                assertEquals(title, page.getStringExtra("conmpayname"));
            }
        }
        // This pins the first gold company to zzfood, which the check after the failed reply
        // relies on.
        assertEquals(Arrays.asList("zzfood", "gzdrink", "hzwine"), Arrays.asList(data.getGoldCompanys().get(0).getUserId(),
                data.getGoldCompanys().get(1).getUserId(), data.getGoldCompanys().get(2).getUserId()));
        // A failed home reply keeps the data that the slots show.
        home.returnData(0, "{\"Code\":-1,\"Msg\":\"网络连接失败，请检查网络\",\"Result\":null}");
        // After the failed reply, the first gold slot still opens zzfood.
        TestSupport.tap(tab.findViewById(R.id.img_gold_1));
        assertEquals("zzfood", Steps.started(main, ConmpayDetailsActivity.class).getStringExtra("userId"));

        // The banner carousel: the first banner is a company, the third an unsold slot.
        PicturesAutoRun banners = (PicturesAutoRun) home.getChildFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_content);
        ViewPager pager = banners.getViewPager();
        // The pager has two more pages than there are banners. The page in view at first shows
        // banner 0.
        assertEquals(data.getBanners().size() + 2, pager.getAdapter().getCount());
        TestSupport.tap(currentPage(pager));
        Intent bannerPage = Steps.started(main, ConmpayDetailsActivity.class);
        assertEquals(data.getBanners().get(0).getUserId(), bannerPage.getStringExtra("userId"));
        assertEquals(data.getBanners().get(0).getTitle(), bannerPage.getStringExtra("conmpayname"));
        // Page 3 holds banner index 2, so pages run one ahead of banner indices. Idling applies
        // the jump before the tap.
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        TestSupport.tap(currentPage(pager));
        assertEquals("www", data.getBanners().get(2).getUserId());
        assertEquals(AD_SLOT, ShadowToast.getTextOfLatestToast());

        // A hot product opens its details.
        TestSupport.tap(TestSupport.row(products, 1));
        // The product id is turned into a string by concatenating it with the empty string,
        // because the extra is read as a string.
        assertEquals("" + data.getHotProducts().get(1).getProcuceId(),
                Steps.started(main, CommodityDetails.class).getStringExtra("productOlny"));

        // The entries, with the extras each one writes.
        Object[][] entries = {
                {R.id.et_search, SearchActivity.class, null}, {R.id.ll_search, SearchActivity.class, null},
                {R.id.ll_zsxx, AttractActivity.class, "zhaoshang"}, {R.id.ll_zsxx_botttom, AttractActivity.class, "zhaoshang"},
                {R.id.ll_dlxx, AgncyActivity.class, "project"},
                {R.id.ll_qyk, EnterpriseActivity.class, null}, {R.id.ll_qyk_botttom, EnterpriseActivity.class, null},
                {R.id.ll_cpk, AttractActivity.class, "project"}, {R.id.ll_cpk_botttom, AttractActivity.class, "project"},
                {R.id.tv_more, AttractActivity.class, "project"}};
        for (Object[] entry : entries) {
            TestSupport.tap(tab.findViewById((Integer) entry[0]));
            // Each entry lists the view to tap, the screen it must start and the Type extra it
            // must write. A null entry means no Type extra is written.
            assertEquals(entry[2], Steps.started(main, (Class<?>) entry[1]).getStringExtra("Type"));
        }
    }

    @Test
    public void classifyTabOpensTheListingsOfTheTappedType() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.tap(main.findViewById(R.id.radio2));
        RecyclerView grid = main.findViewById(R.id.rv_fenlei);
        // The test waits for both the adapter and all 10 types, because the grid gets its adapter
        // only after the types load.
        TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 10);
        assertEquals(Arrays.asList("食品饮料", "酒水", "保健品", "母婴用品", "日化用品", "调味品", "休闲零食", "农副产品",
                "茶叶", "乳制品"), Steps.rowTexts(grid, R.id.tv_jiuname));

        TestSupport.clickText(grid, "休闲零食");
        Intent next = Steps.started(main, AttractActivity.class);
        // 休闲零食, the seventh type, is passed as typeId 7.
        assertEquals("7", next.getStringExtra("typeId"));
        AttractActivity listings = Robolectric.buildActivity(AttractActivity.class, next).setup().get();
        RecyclerView list = listings.findViewById(R.id.swipe_target);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("招商信息", ((TextView) listings.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals("休闲零食", ((TextView) listings.findViewById(R.id.tv_filter_category)).getText().toString());
        // Both listings of that type are labelled 休闲零食.
        assertEquals(Arrays.asList("休闲零食", "休闲零食"), Steps.rowTexts(list, R.id.tv_type));
    }

    @Test
    public void searchOpensTheProductsMatchingATappedOrTypedWord() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup tags = search.findViewById(R.id.warpLinearLayout);
        // The hot words arrive asynchronously, one TextView per word.
        TestSupport.waitFor(() -> tags.getChildCount() > 0);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            words.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("牛奶", "饮料", "白酒", "火锅底料", "坚果", "茶叶", "纸尿裤"), words);

        TestSupport.tap(tags.getChildAt(0));
        // Tapping the first word, 牛奶, must open a product list of 5 matching titles.
        assertEquals(5, productTitles(Steps.started(search, AttractActivity.class), "牛奶"));

        ((EditText) search.findViewById(R.id.et_search)).setText("白酒");
        TestSupport.tap(search.findViewById(R.id.tv_serch));
        // A typed word takes the same path as a tapped one, and 白酒 gives 6 titles.
        assertEquals(6, productTitles(Steps.started(search, AttractActivity.class), "白酒"));
    }

    /** Opens the product list the intent names; checks every title has the word; returns how many. */
    private static int productTitles(Intent intent, String word) {
        assertEquals(word, intent.getStringExtra("serchkey"));
        // Both paths open the product library, marked by a Type extra of project.
        assertEquals("project", intent.getStringExtra("Type"));
        AttractActivity list = Robolectric.buildActivity(AttractActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals("产品库", ((TextView) list.findViewById(R.id.tv_title_name)).getText().toString());
        List<String> titles = Steps.rowTexts(rows, R.id.tv_title);
        for (String title : titles) {
            assertTrue(title, title.contains(word));
        }
        return titles.size();
    }

    /** The banner page in view. */
    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll offset is the one in view.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page in view");
    }
}
