/*
 * Shows a dialog that inflates the same type-list layout as TypeDialog and sizes its window to 90%
 * of screen width and 40% of screen height. It wires no buttons and supplies no list data, so it
 * only displays the inflated layout. onCreate inflates the view, and findViews installs it and
 * then applies the size.
 */
package com.wt.jwproject.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.wt.jwproject.R;

public class UpdatePhone extends BaseDialog {

    private View view = null;
    private LayoutInflater inflater = null;

    public UpdatePhone(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public UpdatePhone(Context context, int theme, BaseDialog.onDialogCancelCallback callback) {
        super(context, theme, callback);
        this.context = context;
        this.callback = callback;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.layout_item_type, null);
        findViews();
    }

    @Override
    protected void findViews() {
        super.findViews();
        setContentView(view);
        dialogStyle();
        initData();
    }

    @Override
    protected void dialogStyle() {
        Window dialogWindow = getWindow();
        // The cast requires an Activity context. Unlike TypeDialog, this does not call
        // setCanceledOnTouchOutside.
        Display d = ((Activity)context).getWindowManager()
                .getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.height = (int) (d.getHeight() * 0.4);
        p.width = (int) (d.getWidth() * 0.9);
        dialogWindow.setAttributes(p);
    }
}
