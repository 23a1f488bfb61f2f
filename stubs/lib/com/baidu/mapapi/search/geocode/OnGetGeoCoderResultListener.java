package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for the Baidu Map SDK (not served): receives GeoCoder results.
 */
public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult geoCodeResult);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult);
}
