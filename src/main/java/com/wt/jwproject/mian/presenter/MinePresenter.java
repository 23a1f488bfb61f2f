/*
 * Hands o to getbyFormData for api/My/BindDevice under request code 0 and passes that code's raw
 * JSON reply on to the view unchanged; replies under any other code are dropped.
 */
package com.wt.jwproject.mian.presenter;

import android.content.Context;

import com.wt.jwproject.AllView;
import com.wt.jwproject.base.BasePresenter;

/**
 * Mine tab: binds or unbinds this device to the account (code 0).
 */
public class MinePresenter extends BasePresenter {
    public MinePresenter(AllView view, Context context) {
        super(view, context);
    }

    @Override
    protected void returnData(int requestCode, String jsonData) {
        switch (requestCode) {
            case 0:
                view.returnData(requestCode, jsonData);
                break;
        }
    }

    public void bondPhone(Object o) {
        getbyFormData("api/My/BindDevice", o, 0);
    }
}
