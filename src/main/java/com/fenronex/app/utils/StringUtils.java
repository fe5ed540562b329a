package com.fenronex.app.utils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers used across the app.
 */
public final class StringUtils {

    /** Mainland mobile numbers: 11 digits starting with 1 and a second digit 3..9. */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * The value as text, or "" for null.
     */
    public static String getValue(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static boolean isMobileNO(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * The mobile numbers found in the text, joined with ",", e.g. "13800000000,13800000001".
     * Gives "" when there is none.
     */
    public static String getTelnum(String text) {
        if (text == null) {
            return "";
        }
        Matcher matcher = Pattern.compile("(?<!\\d)1[3-9]\\d{9}(?!\\d)").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (matcher.find()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(matcher.group());
        }
        return sb.toString();
    }

    /**
     * Short form of a count: below 10000 as is, otherwise in 万 with one decimal,
     * e.g. 12345 gives "1.2万".
     */
    public static String formatBigNum(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return String.format(Locale.CHINA, "%.1f万", num / 10000f);
    }

    /**
     * A millisecond duration as HH:mm:ss, e.g. 3723000 gives "01:02:03".
     */
    public static String formatTime(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * The time between two millisecond timestamps given as text, as HH:mm:ss. Text that is not
     * a number (e.g. "1.5E12" is fine, "abc" is not) gives "00:00:00".
     */
    public static String getTime(String startMillis, String endMillis) {
        try {
            long start = Double.valueOf(startMillis).longValue();
            long end = Double.valueOf(endMillis).longValue();
            return formatTime(end - start);
        } catch (NumberFormatException | NullPointerException e) {
            return formatTime(0);
        }
    }

    /**
     * Hex text such as "0aff" to bytes {0x0a, (byte) 0xff}.
     */
    public static byte[] hexStringToByteArray(String hex) {
        int len = hex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i + 1 < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Bytes to lower-case hex text, two characters per byte.
     */
    public static String byteArrayToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16));
            sb.append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
