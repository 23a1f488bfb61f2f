/*
 * Shows a paged news list that refreshes from page 1 and appends further pages. initView wires the
 * presenter, the swipe layout's refresh and load-more listeners and the adapter; initData asks for
 * the first page. Each request carries getParams, built from the current pageSize and pageIndex,
 * and the presenter's reply comes back through returnData, where what 0 stands for a refresh and 1
 * for a load-more. A reply with code 0 updates the adapter; any other code shows its msg as a
 * toast.
 */
package com.wt.jwproject.mian.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.wt.jwproject.R;
import com.wt.jwproject.base.BaseFragment;
import com.wt.jwproject.bean.InformationBean;
import com.wt.jwproject.mian.activity.InformationDetails;
import com.wt.jwproject.mian.adapter.InformationAdapter;
import com.wt.jwproject.mian.presenter.InformationPresenter;
import com.wt.jwproject.utils.SignUtils;
import com.wt.jwproject.view.RefreshHeaderView;
import com.wt.jwproject.view.RefreshLoadMoreFooterView;
import com.wt.jwproject.view.pulltorefresh.OnLoadMoreListener;
import com.wt.jwproject.view.pulltorefresh.OnRefreshListener;
import com.wt.jwproject.view.pulltorefresh.SwipeToLoadLayout;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 资讯 (news tab): paged news list with pull-to-refresh and load-more; a tap opens
 * InformationDetails with the item's newsId.
 */
public class InformationFrag extends BaseFragment {

    private RefreshHeaderView mHeaderView;
    private RefreshLoadMoreFooterView mFooterView;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private RecyclerView swipe_target;
    private InformationAdapter informationAdapter;
    private InformationPresenter informationPresenter;
    /**
     * Sent as pageSize on every request and never changed.
     */
    private int pageSize = 35;
    /**
     * 1-based; refresh resets it and load-more raises it before the request, because getParams
     * reads it at the moment it is called.
     */
    private int pageIndex = 1;

    @Override
    protected int LayoutID() {
        return R.layout.information_frag;
    }

    @Override
    protected void initView(View inflate) {
        setStatusBarColor(R.color.colors_111, false);
        // Created first because both swipe listeners and initData call it.
        informationPresenter = new InformationPresenter(this, getContext());

        mHeaderView = inflate.findViewById(R.id.swipe_refresh_header);
        mFooterView = inflate.findViewById(R.id.swipe_load_more_footer);
        mSwipeToLoadLayout = inflate.findViewById(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setRefreshHeaderView(mHeaderView);
        mSwipeToLoadLayout.setLoadMoreFooterView(mFooterView);
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                informationPresenter.getNews(getParams());//刷新
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex++;
                informationPresenter.getNewsMore(getParams());//加载更多
            }
        });

        swipe_target = inflate.findViewById(R.id.swipe_target);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        informationAdapter = new InformationAdapter(getContext());
        informationAdapter.setOnClickListener(new InformationAdapter.onClickListener() {
            @Override
            public void onclick(String id) {
                Intent intent = new Intent(getContext(), InformationDetails.class);
                intent.putExtra("newsId", id);
                startActivity(intent);
            }
        });
        swipe_target.setAdapter(informationAdapter);
    }

    @Override
    protected void initData() {
        informationPresenter.getNews(getParams());
    }

    @Override
    public void returnData(int what, Object data) {
        switch (what) {
            case 0://刷新
                // The spinner is stopped before parsing, so it stops for failed replies too.
                mSwipeToLoadLayout.setRefreshing(false);
                // data is parsed via toString, so the presenter's reply must be the JSON text of
                // an InformationBean.
                InformationBean bean = new Gson().fromJson(data.toString(), InformationBean.class);
                if (bean.getCode() == 0) {
                    informationAdapter.addList(bean.getResult());
                } else {
                    showShortToast(bean.getMsg());
                }
                break;
            case 1://加载更多
                mSwipeToLoadLayout.setLoadingMore(false);
                InformationBean beanMore = new Gson().fromJson(data.toString(), InformationBean.class);
                if (beanMore.getCode() == 0) {
                    // The current list gets the new page appended and the combined list goes back
                    // through addList; on a refresh addList gets only the fresh page.
                    List<InformationBean.ResultBean> list = informationAdapter.getList();
                    list.addAll(beanMore.getResult());
                    informationAdapter.addList(list);
                } else {
                    showShortToast(beanMore.getMsg());
                }
                break;
        }
    }

    private SortedMap<Object, Object> getParams() {
        // A TreeMap sorts the String keys, so SignUtils receives pageIndex before pageSize; for
        // page 2 the map holds pageIndex=2 and pageSize=35.
        SortedMap<Object, Object> params = new TreeMap<>();
        params.put("pageSize", pageSize + "");
        params.put("pageIndex", pageIndex + "");
        // sign is computed before it is inserted, so it is not part of its own input.
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        return params;
    }
}
