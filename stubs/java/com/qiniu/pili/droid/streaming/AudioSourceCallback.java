package com.qiniu.pili.droid.streaming;

import java.nio.ByteBuffer;

/** Stand-in for the Qiniu PLDroid streaming SDK (not served here): hook for captured audio frames. */
public interface AudioSourceCallback {
    void onAudioSourceAvailable(ByteBuffer buffer, int size, long tsInNanoTime, boolean isEof);
}
