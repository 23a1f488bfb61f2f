/*
 * Submits form data to api/Agent/DoSubmit with code 0 and requests api/Common/NiMingToken with
 * code 1, forwarding both replies to the view.
 */
package com.wt.jwproject.presenter;

import android.content.Context;

import com.wt.jwproject.AllView;
import com.wt.jwproject.base.BasePresenter;

public class OnLineMessagePresenter extends BasePresenter {
    public OnLineMessagePresenter(AllView view, Context context) {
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

    public void getSubmit(Object obje) {
        getbyFormData("api/Agent/DoSubmit", obje, 0);
    }

    /**
     * Unlike getSubmit, this request goes through the base Post method instead of getbyFormData,
     * but its reply still arrives as code 1.
     */
    public void getVisitToken(Object obje) {
        Post("api/Common/NiMingToken", obje, 1);
    }
}
