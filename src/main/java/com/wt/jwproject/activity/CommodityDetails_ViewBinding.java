/*
 * Connects CommodityDetails to its layout. Each annotated field is looked up by id under a root
 * view and cast to its type. The three clickable views get listeners that forward to the
 * activity's onClick. References to those three views are kept so that unbind can detach their
 * listeners after clearing every bound field, and unbind works once only.
 */
package com.wt.jwproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wt.jwproject.R;

public class CommodityDetails_ViewBinding implements Unbinder {
  private CommodityDetails target;

  private View tvConmpayinformationView;

  private View tvNeeddailiView;

  private View llComNameView;

  /**
   * Uses the window's decor view as the root, so ids are searched in the whole activity layout.
   */
  @UiThread
  public CommodityDetails_ViewBinding(CommodityDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityDetails_ViewBinding(final CommodityDetails target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type.
    target.ivBigimg = Utils.findRequiredViewAsType(source, R.id.iv_bigimg, "field 'ivBigimg'", ImageView.class);
    target.tvProjectname = Utils.findRequiredViewAsType(source, R.id.tv_projectname, "field 'tvProjectname'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvGuige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tvGuige'", TextView.class);
    target.ivGold = Utils.findRequiredViewAsType(source, R.id.iv_gold, "field 'ivGold'", ImageView.class);
    target.tvConmpayname = Utils.findRequiredViewAsType(source, R.id.tv_conmpayname, "field 'tvConmpayname'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvGui = Utils.findRequiredViewAsType(source, R.id.tv_gui, "field 'tvGui'", TextView.class);
    target.tvGanxing = Utils.findRequiredViewAsType(source, R.id.tv_ganxing, "field 'tvGanxing'", TextView.class);
    target.tvShuoming = Utils.findRequiredViewAsType(source, R.id.tv_shuoming, "field 'tvShuoming'", TextView.class);
    // Found once and cast separately because the same view serves both the field and the click
    // binding.
    view = Utils.findRequiredView(source, R.id.tv_conmpayinformation, "field 'tvConmpayinformation' and method 'onClick'");
    target.tvConmpayinformation = Utils.castView(view, R.id.tv_conmpayinformation, "field 'tvConmpayinformation'", TextView.class);
    tvConmpayinformationView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_needdaili, "field 'tvNeeddaili' and method 'onClick'");
    target.tvNeeddaili = Utils.castView(view, R.id.tv_needdaili, "field 'tvNeeddaili'", TextView.class);
    tvNeeddailiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_comName, "field 'llComName' and method 'onClick'");
    target.llComName = Utils.castView(view, R.id.ll_comName, "field 'llComName'", LinearLayout.class);
    llComNameView = view;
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
    CommodityDetails target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBigimg = null;
    target.tvProjectname = null;
    target.tvType = null;
    target.tvGuige = null;
    target.ivGold = null;
    target.tvConmpayname = null;
    target.tvAddress = null;
    target.tvGui = null;
    target.tvGanxing = null;
    target.tvShuoming = null;
    target.tvConmpayinformation = null;
    target.tvNeeddaili = null;
    target.ivBack = null;
    target.llComName = null;

    // Removing the listeners means these views no longer hold references back to the activity.
    tvConmpayinformationView.setOnClickListener(null);
    tvConmpayinformationView = null;
    tvNeeddailiView.setOnClickListener(null);
    tvNeeddailiView = null;
    llComNameView.setOnClickListener(null);
    llComNameView = null;
  }
}
