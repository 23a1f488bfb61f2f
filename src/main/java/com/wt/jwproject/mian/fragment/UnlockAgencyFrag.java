/*
 * Shows a paged, filterable list of agency records, and opens a record's detail screen or asks for
 * payment or phone binding first. The three filter tabs open popups whose callbacks update the
 * province, city, typeId, lockType and lock time fields, reset paging and request the first page.
 * The two getParams overloads rebuild and sign one shared parameter map, for the list query or for
 * a single-item query. AgncyPresenter answers through returnData, keyed by an integer type. There
 * the fragment fills the adapter, keeps the product types, routes detail responses to an activity
 * or a dialog, and retries the detail request after a successful bind.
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
import android.widget.Toast;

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
import com.wt.jwproject.utils.LogUtils;
import com.wt.jwproject.utils.SignUtils;
import com.wt.jwproject.utils.TextUtil;
import com.wt.jwproject.utils.UserManager;
import com.wt.jwproject.view.AreaPopupWindow;
import com.wt.jwproject.view.BaseAlertDialog;
import com.wt.jwproject.view.CategoryNewPopupWindow;
import com.wt.jwproject.view.NewPostTimePopupWindowTwo;
import com.wt.jwproject.view.RefreshHeaderView;
import com.wt.jwproject.view.RefreshLoadMoreFooterView;
import com.wt.jwproject.view.dialog.PayDialog;
import com.wt.jwproject.view.pulltorefresh.OnLoadMoreListener;
import com.wt.jwproject.view.pulltorefresh.OnRefreshListener;
import com.wt.jwproject.view.pulltorefresh.SwipeToLoadLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * One onClick handler serves the category, area and date filter tabs registered in initView.
 */
public class UnlockAgencyFrag extends BaseFragment implements View.OnClickListener{

    private CategoryNewPopupWindow       categoryNew;
    private TextView                     tvFilterCategory;
    private AreaPopupWindow              areaPop;
    private TextView                     tvFilterArea;
    private View                         vShadow;
    private RecyclerView                 recyclerView;
    private RefreshHeaderView            mHeaderView;
    private RefreshLoadMoreFooterView    mFooterView;
    private SwipeToLoadLayout            mSwipeToLoadLayout;
    private AgncyPresenter               agncyPresenter;
    private String                       strOnClickItem;
    /**
     * Holds the messageId of the last single-item request built by getParams(String); the pay
     * dialog sends it as msgId, so payment targets the last item whose detail was requested.
     */
    private String                       mesId = "";
    /**
     * Shared by both getParams overloads, each of which clears and refills it, so a map returned
     * earlier is overwritten by the next call.
     */
    SortedMap<Object,Object> parameters;
    /**
     * Set to 35 in every place the shown code assigns it.
     */
    private int pageSize = 35;
    /**
     * 1-based page number: reset to 1 by refresh and by every filter change, and incremented
     * before each load-more request.
     */
    private int pageIndex = 1;
    private DailiDetailAdapter   adapter;
    private ImageView            iv_daili;
    /**
     * Product types from returnData case 2, handed to the category popup each time it opens; it
     * stays empty until that response arrives.
     */
    private List<ProductTypeBean.ResultBean> listProduct;
    private ImageView                        iv_type;
    private View                             llTabLayout;
    /**
     * Empty province, city or typeId means the key is left out of the list query.
     */
    private String                           province = "";
    private String                           city = "";
    private String                  typeId = "";
    private String                  pageType = "";
    private PayDialog payDialog;
    private NewPostTimePopupWindowTwo postTim;
    private TextView            tvFilterDate;
    /**
     * Sent on every list query; the date popup's preset items map ids 0 to 4 onto it, and a custom
     * range forces "-1".
     */
    private String              lockType="100000";
    /**
     * Never reassigned here, yet still sent on every list query, so the server always gets these
     * keys.
     */
    private String              sendStartTime="";
    private String              sendEndTime="";
    /**
     * Only filled by a custom range in onTimeCheck and cleared by any preset date item.
     */
    private String              lockStartTime="";
    private String              lockEndTime="";
    private ImageView            iv_jie;
    private PayDialog            msgDialog;
    private RelativeLayout       rl_null;
    /**
     * Address of the last tapped item, passed as the "addres" extra when the detail activity
     * opens.
     */
    private String strAddres;

    @Override
    protected int LayoutID() {
        return R.layout.unlockagency_frag;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.fl_filter_category).setOnClickListener(this);
        view.findViewById(R.id.fl_filter_area).setOnClickListener(this);
        view.findViewById(R.id.fl_filter_date).setOnClickListener(this);
        vShadow = view.findViewById(R.id.v_shadow);
        tvFilterCategory = (TextView) view.findViewById(R.id.tv_filter_category);
        tvFilterArea = (TextView) view.findViewById(R.id.tv_filter_area);
        tvFilterDate = (TextView) view.findViewById(R.id.tv_filter_date);
        llTabLayout = view.findViewById(R.id.ll_tab_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        iv_type = (ImageView) view.findViewById(R.id.iv_type);
        iv_daili = (ImageView) view.findViewById(R.id.iv_daili);
        iv_jie = (ImageView) view.findViewById(R.id.iv_jie);
        rl_null = (RelativeLayout) view.findViewById(R.id.rl_null);
        mHeaderView = (RefreshHeaderView) view.findViewById(R.id.swipe_refresh_header);
        mFooterView = (RefreshLoadMoreFooterView) view.findViewById(R.id.swipe_load_more_footer);
        mSwipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setRefreshHeaderView(mHeaderView);
        mSwipeToLoadLayout.setLoadMoreFooterView(mFooterView);
        // Pull-to-refresh starts again from page 1 with the current filters; the response comes
        // back as returnData case 0, which stops the spinner.
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageSize = 35;
                pageIndex = 1;
                agncyPresenter.getData(getParams());
            }
        });
        // The page is incremented before getParams reads it, so the request asks for the next
        // page; returnData case 1 appends the result.
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageSize = 35;
                pageIndex ++ ;
                agncyPresenter.getDataMore(getParams());
            }
        });
        adapter = new DailiDetailAdapter(getContext());
        // Item taps request the item's detail, and returnData cases 3 to 5 decide whether to open
        // it, ask for payment or ask for binding.
        adapter.setOnClickListener(new DailiDetailAdapter.onClickListener() {
            @Override
            public void onClick(String itemId,String address) {
                // When goLogin returns true, the tap is dropped and no state is stored.
                if (MainActivity.goLogin(getContext())){
                    return;
                }
                strAddres =address;
                strOnClickItem = itemId;
                agncyPresenter.getDataDetail(getParams(itemId));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setAdapter(adapter);

        payDialog = new PayDialog(getContext());
        payDialog.setMsg("每条需支付30金信币");
        // The dialog's cancel-side callback is what sends the payment, signed over msgId and
        // token, for the item in mesId.
        payDialog.setOnCancelClicked(new BaseAlertDialog.OnCancelClicked() {
            @Override
            public void onCancelClick() {
                SortedMap<Object,Object> map = new TreeMap<>();
                map.put("msgId",mesId);
                map.put("token",UserManager.getUserInfo(getContext()).getToken());
                // The sign is computed before it is put, so it covers only msgId and token and not
                // itself.
                map.put("sign",SignUtils.getSign(map));
                agncyPresenter.pay(map);
            }
        });
        msgDialog = new PayDialog(getContext());
        msgDialog.setTitle("温馨提示");
        msgDialog.setMsg("绑定手机后才可查看代理信息的联系方式");
        msgDialog.setBtnOkMsg("暂不绑定");
        msgDialog.setBtnCancelMsg("立即绑定");
        // Here too the cancel-side button, labelled to bind now, is the one that acts and starts
        // BindPhone.
        msgDialog.setOnCancelClicked(new BaseAlertDialog.OnCancelClicked() {
            @Override
            public void onCancelClick() {
                BindPhone();
            }
        });
    }

    @Override
    protected void initData() {
        // The field must exist before getParams runs at the list request below, because getParams
        // clears it first.
        parameters = new TreeMap<>();
        agncyPresenter = new AgncyPresenter(this, getContext());
        listProduct = new ArrayList<>();
        // A local map that shadows the field is used only for the product-type request, so the
        // shared query map stays untouched.
        SortedMap<Object,Object> parameters = new TreeMap<>();
        parameters.put("pageType","1");
        parameters.put("sign",SignUtils.getSign(parameters));
        agncyPresenter.getProductType(parameters);

        agncyPresenter.getData(getParams());

        // Choosing a category stores its id, resets to page 1, reloads the list and shows the name
        // in the highlight colour.
        categoryNew = new CategoryNewPopupWindow(getContext(), new CategoryNewPopupWindow.OnSelectCallback() {
            @Override
            public void categoryType(String typeid, String typeName) {
                pageSize = 35;
                pageIndex = 1;
                typeId = typeid;
                agncyPresenter.getData(getParams());
                tvFilterCategory.setText(typeName);
                tvFilterCategory.setTextColor(Color.parseColor("#F25A49"));
                categoryNew.dismiss();
            }

            @Override
            public void onDismiss() {
                vShadow.setVisibility(View.GONE);
                // On dismiss, the tab stays highlighted only if its label differs from the default
                // placeholder, that is, if a category was chosen.
                if (!tvFilterCategory.getText().toString().trim().equals("产品类型")){
                    tvFilterCategory.setTextColor(Color.parseColor("#F25A49"));
                    iv_type.setImageResource(R.mipmap.ic_santruetop);
                }else {
                    tvFilterCategory.setTextColor(Color.parseColor("#363738"));
                    iv_type.setImageResource(R.mipmap.ic_sanfalse);
                }
                getActivity().findViewById(R.id.fl_filter_category).setSelected(false);
            }
        });

        // Area strings are either the nationwide value or "province-city"; the tab shows only the
        // city part.
        areaPop = new AreaPopupWindow(getContext(), null, new AreaPopupWindow.OnSelectCallback() {
            @Override
            public void areaSelected(String newArea) {
                pageSize = 35;
                pageIndex = 1;
                String areaText;
                String cityName;
                // Nationwide clears both province and city, so getParams omits them and the query
                // is unrestricted by area.
                if (newArea.equals("全国")) {
                    areaText = newArea;
                    province = "";
                    city = "";
                } else {
                    // For example "P-C" gives province "P", city "C", and the tab text "C".
                    areaText = newArea.split("-")[0];
                    cityName = newArea.split("-")[1];
                    province = areaText;
                    city = cityName;
                    areaText = cityName;
                }
                agncyPresenter.getData(getParams());
                tvFilterArea.setText(areaText);
                tvFilterArea.setTextColor(Color.parseColor("#F25A49"));
                areaPop.dismiss();
            }

            @Override
            public void onDismiss() {
                vShadow.setVisibility(View.GONE);
                if (!tvFilterArea.getText().toString().trim().equals("代理区域")){
                    tvFilterArea.setTextColor(Color.parseColor("#F25A49"));
                    iv_daili.setImageResource(R.mipmap.ic_santruetop);
                }else {
                    tvFilterArea.setTextColor(Color.parseColor("#363738"));
                    iv_daili.setImageResource(R.mipmap.ic_sanfalse);
                }
                tvFilterArea.setSelected(false);
                getActivity().findViewById(R.id.fl_filter_area).setSelected(false);
            }
        });

        postTim = new NewPostTimePopupWindowTwo(getContext(), new NewPostTimePopupWindowTwo.OnItemClicked() {
            @Override
            public void onItemClick(String text, int id) {
                // Each preset id picks a lockType value; an id outside 0 to 4 keeps the previous
                // lockType but still reloads.
                switch (id){
                    case 0:
                        lockType = "100000";
                        break;
                    case 1:
                        lockType = "0";
                        break;
                    case 2:
                        lockType = "1";
                        break;
                    case 3:
                        lockType = "3";
                        break;
                    case 4:
                        lockType = "-1";
                        break;
                }
                pageSize = 35;
                pageIndex = 1;
                // A preset replaces any custom range, so the lock times are cleared and getParams
                // drops those keys.
                lockStartTime = "";
                lockEndTime = "";
                agncyPresenter.getData(getParams());
                tvFilterDate.setText(text);
                tvFilterDate.setTextColor(Color.parseColor("#F25A49"));
                postTim.dismiss();
            }

            @Override
            public void onTimeCheck(String mDays, String eDays) {
                // Both dates must have three dash-separated parts and the start must be strictly
                // earlier than the end; otherwise a toast is shown and nothing is reloaded.
                if (checkData(mDays)&&checkData(eDays)) {
                    if (compareData(mDays,eDays)) {
                        LogUtils.LogEInfo("edatetime", "开始：" + mDays + "结束：" + eDays);
                        String[] mDay = mDays.split("-");
                        String[] eDay = eDays.split("-");
                        // Builds a short label from month and day only: start "Y-M1-D1" and end
                        // "Y-M2-D2" become "M1/D1-M2/D2", each part passed through deleteDate.
                        String replace = deleteDate(mDay[1]) + "/" + deleteDate(mDay[2]) + "-" + deleteDate(eDay[1]) + "/" + deleteDate(eDay[2]);
                        // A custom range always goes with lockType "-1", the same value that
                        // preset id 4 uses.
                        lockType = "-1";
                        pageIndex = 1;
                        lockStartTime = mDays;
                        lockEndTime = eDays;
                        agncyPresenter.getData(getParams());
                        tvFilterDate.setTextColor(Color.parseColor("#F25A49"));
                        tvFilterDate.setText(replace);
                    }
                }
            }

            @Override
            public void onDismiss() {
                vShadow.setVisibility(View.GONE);
                // Highlighted unless the label is still the default placeholder text.
                if (!tvFilterDate.getText().toString().equals("解锁时间")){
                    tvFilterDate.setTextColor(Color.parseColor("#F25A49"));
                }else {
                    tvFilterDate.setTextColor(Color.parseColor("#363738"));
                }
                tvFilterDate.setSelected(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_filter_area:
                // Each tab toggles its popup: tapping while shown dismisses it, and the dismiss
                // callback then restores the tab's colour and icon.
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
                    v.setSelected(true);
                    categoryNew.show(llTabLayout);
                    tvFilterCategory.setTextColor(Color.parseColor("#F25A49"));
                    iv_type.setImageResource(R.mipmap.ic_santrueup);
                    // The current label is passed as the preselection only when a category id is
                    // set; otherwise the placeholder text would be passed.
                    if (TextUtil.isEmpty(typeId)){
                        categoryNew.setData(listProduct,"");
                    }else {
                        categoryNew.setData(listProduct,tvFilterCategory.getText().toString());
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
                    tvFilterDate.setSelected(true);
                    postTim.show(llTabLayout);
                }
                break;
        }
    }

    @Override
    public void returnData(int type, Object obj) {
        // Types 0 and 1 are list pages, 2 is product types, 3 and 4 are detail responses, and 5 is
        // a bind result.
        switch (type){
            case 0:
                mSwipeToLoadLayout.setRefreshing(false);
                // Page-one response: a non-empty result shows the list; an empty or missing one
                // hides it and shows the empty-state layout.
                DaiLiBean bean = new Gson().fromJson(obj.toString(), DaiLiBean.class);
                if (bean.getCode()==0){
                    if (bean!=null&&bean.getResult()!=null) {
                        if (bean.getResult().size()>0){
                            mSwipeToLoadLayout.setVisibility(View.VISIBLE);
                            rl_null.setVisibility(View.GONE);
                        }else {
                            mSwipeToLoadLayout.setVisibility(View.GONE);
                            rl_null.setVisibility(View.VISIBLE);
                        }
                        // The adapter receives this page's items, then the list scrolls to the top
                        // so a new filter result starts at its first row.
                        adapter.AddList(bean.getResult());
                        recyclerView.scrollToPosition(0);
                    }else {
                        mSwipeToLoadLayout.setVisibility(View.GONE);
                        rl_null.setVisibility(View.VISIBLE);
                    }
                }else {
                    showShortToast(bean.getMsg());
                }
                break;
            case 1:
                mSwipeToLoadLayout.setLoadingMore(false);
                DaiLiBean beanLoadMore = new Gson().fromJson(obj.toString(), DaiLiBean.class);
                if (beanLoadMore.getCode()==0){
                    // Load-more adds the new items to the adapter's current list and passes the
                    // combined list back to AddList; an empty page changes nothing, though
                    // pageIndex has already advanced.
                    List<DaiLiBean.ResultBean> beans = adapter.getList();
                    if (beanLoadMore!=null&&beanLoadMore.getResult()!=null&&beanLoadMore.getResult().size()>0) {
                        beans.addAll(beanLoadMore.getResult());
                        adapter.AddList(beans);
                    }
                }else {
                    showShortToast(beanLoadMore.getMsg());
                }
                break;
            case 2:
                if (obj!=null){
                    ProductTypeBean bean1 = new Gson().fromJson(obj.toString(), ProductTypeBean.class);
                    if (bean1.getCode() == 0) {
                        // Replaces the list only on code 0, so a failed response keeps the
                        // earlier, possibly empty, list.
                        listProduct = bean1.getResult();
                    } else {
                        showShortToast(bean1.getMsg());
                    }
                }
                break;
            case 3:
                if (obj!=null){
                    DailiDetailBean bean2 = new Gson().fromJson(obj.toString(), DailiDetailBean.class);
                    if (bean2.getCode() == 0) {
                        Intent intent =new Intent(getContext(), DailiDetailActivity.class);
                        intent.putExtra("messageId",bean2.getResult().getMessageId()+"");
                        intent.putExtra("addres",strAddres+"");
                        startActivity(intent);
                    }else {
                        // Non-zero detail codes are routed by exact message text: one text opens
                        // the pay dialog, another opens the bind dialog, and any other is toasted.
                        if (bean2.getMsg().equals("已绑定客户端,提示扣费查看!")){
                            payDialog.show();
                        }else if (bean2.getMsg().equals("未绑定客户端!")){
                            msgDialog.show();
                        }else {
                            showShortToast(bean2.getMsg());
                        }
                    }
                }
                break;
            // Handled like case 3, except that no message text leads to the bind dialog here.
            case 4:
                if (obj!=null){
                    DailiDetailBean bean2 = new Gson().fromJson(obj.toString(), DailiDetailBean.class);
                    if (bean2.getCode() == 0) {
                        Intent intent =new Intent(getContext(), DailiDetailActivity.class);
                        intent.putExtra("messageId",bean2.getResult().getMessageId()+"");
                        intent.putExtra("addres",strAddres+"");
                        startActivity(intent);
                    }else {
                        if (bean2.getMsg().equals("已绑定客户端,提示扣费查看!")){
                            payDialog.show();
                        }else {
                            showShortToast(bean2.getMsg());
                        }
                    }
                }
                break;
            case 5:
                RegisterBean bean3 = new Gson().fromJson(obj.toString(), RegisterBean.class);
                // The bind result compares its code as the string "0", unlike the numeric codes
                // used above.
                if (bean3.getCode().equals("0")) {
                    UserManager.updataUserInfo(getContext(), 1);
                    // After binding, the user info is updated and the detail of the last tapped
                    // item is requested again, so the tap completes without a second tap.
                    agncyPresenter.getDataDetail(getParams(strOnClickItem));
                }else {
                    showShortToast(bean3.getMsg());
                }
                break;
        }
    }

    /**
     * Builds the signed list query from the current paging and filter fields.
     */
    private SortedMap<Object, Object> getParams() {
        // Clearing first removes keys left by an earlier single-item query or filter, such as
        // messageId or an old city.
        parameters.clear();
        parameters.put("pageSize",pageSize);
        parameters.put("pageIndex",pageIndex );
        // Optional filters are put only when non-empty, so a cleared filter disappears from the
        // query rather than being sent blank.
        if (!TextUtil.isEmpty(province))
        parameters.put("province",province);
        if (!TextUtil.isEmpty(city))
        parameters.put("city",city);
        if (!TextUtil.isEmpty(typeId))
        parameters.put("typeId",""+typeId);
        parameters.put("pageType","1");
        parameters.put("sendType","100000");
        parameters.put("lockType",lockType);
        if (!TextUtil.isEmpty(lockStartTime))
        parameters.put("lockStartTime",""+lockStartTime);
        if (!TextUtil.isEmpty(lockEndTime))
        parameters.put("lockEndTime",""+lockEndTime);
        // Unlike the lock times, the send times are always put, even when empty.
        parameters.put("sendStartTime",""+sendStartTime);
        parameters.put("sendEndTime",""+sendEndTime);
        // Signed over every key put above; sign is put last so it is not part of its own input.
        String sign = SignUtils.getSign(parameters);
        parameters.put("sign",sign);
        return parameters;
    }

    /**
     * Builds the signed single-item query for a messageId, with the device id and the user token.
     */
    private SortedMap<Object, Object> getParams(String messageId) {
        parameters.clear();
        // Records the id so the pay dialog can send it later.
        mesId = messageId;
        parameters.put("messageId",messageId);
        parameters.put("hardwareIdenty", SignUtils.getDeviceID(getContext()));
        parameters.put("token",UserManager.getUserInfo(getContext()).getToken());
        String sign = SignUtils.getSign(parameters);
        parameters.put("sign",sign);
        return parameters;
    }

    /**
     * 检查日期格式是否至少包含年、月、日三段
     */
    private boolean checkData(String mDays) {
        // Accepts a date string when it has at least three dash-separated parts; it does not check
        // that the parts are numbers.
        if (TextUtil.isEmpty(mDays)){
            showShortToast("请选择正确的时间格式");
            return false;
        }else {
            String[] split = mDays.split("-");
            if (split.length<3){
                showShortToast("请选择正确的时间格式");
                return false;
            }
            return true;
        }
    }

    /**
     *   时间去0
     */
    private String deleteDate(String eDay) {
        // Splits on a space and, when the segment has exactly two parts and the first is "0",
        // returns the second: "0 7" gives "7", and "12" stays "12".
        String[] split = eDay.split(" ");
        if (split.length==2){
            if (split[0].equals("0")) {
                return split[1];
            }
        }
        return split[0];
    }

    /**
     * 开始时间早于结束时间时返回true
     */
    private Boolean compareData(String mDays, String eDays) {
        // Parsed as year-month-day; only a strictly earlier start passes, so equal start and end
        // dates are rejected with a toast.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = sdf.parse(mDays);
            d2 = sdf.parse(eDays);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (d1.before(d2)){
            return true;
        }else {
            Toast.makeText(getContext(), "开始时间应小于结束时间！", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Sends the bind request with the token, the device id as imei and bindType "0", signed last;
     * the result returns as returnData case 5.
     */
    private void BindPhone() {
        SortedMap<Object, Object> parameters = new TreeMap<>();
        parameters.put("token", UserManager.getUserInfo(getContext()).getToken());
        parameters.put("imei", SignUtils.getDeviceID(getContext()));
        parameters.put("bindType", "0");
        parameters.put("sign", SignUtils.getSign(parameters));
        agncyPresenter.bindPhone(parameters);
    }
}
