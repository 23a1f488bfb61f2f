/*
 * Shows a paged, filterable list of records and reads the "Type" intent extra to pick the data
 * source: "zhaoshang" uses attractPresenter and "project" uses productPresenter. The category,
 * area and post-time popups each store a filter in a field, reset paging to page 1 and request
 * again. getParams_2 builds every list request from those shared fields. returnData takes each
 * response by index and updates the adapter, the empty view or the category choices. onCreate
 * binds views before using them, then calls findViews before initData, because initData builds the
 * popups that onClick needs and sends the first request.
 */
package com.wt.jwproject.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.wt.jwproject.R;
import com.wt.jwproject.adapter.AttractAdapter;
import com.wt.jwproject.base.BaseActivity;
import com.wt.jwproject.bean.AttractBean;
import com.wt.jwproject.bean.ProductTypeBean;
import com.wt.jwproject.presenter.AttractPresenter;
import com.wt.jwproject.presenter.ProductPresenter;
import com.wt.jwproject.utils.LogUtils;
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

public class AttractActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvFilterCategory, tvFilterArea, tvFilterDate;
    private View llTabLayout;
    private int dateType = 1;
    /**
     * Chooses the presenter for every list request. For "zhaoshang" or "project" a request is
     * sent; any other value, including null, sends none. It also sets the title and the area
     * label.
     */
    private String Type = "";
    private String typeName;
    private CategoryNewPopupWindow categoryNew;
    private AreaPopupWindow areaPop;
    private NewPostTimePopupWindow postTim;
    private RecyclerView rv_zs;
    private AttractPresenter attractPresenter;
    private ProductPresenter productPresenter;
    private AttractAdapter attractAdapter;
    /**
     * Reset to 35 before every request, so the page size never changes.
     */
    private int pageSize = 35;
    /**
     * One-based page number. Refresh and every filter change set it to 1, load-more adds 1, and a
     * failed load-more takes 1 away.
     */
    private int pageIndex = 1;
    private String province = "";
    private String city = "";
    /**
     * Category filter. It starts from the "typeId" extra and is replaced by the id chosen in the
     * category popup.
     */
    private String typeId = "";
    /**
     * Comes only from the intent and is sent under the key "seachKey".
     */
    private String serchkey = "";
    private ImageView iocn_back;
    /**
     * The day window for the post-time filter. The starting value is the same one the "全部" option
     * sets.
     */
    private int sendTime = 100000;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private RefreshHeaderView mHeaderView;
    private RefreshLoadMoreFooterView mFooterView;
    /**
     * Category choices for the popup, filled by returnData case 2. Until that response arrives the
     * popup gets an empty list.
     */
    private List<ProductTypeBean.ResultBean> listProduct;
    private String quId = "";
    private String timeId = "";
    private ImageView iv_typefal, iv_daifal, iv_tiemfal;
    /**
     * Shared map that getParams_2 clears and refills on every call, so each list request is given
     * this same instance.
     */
    SortedMap<Object, Object> parameters;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.v_shadow)
    View vShadow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attract);
        setStatusBarColor(R.color.white,true);
        // Must run before tvTitleName is used below, or the title update would hit a null field.
        ButterKnife.bind(this);
        parameters = new TreeMap<Object, Object>();
        typeId = getIntent().getStringExtra("typeId");
        serchkey = getIntent().getStringExtra("serchkey");
        attractPresenter = new AttractPresenter(this, this);
        productPresenter = new ProductPresenter(this, this);
        listProduct = new ArrayList<>();
        // A separate local map signs the one-off product-type request, leaving the shared field
        // for list requests.
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("pageType", "1");
        // The sign is computed before the "sign" key is added, so it covers only the other
        // entries.
        String sign = SignUtils.getSign(parameters);
        parameters.put("sign", sign);
        // Fetches the category choices at start-up; the result arrives in returnData case 2.
        productPresenter.getProductType(parameters);
        tvFilterCategory = (TextView) findViewById(R.id.tv_filter_category);
        tvFilterArea = (TextView) findViewById(R.id.tv_filter_area);
        tvFilterDate = (TextView) findViewById(R.id.tv_filter_date);
        llTabLayout = findViewById(R.id.ll_tab_layout);
        iv_typefal = (ImageView) findViewById(R.id.iv_typefal);
        typeName = getIntent().getStringExtra("typeName");
        // When the activity is opened with a typeName, the category filter starts out highlighted
        // as already chosen.
        if (!TextUtil.isEmpty(typeName)) {
            tvFilterCategory.setText(typeName);
            tvFilterCategory.setTextColor(Color.parseColor("#F25A49"));
            iv_typefal.setImageResource(R.mipmap.ic_santruetop);
        }
        Type = getIntent().getStringExtra("Type");
        // These labels are also the default texts that the area popup's onDismiss compares
        // against.
        if (Type != null && !Type.equals("") && Type.equals("zhaoshang")) {
            tvTitleName.setText("招商信息");
            tvFilterArea.setText("招商区域");
        } else if (Type != null && !Type.equals("") && Type.equals("project")) {
            tvTitleName.setText("产品库");
            tvFilterArea.setText("公司所在地");
        }
        findViews();
        initData();
    }

    @Override
    protected void findViews() {
        super.findViews();
        findViewById(R.id.fl_filter_category).setOnClickListener(this);
        findViewById(R.id.fl_filter_area).setOnClickListener(this);
        findViewById(R.id.fl_filter_date).setOnClickListener(this);
        iv_daifal = (ImageView) findViewById(R.id.iv_daifal);
        iv_tiemfal = (ImageView) findViewById(R.id.iv_tiemfal);
        mHeaderView = (RefreshHeaderView) findViewById(R.id.swipe_refresh_header);
        mFooterView = (RefreshLoadMoreFooterView) findViewById(R.id.swipe_load_more_footer);
        mSwipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setRefreshHeaderView(mHeaderView);
        mSwipeToLoadLayout.setLoadMoreFooterView(mFooterView);
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh goes back to page 1 with the current filters and uses the
                // first-page call.
                pageSize = 35;
                pageIndex = 1;
                if (Type != null && Type.equals("zhaoshang")) {
                    attractPresenter.attract(getParams_2());
                } else if (Type != null && Type.equals("project")) {
                    productPresenter.product(getParams_2());
                }
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageSize = 35;
                // The page number is raised before the parameters are built, so the request asks
                // for the next page. For example, after page 1 the request carries pageIndex 2.
                pageIndex += 1;
                if (Type != null && Type.equals("zhaoshang")) {
                    attractPresenter.attractMore(getParams_2());
                } else if (Type != null && Type.equals("project")) {
                    productPresenter.getProducTMore(getParams_2());
                }
            }
        });
        iocn_back = (ImageView) findViewById(R.id.iocn_back);
        rv_zs = (RecyclerView) findViewById(R.id.swipe_target);
        attractAdapter = new AttractAdapter(this);
        attractAdapter.setOnClickListener(new AttractAdapter.onClickListener() {
            @Override
            public void onclick(String olny, String productOlny) {
                // The "" + concatenation turns a null id into the text "null" rather than passing
                // null.
                Intent intent = new Intent(AttractActivity.this, CommodityDetails.class);
                intent.putExtra("olny", "" + olny);
                intent.putExtra("productOlny", "" + productOlny);
                startActivity(intent);
            }
        });
        rv_zs.setLayoutManager(new LinearLayoutManager(this));
        rv_zs.setAdapter(attractAdapter);
        iocn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Choosing a category stores its id, restarts at page 1, requests the list, shows the name
        // and closes the popup.
        categoryNew = new CategoryNewPopupWindow(this, new CategoryNewPopupWindow.OnSelectCallback() {
            @Override
            public void categoryType(String id, String name) {
                LogUtils.LogEInfo("选中的", "categoryType：" + id);
                pageSize = 35;
                pageIndex = 1;
                typeId = id;
                if (Type != null && Type.equals("zhaoshang")) {
                    attractPresenter.attract(getParams_2());
                } else if (Type != null && Type.equals("project")) {
                    productPresenter.product(getParams_2());
                }
                tvFilterCategory.setText(name);
                tvFilterCategory.setTextColor(Color.parseColor("#F25A49"));
                categoryNew.dismiss();
            }

            @Override
            public void onDismiss() {
                vShadow.setVisibility(View.GONE);
                // Any label other than the default "产品类型" means a category is chosen, so the
                // highlighted style stays.
                if (!tvFilterCategory.getText().toString().equals("产品类型")) {
                    iv_typefal.setImageResource(R.mipmap.ic_santruetop);
                    tvFilterCategory.setTextColor(Color.parseColor("#F25A49"));
                } else {
                    tvFilterCategory.setTextColor(Color.parseColor("#363738"));
                    iv_typefal.setImageResource(R.mipmap.ic_sanfalse);
                }
                findViewById(R.id.fl_filter_category).setSelected(false);
            }
        });
        areaPop = new AreaPopupWindow(this, null, new AreaPopupWindow.OnSelectCallback() {
            @Override
            public void areaSelected(String area) {
                pageSize = 35;
                pageIndex = 1;
                String provinceName;
                String cityName;
                // The area is either "全国", which clears province and city so neither key is sent,
                // or "province-city". For example, "A-B" sets province A and city B.
                if (area.equals("全国")) {
                    cityName = "全国";
                    province = "";
                    city = "";
                } else {
                    provinceName = area.split("-")[0];
                    cityName = area.split("-")[1];
                    province = provinceName;
                    city = cityName;
                }
                if (Type != null && Type.equals("zhaoshang")) {
                    attractPresenter.attract(getParams_2());
                } else if (Type != null && Type.equals("project")) {
                    productPresenter.product(getParams_2());
                }

                LogUtils.LogEInfo("选中的", "area：" + area);
                // The label shows only the city part, or "全国".
                tvFilterArea.setText(cityName);
                tvFilterArea.setTextColor(Color.parseColor("#F25A49"));
                areaPop.dismiss();
            }

            @Override
            public void onDismiss() {
                vShadow.setVisibility(View.GONE);
                // Both default labels are checked because the one shown depends on Type.
                if (!tvFilterArea.getText().toString().equals("公司所在地") && !tvFilterArea.getText().toString().equals("招商区域")) {
                    tvFilterArea.setTextColor(Color.parseColor("#F25A49"));
                    iv_daifal.setImageResource(R.mipmap.ic_santruetop);
                } else {
                    tvFilterArea.setTextColor(Color.parseColor("#363738"));
                    iv_daifal.setImageResource(R.mipmap.ic_sanfalse);
                }
                findViewById(R.id.fl_filter_area).setSelected(false);
                tvFilterArea.setSelected(false);
            }
        });
        postTim = new NewPostTimePopupWindow(this, new NewPostTimePopupWindow.OnItemClicked() {
            @Override
            public void onItemClick(String time, int position) {
                // Empty or unknown labels keep the current sendTime. For example, "7天内" sets 7,
                // and the request then carries sendTime "7".
                if (!time.equals("")) {
                    if (time.equals("全部")) {
                        sendTime = 100000;
                    } else if (time.equals("今天")) {
                        sendTime = 0;
                    } else if (time.equals("7天内")) {
                        sendTime = 7;
                    } else if (time.equals("15天内")) {
                        sendTime = 15;
                    } else if (time.equals("30天内")) {
                        sendTime = 30;
                    } else if (time.equals("2月内")) {
                        sendTime = 60;
                    }
                }
                pageSize = 35;
                pageIndex = 1;
                if (Type != null && Type.equals("zhaoshang")) {
                    attractPresenter.attract(getParams_2());
                } else if (Type != null && Type.equals("project")) {
                    productPresenter.product(getParams_2());
                }
                tvFilterDate.setText(time);
                tvFilterDate.setTextColor(Color.parseColor("#F25A49"));
                postTim.dismiss();
            }

            @Override
            public void onDismiss() {
                vShadow.setVisibility(View.GONE);
                if (!tvFilterDate.getText().toString().equals("发布时间")) {
                    tvFilterDate.setTextColor(Color.parseColor("#F25A49"));
                    iv_tiemfal.setImageResource(R.mipmap.ic_santruetop);
                } else {
                    tvFilterDate.setTextColor(Color.parseColor("#363738"));
                    iv_tiemfal.setImageResource(R.mipmap.ic_sanfalse);
                }
                tvFilterDate.setSelected(false);
            }
        });
        // The first list load, sent only after the popups and adapter exist.
        if (Type != null && Type.equals("zhaoshang")) {
            attractPresenter.attract(getParams_2());
        } else if (Type != null && Type.equals("project")) {
            productPresenter.product(getParams_2());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_filter_category:
                tvFilterCategory.setActivated(!tvFilterCategory.isActivated());
                // Clicking a tab whose popup is already open closes it, and the popup's onDismiss
                // restores the tab's look.
                if (categoryNew.isShowing()) {
                    categoryNew.dismiss();
                } else {
                    v.setSelected(true);
                    vShadow.setVisibility(View.VISIBLE);
                    tvFilterCategory.setTextColor(Color.parseColor("#F25A49"));
                    iv_typefal.setImageResource(R.mipmap.ic_santrueup);
                    categoryNew.show(llTabLayout);
                    // The current label is passed only when a category id is set, so the popup can
                    // mark it; otherwise "" is passed.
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
                    iv_daifal.setImageResource(R.mipmap.ic_santrueup);
                    tvFilterArea.setSelected(true);
                    areaPop.show(llTabLayout);
                }
                break;
            case R.id.fl_filter_date:
                tvFilterDate.setActivated(!tvFilterDate.isActivated());
                if (postTim.isShowing()) {
                    postTim.dismiss();
                } else {
                    vShadow.setVisibility(View.VISIBLE);
                    tvFilterDate.setTextColor(Color.parseColor("#F25A49"));
                    iv_tiemfal.setImageResource(R.mipmap.ic_santrueup);
                    tvFilterDate.setSelected(true);
                    postTim.show(llTabLayout);
                    // The post-time popup gets list variant 0 for "zhaoshang" and 1 for every
                    // other Type.
                    if (Type != null && Type.equals("zhaoshang")) {
                        postTim.setListData(0);
                    } else {
                        postTim.setListData(1);
                    }
                }
                break;
        }
    }

    // Builds the signed paging and filter parameters for the list request
    private SortedMap<Object, Object> getParams_2() {
        // Clearing is required because the map is reused. Without it, a province left over after
        // choosing "全国" and the previous "sign" entry would still be sent.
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
        if (!TextUtil.isEmpty(serchkey)) {
            parameters.put("seachKey", "" + serchkey);
        }
        // sendTime is always sent, as a string, even when no post-time option was chosen.
        parameters.put("sendTime", "" + sendTime);
        // The sign is computed over every other entry in TreeMap key order, then added last.
        String sign = SignUtils.getSign(parameters);
        parameters.put("sign", sign);
        return parameters;

    }

    @Override
    public void returnData(int index, Object response) {
        // Index 0 is a first-page list response, 1 is a load-more response and 2 is the category
        // choices.
        switch (index) {
            case 0:
                // The refresh indicator stops before the code is checked, so it also stops for
                // error responses.
                mSwipeToLoadLayout.setRefreshing(false);
                AttractBean attractBean = new Gson().fromJson(response.toString(), AttractBean.class);
                if (attractBean.getCode() == 0) {
                    List<AttractBean.ResultBean> list = attractBean.getResult();
                    // A non-empty page fills the adapter and scrolls to the top. An empty one
                    // gives the adapter an empty list and shows rlNull instead of the list.
                    if (list.size() != 0) {
                        attractAdapter.addList(list);
                        rv_zs.scrollToPosition(0);
                        mSwipeToLoadLayout.setVisibility(View.VISIBLE);
                        rlNull.setVisibility(View.GONE);
                    } else {
                        attractAdapter.addList(new ArrayList<AttractBean.ResultBean>());
                        mSwipeToLoadLayout.setVisibility(View.GONE);
                        rlNull.setVisibility(View.VISIBLE);
                    }
                } else {
                    showShortToast(attractBean.getMsg());

                }
                break;
            case 1:
                // The load-more indicator stops before the code is checked, so it also stops for
                // error responses.
                mSwipeToLoadLayout.setLoadingMore(false);
                AttractBean attractBean_more = new Gson().fromJson(response.toString(), AttractBean.class);
                if (attractBean_more.getCode() == 0) {
                    if (attractBean_more != null && attractBean_more.getResult() != null && attractBean_more.getResult().size() > 0) {
                        // The new rows are appended to the adapter's current list, which is then
                        // handed back to the adapter.
                        List<AttractBean.ResultBean> list_more = attractAdapter.getList();
                        list_more.addAll(attractBean_more.getResult());
                        attractAdapter.addList(list_more);
                    }
                } else {
                    // The failed page is asked for again by the next load-more.
                    pageIndex -= 1;
                    showShortToast(attractBean_more.getMsg());
                }
                break;
            case 2:
                if (response != null) {
                    ProductTypeBean productBean = new Gson().fromJson(response.toString(), ProductTypeBean.class);
                    if (productBean.getCode() == 0) {
                        // An empty result keeps the previous category choices instead of clearing
                        // them.
                        if (productBean.getResult().size() != 0) {
                            listProduct = productBean.getResult();
                        }

                    } else {
                        showShortToast(productBean.getMsg());
                    }
                }
                break;
        }
    }
}
