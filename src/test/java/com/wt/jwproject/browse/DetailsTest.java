/*
 * Checks CommodityDetails and InformationDetails against data from the test server, which starts
 * before each test. It reads the fields shown and the Intents that taps queue. The open helper
 * builds CommodityDetails from a listing id and a product id. A null listing id gives the product
 * path, and a listing id with product id 0 gives the listing path. The news test reaches its list
 * through MainActivity's third tab, checks row pictures and paging, then builds the article screen
 * from the Intent the row tap queued.
 */
package com.wt.jwproject.browse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.wt.jwproject.R;
import com.wt.jwproject.TestSupport;
import com.wt.jwproject.activity.CommodityDetails;
import com.wt.jwproject.activity.ConmpayDetailsActivity;
import com.wt.jwproject.activity.OnLineMessageActivity;
import com.wt.jwproject.activity.ProductActivity;
import com.wt.jwproject.bean.InformationBean;
import com.wt.jwproject.mian.MainActivity;
import com.wt.jwproject.mian.activity.InformationDetails;
import com.wt.jwproject.mian.adapter.InformationAdapter;
import com.wt.jwproject.mian.fragment.InformationFrag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.wt.jwproject.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12 listing / product details and J13 the news tab with its article screen. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** J12 for a product, opened as a hot product on the home tab opens it (no listing id). */
    @Test
    public void productDetailsShowItsFieldsAndLeadOn() {
        // A null listing id with product 101 takes the product path, the same way the home tab's
        // hot products open it.
        CommodityDetails screen = open(null, "101");
        // The fields are filled from a server reply, so the test waits until the name is
        // non-empty.
        TestSupport.waitFor(() -> text(screen, R.id.tv_projectname).length() > 0);
        assertEquals("好味坚果大礼包", text(screen, R.id.tv_projectname));
        assertEquals("休闲零食", text(screen, R.id.tv_type));
        assertEquals("规格：1kg/盒", text(screen, R.id.tv_guige));
        assertEquals("郑州好味食品有限公司", text(screen, R.id.tv_conmpayname));
        assertEquals("河南省郑州市高新区", text(screen, R.id.tv_address));
        assertEquals("每日坚果，六种搭配。", text(screen, R.id.tv_shuoming));
        // The interest count must be a positive integer without leading zeros, followed by 人感兴趣.
        assertTrue(text(screen, R.id.tv_ganxing).matches("[1-9]\\d*人感兴趣"));
        // A product shows the gold company badge. The listing below shows the plain one.
        assertEquals(R.mipmap.icon_qiye_gold, badge(screen));

        TestSupport.tap(screen.findViewById(R.id.iv_bigimg));
        // The big image's URL is passed as the bigimg extra.
        assertEquals("http://img.example/img/orange.png",
                Steps.started(screen, ProductActivity.class).getStringExtra("bigimg"));
        // The company name row and the company information link both open the same company page
        // with the same extras.
        for (int id : new int[]{R.id.ll_comName, R.id.tv_conmpayinformation}) {
            TestSupport.tap(screen.findViewById(id));
            Intent company = Steps.started(screen, ConmpayDetailsActivity.class);
            assertEquals("zzfood", company.getStringExtra("userId"));
            assertEquals("郑州好味食品有限公司", company.getStringExtra("conmpayname"));
        }
        TestSupport.tap(screen.findViewById(R.id.tv_needdaili));
        Intent agent = Steps.started(screen, OnLineMessageActivity.class);
        assertEquals("zzfood", agent.getStringExtra("userId"));
        // where is 产品 for a product and 招商 for a listing, and the title extra carries the product
        // name.
        assertEquals("产品", agent.getStringExtra("where"));
        assertEquals("好味坚果大礼包", agent.getStringExtra("title"));
    }

    /** A listing: 招商 as "where", the plain badge, no big-image screen; an unapproved listing closes. */
    @Test
    public void listingDetailsAndAnUnapprovedListing() {
        CommodityDetails screen = open("1", "0");
        TestSupport.waitFor(() -> text(screen, R.id.tv_projectname).length() > 0);
        assertEquals("演示商贸诚招郑州二级分销商", text(screen, R.id.tv_projectname));
        assertEquals(R.mipmap.icon_qiye, badge(screen));
        TestSupport.tap(screen.findViewById(R.id.iv_bigimg));
        // A listing has no big-image screen, so the tap queues nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
        TestSupport.tap(screen.findViewById(R.id.tv_needdaili));
        Intent agent = Steps.started(screen, OnLineMessageActivity.class);
        assertEquals("demo", agent.getStringExtra("userId"));
        assertEquals("招商", agent.getStringExtra("where"));

        CommodityDetails unapproved = open("2", "0");
        TestSupport.waitFor(unapproved::isFinishing);
        // The unapproved listing closes before any field is filled, so the name stays empty.
        assertEquals("", text(unapproved, R.id.tv_projectname));
    }

    /** J13: the news list, more, refresh, and an article with its title, one more view, date and content. */
    @Test
    public void newsTabListsPagesAndOpensAnArticle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.tap(main.findViewById(R.id.radio3));
        View tab = null;
        // The news fragment is found by its type among the fragments the activity's manager holds.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof InformationFrag) {
                tab = f.getView();
            }
        }
        RecyclerView list = tab.findViewById(R.id.swipe_target);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The first page holds 35 articles.
        assertEquals(35, list.getAdapter().getItemCount());
        // Each row shows as many pictures as its article has, also when the row view is reused.
        List<InformationBean.ResultBean> news = ((InformationAdapter) list.getAdapter()).getList();
        for (int i = 0; i < news.size(); i++) {
            View row = TestSupport.row(list, i);
            int shown = 0;
            // Each row has three picture slots. The test counts the visible ones and uses the
            // article title as the failure message.
            for (int id : new int[]{R.id.iv_pics1, R.id.iv_pics2, R.id.iv_pics3}) {
                shown += row.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
            }
            assertEquals(news.get(i).getTitle(), news.get(i).getPics().size(), shown);
        }
        Steps.pullUp(tab);
        // Pulling up loads 5 more articles, for 40 in all. Pulling down reloads the first page and
        // goes back to 35.
        assertEquals(40, list.getAdapter().getItemCount());
        Steps.pullDown(tab);
        assertEquals(35, list.getAdapter().getItemCount());

        View row = TestSupport.row(list, 0);
        // The first row's title, view count and date are kept so the article screen can be
        // compared against them.
        String title = ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
        String views = ((TextView) row.findViewById(R.id.tv_liulan)).getText().toString();
        String date = ((TextView) row.findViewById(R.id.tv_data)).getText().toString();
        assertEquals("休闲食品行业发展趋势分析", title);
        TestSupport.tap(row);
        Intent next = Steps.started(main, InformationDetails.class);
        assertEquals("1", next.getStringExtra("newsId"));

        InformationDetails article = Robolectric.buildActivity(InformationDetails.class, next).setup().get();
        TestSupport.waitFor(() -> text(article, R.id.tv_title).length() > 0);
        assertEquals(title, text(article, R.id.tv_title));
        // The non-digits are stripped from the row's view text, so 浏览12次 gives 12, and the article
        // must then show 浏览13次.
        int before = Integer.parseInt(views.replaceAll("\\D", ""));
        assertEquals("浏览" + (before + 1) + "次", text(article, R.id.tv_liulan));
        assertEquals(date, text(article, R.id.tv_data));
        WebView content = article.findViewById(R.id.wv_detial);
        // A '%' in the HTML is text, not the start of an escape, only when loaded with a base URL.
        assertEquals("<h3>休闲食品行业发展趋势</h3><p>健康化、高端化成为休闲食品的主要方向，年增速约12%。</p>",
                shadowOf(content).getLastLoadDataWithBaseURL().data);
        assertEquals("UTF-8", shadowOf(content).getLastLoadDataWithBaseURL().encoding);
    }

    /** The details screen opened with a listing id and a product id, as its callers write them. */
    private static CommodityDetails open(String olny, String productOlny) {
        // Both extras are always written, even when the listing id is null, because the screen's
        // callers write them that way.
        Intent intent = new Intent().putExtra("olny", olny).putExtra("productOlny", productOlny);
        return Robolectric.buildActivity(CommodityDetails.class, intent).setup().get();
    }

    private static int badge(CommodityDetails screen) {
        // The badge is identified by the resource id its drawable was created from.
        return shadowOf(((ImageView) screen.findViewById(R.id.iv_gold)).getDrawable()).getCreatedFromResId();
    }
}
