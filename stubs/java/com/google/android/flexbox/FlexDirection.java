package com.google.android.flexbox;

/** Stand-in for the FlexboxLayout library (not served here): the main axis of a FlexboxLayoutManager. */
public interface FlexDirection {
    /** Items run left to right, lines stack top to bottom. */
    int ROW = 0;
}
