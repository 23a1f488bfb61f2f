/*
 * Requests api/My/APPStartAd and passes the JSON reply to the view.
 */
package com.wt.jwproject.presenter;

import android.content.Context;

import com.wt.jwproject.AllView;
import com.wt.jwproject.base.BasePresenter;

public class ActionPresenter extends BasePresenter {
    public ActionPresenter(AllView view, Context context) {
        super(view, context);
    }

    @Override
    protected void returnData(int requestCode, String jsonData) {

        // Codes 0, 1 and 2 share one branch that forwards to the view, while action itself tags
        // its request with 2.
        switch (requestCode) {
            case 0:
            case 1:
            case 2:
                view.returnData(requestCode, jsonData);
                break;
        }
    }

    public void action(Object o) {
        getbyFormData("api/My/APPStartAd", o, 2);
    }
}
