/*
 * Requests the api/Company/Index path with a parameter object from the caller and forwards the raw
 * JSON reply to the view under request code 0.
 */
package com.wt.jwproject.mian.presenter;

import android.content.Context;

import com.wt.jwproject.AllView;
import com.wt.jwproject.base.BasePresenter;

public class ConmpayPresenter extends BasePresenter {
    public ConmpayPresenter(AllView view, Context context) {
        super(view, context);
    }

    @Override
    protected void returnData(int requestCode, String jsonData) {
        // Only code 0 reaches the view; any other code is dropped silently.
        switch (requestCode) {
            case 0:
                view.returnData(requestCode, jsonData);
                break;
        }
    }

    public void Conmpay(Object o) {
        getbyFormData("api/Company/Index", o,0);
    }
}
