package com.google.android.flexbox;

/** Stand-in for the FlexboxLayout library (not served here): whether a FlexboxLayoutManager starts new lines. */
public interface FlexWrap {
    /** Items that do not fit on the current line go to the next one. */
    int WRAP = 1;
}
