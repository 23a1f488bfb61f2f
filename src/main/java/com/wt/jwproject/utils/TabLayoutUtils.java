/*
 * Widens or narrows the indicator under each tab of a support-library TabLayout by reaching the
 * private mTabStrip LinearLayout that holds the tab views through reflection. Each tab is then
 * given equal width and dip-based left, right and bottom margins. If the field cannot be found or
 * read, the stack trace is printed and nothing changes.
 */
package com.wt.jwproject.utils;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public class TabLayoutUtils {


    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip,int bottom) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField searches only the runtime class itself, so a subclass of TabLayout
            // passed in ends here with NoSuchFieldException.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return;
        }

        // Dips are converted with the system display metrics and truncated, e.g. 10 dip at density
        // 3.0 gives 30 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        int bottomMa=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottom, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip equally among tabs, and the cleared padding
            // leaves the margins alone to set the inset.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            params.bottomMargin=bottomMa;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

}
