package com.gyf.barlibrary;

/** Stand-in for the ImmersionBar library (not served here): which system bar ImmersionBar.hideBar hides. */
public enum BarHide {
    FLAG_HIDE_STATUS_BAR,
    FLAG_HIDE_NAVIGATION_BAR
}
