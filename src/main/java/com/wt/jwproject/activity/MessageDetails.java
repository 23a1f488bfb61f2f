/*
 * Loads one message's detail using the token and the messageId extra, both read in initData. Reply
 * 0 fills the views on success. If the server refuses with its pay-prompt text, PayDialog opens,
 * and its confirming action sends a pay request for the same message. Reply 1 on success calls
 * getDetails again, so the now-paid detail is shown. Both the phone view and the call button open
 * the dialer with the loaded number.
 */
package com.wt.jwproject.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wt.jwproject.R;
import com.wt.jwproject.base.BaseActivity;
import com.wt.jwproject.bean.LiuMessageDetailsBean;
import com.wt.jwproject.bean.RegisterBean;
import com.wt.jwproject.presenter.LiuMessageDetailsPresenter;
import com.wt.jwproject.utils.SignUtils;
import com.wt.jwproject.utils.TextUtil;
import com.wt.jwproject.utils.UserManager;
import com.wt.jwproject.view.BaseAlertDialog;
import com.wt.jwproject.view.dialog.PayDialog;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Detail of one left message (留言), chosen by the "messageId" extra; the area comes from the
 * "address" extra. An ordinary member is offered PayDialog, and paying loads the detail again.
 */
public class MessageDetails extends BaseActivity implements View.OnClickListener {

    private ImageView imgBack;
    private TextView tv_address, tv_will, tv_type, tv_resource, tv_content, tv_time;
    private TextView tv_username, tv_phone, tv_weichat, tv_qq;
    private ImageView img_gold, img_private, img_seven;
    private LiuMessageDetailsPresenter presenter;
    private PayDialog payDialog;
    /**
     * Set once from the intent and used by both requests. The pay request names it msgId, while
     * the detail request names it messageId.
     */
    private String messageId;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same screen as an agent's message detail (DailiDetailActivity).
        setContentView(R.layout.activity_daili_detail);
        setStatusBarColor(R.color.colors_111, false);
        presenter = new LiuMessageDetailsPresenter(this, this);
        findViews();
        initData();
    }

    @Override
    protected void findViews() {
        super.findViews();
        imgBack = (ImageView) findViewById(R.id.imgBack);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_will = (TextView) findViewById(R.id.tv_will);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_resource = (TextView) findViewById(R.id.tv_resource);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_weichat = (TextView) findViewById(R.id.tv_weichat);
        tv_qq = (TextView) findViewById(R.id.tv_qq);
        img_gold = (ImageView) findViewById(R.id.img_gold);
        img_private = (ImageView) findViewById(R.id.img_private);
        img_seven = (ImageView) findViewById(R.id.img_seven);
        imgBack.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        findViewById(R.id.tv_call).setOnClickListener(this);

        payDialog = new PayDialog(this);
        // The confirming action sits on the cancel slot, as in LiuMessageActivity.
        payDialog.setOnCancelClicked(new BaseAlertDialog.OnCancelClicked() {
            @Override
            public void onCancelClick() {
                SortedMap<Object, Object> parameter = new TreeMap<>();
                parameter.put("msgId", messageId);
                parameter.put("token", token);
                String sign = SignUtils.getSign(parameter);
                parameter.put("sign", sign);
                presenter.pay(parameter);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        token = UserManager.getUserInfo(this).getToken();
        messageId = getIntent().getStringExtra("messageId");
        String address = getIntent().getStringExtra("address");
        // A missing address leaves tv_address unchanged.
        if (!TextUtil.isEmpty(address)) {
            tv_address.setText(address);
        }
        getDetails();
    }

    /**
     * Called from initData and again after a successful payment. Each call builds and signs a
     * fresh map.
     */
    private void getDetails() {
        SortedMap<Object, Object> parameter = new TreeMap<>();
        parameter.put("messageId", messageId);
        parameter.put("token", token);
        String sign = SignUtils.getSign(parameter);
        parameter.put("sign", sign);
        presenter.MessageDetails(parameter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tv_phone:
            case R.id.tv_call:
                // The number is read from the view, so it stays empty until a detail has loaded,
                // and in that case nothing is dialled.
                String phone = tv_phone.getText().toString();
                if (!TextUtil.isEmpty(phone)) {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is involved.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));//跳转到拨号界面
                }
                break;
        }
    }

    @Override
    public void returnData(int what, Object object) {
        super.returnData(what, object);
        switch (what) {
            case 0://留言详情
                LiuMessageDetailsBean bean = new Gson().fromJson(object.toString(), LiuMessageDetailsBean.class);
                if (bean.getCode() == 0) {
                    setData(bean.getResult());
                } else if (bean.getMsg().equals("提示普通会员查看,每条需支付30金信币")) {
                    payDialog.show();
                } else {
                    showShortToast(bean.getMsg());
                }
                break;
            case 1://支付
                RegisterBean registerBean = new Gson().fromJson(object.toString(), RegisterBean.class);
                // Here the code is a string, compared with "0".
                if (registerBean.getCode().equals("0")) {
                    getDetails();
                } else {
                    showShortToast(registerBean.getMsg());
                }
                break;
        }
    }

    private void setData(LiuMessageDetailsBean.ResultBean result) {
        tv_will.setText(result.getTitle());
        tv_type.setText(result.getProductTypeName());
        tv_resource.setText(result.getSalesChannelName());
        tv_content.setText(result.getContent());
        tv_time.setText(result.getSendTime());
        tv_username.setText(result.getAgentManName());
        tv_phone.setText(result.getPhone());
        tv_weichat.setText(result.getWxAccount());
        tv_qq.setText(result.getQQ());
        // Both flags work the same way: 1 shows the mark, and any other value hides it.
        img_private.setVisibility(result.getIsprivate() == 1 ? View.VISIBLE : View.GONE);//私密
        img_seven.setVisibility(result.getIsSeven() == 1 ? View.VISIBLE : View.GONE);
        //会员等级图标转换
        if ("1".equals(result.getVipIcon())) {//推荐会员
            img_gold.setVisibility(View.VISIBLE);
            img_gold.setImageResource(R.mipmap.icon_qiye_tuijian);
        } else if ("2".equals(result.getVipIcon())) {//黄金会员
            img_gold.setVisibility(View.VISIBLE);
            img_gold.setImageResource(R.mipmap.icon_qiye_gold);
        } else {//普通会员----不显示
            img_gold.setVisibility(View.GONE);
        }
    }
}
