/*
 * Drives both tabs of AgncyActivity against the seeded server: the all-messages tab with area,
 * category and publish-time filters, and the unlocked tab with date filters. It also checks
 * pull-to-refresh and load-more, with 35 rows to a page. Each filter is a click on a popup list,
 * read through popup(). The tests wait until the adapter's list changes, using ids() to compare
 * message IDs. The third test checks that a custom date range chosen after a load-more fetches
 * page 1 again.
 */
package com.wt.jwproject.agent;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wt.jwproject.R;
import com.wt.jwproject.TestSupport;
import com.wt.jwproject.activity.AgncyActivity;
import com.wt.jwproject.bean.DaiLiBean;
import com.wt.jwproject.mian.adapter.DailiDetailAdapter;
import com.wt.jwproject.mian.fragment.AllAgencyFrag;
import com.wt.jwproject.mian.fragment.UnlockAgencyFrag;
import com.wt.jwproject.view.pulltorefresh.SwipeToLoadLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.wt.jwproject.TestSupport.clickText;
import static com.wt.jwproject.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J16: AgncyActivity's two tabs. Seed: unlocks of messages 1 (today), 2 (yesterday), 3 (2 days ago),
 * 4 (10 days ago); zzfood's messages (type 休闲零食) 1 (today), 12 (26 h old, sender gold), 10 (41 days old).
 */
@RunWith(RobolectricTestRunner.class)
public class AgentsScreenTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bothTabsListRefreshPageAndFilter() {
        // A fresh member's 36 Tianjin messages give the all tab more than one page of 35.
        TestSupport.server();
        String company = TestSupport.newMember();
        TestSupport.leaveMessages(company, "天津市-天津市", TestSupport.numbered("天津意向", 36));
        AgncyActivity screen = Robolectric.buildActivity(AgncyActivity.class).setup().get();
        View all = TestSupport.fragment(screen, AllAgencyFrag.class).getView();
        DailiDetailAdapter rows = adapter(all);
        // The first page stops at 35 rows, although more messages exist.
        TestSupport.waitFor(() -> rows.getItemCount() == 35);
        // On this 320dp screen both labels show whole (measured with real fonts) beside 返回.
        TabLayout tabs = screen.findViewById(R.id.tablayout);
        for (int i = 0; i < 2; i++) {
            assertEquals(0, ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text)).getLayout().getEllipsisCount(0));
        }

        TestSupport.leaveMessages(company, "天津市-天津市", TestSupport.numbered("最新意向", 1));
        swipe(all).setRefreshing(true);
        // The newest message goes to the top after a refresh, which shows the refresh fetched
        // again.
        TestSupport.waitFor(() -> "最新意向0".equals(rows.getList().get(0).getTitle()));

        // Area 天津 → its one city 天津: page 1 holds 35 of the 37, more brings the other two.
        all.findViewById(R.id.fl_filter_area).performClick();
        RecyclerView areas = popup().getContentView().findViewById(R.id.gridViewAreaPop);
        // The first tap picks the province; the grid then holds that province's single city, which
        // the second tap of the same label picks.
        clickText(areas, "天津");
        // Keeps the current list object so the wait below can tell, by reference, when a filtered
        // response replaced it.
        List<DaiLiBean.ResultBean> unfiltered = rows.getList();
        assertEquals(1, areas.getAdapter().getItemCount());
        clickText(areas, "天津");
        assertEquals("天津市", TestSupport.text(all, R.id.tv_filter_area));
        TestSupport.waitFor(() -> rows.getList() != unfiltered);
        assertEquals(35, rows.getItemCount());
        swipe(all).setLoadingMore(true);
        // 36 earlier messages plus one later: 35 on page 1, and load-more brings the other 2.
        TestSupport.waitFor(() -> rows.getItemCount() == 37);
        for (DaiLiBean.ResultBean r : rows.getList()) {
            assertEquals("天津市-天津市", r.getAgentArea());
        }

        View unlocked = TestSupport.fragment(screen, UnlockAgencyFrag.class).getView();
        DailiDetailAdapter unlockedRows = adapter(unlocked);
        TestSupport.waitFor(() -> ids(unlockedRows).containsAll(Arrays.asList(1, 2, 3, 4)));
        List<DaiLiBean.ResultBean> before = unlockedRows.getList();
        swipe(unlocked).setRefreshing(true);
        // The reference check makes sure the refresh actually delivered a new list, not just the
        // one already shown.
        TestSupport.waitFor(() -> unlockedRows.getList() != before && ids(unlockedRows).contains(4));
        unlocked.findViewById(R.id.fl_filter_date).performClick();
        clickText(popup().getContentView().findViewById(R.id.rv_list), "昨天");
        // Among the seeded unlocks, only message 2 falls on yesterday.
        TestSupport.waitFor(() -> ids(unlockedRows).equals(Collections.singletonList(2)));
        screen.findViewById(R.id.img_back).performClick();
        assertTrue(screen.isFinishing());
    }

    /** AllAgencyFrag's seven time labels each send their own span (昨天 was read as 7 days, 30天内 as 60 ...). */
    @Test
    public void productTypeAndEachPublishTimeLabelNarrowTheList() {
        TestSupport.server();
        AgncyActivity screen = Robolectric.buildActivity(AgncyActivity.class).setup().get();
        View all = TestSupport.fragment(screen, AllAgencyFrag.class).getView();
        DailiDetailAdapter rows = adapter(all);
        TestSupport.waitFor(() -> rows.getItemCount() > 0);

        all.findViewById(R.id.fl_filter_category).performClick();
        clickText(popup().getContentView().findViewById(R.id.rv_list), "休闲零食");
        // Message 5 must drop out, showing the category filter was applied and did not just keep
        // the earlier rows.
        TestSupport.waitFor(() -> ids(rows).containsAll(Arrays.asList(1, 10, 12)) && !ids(rows).contains(5));
        pickTime(all, "30天内");
        // 30天内 drops message 10, which is 41 days old, and keeps 1 and 12.
        TestSupport.waitFor(() -> ids(rows).containsAll(Arrays.asList(1, 12)) && !ids(rows).contains(10));
        pickTime(all, "2月内");
        // 2月内 reaches back far enough for the 41-day-old message 10.
        TestSupport.waitFor(() -> ids(rows).contains(10));

        // Message 12's row shows its sender's gold badge before the title.
        RecyclerView list = all.findViewById(R.id.swipe_target);
        // ids() follows adapter order, so its index of message 12 is also that row's position in
        // the RecyclerView.
        CharSequence title = ((TextView) row(list, ids(rows).indexOf(12)).findViewById(R.id.tv_company_name)).getText();
        assertTrue(title instanceof Spanned);
        ImageSpan[] badge = ((Spanned) title).getSpans(0, title.length(), ImageSpan.class);
        // Exactly one ImageSpan: the badge is inserted once, ahead of the title text.
        assertEquals(1, badge.length);
        assertEquals(R.mipmap.icon_qiye_gold, shadowOf(badge[0].getDrawable()).getCreatedFromResId());
        assertTrue(title.toString().endsWith("饮料与零食联合铺货"));

        // 昨天: only message 12 (none before 02:00, when it is two days old).
        pickTime(all, "昨天");
        String yesterday = LocalDate.now().minusDays(1).toString();
        // An empty list is accepted because message 12 is 26 h old. At 01:00 it was sent at 23:00
        // two days earlier, so nothing matches yesterday. Otherwise every row must be sent on
        // yesterday's date.
        TestSupport.waitFor(() -> all.findViewById(R.id.rl_null).getVisibility() == View.VISIBLE
                || rows.getList().stream().allMatch(r -> r.getSendTime().startsWith(yesterday)));
    }

    /** A custom unlock range after a load-more starts again at page 1 (it kept the later page). */
    @Test
    public void customUnlockRangeStartsAgainAtPageOne() {
        TestSupport.server();
        AgncyActivity screen = Robolectric.buildActivity(AgncyActivity.class).setup().get();
        View unlocked = TestSupport.fragment(screen, UnlockAgencyFrag.class).getView();
        DailiDetailAdapter rows = adapter(unlocked);
        TestSupport.waitFor(() -> rows.getItemCount() >= 4);
        // Load-more, then idling the looper, moves the tab past page 1 before the custom range is
        // chosen.
        swipe(unlocked).setLoadingMore(true);
        ShadowLooper.idleMainLooper();

        unlocked.findViewById(R.id.fl_filter_date).performClick();
        clickText(popup().getContentView().findViewById(R.id.rv_list), "自定义");
        Dialog picker = ShadowDialog.getLatestDialog();
        LocalDate from = LocalDate.now().minusDays(10), to = LocalDate.now().minusDays(2);
        ((DatePicker) picker.findViewById(R.id.dp_start)).updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        ((DatePicker) picker.findViewById(R.id.dp_end)).updateDate(to.getYear(), to.getMonthValue() - 1, to.getDayOfMonth());
        picker.findViewById(R.id.btn_date_sure).performClick();
        // Unlocks from 2 and 10 days ago fall inside the inclusive range, and the result contains
        // only them, not rows from the later page.
        TestSupport.waitFor(() -> ids(rows).equals(Arrays.asList(3, 4)));
        assertEquals(View.VISIBLE, swipe(unlocked).getVisibility());
    }

    /**
     * Each publish-time label is chosen by opening the date filter and clicking the label's text
     * in its popup list.
     */
    private static void pickTime(View tab, String label) {
        tab.findViewById(R.id.fl_filter_date).performClick();
        clickText(popup().getContentView().findViewById(R.id.rv_list), label);
    }

    private static PopupWindow popup() {
        // Idling first lets the popup posted by the preceding click show before the latest one is
        // taken.
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static DailiDetailAdapter adapter(View tab) {
        return (DailiDetailAdapter) ((RecyclerView) tab.findViewById(R.id.swipe_target)).getAdapter();
    }

    private static SwipeToLoadLayout swipe(View tab) {
        return tab.findViewById(R.id.swipeToLoadLayout);
    }

    /**
     * Returns an empty list while the adapter has no list yet, so wait conditions can be polled
     * before the first load.
     */
    private static List<Integer> ids(DailiDetailAdapter rows) {
        List<Integer> ids = new ArrayList<>();
        if (rows.getList() != null) {
            for (DaiLiBean.ResultBean r : rows.getList()) {
                ids.add(r.getMessageId());
            }
        }
        return ids;
    }
}
