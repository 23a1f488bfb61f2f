/*
 * Sends form data to api/Login/ForgetPwdDoSubmit and forwards the reply to the view under request
 * code 0.
 */
package com.wt.jwproject.mian.presenter;

import android.content.Context;

import com.wt.jwproject.AllView;
import com.wt.jwproject.base.BasePresenter;

public class SubmitForgetPresenter extends BasePresenter {
    public SubmitForgetPresenter(AllView view, Context context) {
        super(view, context);
    }

    @Override
    protected void returnData(int requestCode, String jsonData) {
        // Only code 0, the code that submit uses, is handled; other codes are ignored.
        switch (requestCode){
            case 0:
                view.returnData(requestCode,jsonData);
                break;
        }
    }

    public void submit(Object o) {
       getbyFormData("api/Login/ForgetPwdDoSubmit", o, 0);
    }
}
