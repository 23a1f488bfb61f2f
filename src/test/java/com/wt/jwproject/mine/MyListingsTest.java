/*
 * Opens ZhaoActivity through the Mine tab's ll_zhaoshang entry and checks its rows: title, type,
 * and the rejected (iv_wei) and pending (iv_dai) badges. One test drives refresh and load-more on
 * the SwipeToLoadLayout, then the bt_shuaxin button, whose result shows as a new date on the row.
 * The other checks that a reused holder drops its badge, and that a member without listings sees
 * the empty view.
 */
package com.wt.jwproject.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wt.jwproject.R;
import com.wt.jwproject.TestSupport;
import com.wt.jwproject.activity.ZhaoActivity;
import com.wt.jwproject.view.pulltorefresh.SwipeToLoadLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J22: my listings (ZhaoActivity), opened from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MyListingsTest {

    /**
     * Goes through the Mine tab's entry so that ZhaoActivity gets the extras it gets in the app.
     */
    private static ZhaoActivity open(String account) {
        return Robolectric.buildActivity(ZhaoActivity.class, Steps.open(Steps.mineTab(account).get(), R.id.ll_zhaoshang)).setup().get();
    }

    /** lytea's only listing is a rejected one, shown nowhere else, so refreshing it disturbs no other list. */
    @Test
    public void listsRefreshesLoadsMoreAndRefreshesAllOnTheServer() {
        ZhaoActivity listings = open("lytea");
        RecyclerView list = listings.findViewById(R.id.swipe_target);
        SwipeToLoadLayout swipe = listings.findViewById(R.id.swipeToLoadLayout);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = TestSupport.row(list, 0);
        assertEquals("洛阳茶叶招商（未通过）", TestSupport.text(row, R.id.tv_title));
        assertEquals("茶叶", TestSupport.text(row, R.id.tv_type));
        // iv_wei badges the rejected listing, and bt_shuaxin shows while there are listings.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_wei).getVisibility());
        assertEquals(View.VISIBLE, listings.findViewById(R.id.bt_shuaxin).getVisibility());

        // The layout is set refreshing and then loading directly, instead of being dragged. The
        // header and footer returning to their idle texts mark the end of each run, and the count
        // staying at 1 shows neither run added a row.
        swipe.setRefreshing(true);
        TestSupport.waitFor(() -> "下拉刷新".equals(TestSupport.text(listings, R.id.swipe_refresh_header)));
        swipe.setLoadingMore(true);
        TestSupport.waitFor(() -> "上拉加载".equals(TestSupport.text(listings, R.id.swipe_load_more_footer)));
        assertEquals(1, list.getAdapter().getItemCount());

        // After the 刷新成功 toast, the row's date must start with today's date in yyyy-MM-dd, taken
        // in the default time zone.
        listings.findViewById(R.id.bt_shuaxin).performClick();
        TestSupport.waitFor(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        TestSupport.waitFor(() -> TestSupport.text(TestSupport.row(list, 0), R.id.tv_data).startsWith(today));
    }

    @Test
    public void aPendingListingIsBadgedAndAMemberWithoutListingsSeesTheEmptyView() {
        ZhaoActivity demo = open("demo");
        RecyclerView list = demo.findViewById(R.id.swipe_target);
        // demo has two listings, with the pending one first.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        View pending = TestSupport.row(list, 0);
        assertEquals("演示商贸新品饮料招商（待审核）", TestSupport.text(pending, R.id.tv_title));
        assertEquals(View.VISIBLE, pending.findViewById(R.id.iv_dai).getVisibility());
        View approved = TestSupport.row(list, 1);
        assertTrue(approved.findViewById(R.id.iv_dai).getVisibility() != View.VISIBLE
                && approved.findViewById(R.id.iv_wei).getVisibility() != View.VISIBLE);
        // The pending row's holder, reused for the approved listing, drops its badge.
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.findViewHolderForAdapterPosition(0), 1);
        // pending still refers to that holder's item view, so this reads the row after rebinding.
        assertEquals(View.GONE, pending.findViewById(R.id.iv_dai).getVisibility());

        // A brand-new member has no listings.
        ZhaoActivity fresh = open(TestSupport.newMember());
        TestSupport.waitFor(() -> fresh.findViewById(R.id.rl_null).getVisibility() == View.VISIBLE);
        // The empty view replaces the list, and the refresh-all button is hidden as well.
        assertEquals(View.GONE, fresh.findViewById(R.id.bt_shuaxin).getVisibility());
        assertEquals(View.GONE, fresh.findViewById(R.id.swipeToLoadLayout).getVisibility());
    }
}
