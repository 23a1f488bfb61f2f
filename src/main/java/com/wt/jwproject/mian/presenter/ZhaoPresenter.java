/*
 * Issues two list requests on api/My/MemberBizList, a first load and a further load, plus a call
 * to api/My/RefreshBizList, and forwards each reply with its code.
 */
package com.wt.jwproject.mian.presenter;

import android.content.Context;

import com.wt.jwproject.AllView;
import com.wt.jwproject.base.BasePresenter;

public class ZhaoPresenter extends BasePresenter {
    public ZhaoPresenter(AllView view, Context context) {
        super(view, context);
    }

    @Override
    protected void returnData(int requestCode, String jsonData) {
        switch (requestCode){
            case 0:
                view.returnData(requestCode, jsonData);
                break;
            case 1:
                view.returnData(requestCode, jsonData);
                break;
            case 2:
                view.returnData(requestCode, jsonData);
                break;
        }
    }

    public void getProducrList(Object o) {
        getbyFormData("api/My/MemberBizList", o, 0);
    }
    public void getProducrListMore(Object o) {
        getbyFormData("api/My/MemberBizList", o,1);
    }
    /**
     * Because it takes an Object argument, this method overloads the final no-argument
     * Object.notify rather than overriding it; its reply arrives as code 2.
     */
    public void notify(Object o) {
        getbyFormData("api/My/RefreshBizList", o,2);
    }
}
