/*
 * Loads one agent message's details from the server, fills the screen with them and handles the
 * paid-view flow. initData signs a request built from the messageId extra and sends it through
 * DailiDetailPresenter. Results come back in returnData, with id 0 for the detail and id 1 for a
 * payment. A non-zero detail code carrying one specific message opens PayDialog, whose cancel
 * callback sends the payment for mesId; a successful payment requests the detail again. Tapping a
 * phone number opens the dialer with that number.
 */
package com.wt.jwproject.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.wt.jwproject.R;
import com.wt.jwproject.base.BaseActivity;
import com.wt.jwproject.bean.DailiDetailBean;
import com.wt.jwproject.bean.RegisterBean;
import com.wt.jwproject.presenter.DailiDetailPresenter;
import com.wt.jwproject.utils.SignUtils;
import com.wt.jwproject.utils.TextUtil;
import com.wt.jwproject.utils.UserManager;
import com.wt.jwproject.view.BaseAlertDialog;
import com.wt.jwproject.view.dialog.PayDialog;

import java.util.SortedMap;
import java.util.TreeMap;

public class DailiDetailActivity extends BaseActivity {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.img_gold)
    ImageView imgGold;
    @BindView(R.id.img_private)
    ImageView imgPrivate;
    @BindView(R.id.img_seven)
    ImageView imgSeven;
    @BindView(R.id.tv_will)
    TextView tvWill;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_resource)
    TextView tvResource;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.img_user_pic)
    ImageView imgUserPic;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_weichat)
    TextView tvWeichat;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private DailiDetailPresenter presenter;
    /**
     * parameters is one reused map: getParams clears and refills it, so every call returns the
     * same object.
     */
    private SortedMap<Object, Object> parameters;
    private DailiDetailBean dailiDetailBean;
    private PayDialog payDialog;
    /**
     * getParams sets mesId and the payment request reads it, so it holds the last messageId
     * requested.
     */
    private String mesId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daili_detail);
        ButterKnife.bind(this);
        // The dialog is built before initData sends the request, so returnData can show it on the
        // first response.
        payDialog = new PayDialog(this);
        payDialog.setMsg("每条需支付30金信币");
        payDialog.setOnCancelClicked(new BaseAlertDialog.OnCancelClicked() {
            @Override
            public void onCancelClick() {
                // For the payment request, msgId and token go in first and sign is computed over
                // them before being added, so the signature never covers itself. The TreeMap keeps
                // the keys in sorted order.
                SortedMap<Object,Object> obs = new TreeMap<>();
                obs.put("msgId", mesId);
                obs.put("token", UserManager.getUserInfo(DailiDetailActivity.this).getToken());
                obs.put("sign", SignUtils.getSign(obs));
                presenter.pay(obs);
            }
        });
        setStatusBarColor(R.color.title_lucency, true);
        findViews();
        initData();
    }

    @Override
    protected void findViews() {
        super.findViews();
        ButterKnife.bind(this);
        // The extra key is spelled addres. An empty or missing value leaves the layout's own text
        // in place.
        String address_name = getIntent().getStringExtra("addres");
        if (!TextUtil.isEmpty(address_name)){
            tvAddress.setText(address_name);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        parameters = new TreeMap<>();
        presenter = new DailiDetailPresenter(DailiDetailActivity.this, this);
        String messageId = getIntent().getStringExtra("messageId");
        SortedMap<Object, Object> obs = getParams(messageId);
        presenter.getData(obs);

        // setData writes the phone later, so the text is tested when it is tapped.
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtil.isEmpty(tvPhone.getText().toString())){
                    Uri uri = Uri.parse("tel:"+tvPhone.getText().toString());
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                }
            }
        });

    }

    @OnClick({R.id.imgBack, R.id.tv_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tv_call:
                // dailiDetailBean stays null until the first response and is also stored when the
                // code is non-zero, so both the bean and its result are checked before the phone
                // number is read.
                if (dailiDetailBean == null || dailiDetailBean.getResult() == null) {
                    break;
                }
                String phone = dailiDetailBean.getResult().getPhone();
                if (!TextUtil.isEmpty(phone)){
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));//跳转到拨号界面
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Builds the signed detail request: messageId, the device id and the token go in, sign is
     * computed over those three, and then it is added under the key sign.
     */
    private SortedMap<Object, Object> getParams(String messageId) {
        parameters.clear();
        this.mesId = messageId;
        parameters.put("messageId", messageId);
        parameters.put("hardwareIdenty", SignUtils.getDeviceID(this));
        parameters.put("token", UserManager.getUserInfo(this).getToken());
        String sign = SignUtils.getSign(parameters);
        parameters.put("sign", sign);
        return parameters;
    }

    @Override
    public void returnData(int id, Object obj) {

        switch (id) {
            case 0: {
                Gson gson = new Gson();
                if (obj != null) {
                    // The bean is kept even when its code is non-zero, so tv_call reads whatever
                    // the last response held.
                    dailiDetailBean = gson.fromJson(obj.toString(), DailiDetailBean.class);
                    if (dailiDetailBean.getCode() == 0) {
                        setData(dailiDetailBean);
                    } else {
                        // Only this exact server message opens the payment dialog; any other
                        // non-zero code is dropped without a toast.
                        if (dailiDetailBean.getMsg().equals("已绑定客户端,提示扣费查看!")){
                            showShortToast(dailiDetailBean.getMsg());
                            payDialog.show();
                        }

                    }
                }
                break;
            }

            case 1:
                Gson gson = new Gson();
                // Here the code is a String compared with "0", while the detail response's code is
                // an int.
                RegisterBean registerBean = gson.fromJson(obj.toString(), RegisterBean.class);
                // Both branches show the server message; once paid, the detail is loaded again.
                if (registerBean.getCode().equals("0")) {
                    showShortToast(registerBean.getMsg());
                    presenter.getData(getParams(mesId));
                } else {
                    showShortToast(registerBean.getMsg());
                }
                break;
        }
    }

    public void setData(DailiDetailBean dailiDetailBean) {
        DailiDetailBean.ResultBean result = dailiDetailBean.getResult();
        tvWill.setText(result.getTitle());
        tvType.setText(result.getProductTypeName());
        tvResource.setText(result.getSalesChannelName());
        tvContent.setText(result.getContent());
        tvTime.setText(result.getSendTime());
        tvUsername.setText(result.getAgentManName());
        tvPhone.setText(result.getPhone());
        tvWeichat.setText(result.getWxAccount());
        tvQq.setText(result.getQQ());

        // isprivate and isSeven each show their badge only when equal to 1; any other value hides
        // it.
        if (result.getIsprivate() == 1) {
            imgPrivate.setVisibility(View.VISIBLE);//私密
        } else {
            imgPrivate.setVisibility(View.GONE);
        }
        if (result.getIsSeven() == 1) {
            imgSeven.setVisibility(View.VISIBLE);
        } else {
            imgSeven.setVisibility(View.GONE);
        }

        //会员等级图标转换
        switch (result.getVipIcon()){
            case "0"://普通会员----不显示
                imgGold.setVisibility(View.GONE);
                break;
            case "1"://推荐会员
                imgGold.setImageResource(R.mipmap.icon_qiye_tuijian);
                break;
            case "2"://黄金会员
                imgGold.setImageResource(R.mipmap.icon_qiye_gold);
                break;
            default:
                imgGold.setVisibility(View.GONE);
                break;
        }
    }


}
