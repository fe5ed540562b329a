package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Qiniu PLDroid streaming SDK (not served here): camera preview plus RTMP push.
 * No camera is opened and nothing is sent; the manager keeps the publish URL and moves through
 * the SDK's states, reporting each one to the registered listener on the main thread:
 * resume() gives PREPARING then READY, startStreaming() gives CONNECTING then STREAMING (and one
 * StreamStatus report), stopStreaming() gives SHUTDOWN, pause() gives SHUTDOWN if streaming, then IDLE; destroy() pauses for good.
 */
public class MediaStreamingManager {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final GLSurfaceView mPreview;
    private final AVCodecType mCodecType;

    private CameraStreamingSetting mCameraSetting;
    private MicrophoneStreamingSetting mMicrophoneSetting;
    private StreamingProfile mProfile;
    private StreamingStateChangedListener mStateListener;
    private StreamingSessionListener mSessionListener;
    private StreamStatusCallback mStatusCallback;
    private AudioSourceCallback mAudioSourceCallback;

    private boolean mPrepared;
    private boolean mReady;
    private boolean mStreaming;
    private boolean mTorchOn;
    private boolean mEncodingMirror;
    private boolean mPreviewMirror;
    private boolean mAutoRefreshOverlay;
    private boolean mNativeLogging = true;
    private CameraStreamingSetting.CAMERA_FACING_ID mFacing;

    /** preview is the camera preview surface of the layout; the stand-in draws nothing on it. */
    public MediaStreamingManager(Context context, GLSurfaceView preview, AVCodecType codecType) {
        mContext = context;
        mPreview = preview;
        mCodecType = codecType;
    }

    public void setNativeLoggingEnabled(boolean enabled) {
        mNativeLogging = enabled;
    }

    /** watermarkSetting is always null in the app and is ignored. */
    public boolean prepare(CameraStreamingSetting cameraSetting, MicrophoneStreamingSetting microphoneSetting,
                           Object watermarkSetting, StreamingProfile profile) {
        mCameraSetting = cameraSetting;
        mMicrophoneSetting = microphoneSetting;
        mProfile = profile;
        mFacing = cameraSetting != null && cameraSetting.getCameraId() == 0
                ? CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK
                : CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        mPrepared = true;
        return true;
    }

    public void setAutoRefreshOverlay(boolean autoRefresh) {
        mAutoRefreshOverlay = autoRefresh;
    }

    public void setStreamingSessionListener(StreamingSessionListener listener) {
        mSessionListener = listener;
    }

    public void setStreamStatusCallback(StreamStatusCallback callback) {
        mStatusCallback = callback;
    }

    public void setAudioSourceCallback(AudioSourceCallback callback) {
        mAudioSourceCallback = callback;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        mStateListener = listener;
    }

    public void setStreamingProfile(StreamingProfile profile) {
        mProfile = profile;
    }

    /** Opens the (stand-in) camera: PREPARING, then READY. */
    public synchronized boolean resume() {
        if (!mPrepared) {
            return false;
        }
        if (!mReady) {
            mReady = true;
            report(StreamingState.PREPARING, null);
            report(StreamingState.READY, null);
        }
        return true;
    }

    /** Ends any push and closes the camera. */
    public synchronized void pause() {
        if (mStreaming) {
            mStreaming = false;
            report(StreamingState.SHUTDOWN, null);
        }
        if (mReady) {
            mReady = false;
            mTorchOn = false;
            report(StreamingState.IDLE, null);
        }
    }

    /** Ends any push, closes the camera and releases the manager: it can't resume afterwards. */
    public synchronized void destroy() {
        pause();
        mPrepared = false;
    }

    /** Needs READY and a publish URL; returns true at once if already streaming. */
    public synchronized boolean startStreaming() {
        if (!mReady || mProfile == null || mProfile.getPublishUrl() == null) {
            return false;
        }
        if (!mStreaming) {
            mStreaming = true;
            report(StreamingState.CONNECTING, null);
            report(StreamingState.STREAMING, null);
            reportStatus();
        }
        return true;
    }

    public synchronized boolean stopStreaming() {
        if (!mStreaming) {
            return false;
        }
        mStreaming = false;
        report(StreamingState.SHUTDOWN, null);
        return true;
    }

    public synchronized boolean switchCamera(CameraStreamingSetting.CAMERA_FACING_ID facingId) {
        if (!mReady) {
            return false;
        }
        mFacing = facingId;
        mTorchOn = false;
        return true;
    }

    public void updateFaceBeautySetting(CameraStreamingSetting.FaceBeautySetting setting) {
        if (mCameraSetting != null) {
            mCameraSetting.setFaceBeautySetting(setting);
        }
    }

    public boolean setEncodingMirror(boolean mirror) {
        mEncodingMirror = mirror;
        return true;
    }

    public boolean setPreviewMirror(boolean mirror) {
        mPreviewMirror = mirror;
        return true;
    }

    /** Only the back camera has a torch. */
    public synchronized boolean turnLightOn() {
        if (!mReady || mFacing != CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK) {
            return false;
        }
        mTorchOn = true;
        return true;
    }

    public synchronized boolean turnLightOff() {
        mTorchOn = false;
        return true;
    }

    private void report(final StreamingState state, final Object extra) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mStateListener != null) {
                    mStateListener.onStateChanged(state, extra);
                }
            }
        });
    }

    /** One statistics report with the configured frame rate and bitrates. */
    private void reportStatus() {
        final StreamingProfile.StreamStatus status = new StreamingProfile.StreamStatus();
        status.audioFps = mProfile.getAudioProfile().sampleRate / 1024;
        status.videoBitrate = mProfile.getVideoProfile().reqBitrate;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mStatusCallback != null) {
                    mStatusCallback.notifyStreamStatusChanged(status);
                }
            }
        });
    }
}
