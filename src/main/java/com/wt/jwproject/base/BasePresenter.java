/*
 * Base of presenters that call the server. Subclasses call getbyFormData or Post, which both go
 * through send. Each reply or failure then reaches returnData with the same requestCode that was
 * passed in, so one presenter can tell several requests apart. The view and context are kept for
 * subclasses to use.
 */
package com.wt.jwproject.base;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.wt.jwproject.AllView;
import com.wt.jwproject.Const;
import com.wt.jwproject.httpfactory.HttpRequest;
import com.wt.jwproject.httpfactory.callback.StringCallBack;
import com.wt.jwproject.utils.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of all presenters: sends a form POST to Const.http + path and hands the reply body to
 * returnData(requestCode, json) on the main thread. A failure arrives there as
 * {"Code":-1,"Msg":"...","Result":null}.
 */
public abstract class BasePresenter {

    protected AllView view;
    protected Context context;

    public BasePresenter(AllView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Receives either the raw body on success or a built error body on failure, so subclasses
     * parse one shape for both.
     */
    protected abstract void returnData(int requestCode, String jsonData);

    protected void getbyFormData(String path, Object params, int requestCode) {
        send(path, params, requestCode);
    }

    protected void Post(String path, Object params, int requestCode) {
        send(path, params, requestCode);
    }

    /**
     * params must be a Map; any other object fails the cast before a request is made.
     */
    private void send(String path, Object params, final int requestCode) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) params).entrySet()) {
            String key = String.valueOf(entry.getKey());
            // Empty keys are dropped and null values become empty strings, so
            // {"Page":1,"Key":null,"":2} sends Page="1" and Key="". The LinkedHashMap keeps the
            // fields in the map's iteration order.
            if (key.isEmpty()) {
                continue;
            }
            fields.put(key, entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
        }
        HttpRequest.instance().post(Const.http + path, fields, new StringCallBack() {
            @Override
            public void onResponse(String json) {
                returnData(requestCode, json);
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.LogEInfo("BasePresenter", path + ": " + msg);
                returnData(requestCode, errorJson("服务器错误(" + code + ")"));
            }

            @Override
            public void onNetError(Exception e) {
                LogUtils.LogEInfo("BasePresenter", path + ": " + e);
                returnData(requestCode, errorJson("网络连接失败，请检查网络"));
            }
        });
    }

    /**
     * serializeNulls keeps Result as null in the output; without it Gson leaves out null members
     * and the body would lack Result.
     */
    private static String errorJson(String msg) {
        JsonObject obj = new JsonObject();
        obj.addProperty("Code", -1);
        obj.addProperty("Msg", msg);
        obj.add("Result", JsonNull.INSTANCE);
        return new GsonBuilder().serializeNulls().create().toJson(obj);
    }
}
