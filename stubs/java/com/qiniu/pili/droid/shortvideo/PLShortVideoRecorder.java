/*
 * Tracks sectioned recording by clock time alone in this stub, and no camera frames are captured
 * or encoded, unlike the SDK, which records real video for each section and joins them.
 */
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Qiniu PLDroid short-video SDK (not served here): sectioned camera recorder.
 * No camera or encoder is used. It keeps the sections' durations (wall time divided by the record
 * speed), reports through PLRecordStateListener on the main thread (onReady after resume,
 * onSectionRecording every 100 ms while a section runs; once the total passes the maximum duration
 * the section ends and onRecordCompleted follows), reports a manual focus through PLFocusListener
 * (start, then stop after FOCUS_MS; it fails while the camera is closed), and concatSections writes
 * a small placeholder file to the configured path.
 */
public class PLShortVideoRecorder {

    private static final long TICK_MS = 100;
    private static final long FOCUS_MS = 300;
    private static final int ERROR_SAVE_FAILED = -1;
    private static final String[] FILTER_NAMES = {"none", "fresh", "warm", "cool", "mono", "vintage"};

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** Output-video duration of each finished section, in ms. */
    private final List<Long> mSections = new ArrayList<>();

    private PLRecordStateListener mListener;
    private PLFocusListener mFocusListener;
    private GLSurfaceView mPreview;
    private PLRecordSetting mRecordSetting;
    private double mSpeed = 1.0;
    private boolean mPrepared;
    private boolean mReady;
    private boolean mRecording;
    private long mSectionStartMs;
    private boolean mBackCamera;
    private boolean mFlashOn;
    private String mFilterName;
    private volatile boolean mConcatCanceled;

    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            long section;
            long total;
            int count;
            synchronized (PLShortVideoRecorder.this) {
                if (!mRecording) {
                    return;
                }
                section = SystemClock.uptimeMillis() - mSectionStartMs;
                total = savedDuration() + currentSectionDuration();
                count = mSections.size() + 1;
            }
            if (mListener != null) {
                mListener.onSectionRecording(section, total, count);
            }
            if (total > mRecordSetting.getMaxRecordDuration()) {
                // The listener may already have ended the section on this report.
                endSection();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onRecordCompleted();
                        }
                    }
                });
            } else if (isRecording()) {
                mMainHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    private synchronized boolean isRecording() {
        return mRecording;
    }

    public void setRecordStateListener(PLRecordStateListener listener) {
        mListener = listener;
    }

    public void setFocusListener(PLFocusListener listener) {
        mFocusListener = listener;
    }

    /**
     * This stub keeps only the preview, the record setting and the camera facing, and ignores the
     * microphone, encoder and beauty settings, unlike the SDK, which configures capture and
     * encoding from them.
     */
    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphoneSetting,
                        PLVideoEncodeSetting videoEncodeSetting, PLAudioEncodeSetting audioEncodeSetting,
                        PLFaceBeautySetting faceBeautySetting, PLRecordSetting recordSetting) {
        mPreview = preview;
        mRecordSetting = recordSetting != null ? recordSetting : new PLRecordSetting();
        mBackCamera = cameraSetting == null || cameraSetting.getCameraId() == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        mPrepared = true;
    }

    public void setRecordSpeed(double speed) {
        mSpeed = speed;
    }

    /** Opens the (stand-in) camera; onReady follows. */
    public synchronized void resume() {
        if (mPrepared && !mReady) {
            mReady = true;
            post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onReady();
                    }
                }
            });
        }
    }

    /** Ends a running section and closes the camera. */
    public synchronized void pause() {
        endSection();
        mReady = false;
    }

    public synchronized void destroy() {
        pause();
        mMainHandler.removeCallbacks(mTicker);
        mPrepared = false;
    }

    public synchronized boolean beginSection() {
        if (!mReady || mRecording || savedDuration() >= mRecordSetting.getMaxRecordDuration()) {
            return false;
        }
        mRecording = true;
        mSectionStartMs = SystemClock.uptimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onRecordStarted();
                }
            }
        });
        mMainHandler.postDelayed(mTicker, TICK_MS);
        return true;
    }

    public synchronized boolean endSection() {
        if (!mRecording) {
            return false;
        }
        final long inc = currentSectionDuration();
        mRecording = false;
        mMainHandler.removeCallbacks(mTicker);
        mSections.add(inc);
        final long total = savedDuration();
        final int count = mSections.size();
        post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onRecordStopped();
                    mListener.onSectionIncreased(inc, total, count);
                }
            }
        });
        return true;
    }

    public synchronized boolean deleteLastSection() {
        if (mRecording || mSections.isEmpty()) {
            return false;
        }
        final long dec = mSections.remove(mSections.size() - 1);
        final long total = savedDuration();
        final int count = mSections.size();
        post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onSectionDecreased(dec, total, count);
                }
            }
        });
        return true;
    }

    /** Writes the joined sections (a small placeholder file) on a worker thread; results come on the main thread. */
    public void concatSections(final PLVideoSaveListener listener) {
        final int count;
        final long total;
        final boolean recording;
        synchronized (this) {
            count = mSections.size();
            total = savedDuration();
            recording = mRecording;
        }
        if (recording || count == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onSaveVideoFailed(ERROR_SAVE_FAILED);
                }
            });
            return;
        }
        mConcatCanceled = false;
        final File out = outputFile();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File dir = out.getParentFile();
                    if (dir != null) {
                        dir.mkdirs();
                    }
                    FileOutputStream os = new FileOutputStream(out);
                    try {
                        for (int i = 0; i < count; i++) {
                            if (mConcatCanceled) {
                                break;
                            }
                            // Each section becomes one text line, so the file at the output path
                            // is not a playable video, unlike the one the SDK joins from the
                            // recorded sections.
                            os.write(("section " + (i + 1) + "/" + count + ", total " + total + " ms\n").getBytes("UTF-8"));
                            final float progress = (i + 1) / (float) count;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgressUpdate(progress);
                                }
                            });
                        }
                    } finally {
                        os.close();
                    }
                } catch (final IOException e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSaveVideoFailed(ERROR_SAVE_FAILED);
                        }
                    });
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mConcatCanceled) {
                            out.delete();
                            listener.onSaveVideoCanceled();
                        } else {
                            listener.onSaveVideoSuccess(out.getAbsolutePath());
                        }
                    }
                });
            }
        }).start();
    }

    public void cancelConcat() {
        mConcatCanceled = true;
    }

    public void switchCamera() {
        mBackCamera = !mBackCamera;
        mFlashOn = false;
    }

    /** Only the back camera has a flash. */
    public boolean isFlashSupport() {
        return mBackCamera;
    }

    /**
     * Only the stored flag changes and no torch is switched; support here depends on the facing
     * alone, unlike the SDK, which goes by what the device's camera offers.
     */
    public boolean setFlashEnabled(boolean enabled) {
        if (enabled && !isFlashSupport()) {
            return false;
        }
        mFlashOn = enabled;
        return true;
    }

    /** Focuses on the point (x, y) of the preview; the focus listener hears the start and the stop. */
    public void manualFocus(int indicatorWidth, int indicatorHeight, int x, int y) {
        final PLFocusListener listener = mFocusListener;
        if (listener == null) {
            return;
        }
        final boolean started;
        synchronized (this) {
            started = mReady && x >= 0 && y >= 0 && x < mPreview.getWidth() && y < mPreview.getHeight();
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onManualFocusStart(started);
            }
        });
        if (started) {
            mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onManualFocusStop(isReadyNow());
                }
            }, FOCUS_MS);
        }
    }

    private synchronized boolean isReadyNow() {
        return mReady;
    }

    /**
     * A fixed list of six names in this stub, unlike the SDK, which lists the filters it ships
     * with.
     */
    public PLBuiltinFilter[] getBuiltinFilterList() {
        PLBuiltinFilter[] filters = new PLBuiltinFilter[FILTER_NAMES.length];
        for (int i = 0; i < FILTER_NAMES.length; i++) {
            filters[i] = new PLBuiltinFilter(FILTER_NAMES[i]);
        }
        return filters;
    }

    /** null clears the filter. */
    public void setBuiltinFilter(String name) {
        // Only the name is kept and no filter is applied to the preview, unlike the SDK.
        mFilterName = name;
    }

    private long currentSectionDuration() {
        return (long) ((SystemClock.uptimeMillis() - mSectionStartMs) / mSpeed);
    }

    private long savedDuration() {
        long total = 0;
        for (long d : mSections) {
            total += d;
        }
        return total;
    }

    private File outputFile() {
        String path = mRecordSetting.getVideoFilepath();
        if (path != null) {
            return new File(path);
        }
        String dir = mRecordSetting.getVideoCacheDir();
        return new File(dir != null ? new File(dir) : mPreview.getContext().getCacheDir(), "record.mp4");
    }

    private void post(Runnable r) {
        mMainHandler.post(r);
    }
}
