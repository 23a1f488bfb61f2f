/*
 * Requests api/My/MemberShowMessageInfo with code 0 or api/My/OrdMemPayJXB4LookMsg with code 1,
 * and forwards each reply to the view.
 */
package com.wt.jwproject.presenter;

import android.content.Context;

import com.wt.jwproject.AllView;
import com.wt.jwproject.base.BasePresenter;

public class LiuMessageDetailsPresenter extends BasePresenter {
    public LiuMessageDetailsPresenter(AllView view, Context context) {
        super(view, context);
    }

    @Override
    protected void returnData(int requestCode, String jsonData) {
        // Codes 0 and 1 reach the view; LiuMessagePresenter sends these same two paths under codes
        // 2 and 3.
        switch (requestCode) {
            case 0:
                view.returnData(requestCode, jsonData);
                break;
            case 1:
                view.returnData(requestCode,jsonData);
        }
    }

    public void MessageDetails(Object object) {
        getbyFormData("api/My/MemberShowMessageInfo",object,0);
    }

    public void pay(Object object) {
        getbyFormData("api/My/OrdMemPayJXB4LookMsg",object,1);
    }

}
