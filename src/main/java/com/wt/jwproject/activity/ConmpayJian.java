/*
 * Shows a company name and an HTML-formatted introduction passed in through the launching Intent,
 * with a back button that closes the screen. ButterKnife binds the views in onCreate before
 * findViews reads the extras, so the bound fields are set before they are written to.
 */
package com.wt.jwproject.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wt.jwproject.R;
import com.wt.jwproject.base.BaseActivity;

/**
 * 公司简介
 */

public class ConmpayJian extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_conmpayname)
    TextView tvConmpayname;
    @BindView(R.id.tv_jianjie)
    TextView tvJianjie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conmpay_jian);
        ButterKnife.bind(this);
        findViews();
        initData();
    }

    @Override
    protected void findViews() {
        super.findViews();
        setStatusBarColor(R.color.colors_111, false);
        // The key here is "conmpayName" with a capital N, unlike "conmpayname" in
        // ConmpayDetailsActivity. A missing name gives null, which the TextView shows as empty.
        String name = getIntent().getStringExtra("conmpayName");
        String conmpayjian = getIntent().getStringExtra("conmpayjian");
        tvConmpayname.setText(name);
        // The conmpayjian extra is parsed as HTML, so tags in it become styled text instead of
        // appearing literally.
        tvJianjie.setText(Html.fromHtml(conmpayjian));

    }

    @Override
    protected void initData() {
        super.initData();
    }


    /**
     * Only iv_back is routed to this handler, so the switch has a single case.
     */
    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
