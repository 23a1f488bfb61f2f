/*
 * Binds the four row layouts of RegisterActivity and gives each a click listener that forwards to
 * the activity's onClick. Each row view is also kept in its own field so unbind can detach the
 * listeners after nulling the target's fields.
 */
package com.wt.jwproject.mian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wt.jwproject.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Uncast row views, kept only for removing their listeners in unbind.
   */
  private View rlZsView;

  private View rlDlsView;

  private View rlYlgyView;

  private View rlSyfwView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no root given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the row id is missing from the layout, and the message
    // names the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.rl_zs, "field 'rlZs' and method 'onClick'");
    target.rlZs = Utils.castView(view, R.id.rl_zs, "field 'rlZs'", RelativeLayout.class);
    rlZsView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so one
    // row cannot start two registration screens at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dls, "field 'rlDls' and method 'onClick'");
    target.rlDls = Utils.castView(view, R.id.rl_dls, "field 'rlDls'", RelativeLayout.class);
    rlDlsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ylgy, "field 'rlYlgy' and method 'onClick'");
    target.rlYlgy = Utils.castView(view, R.id.rl_ylgy, "field 'rlYlgy'", RelativeLayout.class);
    rlYlgyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_syfw, "field 'rlSyfw' and method 'onClick'");
    target.rlSyfw = Utils.castView(view, R.id.rl_syfw, "field 'rlSyfw'", RelativeLayout.class);
    rlSyfwView = view;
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
    RegisterActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlZs = null;
    target.rlDls = null;
    target.rlYlgy = null;
    target.rlSyfw = null;

    // Removing each listener drops its reference to the activity; the row views themselves are
    // then released.
    rlZsView.setOnClickListener(null);
    rlZsView = null;
    rlDlsView.setOnClickListener(null);
    rlDlsView = null;
    rlYlgyView.setOnClickListener(null);
    rlYlgyView = null;
    rlSyfwView.setOnClickListener(null);
    rlSyfwView = null;
  }
}
