/*
 * Fetches api/Biz/BizList either as a first load with code 0 or as a further load with code 1, and
 * relays each reply to the view.
 */
package com.wt.jwproject.presenter;

import android.content.Context;

import com.wt.jwproject.AllView;
import com.wt.jwproject.base.BasePresenter;

public class AttractPresenter extends BasePresenter {
    public AttractPresenter(AllView view, Context context) {
        super(view, context);
    }

    @Override
    protected void returnData(int requestCode, String jsonData) {
        // The code is all that separates the two replies.
        switch (requestCode) {
            case 0:
            case 1:
                view.returnData(requestCode, jsonData);
                break;
        }
    }

    public void attract(Object o) {
        getbyFormData("api/Biz/BizList", o, 0);
    }

    public void attractMore(Object o) {
        getbyFormData("api/Biz/BizList", o, 1);
    }
}
