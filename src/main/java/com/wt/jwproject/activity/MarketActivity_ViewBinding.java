/*
 * Looks up the finish button, stores it in the activity's field, and attaches a click listener
 * that forwards to the activity's onClick. The found view is kept in btFinishView so that unbind
 * can detach the listener after clearing the field. Calling unbind twice throws because target is
 * already null.
 */
package com.wt.jwproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wt.jwproject.R;

/**
 * Binds MarketActivity's finish button and routes its click to onClick.
 */
public class MarketActivity_ViewBinding implements Unbinder {
  private MarketActivity target;

  /**
   * Held only so unbind can remove the click listener. The activity's own field is nulled before
   * that.
   */
  private View btFinishView;

  @UiThread
  public MarketActivity_ViewBinding(MarketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketActivity_ViewBinding(final MarketActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_finish, "field 'btFinish' and method 'onClick'");
    target.btFinish = Utils.castView(view, R.id.bt_finish, "field 'btFinish'", Button.class);
    btFinishView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that comes while an earlier one is
    // still pending, so a quick double tap reaches onClick once.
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
    MarketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btFinish = null;

    btFinishView.setOnClickListener(null);
    btFinishView = null;
  }
}
