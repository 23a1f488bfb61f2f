/**
 * Replacement for the TakePhoto library (not served): picks an image and reports it as a file.
 */
package com.jph.takephoto.app;

import android.content.Intent;

import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    /** Opens the system image picker; the answer comes through onActivityResult. */
    void onPickMultiple(int limit);

    /** To be forwarded from the host's onActivityResult. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeCancel();

        void takeFail(TResult result, String msg);
    }
}
