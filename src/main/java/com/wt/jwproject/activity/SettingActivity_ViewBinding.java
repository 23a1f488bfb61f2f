/*
 * Connects SettingActivity's annotated fields and its onClick method to views in the layout. The
 * constructor looks up each required view and assigns it to the activity's field. For the three
 * clickable views it also keeps the view and installs a debouncing listener that forwards to
 * SettingActivity.onClick. unbind reverses all of this, and only once.
 */
package com.wt.jwproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wt.jwproject.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View iocnBackView;
  private View rlShengView;
  private View rlOutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iocn_back, "field 'iocnBack' and method 'onClick'");
    target.iocnBack = Utils.castView(view, R.id.iocn_back, "field 'iocnBack'", ImageView.class);
    iocnBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version label has no click handler, so no reference to its view is kept for unbind.
    target.tvBanben = Utils.findRequiredViewAsType(source, R.id.tv_banben, "field 'tvBanben'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sheng, "field 'rlSheng' and method 'onClick'");
    target.rlSheng = Utils.castView(view, R.id.rl_sheng, "field 'rlSheng'", RelativeLayout.class);
    rlShengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_out, "field 'rlOut' and method 'onClick'");
    target.rlOut = Utils.castView(view, R.id.rl_out, "field 'rlOut'", RelativeLayout.class);
    rlOutView = view;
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
    SettingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iocnBack = null;
    target.tvBanben = null;
    target.rlSheng = null;
    target.rlOut = null;

    // Listeners are removed so the views no longer reach the activity through the forwarding
    // callbacks.
    iocnBackView.setOnClickListener(null);
    iocnBackView = null;
    rlShengView.setOnClickListener(null);
    rlShengView = null;
    rlOutView.setOnClickListener(null);
    rlOutView = null;
  }
}
