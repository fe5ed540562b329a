package com.hjq.permissions;

import android.Manifest;

/** Stand-in for the XXPermissions library's permission names (not served here). */
public final class Permission {

    /**
     * Only CAMERA and RECORD_AUDIO are declared in this stub; the XXPermissions library's
     * Permission class names many more permissions.
     */
    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;

    private Permission() {}

    public static final class Group {

        public static final String[] LOCATION = {
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

        public static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        private Group() {}
    }
}
