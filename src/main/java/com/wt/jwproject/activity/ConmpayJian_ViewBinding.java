/*
 * Binds ConmpayJian's three view fields by id, sends back-button clicks to its onClick, and undoes
 * all of this in unbind. Lookups require each view to exist with the expected type, and unbind may
 * run only once.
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

/**
 * 公司简介绑定
 */

public class ConmpayJian_ViewBinding implements Unbinder {
    private ConmpayJian target;

    private View ivBackView;

    @UiThread
    public ConmpayJian_ViewBinding(ConmpayJian target) {
        // With no root given, views are looked up from the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConmpayJian_ViewBinding(final ConmpayJian target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops a click that arrives before its reset and passes the
        // rest to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvConmpayname = Utils.findRequiredViewAsType(source, R.id.tv_conmpayname, "field 'tvConmpayname'", TextView.class);
        target.tvJianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianjie'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConmpayJian target = this.target;
        // target doubles as the bound flag: null means unbind already ran, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvConmpayname = null;
        target.tvJianjie = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
