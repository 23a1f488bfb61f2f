/*
 * Connects ConmpayFragment's annotated fields to views found in the source view, and routes clicks
 * on tv_xingall, ll_xiangAll, tv_product and ll_product to the fragment's onClick. The constructor
 * does every lookup at once and fails if a required id is missing or has the wrong type. unbind
 * reverses this: it clears target first, so a second call throws, then nulls each field and
 * detaches the four listeners.
 */
package com.wt.jwproject.mian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wt.jwproject.R;

public class ConmpayFragment_ViewBinding implements Unbinder {
  private ConmpayFragment target;

  /**
   * These four click views are kept only so unbind can detach their listeners.
   */
  private View viewXingall;
  private View viewXiangAll;
  private View viewProduct;
  private View viewProductLayout;

  @UiThread
  public ConmpayFragment_ViewBinding(final ConmpayFragment target, View source) {
    this.target = target;

    target.tvJianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianjie'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    View view;
    // tv_xingall is both a field and a click target, so it is fetched once as a View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_xingall, "field 'tvXingall' and method 'onClick'");
    target.tvXingall = Utils.castView(view, R.id.tv_xingall, "field 'tvXingall'", TextView.class);
    viewXingall = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, then hands the
    // view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZhaore = Utils.findRequiredViewAsType(source, R.id.tv_zhaore, "field 'tvZhaore'", TextView.class);
    target.tvLianxiren = Utils.findRequiredViewAsType(source, R.id.tv_lianxiren, "field 'tvLianxiren'", TextView.class);
    target.tvConmpayname = Utils.findRequiredViewAsType(source, R.id.tv_conmpayname, "field 'tvConmpayname'", TextView.class);
    target.btPhone = Utils.findRequiredViewAsType(source, R.id.bt_phone, "field 'btPhone'", Button.class);
    target.tvLianxi = Utils.findRequiredViewAsType(source, R.id.tv_lianxi, "field 'tvLianxi'", TextView.class);
    target.tvAlljian = Utils.findRequiredViewAsType(source, R.id.tv_alljian, "field 'tvAlljian'", TextView.class);
    // This id and the next two only take clicks and get no fragment field.
    view = Utils.findRequiredView(source, R.id.ll_xiangAll, "method 'onClick'");
    viewXiangAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product, "method 'onClick'");
    viewProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product, "method 'onClick'");
    viewProductLayout = view;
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
    ConmpayFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of touching
    // cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJianjie = null;
    target.ivVip = null;
    target.tvXingall = null;
    target.tvZhaore = null;
    target.tvLianxiren = null;
    target.tvConmpayname = null;
    target.btPhone = null;
    target.tvLianxi = null;
    target.tvAlljian = null;

    viewXingall.setOnClickListener(null);
    viewXingall = null;
    viewXiangAll.setOnClickListener(null);
    viewXiangAll = null;
    viewProduct.setOnClickListener(null);
    viewProduct = null;
    viewProductLayout.setOnClickListener(null);
    viewProductLayout = null;
  }
}
