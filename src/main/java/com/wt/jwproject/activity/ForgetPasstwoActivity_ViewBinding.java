/*
 * Connects ForgetPasstwoActivity's etPass, etTruepass and btLogin fields to views found under a
 * source view, and routes bt_login clicks to the activity's onClick. The one-argument constructor
 * uses the window's decor view as the source. unbind clears the fields and the click listener, and
 * a second unbind throws IllegalStateException.
 */
package com.wt.jwproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wt.jwproject.R;

public class ForgetPasstwoActivity_ViewBinding implements Unbinder {
  private ForgetPasstwoActivity target;

  private View btLoginView;

  @UiThread
  public ForgetPasstwoActivity_ViewBinding(ForgetPasstwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasstwoActivity_ViewBinding(final ForgetPasstwoActivity target, View source) {
    this.target = target;

    View view;
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.etTruepass = Utils.findRequiredViewAsType(source, R.id.et_truepass, "field 'etTruepass'", EditText.class);
    // bt_login is looked up once as a plain View, so the same reference is cast into btLogin and
    // also kept in btLoginView, where unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", TextView.class);
    btLoginView = view;
    // DebouncingOnClickListener filters repeated rapid clicks before calling doClick, so one quick
    // double tap submits the form once.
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
    ForgetPasstwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPass = null;
    target.etTruepass = null;
    target.btLogin = null;

    btLoginView.setOnClickListener(null);
    btLoginView = null;
  }
}
