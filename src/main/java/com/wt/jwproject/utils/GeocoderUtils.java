package com.wt.jwproject.utils;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * Reverse-geocodes one point with Baidu's GeoCoder. The search starts in the constructor and answers
 * later on the main thread, so the listener can be set right after construction.
 */
public class GeocoderUtils implements OnGetGeoCoderResultListener {
    private setReverseGeoCodeResult setReverseGeoCodeResult;

    public GeocoderUtils(Context context, LatLng latLng) {
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    public void setSetReverseGeoCodeResult(setReverseGeoCodeResult setReverseGeoCodeResult) {
        this.setReverseGeoCodeResult = setReverseGeoCodeResult;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (setReverseGeoCodeResult == null) {
            return;
        }
        // No result, an error or not found all count as a failure.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            setReverseGeoCodeResult.onReverFailed();
        } else {
            setReverseGeoCodeResult.onReverSucceed(result.getAddressDetail());
        }
    }

    public interface setReverseGeoCodeResult {
        void onReverSucceed(ReverseGeoCodeResult.AddressComponent addressDetail);

        void onReverFailed();
    }
}
