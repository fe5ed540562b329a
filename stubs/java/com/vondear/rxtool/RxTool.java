package com.vondear.rxtool;

import android.content.Context;

/**
 * Stand-in for the RxTool library (not served here). The Rx*Tool classes here take a context on
 * each call, so init has nothing to set up.
 */
public class RxTool {

    public static void init(Context context) {
    }
}
