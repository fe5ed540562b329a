package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the PLDroidPlayer SDK (not served here): integer player options by key. */
public class AVOptions {

    public static final String KEY_LIVE_STREAMING = "live-streaming";
    public static final String KEY_MEDIACODEC = "mediacodec";
    public static final String KEY_LOG_LEVEL = "log-level";

    private final Map<String, Integer> mOptions = new HashMap<>();

    public void setInteger(String key, int value) {
        mOptions.put(key, value);
    }
}
