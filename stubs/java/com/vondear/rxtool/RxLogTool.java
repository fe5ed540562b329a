package com.vondear.rxtool;

import android.util.Log;

/** Stand-in for the RxTool library (not served here): logging through android.util.Log under the tag "RxLogTool" unless one is given. */
public class RxLogTool {

    private static final String TAG = "RxLogTool";

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        if (msg instanceof Throwable) {
            Log.e(tag, String.valueOf(((Throwable) msg).getMessage()), (Throwable) msg);
        } else {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void v(Object msg) {
        v(TAG, msg);
    }

    public static void v(String tag, Object msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
