/*
 * Wires the row views of a DailiDetailAdapter holder and later releases them. The constructor
 * looks up each view by id under the holder's item view and stores it in the matching holder
 * field. unbind nulls those fields so the holder no longer references its views.
 */
package com.wt.jwproject.mian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wt.jwproject.R;

public class DailiDetailAdapter$MyHolder_ViewBinding implements Unbinder {
  private DailiDetailAdapter.MyHolder target;

  @UiThread
  public DailiDetailAdapter$MyHolder_ViewBinding(DailiDetailAdapter.MyHolder target, View source) {
    this.target = target;

    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.imgChose = Utils.findRequiredViewAsType(source, R.id.img_chose, "field 'imgChose'", ImageView.class);
    target.imgQi = Utils.findRequiredViewAsType(source, R.id.img_qi, "field 'imgQi'", ImageView.class);
    target.imgSi = Utils.findRequiredViewAsType(source, R.id.img_si, "field 'imgSi'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvLiuyan = Utils.findRequiredViewAsType(source, R.id.tv_liuyan, "field 'tvLiuyan'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailiDetailAdapter.MyHolder target = this.target;
    // Clearing target before the fields means a second unbind throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea = null;
    target.imgChose = null;
    target.imgQi = null;
    target.imgSi = null;
    target.tvCompanyName = null;
    target.tvLiuyan = null;
    target.tvTime = null;
  }
}
