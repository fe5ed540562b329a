package com.qiniu.pili.droid.streaming;

import com.qiniu.android.dns.DnsManager;

import java.net.URI;
import java.net.URISyntaxException;

/** Stand-in for the Qiniu PLDroid streaming SDK (not served here): publish URL and encoding options of a push. */
public class StreamingProfile {

    public enum ENCODING_ORIENTATION { LAND, PORT }

    public enum EncoderRCModes { QUALITY_PRIORITY, BITRATE_PRIORITY }

    public enum BitrateAdjustMode { Auto, Manual, Disable }

    public enum H264Profile { BASELINE, MAIN, HIGH }

    public static class AudioProfile {
        final int sampleRate;
        final int reqBitrate;

        public AudioProfile(int sampleRate, int reqBitrate) {
            this.sampleRate = sampleRate;
            this.reqBitrate = reqBitrate;
        }
    }

    public static class VideoProfile {
        final int reqFps;
        final int reqBitrate;
        final int maxKeyFrameInterval;
        final H264Profile h264Profile;

        public VideoProfile(int reqFps, int reqBitrate) {
            this(reqFps, reqBitrate, reqFps * 3, H264Profile.BASELINE);
        }

        public VideoProfile(int reqFps, int reqBitrate, int maxKeyFrameInterval, H264Profile h264Profile) {
            this.reqFps = reqFps;
            this.reqBitrate = reqBitrate;
            this.maxKeyFrameInterval = maxKeyFrameInterval;
            this.h264Profile = h264Profile;
        }
    }

    public static class AVProfile {
        final VideoProfile video;
        final AudioProfile audio;

        public AVProfile(VideoProfile video, AudioProfile audio) {
            this.video = video;
            this.audio = audio;
        }
    }

    /** Interval, in seconds, between two StreamStatus reports. */
    public static class StreamStatusConfig {
        final int intervalSeconds;

        public StreamStatusConfig(int intervalSeconds) {
            this.intervalSeconds = intervalSeconds;
        }
    }

    public static class SendingBufferProfile {
        final float lowThreshold;
        final float highThreshold;
        final float durationLimit;
        final long lowThresholdTimeout;

        public SendingBufferProfile(float lowThreshold, float highThreshold, float durationLimit, long lowThresholdTimeout) {
            this.lowThreshold = lowThreshold;
            this.highThreshold = highThreshold;
            this.durationLimit = durationLimit;
            this.lowThresholdTimeout = lowThresholdTimeout;
        }
    }

    /** Statistics of a running push, sent to StreamStatusCallback. */
    public static class StreamStatus {
        /**
         * This stub carries only two statistics, while the SDK's status also holds further figures
         * such as the video frame rate.
         */
        public int audioFps;
        public long videoBitrate;
    }

    private String mPublishUrl;
    private int mVideoQuality;
    private int mAudioQuality;
    private int mEncodingSizeLevel;
    private ENCODING_ORIENTATION mOrientation = ENCODING_ORIENTATION.PORT;
    private EncoderRCModes mRCMode = EncoderRCModes.QUALITY_PRIORITY;
    private BitrateAdjustMode mBitrateAdjustMode = BitrateAdjustMode.Disable;
    private DnsManager mDnsManager;
    private StreamStatusConfig mStreamStatusConfig = new StreamStatusConfig(3);
    private SendingBufferProfile mSendingBufferProfile;
    private AVProfile mAVProfile;

    public StreamingProfile setPublishUrl(String url) throws URISyntaxException {
        new URI(url);
        mPublishUrl = url;
        return this;
    }

    String getPublishUrl() {
        return mPublishUrl;
    }

    public StreamingProfile setVideoQuality(int quality) {
        mVideoQuality = quality;
        return this;
    }

    public StreamingProfile setAudioQuality(int quality) {
        mAudioQuality = quality;
        return this;
    }

    public StreamingProfile setEncodingSizeLevel(int level) {
        mEncodingSizeLevel = level;
        return this;
    }

    public StreamingProfile setEncodingOrientation(ENCODING_ORIENTATION orientation) {
        mOrientation = orientation;
        return this;
    }

    public StreamingProfile setEncoderRCMode(EncoderRCModes mode) {
        mRCMode = mode;
        return this;
    }

    public StreamingProfile setBitrateAdjustMode(BitrateAdjustMode mode) {
        mBitrateAdjustMode = mode;
        return this;
    }

    public StreamingProfile setDnsManager(DnsManager dnsManager) {
        mDnsManager = dnsManager;
        return this;
    }

    /**
     * The interval is only stored: this stub's manager sends a single StreamStatus report when
     * streaming starts, unlike the SDK, which reports at this interval throughout the push.
     */
    public StreamingProfile setStreamStatusConfig(StreamStatusConfig config) {
        mStreamStatusConfig = config;
        return this;
    }

    StreamStatusConfig getStreamStatusConfig() {
        return mStreamStatusConfig;
    }

    public StreamingProfile setSendingBufferProfile(SendingBufferProfile profile) {
        mSendingBufferProfile = profile;
        return this;
    }

    public StreamingProfile setAVProfile(AVProfile profile) {
        mAVProfile = profile;
        return this;
    }

    /** The audio part of the AV profile, or 44.1 kHz / 48 kbps when none was set. */
    public AudioProfile getAudioProfile() {
        return mAVProfile != null && mAVProfile.audio != null ? mAVProfile.audio : new AudioProfile(44100, 48 * 1024);
    }

    /** The video part of the AV profile, or 20 fps / 1 Mbps when none was set. */
    VideoProfile getVideoProfile() {
        return mAVProfile != null && mAVProfile.video != null ? mAVProfile.video : new VideoProfile(20, 1000 * 1024);
    }
}
