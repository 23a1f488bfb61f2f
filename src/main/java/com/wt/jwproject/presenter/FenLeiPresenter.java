/*
 * Requests api/Home/TypeSearch with the caller's parameters and forwards the JSON reply to the
 * view as code 0.
 */
package com.wt.jwproject.presenter;

import android.content.Context;

import com.wt.jwproject.AllView;
import com.wt.jwproject.base.BasePresenter;

public class FenLeiPresenter extends BasePresenter {
    public FenLeiPresenter(AllView view, Context context) {
        super(view, context);
    }

    @Override
    protected void returnData(int requestCode, String jsonData) {
        // Only code 0, the one that fenlei sends, is forwarded.
        switch (requestCode){
            case 0:
                view.returnData(requestCode, jsonData);
                break;
        }
    }

    public void fenlei(Object o) {
        getbyFormData("api/Home/TypeSearch", o, 0);
    }
}
