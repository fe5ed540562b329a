/*
 * Plays a video file in a SurfaceView with a draggable SeekBar for progress. The path comes from
 * the Intent, the player is created when the surface is first created, and prepareAsync hands
 * control to onPrepared, which starts playback if the page is resumed, sizes the SeekBar to the
 * player's duration and starts the mTicker loop. onResume and onPause start or pause the player
 * according to its state, and onDestroy releases it. Back and next both finish the page.
 */
package com.fenronex.app.activity;

import android.arch.lifecycle.Lifecycle;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.PowerManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenronex.app.R;
import com.fenronex.app.common.MyActivity;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PlayerState;

import java.io.IOException;

/**
 * @ClassName: PreviewActiviyty
 * @Description: 视频预览页
 */
public class PreviewActiviyty extends MyActivity {
    @BindView(R.id.editvideo_back)
    ImageButton mBack;
    @BindView(R.id.editvideo_next)
    TextView mNext;
    @BindView(R.id.editvideo_sv)
    SurfaceView mSv;
    @BindView(R.id.editvideo_sb)
    SeekBar mSb;
    /**
     * Null until the first surfaceCreated and again after onDestroy; onResume, onPause, onDestroy
     * and the seek listener check it before use.
     */
    private PLMediaPlayer mMediaPlayer;
    private long mp4Duration;
    private String mp4Path;
    /**
     * Main-thread handler that drives mTicker; posting and removing must use this same instance
     * for removeCallbacks to match.
     */
    private Handler handler = new Handler();
    /**
     * Refresh interval in milliseconds, which gives about 66 SeekBar updates per second.
     */
    private long DELAY = 15;//每隔15毫秒去执行一次进度条更新
    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Tints thumb and track with the same color using SRC_ATOP, which keeps each drawable's
        // shape and alpha.
        mSb.getThumb().setColorFilter(Color.parseColor("#FFEA00"), PorterDuff.Mode.SRC_ATOP);
        mSb.getProgressDrawable().setColorFilter(Color.parseColor("#FFEA00"), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void initData() {
        mp4Path = getIntent().getStringExtra("path");
        mp4Duration = getIntent().getLongExtra("time", 0);
        // The player is built only once a surface exists, because setDisplay needs the holder.
        mSv.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                prepare();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
        //添加拖动事件

        mSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Seeks only on user drags; the ticker's setProgress calls report fromUser false,
                // so they never seek the stream.
                if (fromUser && mMediaPlayer != null) {
                    mMediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {

            }
        });
    }


    @OnClick({R.id.editvideo_back, R.id.editvideo_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.editvideo_back:
                finish();
                break;
            case R.id.editvideo_next:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes from PAUSED, and starts a player that got prepared while the page was away.
        // A player still preparing is left alone; onPrepared starts it.
        if (mMediaPlayer != null && (mMediaPlayer.getPlayerState() == PlayerState.PAUSED
                || mMediaPlayer.getPlayerState() == PlayerState.PREPARED)) {
            mMediaPlayer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only while PLAYING, so a player that is still preparing is left alone and
        // onResume can restart it from PAUSED.
        if (mMediaPlayer != null && mMediaPlayer.getPlayerState() == PlayerState.PLAYING) {
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a page closed before any surface was created.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = null;
        super.onDestroy();
    }

    /**
     * Flips between playing and paused and keeps the ticker in step, removing it on pause and
     * scheduling it on start; the player must already exist.
     */
    private void togglePlay() {
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            handler.removeCallbacks(mTicker);
        } else {
            mMediaPlayer.start();
            handler.postDelayed(mTicker, DELAY);
        }
    }

    //当屏幕不显示时，同时移除任务
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this removal mTicker would keep reposting itself after the window is gone.
        handler.removeCallbacks(mTicker);
    }

    //刷新进度条
    private Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            mSb.setProgress((int) mMediaPlayer.getCurrentPosition());
            handler.postDelayed(mTicker, DELAY);
        }
    };

    /**
     * Runs on every surfaceCreated; after the first time, the existing player is attached to the
     * new holder instead of a second player being created.
     */
    private void prepare() {
        // If we have previously created the player jump to complete setup
        //如果我们以前创建了玩家跳到完成设置
        if (mMediaPlayer != null) {
            // Associate the svSurface with the currently active MediaPlayer.
            //将Surface与当前活动的MediaPlayer相关联
            mMediaPlayer.setDisplay(mSv.getHolder());
            return;
        }

        // Nothing has been setup, create the player
        //没有设置，创建播放器
        try {
            // Create the player and associate the svSurface.  Set ourselves up as a listener.
            //创建玩家，并关联并设置监听
            mMediaPlayer = new PLMediaPlayer(this);
            mMediaPlayer.setOnPreparedListener(new PLOnPreparedListener() {
                @Override
                public void onPrepared(int preparedTime) {

                    //播放（页面不在前台时由 onResume 开始）
                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        mMediaPlayer.start();
                    }

                    //设置SeekBar
                    long duration = mMediaPlayer.getDuration();
                    mSb.setMax((int) duration);
                    //启动进度条更新
                    handler.postDelayed(mTicker, DELAY);
                }
            });
            // A partial wake lock keeps the CPU running during playback even if the screen turns
            // off.
            mMediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            // Prepare the player for playback
            //准备播放
            mMediaPlayer.setDataSource(mp4Path);
            //关联播放器
            mMediaPlayer.setDisplay(mSv.getHolder());
            // Asynchronous: playback (if the page is in front) and the ticker start in onPrepared.
            mMediaPlayer.prepareAsync();
        } catch (UnsatisfiedLinkError e) {
            // A missing native library or an unreadable file only prints the stack trace; the page
            // stays open with no playback and an idle SeekBar.
            e.printStackTrace();
        } catch (IOException e) {
            // Unable to open content
            e.printStackTrace();
        }
    }
}
