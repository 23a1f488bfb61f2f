/*
 * Connects ImageViewActivity's five view fields to views found under a source view; each is looked
 * up by id and checked for type. unbind clears them again. The one-argument constructor uses the
 * activity window's decor view as the source. No click listeners are set here; the activity
 * attaches the back button's listener itself.
 */
package com.wt.jwproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wt.jwproject.R;
import com.wt.jwproject.view.ViewPagerFix;

public class ImageViewActivity_ViewBinding implements Unbinder {
  private ImageViewActivity target;

  @UiThread
  public ImageViewActivity_ViewBinding(ImageViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageViewActivity_ViewBinding(ImageViewActivity target, View source) {
    this.target = target;

    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", ImageButton.class);
    target.indexPosition = Utils.findRequiredViewAsType(source, R.id.index_position, "field 'indexPosition'", TextView.class);
    target.picCount = Utils.findRequiredViewAsType(source, R.id.pic_count, "field 'picCount'", TextView.class);
    target.llKyqPics = Utils.findRequiredViewAsType(source, R.id.ll_kyq_pics, "field 'llKyqPics'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerFix.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewActivity target = this.target;
    // target doubles as the bound flag: unbind nulls it first, so a second call throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.indexPosition = null;
    target.picCount = null;
    target.llKyqPics = null;
    target.viewpager = null;
  }
}
