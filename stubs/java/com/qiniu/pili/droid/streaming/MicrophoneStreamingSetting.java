package com.qiniu.pili.droid.streaming;

import android.media.AudioFormat;

/** Stand-in for the Qiniu PLDroid streaming SDK (not served here): microphone capture options. */
public class MicrophoneStreamingSetting {

    private int mChannelConfig = AudioFormat.CHANNEL_IN_MONO;

    public MicrophoneStreamingSetting setChannelConfig(int channelConfig) {
        mChannelConfig = channelConfig;
        return this;
    }
}
