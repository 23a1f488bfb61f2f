/*
 * Log-out confirmation dialog with no title. The confirm and cancel views come from the layout,
 * and the listener is read when a click happens, so it can be set before or after the dialog is
 * shown.
 */
package com.wt.jwproject.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.wt.jwproject.R;

/**
 * Log-out confirmation: "确定" calls onSure() and closes, "取消" just closes.
 */
public class ExitDialog extends Dialog {

    private onClickLener onClickLener;

    public ExitDialog(Context context) {
        super(context);
    }

    public void setOnClickLener(onClickLener onClickLener) {
        this.onClickLener = onClickLener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; after content is added it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exit);
        findViewById(R.id.tv_exit_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, confirming only closes the dialog.
                if (onClickLener != null) {
                    // onSure runs before dismiss, so the dialog is still showing while the
                    // callback runs.
                    onClickLener.onSure();
                }
                dismiss();
            }
        });
        findViewById(R.id.tv_exit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface onClickLener {
        void onSure();
    }
}
