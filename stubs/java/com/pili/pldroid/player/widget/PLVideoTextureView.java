package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;

import java.io.IOException;

/**
 * Stand-in for the PLDroidPlayer SDK (not served here): video view, a black FrameLayout where
 * the video would be (nothing is decoded), driving a stand-in PLMediaPlayer. setVideoPath keeps
 * the URL; start() prepares it, reports onPrepared, starts, and reports info 3 (rendering start)
 * on the main thread. The buffering indicator shows while preparing; it and the cover view are
 * hidden at rendering start, and the cover shows again on stopPlayback.
 */
public class PLVideoTextureView extends FrameLayout {

    public static final int ASPECT_RATIO_ORIGIN = 0;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;

    private final PLMediaPlayer mPlayer;
    private String mVideoPath;
    private AVOptions mOptions;
    private int mAspectRatio = ASPECT_RATIO_ORIGIN;
    private View mCoverView;
    private View mBufferingIndicator;
    private boolean mStartWhenPrepared;
    private PLOnPreparedListener mOnPreparedListener;
    private PLOnInfoListener mOnInfoListener;
    private PLOnCompletionListener mOnCompletionListener;
    private PLOnErrorListener mOnErrorListener;
    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private PLOnBufferingUpdateListener mOnBufferingUpdateListener;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mPlayer = new PLMediaPlayer(context);
        mPlayer.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int preparedTime) {
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(preparedTime);
                }
                if (mStartWhenPrepared) {
                    mStartWhenPrepared = false;
                    mPlayer.start();
                }
            }
        });
        mPlayer.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                if (what == MEDIA_INFO_VIDEO_RENDERING_START) {
                    setVisible(mCoverView, false);
                    setVisible(mBufferingIndicator, false);
                }
                if (mOnInfoListener != null) {
                    mOnInfoListener.onInfo(what, extra);
                }
            }
        });
        mPlayer.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion();
                }
            }
        });
    }

    public void setAVOptions(AVOptions options) {
        mOptions = options;
    }

    public void setDisplayAspectRatio(int ratio) {
        mAspectRatio = ratio;
    }

    /** The stand-in draws nothing, so the video area has no effect. */
    public void setVideoArea(int left, int top, int right, int bottom) {
    }

    public void setCoverView(View view) {
        mCoverView = view;
    }

    public void setBufferingIndicator(View view) {
        mBufferingIndicator = view;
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

    public void setOnErrorListener(PLOnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public void setVideoPath(String path) {
        mVideoPath = path;
        mStartWhenPrepared = false;
        try {
            mPlayer.setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Prepares first when needed; does nothing without a video path. */
    public void start() {
        if (mVideoPath == null) {
            return;
        }
        PlayerState state = mPlayer.getPlayerState();
        if (state == PlayerState.IDLE) {
            setVisible(mBufferingIndicator, true);
            mStartWhenPrepared = true;
            mPlayer.prepareAsync();
        } else if (state == PlayerState.PREPARING) {
            mStartWhenPrepared = true;
        } else {
            mPlayer.start();
        }
    }

    public void pause() {
        mStartWhenPrepared = false;
        mPlayer.pause();
    }

    public void stopPlayback() {
        mStartWhenPrepared = false;
        mPlayer.stop();
        setVisible(mBufferingIndicator, false);
        setVisible(mCoverView, true);
    }

    public PlayerState getPlayerState() {
        return mPlayer.getPlayerState();
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
