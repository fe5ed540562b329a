package com.fenronex.app.utils.float_view;

import android.content.Context;
import android.view.WindowManager;

/**
 * System services for the float window.
 */
public final class SystemUtils {

    /**
     * The context's window manager. For an activity this is the activity's own one, which is the
     * one the float window is added with.
     */
    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
