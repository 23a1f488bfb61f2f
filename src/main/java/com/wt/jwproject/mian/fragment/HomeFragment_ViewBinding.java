/*
 * Connects HomeFragment's fields to the views of its layout and routes their clicks. The
 * constructor looks up each view by id in source, casts it to the field's type, assigns it to the
 * fragment, keeps the raw view in a private field and attaches a debouncing listener that calls
 * target.onClick with the clicked view; recHome is the one view that is only assigned. unbind
 * reverses both halves and may run once: it clears the fragment's fields, then removes each
 * listener through the kept views.
 */
package com.wt.jwproject.mian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wt.jwproject.R;

/**
 * Binds HomeFragment's image slots, the product grid, the search bar and the section entries.
 * Every clickable view forwards to the single onClick.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private HomeFragment target;

  /**
   * Private copies of the clickable views, kept so unbind can still reach them to remove listeners
   * after the fragment's own fields are nulled.
   */
  private View imgGold1View;
  private View imgGold2View;
  private View imgGold3View;
  private View imgHotTop1View;
  private View imgHotTop2View;
  private View imgHotTop3View;
  private View hotBottom1View;
  private View hotBottom2View;
  private View hotBottom3View;
  private View etSearchView;
  private View llSearchView;
  private View llZsxxView;
  private View llZsxxBotttomView;
  private View llDlxxView;
  private View llQykView;
  private View llQykBotttomView;
  private View llCpkView;
  private View llCpkBotttomView;
  private View tvMoreView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this one lookup serves the field
    // assignment and the click binding.
    view = Utils.findRequiredView(source, R.id.img_gold_1, "field 'imgGold1' and method 'onClick'");
    // castView checks the found view against ImageView before the assignment, so a layout change
    // to another widget type fails here rather than at a later use in the fragment.
    target.imgGold1 = Utils.castView(view, R.id.img_gold_1, "field 'imgGold1'", ImageView.class);
    imgGold1View = view;
    // The listener captures the constructor's target parameter, not the field, so it keeps the
    // fragment reachable until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onClick must tell the 19 clickable views apart by their id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_gold_2, "field 'imgGold2' and method 'onClick'");
    target.imgGold2 = Utils.castView(view, R.id.img_gold_2, "field 'imgGold2'", ImageView.class);
    imgGold2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_gold_3, "field 'imgGold3' and method 'onClick'");
    target.imgGold3 = Utils.castView(view, R.id.img_gold_3, "field 'imgGold3'", ImageView.class);
    imgGold3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hot_top1, "field 'imgHotTop1' and method 'onClick'");
    target.imgHotTop1 = Utils.castView(view, R.id.img_hot_top1, "field 'imgHotTop1'", ImageView.class);
    imgHotTop1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hot_top2, "field 'imgHotTop2' and method 'onClick'");
    target.imgHotTop2 = Utils.castView(view, R.id.img_hot_top2, "field 'imgHotTop2'", ImageView.class);
    imgHotTop2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hot_top3, "field 'imgHotTop3' and method 'onClick'");
    target.imgHotTop3 = Utils.castView(view, R.id.img_hot_top3, "field 'imgHotTop3'", ImageView.class);
    imgHotTop3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as above for the lower hot images; each block repeats its id in castView so the
    // error text points at the right view.
    view = Utils.findRequiredView(source, R.id.hot_bottom_1, "field 'hotBottom1' and method 'onClick'");
    target.hotBottom1 = Utils.castView(view, R.id.hot_bottom_1, "field 'hotBottom1'", ImageView.class);
    hotBottom1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_bottom_2, "field 'hotBottom2' and method 'onClick'");
    target.hotBottom2 = Utils.castView(view, R.id.hot_bottom_2, "field 'hotBottom2'", ImageView.class);
    hotBottom2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_bottom_3, "field 'hotBottom3' and method 'onClick'");
    target.hotBottom3 = Utils.castView(view, R.id.hot_bottom_3, "field 'hotBottom3'", ImageView.class);
    hotBottom3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // recHome has no click binding, so it has no private view field and unbind only nulls the
    // fragment's field.
    target.recHome = Utils.findRequiredViewAsType(source, R.id.rec_home, "field 'recHome'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    // Cast as TextView, so the layout may use TextView or any subclass of it for et_search.
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zsxx, "field 'llZsxx' and method 'onClick'");
    target.llZsxx = Utils.castView(view, R.id.ll_zsxx, "field 'llZsxx'", LinearLayout.class);
    llZsxxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Ids and field names such as ll_zsxx_botttom must match the layout and the fragment exactly
    // as spelled here.
    view = Utils.findRequiredView(source, R.id.ll_zsxx_botttom, "field 'llZsxxBotttom' and method 'onClick'");
    target.llZsxxBotttom = Utils.castView(view, R.id.ll_zsxx_botttom, "field 'llZsxxBotttom'", LinearLayout.class);
    llZsxxBotttomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dlxx, "field 'llDlxx' and method 'onClick'");
    target.llDlxx = Utils.castView(view, R.id.ll_dlxx, "field 'llDlxx'", LinearLayout.class);
    llDlxxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qyk, "field 'llQyk' and method 'onClick'");
    target.llQyk = Utils.castView(view, R.id.ll_qyk, "field 'llQyk'", LinearLayout.class);
    llQykView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qyk_botttom, "field 'llQykBotttom' and method 'onClick'");
    target.llQykBotttom = Utils.castView(view, R.id.ll_qyk_botttom, "field 'llQykBotttom'", LinearLayout.class);
    llQykBotttomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cpk, "field 'llCpk' and method 'onClick'");
    target.llCpk = Utils.castView(view, R.id.ll_cpk, "field 'llCpk'", LinearLayout.class);
    llCpkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cpk_botttom, "field 'llCpkBotttom' and method 'onClick'");
    target.llCpkBotttom = Utils.castView(view, R.id.ll_cpk_botttom, "field 'llCpkBotttom'", LinearLayout.class);
    llCpkBotttomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last binding; when the constructor returns, all 20 fragment fields are set and 19 listeners
    // are attached.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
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
    HomeFragment target = this.target;
    // Calling unbind a second time throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the binding no longer refers to the fragment even if a later
    // step throws.
    this.target = null;

    // Nulling the fragment's fields drops its references to the views of the layout being torn
    // down.
    target.imgGold1 = null;
    target.imgGold2 = null;
    target.imgGold3 = null;
    target.imgHotTop1 = null;
    target.imgHotTop2 = null;
    target.imgHotTop3 = null;
    target.hotBottom1 = null;
    target.hotBottom2 = null;
    target.hotBottom3 = null;
    // recHome is cleared like the others even though it never had a listener.
    target.recHome = null;
    target.etSearch = null;
    target.llSearch = null;
    target.llZsxx = null;
    target.llZsxxBotttom = null;
    target.llDlxx = null;
    target.llQyk = null;
    target.llQykBotttom = null;
    target.llCpk = null;
    target.llCpkBotttom = null;
    target.tvMore = null;

    // Each listener is removed before its view reference is dropped; the view may outlive this
    // binding and would otherwise keep calling into the fragment.
    imgGold1View.setOnClickListener(null);
    imgGold1View = null;
    imgGold2View.setOnClickListener(null);
    imgGold2View = null;
    imgGold3View.setOnClickListener(null);
    imgGold3View = null;
    imgHotTop1View.setOnClickListener(null);
    imgHotTop1View = null;
    imgHotTop2View.setOnClickListener(null);
    imgHotTop2View = null;
    imgHotTop3View.setOnClickListener(null);
    imgHotTop3View = null;
    hotBottom1View.setOnClickListener(null);
    hotBottom1View = null;
    hotBottom2View.setOnClickListener(null);
    hotBottom2View = null;
    hotBottom3View.setOnClickListener(null);
    hotBottom3View = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llZsxxView.setOnClickListener(null);
    llZsxxView = null;
    llZsxxBotttomView.setOnClickListener(null);
    llZsxxBotttomView = null;
    llDlxxView.setOnClickListener(null);
    llDlxxView = null;
    llQykView.setOnClickListener(null);
    llQykView = null;
    llQykBotttomView.setOnClickListener(null);
    llQykBotttomView = null;
    llCpkView.setOnClickListener(null);
    llCpkView = null;
    llCpkBotttomView.setOnClickListener(null);
    llCpkBotttomView = null;
    // After this line every private view field is null, so the binding holds no views and no
    // fragment.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
