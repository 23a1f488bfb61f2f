/*
 * Binds the activity's tvEnter field to the view with id tv_enter, found under the given source
 * view or, by default, the window's decor view, and sets that field back to null on unbind.
 */
package com.wt.jwproject.mian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wt.jwproject.R;

public class Register_PhoneActivity_ViewBinding implements Unbinder {
    private Register_PhoneActivity target;

    @UiThread
    public Register_PhoneActivity_ViewBinding(Register_PhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Register_PhoneActivity_ViewBinding(Register_PhoneActivity target, View source) {
        this.target = target;

        target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Register_PhoneActivity target = this.target;
        // A second unbind throws instead of clearing again, because the first one sets target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEnter = null;
    }
}
