/*
 * Builds all six recorder setting objects once in the constructor and hands out those same
 * instances through the getters. A caller that changes one therefore changes what later callers of
 * that getter see. The record setting points both the section cache and the output file at one
 * folder under the internal cache directory.
 */
package com.fenronex.app.other;

import android.content.Context;

import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;

import java.io.File;

/**
 * The recorder settings for the short-video screen: back camera at 720p 16:9, mono audio,
 * hardware encoding, up to 60 s of video, sections cached and the result written under the app's
 * cache dir.
 */
public class ShortVideoManager {

    /** Longest video, in ms. */
    private static final long MAX_RECORD_DURATION = 60 * 1000;

    private final PLCameraSetting mCameraSetting;
    private final PLMicrophoneSetting mMicrophoneSetting;
    private final PLVideoEncodeSetting mVideoEncodeSetting;
    private final PLAudioEncodeSetting mAudioEncodeSetting;
    private final PLFaceBeautySetting mFaceBeautySetting;
    private final PLRecordSetting mRecordSetting;

    public ShortVideoManager(Context context) {
        mCameraSetting = new PLCameraSetting()
                .setCameraId(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK)
                .setCameraPreviewSizeRatio(PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_16_9)
                .setCameraPreviewSizeLevel(PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P);
        // Microphone settings are left at the SDK defaults.
        mMicrophoneSetting = new PLMicrophoneSetting();
        // The encoding size level is set separately from the camera preview level above, so the
        // two can be changed independently.
        mVideoEncodeSetting = new PLVideoEncodeSetting(context)
                .setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_3)
                .setHWCodecEnabled(true);
        mAudioEncodeSetting = new PLAudioEncodeSetting()
                .setHWCodecEnabled(true)
                .setChannels(1);
        mFaceBeautySetting = new PLFaceBeautySetting(1.0f, 0.5f, 0.5f);

        // mkdirs returns false when the folder already exists, as it does after the first run; the
        // result is not used.
        File dir = new File(context.getCacheDir(), "short_video");
        dir.mkdirs();
        // Every instance names the same output file, record.mp4, in that folder.
        mRecordSetting = new PLRecordSetting()
                .setMaxRecordDuration(MAX_RECORD_DURATION)
                .setVideoCacheDir(dir.getAbsolutePath())
                .setVideoFilepath(new File(dir, "record.mp4").getAbsolutePath());
    }

    /**
     * Returns the instance built in the constructor; each getter below does the same for its
     * setting.
     */
    public PLCameraSetting getCameraSetting() {
        return mCameraSetting;
    }

    public PLMicrophoneSetting getMicrophoneSetting() {
        return mMicrophoneSetting;
    }

    public PLVideoEncodeSetting getVideoEncodeSetting() {
        return mVideoEncodeSetting;
    }

    public PLAudioEncodeSetting getAudioEncodeSetting() {
        return mAudioEncodeSetting;
    }

    public PLFaceBeautySetting getFaceBeautySetting() {
        return mFaceBeautySetting;
    }

    public PLRecordSetting getRecordSetting() {
        return mRecordSetting;
    }
}
