/*
 * Requests api/News/ShowNewsInfo with the caller's parameters and forwards the JSON reply to the
 * view under code 0; other codes are ignored.
 */
package com.wt.jwproject.mian.presenter;

import android.content.Context;

import com.wt.jwproject.AllView;
import com.wt.jwproject.base.BasePresenter;

public class InformationDetailPresenter extends BasePresenter {
    public InformationDetailPresenter(AllView view, Context context) {
        super(view, context);
    }

    @Override
    protected void returnData(int requestCode, String jsonData) {
       switch (requestCode){
           case 0:
               view.returnData(requestCode, jsonData);
               break;
       }
    }
    /**
     * The argument goes straight to getbyFormData as the request parameters.
     */
    public void InformationDetail(Object o) {
        getbyFormData("api/News/ShowNewsInfo", o,0);
    }
}
