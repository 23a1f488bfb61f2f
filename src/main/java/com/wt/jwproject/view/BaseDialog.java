/*
 * Base dialog that keeps a context and a cancel callback for subclasses and offers empty
 * findViews, initData and setListener hooks. It also offers a dialogStyle helper that sizes the
 * window from the display.
 */
package com.wt.jwproject.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

public class BaseDialog extends Dialog {
    public interface onDialogCancelCallback{
        void callback(String msg);
    }
    public onDialogCancelCallback callback=null;
    protected Context context = null;
    public BaseDialog(Context context) {
        super(context);
    }

    /**
     * Only this constructor stores context and callback; the one-argument constructor leaves both
     * null.
     */
    public BaseDialog(Context context, int themeResId, onDialogCancelCallback callback) {
        super(context, themeResId);
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void findViews() {

    }

    protected void initData() {

    }

    protected void setListener() {

    }

    /**
     * Sizes the window to 60% of display height and 90% of width, so 1920×1080 gives 1152 by 972.
     * This relies on context, which only the three-argument constructor sets, being an Activity
     * for the cast.
     */
    protected void dialogStyle() {
        Window dialogWindow = getWindow();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = (int) (display.getHeight() * 0.6);
        lp.width = (int) (display.getWidth() * 0.9);
        dialogWindow.setAttributes(lp);
    }
}
