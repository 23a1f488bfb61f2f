/*
 * Shows a paged list of agency entries for the user id passed in the arguments, and opens an
 * entry's detail screen when it is tapped. Every request goes through AgencyPresenter, which hands
 * each reply back to returnData with an int type that picks how the JSON is parsed. The two
 * getParams overloads share one parameter map, so each request clears whatever the previous one
 * put there. Tapping an entry can lead to a bind-phone or pay dialog, and both retry or pay for
 * the message id remembered from the last detail request.
 */
package com.wt.jwproject.mian.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.wt.jwproject.R;
import com.wt.jwproject.activity.DailiDetailActivity;
import com.wt.jwproject.base.BaseFragment;
import com.wt.jwproject.bean.DaiLiBean;
import com.wt.jwproject.bean.DailiDetailBean;
import com.wt.jwproject.bean.RegisterBean;
import com.wt.jwproject.mian.MainActivity;
import com.wt.jwproject.mian.adapter.DailiDetailAdapter;
import com.wt.jwproject.presenter.AgencyPresenter;
import com.wt.jwproject.utils.SignUtils;
import com.wt.jwproject.utils.UserManager;
import com.wt.jwproject.view.BaseAlertDialog;
import com.wt.jwproject.view.RefreshHeaderView;
import com.wt.jwproject.view.RefreshLoadMoreFooterView;
import com.wt.jwproject.view.dialog.PayDialog;
import com.wt.jwproject.view.pulltorefresh.OnLoadMoreListener;
import com.wt.jwproject.view.pulltorefresh.OnRefreshListener;
import com.wt.jwproject.view.pulltorefresh.SwipeToLoadLayout;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 代理列表
 */

public class AgencyFragment extends BaseFragment {

    private AgencyPresenter agencyPresenter;
    private RecyclerView recyclerView;
    /**
     * One shared map is reused by both getParams overloads and cleared at the start of each, so
     * the map handed to the presenter is only valid until the next request is built.
     */
    private SortedMap<Object, Object> parameters;
    private DailiDetailAdapter agencyAdapter;
    private RelativeLayout rl_null;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private RefreshHeaderView mHeaderView;
    private RefreshLoadMoreFooterView mFooterView;
    /**
     * Refresh and load-more both set this to 35, so it never changes.
     */
    private int pageSize = 35;
    private int pageIndex = 1;
    private String userId;
    /**
     * Set by getParams(String) and read by the pay dialog, so the payment is for the entry whose
     * detail was requested last.
     */
    private String mesId = "";
    private PayDialog payDialog;
    private PayDialog msgDialog;
    /**
     * Kept between the tap and the async detail reply so it can be put in the detail Intent as
     * "addres".
     */
    private String tvarea;
    /**
     * Stored so a successful phone binding (reply type 5) can ask for the same detail again.
     */
    private String strOnClickItem;

    @Override
    protected int LayoutID() {
        return R.layout.agencyfragmen;
    }

    @Override
    protected void initView(View view) {

        recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        rl_null = (RelativeLayout) view.findViewById(R.id.rl_null);
        agencyPresenter = new AgencyPresenter(this, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSwipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        // getArguments() must be non-null with a "userId" entry, or this line throws.
        userId = getArguments().getString("userId");
    }

    @Override
    protected void initData() {

        parameters = new TreeMap<>();
        // The first page is requested at once, with pageIndex 1 and pageSize 35.
        agencyPresenter.getAgency(getParams());
        payDialog = new PayDialog(getContext());
        payDialog.setMsg("每条需支付30金信币");
        // The listener is hooked to the cancel button, whose label here is the default one, so
        // that button is what sends the payment for mesId.
        payDialog.setOnCancelClicked(new BaseAlertDialog.OnCancelClicked() {
            @Override
            public void onCancelClick() {
                SortedMap<Object, Object> map = new TreeMap<Object, Object>();
                map.put("msgId", mesId);
                map.put("token", UserManager.getUserInfo(getContext()).getToken());
                map.put("sign", SignUtils.getSign(map));
                agencyPresenter.pay(map);
            }
        });
        msgDialog = new PayDialog(getContext());
        msgDialog.setTitle("温馨提示");
        msgDialog.setMsg("绑定手机后才可查看代理信息的联系方式");
        msgDialog.setBtnOkMsg("暂不绑定");
        msgDialog.setBtnCancelMsg("立即绑定");
        // The cancel button is labelled to bind now, so it starts BindPhone, while the OK button
        // only closes the dialog.
        msgDialog.setOnCancelClicked(new BaseAlertDialog.OnCancelClicked() {
            @Override
            public void onCancelClick() {

                BindPhone();
            }
        });
        mSwipeToLoadLayout.setRefreshHeaderView(mHeaderView);
        mSwipeToLoadLayout.setLoadMoreFooterView(mFooterView);
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageIndex to 1 makes the next load-more ask for page 2.
                pageSize = 35;
                pageIndex = 1;
                agencyPresenter.getAgency(getParams());
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageSize = 35;
                // Pages are numbered from 1, so after a refresh the first load-more asks for page
                // 2, and a failure in reply type 3 sets it back.
                pageIndex = pageIndex + 1;
                agencyPresenter.getAgencyMore(getParams());
            }
        });
        agencyAdapter = new DailiDetailAdapter(getContext());
        agencyAdapter.setOnClickListener(new DailiDetailAdapter.onClickListener() {
            @Override
            public void onClick(String messageId, String area) {
                // When goLogin returns true the tap is dropped and no detail request is sent.
                if (MainActivity.goLogin(getContext())) {
                    return;
                }
                tvarea = area;
                strOnClickItem = messageId;
                agencyPresenter.getDataDetail(getParams(messageId));
            }
        });
        recyclerView.setAdapter(agencyAdapter);
    }

    @Override
    public void returnData(int type, Object data) {

        // A type with no case here is ignored.
        switch (type) {
            case 0:
                // The refresh indicator is stopped before parsing, so it also stops when the reply
                // code is not 0.
                mSwipeToLoadLayout.setRefreshing(false);
                DaiLiBean daiLiBean = new Gson().fromJson(data.toString(), DaiLiBean.class);
                if (daiLiBean.getCode() == 0) {
                    List<DaiLiBean.ResultBean> list1 = daiLiBean.getResult();
                    if (list1 != null) {
                        // The first page replaces the adapter contents through AddList, and
                        // scrolling to 0 shows the new list from its top.
                        agencyAdapter.AddList(list1);
                        recyclerView.scrollToPosition(0);
                        // An empty first page hides the list and shows the rl_null view, and a
                        // non-empty page reverses that. A null result changes neither view.
                        if (list1.size() == 0) {
                            mSwipeToLoadLayout.setVisibility(View.GONE);
                            rl_null.setVisibility(View.VISIBLE);
                        } else {
                            mSwipeToLoadLayout.setVisibility(View.VISIBLE);
                            rl_null.setVisibility(View.GONE);
                        }
                    }

                } else {
                    showShortToast(daiLiBean.getMsg());
                }
                break;
            case 5:
                RegisterBean bean = new Gson().fromJson(data.toString(), RegisterBean.class);
                // Unlike the list and detail replies, this code is compared as the string "0".
                if (bean.getCode().equals("0")) {
                    // After a successful bind the stored user info is updated and the detail for
                    // the last tapped entry is asked for again, so the user does not have to tap
                    // once more.
                    UserManager.updataUserInfo(getContext(), 1);
                    agencyPresenter.getDataDetail(getParams(strOnClickItem));
                } else {
                    showShortToast(bean.getMsg());
                }
                break;

            case 1:
                // A null reply shows nothing.
                if (data != null) {
                    DailiDetailBean bean1 = new Gson().fromJson(data.toString(), DailiDetailBean.class);
                    if (bean1.getCode() == 0) {
                        Intent it = new Intent(getContext(), DailiDetailActivity.class);
                        it.putExtra("messageId", "" + bean1.getResult().getMessageId());
                        it.putExtra("addres", "" + tvarea);
                        startActivity(it);
                    } else {
                        // A non-zero code is told apart by its exact message text: one text opens
                        // the pay dialog, another opens the bind-phone dialog, and any other text
                        // is shown as a toast.
                        if (bean1.getMsg().equals("已绑定客户端,提示扣费查看!")) {
                            payDialog.show();
                        } else if (bean1.getMsg().equals("未绑定客户端!")) {
                            msgDialog.show();
                        } else {
                            showShortToast(bean1.getMsg());
                        }
                    }
                }

                break;
            case 3:
                mSwipeToLoadLayout.setLoadingMore(false);
                // The loading-more indicator is stopped before parsing, whatever the outcome.
                DaiLiBean dailiListBean1 = new Gson().fromJson(data.toString(), DaiLiBean.class);
                if (dailiListBean1.getCode() == 0) {
                    List<DaiLiBean.ResultBean> list = dailiListBean1.getResult();
                    // An empty or null page leaves the list as it is, and pageIndex stays
                    // advanced.
                    if (list == null || list.size() == 0) {
                    } else {
                        List<DaiLiBean.ResultBean> cuList = agencyAdapter.getList();
                        // New rows are appended to the adapter's current list, which is then
                        // handed back through AddList.
                        cuList.addAll(list);
                        agencyAdapter.AddList(cuList);
                    }
                } else {
                    // The failed page is asked for again by the next load-more.
                    pageIndex = pageIndex - 1;
                    showShortToast(dailiListBean1.getMsg());
                }
                break;
            // Handled like type 1, except that no message opens the bind-phone dialog, so every
            // other failure becomes a toast.
            case 2:
                if (data != null) {
                    DailiDetailBean bean3 = new Gson().fromJson(data.toString(), DailiDetailBean.class);
                    if (bean3.getCode() == 0) {
                        Intent it = new Intent(getContext(), DailiDetailActivity.class);
                        it.putExtra("messageId", "" + bean3.getResult().getMessageId());
                        it.putExtra("addres", "" + tvarea);
                        startActivity(it);
                    } else {
                        if (bean3.getMsg().equals("已绑定客户端,提示扣费查看!")) {
                            payDialog.show();
                        } else {
                            showShortToast(bean3.getMsg());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Builds the detail request for one entry and, as a side effect, stores its id in the mesId
     * field. The sign is worked out from the map before "sign" is put into it, so the signature
     * covers only messageId, hardwareIdenty and token.
     */
    private SortedMap<Object, Object> getParams(String mesId) {
        parameters.clear();
        this.mesId = mesId;
        parameters.put("messageId", mesId);
        parameters.put("hardwareIdenty", SignUtils.getDeviceID(getContext()));
        parameters.put("token", UserManager.getUserInfo(getContext()).getToken());
        String sign = SignUtils.getSign(parameters);
        parameters.put("sign", sign);
        return parameters;
    }

    /**
     * Builds the list request from the current userId, pageSize and pageIndex. For example, the
     * second load-more after a refresh sends pageIndex 3 with pageSize 35.
     */
    private SortedMap<Object, Object> getParams() {
        parameters.clear();
        parameters.put("userId", userId);
        parameters.put("pageSize", pageSize);
        parameters.put("pageIndex", pageIndex);
        String sign = SignUtils.getSign(parameters);
        parameters.put("sign", sign);
        return parameters;
    }

    private void BindPhone() {
        // Uses its own map, unlike getParams, so building it does not clear the shared parameters.
        // The sign again covers every entry put before it.
        SortedMap<Object, Object> map = new TreeMap<Object, Object>();
        map.put("token", UserManager.getUserInfo(getContext()).getToken());
        map.put("imei", SignUtils.getDeviceID(getContext()));
        map.put("bindType", "0");
        map.put("sign", SignUtils.getSign(map));
        agencyPresenter.bindPhone(map);
    }

}
