/*
 * Sends form data to api/Login/Out and forwards the JSON reply to the view under request code 0.
 */
package com.wt.jwproject.presenter;

import android.content.Context;

import com.wt.jwproject.AllView;
import com.wt.jwproject.base.BasePresenter;

public class SettingPresenter extends BasePresenter {
    public SettingPresenter(AllView view, Context context) {
        super(view, context);
    }

    @Override
    protected void returnData(int requestCode, String jsonData) {
        // Only code 0, the one that loginOut sends, is forwarded; other codes are ignored.
        switch (requestCode) {
            case 0:
                view.returnData(requestCode, jsonData);
                break;
        }
    }

    public void loginOut(Object o) {
        getbyFormData("api/Login/Out", o, 0);
    }

}
