package com.fenronex.app.utils.fw_permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Checks of the "draw over other apps" permission.
 */
public final class FloatWinPermissionCompat {

    /** One way of checking the permission. */
    public interface CompatImpl {
        boolean check(Context context);
    }

    /**
     * Asks AppOpsManager whether the app op (e.g. 24, OP_SYSTEM_ALERT_WINDOW) is allowed for this
     * app. The op-code method is hidden, so it is called by reflection; a failure counts as
     * not allowed.
     */
    public static boolean checkOp(Context context, int op) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            Method method = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            Object result = method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
            return result instanceof Integer && (Integer) result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }
}
