/*
 * Shows a list from MarketPresenter and returns the user's picks to the caller. findViews sets up
 * the RecyclerView and adapter and sends the market request at once. Its reply, what 0, fills
 * MarketAdapter or shows the server message. Pressing bt_finish puts the adapter's selected
 * strings under "list" on the launching intent and finishes with result code 4.
 */
package com.wt.jwproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.wt.jwproject.R;
import com.wt.jwproject.adapter.MarketAdapter;
import com.wt.jwproject.base.BaseActivity;
import com.wt.jwproject.bean.MarketBean;
import com.wt.jwproject.presenter.MarketPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MarketActivity extends BaseActivity {

    private ImageView iv_return;
    private RecyclerView rv_list;
    private MarketAdapter marketAdapter;
    private MarketPresenter presenter;

    @BindView(R.id.bt_finish)
    Button btFinish;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);
        // ButterKnife.bind runs first, so btFinish and its @OnClick handler are wired before
        // findViews starts the request.
        ButterKnife.bind(this);
        findViews();
        initData();
    }

    @Override
    protected void findViews() {
        super.findViews();
        setStatusBarColor(R.color.colors_111, false);

        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        iv_return = (ImageView) findViewById(R.id.iv_return);

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        marketAdapter = new MarketAdapter(this);
        rv_list.setAdapter(marketAdapter);
        // The presenter is created after the adapter, so marketAdapter already exists when the
        // reply reaches returnData.
        presenter = new MarketPresenter(this,this);

        HashMap map = new HashMap<>();
        map.put("","");
        presenter.getMarket(map);
    }

    @Override
    protected void initData() {
        super.initData();



        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void returnData(int what, Object object) {
        super.returnData(what, object);

        switch (what) {
            case 0:

                MarketBean bean = new Gson().fromJson(object.toString(), MarketBean.class);
                // Code 0 means success; the result list is handed to the adapter as it is.
                if (bean.getCode() == 0) {
                    List<MarketBean.ResultBean> list = bean.getResult();
                    marketAdapter.AddList(list);
                } else {
                    showShortToast(bean.getMsg());
                }
                break;
        }
    }

    @OnClick(R.id.bt_finish)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_finish:

                // The caller's own intent is reused as the result, so any extras it arrived with
                // are returned too, alongside "list".
                Intent intent=getIntent();
                ArrayList<String> str=new ArrayList<>();
                ArrayList<String> listStr = marketAdapter.getListStr();

                for (int i =0 ; i < listStr.size();i++){
                }
                intent.putStringArrayListExtra("list",listStr);
                // A caller that used startActivityForResult receives 4 as resultCode and reads the
                // strings with getStringArrayListExtra("list").
                setResult(4,intent);
                finish();
                break;
        }
    }
}
