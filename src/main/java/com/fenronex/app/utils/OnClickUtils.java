package com.fenronex.app.utils;

/**
 * Detects a repeated action, such as pressing back twice to leave.
 */
public final class OnClickUtils {

    /** A second call within this many milliseconds counts as a double click. */
    private static final long INTERVAL = 2000;

    private static long sLastClickTime;

    /**
     * True when called again within {@link #INTERVAL} ms of the previous call. Every call
     * restarts the interval.
     */
    public static synchronized boolean isOnDoubleClick() {
        long now = System.currentTimeMillis();
        boolean doubleClick = sLastClickTime != 0 && now - sLastClickTime < INTERVAL;
        sLastClickTime = now;
        return doubleClick;
    }
}
