/*
 * Supplies the overlay-permission check shared by subclasses for devices below API 23: from KitKat
 * it asks FloatWinPermissionCompat.checkOp, and earlier releases always count as granted.
 */
package com.fenronex.app.utils.fw_permission;

import android.content.Context;
import android.os.Build;

/**
 * Below api 23 impl base
 */
public abstract class BelowApi23CompatImpl implements FloatWinPermissionCompat.CompatImpl {

    @Override
    public boolean check(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return FloatWinPermissionCompat.checkOp(context, 24); // Op for OP_SYSTEM_ALERT_WINDOW
        } else {
            return true;
        }
    }

}
