package com.wt.jwproject.agent;

import android.app.Activity;

import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** Steps only this package's job tests take; the shared ones are in TestSupport. */
final class Steps {
    private Steps() {
    }

    /** Forgets the screens started so far (Robolectric keeps one queue for the whole app). */
    static void drainStarted(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            ShadowLooper.idleMainLooper();
        }
    }
}
