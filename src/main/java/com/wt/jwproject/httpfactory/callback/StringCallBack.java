package com.wt.jwproject.httpfactory.callback;

/**
 * Reply of an HttpRequest call, delivered on the main thread.
 */
public abstract class StringCallBack {

    /** HTTP 200: the response body. */
    public abstract void onResponse(String json);

    /** Any other HTTP status, with a readable message. */
    public abstract void onError(int code, String msg);

    /** I/O failure (no connection, timeout ...). */
    public abstract void onNetError(Exception e);
}
