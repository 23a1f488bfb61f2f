/*
 * Submits form data to api/Reg/DoSubmit and returns the JSON reply to the view as code 0; replies
 * with other codes are not forwarded.
 */
package com.wt.jwproject.mian.presenter;

import android.content.Context;

import com.wt.jwproject.AllView;
import com.wt.jwproject.base.BasePresenter;

public class RegisterSubmitPresenter extends BasePresenter {
    public RegisterSubmitPresenter(AllView view, Context context) {
        super(view, context);
    }

    @Override
    protected void returnData(int requestCode, String jsonData) {
        switch (requestCode){
            case 0:
                view.returnData(requestCode,jsonData);
                break;
        }
    }

    /**
     * This is the only request method, and its code 0 matches the single case in returnData.
     */
    public void RegisterSubmit(Object o) {
        getbyFormData("api/Reg/DoSubmit", o,0);
    }
}
