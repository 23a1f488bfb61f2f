package com.wt.jwproject.utils;

import android.content.Context;

import com.wt.jwproject.view.CustomProgressDialog;

/**
 * Loading dialog; the same as CustomProgressDialog.
 */
public class LoadingDialog extends CustomProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }
}
