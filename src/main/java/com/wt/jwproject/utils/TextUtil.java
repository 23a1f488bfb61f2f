/*
 * Formats and measures display strings. Short text can be spread to a fixed width with scaled
 * full-width spaces, length can be counted with common CJK ideographs as two, and empty or "NULL"
 * strings can be mapped to a default.
 */
package com.wt.jwproject.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ScaleXSpan;

public class TextUtil {
    public static SpannableStringBuilder justifyString(String str, int strLength) {
        /**
         * 此方法实现字符串两端对其的功能。
         */
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // isNull calls str.length(), so a null str throws here; only the empty string returns the
        // empty builder.
        if (isNull(str)) {
            return ssb;
        }

        char[] charArray = str.toCharArray();

        // Text already at or beyond strLength, or a single character, has no gap to widen and is
        // returned as is.
        if (charArray.length >= strLength || charArray.length == 1) {
            return ssb.append(str);
        } else {
            int l = charArray.length;

            // Example: "ab" with strLength 4 gives (4-2)/(2-1) = 2.0, so one ideographic space
            // drawn twice as wide goes between the letters.
            float averageMargin = (float) (strLength - l) / (float) (l - 1);

            for (int i = 0; i < l; i++) {
                ssb.append(charArray[i]);
                if (i != l - 1) {
                    SpannableString bb = new SpannableString("\u3000");
                    bb.setSpan(new ScaleXSpan(averageMargin), 0, 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(bb);
                }
            }
            return ssb;
        }
    }

    public static boolean isNull(String str) {
        if (str.length() <= 0) {
            return true;
        }
        return false;
    }


    /**
     * 获取字数（一个中文两个字）（一个英文或者数字 一个字）；
     *
     * @param s String
     * @return int
     */
    public static int TextLength(String s) {
        char[] m = s.toCharArray();
        int res = 0;
        for (int i = 0; i < m.length; i++) {
            if (String.valueOf(m[i]).matches("[\u4e00-\u9fa5]")) {
                res = res + 2;
            } else {
                res = res + 1;
            }
        }
        return res;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0 || str.equals("");
    }

    public static String ifNull(String str) {
        return ifNull(str, "");
    }

    public static String ifNull(String str, String defaultValue) {
        // The match is case-insensitive, so "null" and "Null" also yield defaultValue.
        return (TextUtil.isEmpty(str) || "NULL".equalsIgnoreCase(str)) ? defaultValue : str;
    }
}
