/*
 * Callback contract: show a short message, or deliver typed data tagged by request code.
 */
package com.wt.jwproject;

/**
 * 返回数据
 */

public interface AllView<T> {
    void showShortToast(String msg);
    void returnData(int requestCode, T t);
}
