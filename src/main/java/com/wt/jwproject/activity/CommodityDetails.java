/*
 * Shows one listing, either an investment item or a product depending on which id extra is usable,
 * and links on to the company page, a message form and a full image view. For each non-zero id,
 * initData sends a signed request through DetailsPresenter and records the id in shared
 * preferences. The presenter's reply comes back through returnData, which parses it and passes the
 * result to initDatas to fill the views. initDatas also stores the user id and company name that
 * onClick forwards later, so both stay null until a reply has been shown.
 */
package com.wt.jwproject.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.wt.jwproject.R;
import com.wt.jwproject.base.BaseActivity;
import com.wt.jwproject.bean.DetailsBean;
import com.wt.jwproject.presenter.DetailsPresenter;
import com.wt.jwproject.utils.LogUtils;
import com.wt.jwproject.utils.SignUtils;
import com.wt.jwproject.utils.StatuBarUtils;
import com.wt.jwproject.utils.TextUtil;

import java.util.SortedMap;
import java.util.TreeMap;

public class CommodityDetails extends BaseActivity {

    @BindView(R.id.iv_bigimg)
    ImageView ivBigimg;
    @BindView(R.id.tv_projectname)
    TextView tvProjectname;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_guige)
    TextView tvGuige;
    @BindView(R.id.iv_gold)
    ImageView ivGold;
    @BindView(R.id.tv_conmpayname)
    TextView tvConmpayname;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_gui)
    TextView tvGui;
    @BindView(R.id.tv_ganxing)
    TextView tvGanxing;
    @BindView(R.id.tv_shuoming)
    TextView tvShuoming;
    @BindView(R.id.tv_conmpayinformation)
    TextView tvConmpayinformation;
    @BindView(R.id.tv_needdaili)
    TextView tvNeeddaili;
    private int bizInfoId;
    private String olny;
    /**
     * Preferences file named id, where the opened ids are kept under the keys zhao and chan.
     */
    private SharedPreferences id;
    private SharedPreferences.Editor edit;
    private String productOlny;
    private int ProductInfoId;
    private String userId;
    private String companyName;
    private DetailsPresenter detailsPresenter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Label sent with a message request. It stays empty when neither id is usable; when both ids
     * are usable it holds the product label, because that branch runs second.
     */
    String where="";

    @BindView(R.id.ll_comName)
    LinearLayout llComName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_details);
        ButterKnife.bind(this);
        StatuBarUtils.setTranslucentStatus(this);
        detailsPresenter = new DetailsPresenter(this,this);
        findViews();
        initData();

    }

    @Override
    protected void findViews() {
        super.findViews();

    }


    @Override
    protected void initData() {

        super.initData();
        id = getSharedPreferences("id", Context.MODE_PRIVATE);
        edit = id.edit();
        olny = getIntent().getStringExtra("olny");//招商id
        productOlny = getIntent().getStringExtra("productOlny");//产品id
        LogUtils.LogEInfo("招商id&&产品id","招商id：" + olny+"产品id:" + productOlny);
        // Skipped for a null or empty id or the string 0; any other non-numeric text makes
        // Integer.parseInt throw NumberFormatException.
        if(!TextUtil.isEmpty(olny)) {
            if (!olny.equals("0")) {
                // The sign is computed over the sorted map while it holds only the id and is then
                // added to it, so the request carries the id and its sign.
                SortedMap<Object, Object> parm = new TreeMap<Object, Object>();
                bizInfoId = Integer.parseInt(olny);
                parm.put("bizInfoId", bizInfoId);
                parm.put("sign", SignUtils.getSign(parm));

                detailsPresenter.details(parm);
                edit.putString("zhao", bizInfoId + "");
                where = "招商";
            }
        }

        if(!TextUtil.isEmpty(productOlny)) {
            if (!productOlny.equals("0")) {
                SortedMap<Object, Object> parm = new TreeMap<Object, Object>();
                ProductInfoId = Integer.parseInt(productOlny);
                parm.put("productInfoId", ProductInfoId);
                parm.put("sign", SignUtils.getSign(parm));
                detailsPresenter.productDetails(parm);
                edit.putString("chan", ProductInfoId + "");
                where = "产品";
            }
        }

        // One commit writes both possible ids synchronously, after both branches have run.
        edit.commit();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void returnData(int daction, Object data) {
        super.returnData(daction, data);
        // Codes 0 and 1 take the same path; any other code is ignored.
        switch (daction) {
            case 0:
            case 1:
                // The reply is turned back into a string and parsed as JSON; a code of 0 means
                // success.
                DetailsBean bean = new Gson().fromJson(data.toString(), DetailsBean.class);
                if (bean.getCode() == 0) {
                    DetailsBean.ResultBean result = bean.getResult();
                    // A successful reply with no result leaves the views unfilled.
                    if(result!=null){
                        initDatas(result);
                    }

                } else {

                    // Only this not-yet-approved message closes the screen, with no toast; any
                    // other message is shown as a toast.
                    if(bean.getMsg().equals("信息尚未审批通过!")  ){

                        finish();
                    }else{

                        showShortToast(bean.getMsg());

                    }
                }

                break;
        }


    }

    private void initDatas(final DetailsBean.ResultBean result) {
        Glide.with(this).load(result.getImgUrl()).into(ivBigimg);
        tvProjectname.setText(result.getTitle());
        tvType.setText(result.getProductTypeName());
        tvGuige.setText(result.getParams());
        tvGanxing.setText(result.getClickNum() + "人感兴趣");
        // Badge choice by vipIcon: "1" and "2" pick the recommended and gold icons, while "0" and
        // any other value pick the plain icon. A null vipIcon would throw from the string switch.
        switch (result.getVipIcon()) {
            case "0":
                ivGold.setImageResource(R.mipmap.icon_qiye);
                break;
            case "1":
                ivGold.setImageResource(R.mipmap.icon_qiye_tuijian);
                break;
            case "2":
                ivGold.setImageResource(R.mipmap.icon_qiye_gold);
                break;
            default:
                ivGold.setImageResource(R.mipmap.icon_qiye);
                break;
        }

            // Kept in fields for onClick, which can only use them after this runs.
            userId = result.getUserId();
            companyName = result.getCompanyName();
        tvConmpayname.setText(companyName);
        tvAddress.setText(result.getCompanyAddress());
        tvShuoming.setText(result.getProductDesc());

        // Only product details let a tap on the big image open ProductActivity with the image URL.
        if(!TextUtil.isEmpty(productOlny)) {
            if (!productOlny.equals("0")) {
                ivBigimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CommodityDetails.this, ProductActivity.class);
                        intent.putExtra("bigimg", result.getImgUrl() + "");
                        startActivity(intent);
                    }
                });
            }
        }



    }


    /**
     * The company name row and the information button both open the company page.
     */
    @OnClick({R.id.tv_conmpayinformation, R.id.tv_needdaili, R.id.ll_comName})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_comName:
            case R.id.tv_conmpayinformation:
                Intent intent = new Intent(CommodityDetails.this,ConmpayDetailsActivity.class);
                // Concatenation turns a null userId into the text "null", for example after a tap
                // that comes before the reply arrives.
                intent.putExtra("userId", userId + "");
                intent.putExtra("conmpayname", companyName + "");
                startActivity(intent);
                break;
            case R.id.tv_needdaili:

                Intent intent1 = new Intent(CommodityDetails.this,OnLineMessageActivity.class);
                intent1.putExtra("userId", userId + "");
                // The listing's title is read back from the view that initDatas filled.
                intent1.putExtra("where", where+"");
                intent1.putExtra("title", tvProjectname.getText().toString()+"");
                startActivity(intent1);
                break;

        }
    }
}
