/*
 * Lists the user's products page by page with pull-to-refresh and load-more, and can ask the
 * server to refresh all listed products at once. findViews must run first: it creates the adapter
 * and the ZhaoPresenter that the refresh and load-more listeners call. initData then creates the
 * parameters map that getParams_2 fills and requests page 1. Answers arrive in returnData keyed by
 * type: 0 ends the refresh indicator and shows a first page, 1 ends load-more and extends the
 * list, and 2 answers the refresh-all request.
 */
package com.wt.jwproject.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.wt.jwproject.R;
import com.wt.jwproject.adapter.ZhaoAdapter;
import com.wt.jwproject.base.BaseActivity;
import com.wt.jwproject.bean.NotifyBean;
import com.wt.jwproject.bean.ZhaoBean;
import com.wt.jwproject.mian.presenter.ZhaoPresenter;
import com.wt.jwproject.utils.SignUtils;
import com.wt.jwproject.utils.TextUtil;
import com.wt.jwproject.utils.UserManager;
import com.wt.jwproject.view.RefreshHeaderView;
import com.wt.jwproject.view.RefreshLoadMoreFooterView;
import com.wt.jwproject.view.pulltorefresh.OnLoadMoreListener;
import com.wt.jwproject.view.pulltorefresh.OnRefreshListener;
import com.wt.jwproject.view.pulltorefresh.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class ZhaoActivity extends BaseActivity {

    @BindView(R.id.iocn_back)
    ImageView iocnBack;
    private RecyclerView rv_list;
    private SharedPreferences sp;
    private String token;
    private Button bt_shuaxin;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private RefreshHeaderView mHeaderView;
    private RefreshLoadMoreFooterView mFooterView;
    /**
     * One-based page number; load-more raises it before asking, and a refresh or a successful
     * refresh-all resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Rows asked for per page, sent as the string "35".
     */
    private int pageSize = 35;
    private RelativeLayout rl_null;
    private ZhaoAdapter zhaoAdapter;
    /**
     * Created in initData; the same map object is handed to every paging request and cleared when
     * the next one is built.
     */
    SortedMap<Object, Object> parameters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhao);
        ButterKnife.bind(this);
        findViews();
        initData();
    }

    private ZhaoPresenter zhaoPresenter;

    @Override
    protected void findViews() {
        super.findViews();
        setStatusBarColor(R.color.colors_111,false);
        token = UserManager.getUserInfo(this).getToken();
        mHeaderView = (RefreshHeaderView) findViewById(R.id.swipe_refresh_header);
        mFooterView = (RefreshLoadMoreFooterView) findViewById(R.id.swipe_load_more_footer);
        mSwipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setRefreshHeaderView(mHeaderView);
        mSwipeToLoadLayout.setLoadMoreFooterView(mFooterView);
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with page 1 shown, pageIndex becomes 2 and the request carries
                // pageIndex "2"; if that answer fails, returnData sets it back to 1.
                pageIndex = pageIndex + 1;
                zhaoPresenter.getProducrListMore(getParams_2());//加载更多
            }
        });
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                zhaoPresenter.getProducrList(getParams_2());//刷新
            }
        });
        rv_list = (RecyclerView) findViewById(R.id.swipe_target);
        bt_shuaxin = (Button) findViewById(R.id.bt_shuaxin);

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        zhaoAdapter = new ZhaoAdapter(this);
        rv_list.setAdapter(zhaoAdapter);

        zhaoPresenter = new ZhaoPresenter(this, this);
        rl_null = (RelativeLayout) findViewById(R.id.rl_null);

    }

    @Override
    protected void initData() {
        super.initData();

        parameters =  new TreeMap<>();
        zhaoPresenter.getProducrList(getParams_2());

        bt_shuaxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh-all is sent only when the adapter holds something; otherwise a toast
                // says there are no products.
                if (TextUtil.isEmpty(zhaoAdapter.getList())) {
                    showShortToast("您还没有任何产品");
                } else {
                    // This local map shadows the field, so refresh-all does not disturb the paging
                    // parameters.
                    SortedMap<Object, Object> parameters = new TreeMap<>();
                    parameters.put("token", token);
                    // The adapter's list goes out in its string form under bizInfoIds, signed
                    // together with the token.
                    parameters.put("bizInfoIds", zhaoAdapter.getList() + "");
                    String sign = SignUtils.getSign(parameters);
                    parameters.put("sign", sign);
                    zhaoPresenter.notify(parameters);
                }
            }
        });

    }

    @OnClick({R.id.iocn_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iocn_back://返回
                finish();
                break;
        }
    }

    @Override
    public void returnData(int type, Object data) {
        switch (type) {
            case 0:
                // The refresh indicator is turned off before parsing, so it stops even when the
                // code is not 0.
                mSwipeToLoadLayout.setRefreshing(false);
                ZhaoBean zhaoBean = new Gson().fromJson(data.toString(), ZhaoBean.class);
                if (zhaoBean.getCode() == 0) {
                    List<ZhaoBean.ResultBean> result = zhaoBean.getResult();

                    // A null result leaves the views as they were; an empty list swaps the list
                    // and the button for the empty view.
                    if (result != null) {
                        if (result.size() == 0) {
                            mSwipeToLoadLayout.setVisibility(View.GONE);
                            rl_null.setVisibility(View.VISIBLE);
                            bt_shuaxin.setVisibility(View.GONE);
                        } else {
                            mSwipeToLoadLayout.setVisibility(View.VISIBLE);
                            bt_shuaxin.setVisibility(View.VISIBLE);
                            rl_null.setVisibility(View.GONE);
                        }
                    }
                    zhaoAdapter.AddList(result);
                } else {
                    showShortToast(zhaoBean.getMsg());
                }

                break;
            case 1:
                mSwipeToLoadLayout.setLoadingMore(false);
                ZhaoBean zhaoBean1 = new Gson().fromJson(data.toString(), ZhaoBean.class);
                if (zhaoBean1.getCode() == 0) {
                    // The adapter's current data is taken, the new page is appended to it, and the
                    // result is handed back through AddList.
                    List<ZhaoBean.ResultBean> result1 = new ArrayList<>();
                    result1 = zhaoAdapter.getListData();
                    // A page past the last may carry no result.
                    if (zhaoBean1.getResult() != null) {
                        result1.addAll(zhaoBean1.getResult());
                    }
                    zhaoAdapter.AddList(result1);
                } else {
                    // The failed page is asked for again by the next load-more.
                    pageIndex = pageIndex - 1;
                    showShortToast(zhaoBean1.getMsg());
                }

                break;
            case 2:
                NotifyBean notifyBean = new Gson().fromJson(data.toString(), NotifyBean.class);
                if (notifyBean.getCode() == 0) {
                    // After a successful refresh-all, the list is reloaded from page 1.
                    pageIndex = 1;
                    zhaoPresenter.getProducrList(getParams_2());
                    showShortToast("刷新成功");
                } else {
                    showShortToast(notifyBean.getMsg());
                }
                break;
        }
    }

    private SortedMap<Object, Object> getParams_2() {
        // Clearing first drops the previous "sign", so the new signature covers only pageSize,
        // pageIndex and token.
        parameters.clear();
        parameters.put("pageSize", pageSize + "");
        parameters.put("pageIndex", pageIndex + "");
        // The token is read from UserManager on each call rather than from the token field.
        parameters.put("token", UserManager.getUserInfo(this).getToken());
        // The signature is computed before "sign" is put into the map, over keys in TreeMap order.
        String sign = SignUtils.getSign(parameters);
        parameters.put("sign", sign);
        return parameters;
    }
}
