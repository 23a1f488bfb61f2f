/*
 * Binds ZhaoActivity's back icon field and routes its clicks to ZhaoActivity.onClick through a
 * debouncing listener. unbind clears the field and the listener once, and it throws if called
 * again.
 */
package com.wt.jwproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wt.jwproject.R;

public class ZhaoActivity_ViewBinding implements Unbinder {
  private ZhaoActivity target;

  private View iocnBackView;

  @UiThread
  public ZhaoActivity_ViewBinding(ZhaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhaoActivity_ViewBinding(final ZhaoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no iocn_back view, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.iocn_back, "field 'iocnBack' and method 'onClick'");
    target.iocnBack = Utils.castView(view, R.id.iocn_back, "field 'iocnBack'", ImageView.class);
    iocnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhaoActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iocnBack = null;

    // The stored view reference exists so the listener can be removed here and the view stops
    // reaching the activity.
    iocnBackView.setOnClickListener(null);
    iocnBackView = null;
  }
}
