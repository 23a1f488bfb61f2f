/*
 * Dialog that hides its title bar; requestWindowFeature runs in the constructor because it must
 * come before any content is set.
 */
package com.wt.jwproject.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

public class EtDialog extends Dialog {

    public EtDialog(Context context) {
        this(context, 0);
    }
    public EtDialog(Context context, int themeResId) {
        super(context,themeResId);
        init();
    }
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    /**
     * This constructor skips init, so the title bar stays.
     */
    protected EtDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
