package com.wt.jwproject.view.dialog;

import android.content.Context;

import com.wt.jwproject.view.BaseAlertDialog;

/**
 * Pay-to-view prompt. Callers hang the paying action on the cancel slot (setOnCancelClicked), so
 * that button is labelled as the confirming one and the OK slot as the one that backs out.
 */
public class PayDialog extends BaseAlertDialog {

    public PayDialog(Context context) {
        super(context);
        setMsg("每条需支付30金信币");
        setBtnCancelMsg("确定支付");
        setBtnOkMsg("取消");
    }
}
