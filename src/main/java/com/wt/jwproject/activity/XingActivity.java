/*
 * Shows a three-column grid of images passed in as a JSON extra, and opens a full viewer on tap.
 * onCreate parses the "imgList" extra into ConmpayBean.ImgListBean before findViews and initData
 * run, because initData hands that bean's list to XingMyAdapter. A tap packs the tapped list and
 * position into extras for ImageViewActivity.
 */
package com.wt.jwproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.wt.jwproject.R;
import com.wt.jwproject.adapter.XingMyAdapter;
import com.wt.jwproject.base.BaseActivity;
import com.wt.jwproject.bean.ConmpayBean;

import java.util.ArrayList;
import java.util.List;

public class XingActivity extends BaseActivity {

    private RecyclerView rvxing;
    private XingMyAdapter xingMyAdapter;
    private ImageView iv_back;

    private ConmpayBean.ImgListBean imgListBean;
    private ArrayList<String> list;
    private String potion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xing);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.colors_111,false);
        // iv_back is found here, before initData attaches its listener.
        iv_back = (ImageView) this.findViewById(R.id.iv_back);
        String imgListOne = getIntent().getStringExtra("imgList");
        potion = getIntent().getStringExtra("pot");
        // The extra must hold ImgListBean JSON; initData reads its list without a null check.
        imgListBean = new Gson().fromJson(imgListOne, ConmpayBean.ImgListBean.class);

        findViews();
        initData();
    }

    @Override
    protected void findViews() {
        super.findViews();

        rvxing = (RecyclerView) this.findViewById(R.id.rv_xing);
        // Span count 3 lays the images out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvxing.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void initData() {
        super.initData();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        xingMyAdapter = new XingMyAdapter(this);
        xingMyAdapter.setOnClickListener(new XingMyAdapter.onClickListener() {
            @Override
            public void onclick(List<String> list, int position) {
                Log.e("zhefu","onclick: imgURl = "+list);
                Intent image = new Intent(XingActivity.this, ImageViewActivity.class);
                // The list is wrapped in a JSON object under the key "list"; for two URLs a and b
                // the extra reads {"list":["a","b"]}.
                image.putExtra("imgList", "{\"list\":" + new Gson().toJson(list) + "}");
                // The viewer opens at the tapped picture.
                image.putExtra("position", ""+position);
                startActivity(image);
            }
        });
        rvxing.setAdapter(xingMyAdapter);

        // The images reach the adapter only after it is attached to the RecyclerView.
        xingMyAdapter.AddList(imgListBean.getList());


    }
}
