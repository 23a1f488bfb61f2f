/*
 * Requests api/Product/ProductList as a first load with code 0 or a further load with code 1, and
 * api/Home/TypeSearch with code 2, forwarding each reply to the view.
 */
package com.wt.jwproject.presenter;

import android.content.Context;

import com.wt.jwproject.AllView;
import com.wt.jwproject.base.BasePresenter;

public class ProductPresenter extends BasePresenter {
    public ProductPresenter(AllView view, Context context) {
        super(view, context);
    }

    @Override
    protected void returnData(int requestCode, String jsonData) {
        // Each of the three codes forwards the reply as received, and the code tells the view
        // which request answered.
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

    public void product(Object o) {
        getbyFormData("api/Product/ProductList", o, 0);
    }

    public void getProducTMore(Object o) {
        getbyFormData("api/Product/ProductList", o, 1);
    }

    public void getProductType(Object o) {
        getbyFormData("api/Home/TypeSearch", o, 2);
    }
}
