/*
 * Wraps four api/My requests and passes every JSON reply to the view with its request code: a
 * message list in two variants, a message detail, and the request made by pay.
 */
package com.wt.jwproject.mian.presenter;

import android.content.Context;

import com.wt.jwproject.AllView;
import com.wt.jwproject.base.BasePresenter;

public class LiuMessagePresenter extends BasePresenter {
    public LiuMessagePresenter(AllView view, Context context) {
        super(view, context);
    }

    @Override
    protected void returnData(int requestCode, String jsonData) {
        // Codes 0 to 3 map to LiuMessage, LiuMessageMore, MessageDetails and pay, in that order;
        // any other code is dropped.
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
            case 3:
                view.returnData(requestCode, jsonData);
                break;
        }
    }

    public void LiuMessage(Object o) {
        getbyFormData("api/My/MemberMessageList", o, 0);
    }
    /**
     * Uses the list path of LiuMessage, but with code 1, so that its reply is kept apart.
     */
    public void LiuMessageMore(Object o) {
        getbyFormData("api/My/MemberMessageList", o,1);
    }
    public void MessageDetails(Object o) {
        getbyFormData("api/My/MemberShowMessageInfo", o,2);
    }

    public void pay(Object o) {
        getbyFormData("api/My/OrdMemPayJXB4LookMsg", o,3);
    }
}
