/*
 * Posts form data to api/Login/DoSubmit and api/My/MemberInfo and relays each JSON reply to the
 * view.
 */
package com.wt.jwproject.mian.presenter;

import android.content.Context;

import com.wt.jwproject.AllView;
import com.wt.jwproject.base.BasePresenter;

public class LoginPresenter extends BasePresenter {
    public LoginPresenter(AllView view, Context context) {
        super(view, context);
    }

    @Override
    protected void returnData(int requestCode, String jsonData) {
        // Code 0 is the reply to Login and code 1 the reply to getUserInfo; both go to the view as
        // received.
        switch (requestCode) {
            case 0:
                view.returnData(requestCode, jsonData);
                break;
            case 1:
                view.returnData(requestCode, jsonData);
                break;
        }
    }

    public void Login(Object o) {
        getbyFormData("api/Login/DoSubmit", o, 0);
    }

    public void getUserInfo(Object o) {
        getbyFormData("api/My/MemberInfo", o, 1);
    }
}
