/*
 * Connects MineFragment to its inflated layout. The constructor looks up each view by id in source
 * and stores it in the fragment's field. For the twelve clickable views it also keeps a private
 * reference and sets a debouncing listener that forwards the tap to MineFragment.onClick. unbind
 * reverses this: it nulls the fragment's fields and removes each stored listener, and it may run
 * only once per binding.
 */
package com.wt.jwproject.mian.fragment;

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

/**
 * Implements Unbinder so MineFragment can hold the binding and release the views in onDestroyView.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and checks for null to detect a second call.
   */
  private MineFragment target;

  /**
   * These twelve fields exist so unbind can later remove the click listeners; they mirror exactly
   * the views that have handlers.
   */
  private View llWebView;
  private View llShoucangView;
  private View llZhaoshangView;
  private View llLiuyanView;
  private View llBondphoneView;
  private View llYaoqingView;
  private View llGuanzhuView;
  private View llShezhiView;
  private View llKefuView;
  private View imgUserHeaderView;
  private View rlUserInfoView;
  private View rlUserInfoTopView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. The quoted text names the field in the
    // error raised when the view is absent or of another type.
    target.jinggao = Utils.findRequiredViewAsType(source, R.id.jinggao, "field 'jinggao'", ImageView.class);
    target.renzheng = Utils.findRequiredViewAsType(source, R.id.renzheng, "field 'renzheng'", TextView.class);
    target.wanshan = Utils.findRequiredViewAsType(source, R.id.wanshan, "field 'wanshan'", ImageView.class);
    // Clickable views take two steps: find the untyped View, then cast it for the field. The
    // untyped reference is kept for attaching and later removing the listener.
    view = Utils.findRequiredView(source, R.id.ll_web, "field 'llWeb' and method 'onClick'");
    target.llWeb = Utils.castView(view, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
    llWebView = view;
    // DebouncingOnClickListener suppresses rapid repeated taps before doClick forwards the view to
    // onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoucang, "field 'llShoucang' and method 'onClick'");
    target.llShoucang = Utils.castView(view, R.id.ll_shoucang, "field 'llShoucang'", LinearLayout.class);
    llShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhaoshang, "field 'llZhaoshang' and method 'onClick'");
    target.llZhaoshang = Utils.castView(view, R.id.ll_zhaoshang, "field 'llZhaoshang'", LinearLayout.class);
    llZhaoshangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liuyan, "field 'llLiuyan' and method 'onClick'");
    target.llLiuyan = Utils.castView(view, R.id.ll_liuyan, "field 'llLiuyan'", LinearLayout.class);
    llLiuyanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bondphone, "field 'llBondphone' and method 'onClick'");
    target.llBondphone = Utils.castView(view, R.id.ll_bondphone, "field 'llBondphone'", LinearLayout.class);
    llBondphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yaoqing, "field 'llYaoqing' and method 'onClick'");
    target.llYaoqing = Utils.castView(view, R.id.ll_yaoqing, "field 'llYaoqing'", LinearLayout.class);
    llYaoqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guanzhu, "field 'llGuanzhu' and method 'onClick'");
    target.llGuanzhu = Utils.castView(view, R.id.ll_guanzhu, "field 'llGuanzhu'", LinearLayout.class);
    llGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shezhi, "field 'llShezhi' and method 'onClick'");
    target.llShezhi = Utils.castView(view, R.id.ll_shezhi, "field 'llShezhi'", LinearLayout.class);
    llShezhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu, "field 'llKefu' and method 'onClick'");
    target.llKefu = Utils.castView(view, R.id.ll_kefu, "field 'llKefu'", LinearLayout.class);
    llKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three labels have no click handlers, so they are only found, cast and assigned.
    target.tvBondphone = Utils.findRequiredViewAsType(source, R.id.tv_bondphone, "field 'tvBondphone'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvUsertype = Utils.findRequiredViewAsType(source, R.id.tv_usertype, "field 'tvUsertype'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_userhead, "field 'imgUserHeader' and method 'onClick'");
    target.imgUserHeader = Utils.castView(view, R.id.img_userhead, "field 'imgUserHeader'", ImageView.class);
    imgUserHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userInfo, "field 'rlUserInfo' and method 'onClick'");
    target.rlUserInfo = Utils.castView(view, R.id.rl_userInfo, "field 'rlUserInfo'", LinearLayout.class);
    rlUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vShadow is declared as a plain View, so it needs no cast.
    target.vShadow = Utils.findRequiredView(source, R.id.v_shadow, "field 'vShadow'");
    // ll_userinfo fills the field rlUserInfoTop, while rl_userInfo fills rlUserInfo; both reach
    // the same onClick case.
    view = Utils.findRequiredView(source, R.id.ll_userinfo, "field 'rlUserInfoTop' and method 'onClick'");
    target.rlUserInfoTop = Utils.castView(view, R.id.ll_userinfo, "field 'rlUserInfoTop'", LinearLayout.class);
    rlUserInfoTopView = view;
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
    MineFragment target = this.target;
    // A second unbind fails loudly because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field in MineFragment reads null until a new binding is made.
    target.jinggao = null;
    target.renzheng = null;
    target.wanshan = null;
    target.llWeb = null;
    target.llShoucang = null;
    target.llZhaoshang = null;
    target.llLiuyan = null;
    target.llBondphone = null;
    target.llYaoqing = null;
    target.llGuanzhu = null;
    target.llShezhi = null;
    target.llKefu = null;
    target.tvBondphone = null;
    target.tvUsername = null;
    target.tvUsertype = null;
    target.imgUserHeader = null;
    target.rlUserInfo = null;
    target.vShadow = null;
    target.rlUserInfoTop = null;

    // Clearing the listeners drops the views' references back to the fragment through the
    // forwarding listeners.
    llWebView.setOnClickListener(null);
    llWebView = null;
    llShoucangView.setOnClickListener(null);
    llShoucangView = null;
    llZhaoshangView.setOnClickListener(null);
    llZhaoshangView = null;
    llLiuyanView.setOnClickListener(null);
    llLiuyanView = null;
    llBondphoneView.setOnClickListener(null);
    llBondphoneView = null;
    llYaoqingView.setOnClickListener(null);
    llYaoqingView = null;
    llGuanzhuView.setOnClickListener(null);
    llGuanzhuView = null;
    llShezhiView.setOnClickListener(null);
    llShezhiView = null;
    llKefuView.setOnClickListener(null);
    llKefuView = null;
    imgUserHeaderView.setOnClickListener(null);
    imgUserHeaderView = null;
    rlUserInfoView.setOnClickListener(null);
    rlUserInfoView = null;
    rlUserInfoTopView.setOnClickListener(null);
    rlUserInfoTopView = null;
  }
}
