/*
 * Groups six form requests over api/Agent, api/Home/TypeSearch and api/My/BindDevice, each tagged
 * with its own code from 0 to 5, and forwards every reply to the view.
 */
package com.wt.jwproject.presenter;

import android.content.Context;

import com.wt.jwproject.AllView;
import com.wt.jwproject.base.BasePresenter;

public class AgncyPresenter extends BasePresenter {
    public AgncyPresenter(AllView view, Context context) {
        super(view, context);
    }

    @Override
    protected void returnData(int requestCode, String jsonData) {
        // All six codes fall through to one forwarding call, so adding a request method also means
        // adding its code here.
        switch (requestCode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                view.returnData(requestCode, jsonData);
                break;
        }
    }

    public void getData(Object o) {
        getbyFormData("api/Agent/AgentList", o, 0);
    }

    /**
     * Uses the same path as getData, told apart from it by code 1.
     */
    public void getDataMore(Object o) {
        getbyFormData("api/Agent/AgentList", o, 1);
    }

    public void getProductType(Object o) {
        getbyFormData("api/Home/TypeSearch", o, 2);
    }

    public void getDataDetail(Object o) {
        getbyFormData("api/Agent/AgentDetail", o, 3);
    }

    public void pay(Object o) {
        getbyFormData("api/Agent/AgentCharging", o, 4);
    }

    public void bindPhone(Object o) {
        getbyFormData("api/My/BindDevice", o, 5);
    }
}
