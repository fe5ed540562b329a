package com.qiniu.pili.droid.streaming;

import android.content.Context;

/** Stand-in for the Qiniu PLDroid streaming SDK (not served here): one-time SDK setup; the stand-in has nothing native to load. */
public final class StreamingEnv {

    private StreamingEnv() {}

    public static void init(Context context) {
    }
}
