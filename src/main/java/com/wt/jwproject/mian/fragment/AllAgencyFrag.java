/*
 * Shows a paged, filterable list of agency listings and puts each listing's detail behind login,
 * phone binding and a coin payment. Three filter tabs open popups for product type, area and post
 * time. Each choice stores its value in a field, goes back to page 1 and asks AgncyPresenter for
 * data built by getParams. The presenter answers through returnData, where whichApi picks the
 * handler: 0 refresh, 1 load more, 2 product types, 3 detail, 4 payment, 5 phone binding. Tapping
 * an item asks for its detail, and a successful phone binding repeats that request. Every request
 * map is a TreeMap signed by SignUtils after all its other keys are set.
 */
package com.wt.jwproject.mian.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wt.jwproject.R;
import com.wt.jwproject.activity.DailiDetailActivity;
import com.wt.jwproject.base.BaseFragment;
import com.wt.jwproject.bean.DaiLiBean;
import com.wt.jwproject.bean.DailiDetailBean;
import com.wt.jwproject.bean.ProductTypeBean;
import com.wt.jwproject.bean.RegisterBean;
import com.wt.jwproject.mian.MainActivity;
import com.wt.jwproject.mian.adapter.DailiDetailAdapter;
import com.wt.jwproject.presenter.AgncyPresenter;
import com.wt.jwproject.utils.SignUtils;
import com.wt.jwproject.utils.TextUtil;
import com.wt.jwproject.utils.UserManager;
import com.wt.jwproject.view.AreaPopupWindow;
import com.wt.jwproject.view.BaseAlertDialog;
import com.wt.jwproject.view.CategoryNewPopupWindow;
import com.wt.jwproject.view.NewPostTimePopupWindow;
import com.wt.jwproject.view.RefreshHeaderView;
import com.wt.jwproject.view.RefreshLoadMoreFooterView;
import com.wt.jwproject.view.dialog.PayDialog;
import com.wt.jwproject.view.pulltorefresh.OnLoadMoreListener;
import com.wt.jwproject.view.pulltorefresh.OnRefreshListener;
import com.wt.jwproject.view.pulltorefresh.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 全部代理
 */
public class AllAgencyFrag extends BaseFragment implements View.OnClickListener {
    private RecyclerView swipe_target;
    RelativeLayout rlNull;
    //头部
    private View vShadow, llTabLayout;
    private TextView tvFilterCategory, tvFilterArea, tvFilterDate;
    private ImageView iv_type, iv_daili, iv_time;
    private CategoryNewPopupWindow categoryNew;//类型选择
    private AreaPopupWindow areaPop;//代理区域选择
    private NewPostTimePopupWindow postTim;//代理发布时间选择
    private PayDialog payDialog;//扣币查看代理框
    private PayDialog msgDialog;//是否绑定手机号框
    private AgncyPresenter agncyPresenter;
    private DailiDetailAdapter adapter;
    //下拉刷新
    private RefreshHeaderView mHeaderView;
    private RefreshLoadMoreFooterView mFooterView;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private List<ProductTypeBean.ResultBean> listProduct;//产品分类链表.

    /**
     * Message id of the last tapped item, kept so that a successful phone binding (whichApi 5) can
     * repeat the detail request for it.
     */
    private String strOnClickItem;//点击item
    /**
     * Set by getParams(String) to the id of the latest detail request; the pay dialog sends it as
     * msgId.
     */
    private String mesId = "";
    /**
     * Area of the last tapped item, passed to DailiDetailActivity as the addres extra.
     */
    private String tvarea;

    /**
     * Page size and 1-based page index sent with every list request; refreshes and filter changes
     * reset them to 35 and 1.
     */
    private int pageSize = 35;
    private int pageIndex = 1;
    /**
     * Filter values read by getParams: an empty province, city or typeId is left out of the
     * request, so empty means no filter on that field.
     */
    private String province = "";
    private String city = "";
    private String typeId = "";
    private String pageType = "";
    /**
     * Post-time window sent on every list request; it starts at the value of the first post-time
     * option.
     */
    private String sendType = "100000";
    /**
     * Sent on every request even when empty, unlike province, city and typeId.
     */
    private String sendStartTime = "";
    private String sendEndTime = "";
    private String lockType = "";

    @Override
    protected int LayoutID() {
        return R.layout.all_agency_frag;
    }

    @Override
    protected void initView(View inflate) {
        inflate.findViewById(R.id.fl_filter_category).setOnClickListener(this);
        inflate.findViewById(R.id.fl_filter_area).setOnClickListener(this);
        inflate.findViewById(R.id.fl_filter_date).setOnClickListener(this);
        vShadow = inflate.findViewById(R.id.v_shadow);
        tvFilterCategory = inflate.findViewById(R.id.tv_filter_category);
        tvFilterArea = inflate.findViewById(R.id.tv_filter_area);
        tvFilterDate = inflate.findViewById(R.id.tv_filter_date);
        llTabLayout = inflate.findViewById(R.id.ll_tab_layout);
        rlNull = inflate.findViewById(R.id.rl_null);

        mHeaderView = inflate.findViewById(R.id.swipe_refresh_header);
        mFooterView = inflate.findViewById(R.id.swipe_load_more_footer);
        mSwipeToLoadLayout = inflate.findViewById(R.id.swipeToLoadLayout);
        iv_type = inflate.findViewById(R.id.iv_type);
        iv_daili = inflate.findViewById(R.id.iv_daili);
        iv_time = inflate.findViewById(R.id.iv_time);

        mSwipeToLoadLayout.setRefreshHeaderView(mHeaderView);
        mSwipeToLoadLayout.setLoadMoreFooterView(mFooterView);
        //刷新
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                // agncyPresenter and parameters are only created in initData, so this listener and
                // the others set in initView depend on initData having run before they fire.
                pageSize = 35;
                pageIndex = 1;
                agncyPresenter.getData(getParams());
            }
        });
        //加载更多
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageSize = 35;
                // The index is raised before the request is sent, and returnData case 1 lowers it
                // on a server error. For example, if page 3 fails, pageIndex goes back to 2.
                pageIndex++;
                agncyPresenter.getDataMore(getParams());
            }
        });
        //初始化列表
        swipe_target = inflate.findViewById(R.id.swipe_target);
        adapter = new DailiDetailAdapter(getContext());
        adapter.setOnClickListener(new DailiDetailAdapter.onClickListener() {
            @Override
            public void onClick(String messageId, String area) {
                // The area is stored before the login check. When MainActivity.goLogin returns
                // true nothing is requested; otherwise the detail reply comes back as whichApi 3.
                tvarea = area;
                if (MainActivity.goLogin(getContext())) {
                    return;
                }
                strOnClickItem = messageId;
                agncyPresenter.getDataDetail(getParams(messageId));
            }
        });
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        swipe_target.setAdapter(adapter);

        //扣币查看代理
        payDialog = new PayDialog(getContext());
        payDialog.setMsg("每条需支付30金信币");
        payDialog.setOnCancelClicked(new BaseAlertDialog.OnCancelClicked() {
            @Override
            public void onCancelClick() {
                // Pays for mesId, the id of the latest detail request, signed over msgId and token
                // before sign itself is added.
                SortedMap<Object, Object> parameters = new TreeMap<Object, Object>();
                parameters.put("msgId", mesId);
                parameters.put("token", UserManager.getUserInfo(getContext()).getToken());
                String sign = SignUtils.getSign(parameters);
                parameters.put("sign", sign);
                agncyPresenter.pay(parameters);
            }
        });
        //绑定手机号
        msgDialog = new PayDialog(getContext());
        msgDialog.setTitle("温馨提示");
        msgDialog.setMsg("绑定手机后才可查看代理信息的联系方式");
        msgDialog.setBtnOkMsg("暂不绑定");
        msgDialog.setBtnCancelMsg("立即绑定");
        msgDialog.setOnCancelClicked(new BaseAlertDialog.OnCancelClicked() {
            @Override
            public void onCancelClick() {
                BindPhone();
            }
        });
    }


    @Override
    protected void initData() {
        // The shared request map must exist before any getParams call, including the calls made by
        // the listeners set up in initView.
        parameters = new TreeMap<Object, Object>();
        agncyPresenter = new AgncyPresenter(this, getContext());
        listProduct = new ArrayList<>();
        //获取产品类型
        SortedMap<Object, Object> maps = new TreeMap<>();
        maps.put("pageType", "1");
        String sign = SignUtils.getSign(maps);
        maps.put("sign", sign);
        agncyPresenter.getProductType(maps);
        //代理列表
        agncyPresenter.getData(getParams());
        categoryNew = new CategoryNewPopupWindow(getContext(), new CategoryNewPopupWindow.OnSelectCallback() {
            @Override
            public void categoryType(String typeId, String typeName) {
                // A new type restarts paging at page 1 with the new typeId and puts the type name
                // on the tab.
                pageSize = 35;
                pageIndex = 1;
                AllAgencyFrag.this.typeId = typeId;
                agncyPresenter.getData(getParams());
                tvFilterCategory.setTextColor(Color.parseColor("#F25A49"));
                tvFilterCategory.setText(typeName);
                categoryNew.dismiss();
            }

            @Override
            public void onDismiss() {
                // The tab stays highlighted while its label differs from the default 产品类型, which
                // means a type is chosen. Otherwise the colour and arrow go back to the unselected
                // look.
                vShadow.setVisibility(View.GONE);
                if (!tvFilterCategory.getText().toString().trim().equals("产品类型")){
                    iv_type.setImageResource(R.mipmap.ic_santruetop);

                }else
                {
                    tvFilterCategory.setTextColor(Color.parseColor("#363738"));
                    iv_type.setImageResource(R.mipmap.ic_sanfalse);
                }

                // Looked up through the activity to clear the tab's selected state.
                getActivity().findViewById(R.id.fl_filter_category).setSelected(false);
            }
        });
        areaPop = new AreaPopupWindow(getContext(), null, new AreaPopupWindow.OnSelectCallback() {
            @Override
            public void areaSelected(String areaId) {
                pageSize = 35;
                pageIndex = 1;
                String areaName;
                // 全国 clears province and city so that neither is sent. Any other id must have the
                // form province-city: "A-B" sets province A and city B, and the tab shows B.
                if (areaId.equals("全国")) {
                    areaName = "全国";
                    province = "";
                    city = "";
                } else {
                    String provinceName = areaId.split("-")[0];
                    String cityName = areaId.split("-")[1];
                    areaName = cityName;
                    province = provinceName;
                    city = cityName;
                }
                agncyPresenter.getData(getParams());
                tvFilterArea.setText(areaName);
                tvFilterArea.setTextColor(Color.parseColor("#F25A49"));
                areaPop.dismiss();
            }

            @Override
            public void onDismiss() {
                // Same rule as the category tab, except that a chosen area also sets the highlight
                // colour again here.
                vShadow.setVisibility(View.GONE);
                if (!tvFilterArea.getText().toString().equals("代理区域")){
                    iv_daili.setImageResource(R.mipmap.ic_santruetop);
                    tvFilterArea.setTextColor(Color.parseColor("#F25A49"));
                }else
                {
                    tvFilterArea.setTextColor(Color.parseColor("#363738"));
                    iv_daili.setImageResource(R.mipmap.ic_sanfalse);
                }
                tvFilterArea.setSelected(false);
                getActivity().findViewById(R.id.fl_filter_area).setSelected(false);
            }
        });
        postTim = new NewPostTimePopupWindow(getContext(), new NewPostTimePopupWindow.OnItemClicked() {
            @Override
            public void onItemClick(String title, int pos) {
                // Position to sendType, as setListData(2) labels them: 全部 "100000", 今天 "0",
                // 昨天 "1", 7天内 "7", 15天内 "15", 30天内 "30", 2月内 "60".
                switch (pos) {
                    case 0:
                        sendType = "100000";
                        break;
                    case 1:
                        sendType = "0";
                        break;
                    case 2:
                        sendType = "1";
                        break;
                    case 3:
                        sendType = "7";
                        break;
                    case 4:
                        sendType = "15";
                        break;
                    case 5:
                        sendType = "30";
                        break;
                    case 6:
                        sendType = "60";
                        break;
                }
                // Any position outside 0 to 6 leaves sendType as it was; the request still
                // restarts at page 1 and the tab shows the tapped title.
                pageSize = 35;
                pageIndex = 1;
                agncyPresenter.getData(getParams());
                tvFilterDate.setText(title);
                tvFilterDate.setTextColor(Color.parseColor("#F25A49"));
                postTim.dismiss();
            }

            @Override
            public void onDismiss() {
                // A chosen post time keeps the tab marked; the default label 发布时间 restores the
                // unselected colour and arrow.
                vShadow.setVisibility(View.GONE);
                if (!tvFilterDate.getText().toString().equals("发布时间")){
                    iv_time.setImageResource(R.mipmap.ic_santruetop);
                }else
                {
                    tvFilterDate.setTextColor(Color.parseColor("#363738"));
                    iv_time.setImageResource(R.mipmap.ic_sanfalse);
                }
                tvFilterDate.setSelected(false);
            }
        });
    }

    @Override
    public void returnData(int whichApi, Object json) {
        // whichApi codes come from AgncyPresenter. Each case parses json into its own bean with
        // Gson, and a nonzero code shows the server message as a toast.
        switch (whichApi) {
            //刷新
            case 0:
                // Stops the refresh spinner whatever the result.
                mSwipeToLoadLayout.setRefreshing(false);
                DaiLiBean beanRefresh = new Gson().fromJson(json.toString(), DaiLiBean.class);
                if (beanRefresh.getCode() == 0) {
                    if (beanRefresh != null && beanRefresh.getResult() != null) {
                        // A non-empty first page goes to the adapter and the list scrolls to the
                        // top. An empty one shows the rlNull placeholder in place of the swipe
                        // layout until a later non-empty result.
                        if (beanRefresh.getResult().size() > 0) {
                            adapter.AddList(beanRefresh.getResult());
                            swipe_target.scrollToPosition(0);
                            rlNull.setVisibility(View.GONE);
                            mSwipeToLoadLayout.setVisibility(View.VISIBLE);
                        } else {
                            rlNull.setVisibility(View.VISIBLE);
                            mSwipeToLoadLayout.setVisibility(View.GONE);

                        }
                    }
                } else {
                    showShortToast(beanRefresh.getMsg());
                }
                break;
            //加载更多
            case 1:
                mSwipeToLoadLayout.setLoadingMore(false);
                DaiLiBean beanLoadMore = new Gson().fromJson(json.toString(), DaiLiBean.class);
                if (beanLoadMore.getCode() == 0) {
                    // The new page is appended to the adapter's current list and the combined list
                    // is handed back, so rows add up: 35 rows plus a second page of 35 gives 70.
                    List<DaiLiBean.ResultBean> list = adapter.getList();
                    if (beanLoadMore != null && beanLoadMore.getResult() != null && beanLoadMore.getResult().size() > 0) {
                        list.addAll(beanLoadMore.getResult());
                        adapter.AddList(list);
                    }
                } else {
                    // The failed page is asked for again by the next load-more.
                    pageIndex--;
                    showShortToast(beanLoadMore.getMsg());
                }
                break;
            //获取产品类型
            case 2:
                if (json != null) {
                    ProductTypeBean productTypeBean = new Gson().fromJson(json.toString(), ProductTypeBean.class);
                    if (productTypeBean.getCode() == 0) {
                        // Kept for the category popup, which reads listProduct every time it
                        // opens.
                        listProduct = productTypeBean.getResult();
                    } else {
                        showShortToast(productTypeBean.getMsg());
                    }
                }
                break;
            // Detail reply. On success it opens DailiDetailActivity with the message id from the
            // reply and the stored area; otherwise the exact server message text picks the pay
            // dialog, the bind-phone dialog or a toast.
            case 3:
                if (json != null) {
                    DailiDetailBean bean3 = new Gson().fromJson(json.toString(), DailiDetailBean.class);
                    if (bean3.getCode() == 0) {

                        Intent intent = new Intent(getContext(), DailiDetailActivity.class);
                        intent.putExtra("messageId", "" + bean3.getResult().getMessageId());
                        intent.putExtra("addres", "" + tvarea);
                        startActivity(intent);
                    } else if (bean3.getMsg().equals("已绑定客户端,提示扣费查看!")) {
                        payDialog.show();

                    } else if (bean3.getMsg().equals("未绑定客户端!")) {
                        msgDialog.show();
                    } else {
                        showShortToast(bean3.getMsg());
                    }
                }
                break;
            //扣币查看代理
            case 4:
                if (json != null) {
                    DailiDetailBean bean4 = new Gson().fromJson(json.toString(), DailiDetailBean.class);
                    if (bean4.getCode() == 0) {

                        Intent intent = new Intent(getContext(), DailiDetailActivity.class);
                        intent.putExtra("messageId", "" + bean4.getResult().getMessageId());
                        intent.putExtra("addres", "" + tvarea);
                        startActivity(intent);
                    } else if (bean4.getMsg().equals("已绑定客户端,提示扣费查看!")) {
                        payDialog.show();
                    } else {
                        showShortToast(bean4.getMsg());
                    }
                }
                break;
            //绑定手机
            case 5:
                // The bind reply's code is compared as a string. On success the stored user info
                // is updated and the detail request for strOnClickItem is repeated, which ends in
                // case 3.
                RegisterBean BindBean = new Gson().fromJson(json.toString(), RegisterBean.class);
                if (BindBean.getCode().equals("0")) {
                    UserManager.updataUserInfo(getContext(), 1);
                    agncyPresenter.getDataDetail(getParams(strOnClickItem));
                } else {
                    showShortToast(BindBean.getMsg());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on a tab dismisses its popup if it is showing, and the popup's onDismiss then
        // restores the tab. Otherwise the shadow appears, the tab gets the highlight and the
        // upward arrow, and the popup opens under llTabLayout.
        switch (v.getId()) {
            case R.id.fl_filter_area:
                // The activated flag flips on every tap, whether the tap opens or closes the
                // popup.
                tvFilterArea.setActivated(!tvFilterArea.isActivated());
                if (areaPop.isShowing()) {
                    areaPop.dismiss();
                } else {
                    vShadow.setVisibility(View.VISIBLE);
                    tvFilterArea.setTextColor(Color.parseColor("#F25A49"));
                    iv_daili.setImageResource(R.mipmap.ic_santrueup);
                    tvFilterArea.setSelected(true);
                    areaPop.show(llTabLayout);
                }
                break;
            case R.id.fl_filter_category:
                tvFilterCategory.setActivated(!tvFilterCategory.isActivated());
                if (categoryNew.isShowing()) {
                    categoryNew.dismiss();
                } else {
                    vShadow.setVisibility(View.VISIBLE);
                    tvFilterCategory.setTextColor(Color.parseColor("#F25A49"));
                    v.setSelected(true);
                    iv_type.setImageResource(R.mipmap.ic_santrueup);
                    categoryNew.show(llTabLayout);
                    // With no type chosen the popup gets an empty current selection; otherwise it
                    // gets the tab label, which categoryType set to the chosen type name.
                    if (TextUtil.isEmpty(typeId)) {
                        categoryNew.setData(listProduct, "");
                    } else {
                        categoryNew.setData(listProduct, tvFilterCategory.getText().toString());
                    }
                }
                break;
            case R.id.fl_filter_date:
                tvFilterDate.setActivated(!tvFilterDate.isActivated());
                if (postTim.isShowing()) {
                    postTim.dismiss();
                } else {
                    vShadow.setVisibility(View.VISIBLE);
                    tvFilterDate.setTextColor(Color.parseColor("#F25A49"));
                    iv_time.setImageResource(R.mipmap.ic_santrueup);
                    tvFilterDate.setSelected(true);
                    postTim.show(llTabLayout);
                    postTim.setListData(2);
                }
                break;
        }
    }

    /**
     * Single map shared by both getParams overloads. Each call clears and refills it and returns
     * the same instance, so a map handed to the presenter holds only the keys of the latest
     * request.
     */
    SortedMap<Object, Object> parameters;

    //列表参数
    private SortedMap<Object, Object> getParams() {
        // Builds the signed list query from the page and filter fields; pageType is fixed to 0 and
        // lockType to 100000.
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
        parameters.put("pageType", "0");
        parameters.put("sendType", sendType);
        parameters.put("sendStartTime", "" + sendStartTime);
        parameters.put("sendEndTime", "" + sendEndTime);

        parameters.put("lockType", "100000");
        // The sign is computed over the sorted keys already present and added last, so it is never
        // part of its own input.
        String sign = SignUtils.getSign(parameters);
        parameters.put("sign", sign);
        return parameters;
    }

    private SortedMap<Object, Object> getParams(String messageId) {
        // Detail query signed over messageId, the device id and the token; it also records
        // messageId in mesId for the pay dialog.
        parameters.clear();
        mesId=messageId;
        parameters.put("messageId", messageId);
        parameters.put("hardwareIdenty", SignUtils.getDeviceID(getContext()));
        parameters.put("token", UserManager.getUserInfo(getContext()).getToken());
        String sign = SignUtils.getSign(parameters);
        parameters.put("sign", sign);
        return parameters;
    }

    //绑定手机号
    private void BindPhone() {
        // Sends the binding request signed over the token, the device id as imei and bindType 0;
        // the reply arrives in returnData as whichApi 5.
        SortedMap<Object, Object> maps = new TreeMap<>();
        maps.put("token", UserManager.getUserInfo(getContext()).getToken());
        maps.put("imei", SignUtils.getDeviceID(getContext()));
        maps.put("bindType", "0");
        String sign = SignUtils.getSign(maps);
        maps.put("sign", sign);
        agncyPresenter.bindPhone(maps);


    }
}
