/*
 * Fills and clears the three @BindView fields of AttractActivity. Each constructor finds every
 * view by id under source, which by default is the window's decor view, and fails if one is
 * missing. unbind sets those fields and the target to null.
 */
package com.wt.jwproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wt.jwproject.R;

public class AttractActivity_ViewBinding implements Unbinder {
  private AttractActivity target;

  @UiThread
  public AttractActivity_ViewBinding(AttractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttractActivity_ViewBinding(AttractActivity target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.vShadow = Utils.findRequiredView(source, R.id.v_shadow, "field 'vShadow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AttractActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.rlNull = null;
    target.vShadow = null;
  }
}
