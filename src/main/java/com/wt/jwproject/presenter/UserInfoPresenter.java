package com.wt.jwproject.presenter;

import android.content.Context;

import com.wt.jwproject.AllView;
import com.wt.jwproject.base.BasePresenter;
import com.wt.jwproject.httpfactory.HttpRequest;
import com.wt.jwproject.httpfactory.callback.StringCallBack;
import com.wt.jwproject.utils.LogUtils;

public class UserInfoPresenter extends BasePresenter {


    public UserInfoPresenter(AllView view, Context context) {
        super(view, context);
    }

    @Override
    protected void returnData(int requestCode, String jsonData) {
        switch (requestCode) {
            // Code 0 is not forwarded here. Upload replies reach the view as code 0 directly from
            // upLoadFileHttp, and no getbyFormData call in this class uses 0.
            case 0:
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                view.returnData(requestCode, jsonData);
                break;

        }

    }


    public void getUserInfo(Object o) {
        getbyFormData("api/My/MemberInfo", o, 3);
    }

    public void getProductList(Object o) {
        getbyFormData("api/Home/TypeSearch", o, 2);
    }

    public void changeUserInfo(Object o) {
        getbyFormData("api/My/UpdateMemberInfo", o, 1);
    }

    public void getCode(Object o) {
        getbyFormData("api/Reg/MsgCode", o, 4);
    }

    public void checkCode(Object o) {
        getbyFormData("api/My/UpdateMemberMobile", o, 5);
    }

    /**
     * Uploads the file at path under filename to an absolute URL, bypassing getbyFormData and
     * returnData. Only a successful response reaches the view, as code 0. Upload errors, network
     * errors and a file that cannot be sent are logged and shown to the user.
     */
    public void upLoadFileHttp(String path, String filename) {
        try {
            HttpRequest.upload("https://api.app-server.example//FileUpload/UploadImg", path, filename, new StringCallBack() {
                @Override
                public void onError(int code, String msg) {
                    LogUtils.LogEInfo("app_file_upload", msg);
                    view.showShortToast(msg);
                }

                @Override
                public void onResponse(String json) {
                    view.returnData(0, json);
                }

                @Override
                public void onNetError(Exception e) {
                    LogUtils.LogEInfo("app_file_upload", e.toString());
                    view.showShortToast("网络连接失败，请检查网络");
                }
            });
        } catch (Exception e) {
            // If the upload cannot be started, the exception is printed and shown.
            e.printStackTrace();
            view.showShortToast(e.getMessage());
        }
    }
}
