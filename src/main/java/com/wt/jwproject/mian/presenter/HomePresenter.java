/*
 * Fetches api/Home/Index with the caller's parameters and hands the JSON reply to the view as code
 * 0.
 */
package com.wt.jwproject.mian.presenter;

import android.content.Context;

import com.wt.jwproject.AllView;
import com.wt.jwproject.base.BasePresenter;

public class HomePresenter extends BasePresenter {
    public HomePresenter(AllView view, Context context) {
        super(view, context);
    }

    @Override
    protected void returnData(int requestCode, String jsonData) {
        switch (requestCode) {
            case 0:
                view.returnData(requestCode, jsonData);
                break;
            // A reply tagged 1 is accepted but not forwarded, so the view never sees it.
            case 1:
                break;
        }
    }

    public void Home(Object o) {
        getbyFormData("api/Home/Index", o, 0);
    }
}
