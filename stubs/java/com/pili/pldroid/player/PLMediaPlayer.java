package com.pili.pldroid.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Stand-in for the PLDroidPlayer SDK (not served here): media player. Nothing is decoded or drawn.
 * prepareAsync reports onPrepared on the main thread; the first start after that reports info 3
 * (first frame rendered). The position follows the clock while playing. Local files get their
 * duration from MediaMetadataRetriever (0 when unknown, and always 0 for network streams); with a
 * known duration playback completes and reports onCompletion.
 */
public class PLMediaPlayer {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPath;
    private PlayerState mState = PlayerState.IDLE;
    private long mDuration;
    /** Position at the last start, pause or seek, in ms. */
    private long mPosition;
    /** Uptime at the last start or seek while playing. */
    private long mStartedAt;
    private boolean mRendered;
    private SurfaceHolder mDisplay;
    private PowerManager.WakeLock mWakeLock;
    private PLOnPreparedListener mOnPreparedListener;
    private PLOnInfoListener mOnInfoListener;
    private PLOnCompletionListener mOnCompletionListener;

    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            mPosition = mDuration;
            mState = PlayerState.COMPLETED;
            releaseWakeLock();
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion();
            }
        }
    };

    public PLMediaPlayer(Context context) {
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setWakeMode(Context context, int mode) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(mode, PLMediaPlayer.class.getName());
        mWakeLock.setReferenceCounted(false);
    }

    public void setDataSource(String path) throws IOException {
        stop();
        mPath = path;
    }

    public void setDisplay(SurfaceHolder holder) {
        mDisplay = holder;
    }

    public void prepareAsync() {
        if (mPath == null) {
            throw new IllegalStateException("setDataSource first");
        }
        mState = PlayerState.PREPARING;
        final long begin = SystemClock.uptimeMillis();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState != PlayerState.PREPARING) {
                    return;
                }
                mDuration = readDuration(mPath);
                mPosition = 0;
                mRendered = false;
                mState = PlayerState.PREPARED;
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared((int) (SystemClock.uptimeMillis() - begin));
                }
            }
        });
    }

    public void start() {
        if (mState != PlayerState.PREPARED && mState != PlayerState.PAUSED && mState != PlayerState.COMPLETED) {
            return;
        }
        if (mState == PlayerState.COMPLETED) {
            mPosition = 0;
        }
        mState = PlayerState.PLAYING;
        mStartedAt = SystemClock.uptimeMillis();
        if (mWakeLock != null) {
            mWakeLock.acquire();
        }
        scheduleCompletion();
        if (!mRendered) {
            mRendered = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnInfoListener != null) {
                        mOnInfoListener.onInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    }
                }
            });
        }
    }

    public void pause() {
        if (mState != PlayerState.PLAYING) {
            return;
        }
        mPosition = getCurrentPosition();
        mState = PlayerState.PAUSED;
        mHandler.removeCallbacks(mCompletion);
        releaseWakeLock();
    }

    public void seekTo(long msec) {
        mPosition = Math.max(0, mDuration > 0 ? Math.min(msec, mDuration) : msec);
        if (mState == PlayerState.PLAYING) {
            mStartedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
    }

    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
        releaseWakeLock();
        mState = PlayerState.IDLE;
        mPosition = 0;
    }

    public void release() {
        stop();
        mOnPreparedListener = null;
        mOnInfoListener = null;
        mOnCompletionListener = null;
        mDisplay = null;
    }

    public boolean isPlaying() {
        return mState == PlayerState.PLAYING;
    }

    public PlayerState getPlayerState() {
        return mState;
    }

    public long getDuration() {
        return mDuration;
    }

    public long getCurrentPosition() {
        if (mState != PlayerState.PLAYING) {
            return mPosition;
        }
        long pos = mPosition + SystemClock.uptimeMillis() - mStartedAt;
        return mDuration > 0 ? Math.min(pos, mDuration) : pos;
    }

    private void scheduleCompletion() {
        mHandler.removeCallbacks(mCompletion);
        if (mDuration > 0) {
            mHandler.postDelayed(mCompletion, Math.max(0, mDuration - mPosition));
        }
    }

    private void releaseWakeLock() {
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    /** Duration of a local file in ms, or 0 for network sources and unreadable files. */
    private static long readDuration(String path) {
        if (path.contains("://") && !path.startsWith("file://")) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path.startsWith("file://") ? path.substring(7) : path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value != null ? Long.parseLong(value) : 0;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
