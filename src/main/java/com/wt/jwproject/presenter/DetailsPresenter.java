/*
 * Fetches details either from api/Biz/ShowBizInfo as code 0 or from api/Product/ShowProduct as
 * code 1, and forwards the reply to the view.
 */
package com.wt.jwproject.presenter;

import android.content.Context;

import com.wt.jwproject.AllView;
import com.wt.jwproject.base.BasePresenter;

public class DetailsPresenter extends BasePresenter {
    public DetailsPresenter(AllView view, Context context) {
        super(view, context);
    }

    @Override
    protected void returnData(int requestCode, String jsonData) {
        // Both codes share one branch, so the view tells the two replies apart by code alone.
        switch (requestCode) {
            case 0:
            case 1:
                view.returnData(requestCode, jsonData);
                break;

        }

    }

    public void details(Object o) {
        getbyFormData("api/Biz/ShowBizInfo", o, 0);
    }

    public void productDetails(Object o) {
        getbyFormData("api/Product/ShowProduct",o,1);
    }
}
