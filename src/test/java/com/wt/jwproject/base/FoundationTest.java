/*
 * Checks the shared building blocks the screens rely on, one component per test: the area database
 * queries, the pull distance needed by SwipeToLoadLayout, the pay dialog's buttons, the loading
 * screen's permission callback and the activity manager's finish-all. None of these tests starts
 * the test server. Each builds a host activity or the component directly and drives it with
 * clicks, drags or direct callback calls.
 */
package com.wt.jwproject.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.wt.jwproject.R;
import com.wt.jwproject.activity.DialogDetailActivity;
import com.wt.jwproject.bean.Area;
import com.wt.jwproject.config.AreaImpl;
import com.wt.jwproject.config.WTDataBaseManager;
import com.wt.jwproject.mian.LoadingActivity;
import com.wt.jwproject.view.dialog.PayDialog;
import com.wt.jwproject.view.pulltorefresh.SwipeToLoadLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import static com.wt.jwproject.TestSupport.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules of the UI foundation that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    @Test
    public void areaQueriesAnswerEachLevelInFreshLists() {
        WTDataBaseManager.getsInstance().initDatabase(RuntimeEnvironment.getApplication());
        // initDatabase is called twice, and the queries below must still work after the repeated
        // call.
        WTDataBaseManager.getsInstance().initDatabase(RuntimeEnvironment.getApplication());
        AreaImpl areas = new AreaImpl();
        List<Area> provinces = areas.getAllProvince();
        assertEquals(31, provinces.size());
        // Changing the returned list must not change the next call's answer, so each query has to
        // hand out a fresh list.
        provinces.add(0, new Area());
        assertEquals(31, areas.getAllProvince().size());
        List<Area> cities = areas.selectByProvince("河南省");
        assertEquals("郑州市", cities.get(0).getShi());
        assertEquals("河南省", cities.get(0).getSheng());
        List<Area> counties = areas.selectByCity("河南省", "郑州市");
        assertEquals("中原区", counties.get(0).getXian());
        // A city paired with the wrong province gives an empty list, not null.
        assertTrue(areas.selectByCity("河南省", "广州市").isEmpty());
    }

    @Test
    public void aLongPullRefreshesOrLoadsMoreAndAShortOneDoesNothing() {
        // DialogDetailActivity is used only as a host for the inflated layout.
        Activity host = Robolectric.buildActivity(DialogDetailActivity.class).setup().get();
        View page = LayoutInflater.from(host).inflate(R.layout.information_frag, null);
        host.setContentView(page);
        SwipeToLoadLayout layout = page.findViewById(R.id.swipeToLoadLayout);
        // The counters live in an array because the lambdas cannot assign local variables. Index 0
        // counts refreshes and index 1 counts load-mores.
        final int[] calls = new int[2];
        layout.setOnRefreshListener(() -> calls[0]++);
        layout.setOnLoadMoreListener(() -> calls[1]++);
        // Idling first lets the layout settle before the first drag.
        ShadowLooper.idleMainLooper();

        // A drag from 100 to 140 moves 40 pixels down, which is too short to refresh.
        drag(layout, 100, 140);
        ShadowLooper.idleMainLooper();
        assertEquals(0, calls[0]);
        // A drag from 100 to 220 moves 120 pixels down, which triggers one refresh.
        drag(layout, 100, 220);
        ShadowLooper.idleMainLooper();
        assertEquals(1, calls[0]);
        // The refresh is ended so that the layout accepts the next gesture.
        layout.setRefreshing(false);
        // A drag from 400 to 280 moves 120 pixels up, which triggers one load-more.
        drag(layout, 400, 280);
        ShadowLooper.idleMainLooper();
        assertEquals(1, calls[1]);
        layout.setLoadingMore(false);
    }

    @Test
    public void payDialogsConfirmingButtonRunsTheCallersAction() {
        Activity host = Robolectric.buildActivity(DialogDetailActivity.class).setup().get();
        PayDialog dialog = new PayDialog(host);
        final boolean[] paid = new boolean[1];
        dialog.setOnCancelClicked(() -> paid[0] = true);
        dialog.show();
        Button ok = dialog.findViewById(R.id.btnOK);
        // The confirming button has the id btnCancel, and setOnCancelClicked hooks it, as the
        // label check shows.
        Button confirm = dialog.findViewById(R.id.btnCancel);
        assertEquals("确定支付", confirm.getText().toString());
        ok.performClick();
        // Pressing btnOK must not run the action.
        assertTrue(!paid[0]);
        dialog.show();
        confirm.performClick();
        assertTrue(paid[0]);
    }

    @Test
    public void theGrantedHookRunsOnceAndOnlyWhenAllAreGranted() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // setup makes the loading screen ask for permissions, and the test answers with exactly
        // the list it asked for.
        String[] asked = shadowOf(loading).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        loading.onRequestPermissionsResult(100, asked, results);
        ViewPager guide = loading.findViewById(R.id.vp_navigation);
        // With every permission denied, the guide pager gets no adapter.
        assertNull(guide.getAdapter());

        // The shadow application grants the permissions too, so a later self-check agrees with the
        // answer below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        loading.onRequestPermissionsResult(100, asked, results);
        // Once everything is granted, the guide shows 3 pages.
        assertEquals(3, guide.getAdapter().getCount());
        // A second answer must not run the start flow again (it would now skip the guide to MainActivity).
        loading.onRequestPermissionsResult(100, asked, results);
        ShadowLooper.idleMainLooper();
        // Any Intent queued after the repeated answer must carry no component. A launch of an
        // explicit screen therefore fails the test.
        while (shadowOf(loading).peekNextStartedActivity() != null) {
            assertNull(shadowOf(loading).getNextStartedActivity().getComponent());
        }
    }

    @Test
    public void finishAllActivityFinishesEveryOpenScreen() {
        Activity first = Robolectric.buildActivity(DialogDetailActivity.class).setup().get();
        Activity second = Robolectric.buildActivity(DialogDetailActivity.class).setup().get();
        CRMActivityManager.INSTANCE.finishAllActivity();
        assertTrue(first.isFinishing());
        // finishAllActivity must finish every screen that was open, and here that means both
        // hosts.
        assertTrue(second.isFinishing());
    }
}
