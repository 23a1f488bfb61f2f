/*
 * Loads the api/News/NewsList path for a first load and for further loads, and forwards both JSON
 * replies to the view.
 */
package com.wt.jwproject.mian.presenter;

import android.content.Context;

import com.wt.jwproject.AllView;
import com.wt.jwproject.base.BasePresenter;

public class InformationPresenter extends BasePresenter {
    public InformationPresenter(AllView view, Context context) {
        super(view, context);
    }

    @Override
    protected void returnData(int requestCode, String jsonData) {
        switch (requestCode) {
            case 0:
                view.returnData(requestCode, jsonData);
                break;
            case 1:
                view.returnData(requestCode, jsonData);
                break;
        }
    }

    public void getNews(Object o) {
        getbyFormData("api/News/NewsList", o, 0);
    }

    /**
     * Uses the same path as getNews but tags the request with code 1 instead of 0, which is the
     * only thing that lets the view tell the two replies apart.
     */
    public void getNewsMore(Object o) {
        getbyFormData("api/News/NewsList", o, 1);
    }
}
