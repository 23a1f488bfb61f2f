package com.wt.jwproject.mine;

import android.app.Activity;
import android.content.Intent;

import com.wt.jwproject.R;
import com.wt.jwproject.TestSupport;
import com.wt.jwproject.mian.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Steps only this package's job tests take; the shared ones are in TestSupport. */
final class Steps {
    private Steps() {
    }

    /** Logs in and opens the Mine tab. */
    static ActivityController<MainActivity> mineTab(String account) {
        TestSupport.server();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, TestSupport.logIn(account, "123456")).setup();
        main.get().findViewById(R.id.radio4).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Taps a Mine tab entry and returns the intent it starts (ButterKnife takes one click per frame). */
    static Intent open(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return TestSupport.started(activity);
    }
}
