/*
 * Requests api/Agent/AgentDetail with code 0 and api/Agent/AgentCharging with code 1, and forwards
 * both replies to the view.
 */
package com.wt.jwproject.presenter;

import android.content.Context;

import com.wt.jwproject.AllView;
import com.wt.jwproject.base.BasePresenter;

public class DailiDetailPresenter extends BasePresenter {
    public DailiDetailPresenter(AllView view, Context context) {
        super(view, context);
    }

    @Override
    protected void returnData(int requestCode, String jsonData) {
        // Codes 0 and 1 share one branch and other codes are dropped; AgncyPresenter sends the
        // same two paths under codes 3 and 4.
        switch (requestCode) {
            case 0:
            case 1:
                view.returnData(requestCode, jsonData);
                break;
        }
    }

    public void getData(Object o) {
        getbyFormData("api/Agent/AgentDetail", o, 0);
    }

    public void pay(Object o) {
        getbyFormData("api/Agent/AgentCharging", o, 1);
    }
}
