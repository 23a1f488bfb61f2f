/*
 * Bottom-style choice between camera and gallery. Each view from the layout first closes the
 * dialog, then calls the matching method of the listener set with setOnTakePhone. The listener is
 * read at click time, and with none set a choice only closes the dialog.
 */
package com.wt.jwproject.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.wt.jwproject.R;

/**
 * Asks where a picture comes from: "拍照" calls takePhones(), "从相册选择" calls chosePicture(),
 * "取消" closes. Each choice closes the dialog.
 */
public class PicturePickerDialog extends Dialog {

    private onTakePhone onTakePhone;

    /** The dialog is built on the activity; context is the same screen's context. */
    public PicturePickerDialog(Activity activity, Context context) {
        // The activity becomes the dialog's context, so its theme and window token are used.
        super(activity);
    }

    public void setOnTakePhone(onTakePhone onTakePhone) {
        this.onTakePhone = onTakePhone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_picture_picker);
        findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the camera or gallery screen the callback opens starts
                // with the dialog already gone.
                dismiss();
                if (onTakePhone != null) {
                    onTakePhone.takePhones();
                }
            }
        });
        findViewById(R.id.tv_choose_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onTakePhone != null) {
                    onTakePhone.chosePicture();
                }
            }
        });
        findViewById(R.id.tv_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Implemented by the caller, with one method per picture source.
     */
    public interface onTakePhone {
        void takePhones();

        void chosePicture();
    }
}
