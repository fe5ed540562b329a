/*
 * Records a short video in sections over a camera preview, with tap-to-focus, flash, built-in
 * filters and an on-screen time ring, then joins the sections into one file and can open a preview
 * screen with its path and length. It can also take a video picked from outside (request code 66)
 * if that video lasts 5 to 60 seconds. initView asks for camera and microphone access, and only a
 * full grant reaches setVideoView, which builds the GL preview and the recorder. After that, the
 * recorder's callbacks into this activity drive the buttons and counters, most of them through
 * runOnUiThread. State shared across the callbacks is the pair of duration stacks, the
 * recordStarted toggle and totalTime, which the save check and the preview both read.
 */
package com.fenronex.app.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.BarHide;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.fenronex.app.R;
import com.fenronex.app.common.MyActivity;
import com.fenronex.app.dialog.CustomProgressDialog;
import com.fenronex.app.dialog.FilterDialog;
import com.fenronex.app.other.FocusIndicator;
import com.fenronex.app.other.ShortVideoManager;
import com.fenronex.app.widget.RoundProgressView;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLFocusListener;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.util.List;
import java.util.Stack;

/**
 * The activity is its own listener for permission results, recorder state, manual focus and save
 * progress, so XXPermissions and the recorder call back into this instance.
 */
public class VideoRecordActivity extends MyActivity implements
        OnPermission,
        PLRecordStateListener,
        PLFocusListener,
        PLVideoSaveListener {
    @BindView(R.id.iv_flash)
    ImageView mFlash;
    @BindView(R.id.iv_camera)
    ImageView mCamera;

    @BindView(R.id.tv_time)
    TextView mTime;
    @BindView(R.id.addvideo_record)
    RoundProgressView mRecord;
    @BindView(R.id.addvideo_delete)
    ImageButton mDelete;
    @BindView(R.id.addvideo_save)
    ImageButton mSave;

    @BindView(R.id.fl_root)
    FrameLayout mRoot;
    @BindView(R.id.addvideo_focus)
    FocusIndicator mFocus;

    /**
     * Set by one of the two choose dialogs just before saving, and read in onSaveVideoSuccess to
     * decide whether the preview screen opens.
     */
    private boolean mIsEditVideo;
    private GLSurfaceView mGl;
    private PLCameraSetting cameraSetting;
    private boolean mFlashOpen;
    /**
     * Filled in onReady from isFlashSupport; while it is false, flash clicks change nothing.
     */
    private boolean mFlashSupposed;
    private ShortVideoManager mShortVideoManager;
    private GestureDetector mGestureDetector;
    private PLShortVideoRecorder mShortVideoRecorder;
    /**
     * Wall-clock time in ms at the last successful beginSection; ending a section subtracts it to
     * get that section's real length.
     */
    private long mSectionBeginTSMs;
    /**
     * Passed to the recorder and used to divide real durations into video durations; for example,
     * 8000 ms recorded at 2.0 counts as 4000 ms of video.
     */
    private double mRecordSpeed = 1.0;
    /**
     * Holds one entry per ended section, each the running total of real recording time up to that
     * section, so peek gives the total for all kept sections.
     */
    private Stack<Long> mDurationRecordStack = new Stack<Long>();
    /**
     * Holds the same running totals after division by the speed; sections of 3000 and 4000 ms at
     * speed 1.0 give [3000.0, 7000.0].
     */
    private Stack<Double> mDurationVideoStack = new Stack<Double>();
    private CustomProgressDialog mProcessingDialog;
    private String filterName = "none";
    private int mFocusIndicatorX;
    private int mFocusIndicatorY;
    /**
     * True between a successful beginSection and its endSection; it is flipped with ^= at each, so
     * the record button alternates between start and stop.
     */
    private boolean recordStarted=false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_record;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Only the navigation bar is hidden here; building the preview waits for the permission
        // result.
        getStatusBarConfig().hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
        requestPermission();


    }

    /**
     * Both permissions go in one request, and the answer arrives in hasPermission or noPermission.
     * Because those callbacks call this again after a delay, the request repeats until both are
     * granted or denial is final.
     */
    private void requestPermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(this);

    }

    @Override
    public void hasPermission(List<String> permissions, boolean isAll) {
        // The recorder is built only when every requested permission is granted; a partial grant
        // shows a toast and asks again after 1000 ms.
        if (isAll) {
            setVideoView();
        } else {
            toast("请先授予相机,录音权限！");
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestPermission();
                }
            }, 1000);
        }
    }

    @Override
    public void noPermission(List<String> permissions, boolean quick) {
        // With quick set, the user is sent to the app's settings page instead of being asked
        // again; otherwise the code retries after 1000 ms, as hasPermission does.
        if (quick) {
            toast("录像需要相机，录音权限!");
            //不再询问跳转到应用详情
            XXPermissions.gotoPermissionSettings(this, true);
        } else {
            toast("请先授予相机,录音权限！");
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestPermission();
                }
            }, 1000);
        }
    }

    @Override
    protected void initData() {

    }

    private void setVideoView() {
        mGl = new GLSurfaceView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mGl.setLayoutParams(params);
        // Index 0 puts the preview beneath the other children of mRoot, so the buttons and focus
        // indicator draw on top of it.
        mRoot.addView(mGl, 0);
        mShortVideoRecorder = new PLShortVideoRecorder();
        mShortVideoRecorder.setRecordStateListener(this);
        mShortVideoRecorder.setFocusListener(this);
        mShortVideoManager = new ShortVideoManager(this);
        // 将这些 Setting 传递给 mShortVideoRecorder
        mShortVideoRecorder.prepare(mGl,
                mShortVideoManager.getCameraSetting(),
                mShortVideoManager.getMicrophoneSetting(),
                mShortVideoManager.getVideoEncodeSetting(),
                mShortVideoManager.getAudioEncodeSetting(),
                mShortVideoManager.getFaceBeautySetting(),
                mShortVideoManager.getRecordSetting());
        // The speed goes to the recorder once, after prepare; the same field later scales the
        // durations pushed onto mDurationVideoStack.
        mShortVideoRecorder.setRecordSpeed(mRecordSpeed);
        mGestureDetector = new GestureDetector(VideoRecordActivity.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The indicator's top-left is shifted by half its size so it centres on the tap; a
                // tap at (300, 400) with a 100x100 indicator gives margins (250, 350). These
                // margins are applied only if onManualFocusStart reports success.
                mFocusIndicatorX = (int) e.getX() - mFocus.getWidth() / 2;
                mFocusIndicatorY = (int) e.getY() - mFocus.getHeight() / 2;

                mShortVideoRecorder.manualFocus(mFocus.getWidth(), mFocus.getHeight(), (int) e.getX(), (int) e.getY());
                return false;
            }
        });

        mGl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                // Returning true consumes every event, including the down event, so the detector
                // receives the whole down-up sequence it needs to recognise a single tap.
                return true;
            }
        });
        mProcessingDialog = new CustomProgressDialog(this);
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the progress dialog aborts the concatSections call that
                // showChooseDialog started.
                mShortVideoRecorder.cancelConcat();
            }
        });

    }

    @Override
    public void onManualFocusStart(boolean result) {
        if (result) {
            // The cast assumes mFocus sits in a FrameLayout; the margins stored at tap time move
            // it over the tapped spot before the focus animation starts.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFocus.getLayoutParams();
            layoutParams.leftMargin = mFocusIndicatorX;
            layoutParams.topMargin = mFocusIndicatorY;
            mFocus.setLayoutParams(layoutParams);
            mFocus.focus();
        } else {
            mFocus.focusCancel();
        }
    }

    @Override
    public void onManualFocusStop(boolean result) {
        if (result) {
            mFocus.focusSuccess();
        } else {
            mFocus.focusFail();
        }
    }

    @Override
    public void onManualFocusCancel() {
        mFocus.focusCancel();
    }

    @Override
    public void onAutoFocusStart() {

    }

    @Override
    public void onAutoFocusStop() {

    }

    @Override
    public void onReady() {

        // 在这个回调中才能获取是否支持手电筒功能
        mFlashSupposed = mShortVideoRecorder.isFlashSupport();
        // The flash button is enabled only when the camera supports flash, and the flash is forced
        // off. The record button is unlocked, and the current filterName is applied again through
        // noifyFilter.
        mFlash.setEnabled(mFlashSupposed);
        mFlashOpen = false;
        mShortVideoRecorder.setFlashEnabled(mFlashOpen);
        mRecord.setEnabled(true);
        noifyFilter();
    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void onDurationTooShort() {
        toast("视频太短!");
    }

    @Override
    public void onRecordStarted() {

    }

    @Override
    public void onSectionRecording(long sectionDurationMs, long videoDurationMs, int currentSectionCount) {
        // The running video length feeds the ring and label, and once it passes 60000 ms that same
        // method ends the section.
        updateRecordingPercentageView(videoDurationMs);
    }

    @Override
    public void onRecordStopped() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateRecordingBtns(false);
            }
        });
    }

    @Override
    public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {
        // maxClip adds this section, scaled by speed, to the previous stack total and compares the
        // sum with the maximum. For example, a top of 7000, an increase of 4000 at speed 1.0 and a
        // maximum of 10000 give 11000 ≥ 10000, so the total is clamped to 10000.
        double lastTotalDuration = mDurationVideoStack.isEmpty() ? 0 : mDurationVideoStack.peek().doubleValue();
        boolean maxClip =
                lastTotalDuration + (double) incDuration / mRecordSpeed >=
                        mShortVideoManager.getRecordSetting().getMaxRecordDuration();
        // 栈顶已包含刚结束的片段，未超出上限时直接使用
        double currTotalDuration = maxClip ?
                mShortVideoManager.getRecordSetting().getMaxRecordDuration() :
                lastTotalDuration;

        onSectionCountChanged(sectionCount, (long) currTotalDuration);
    }

    @Override
    public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {
        // Both stacks are popped so their tops describe only the sections still kept, and the
        // empty checks stop pop or peek from throwing on an empty stack. With [3000, 7000], one
        // delete leaves 3000 as the shown length, and deleting the last section gives 0.
        if (!mDurationVideoStack.isEmpty()) {
            mDurationVideoStack.pop();
        }
        if (!mDurationRecordStack.isEmpty()) {
            mDurationRecordStack.pop();
        }
        long currDuration = (long) (mDurationVideoStack.isEmpty() ? 0 : mDurationVideoStack.peek().doubleValue());
        onSectionCountChanged(sectionCount, currDuration);
        updateRecordingPercentageView(currDuration);
    }

    @Override
    public void onRecordCompleted() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast("已达到拍摄总时长");
            }
        });
    }

    @Override
    public void onSaveVideoSuccess(final String filePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When mIsEditVideo is false, the dialog is closed and the screen stays as it is.
                // Otherwise, the preview gets the file under "path" and totalTime under "time".
                mProcessingDialog.dismiss();
                if(mIsEditVideo){
                    Intent intent = new Intent(VideoRecordActivity.this, PreviewActiviyty.class);
                    intent.putExtra("path", filePath);
                    intent.putExtra("time",totalTime);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onSaveVideoFailed(int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProcessingDialog.dismiss();
                toast("拼接视频段失败");
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {
        // Closes the progress dialog after the concatSections started from showChooseDialog is
        // cancelled.
        mProcessingDialog.dismiss();
    }

    @Override
    public void onProgressUpdate(final float percentage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The recorder reports a fraction, which is scaled to a whole percent; 0.42
                // becomes 42.
                mProcessingDialog.setProgress((int) (100 * percentage));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The recorder stays null until permissions are granted, so these lifecycle calls are
        // skipped before then.
        if (mShortVideoRecorder != null) {
            mShortVideoRecorder.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mShortVideoRecorder != null) {
            mShortVideoRecorder.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mShortVideoRecorder != null) {
            mShortVideoRecorder.destroy();
        }
    }

    private void updateRecordingBtns(boolean isRecording) {
        // Only the camera-switch button is locked while a section records; the other buttons are
        // handled where the section begins or ends.
        mCamera.setEnabled(!isRecording);
    }

    private long totalTime;
    private void updateRecordingPercentageView(final long videoDurationMs) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The ring shows progress within the current 5000 ms block, and the label shows
                // whole seconds. For 12300 ms, 2300 / 5000 = 0.46 and the label reads 12秒.
                long sectionProgressMs = (videoDurationMs % 5000);
                mRecord.setPercentage((float) sectionProgressMs / (float) 5000);
                mTime.setText(videoDurationMs/1000+"秒");
                // Past 60000 ms, the section is ended with the same stack bookkeeping as a manual
                // stop, and the record button is then disabled, so no more footage can be added.
                if(videoDurationMs>60000){
                    if(mShortVideoRecorder.endSection()){
                        mRecord.setPercentage(1.0f);
                        long curMs = System.currentTimeMillis();
                        long durationMS = curMs - mSectionBeginTSMs;
                        // 每一段视频时长
                        long duration = mDurationRecordStack.isEmpty() ? durationMS : (mDurationRecordStack.peek() + durationMS);
                        // 计算当前的总时长
                        double videoDuration = (double) durationMS / mRecordSpeed + (mDurationVideoStack.isEmpty() ? 0 : mDurationVideoStack.peek());
                        // 保存相关数据信息
                        mDurationRecordStack.push(new Long(duration));
                        mDurationVideoStack.push(new Double(videoDuration));
                        // Returns the toggle to false so the state matches a stopped section, as
                        // the manual stop path does.
                        recordStarted ^= true;
                        mRecord.setEnabled(false);
                        mDelete.setEnabled(true);
                        mSave.setEnabled(true);
                    }
                }
            }
        });
    }

    private void onSectionCountChanged(final int count, final long totalTime) {
        // Stored in the field because the save check in onClick and the preview intent read it
        // later.
        this.totalTime = totalTime;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no sections there is nothing to delete or save, so both buttons are hidden.
                if(count==0){
                    mDelete.setVisibility(View.INVISIBLE);
                    mSave.setVisibility(View.INVISIBLE);
                }else{
                    mDelete.setVisibility(View.VISIBLE);
                    mSave.setVisibility(View.VISIBLE);
                }
                // Recording stays possible only while the total is under 60000 ms.
                mRecord.setEnabled(totalTime<60000?true:false);
            }
        });
    }


    /**
     * 弹出滤镜选择框
     */
    private void showFiltersDialog(PLBuiltinFilter[] filters) {
        new FilterDialog.Builder(this)
                .setDate(filters)
                .setListener(new FilterDialog.OnItemClickListener() {
                    @Override
                    public void onItemNewClick(String name) {
                        // The chosen name is stored first so that noifyFilter, and any later
                        // onReady, applies the same filter.
                        filterName=name;
                        noifyFilter();
                    }
                }).show();
    }

    private void noifyFilter(){
        // The name "none" clears the filter by passing null, and any other name goes to the
        // recorder unchanged.
        if ("none".equals(filterName)) {
            mShortVideoRecorder.setBuiltinFilter(null);
        } else {
            mShortVideoRecorder.setBuiltinFilter(filterName);
        }

    }

    /**
     * Both answers start the same concatenation and differ only in mIsEditVideo. Because the
     * activity is passed as the save listener, the result comes back to onSaveVideoSuccess,
     * onSaveVideoFailed or onSaveVideoCanceled.
     */
    private void showChooseDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("是否预览视频");
        builder.setPositiveButton("预览", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mIsEditVideo=true;
                mProcessingDialog.show();
                mShortVideoRecorder.concatSections(VideoRecordActivity.this);
            }
        });
        builder.setNegativeButton("不预览", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int which) {
                mIsEditVideo=false;
                mProcessingDialog.show();
                mShortVideoRecorder.concatSections(VideoRecordActivity.this);
            }
        });
        builder.setCancelable(true);
        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * For a picked file there is nothing to join, so both answers go straight to
     * onSaveVideoSuccess with that file's path, after setting mIsEditVideo.
     */
    private void showChoose2Dialog(final String path) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("是否预览视频");
        builder.setPositiveButton("预览", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mIsEditVideo=true;
                onSaveVideoSuccess(path);
            }
        });
        builder.setNegativeButton("不预览", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int which) {
                mIsEditVideo=false;
                onSaveVideoSuccess(path);
            }
        });
        builder.setCancelable(true);
        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked video's content Uri is turned into a file path through the MediaStore DATA
        // column. Its length must then be between 5000 and 60000 ms inclusive; 4500 ms, or the 0
        // returned when reading fails, gets the too-short toast.
        if (requestCode == 66 && resultCode == RESULT_OK && data != null) {

            Uri imageUri = data.getData();
            String[] filePathColumns={MediaStore.Video.Media.DATA};
            Cursor c = VideoRecordActivity.this.getContentResolver().query(imageUri, filePathColumns, null, null, null);
            // No cursor, no row or no readable path counts as a failed pick; the cursor is closed
            // on every path.
            String imagePath = null;
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        int columnIndex = c.getColumnIndex(filePathColumns[0]);
                        imagePath = c.getString(columnIndex);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    c.close();
                }
            }
            if (imagePath == null) {
                toast("获取视频失败!");
                return;
            }
            totalTime=getLocalVideoDuration(imagePath);
            if(totalTime<5000){
                toast("视频长度不能低于5秒");
            }else if(totalTime>60000){
                toast("视频长度不能高于60秒");
            }else{
                showChoose2Dialog(imagePath);
            }
        } if (requestCode == 66 && resultCode != RESULT_OK) {
            toast("获取视频失败!");
        }
    }
    /**
     * 获取本地视频文件的时长
     *
     * @param filePath
     * @return 返回0表示获取失败
     */
    public static int getLocalVideoDuration(String filePath) {
        try {
            // Reads the duration metadata in ms. Any exception, including a NumberFormatException
            // when that metadata is missing and parseInt gets null, makes the method return 0.
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            try {
                retr.setDataSource(filePath);
                return Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } finally {
                // Frees the native decoder on success and on failure.
                retr.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    @OnClick({R.id.iv_camera, R.id.iv_back, R.id.iv_flash, R.id.iv_beauty, R.id.addvideo_delete, R.id.addvideo_save, R.id.addvideo_record})
    public void onClick(View view) {
        // The recorder is made only once camera and microphone are granted; until then only back
        // works.
        if (mShortVideoRecorder == null && view.getId() != R.id.iv_back) {
            return;
        }
        // Each button is dispatched by id. Back always works, and every other case can use the
        // recorder because the check above returned early while it was null.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_beauty:
                // An empty filter list only shows a toast; otherwise the dialog offers the
                // recorder's built-in filters.
                PLBuiltinFilter[] builtinFilterList = mShortVideoRecorder.getBuiltinFilterList();
                if (builtinFilterList.length == 0) {
                    toast("没有预设的滤镜");
                } else {
                    showFiltersDialog(builtinFilterList);
                }
                break;
            case R.id.iv_camera:
                mShortVideoRecorder.switchCamera();
                // Switching cameras cancels any focus indicator still on screen, since its spot
                // belonged to the other camera.
                mFocus.focusCancel();
                break;

            case R.id.iv_flash:
                // Clicks are ignored unless onReady found flash support; each click flips the
                // stored state and sends it to the recorder.
                if (mFlashSupposed) {
                    mFlashOpen = !mFlashOpen;
                    mShortVideoRecorder.setFlashEnabled(mFlashOpen);
                }
                break;

            case R.id.addvideo_record:
                if (recordStarted) {
                    if (mShortVideoRecorder.endSection()) {
                        // 计算当前片段的时长
                        long curMs = System.currentTimeMillis();
                        long durationMS = curMs - mSectionBeginTSMs;
                        // 每一段视频时长
                        long duration = mDurationRecordStack.isEmpty() ? durationMS : (mDurationRecordStack.peek() + durationMS);
                        // 计算当前的总时长
                        double videoDuration = (double) durationMS / mRecordSpeed + (mDurationVideoStack.isEmpty() ? 0 : mDurationVideoStack.peek());
                        // 保存相关数据信息
                        mDurationRecordStack.push(new Long(duration));
                        mDurationVideoStack.push(new Double(videoDuration));
                        recordStarted ^= true;

                        mDelete.setEnabled(true);
                        mSave.setEnabled(true);
                    } else {
                        toast("结束一段视频失败");
                    }
                } else {
                    // The toggle flips only if beginSection succeeds, so a failed start leaves the
                    // button in its stopped state. Delete and save stay disabled until the section
                    // ends.
                    if (mShortVideoRecorder.beginSection()) {
                        mSectionBeginTSMs = System.currentTimeMillis();
                        updateRecordingBtns(true);
                        recordStarted ^= true;
                        mDelete.setEnabled(false);
                        mSave.setEnabled(false);
                    } else {
                        toast("无法开始视频段录制");
                    }
                }
                break;

            case R.id.addvideo_delete:
                // Only the recorder call is made here; the stacks are popped and the counters
                // updated in onSectionDecreased.
                if (!mShortVideoRecorder.deleteLastSection()) {
                    toast("回删视频段失败");
                }
                break;

            case R.id.addvideo_save:
                // totalTime holds the last value set by onSectionCountChanged or by a picked
                // video, and less than 5000 ms blocks saving.
                if(totalTime<5000){
                    toast("视频长度不能低于5秒");
                    return;
                }
                showChooseDialog();
                break;

            default:
                break;
        }
    }
}
