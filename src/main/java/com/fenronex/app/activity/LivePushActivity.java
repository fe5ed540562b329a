/*
 * Runs the anchor's side of a live stream: it sets up the camera, microphone and encoder of a
 * MediaStreamingManager with a publish URL from the intent, starts pushing once the manager
 * reports READY, and recovers from IO errors by asking the presenter to resume the stream. A
 * WebSocket built from the intent's socket URL raises EventBus events that XEvent turns into chat
 * rows, banners, a viewer count and a featured-product panel. The socket-open event starts a
 * one-second timer that advances the live-duration label and sends a ping every 20 ticks.
 * Presenter calls such as profile lookup, muting, product display and stopping the live come back
 * through the LivePushView callbacks, and ending the live swaps the camera view for a summary
 * view.
 */
package com.fenronex.app.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.image.ImageLoader;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.fenronex.app.R;
import com.fenronex.app.adapter.LivePullMsgAdapter;
import com.fenronex.app.api.ApiPublicParams;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.dialog.ForbiddenWordsDialog;
import com.fenronex.app.dialog.LivePushShopDialog;
import com.fenronex.app.dialog.LiveUesrDialog;
import com.fenronex.app.dialog.OutLiveDialog;
import com.fenronex.app.dialog.ReportDialog;
import com.fenronex.app.dialog.ShareDialog;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.CategoriesLivePushEntity;
import com.fenronex.app.entity.ChatMsgEntity;
import com.fenronex.app.entity.ImageUploadConfigEntity;
import com.fenronex.app.entity.LiveGiftEntity;
import com.fenronex.app.entity.LivePullDetailsInfoEntity;
import com.fenronex.app.entity.LiveStopLiveEntity;
import com.fenronex.app.entity.PushBeginLiveEntity;
import com.fenronex.app.entity.ResumeStreamEntity;
import com.fenronex.app.entity.ShareParamsEntity;
import com.fenronex.app.entity.ShopListItemEntity;
import com.fenronex.app.entity.UserEntity;
import com.fenronex.app.model.LivePushView;
import com.fenronex.app.mvp.MvpActivity;
import com.fenronex.app.other.CameraPreviewFrameView;
import com.fenronex.app.other.GiftRootLayout;
import com.fenronex.app.presenter.LivePushPresenter;
import com.fenronex.app.socket.WsManager;
import com.fenronex.app.socket.entity.BaseMsg;
import com.fenronex.app.socket.entity.BaseMsgUser;
import com.fenronex.app.utils.StringUtils;
import com.fenronex.app.widget.XEvent;
import com.qiniu.android.dns.DnsManager;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.http.DnspodFree;
import com.qiniu.android.dns.local.AndroidDnsServer;
import com.qiniu.android.dns.local.Resolver;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.vondear.rxtool.RxLogTool;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.RxTimeTool;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import yellow5a5.clearscreenhelper.ClearScreenHelper;
import yellow5a5.clearscreenhelper.View.RelativeRootView;

/**
 * Registered with the streaming manager for all four listener interfaces in initStreamingManager,
 * so onStateChanged, notifyStreamStatusChanged and the audio and session callbacks below are
 * called by that manager.
 */
public class LivePushActivity extends MvpActivity<LivePushPresenter> implements StreamingSessionListener, StreamStatusCallback, StreamingStateChangedListener, AudioSourceCallback,
        LivePushView {

    private static DnsManager getMyDnsManager() {
        DnspodFree dnspodFree = new DnspodFree();
        IResolver defaultResolver = AndroidDnsServer.defaultResolver();

        Resolver resolver = null;
        try {
            resolver = new Resolver(InetAddress.getByName("119.29.29.29"));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new DnsManager(NetworkInfo.normal, new IResolver[]{resolver, dnspodFree, defaultResolver});
    }
    //------直播间
    @BindView(R.id.fl_live)
    FrameLayout mflLive;
    @BindView(R.id.cameraPreview_surfaceView)
    CameraPreviewFrameView mCameraPreviewSurfaceView;
    private String TAG="TAG";
    protected StreamingProfile mProfile;
    private PowerManager powerManager;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private LivePullMsgAdapter mAdapter;
    /**
     * Index into the device's camera list used by Switcher; it starts at 1 and each switch
     * advances it modulo the camera count, wrapping back to 0.
     */
    private int mCurrentCamFacingIndex = 1;
    private boolean mIsTorchOn = false;
    /**
     * True only while Switcher has selected the back camera. The torch button does nothing unless
     * it is set, and it starts false because buildCameraStreamingSetting opens the front camera.
     */
    private boolean mIsStartTrun = false;
    private MediaStreamingManager mMediaStreamingManager;
    private CameraStreamingSetting mCameraStreamingSetting;
    /**
     * Set by startStreamingInternal to whether its last startStreaming call succeeded;
     * stopStreamingInternal only tries to stop when it is true.
     */
    protected boolean mShutterButtonPressed = false;
    /**
     * Reused as a one-element buffer: setAdapter and addMessage clear it, put one entry in and
     * hand it to the adapter, which appends that entry.
     */
    private List<ChatMsgEntity> mChatList;
    @BindView(R.id.iv_torch)
    ImageView mTorch;
    @BindView(R.id.iv_camera)
    ImageView mCamera;
    @BindView(R.id.fl_live_start)
    FrameLayout mflLiveStart;
    @BindView(R.id.tv_lice_time)
    TextView mLiveTime;
    @BindView(R.id.iv_bg_head)
    ImageView mBgHead;
    @BindView(R.id.tv_stream_time)
    TextView mStream_time;
    @BindView(R.id.tv_start_time)
    TextView mStartTime;
    @BindView(R.id.tv_popularity)
    TextView mPopularity;
    @BindView(R.id.tv_name_shop)
    TextView mNameShop;
    @BindView(R.id.tv_money)
    TextView mShopMoney;
    @BindView(R.id.iv_shop_photo)
    ImageView mIVShopPhoto;
    @BindView(R.id.rl_all)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.sample_clear_root_layout)
    RelativeRootView mClearRootLayout;
    // 左下角圈
    @BindView(R.id.ic_head)
    ImageView mHead;
    // 主播名字
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBarBeauty;
    @BindView(R.id.ll_face_beauty)
    LinearLayout mLlFaceBeauty;
    @BindView(R.id.giftRoot)
    GiftRootLayout giftRoot;
    @BindView(R.id.rl_shop)
    RelativeLayout mRlShop;
    @BindView(R.id.tv_seek_bar)
    TextView mTvSeekBar;
    @BindView(R.id.tv_shop_name)
    TextView mShopName;
    @BindView(R.id.tv_number)
    TextView mNumber;
    private Animation mHiddenAction;
    private Animation mShowAction;
    /**
     * Created in initWS, scheduled once by sendHB and cancelled in onDestroy; mHBStarted records
     * that the task was scheduled so a later socket-open event does not schedule it again.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    private boolean mHBStarted;
    /**
     * Item last tapped in the product dialog; its selection state decides which product id is sent
     * to the presenter.
     */
    private ShopListItemEntity shopListItemEntity;
    /**
     * Kept so onShowProductSuccess can refresh the dialog's list; a new builder replaces it on
     * each tap of the shop button, and it is null until the first one.
     */
    private LivePushShopDialog.Builder mLivePushShopDialog;
    private PowerManager.WakeLock wakeLock;
    private String url;
    /**
     * Socket URL from the intent's cc extra, passed to WsManager in initSocket.
     */
    private String ccURL;
    private WsManager wsManager;
    private String roomId;
    private Animation mWelcomeShowAction;
    private Animation mWelcomeHiddenAction;
    private ShareParamsEntity shareParams;
    /**
     * Last viewer count parsed from an event_live_popularity message.
     */
    private int number;
    /**
     * Product id last shown in the featured-product panel by setShowShop.
     */
    private String productId;

    /**
     * Posted from the camera button with a 100 ms delay. It advances mCurrentCamFacingIndex and
     * maps it to a facing id by comparing it with the ordinals of CAMERA_FACING_ID, so the index
     * has to line up with that enum's order. With two cameras and the index at 1, the first switch
     * gives (1 + 1) % 2 = 0 and the next gives 1 again. Choosing the back camera enables the torch
     * button and shows the flash icon; any other choice disables the torch.
     */
    private class Switcher implements Runnable {
        @Override
        public void run() {
            mCurrentCamFacingIndex = (mCurrentCamFacingIndex + 1) % CameraStreamingSetting.getNumberOfCameras();
            CameraStreamingSetting.CAMERA_FACING_ID facingId;
            if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal()) {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
                mIsStartTrun = true;
                mTorch.setImageResource(R.mipmap.ic_flash);
            } else if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal()) {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
                mIsStartTrun = false;
                mTorch.setImageResource(R.mipmap.ic_no_flash);
            } else {
                // A third camera disables the torch but leaves the torch icon as it was.
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
                mIsStartTrun = false;
            }
            Log.i(TAG, "switchCamera:" + facingId);
            mMediaStreamingManager.switchCamera(facingId);
        }
    }

    private Switcher mSwitcher = new Switcher();

    /**
     * Toggled by the mirror button; the same value goes to both encoding and preview mirroring.
     */
    private boolean mIsPreviewMirror;

    /**
     * Counts heartbeat ticks up to 20, where a ping is sent and the count resets to 0.
     */
    private int mPingTime = 0;
    /**
     * Holds elapsed milliseconds rather than a start time: it starts at 0 and each one-second
     * heartbeat tick adds 1000, so after 65 ticks it is 65000, which mHandler formats into the
     * duration label.
     */
    private long mLiveStartTime = 0;
    /**
     * Source of the random sort number given to each banner in setWelcomeView.
     */
    private Random random = new Random();
    /**
     * Products from the intent, keyed by String.valueOf of their product id so that the id string
     * carried by an event_live_product message can look one up.
     */
    private HashMap<String, ShopListItemEntity> mProducts = new HashMap<>();
    /**
     * Product list from the intent, also handed to the product dialog as its data.
     */
    private ArrayList<ShopListItemEntity> mEntity;

    @Override
    protected LivePushPresenter createPresenter() {
        return new LivePushPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_push;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // Intent extras: url is the publish URL, cc the socket URL, roomId the room sent with
        // presenter calls, shareParams the share dialog content, and entity the anchor's product
        // list.
        url = getIntent().getStringExtra("url");
        mChatList = new ArrayList<>();
        ccURL = getIntent().getStringExtra("cc");
        roomId = getIntent().getStringExtra("roomId");
        shareParams = getIntent().getParcelableExtra("shareParams");
        // bottom_in and bottom_out animations, played when the featured-product panel shows or
        // hides.
        mShowAction = AnimationUtils.loadAnimation(this, R.anim.bottom_in);
        mHiddenAction = AnimationUtils.loadAnimation(this, R.anim.bottom_out);
        mWelcomeShowAction = AnimationUtils.loadAnimation(this, R.anim.bottom_in);
        mWelcomeHiddenAction = AnimationUtils.loadAnimation(this, R.anim.bottom_out);
        mEntity = getIntent().getParcelableArrayListExtra("entity");
        // A null or empty product list leaves mProducts empty; if a product id repeats, the last
        // item with that id is kept.
        if (mEntity != null && mEntity.size() > 0) {
            for (ShopListItemEntity item : mEntity) {
                mProducts.put(String.valueOf(item.getProductId()), item);
            }
        }
        // Only creates the heartbeat timer and task; nothing runs until sendHB schedules it.
        initWS();
        // 获取电源锁
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // 在使用摄像头是不允许屏幕休眠
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        // Name and avatar are read from shared preferences under user_shop_name and
        // user_shop_avatar, and fill both the live header and the summary view.
        mTvName.setText(StringUtils.getValue(RxSPTool.getContent(this, "user_shop_name")));
        mShopName.setText(StringUtils.getValue(RxSPTool.getContent(this, "user_shop_name")));
        ImageLoader.loadCircleImage(mHead, RxSPTool.getContent(this, "user_shop_avatar"));
        ImageLoader.loadCircleImage(mBgHead, RxSPTool.getContent(this, "user_shop_avatar"));
        try {
            // The StreamingProfile is created before setPublishUrl, so mProfile exists even when
            // the URL fails to parse and only the exception is printed.
            mProfile = new StreamingProfile();
            mProfile.setEncodingSizeLevel(3);
            mProfile.setEncoderRCMode(StreamingProfile.EncoderRCModes.BITRATE_PRIORITY);
            mProfile.setPublishUrl(url);
            // This 30 fps AVProfile is replaced by initEncodingProfile, which runs a few lines
            // later on the same mProfile.
            StreamingProfile.VideoProfile videoProfile = new StreamingProfile.VideoProfile(30, 4992);
            StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(videoProfile, mProfile.getAudioProfile());
            mProfile.setAVProfile(avProfile);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        getStatusBarConfig().statusBarColor(R.color.white);
        // The camera setting has to exist before initStreamingManager passes it to prepare.
        mCameraStreamingSetting = buildCameraStreamingSetting();
        initEncodingProfile();
        initStreamingManager();
        setClearView();
        setAdapter();
        // Tints the beauty slider's progress drawable yellow.
        mSeekBarBeauty.getProgressDrawable().setColorFilter(Color.parseColor("#FFEA00"), PorterDuff.Mode.SRC_ATOP);
        initSocket();
    }

    private void setClearView() {
        new ClearScreenHelper(this, mClearRootLayout).bind(mRelativeLayout);
        mRelativeLayout.setOnClickListener(null);
    }

    /**
     * Creates the streaming manager on the preview view with software video and audio encoding,
     * and prepares it with the camera setting, a stereo microphone and mProfile. It then registers
     * this activity for session, status, audio and state callbacks. Streaming is not started here:
     * onStateChanged starts it once the state reaches READY.
     */
    protected void initStreamingManager() {
        mMediaStreamingManager = new MediaStreamingManager(this,
                mCameraPreviewSurfaceView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
        mMediaStreamingManager.setNativeLoggingEnabled(false);
        MicrophoneStreamingSetting microphoneStreamingSetting = new MicrophoneStreamingSetting();
        microphoneStreamingSetting.setChannelConfig(AudioFormat.CHANNEL_IN_STEREO);
        mMediaStreamingManager.prepare(mCameraStreamingSetting, microphoneStreamingSetting, null, mProfile);
        mMediaStreamingManager.setAutoRefreshOverlay(true);
        mMediaStreamingManager.setStreamingSessionListener(this);
        mMediaStreamingManager.setStreamStatusCallback(this);
        mMediaStreamingManager.setAudioSourceCallback(this);
        mMediaStreamingManager.setStreamingStateListener(this);
    }

    @Override
    protected void initData() {
        mSeekBarBeauty.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mTvSeekBar.setText(progress + "%");
                CameraStreamingSetting.FaceBeautySetting fbs = mCameraStreamingSetting.getFaceBeautySetting();
                fbs.beautyLevel = progress / 100.0f;
                fbs.whiten = progress / 100.0f;
                fbs.redden = progress / 100.0f;
                mMediaStreamingManager.updateFaceBeautySetting(fbs);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Tapping a user in the chat list asks the presenter for that user's profile, which comes back
     * in onGetProfileSuccess. The list starts with one seeded entry, added the same way addMessage
     * adds messages.
     */
    private void setAdapter() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new LivePullMsgAdapter(null, this) {
            @Override
            protected void onClickUser(int position, ChatMsgEntity entity) {
                getPresenter().getProfile(entity.getUserId() + "");
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        ChatMsgEntity chatMsgEntity = new ChatMsgEntity(1L, null, 1, "kong", "11");
        mChatList.clear();
        mChatList.add(chatMsgEntity);
        mAdapter.addData(mChatList);

    }

    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {
        RxLogTool.e(streamStatus.audioFps + "--" + streamStatus.videoBitrate);
    }

    /**
     * Opens the front camera at medium preview size and 16:9, with continuous video focus, touch
     * focus reset after 3000 ms, built-in beauty on and the beauty filter selected. The starting
     * levels 1.0, 1.0 and 0.8 hold until the beauty slider first moves, which then writes one
     * value to all three.
     */
    private CameraStreamingSetting buildCameraStreamingSetting() {
        CameraStreamingSetting cameraStreamingSetting = new CameraStreamingSetting();
        cameraStreamingSetting.setCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT)
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
                // 聚焦模式
                .setFocusMode("continuous-video")
                // 自动重新聚焦的延时
                .setResetTouchFocusDelayInMs(3000)
                .setBuiltInFaceBeautyEnabled(true)
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(1.0f, 1.0f, 0.8f));
        cameraStreamingSetting.setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);
        return cameraStreamingSetting;
    }

    /**
     * Replaces the AVProfile on mProfile, and so the one set in initView. Audio is 44100 Hz at 48
     * * 1024 = 49152; video is 20 fps at 1024 * 1000 = 1,024,000, with 60 and the HIGH H.264
     * profile. It has to run before initStreamingManager, whose prepare call takes mProfile.
     */
    private void initEncodingProfile() {
        // 音频量化参数
        StreamingProfile.AudioProfile aProfile = new StreamingProfile.AudioProfile(44100, 48 * 1024);
        // 视频量化参数
        // 20,1024000,60,H264Profile.HIGH
        StreamingProfile.VideoProfile vProfile = new StreamingProfile.VideoProfile(20, 1024 * 1000, 60, StreamingProfile.H264Profile.HIGH);
        StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(vProfile, aProfile);
        mProfile.setAVProfile(avProfile);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wake lock is held while the page is in front, so the screen stays on while the
        // camera streams. onPause releases it, unless the end of the live released it already.
        wakeLock.acquire();
        // Resumes the camera and encoder that onPause paused.
        mMediaStreamingManager.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        mMediaStreamingManager.pause();
    }

    /**
     * Stops the heartbeat timer and its task, closes the socket, drops pending duration-label
     * messages from mHandler, releases the streaming manager and unregisters from EventBus. After
     * this, no timer tick, socket event or label update reaches the page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        wsManager.stopConnect();
        if (wsManager != null) {
            wsManager = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Releases the camera and the encoder.
        mMediaStreamingManager.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAudioSourceAvailable(ByteBuffer byteBuffer, int i, long l, boolean b) {

    }

    @Override
    public boolean onRecordAudioFailedHandled(int i) {
        return false;
    }

    @Override
    public boolean onRestartStreamingHandled(int i) {
        return false;
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        return null;
    }

    @Override
    public int onPreviewFpsSelected(List<int[]> list) {
        return -1;
    }

    @Override
    public void onGetCategoriesSuccess(CategoriesLivePushEntity data) {

    }

    /**
     * Shows the tapped user's card. Its more action opens a report dialog. A true status leads to
     * a report dialog that only toasts on report. A false status leads to a mute dialog whose
     * chosen duration goes to the presenter with the user's id and roomId, and success comes back
     * in forbiddenWords.
     */
    @Override
    public void onGetProfileSuccess(UserEntity data) {
        new LiveUesrDialog.Builder(this)
                .setDate(data)
                .setListener(new LiveUesrDialog.OnAnchorListener() {
                    @Override
                    public void onMore() {
                        new ReportDialog.Builder(LivePushActivity.this)
                                .setText("举报", true)
                                .setListener(new ReportDialog.OnReportListener() {
                                    @Override
                                    public void onReport(boolean status) {
                                        if (status) {
                                            new ForbiddenWordsDialog.Builder(LivePushActivity.this)
                                                    .setText("举报")
                                                    .setListener(new ForbiddenWordsDialog.OnForbiddenWordsListener() {
                                                        // Left empty: in the report flow the duration choice
                                                        // is not used.
                                                        @Override
                                                        public void onForbiddenWords(long time) {

                                                        }

                                                        @Override
                                                        public void onReport() {
                                                            toast("举报成功");
                                                        }


                                                    })
                                                    .show();
                                        } else {
                                            new ForbiddenWordsDialog.Builder(LivePushActivity.this)
                                                    .setText("禁言")
                                                    .setListener(new ForbiddenWordsDialog.OnForbiddenWordsListener() {
                                                        @Override
                                                        public void onForbiddenWords(long time) {
                                                            getPresenter().forbiddenWords(data.getProfile().getUserId(), roomId, time);
                                                        }

                                                        @Override
                                                        public void onReport() {
                                                        }
                                                    })
                                                    .show();
                                        }
                                    }
                                })
                                .show();
                    }
                })
                .show();
    }

    @Override
    public void getLiveCoverUploadConfig(ImageUploadConfigEntity data) {

    }

    @Override
    public void onBeginLiveSuccess(PushBeginLiveEntity data) {

    }

    /**
     * Handles the server's answer to the resumeStream request sent on IOERROR. A null answer does
     * nothing. A live status of 201 closes the page. A non-empty publish URL restarts streaming on
     * that URL. Otherwise it retries the current URL after 2000 ms on the main looper.
     */
    @Override
    public void onresumeStreamSuccess(ResumeStreamEntity data) {
        if (data == null) {
            return;
        }
        if (data.getLiveStatus() == 201) {
            finish();
        } else if (!StringUtils.isEmpty(data.getPublishUrl())) {
            // The stream is stopped before the URL changes, and the profile is set on the manager
            // again, so that startStreaming pushes to the new URL.
            try {
                mMediaStreamingManager.stopStreaming();
                mProfile.setPublishUrl(data.getPublishUrl());
                mMediaStreamingManager.setStreamingProfile(mProfile);
                mMediaStreamingManager.startStreaming();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    startStreamingInternal();
                }
            }, 2000);
        }
    }

    @Override
    public void forbiddenWords(BaseResponse entity) {
        toast("该用户已被禁言");
    }

    @Override
    public void getListByShopId(BaseListEntity<ShopListItemEntity> entity) {

    }

    @Override
    public void getMyRoomInfo(LivePullDetailsInfoEntity entity) {
    }

    @Override
    public void onShowProductSuccess(BaseResponse entity) {
        // The panel's close button (rl_shop) also lands here, possibly before the dialog was
        // ever opened.
        if (mLivePushShopDialog != null) {
            mLivePushShopDialog.setNewData();
        }
        // showComplete ends the loading state shown when a dialog item was tapped.
        showComplete();
    }

    @Override
    public void onStopLiveSuccess(LiveStopLiveEntity entity) {
        final String time = mLiveTime.getText().toString();
        final String number = mNumber.getText().toString();
        showComplete();
        // The camera stops streaming, so the screen no longer needs to stay on (onPause may have
        // released the lock already).
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        mMediaStreamingManager.pause();
        mflLiveStart.setVisibility(View.VISIBLE);
        mflLive.setVisibility(View.GONE);
        ImageLoader.loadCircleImage(mBgHead, entity.getShopAvatar());
        // The start time from the response is parsed as milliseconds and formatted for the
        // summary.
        mStartTime.setText("开播时间 " + RxTimeTool.milliseconds2String(Long.valueOf(entity.getLiveStartTime())));
        String substring = time.substring(time.lastIndexOf("长") + 1);
        String substring1 = number.substring(0, number.indexOf("观"));

        mPopularity.setText(substring1);
        mStream_time.setText(substring);

    }

    @Override
    public void onError(String data) {
        showComplete();
    }

    @Override
    public void onStateChanged(StreamingState streamingState, Object o) {
        Log.e(TAG, "streamingState = " + streamingState + "extra = " + o);
        switch (streamingState) {
            case PREPARING:
                Log.e(TAG, "PREPARING");
                break;
            case READY:
                Log.e(TAG, "READY");
                // startStreaming is called on its own thread rather than inside the state
                // callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mMediaStreamingManager != null) {
                            mMediaStreamingManager.startStreaming();
                        }
                    }
                }).start();
                break;
            case CONNECTING:
                Log.e(TAG, "连接中");
                break;
            case STREAMING:
                Log.e(TAG, "推流中");
                break;
            case SHUTDOWN:
                Log.e(TAG, "直播中断");
                startStreamingInternal();
                break;
            case IOERROR:
                Log.e(TAG, "网络连接失败");
                if (isNetworkConnected()) {
                    getPresenter().resumeStream(roomId);
                } else {
                    getPresenter().stopLive();
                    toast("网络连接失败");
                }
                break;
            case OPEN_CAMERA_FAIL:
                Log.e(TAG, "摄像头打开失败");
                break;
            case DISCONNECTED:
                Log.e(TAG, "已经断开连接");
                break;
            case TORCH_INFO:
                Log.e(TAG, "开启闪光灯");
                break;
            default:
                //do nothing
                break;
        }
    }

    /**
     * Starts streaming on a new thread and records the outcome in mShutterButtonPressed: the flag
     * is set true, then set false again if startStreaming failed.
     */
    protected void startStreamingInternal() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean res = startStreaming();
                mShutterButtonPressed = true;
                if (!res) {
                    mShutterButtonPressed = false;
                }
            }
        }).start();
    }

    protected void stopStreamingInternal() {
        if (mShutterButtonPressed) {
            boolean res = stopStreaming();
            if (!res) {
                mShutterButtonPressed = true;
            }
        }
    }

    protected boolean startStreaming() {
        return mMediaStreamingManager.startStreaming();
    }

    protected boolean stopStreaming() {
        return mMediaStreamingManager.stopStreaming();
    }

    @OnClick({R.id.iv_back, R.id.rl_shop, R.id.iv_live_shop, R.id.iv_share, R.id.iv_torch,
            R.id.iv_camera, R.id.iv_face_beauty, R.id.iv_live_mirror, R.id.iv_finsh_next
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_shop://点击关闭商品橱窗弹框
                // Sends product id 0, the same value setShowShop treats as hiding the panel; the
                // result lands in onShowProductSuccess.
                getPresenter().setShowProduct("0", roomId);
                break;
            case R.id.iv_back://退出关闭直播
                outLive();
                break;
            case R.id.iv_share://点击分享
                // Share title, subtitle, link and image all come from the shareParams extra.
                new ShareDialog.Builder(this)
                        .setShareTitle(shareParams.getShareTitle())
                        .setShareDescription(shareParams.getShareSubTitle())
                        .setShareUrl(shareParams.getShareUrl())
                        .setShareLogo(shareParams.getSharePic())
                        .setListener(new UmengShare.OnShareListener() {
                            @Override
                            public void onSucceed(Platform platform) {
                                toast("分享成功");
                            }

                            @Override
                            public void onError(Platform platform, Throwable t) {
                                RxLogTool.e("--" + t);
                                toast("分享出错");
                            }

                            @Override
                            public void onCancel(Platform platform) {
                                toast("分享取消");
                            }
                        })
                        .show();
                break;
            case R.id.iv_live_mirror:
                // Flips once and applies to both the encoded stream and the preview, so viewers
                // and the anchor see the same orientation.
                mIsPreviewMirror = !mIsPreviewMirror;
                mMediaStreamingManager.setEncodingMirror(mIsPreviewMirror);
                mMediaStreamingManager.setPreviewMirror(mIsPreviewMirror);
                break;
            case R.id.iv_face_beauty:
                if (mLlFaceBeauty.getVisibility() == View.VISIBLE) {
                    mLlFaceBeauty.setVisibility(View.GONE);
                } else {
                    mLlFaceBeauty.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_camera://前后镜头切换
                // Removing the pending switch first means a burst of taps within 100 ms triggers
                // only one camera switch.
                mCamera.removeCallbacks(mSwitcher);
                mCamera.postDelayed(mSwitcher, 100);
                break;
            case R.id.iv_torch://闪光灯
                // Only the back camera enables the torch (see Switcher). The light call runs on a
                // new thread, then the flag flips and setTorchEnabled updates the icon on the UI
                // thread.
                if (mIsStartTrun) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (mIsTorchOn) {
                                mMediaStreamingManager.turnLightOff();
                            } else {
                                mMediaStreamingManager.turnLightOn();
                            }
                            mIsTorchOn = !mIsTorchOn;
                            setTorchEnabled(mIsTorchOn);
                        }
                    }).start();
                }
                break;
            case R.id.iv_live_shop:
                // A new dialog is built on every tap and kept in mLivePushShopDialog for the
                // refresh in onShowProductSuccess.
                mLivePushShopDialog = new LivePushShopDialog.Builder(this);
                mLivePushShopDialog
                        .setData(mEntity)
                        .setListener(new LivePushShopDialog.OnReportListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                                List data = baseQuickAdapter.getData();
                                shopListItemEntity = (ShopListItemEntity) data.get(position);
                                showLoading("");
                                // A selected item sends its product id and an unselected one sends
                                // 0. Loading shows until onShowProductSuccess or onError calls
                                // showComplete.
                                if (shopListItemEntity.isSelect()) {
                                    getPresenter().setShowProduct(shopListItemEntity.getProductId() + "", roomId);
                                } else {
                                    getPresenter().setShowProduct("0", roomId);
                                }
                            }
                        })
                        .show();
                break;
            case R.id.iv_finsh_next:
                // Closes the page from the summary view.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation before stopping. Confirming shows a loading state and calls stopLive,
     * whose result comes back in onStopLiveSuccess.
     */
    private void outLive() {
        new OutLiveDialog.Builder(this)
                .setListener(new OutLiveDialog.OnClickListener() {
                    @Override
                    public void onItemClick(String text) {
                        showLoading("结束中");
                        getPresenter().stopLive();
                    }
                })
                .show();
    }

    /**
     * Called from the torch thread, so the icon change is posted to the UI thread: with the torch
     * on it shows ic_no_flash, and with it off it shows ic_flash.
     */
    private void setTorchEnabled(final boolean enabled) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (enabled) {
                    ImageLoader.loadImage(mTorch, R.mipmap.ic_no_flash);
                } else {
                    ImageLoader.loadImage(mTorch, R.mipmap.ic_flash);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mflLiveStart.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            outLive();
        }
    }

    /**
     * Builds the WsManager only once, with an OkHttp client that adds headers through
     * mHeaderInterceptor and retries failed connections. It connects only when the socket is not
     * already connected.
     */
    private void initSocket() {
        if (wsManager == null) {
            wsManager = new WsManager.Builder(this)
                    .client(
                            new OkHttpClient().newBuilder()
                                    .addInterceptor(mHeaderInterceptor)
                                    .retryOnConnectionFailure(true)
                                    .build()
                    )
                    .wsUrl(ccURL)
                    .build();
        }
        if (!wsManager.isWsConnected()) {
            wsManager.startConnect();
        }
    }

    /**
     * Built by a field initializer while the activity is constructed, so it uses that thread's
     * looper and its messages run there. The TimerTask runs on the timer thread, so each tick
     * sends an empty message here and the label is redrawn from mLiveStartTime.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mLiveTime.setText("直播时长 " + StringUtils.formatTime(mLiveStartTime));
        }
    };

    /**
     * Builds the heartbeat timer and its task. On each tick the task adds one second to the
     * elapsed time, asks mHandler to redraw the duration label and, on every 20th tick, sends a
     * raw ping over the socket. With sendHB's 1000 ms period that is one ping every 20 seconds:
     * ticks 1 to 19 only count, and tick 20 sends and resets the counter.
     */
    private void initWS() {
        // 心跳线程
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mPingTime++;
                mLiveStartTime += 1000;
                // A fresh empty Message each time; handleMessage does not read its contents.
                Message message = new Message();
                mHandler.sendMessage(message);
                if (mPingTime == 20) {
                    mPingTime = 0;
                    sendmsg("ping", true);
                }
            }
        };
    }

    public void sendHB() {
        if (mTimer != null && !mHBStarted) {
            // The first tick comes 1 s after the socket opens, then one tick every 1 s. A Timer
            // rejects a TimerTask that is already scheduled, so it is scheduled only on the first
            // socket open event (any socket's, as they all reach EventBus).
            mHBStarted = true;
            mTimer.schedule(mTimerTask, 1000, 1000);
        }
    }

    /**
     * Receives socket events on the main thread, dispatching on eventType, and casts each
     * eventObject to BaseMsg. Joins, product views and purchases become banners through
     * setWelcomeView. Comments, mutes and notices become chat rows through addMessage. Popularity
     * updates the viewer label, a product event updates the featured panel, and the socket-open
     * event starts the heartbeat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void XEvent(XEvent event) {
        if (event.eventType.equals("event_join_room")) {
            String text = "欢迎 " + ((BaseMsg) event.eventObject).getSender().getUserNick() + " 进入房间";
            setWelcomeView(text, "event_join_room");

        } else if (event.eventType.equals("event_live_comment")) {
            BaseMsg msg = ((BaseMsg) event.eventObject);
            ChatMsgEntity chatMsgEntity = new ChatMsgEntity(msg.getSender().getUserId(), msg.getSender().getUserNick(), msg.getSender().getRoomMaster(), msg.getType(), String.format("%s  %s", msg.getSender().getUserNick(), msg.getBody()));
            addMessage(chatMsgEntity);

        } else if (event.eventType.equals("event_live_popularity")) {
            BaseMsg baseMsg = ((BaseMsg) event.eventObject);
            // The body is turned into a string and parsed as a double before truncation, so a body
            // that prints as 1234.0 or as 1234 gives 1234.
            number = Double.valueOf(String.valueOf(baseMsg.getBody())).intValue();
            mNumber.setText(String.format(StringUtils.formatBigNum(number) + "观看"));
        } else if (event.eventType.equals("event_live_forbidden")) {
            BaseMsg msg = ((BaseMsg) event.eventObject);
            BaseMsgUser sender = msg.getSender();
            // A mute row carries room-master value -1, as do the self-mute and notice rows below.
            ChatMsgEntity chatMsgEntity = new ChatMsgEntity(sender.getUserId(), sender.getUserNick(), -1, msg.getType(), String.format("%1$s  被禁言了", sender.getUserNick()));
            addMessage(chatMsgEntity);

        } else if (event.eventType.equals("event_live_product_view")) {
            BaseMsg msg = ((BaseMsg) event.eventObject);
            String format = String.format("%1$s 正在查看宝贝", msg.getSender().getUserNick());
            setWelcomeView(format, "event_live_product_view");
        } else if (event.eventType.equals("event_live_product_buy")) {
            BaseMsg eventObject = ((BaseMsg) event.eventObject);
            String format = String.format("恭喜 %1$s 购买了宝贝", eventObject.getSender().getUserNick());
            setWelcomeView(format, "event_live_product_buy");
        } else if (event.eventType.equals("event_live_user_forbidden")) {
            // 收到 本用户 禁言
            BaseMsg eventObject = ((BaseMsg) event.eventObject);
            // Rows with user id -1 and an empty nick carry only their text.
            ChatMsgEntity chatMsgEntity = new ChatMsgEntity(-1, "", -1, eventObject.getType(), "您已被禁言");
            addMessage(chatMsgEntity);

        } else if (event.eventType.equals("event_live_comment_notice")) {
            BaseMsg msg = ((BaseMsg) event.eventObject);
            ChatMsgEntity chatMsgEntity = new ChatMsgEntity(-1, "", -1, msg.getType(), String.valueOf(msg.getBody()));
            addMessage(chatMsgEntity);
        } else if (event.eventType.equals("event_live_status")) {
            // 不处理
        } else if (event.eventType.equals("event_look_user_card")) {

        } else if (event.eventType.equals("event_live_product")) {
            BaseMsg baseMsg = ((BaseMsg) event.eventObject);
            Object body = baseMsg.getBody();
            RxLogTool.e("---" + event.eventObject);
            // The body is parsed the same way and truncated to a long, so 15.0 becomes the key 15,
            // in the same form mProducts was keyed with; 0 hides the panel.
            setShowShop(String.valueOf(Double.valueOf(String.valueOf(body)).longValue()));
        } else if (event.eventType.equals("event_socket_open")) {
            // 准备就绪 开启 心跳线程
            sendHB();
        }
    }

    /**
     * Puts one line of text into the gift layout as a LiveGiftEntity. The same text fills the
     * context, gift name and user name, the group is 1, the type records the event, and the sort
     * number is a random value from 0 to 99.
     */
    private void setWelcomeView(String text, String type) {
        LiveGiftEntity message = new LiveGiftEntity();
        message.setContext(text);
        message.setGroup(1);
        message.setSortNum(random.nextInt(100));
        message.setGiftName(text);
        message.setUserName(text);
        message.setType(type);
        giftRoot.loadGift(message);
    }

    /**
     * For 0, hides the panel with the out animation, and only if it is showing. For any other id
     * it hides the panel, fills it from mProducts and shows it again with the in animation, so
     * switching products replays the show animation. The id has to be present in mProducts.
     */
    private void setShowShop(String productId) {
        if ("0".equals(productId)) {
            if (mRlShop.getVisibility() == View.VISIBLE) {
                mRlShop.setVisibility(View.GONE);
                mRlShop.startAnimation(mHiddenAction);
            }
        } else {
            mRlShop.setVisibility(View.GONE);
            mRlShop.startAnimation(mHiddenAction);
            ShopListItemEntity item = mProducts.get(productId);
            ImageLoader.loadCircleImage(mIVShopPhoto, item.getProductPic());
            mNameShop.setText(StringUtils.getValue(item.getProductName()));
            mShopMoney.setText(StringUtils.getValue(item.getProductOrigPrice()));
            mRlShop.setVisibility(View.VISIBLE);
            mRlShop.startAnimation(mShowAction);
            this.productId = productId;
        }
    }

    /**
     * Sends raw text unchanged, as the heartbeat ping does, or wraps it as the body of a BaseMsg
     * serialized with Gson. Empty text or a missing socket sends nothing.
     */
    private void sendmsg(String msg, boolean raw) {
        RxLogTool.e(msg);
        // Read once: the heartbeat calls this on the timer thread while onDestroy clears it.
        WsManager manager = wsManager;
        if (TextUtils.isEmpty(msg) || manager == null) {
            return;
        }
        if (raw) {
            manager.sendMessage(msg);
        } else {
            BaseMsg message = new BaseMsg();
            message.setBody(msg);
            manager.sendMessage(new Gson().toJson(message));
        }
    }

    /**
     * Appends one row through the shared one-element list, then scrolls to the last row; if there
     * are 5 rows after appending, it scrolls to position 4.
     */
    private void addMessage(ChatMsgEntity entity) {
        mChatList.clear();
        mChatList.add(entity);
        mAdapter.addData(mChatList);
        mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
    }

    /**
     * Adds the app's public header set, including the user token stored in preferences, to each
     * request made by the socket client. It logs the headers as name:value pairs inside braces,
     * separated by commas, with the token shown as ***, then proceeds with a rebuilt copy of the
     * request. For cAppType and cToken alone the log would read {cAppType:value, cToken:***}; the
     * last header gets no trailing comma.
     */
    private Interceptor mHeaderInterceptor = chain -> {
        ApiPublicParams params = new ApiPublicParams();
        Request request = chain.request().newBuilder()
                .addHeader("cAppType", params.getType())
                .addHeader("cClientType", params.getClientType())
                .addHeader("cToken", RxSPTool.getContent(LivePushActivity.this, "user_token"))
                .addHeader("cChannel", params.getChannel())
                .addHeader("cSystemVersion", params.getSystemVersion())
                .addHeader("cPhoneVersion", params.getPhoneVersion())
                .addHeader("cDeviceId", params.getDeviceId())
                .addHeader("cSoftVersion", params.getSoftVersion())
                .addHeader("cAddress", params.getAddress())
                .addHeader("cLongitude", params.getLongitude())
                .addHeader("cLatitude", params.getLatitude())
                .addHeader("cSignVersion", params.getSignVersion())
                .addHeader("cTime", params.getTime())
                .addHeader("cSign", params.getSign())
                .build();

        String headerString = "{";
        Headers headers = request.headers();
        for (int i = 0; i < headers.size(); i++) {
            // 日志中隐藏用户令牌
            String value = "cToken".equals(headers.name(i)) ? "***" : headers.value(i);
            headerString += headers.name(i) + ":" + value + (i == headers.size() - 1 ? "" : ", ");
        }
        headerString += "}";
        RxLogTool.e("--ApiRetrofit-header-", headerString);

        request = request.newBuilder().build();
        return chain.proceed(request);
    };

    /**
     * True only when there is an active network and it reports itself available; no active network
     * gives false.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        android.net.NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null) {
            return networkInfo.isAvailable();
        }
        return false;
    }

    private void showPickerView() {


    }


}
