package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/**
 * Replacement for PhotoView (not served): a tap beside the photo (or on a view with no photo).
 */
public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView view);
}
