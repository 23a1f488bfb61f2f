package com.wt.jwproject.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Initial time for the date picker, in its "yyyy-MM-dd HH:mm" format.
 */
public class DataBeginUtils {

    /** Today's end (23:59), clamped to now so it stays within the picker's upper bound. */
    public static String getDayEnd() {
        Calendar now = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        Calendar day = end.after(now) ? now : end;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(day.getTime());
    }
}
