/*
 * Connects the annotated fields of ForgetPassActivity to their views by id, and routes taps on
 * bt_finishi to the activity's onClick through a debouncing listener. unbind reverses this by
 * clearing the fields and the listener, and it may run only once.
 */
package com.wt.jwproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wt.jwproject.R;

public class ForgetPassActivity_ViewBinding implements Unbinder {
    private ForgetPassActivity target;

    private View btFinishiView;

    @UiThread
    public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
        // Looks the views up in the window's decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
        this.target = target;

        View view;
        target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
        // The view is kept in btFinishiView so that unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.id.bt_finishi, "field 'btFinishi' and method 'onClick'");
        target.btFinishi = Utils.castView(view, R.id.bt_finishi, "field 'btFinishi'", TextView.class);
        btFinishiView = view;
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
        ForgetPassActivity target = this.target;
        // A second call throws, because the first call already cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etUser = null;
        target.etPhone = null;
        target.etVerify = null;
        target.btFinishi = null;

        // Removing the listener drops its reference to the activity.
        btFinishiView.setOnClickListener(null);
        btFinishiView = null;
    }
}
