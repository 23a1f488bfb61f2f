/*
 * Sends form requests to two api/Reg paths and passes each raw JSON reply to the view, keeping the
 * two apart by request code.
 */
package com.wt.jwproject.mian.presenter;

import android.content.Context;

import com.wt.jwproject.AllView;
import com.wt.jwproject.base.BasePresenter;

public class ForgetPresenter extends BasePresenter {
    public ForgetPresenter(AllView view, Context context) {
        super(view, context);
    }

    @Override
    protected void returnData(int requestCode, String jsonData) {
        // Code 0 answers register and code 1 answers xiaocode, so the view must switch on the same
        // numbers.
        switch (requestCode){
            case 0:
                view.returnData(requestCode,jsonData);
                break;
            case 1:
                view.returnData(requestCode,jsonData);
                break;
        }
    }

    public void register(Object o) {
        getbyFormData("api/Reg/MsgCode",o,0);
    }

    public void xiaocode(Object o) {
        getbyFormData("api/Reg/CheckMsgCode", o, 1);
    }
}
