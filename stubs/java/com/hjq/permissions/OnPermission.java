package com.hjq.permissions;

import java.util.List;

/** Stand-in for the XXPermissions library's result callback (not served here). */
public interface OnPermission {

    /** granted: the permissions held; isAll: whether every requested one is held. */
    void hasPermission(List<String> granted, boolean isAll);

    /** denied: the permissions not held; quick: whether any was denied for good. */
    void noPermission(List<String> denied, boolean quick);
}
