package com.fenronex.app.utils;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public final class DpUtil {

    /**
     * Pixels for the given dp at the context's density, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
