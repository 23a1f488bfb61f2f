package com.wt.jwproject.utils;

import android.content.Context;

public class DensityUtil {

    /** dp to whole pixels for the context's screen density. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
