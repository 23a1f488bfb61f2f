/*
 * Drives two list screens in Robolectric against the stub server: AttractActivity, whose mode
 * comes from the "Type" extra, and EnterpriseActivity. Each test waits for the first page and
 * pulls up and down through Steps. It then opens the time, category and area popups, clicks cells
 * by their text and waits until the adapter's rows equal the expected ones. A filter stays in
 * force as further ones are picked, so the expected rows narrow step by step, and picking 全国 lifts
 * only the area. Each test ends by tapping the first row and checking the extras of the screen it
 * starts.
 */
package com.wt.jwproject.browse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wt.jwproject.R;
import com.wt.jwproject.TestSupport;
import com.wt.jwproject.activity.AttractActivity;
import com.wt.jwproject.activity.CommodityDetails;
import com.wt.jwproject.activity.ConmpayDetailsActivity;
import com.wt.jwproject.activity.EnterpriseActivity;
import com.wt.jwproject.adapter.AttractAdapter;
import com.wt.jwproject.adapter.EnterpriseAdapter;
import com.wt.jwproject.bean.AttractBean;
import com.wt.jwproject.bean.EnterpriseBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static com.wt.jwproject.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** J10 (AttractActivity, both modes) and J11 (EnterpriseActivity): lists, paging and filters. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Before
    public void setUp() {
        // Started before every test, since each screen requests its first page as soon as it is
        // set up.
        TestSupport.server();
    }

    /** J10 in 产品 mode: pages, refresh, the time, category and area filters, the empty view, a row. */
    @Test
    public void productListPagesAndFilters() {
        // Type "project" selects 产品 mode, which the title and the area label checked next confirm.
        AttractActivity screen = open("project");
        View root = screen.getWindow().getDecorView();
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        AttractAdapter adapter = (AttractAdapter) list.getAdapter();
        assertEquals("产品库", text(screen, R.id.tv_title_name));
        assertEquals("公司所在地", text(screen, R.id.tv_filter_area));
        List<Integer> first = ids(adapter);
        // There are 35 rows on the first page, starting with products 101, 102 and 103 in that
        // order.
        assertEquals(35, first.size());
        assertEquals(Arrays.asList(101, 102, 103), first.subList(0, 3));

        // Loading more appends 9 rows, for 44 in all. The first 35 are unchanged and no id
        // repeats, so the second page neither replaces nor overlaps the first.
        Steps.pullUp(root);
        List<Integer> both = ids(adapter);
        assertEquals(44, both.size());
        assertEquals(first, both.subList(0, 35));
        assertEquals(44, new HashSet<>(both).size());
        // A refresh drops the second page and shows exactly the first 35 again.
        Steps.pullDown(root);
        assertEquals(first, ids(adapter));

        TestSupport.tap(screen.findViewById(R.id.fl_filter_date));
        RecyclerView times = Steps.popupList();
        // This mode offers five time choices; the zhaoshang mode adds a sixth, 2月内.
        assertEquals(Arrays.asList("全部", "今天", "7天内", "15天内", "30天内"), Steps.cellTexts(times));
        TestSupport.clickText(times, "7天内");
        // waitFor polls because the filtered page arrives asynchronously. 7天内 leaves products 101
        // to 105 in this order, and the label takes the chosen text.
        TestSupport.waitFor(() -> ids(adapter).equals(Arrays.asList(101, 102, 103, 104, 105)));
        assertEquals("7天内", text(screen, R.id.tv_filter_date));

        TestSupport.tap(screen.findViewById(R.id.fl_filter_category));
        TestSupport.clickText(Steps.popupList(), "食品饮料");
        // The category combines with the time filter still set: of 101 to 105, only 102 is left
        // under 食品饮料.
        TestSupport.waitFor(() -> ids(adapter).equals(Arrays.asList(102)));

        // 河南, 郑州 matches none of the remaining rows, so the screen hides swipeToLoadLayout, shows
        // rl_null and empties the adapter.
        pickArea(screen, "河南", "郑州");
        TestSupport.waitFor(() -> screen.findViewById(R.id.rl_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.swipeToLoadLayout).getVisibility());
        assertEquals(0, adapter.getItemCount());
        // 全国 takes no city and lifts only the area filter. With 7天内 and 食品饮料 still holding, 102
        // returns and the list replaces the empty view.
        pickArea(screen, "全国", null);
        TestSupport.waitFor(() -> ids(adapter).equals(Arrays.asList(102)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.swipeToLoadLayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_null).getVisibility());
        assertEquals("全国", text(screen, R.id.tv_filter_area));

        // A product row opens CommodityDetails with olny "0" and its product id as productOlny; a
        // listing row below does the reverse.
        TestSupport.tap(TestSupport.row(list, 0));
        Intent details = Steps.started(screen, CommodityDetails.class);
        assertEquals("0", details.getStringExtra("olny"));
        assertEquals("102", details.getStringExtra("productOlny"));
    }

    /** J10 in 招商 mode: one page only (more appends nothing), refresh, the filters combined, a row. */
    @Test
    public void listingListPagesAndFilters() {
        // Type "zhaoshang" selects 招商 mode.
        AttractActivity screen = open("zhaoshang");
        View root = screen.getWindow().getDecorView();
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        AttractAdapter adapter = (AttractAdapter) list.getAdapter();
        assertEquals("招商信息", text(screen, R.id.tv_title_name));
        assertEquals("招商区域", text(screen, R.id.tv_filter_area));
        List<Integer> first = ids(adapter);
        // There are 15 rows, and pulling up leaves them as they were, so this mode has a single
        // page; a refresh reloads the same 15.
        assertEquals(15, first.size());
        Steps.pullUp(root);
        assertEquals(first, ids(adapter));
        Steps.pullDown(root);
        assertEquals(first, ids(adapter));

        TestSupport.tap(screen.findViewById(R.id.fl_filter_date));
        RecyclerView times = Steps.popupList();
        assertEquals(Arrays.asList("全部", "今天", "7天内", "15天内", "30天内", "2月内"), Steps.cellTexts(times));
        TestSupport.clickText(times, "7天内");
        // Compared as sets because only which listings match is asserted here: 7天内 leaves listings
        // 1, 101, 102 and 103.
        TestSupport.waitFor(() -> new HashSet<>(ids(adapter)).equals(new HashSet<>(Arrays.asList(1, 101, 102, 103))));
        pickArea(screen, "河南", "郑州");
        // The area narrows the four to 1 and 101. Its label shows 郑州市, though the clicked cell
        // reads 郑州.
        TestSupport.waitFor(() -> new HashSet<>(ids(adapter)).equals(new HashSet<>(Arrays.asList(1, 101))));
        assertEquals("郑州市", text(screen, R.id.tv_filter_area));
        TestSupport.tap(screen.findViewById(R.id.fl_filter_category));
        TestSupport.clickText(Steps.popupList(), "食品饮料");
        TestSupport.waitFor(() -> ids(adapter).equals(Arrays.asList(1)));

        TestSupport.tap(TestSupport.row(list, 0));
        Intent details = Steps.started(screen, CommodityDetails.class);
        // A listing row opens the same CommodityDetails, with its listing id as olny and
        // productOlny "0".
        assertEquals("1", details.getStringExtra("olny"));
        assertEquals("0", details.getStringExtra("productOlny"));
    }

    /**
     * Builds AttractActivity with the given Type extra and returns only once the first page has
     * rows, so callers can read it straight away.
     */
    private static AttractActivity open(String type) {
        AttractActivity screen = Robolectric.buildActivity(AttractActivity.class,
                new Intent().putExtra("Type", type)).setup().get();
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return screen;
    }

    /** The ids of the rows: listing ids in 招商 mode, product ids in 产品 mode. */
    private static List<Integer> ids(AttractAdapter adapter) {
        List<Integer> out = new ArrayList<>();
        if (adapter.getList() != null) {
            for (AttractBean.ResultBean row : adapter.getList()) {
                // A nonzero bizInfoId wins; otherwise the productInfoId is used. For example, a
                // row with bizInfoId 0 and productInfoId 102 yields 102.
                out.add(row.getBizInfoId() != 0 ? row.getBizInfoId() : row.getProductInfoId());
            }
        }
        return out;
    }

    /** J11, including a second area pick after the first (the popup must offer 全国 and the provinces again). */
    @Test
    public void enterpriseListPagesAndFilters() {
        EnterpriseActivity screen = Robolectric.buildActivity(EnterpriseActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        View root = screen.getWindow().getDecorView();
        EnterpriseAdapter adapter = (EnterpriseAdapter) list.getAdapter();
        TestSupport.waitFor(() -> adapter.getItemCount() > 0);
        List<String> first = companies(adapter);
        assertEquals(Arrays.asList("zzfood", "gzdrink", "hzwine", "cdspice", "szhealth"), first.subList(0, 5));
        // All ten SEED companies are on the first page, and the first five come in this order.
        assertEquals(SEED.size(), first.size());

        // A second page (none here) leaves the first one alone; a refresh reloads it.
        Steps.pullUp(root);
        assertEquals(first, companies(adapter));
        Steps.pullDown(root);
        assertEquals(first, companies(adapter));

        TestSupport.tap(screen.findViewById(R.id.fl_filter_category));
        TestSupport.clickText(Steps.popupList(), "食品饮料");
        // 食品饮料 keeps gzdrink and demo in that order, and the category label takes the chosen text.
        TestSupport.waitFor(() -> companies(adapter).equals(Arrays.asList("gzdrink", "demo")));
        assertEquals("食品饮料", text(screen, R.id.tv_filter_category));

        pickArea(screen, "广东", "广州");
        // 广东, 广州 narrows this to gzdrink, and the label reads 广州市.
        TestSupport.waitFor(() -> companies(adapter).equals(Arrays.asList("gzdrink")));
        assertEquals("广州市", text(screen, R.id.tv_filter_area));

        // Lifting the area brings back both food companies. The second pick then goes through a
        // reopened grid and leaves only demo under 郑州.
        pickArea(screen, "全国", null);
        TestSupport.waitFor(() -> companies(adapter).equals(Arrays.asList("gzdrink", "demo")));
        pickArea(screen, "河南", "郑州");
        TestSupport.waitFor(() -> companies(adapter).equals(Arrays.asList("demo")));

        TestSupport.tap(TestSupport.row(list, 0));
        // The company row passes its userId and company name as the extras userId and conmpayname.
        Intent page = Steps.started(screen, ConmpayDetailsActivity.class);
        assertEquals("demo", page.getStringExtra("userId"));
        assertEquals("郑州演示商贸有限公司", page.getStringExtra("conmpayname"));
    }

    /**
     * Opens the area popup and asserts that 全国 is in its first row. It then clicks the province
     * and, when city is non-null, the city in that same grid object, so the cities must appear in
     * the grid that showed the provinces.
     */
    private static void pickArea(Activity screen, String province, String city) {
        TestSupport.tap(screen.findViewById(R.id.fl_filter_area));
        RecyclerView grid = Steps.popupList();
        assertNotNull(TestSupport.findText(TestSupport.row(grid, 0), "全国"));
        TestSupport.clickText(grid, province);
        if (city != null) {
            TestSupport.clickText(grid, city);
        }
    }

    /**
     * The ten seed members. Their order here is irrelevant, since companies keeps the adapter's
     * order.
     */
    private static final List<String> SEED = Arrays.asList("demo", "lowcoin", "zzfood", "gzdrink", "hzwine",
            "cdspice", "szhealth", "whbaby", "jnmilk", "lytea");

    /** The seed companies the list shows, in its order (members other tests register are left out). */
    private static List<String> companies(EnterpriseAdapter adapter) {
        List<String> out = new ArrayList<>();
        if (adapter.getList() != null) {
            for (EnterpriseBean.ResultBean row : adapter.getList()) {
                if (SEED.contains(row.getUserId())) {
                    out.add(row.getUserId());
                }
            }
        }
        return out;
    }

}
