/*
 * Wraps five form requests on api/Company, api/Agent and api/My/BindDevice paths, and relays each
 * JSON reply to the view by request code.
 */
package com.wt.jwproject.presenter;

import android.content.Context;

import com.wt.jwproject.AllView;
import com.wt.jwproject.base.BasePresenter;

public class AgencyPresenter extends BasePresenter {
    public AgencyPresenter(AllView view, Context context) {
        super(view, context);
    }


    @Override
    protected void returnData(int requestCode, String jsonData) {
        // Codes 0 to 3 and 5 cover every code the request methods send; any other code, 4
        // included, is dropped.
        switch (requestCode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
                view.returnData(requestCode, jsonData);
                break;
        }
    }

    public void getAgency(Object o) {
        getbyFormData("api/Company/AgentIntention", o, 0);
    }

    /**
     * Uses the same path as getAgency, with code 3 keeping its reply separate.
     */
    public void getAgencyMore(Object o) {
        getbyFormData("api/Company/AgentIntention", o, 3);
    }

    public void getDataDetail(Object o) {
        getbyFormData("api/Agent/AgentDetail", o, 1);
    }

    public void pay(Object o) {
        getbyFormData("api/Agent/AgentCharging", o, 2);
    }

    public void bindPhone(Object o) {
        getbyFormData("api/My/BindDevice", o, 5);
    }


}
