/*
 * Requests api/Home/HotSearch with the caller's parameters and forwards the JSON reply to the view
 * as code 0.
 */
package com.wt.jwproject.presenter;

import android.content.Context;

import com.wt.jwproject.AllView;
import com.wt.jwproject.base.BasePresenter;

public class SearchPresenter extends BasePresenter {
    public SearchPresenter(AllView view, Context context) {
        super(view, context);
    }

    @Override
    protected void returnData(int requestCode, String jsonData) {
        // Only code 0, the code that hotSearch sends, is handled.
        switch (requestCode) {
            case 0:
                view.returnData(requestCode, jsonData);
                break;
        }
    }

    public void hotSearch(Object object) {
        getbyFormData("api/Home/HotSearch", object, 0);
    }
}
