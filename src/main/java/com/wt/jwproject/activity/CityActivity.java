/*
 * Lets the user drill down from province to city to county in a four-column grid, then hands the
 * chosen area back to the caller as an activity result. Every level reuses one
 * SelectAreaRecyclerAdapter. Each step swaps the adapter's area list, sets the level it shows (0
 * province, 1 city, 2 county), rebuilds its strings and refreshes it. The area click listener
 * decides, by level, whether to load the next level or to finish. The show_xian and fromWhere
 * extras decide whether a city pick ends the selection. The province and city headers show the
 * chosen names and also step back to earlier levels when tapped.
 */
package com.wt.jwproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wt.jwproject.R;
import com.wt.jwproject.adapter.SelectAreaRecyclerAdapter;
import com.wt.jwproject.base.BaseActivity;
import com.wt.jwproject.bean.Area;
import com.wt.jwproject.config.AreaImpl;
import com.wt.jwproject.config.WTDataBaseManager;

import java.util.List;

public class CityActivity extends BaseActivity  {

    private ImageView imbBack;

    private RecyclerView rvSelectArea;
    private TextView tv_arealine,tv_townline;


    private TextView tvProvince;
    private TextView tvCity;
    private TextView tvTown;


    // 存储省、市、县的数据
    private List<Area> provinceList;
    /**
     * Stays null until showCity runs for a picked province; the city header checks it so taps
     * before that do nothing.
     */
    private List<Area> cityList;

    // rvSelectArea 中要显示的数据集合
    private List<Area> arrayList;

    /**
     * Source of every area list; created in initData, so it is null until findViews has run.
     */
    private AreaImpl areaModule;

    private SelectAreaRecyclerAdapter adapter;

    /**
     * Written only just before the activity finishes, then sent back as JSON.
     */
    private Area selectedArea;

    /**
     * Read from the extras in initData and 0 when absent; the value 12 makes a city pick return at
     * once even while counties are enabled.
     */
    private int fromWhere;

    /**
     * When false, a city pick ends the selection instead of listing counties. It is overwritten
     * from the show_xian extra at the end of onCreate, which is early enough because only clicks
     * read it.
     */
    private boolean showXian = true;

    private RelativeLayout ll_shi,ll_xian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        setStatusBarColor(R.color.title_lucency,true);
        // The database is set up before findViews, whose call chain reaches initData and its area
        // queries.
        WTDataBaseManager.getsInstance().initDatabase(this);
        findViews();
        initAdapter();

        showXian = getIntent().getBooleanExtra("show_xian", true);
    }

    @Override
    protected void findViews() {
        super.findViews();
        imbBack = (ImageView) findViewById(R.id.img_back);
        imbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rvSelectArea = (RecyclerView) findViewById(R.id.rv_select_area);
        tv_arealine = (TextView) findViewById(R.id.rb_select_area_city);
        tv_townline = (TextView) findViewById(R.id.rb_select_area_town);

        rvSelectArea.setLayoutManager(new GridLayoutManager(this,4));

        ll_shi = (RelativeLayout) findViewById(R.id.ll_shi);
        ll_xian = (RelativeLayout) findViewById(R.id.ll_xian);


        tvCity = (TextView) findViewById(R.id.tv_select_area_city);
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-lists the cities of the chosen province at level 1 and clears the shown city
                // name so the city can be picked again.
                if (cityList != null) {
                    adapter.setWhichToShow(1);
                    adapter.setAreas(cityList);
                    adapter.initStringList();
                    adapter.notifyDataSetChanged();
                    tvCity.setText("");
                }
            }
        });

        tvProvince = (TextView) findViewById(R.id.tv_select_area_province);
        tvProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the province grid. The city header is emptied too because the city
                // choice is being redone.
                if (provinceList != null) {
                    adapter.setWhichToShow(0);
                    adapter.setAreas(provinceList);
                    adapter.initStringList();
                    adapter.notifyDataSetChanged();
                    tvCity.setText("");
                }
            }
        });

        tvTown = (TextView) findViewById(R.id.tv_select_area_town);



        // initData runs first so the adapter is built with the province list.
        initData();
        initAdapter();
    }

    @Override
    protected void initData() {
        super.initData();

        areaModule = new AreaImpl();
        arrayList = areaModule.getAllProvince();
        provinceList = areaModule.getAllProvince();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromWhere = bundle.getInt("fromWhere", 0);
        }
    }

    private void initAdapter() {
        adapter = new SelectAreaRecyclerAdapter(arrayList, 0, this);

        adapter.setOnAreaClickListener(new SelectAreaRecyclerAdapter.OnAreaClickListener() {
            @Override
            public void onAreaClick(Area area, int areaType) {
                // areaType is the level the adapter was showing when the item was tapped.
                switch (areaType) {
                    // 省（行政区域）
                    case 0:
                        tv_arealine.setTextColor(getResources().getColor(R.color.colors_111));
                        showCity(area);
                        break;
                    // 市（行政区域）
                    case 1:
                        tv_townline.setTextColor(getResources().getColor(R.color.colors_111));
                        // City pick outcomes: show_xian true and fromWhere 12 returns the city as
                        // JSON with RESULT_OK; show_xian true with any other fromWhere lists the
                        // counties; show_xian false finishes with the city.
                        if(showXian){
                            if(fromWhere == 12){
                                selectedArea = area;
                                setResult(RESULT_OK, new Intent().putExtra("selectedArea", new Gson().toJson(selectedArea)));
                                finish();
                            }else{
                                showTown(area);
                            }
                        }else{
                            // The later setResult(3, intent) replaces this one, so the caller gets
                            // code 3 and the launching intent, which keeps its original extras
                            // plus the sheng, shi and xian names.
                            selectedArea = area;
                            setResult(RESULT_OK, new Intent().putExtra("selectedArea", new Gson().toJson(selectedArea)));

                            Intent intent = getIntent();
                            intent.putExtra("sheng", area.getSheng());
                            intent.putExtra("shi", area.getShi());
                            intent.putExtra("xian", area.getXian());
                            setResult(3, intent);
                            finish();
                        }
                        break;
                    // 县（行政区域）
                    case 2:
                        // Same hand-back as a city pick with counties off: result code 3 with the
                        // three names replaces the RESULT_OK JSON result.
                        tvTown.setText(area.getXian());
                        selectedArea = area;
                        setResult(RESULT_OK, new Intent().putExtra("selectedArea", new Gson().toJson(selectedArea)));

                        Intent intent = getIntent();
                        intent.putExtra("sheng", area.getSheng());
                        intent.putExtra("shi", area.getShi());
                        intent.putExtra("xian", area.getXian());
                        setResult(3, intent);
                        finish();
                        break;
                    default:break;
                }
            }
        });

        rvSelectArea.setAdapter(adapter);
    }

    private void showCity(Area area){
        tvProvince.setText(area.getSheng());
        arrayList.clear();
        // Two separate queries for the same province: one becomes the shown list, and the other is
        // kept in cityList so the city header can restore it later.
        arrayList = areaModule.selectByProvince(area.getSheng());
        cityList = areaModule.selectByProvince(area.getSheng());
        adapter.setWhichToShow(1);
        adapter.setAreas(arrayList);
        adapter.initStringList();
        adapter.notifyDataSetChanged();

    }

    private void showTown(Area area){
        tvCity.setText(area.getShi());
        arrayList.clear();
        // Counties are looked up by both province and city name, both taken from the tapped city
        // area.
        arrayList = areaModule.selectByCity(area.getSheng(),
                area.getShi());
        adapter.setWhichToShow(2);
        adapter.setAreas(arrayList);
        adapter.initStringList();
        adapter.notifyDataSetChanged();
    }
}
