/**
 * Replacement for PhotoView (not served): a tap beside the photo (or on a view with no photo).
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView view);
}
