package com.fenronex.app.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Debug build checks.
 */
public final class DebugUtils {

    /**
     * True when the app was built debuggable (ApplicationInfo.FLAG_DEBUGGABLE).
     */
    public static boolean isDebug(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
