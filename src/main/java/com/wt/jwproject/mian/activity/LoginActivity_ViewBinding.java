/*
 * Connects LoginActivity to its layout. Two fields are only looked up; five more are looked up,
 * cast, and given click listeners that all forward to the activity's onClick, which dispatches on
 * the view id. Each clickable view is kept so unbind can remove its listener after clearing the
 * fields.
 */
package com.wt.jwproject.mian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wt.jwproject.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * References kept only so unbind can detach the listeners.
   */
  private View cbPassstyleView;

  private View forgetPassView;

  private View goRegisterView;

  private View btLoginView;

  private View imgCallView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // A single local is reused for each clickable view, between the lookup and the cast.
    View view;
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    // The lookup and the cast are split so the uncast view can be kept and given a listener; the
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.cb_passstyle, "field 'cbPassstyle' and method 'onClick'");
    target.cbPassstyle = Utils.castView(view, R.id.cb_passstyle, "field 'cbPassstyle'", CheckBox.class);
    cbPassstyleView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has finished
    // with the previous one, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards to the same onClick, which switches on the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pass, "field 'forgetPass' and method 'onClick'");
    target.forgetPass = Utils.castView(view, R.id.forget_pass, "field 'forgetPass'", TextView.class);
    forgetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_register, "field 'goRegister' and method 'onClick'");
    target.goRegister = Utils.castView(view, R.id.ll_register, "field 'goRegister'", LinearLayout.class);
    goRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", TextView.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_service, "field 'imgCall' and method 'onClick'");
    target.imgCall = Utils.castView(view, R.id.iv_service, "field 'imgCall'", ImageView.class);
    imgCallView = view;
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
    LoginActivity target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUser = null;
    target.etPass = null;
    target.cbPassstyle = null;
    target.forgetPass = null;
    target.goRegister = null;
    target.btLogin = null;
    target.imgCall = null;

    // Each anonymous listener holds the activity, so removing the listeners stops the views from
    // keeping it reachable after unbind.
    cbPassstyleView.setOnClickListener(null);
    cbPassstyleView = null;
    forgetPassView.setOnClickListener(null);
    forgetPassView = null;
    goRegisterView.setOnClickListener(null);
    goRegisterView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    imgCallView.setOnClickListener(null);
    imgCallView = null;
  }
}
