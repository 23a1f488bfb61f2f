/*
 * Issues three api/Reg form requests and forwards every reply to the view, tagged with the code of
 * the method that sent it.
 */
package com.wt.jwproject.mian.presenter;

import android.content.Context;

import com.wt.jwproject.AllView;
import com.wt.jwproject.base.BasePresenter;

public class RegisterPresenter extends BasePresenter {
    public RegisterPresenter(AllView view, Context context) {
        super(view, context);
    }

    @Override
    protected void returnData(int requestCode, String jsonData) {
        // Register maps to 0, Code to 1 and checkPhone to 2, and the view depends on these
        // numbers.
        switch (requestCode){
            case 0:
                view.returnData(requestCode,jsonData);
                break;
            case 1:
                view.returnData(requestCode,jsonData);
                break;
            case 2:
                view.returnData(requestCode,jsonData);
                break;
        }
    }

    /**
     * Uses the same path as ForgetPresenter.register.
     */
    public void Register(Object o) {
        getbyFormData("api/Reg/MsgCode",o,0);
    }

    public void Code(Object o) {
        getbyFormData("api/Reg/CheckMsgCode", o, 1);
    }

    public void checkPhone(Object o) {
        getbyFormData("api/Reg/CheckPhone", o, 2);
    }
}
