/*
 * Fills each @BindView field of AddressDetailsActivity by looking up the view with that id under a
 * root view. unbind later sets those fields back to null. The activity calls ButterKnife.bind
 * after setContentView, so the layout's views exist when the lookups run.
 */
package com.wt.jwproject.baidu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.wt.jwproject.R;

public class AddressDetailsActivity_ViewBinding implements Unbinder {
  private AddressDetailsActivity target;

  @UiThread
  public AddressDetailsActivity_ViewBinding(AddressDetailsActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressDetailsActivity_ViewBinding(AddressDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type, so the layout and these fields must stay in step.
    target.imgMapDetail = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgMapDetail'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.btnBaiduMapAccept = Utils.findRequiredViewAsType(source, R.id.btn_baidu_map_accept, "field 'btnBaiduMapAccept'", Button.class);
    target.rvPoiseach = Utils.findRequiredViewAsType(source, R.id.rv_poiseach, "field 'rvPoiseach'", RecyclerView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressDetailsActivity target = this.target;
    // target is cleared before the fields are reset, so a second unbind is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null and must not be used.
    target.imgMapDetail = null;
    target.etSearch = null;
    target.mapView = null;
    target.tvAddress = null;
    target.btnBaiduMapAccept = null;
    target.rvPoiseach = null;
    target.ivSearch = null;
  }
}
