/*
 * Requests api/Agent/SalesChannel with the caller's parameters and passes the JSON reply to the
 * view as code 0.
 */
package com.wt.jwproject.presenter;

import android.content.Context;

import com.wt.jwproject.AllView;
import com.wt.jwproject.base.BasePresenter;

public class MarketPresenter extends BasePresenter {
    public MarketPresenter(AllView view, Context context) {
        super(view, context);
    }

    @Override
    protected void returnData(int requestCode, String jsonData) {
        // Only code 0, the code that getMarket sends, is forwarded.
        switch (requestCode) {
            case 0:
                view.returnData(requestCode, jsonData);
        }
    }

    public void getMarket(Object object) {
        getbyFormData("api/Agent/SalesChannel",object,0);
    }

}
