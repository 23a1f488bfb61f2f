/*
 * Binds DailiDetailActivity's fifteen view fields by id, sends clicks on imgBack and tv_call to
 * its onClick, and reverses both in unbind. The two-argument constructor does the work; the
 * one-argument form passes the window's decor view as root. Each lookup requires the view to exist
 * with the expected type, and unbind may run only once.
 */
package com.wt.jwproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wt.jwproject.R;

public class DailiDetailActivity_ViewBinding implements Unbinder {
    private DailiDetailActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners. tv_call has no field
     * in the activity, so this is its only reference.
     */
    private View imgBackView;
    private View tvCallView;

    @UiThread
    public DailiDetailActivity_ViewBinding(DailiDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DailiDetailActivity_ViewBinding(final DailiDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing view reports what
        // needed it.
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.imgGold = Utils.findRequiredViewAsType(source, R.id.img_gold, "field 'imgGold'", ImageView.class);
        target.imgPrivate = Utils.findRequiredViewAsType(source, R.id.img_private, "field 'imgPrivate'", ImageView.class);
        target.imgSeven = Utils.findRequiredViewAsType(source, R.id.img_seven, "field 'imgSeven'", ImageView.class);
        target.tvWill = Utils.findRequiredViewAsType(source, R.id.tv_will, "field 'tvWill'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvResource = Utils.findRequiredViewAsType(source, R.id.tv_resource, "field 'tvResource'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.imgUserPic = Utils.findRequiredViewAsType(source, R.id.img_user_pic, "field 'imgUserPic'", ImageView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvWeichat = Utils.findRequiredViewAsType(source, R.id.tv_weichat, "field 'tvWeichat'", TextView.class);
        target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // tv_call is looked up only for its click listener; the activity's onClick guards against
        // detail data that has not loaded yet.
        view = Utils.findRequiredView(source, R.id.tv_call, "method 'onClick'");
        tvCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DailiDetailActivity target = this.target;
        // A cleared target means unbind already ran, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the activity no longer holds the views
        // after unbind.
        target.imgBack = null;
        target.tvAddress = null;
        target.imgGold = null;
        target.imgPrivate = null;
        target.imgSeven = null;
        target.tvWill = null;
        target.tvType = null;
        target.tvResource = null;
        target.tvContent = null;
        target.imgUserPic = null;
        target.tvUsername = null;
        target.tvPhone = null;
        target.tvWeichat = null;
        target.tvQq = null;
        target.tvTime = null;

        // Listeners are removed from the stored views, since the debouncing callbacks keep a
        // reference to target.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvCallView.setOnClickListener(null);
        tvCallView = null;
    }
}
