/*
 * Requests api/Company/CompanyList as a first load with code 0 or a further load with code 1, and
 * api/Home/TypeSearch with code 2, passing every reply to the view.
 */
package com.wt.jwproject.presenter;

import android.content.Context;

import com.wt.jwproject.AllView;
import com.wt.jwproject.base.BasePresenter;

public class EnterprisePresenter extends BasePresenter {
    public EnterprisePresenter(AllView view, Context context) {
        super(view, context);
    }

    @Override
    protected void returnData(int requestCode, String jsonData) {
        // All three codes share one branch, and any other code is dropped.
        switch (requestCode) {
            case 0:
            case 1:
            case 2:
                view.returnData(requestCode, jsonData);
                break;
        }
    }

    public void enterprise(Object o) {
        getbyFormData("api/Company/CompanyList", o, 0);
    }
    public void enterpriseMore(Object o) {
        getbyFormData("api/Company/CompanyList", o,1);
    }
    public void getProductType(Object o) {
        getbyFormData("api/Home/TypeSearch", o, 2);
    }
}
