package com.alibaba.sdk.android.ams.common.util;

/** Stand-in for the Alibaba Cloud SDK common utilities (not served here): string checks. */
public final class StringUtil {

    private StringUtil() {}

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
