package com.wt.jwproject.utils;

/**
 * Mainland mobile number check: 11 digits starting with 1.
 */
public class IsMobile {

    public static boolean isMobileNO(String mobiles) {
        return mobiles.matches("1\\d{10}");
    }
}
