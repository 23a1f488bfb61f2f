/*
 * Paged message list with pull-to-refresh and load-more. Requests go through LiuMessagePresenter,
 * and replies come back in returnData by what: 0 for a refresh or the first page, 1 for the next
 * page, 2 for a message's details, 3 for a paid unlock. Tapping an item asks for its details.
 * Success opens MessageDetails, while one specific server message shows PayDialog instead; its
 * OnCancelClicked callback sends a pay request that opens the same screen on success. List
 * requests share one signed parameters map rebuilt by getParams_2. initData must run after
 * findViews, because it uses the adapter and views created there.
 */
package com.wt.jwproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.wt.jwproject.R;
import com.wt.jwproject.adapter.LiuMessageAdapter;
import com.wt.jwproject.base.BaseActivity;
import com.wt.jwproject.bean.LiuMessageBean;
import com.wt.jwproject.bean.LiuMessageDetailsBean;
import com.wt.jwproject.bean.RegisterBean;
import com.wt.jwproject.mian.presenter.LiuMessagePresenter;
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

public class LiuMessageActivity extends BaseActivity {

    private RefreshHeaderView mHeaderView;
    private RefreshLoadMoreFooterView mFooterView;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private RecyclerView swipe_target;
    /**
     * Each list request asks for 35 items. pageIndex is 1-based: it is reset to 1 on refresh and
     * on later resumes, and raised by one per load-more.
     */
    private int pageSize = 35;
    private int pageIndex = 1;
    private ImageView iocn_back;
    private LiuMessagePresenter liuMessagePresenter;
    private LiuMessageAdapter liuMessageAdapter;
    private String strMessageId = "";
    private String token;

    private RelativeLayout rl_null;
    private String messageId;
    private String addres = "";
    private String tappedId = "";
    /**
     * One map is reused for every list request, and getParams_2 clears and refills it. It is
     * created in initData, so it must exist before any refresh or load-more fires.
     */
    private SortedMap<Object, Object> parameters;
    private PayDialog payDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liu_message);
        setStatusBarColor(R.color.colors_111, false);
        liuMessagePresenter = new LiuMessagePresenter(this, this);
        findViews();
        initData();
    }

    @Override
    protected void findViews() {
        super.findViews();

        swipe_target = (RecyclerView) findViewById(R.id.swipe_target);
        rl_null = (RelativeLayout) findViewById(R.id.rl_null);


        iocn_back = (ImageView) findViewById(R.id.iocn_back);
        mHeaderView = (RefreshHeaderView) findViewById(R.id.swipe_refresh_header);
        mFooterView = (RefreshLoadMoreFooterView) findViewById(R.id.swipe_load_more_footer);
        mSwipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setRefreshHeaderView(mHeaderView);
        mSwipeToLoadLayout.setLoadMoreFooterView(mFooterView);
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is raised before the params are built, so the first load-more
                // after a refresh asks for page 2.
                pageIndex++;
                parameters.clear();
                liuMessagePresenter.LiuMessageMore(getParams_2());
            }
        });
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                parameters.clear();
                liuMessagePresenter.LiuMessage(getParams_2());
            }
        });

        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        liuMessageAdapter = new LiuMessageAdapter(this);
        swipe_target.setAdapter(liuMessageAdapter);

        // Charge prompt shown when the details reply says a member must pay. Its OnCancelClicked
        // callback signs msgId and token and asks the presenter to pay for the message kept in
        // messageId.
        payDialog = new PayDialog(this);
        payDialog.setMsg("每条需支付30金信币");
        payDialog.setOnCancelClicked(new BaseAlertDialog.OnCancelClicked() {
            @Override
            public void onCancelClick() {
                SortedMap<Object,Object> parameter=new TreeMap<Object,Object>();
                parameter.put("msgId", messageId);
                parameter.put("token", token);
                String sign= SignUtils.getSign(parameter);
                parameter.put("sign", sign);
                liuMessagePresenter.pay(parameter);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // token comes from the stored user info and is signed into the list, details and pay
        // requests alike.
        token = UserManager.getUserInfo(this).getToken();
        parameters = new TreeMap<Object, Object>();
        liuMessagePresenter.LiuMessage(getParams_2());

        iocn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        liuMessageAdapter.setOnClickListener(new LiuMessageAdapter.onClickListener() {
            @Override
            public void onclick(String id, String read, String messageId, String address) {

                // The tapped item's id and address are kept in fields so the details reply
                // (what 2) or the pay reply (what 3) can open MessageDetails for that same item.
                addres = address;
                tappedId = id;

                // messageId is what the details and pay requests send, while tappedId is what
                // MessageDetails later receives.
                LiuMessageActivity.this.messageId = messageId;

                SortedMap<Object,Object> parameter=new TreeMap<Object,Object>();
                parameter.put("messageId", messageId);
                parameter.put("token", token);
                String sign= SignUtils.getSign(parameter);
                parameter.put("sign", sign);

                liuMessagePresenter.MessageDetails(parameter);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume is skipped because initData has just requested the list. Later
        // resumes reload from page 1, as a refresh does.
        if (!isFirst) {
            pageIndex = 1;
            liuMessagePresenter.LiuMessage(getParams_2());
        }
        isFirst = false;
    }

    private boolean isFirst = true;

    @Override
    public void returnData(int what, Object object) {
        super.returnData(what, object);

        switch (what) {
            case 0://刷新

                // The refresh spinner stops before parsing, so it stops on success, on an error
                // code and on an empty list alike.
                mSwipeToLoadLayout.setRefreshing(false);


                LiuMessageBean bean = new Gson().fromJson(object.toString(), LiuMessageBean.class);
                if (bean.getCode() == 0) {
                    List<LiuMessageBean.ResultBean> list = bean.getResult();
                    if (list.size() > 0) {
                        // Only this page is passed here, whereas the load-more branch passes the
                        // adapter's list with the new page appended. An empty first page hides the
                        // list and shows rl_null instead.
                        liuMessageAdapter.AddList(list);
                        swipe_target.scrollToPosition(0);
                        mSwipeToLoadLayout.setVisibility(View.VISIBLE);
                        rl_null.setVisibility(View.GONE);
                    } else {
                        mSwipeToLoadLayout.setVisibility(View.GONE);
                        rl_null.setVisibility(View.VISIBLE);
                    }

                } else {
                    showShortToast(bean.getMsg());
                    rl_null.setVisibility(View.VISIBLE);
                }
                break;
            case 1://上拉加载更多

                mSwipeToLoadLayout.setLoadingMore(false);
                LiuMessageBean liuMessageBeanMore = new Gson().fromJson(object.toString(), LiuMessageBean.class);
                if (liuMessageBeanMore.getCode() == 0) {
                    if (liuMessageBeanMore.getResult().size() > 0) {
                        List<LiuMessageBean.ResultBean> listmore = liuMessageAdapter.getList();
                        // Appends the new page to the list returned by getList and passes that
                        // list back to AddList; an empty page leaves the adapter untouched.
                        listmore.addAll(liuMessageBeanMore.getResult());
                        liuMessageAdapter.AddList(listmore);
                    }


                } else {
                    showShortToast(liuMessageBeanMore.getMsg());

                }

                break;
            case 2:
                LiuMessageDetailsBean liuMessageDetailsBean= new Gson().fromJson(object.toString(), LiuMessageDetailsBean.class);
                if (liuMessageDetailsBean.getCode()==0){
                    Intent intent = new Intent(this,MessageDetails.class);
                    // The "messageId" extra carries tappedId, the id of the tapped item.
                    // Concatenating with "" turns null into the text "null".
                    intent.putExtra("messageId", ""+tappedId);
                    intent.putExtra("address", ""+addres);
                    startActivity(intent);
                }else {
                    // Only this exact server message opens the pay dialog; any other failure shows
                    // its text as a toast.
                    if (liuMessageDetailsBean.getMsg().equals("提示普通会员查看,每条需支付30金信币")){
                        payDialog.show();
                    }else {
                        showShortToast(liuMessageDetailsBean.getMsg());
                    }
                }

                break;


            case 3:
                RegisterBean registerBean= new Gson().fromJson(object.toString(), RegisterBean.class);
                // The pay reply reuses RegisterBean, whose code is a string compared with "0". On
                // success the same tappedId and addres extras open MessageDetails, as in what 2.
                if (registerBean.getCode().equals("0")){
                    Intent intent = new Intent(this,MessageDetails.class);
                    intent.putExtra("messageId", ""+tappedId);
                    intent.putExtra("address", ""+addres);
                    startActivity(intent);
                }else {
                    showShortToast(registerBean.getMsg());
                }

                break;
        }

    }

    /**
     * Rebuilds the shared map from pageSize, pageIndex and token, signs those sorted entries
     * before adding "sign", and returns the same instance. Example: after two load-mores it holds
     * pageIndex 3, pageSize 35, token, then sign.
     */
    private SortedMap<Object, Object> getParams_2() {
        parameters.clear();
        parameters.put("pageSize", pageSize);
        parameters.put("pageIndex", pageIndex);
        parameters.put("token", token);
        String sign = SignUtils.getSign(parameters);
        parameters.put("sign", sign);
        return parameters;
    }
}
