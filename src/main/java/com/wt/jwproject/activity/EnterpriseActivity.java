/*
 * Shows a paged, pull-to-refresh list of enterprises that can be filtered by product type and by
 * province and city. The first load, every refresh and every filter change start again at page 1
 * and ask the presenter for a fresh list, while load-more raises pageIndex and asks for the next
 * page. getParams_2 builds every list request from the shared fields pageSize, pageIndex,
 * province, city and typeId. The presenter's replies come back through returnData, keyed by an
 * integer. The product-type list is fetched once in initData and handed to the category popup each
 * time it opens.
 */
package com.wt.jwproject.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.wt.jwproject.R;
import com.wt.jwproject.adapter.EnterpriseAdapter;
import com.wt.jwproject.base.BaseActivity;
import com.wt.jwproject.bean.EnterpriseBean;
import com.wt.jwproject.bean.ProductTypeBean;
import com.wt.jwproject.presenter.EnterprisePresenter;
import com.wt.jwproject.utils.SignUtils;
import com.wt.jwproject.utils.TextUtil;
import com.wt.jwproject.view.AreaPopupWindow;
import com.wt.jwproject.view.CategoryNewPopupWindow;
import com.wt.jwproject.view.NewPostTimePopupWindow;
import com.wt.jwproject.view.RefreshHeaderView;
import com.wt.jwproject.view.RefreshLoadMoreFooterView;
import com.wt.jwproject.view.pulltorefresh.OnLoadMoreListener;
import com.wt.jwproject.view.pulltorefresh.OnRefreshListener;
import com.wt.jwproject.view.pulltorefresh.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class EnterpriseActivity extends BaseActivity implements View.OnClickListener {
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private RefreshHeaderView mHeaderView;
    private RefreshLoadMoreFooterView mFooterView;
    private View llTabLayout;
    private TextView tvFilterCategory, tvFilterArea;
    private ImageView iv_type, iv_address;
    private View vShadow;
    private CategoryNewPopupWindow categoryNew;
    private AreaPopupWindow areaPop;
    private NewPostTimePopupWindow postTim;

    private int dateType = 1;
    private String Type = "";
    /**
     * Fixed at 35 rows per request; every path that sends a list request sets it to 35 again
     * before building the parameters.
     */
    private int pageSize = 35;
    /**
     * 1-based page number. It is reset to 1 on the first load, a refresh or a filter change, and
     * raised by one on load-more. When that load-more reply fails it is lowered by one, so a
     * failed page 4 is asked for again on the next load-more.
     */
    private int pageIndex = 1;
    /**
     * An empty string means no province filter, and getParams_2 then leaves the key out. The area
     * popup sets it together with city, and the '全国' choice empties both.
     */
    private String province = "";
    private String city = "";
    /**
     * Product-type id from the category popup, empty until a type is chosen. While empty, requests
     * carry no typeId and the category popup opens with an empty current value.
     */
    private String typeId = "";
    private EnterprisePresenter enterprisePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise);
        ButterKnife.bind(this);
        // findViews must run before initData because it creates the adapter and popups. initData
        // creates enterprisePresenter, which the listeners registered in findViews call only
        // later, when they fire.
        findViews();
        initData();
    }

    @Override
    protected void findViews() {
        super.findViews();
        setStatusBarColor(R.color.white, true);
        ImageView iv_back = findViewById(R.id.iv_back);
        findViewById(R.id.fl_filter_category).setOnClickListener(this);
        findViewById(R.id.fl_filter_area).setOnClickListener(this);
        vShadow = findViewById(R.id.v_shadow);

        mHeaderView = findViewById(R.id.swipe_refresh_header);
        mFooterView = findViewById(R.id.swipe_load_more_footer);
        mSwipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        iv_type = findViewById(R.id.iv_type);
        iv_address = findViewById(R.id.iv_address);

        mSwipeToLoadLayout.setRefreshHeaderView(mHeaderView);
        mSwipeToLoadLayout.setLoadMoreFooterView(mFooterView);
        /**
         * 刷新控件监听器
         */
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh starts over at page 1 with the current filters; case 0 of
                // returnData is the branch that stops the refresh spinner.
                pageSize = 35;
                pageIndex = 1;
                enterprisePresenter.enterprise(getParams_2());

            }
        });
        /**
         * 加载更多监听器
         */
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageSize = 35;
                // Advances to the next page; if the reply fails, case 1 of returnData steps
                // pageIndex back.
                pageIndex = pageIndex + 1;
                enterprisePresenter.enterpriseMore(getParams_2());
            }
        });

        tvFilterCategory = (TextView) findViewById(R.id.tv_filter_category);
        tvFilterArea = (TextView) findViewById(R.id.tv_filter_area);
        llTabLayout = findViewById(R.id.ll_tab_layout);

        rv_enterprise = (RecyclerView) findViewById(R.id.swipe_target);
        rv_enterprise.setLayoutManager(new LinearLayoutManager(EnterpriseActivity.this));
        enterpriseAdapter = new EnterpriseAdapter(EnterpriseActivity.this);
        rv_enterprise.setAdapter(enterpriseAdapter);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        categoryNew = new CategoryNewPopupWindow(this, new CategoryNewPopupWindow.OnSelectCallback() {
            @Override
            public void categoryType(String categoryValue, String choseType) {
                pageSize = 35;
                pageIndex = 1;
                // Stores the chosen id before building parameters so the new page-1 request is
                // filtered by it. choseType becomes the tab label, which onDismiss and the next
                // opening of the popup read back.
                typeId = categoryValue;
                enterprisePresenter.enterprise(getParams_2());
                tvFilterCategory.setText(choseType);
                tvFilterCategory.setTextColor(getResources().getColor(R.color.tab_c71c14));
                categoryNew.dismiss();
            }

            @Override
            public void onDismiss() {
                vShadow.setVisibility(View.GONE);
                // The label text is the only record of whether a type was picked. Any text other
                // than the default label keeps the highlighted color and the selected arrow icon
                // after the popup closes.
                if (!tvFilterCategory.getText().toString().equals("产品类型")) {
                    tvFilterCategory.setTextColor(Color.parseColor("#F25A49"));
                    iv_type.setImageResource(R.mipmap.ic_santruetop);
                } else {
                    tvFilterCategory.setTextColor(Color.parseColor("#363738"));
                    iv_type.setImageResource(R.mipmap.ic_sanfalse);
                }

                findViewById(R.id.fl_filter_category).setSelected(false);
            }
        });

        areaPop = new AreaPopupWindow(EnterpriseActivity.this, null, new AreaPopupWindow.OnSelectCallback() {
            @Override
            public void areaSelected(String areaValue) {
                pageSize = 35;
                pageIndex = 1;
                String cityname;
                // '全国' clears both location filters so getParams_2 omits them. Any other value is
                // read as 'province-city': for example 'A-B' gives province A and city B, and only
                // the city part is shown on the tab.
                if (areaValue.equals("全国")) {
                    cityname = "全国";
                    province = "";
                    city = "";
                } else {
                    String provinceName = areaValue.split("-")[0];
                    cityname = areaValue.split("-")[1];
                    province = provinceName;
                    city = cityname;
                }

                enterprisePresenter.enterprise(getParams_2());
                tvFilterArea.setText(cityname);
                tvFilterArea.setTextColor(Color.parseColor("#F25A49"));
                areaPop.dismiss();
            }

            @Override
            public void onDismiss() {
                vShadow.setVisibility(View.GONE);
                // Same label check as the category popup, against this tab's default text.
                if (!tvFilterArea.getText().toString().equals("公司所在地")) {
                    tvFilterArea.setTextColor(Color.parseColor("#F25A49"));
                    iv_address.setImageResource(R.mipmap.ic_santruetop);
                } else {
                    tvFilterArea.setTextColor(Color.parseColor("#363738"));
                    iv_address.setImageResource(R.mipmap.ic_sanfalse);
                }
                findViewById(R.id.fl_filter_area).setSelected(false);
            }
        });
    }

    private List<ProductTypeBean.ResultBean> listProduct;

    @Override
    protected void initData() {
        super.initData();
        enterprisePresenter = new EnterprisePresenter(EnterpriseActivity.this, EnterpriseActivity.this);
        // This field map is created here and reused by every getParams_2 call, so getParams_2 must
        // not run before initData. The local map below is a separate map used only for the
        // product-type request.
        parameters = new TreeMap<>();
        listProduct = new ArrayList<>();
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("pageType", "1");
        // The sign is computed over the map's entries before the sign itself is added.
        parameters.put("sign", SignUtils.getSign(parameters));
        enterprisePresenter.getProductType(parameters);
        pageSize = 35;
        pageIndex = 1;
        // Loads the first unfiltered page, since province, city and typeId are all still empty at
        // this point.
        enterprisePresenter.enterprise(getParams_2());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_filter_category:
                // Tapping a tab whose popup is already visible closes that popup instead, and the
                // popup's onDismiss restores the tab's colors and clears the selection.
                tvFilterCategory.setActivated(!tvFilterCategory.isActivated());
                if (categoryNew.isShowing()) {
                    categoryNew.dismiss();
                } else {
                    vShadow.setVisibility(View.VISIBLE);
                    view.setSelected(true);
                    tvFilterCategory.setTextColor(Color.parseColor("#F25A49"));
                    iv_type.setImageResource(R.mipmap.ic_santrueup);
                    categoryNew.showAsDropDown(llTabLayout);
                    // With no type chosen the popup gets an empty current value; otherwise it gets
                    // the label text, which holds the chosen type name. listProduct holds the
                    // latest product-type reply, or the empty list from initData until that reply
                    // arrives.
                    if (TextUtil.isEmpty(typeId)) {
                        categoryNew.setData(listProduct, "");
                    } else {
                        categoryNew.setData(listProduct, tvFilterCategory.getText().toString());
                    }
                }
                break;
            case R.id.fl_filter_area:
                tvFilterArea.setActivated(!tvFilterArea.isActivated());
                if (areaPop.isShowing()) {
                    areaPop.dismiss();
                } else {
                    vShadow.setVisibility(View.VISIBLE);
                    tvFilterArea.setTextColor(Color.parseColor("#F25A49"));
                    iv_address.setImageResource(R.mipmap.ic_santrueup);
                    tvFilterArea.setSelected(true);
                    areaPop.show(llTabLayout);
                }
                break;
        }
    }

    private EnterpriseAdapter enterpriseAdapter;
    private SortedMap<Object, Object> parameters;

    private RecyclerView rv_enterprise;

    /**
     * Rebuilds the one shared map for a list request: the paging values always, each filter only
     * when non-empty, then the sign. Clearing first removes the previous request's keys, including
     * its old sign, so the signature covers only this request. Example: pageIndex 2 with city B
     * and no province or type gives pageSize 35, pageIndex 2, city B, then sign. Because the same
     * map instance is returned every time, a later call overwrites what an earlier request was
     * given.
     */
    private SortedMap<Object, Object> getParams_2() {
        parameters.clear();
        parameters.put("pageSize", pageSize);
        parameters.put("pageIndex", pageIndex);
        if (!TextUtil.isEmpty(province)) {
            parameters.put("province", province);
        }
        if (!TextUtil.isEmpty(city)) {
            parameters.put("city", city);
        }
        if (!TextUtil.isEmpty(typeId)) {
            parameters.put("typeId", "" + typeId);
        }
        String sign = SignUtils.getSign(parameters);
        parameters.put("sign", sign);
        return parameters;
    }


    @Override
    public void returnData(int what, Object msg) {
        switch (what) {
            case 0:
                mSwipeToLoadLayout.setRefreshing(false);
                EnterpriseBean enterpriseBean0 = new Gson().fromJson(msg.toString(), EnterpriseBean.class);
                // A code of 0 means success; any other code shows the server's message and leaves
                // the adapter untouched.
                if (enterpriseBean0.getCode() == 0) {
                    List<EnterpriseBean.ResultBean> list0 = enterpriseBean0.getResult();
                    // The adapter is given only this page, and the list jumps back to the top, as
                    // after a refresh or a filter change.
                    enterpriseAdapter.AddList(list0);
                    rv_enterprise.scrollToPosition(0);
                } else {
                    showShortToast(enterpriseBean0.getMsg());
                }
                break;
            case 1:
                mSwipeToLoadLayout.setLoadingMore(false);
                EnterpriseBean enterpriseBean1 = new Gson().fromJson(msg.toString(), EnterpriseBean.class);
                if (enterpriseBean1.getCode() == 0) {
                    // Appends the new page to the adapter's own list and passes that list back, so
                    // the rows already shown stay ahead of the new ones.
                    List<EnterpriseBean.ResultBean> list = enterpriseAdapter.getList();
                    list.addAll(enterpriseBean1.getResult());
                    enterpriseAdapter.AddList(list);
                } else {
                    // The failed page is asked for again by the next load-more.
                    pageIndex = pageIndex - 1;
                    showShortToast(enterpriseBean1.getMsg());
                }
                break;
            case 2:
                // A null reply leaves listProduct as it was.
                if (msg != null) {
                    ProductTypeBean typeBean = new Gson().fromJson(msg.toString(), ProductTypeBean.class);
                    if (typeBean.getCode() == 0) {
                        // Replaces the list the category popup is given the next time it opens.
                        listProduct = typeBean.getResult();
                    } else {
                        showShortToast(typeBean.getMsg());
                    }
                }
                break;
        }
    }
}
