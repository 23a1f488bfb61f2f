/*
 * Binds the agency screen's tab layout and view pager into the activity's fields. The one-argument
 * constructor uses the window's decor view as the root for the lookup. unbind nulls both fields
 * and clears target, so a second call throws. Both views are required, so the lookup throws if
 * either id is missing from the layout.
 */
package com.wt.jwproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wt.jwproject.R;

/**
 * Binds AgncyActivity's tab layout and view pager. The back icon is looked up in findViews.
 */
public class AgncyActivity_ViewBinding implements Unbinder {
  private AgncyActivity target;

  @UiThread
  public AgncyActivity_ViewBinding(AgncyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgncyActivity_ViewBinding(AgncyActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgncyActivity target = this.target;
    // The target doubles as the "still bound" flag, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
  }
}
