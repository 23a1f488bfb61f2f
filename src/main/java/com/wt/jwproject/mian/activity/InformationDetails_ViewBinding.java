/*
 * Fills the five view fields of InformationDetails by looking up each required id under a root
 * view and casting it to the field's type. unbind nulls the fields again, and it may run only
 * once.
 */
package com.wt.jwproject.mian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wt.jwproject.R;

public class InformationDetails_ViewBinding implements Unbinder {
  private InformationDetails target;

  @UiThread
  public InformationDetails_ViewBinding(InformationDetails target) {
    // With no root given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationDetails_ViewBinding(InformationDetails target, View source) {
    this.target = target;

    // findRequiredViewAsType fails immediately when the id is absent or the view has another type,
    // and the description string names the field in that error.
    target.iocnBack = Utils.findRequiredViewAsType(source, R.id.iocn_back, "field 'iocnBack'", ImageView.class);
    target.tvLiulan = Utils.findRequiredViewAsType(source, R.id.tv_liulan, "field 'tvLiulan'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.wvDetial = Utils.findRequiredViewAsType(source, R.id.wv_detial, "field 'wvDetial'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationDetails target = this.target;
    // The target is cleared first, so a second unbind call throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iocnBack = null;
    target.tvLiulan = null;
    target.tvData = null;
    target.wvDetial = null;
    target.tvTitle = null;
  }
}
