package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the XXPermissions library (not served here): checks each permission with
 * ContextCompat.checkSelfPermission (the overlay permission with Settings.canDrawOverlays),
 * requests the missing runtime ones through ActivityCompat and, once the activity hears the answer,
 * reports to {@link OnPermission}: hasPermission for the granted ones, noPermission for the rest.
 */
public final class XXPermissions {

    private static final int REQUEST_CODE = 0x3A5;
    /** The request each activity is waiting on. */
    private static final Map<Activity, Runnable> PENDING = new WeakHashMap<>();

    private final Activity mActivity;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!mPermissions.contains(permission)) {
                mPermissions.add(permission);
            }
        }
        return this;
    }

    public void request(final OnPermission listener) {
        List<String> runtime = new ArrayList<>();
        for (String permission : mPermissions) {
            if (!isGranted(mActivity, permission) && !Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
                runtime.add(permission);
            }
        }
        if (runtime.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            report(listener);
            return;
        }
        PENDING.put(mActivity, () -> report(listener));
        ActivityCompat.requestPermissions(mActivity, runtime.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * Hands the system's answer on to the waiting listener. com.hjq.base.BaseActivity calls this
     * from onRequestPermissionsResult.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode) {
        if (requestCode == REQUEST_CODE) {
            Runnable pending = PENDING.remove(activity);
            if (pending != null) {
                pending.run();
            }
        }
    }

    private void report(OnPermission listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean quick = false;
        for (String permission : mPermissions) {
            if (isGranted(mActivity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // A refused runtime permission with no rationale to show was denied for good.
                quick |= !Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission);
            }
        }
        if (!granted.isEmpty()) {
            listener.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            listener.noPermission(denied, quick);
        }
    }

    public static boolean isHasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the app's details page in the system settings. */
    public static void gotoPermissionSettings(Context context, boolean newTask) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
