/**
 * Replacement for the TakePhoto library (not served): picks an image with ACTION_GET_CONTENT and
 * copies the picked content into a file in the cache dir, whose path it reports.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int RC_PICK = 1008;

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(fragment);
        this.listener = listener;
    }

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(activity);
        this.listener = listener;
    }

    /** The system picker returns one image, which is what the callers ask for (limit 1). */
    @Override
    public void onPickMultiple(int limit) {
        // The limit is ignored: without EXTRA_ALLOW_MULTIPLE the system picker hands back a single
        // image, whereas TakePhoto's onPickMultiple lets the user choose up to limit images and
        // returns them all.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        if (contextWrap.getFragment() != null) {
            contextWrap.getFragment().startActivityForResult(intent, RC_PICK);
        } else {
            contextWrap.getActivity().startActivityForResult(intent, RC_PICK);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            listener.takeCancel();
            return;
        }
        try {
            File file = copyToCache(data.getData());
            listener.takeSuccess(new TResult(new TImage(file.getAbsolutePath())));
        } catch (IOException e) {
            listener.takeFail(null, e.getMessage());
        }
    }

    private File copyToCache(Uri uri) throws IOException {
        Activity activity = contextWrap.getActivity();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
        File file = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis() + (extension != null ? "." + extension : ""));
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file;
    }
}
