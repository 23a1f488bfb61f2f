/*
 * Binds PerfectActivity's annotated fields to views found under a given root and stores each view
 * in the activity's package-visible field. Five of those views get click listeners that forward to
 * the activity's onClick. The one-argument constructor uses the window's decor view as root, so it
 * needs setContentView to have run already. unbind clears the activity fields, detaches the
 * listeners and drops its own references; a second call throws IllegalStateException.
 */
package com.wt.jwproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wt.jwproject.R;

public class PerfectActivity_ViewBinding implements Unbinder {
  private PerfectActivity target;

  /**
   * Only views that get click listeners are kept here, so unbind can remove those listeners later.
   */
  private View cbPassstyleView;
  private View llCompanyView;
  private View btSubmitView;
  private View tvAgreementJiuView;
  private View tvAgreementInternetView;

  @UiThread
  public PerfectActivity_ViewBinding(PerfectActivity target) {
    // The decor view is the top of the window's view tree, so every id in the layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectActivity_ViewBinding(final PerfectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has the wrong type, and the
    // quoted text names the field in the error.
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_passstyle, "field 'cbPassstyle' and method 'onClick'");
    target.cbPassstyle = Utils.castView(view, R.id.cb_passstyle, "field 'cbPassstyle'", CheckBox.class);
    cbPassstyleView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_companyaddress, "field 'tvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_company, "field 'llCompany' and method 'onClick'");
    target.llCompany = Utils.castView(view, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    llCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", TextView.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.perfectPwd = Utils.findRequiredViewAsType(source, R.id.perfect_pwd, "field 'perfectPwd'", EditText.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etConmpayname = Utils.findRequiredViewAsType(source, R.id.et_conmpayname, "field 'etConmpayname'", EditText.class);
    // check and llCheck get no listeners here; the activity sets llCheck's listener itself in
    // onCreate.
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement_jiu, "field 'tvAgreementJiu' and method 'onClick'");
    target.tvAgreementJiu = Utils.castView(view, R.id.tv_agreement_jiu, "field 'tvAgreementJiu'", TextView.class);
    tvAgreementJiuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_internet, "field 'tvAgreementInternet' and method 'onClick'");
    target.tvAgreementInternet = Utils.castView(view, R.id.tv_agreement_internet, "field 'tvAgreementInternet'", TextView.class);
    tvAgreementInternetView = view;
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
    PerfectActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRole = null;
    target.cbPassstyle = null;
    target.tvCompany = null;
    target.llCompany = null;
    target.btSubmit = null;
    target.perfectPwd = null;
    target.etUsername = null;
    target.etName = null;
    target.etConmpayname = null;
    target.check = null;
    target.llCheck = null;
    target.tvAgreementJiu = null;
    target.tvAgreementInternet = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listener classes.
    cbPassstyleView.setOnClickListener(null);
    cbPassstyleView = null;
    llCompanyView.setOnClickListener(null);
    llCompanyView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    tvAgreementJiuView.setOnClickListener(null);
    tvAgreementJiuView = null;
    tvAgreementInternetView.setOnClickListener(null);
    tvAgreementInternetView = null;
  }
}
