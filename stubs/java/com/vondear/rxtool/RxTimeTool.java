package com.vondear.rxtool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Stand-in for the RxTool library (not served here): date formatting and parsing with SimpleDateFormat patterns. */
public class RxTimeTool {

    /** Milliseconds since 1970 as "yyyy-MM-dd HH:mm:ss". */
    public static String milliseconds2String(long milliseconds) {
        return getDate(milliseconds, "yyyy-MM-dd HH:mm:ss");
    }

    /** Milliseconds since 1970 in the given pattern. */
    public static String getDate(long milliseconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(milliseconds));
    }

    /** Now, in the given pattern. */
    public static String getCurrentDateTime(String pattern) {
        return getDate(System.currentTimeMillis(), pattern);
    }

    /** This time yesterday, in the given pattern. */
    public static String getYestoryDate(String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        return getDate(calendar.getTimeInMillis(), pattern);
    }

    /** The time in the given pattern as milliseconds since 1970; 0 if it does not parse. */
    public static long string2Timestamp(String pattern, String time) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
