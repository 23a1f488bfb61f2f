/*
 * Lets the user pick a location on a Baidu map and returns it to the caller. The start point comes
 * from the "latitude"/"longitude" extras, or 34.3, 114.0 when they are absent, and is shown at
 * zoom 16 with a marker. Dragging moves the marker with the map center, and when a drag ends the
 * center is reverse-geocoded into the address text. Typing runs a POI search in city "shi";
 * choosing a result moves the map there. The accept button returns latitude, longitude and address
 * with RESULT_OK. Order matters: extras are read before the map is set up, and the map and search
 * objects exist before listeners use them.
 */
package com.wt.jwproject.baidu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.wt.jwproject.R;
import com.wt.jwproject.adapter.DividerItemDecoration;
import com.wt.jwproject.adapter.LinearRecyclerViewAdapter;
import com.wt.jwproject.base.BaseActivity;
import com.wt.jwproject.utils.GeocoderUtils;
import com.wt.jwproject.utils.TextUtil;

import java.util.List;

public class AddressDetailsActivity extends BaseActivity implements OnGetPoiSearchResultListener {


    /**
     * ButterKnife assigns these through AddressDetailsActivity_ViewBinding, so the fields must
     * stay non-private.
     */
    @BindView(R.id.img_back)
    ImageView imgMapDetail;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_baidu_map_accept)
    Button btnBaiduMapAccept;
    @BindView(R.id.rv_poiseach)
    RecyclerView rvPoiseach;

    LinearRecyclerViewAdapter recyclerAdapter;
    private PoiSearch mPoiSearch;
    private BaiduMap mBaiduMap;
    private BitmapDescriptor mDescriptor;
    boolean isFirst = true;
    /**
     * Both coordinates staying at 0 means no usable extras were given, and getmLatlng then falls
     * back to its default point.
     */
    private double latitude = 0;
    private double longitude = 0;
    private String addressInfo;
    private String shi = "";
    private String district;
    private LatLng mLatlng;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_details);
        // Must run before findViews, because findViews and the methods it calls use the bound
        // views.
        ButterKnife.bind(this);

        findViews();
    }


    @Override
    protected void findViews() {
        super.findViews();
        if (getIntent() != null) {
            shi = getIntent().getStringExtra("shi");
        }
        String lat = getIntent().getStringExtra("latitude");
        String lng = getIntent().getStringExtra("longitude");
        // Coordinates are used only when both are non-empty; for example "34.75" becomes 34.75.
        // Text that is not a number makes Double.valueOf throw NumberFormatException.
        if (!TextUtil.isEmpty(lat) && !TextUtil.isEmpty(lng)) {
            latitude = Double.valueOf(lat);
            longitude = Double.valueOf(lng);
        }
        rvPoiseach.setLayoutManager(new LinearLayoutManager(this));
        rvPoiseach.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST));

        // Runs before accept and initData: it creates mBaiduMap, which initData registers on, and
        // mPoiSearch, which EtWatcher searches with. It also sets mLatlng, which the accept button
        // reads.
        managerBaiduMap();


        accept();

        //搜索的关键字
        initData();
        imgMapDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();

        etSearch.addTextChangedListener(new EtWatcher());
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }


            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            // While the map moves, only the marker follows the center. The address lookup waits
            // for onMapStatusChangeFinish, so it runs once per gesture rather than on every frame.
            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                mLatlng = mapStatus.target;
                setMark();

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                mLatlng = mapStatus.target;
                setMark();
                reverLatlng(mLatlng);
            }
        });
    }

    /**
     * clear() removes every overlay, so only the marker at the current center is left. It uses the
     * mDescriptor created in managerBaiduMap.
     */
    private void setMark() {
        mBaiduMap.clear();
        MarkerOptions markerOptions = new MarkerOptions().position(mLatlng).icon(mDescriptor);
        mBaiduMap.addOverlay(markerOptions);
    }

    private class EtWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clearing the text hides the result list and starts no search. Each other change
            // searches city shi with the whole current text. Results arrive later, in
            // onGetPoiResult.
            if (s.length() <= 0) {
                rvPoiseach.setVisibility(View.GONE);
            } else {
                String keyword = etSearch.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    PoiCitySearchOption option = new PoiCitySearchOption().city(shi).keyword(keyword);
                    mPoiSearch.searchInCity(option);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }


    private void managerBaiduMap() {
        imgMapDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mapView.showZoomControls(false);
        mBaiduMap = mapView.getMap();
        // Resolves the start point and looks up its address right away, so the address text is
        // filled before any drag.
        mLatlng = getmLatlng();
        reverLatlng(mLatlng);
        MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLngZoom(mLatlng, 16);
        mBaiduMap.setMapStatus(msUpdate);

        // Kept in a field so that setMark reuses the same icon each time it redraws the marker.
        mDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_pullinto_address);
        MarkerOptions markerOptions = new MarkerOptions().icon(mDescriptor).position(mLatlng);
        mBaiduMap.addOverlay(markerOptions);

        //poi search
        mPoiSearch = PoiSearch.newInstance();
        // The activity itself receives the results, through its OnGetPoiSearchResultListener
        // methods.
        mPoiSearch.setOnGetPoiSearchResultListener(this);
    }

    /**
     * A new LatLng is built only while mLatlng is null, so once a point exists this returns it
     * unchanged. With no extras, latitude and longitude are 0 and the result is (34.3, 114.0).
     */
    private LatLng getmLatlng() {
        if (latitude == 0 && longitude == 0) {
            latitude = 34.3;
            longitude = 114.0;
        }
        if (mLatlng == null) {
            mLatlng = new LatLng(latitude, longitude);
        }
        return mLatlng;

    }

    /**
     * Also stores the point as the current selection. The address comes back through the callback
     * registered here. On success saveAddress fills the text; on failure the previous address is
     * left in place.
     */
    private void reverLatlng(LatLng mLatlng) {
        this.mLatlng = mLatlng;
        GeocoderUtils geocoderUtils = new GeocoderUtils(getApplicationContext(), mLatlng);
        geocoderUtils.setSetReverseGeoCodeResult(new GeocoderUtils.setReverseGeoCodeResult() {
            @Override
            public void onReverSucceed(ReverseGeoCodeResult.AddressComponent addressDetail) {
                saveAddress(addressDetail);
            }

            @Override
            public void onReverFailed() {
            }
        });
    }

    /**
     * A null component is ignored, leaving the last address. The parts are joined with no
     * separators, and the same string is shown on screen and kept for the result.
     */
    private void saveAddress(ReverseGeoCodeResult.AddressComponent addressDetail) {
        if (addressDetail != null) {
            String province = addressDetail.province;
            String city = addressDetail.city;
            district = addressDetail.district;
            String street = addressDetail.street;
            String streetNumber = addressDetail.streetNumber;
            tvAddress.setText(province + city + district + street + streetNumber);
            addressInfo = province + city + district + street + streetNumber;
        }
    }

    private void accept() {
        btnBaiduMapAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Coordinates are sent as strings, the same form in which findViews reads the
                // "latitude"/"longitude" extras. The address is whatever the last geocode or POI
                // choice set, and is null if neither has happened yet.
                bundle.putString("latitude", mLatlng.latitude + "");
                bundle.putString("longitude", mLatlng.longitude + "");
                bundle.putString("address", addressInfo);

                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null result or RESULT_NOT_FOUND shows a toast. Any other error code besides NO_ERROR
        // is dropped silently, and the list is left as it was.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(AddressDetailsActivity.this, "抱歉，未查找到", Toast.LENGTH_SHORT).show();
            return;
        } else if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            //详细地址的集合
            final List<PoiInfo> allAddr = poiResult.getAllPoi();
            rvPoiseach.setVisibility(View.VISIBLE);
            // A new adapter is built for each result set, replacing the previous list.
            recyclerAdapter = new LinearRecyclerViewAdapter(this, allAddr);
            rvPoiseach.setAdapter(recyclerAdapter);
            recyclerAdapter.setOnclickItem(new LinearRecyclerViewAdapter.setOnclickItem() {
                @Override
                public void onItemClick(PoiInfo poiInfo) {
                    // Picking a POI uses its name, not a geocoded full address, as the text to
                    // show and return. The list is hidden and the map is animated to the chosen
                    // point.
                    addressInfo = poiInfo.name;
                    mLatlng = poiInfo.location;
                    tvAddress.setText(poiInfo.name);
                    rvPoiseach.setVisibility(View.GONE);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(mLatlng, 16.0f));
                }
            });
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }
}
