package com.qiniu.pili.droid.shortvideo;

/** Stand-in for the Qiniu PLDroid short-video SDK (not served here): one built-in colour filter, known by name. */
public class PLBuiltinFilter {

    private final String mName;

    PLBuiltinFilter(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
