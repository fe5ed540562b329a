/*
 * Shows one live room to a viewer. It loads the room details through the presenter, then either
 * shows an offline or ended panel or plays the room's RTMP stream, and opens a WebSocket to the
 * room's chat address. Socket traffic arrives as XEvent posts on EventBus and is dispatched by
 * type into chat lines, floating banners, viewer counts, product cards or a fresh load of the room
 * details. Once the socket reports open, a Timer pings over it every 20 s. The room details must
 * load first, because initSocket reads the chat address from mReponse and several handlers read
 * info. onDestroy stops playback, the socket and the timer, and unregisters from EventBus.
 */
package com.fenronex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.dialog.widget.CircleProgressView;
import com.hjq.image.ImageLoader;
import com.hjq.permissions.XXPermissions;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.fenronex.app.R;
import com.fenronex.app.adapter.LivePullMsgAdapter;
import com.fenronex.app.api.ApiPublicParams;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.dialog.ForbiddenWordsDialog;
import com.fenronex.app.dialog.LiveAnchorDialog;
import com.fenronex.app.dialog.LiveShopDialog;
import com.fenronex.app.dialog.LiveUesrDialog;
import com.fenronex.app.dialog.ReportDialog;
import com.fenronex.app.dialog.ShareDialog;
import com.fenronex.app.dialog.TextMsgInputDialog;
import com.fenronex.app.entity.ChatMsgEntity;
import com.fenronex.app.entity.LiveGiftEntity;
import com.fenronex.app.entity.LivePullDetailsEntity;
import com.fenronex.app.entity.LivePullDetailsInfoEntity;
import com.fenronex.app.entity.LivePullDetailsProductsEntity;
import com.fenronex.app.entity.ShareParamsEntity;
import com.fenronex.app.entity.ShopFollowInfoEntity;
import com.fenronex.app.entity.ShoppingInfoEntity;
import com.fenronex.app.entity.UserEntity;
import com.fenronex.app.evbus.LivePullWindowEvent;
import com.fenronex.app.evbus.LoginEvent;
import com.fenronex.app.model.LivePullDetailsView;
import com.fenronex.app.mvp.MvpActivity;
import com.fenronex.app.other.GiftRootLayout;
import com.fenronex.app.presenter.LiveDetailsPresenter;
import com.fenronex.app.socket.WsManager;
import com.fenronex.app.socket.entity.BaseMsg;
import com.fenronex.app.socket.entity.BaseMsgUser;
import com.fenronex.app.utils.StringUtils;
import com.fenronex.app.widget.SoftKeyBoardListener;
import com.fenronex.app.widget.XEvent;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.vondear.rxtool.RxLogTool;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.RxTimeTool;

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
 * Implements LivePullDetailsView so that LiveDetailsPresenter can deliver its results to the
 * on...Success, forbiddenWords and onError callbacks below.
 */
public class LivePullFlowActivity extends MvpActivity<LiveDetailsPresenter> implements LivePullDetailsView {
    @BindView(R.id.iv_bg_head)
    ImageView mBgHead;
    @BindView(R.id.ll_add)
    LinearLayout mLlAdd;
    @BindView(R.id.ll_msg)
    LinearLayout mLlMsg;
    @BindView(R.id.tv_shop_name)
    TextView mShopName;
    @BindView(R.id.PLVideoTextureView)
    PLVideoTextureView mVideoView;
    @BindView(R.id.iv_add)
    ImageView mAdd;
    @BindView(R.id.iv_fol_add)
    ImageView mIVAdd;
    @BindView(R.id.tv_fol_add)
    TextView mTVAdd;
    @BindView(R.id.tv_shop)
    TextView mTVShop;
    @BindView(R.id.tv_name_shop)
    TextView mTVShopName;
    @BindView(R.id.tv_money)
    TextView mTVShopMoney;
    @BindView(R.id.iv_shop_photo)
    ImageView mIVShopPhoto;
    @BindView(R.id.rl_shop)
    RelativeLayout mRlShop;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_msg)
    LinearLayout mRlMsg;
    @BindView(R.id.ll_start_context)
    LinearLayout mLlStartContext;
    @BindView(R.id.tv_login)
    TextView mLogin;
    @BindView(R.id.tv_number)
    TextView mNumber;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.ic_head)
    ImageView mHead;
    @BindView(R.id.tv_id)
    TextView mID;
    @BindView(R.id.pv_dialog_wait_progress)
    CircleProgressView mProgressView;
    @BindView(R.id.rl_all)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.sample_clear_root_layout)
    RelativeRootView mClearRootLayout;
    @BindView(R.id.fl_all)
    FrameLayout mflall;
    @BindView(R.id.fl_live_start)
    FrameLayout mflLiveStart;
    @BindView(R.id.tv_start_time)
    TextView mStartTime;
    @BindView(R.id.tv_start_name)
    TextView mStartName;
    @BindView(R.id.tv_popularity)
    TextView mPopularity;
    @BindView(R.id.tv_stream_time)
    TextView mStream_time;//实际直播时长
    /**
     * Starts at 0 and changes only on event_live_popularity. It feeds the ended panel and the
     * anchor dialog, so those show 0 until the first popularity message arrives.
     */
    private int number;//人气值
    /**
     * Id of the product currently shown in the rl_shop card. setShowShop sets it, and a click on
     * the card opens that product's details.
     */
    private String productId;
    /**
     * Replaced on every successful room load. The follow, shop, popularity and status handlers
     * read it, so they rely on a load having finished.
     */
    private LivePullDetailsInfoEntity info;

    /**
     * Butter Knife routes a click on any of the listed view ids to this single handler, which
     * picks the action by view id.
     */
    @OnClick({R.id.ll_add, R.id.iv_share, R.id.iv_add, R.id.rl_title, R.id.tv_go_shopping, R.id.rl_shop, R.id.tv_shop,  R.id.iv_finsh_next, R.id.tv_login, R.id.iv_back, R.id.rl_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // Builds the share sheet from shareParams, which comes from the last room load,
                // and reports the result of each platform only as a toast.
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
                        }).show();
                // Hides the status bar again after the dialog opens. The other dialog paths in
                // this class do the same after show().
                setBarconfig();
                break;
            case R.id.iv_add:
                // This plus icon always follows. ll_add below toggles between following and
                // unfollowing.
                getPresenter().followShop(info.getShopId());
                break;
            case R.id.ll_add:
                // The loading spinner started here is closed by showComplete in
                // onFollowShopSuccess, onUNFollowShopSuccess or onError.
                showLoading("");
                // The label holds the follow state. "关注" is set when the viewer does not follow
                // the shop and "已关注" once they do, so the current text decides between follow and
                // unfollow.
                if (mTVAdd.getText().toString().equals("关注")) {
                    getPresenter().followShop(info.getShopId());
                } else {
                    getPresenter().unfollowShop(info.getShopId());
                }
                break;
            case R.id.tv_shop:
                // Lists the products from the last room load. Picking one opens its detail page.
                new LiveShopDialog.Builder(this)
                        .setData(products)
                        .setListener(new LiveShopDialog.OnReportListener() {
                            @Override
                            public void onReport(String productID) {
                                Intent intent = new Intent(LivePullFlowActivity.this, ShopDetailsActivity.class);
                                intent.putExtra("productId", productID);
                                startActivity(intent);
                                // Only when the app holds the overlay permission is
                                // showFloatWindowDelay called after the detail page starts.
                                if (XXPermissions.isHasPermission(LivePullFlowActivity.this, "android.permission.SYSTEM_ALERT_WINDOW")) {
                                    showFloatWindowDelay();
                                }
                            }
                        }).show();
                setBarconfig();
                break;
            case R.id.rl_shop:
                Intent intent = new Intent(this, ShopDetailsActivity.class);
                // Uses the product last shown in the card by setShowShop. It is null if no card
                // has been shown yet.
                intent.putExtra("productId", productId);
                startActivity(intent);
                if (XXPermissions.isHasPermission(this, "android.permission.SYSTEM_ALERT_WINDOW")) {
                    showFloatWindowDelay();
                }
                break;
            case R.id.rl_title:
                // The result arrives in onShopInfoSuccess, which builds and shows the anchor
                // dialog.
                getPresenter().getShopInfo(info.getShopId());
                break;
            case R.id.tv_go_shopping:
                Intent intent2 = new Intent(this, ShoppingDetailsActivity.class);
                // The shop page receives the shop id under the "shopid" extra key.
                intent2.putExtra("shopid", info.getShopId());
                startActivity(intent2);
                break;
            case R.id.iv_finsh_next:
            case R.id.iv_back:
                // Both close buttons just finish; onDestroy does the teardown of the player,
                // socket and timer.
                finish();
                break;
            case R.id.tv_login:
                // If a LoginEvent arrives later, this screen resets its chat and reconnects the
                // socket so the new token header is sent.
                startActivity(LoginActivity.class);
                break;
            case R.id.rl_msg:
                showChat();
                break;
        }
    }

    @BindView(R.id.rl_disconnect)
    RelativeLayout mRlDisconnect;

    @BindView(R.id.giftRoot)
    GiftRootLayout giftRoot;

    /**
     * Built once in setAVOptions. Once it is non-null, later calls skip player setup and only
     * restart playback.
     */
    private AVOptions options;
    private String roomId;
    /**
     * Null until initSocket runs after the first room load. LoginEvent replaces it and onDestroy
     * clears it. The heartbeat timer thread also reads it through sendmsg.
     */
    private WsManager wsManager;
    private Timer mTimer; // 心跳定时器
    private TimerTask mTimerTask; // 心跳定时器任务
    /**
     * Set on the first sendHB so the single TimerTask is scheduled only once. Later socket-open
     * events leave it running.
     */
    private boolean mHBStarted; // 心跳已开始
    private PowerManager.WakeLock wakeLock;
    private PowerManager powerManager;
    /**
     * Taken from the room response and passed to the report dialog opened from a user's profile.
     */
    private boolean master;
    /**
     * Kept after the anchor dialog is built so follow and unfollow results can update that
     * dialog's follow state. It stays null until the shop dialog has been opened once.
     */
    private LiveAnchorDialog.Builder builder;

    /**
     * Gives each banner a random sort number from 0 to 99.
     */
    private Random random = new Random();
    /**
     * A reusable carrier list. Each add clears it, puts in one entity and hands it to the
     * adapter's addData, so it never holds more than one message.
     */
    private List<ChatMsgEntity> mChatList;
    private ShareParamsEntity shareParams;
    /**
     * The latest chat input dialog, kept so that hiding the keyboard can dismiss it.
     */
    private TextMsgInputDialog dialog;
    /**
     * Maps a product id string to its product, for the card and for checking socket product ids.
     * Each room load adds or replaces entries; nothing in this class removes them.
     */
    private HashMap<String, LivePullDetailsProductsEntity> mProducts = new HashMap<>();
    private List<LivePullDetailsProductsEntity> products;
    private Animation mShowAction, mHiddenAction;
    private Animation mWelcomeShowAction, mWelcomeHiddenAction;
    /**
     * Created on first use in setClearView and then reused for later binds.
     */
    private ClearScreenHelper mClearScreenHelper;
    /**
     * The last room response. initSocket reads the chat socket address from it, and the player
     * reads the RTMP URL from it.
     */
    private LivePullDetailsEntity mReponse;

    @Override
    protected void initView() {
        // Both stroke colors are yellow, so the progress ring has a single color.
        mProgressView.setStrokeColors(new int[]{Color.YELLOW, Color.YELLOW});
        // Registers before any socket exists, so XEvent, LoginEvent and ShoppingInfoEntity posts
        // can reach this screen from the start.
        EventBus.getDefault().register(this);
        mShowAction = AnimationUtils.loadAnimation(this, R.anim.bottom_in);
        mHiddenAction = AnimationUtils.loadAnimation(this, R.anim.bottom_out);
        mWelcomeShowAction = AnimationUtils.loadAnimation(this, R.anim.bottom_in);
        mWelcomeHiddenAction = AnimationUtils.loadAnimation(this, R.anim.bottom_out);
        // With no stored "user_token" the chat entry is hidden and a login prompt is shown.
        // LoginEvent switches them back.
        if (StringUtils.isEmpty(RxSPTool.getString(this, "user_token"))) {
            mRlMsg.setVisibility(View.GONE);
            mLogin.setVisibility(View.VISIBLE);
        } else {
            mRlMsg.setVisibility(View.VISIBLE);
            mLogin.setVisibility(View.GONE);
        }

        mChatList = new ArrayList<>();
        // The FULL_WAKE_LOCK made below is acquired in onResume and released in onPause.
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen on while it is held; it is acquired in onResume and
        // released in onPause.
        wakeLock = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");

        // The room id from the "roomId" extra drives initData and is saved to preferences when
        // playback is first set up.
        roomId = getIntent().getStringExtra("roomId");
        // The live-start panel is the first cover view. setAVOptions later replaces it with the
        // disconnect layout.
        mVideoView.setCoverView(mflLiveStart);
        // Only prepares the heartbeat timer. The socket itself is created after the room details
        // load.
        initWS();
        setBarconfig();
        setAdapter();
        //移动输入框
        softKeyboardListnenr();
    }

    /**
     * Keeps the chat list above the soft keyboard by setting its bottom margin to the keyboard
     * height. When the keyboard hides, it resets the margin to 0 and closes the input dialog.
     */
    private void softKeyboardListnenr() {
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                RxLogTool.e(height);
                dynamicChangeListviewH(height);
            }

            @Override
            public void keyBoardHide(int height) {
                dynamicChangeListviewH(0);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Creates a new input dialog on each tap and stores it, so the keyboard-hide listener can
     * dismiss the current one.
     */
    private void showChat() {
        dialog = new TextMsgInputDialog(this) {
            @Override
            protected void onClickSendMessage(String words) {
                // The login check happens at send time, so a viewer whose token is gone is sent to
                // login instead of having the message sent.
                if (StringUtils.isEmpty(RxSPTool.getString(getContext(), "user_token"))) {
                    LivePullFlowActivity.this.startActivity(LoginActivity.class);
                    return;
                }
                // false wraps the words in a BaseMsg JSON body rather than sending them raw.
                sendmsg(words, false);
            }
        };
        // Opens the dialog with the soft keyboard already showing.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    private void dynamicChangeListviewH(int height) {
        // The cast requires the RecyclerView's parent to be a LinearLayout. For example, a
        // keyboard height of 800 sets bottomMargin to 800 px, and 0 puts the list back.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();//获取当前控件的布局对象
        param.bottomMargin = height;//设置底部补白
        mRecyclerView.setLayoutParams(param);//应用布局参数
    }

    /**
     * One Timer and one task are made per activity. They are started by the first sendHB and
     * cancelled in onDestroy.
     */
    private void initWS() {
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The heartbeat text "ping" is sent raw, without the BaseMsg wrapper.
                sendmsg("ping", true);
            }
        };
    }

    public void sendHB() {
        if (mTimer != null && !mHBStarted) {//发送心跳
            // The first ping goes out after 1 s, then every 20 s (20 * 1000 ms). It runs on the
            // Timer's own thread, not the main thread. A Timer rejects a task scheduled twice, so
            // a later socket open (reconnect, login) keeps the running heartbeat, which pings
            // through whichever socket is current.
            mHBStarted = true;
            mTimer.schedule(mTimerTask, 1000, 20 * 1000);
        }
    }


    private void setBarconfig() {
        // Hides the status bar both through the activity's ImmersionBar config and directly on the
        // window.
        getStatusBarConfig().hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        ImmersionBar.hideStatusBar(getWindow());
    }

    /*设置直播属性*/
    private void setAVOptions(String url) {
        // Only the first call configures the player and sets its path. On later calls, such as a
        // reload after a status change, the url argument is not applied and the existing player is
        // just started again.
        if (options == null) {
            mVideoView.setBufferingIndicator(mRlDisconnect);
            mVideoView.setCoverView(mRlDisconnect);

            options = new AVOptions();
            // 1 puts the player in live-stream mode.
            options.setInteger(AVOptions.KEY_LIVE_STREAMING, 1);
            // 0 -> hw codec disabled
            options.setInteger(AVOptions.KEY_MEDIACODEC, 0);

            boolean disableLog = getIntent().getBooleanExtra("disable-log", false);
            // The boolean "disable-log" extra selects log level 5; without it the level is 0.
            options.setInteger(AVOptions.KEY_LOG_LEVEL, disableLog ? 5 : 0);
            mVideoView.setAVOptions(options);

            mVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
            mVideoView.setOnInfoListener(mOnInfoListener);
            mVideoView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
            mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
            mVideoView.setOnCompletionListener(mOnCompletionListener);
            mVideoView.setOnErrorListener(mOnErrorListener);


            mVideoView.setVideoPath(url);
            // The stream URL and room id are saved under "live_pull_url" and "live_pull_room_id"
            // when the player is first set up.
            RxSPTool.putString(this, "live_pull_url", url);
            RxSPTool.putString(this, "live_pull_room_id", roomId);
        }
        // Runs on every call, so each room reload restarts playback of the configured stream.
        mVideoView.start();
        // The clear-screen binding is redone on every call as well.
        setClearView();
    }

    private void setAdapter() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts empty. Tapping a user's message requests that user's profile, and the
        // result is shown in onGetProfileSuccess.
        mAdapter = new LivePullMsgAdapter(null, LivePullFlowActivity.this) {
            @Override
            protected void onClickUser(int position, ChatMsgEntity item) {
                getPresenter().getProfile(item.getUserId() + "");
            }
        };
        mRecyclerView.setAdapter(mAdapter);

        // Seeds the list with one entity of type "kong" and content "11". LoginEvent re-seeds it
        // the same way after clearing the adapter.
        ChatMsgEntity entity = new ChatMsgEntity(1, null, 1, "kong", "11");
        mChatList.clear();
        mChatList.add(entity);
        mAdapter.addData(mChatList);
    }


    private void setClearView() {
        if (null == mClearScreenHelper) {
            // The helper is built once over mClearRootLayout and reused for every later bind.
            mClearScreenHelper = new ClearScreenHelper(this, mClearRootLayout);
        }
        mClearScreenHelper.bind(mRelativeLayout);
        // Removes any click listener from the bound layout after the helper binds to it.
        mRelativeLayout.setOnClickListener(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_pull_flow;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initData() {
        // Each call shows the spinner. ongetRoomInfosSuccess closes it, and so does onError if the
        // load fails. Reloads from socket events and from ShoppingInfoEntity also come through
        // here.
        showLoading("");
        getPresenter().getRoomInfo(roomId);//获取直播详情
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post(new LivePullWindowEvent());
        // Paired with the release in onPause, so the lock is held only while the screen is in the
        // foreground.
        wakeLock.acquire();
        if (null != mVideoView) {
            // Restarts playback 300 ms after resume, posted on the video view's queue rather than
            // run directly.
            mVideoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVideoView.start();
                }
            }, 300);
        }
        // Reconnects an existing socket on resume. Before the first room load there is no socket,
        // and nothing happens here.
        if (null != wsManager) {
            wsManager.startConnect();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the lock and the player are paused here; the socket stays open until onDestroy or a
        // LoginEvent.
        wakeLock.release();

        if (null != mVideoView) {
            mVideoView.pause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(final LoginEvent event) {
        if (null != wsManager) {
            wsManager.stopConnect();
        }
        if (null != wsManager) {
            wsManager = null;
        }
        mRlMsg.setVisibility(View.VISIBLE);
        mLogin.setVisibility(View.GONE);
        mAdapter.setNewData(null);
        ChatMsgEntity entity = new ChatMsgEntity(1, null, 1, "kong", "11");
        mChatList.clear();
        mChatList.add(entity);
        mAdapter.addData(mChatList);
        initSocket();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShoppingInfoEntity(final ShoppingInfoEntity event) {
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxLogTool.e("onDestroy");
        if (null != mVideoView) {
            // Teardown order: player, then socket, then heartbeat timer, then EventBus.
            mVideoView.stopPlayback();
        }
        if (null != wsManager) {
            wsManager.stopConnect();
        }
        if (null != wsManager) {
            wsManager = null;
        }
        if (mTimer != null) {
            // Cancelling the Timer ends its thread. Setting it to null makes a late
            // event_socket_open skip sendHB.
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        // Balances the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void XEvent(final XEvent event) {
        if (event.eventType.equals("event_join_room")) {
            //用户进入
            BaseMsg eventObject = (BaseMsg) event.eventObject;
            // A user joining is shown as a floating banner, not as a chat line.
            setWelcomeView("欢迎" + " " + eventObject.getSender().getUserNick() + " " + "进入房间", "event_join_room");//进场礼物提示
        } else if (event.eventType.equals("event_live_comment")) {
            //直播间用户发言
            BaseMsg eventObject = (BaseMsg) event.eventObject;
            // The chat line content is the nickname, two spaces, then the body. For example,
            // nickname "A" and body "hi" give "A  hi".
            ChatMsgEntity entity = new ChatMsgEntity(eventObject.getSender().getUserId(),
                    eventObject.getSender().getUserNick(),
                    eventObject.getSender().getRoomMaster(),
                    eventObject.getType(),
                    eventObject.getSender().getUserNick() + "  " + eventObject.getBody());
            addMessage(entity);
        } else if (event.eventType.equals("event_live_popularity")) {
            //直播间人气变化
            BaseMsg eventObject = (BaseMsg) event.eventObject;
            // The body is parsed through Double so that a numeric value such as "1500.0" becomes
            // 1500.
            number = Double.valueOf(String.valueOf(eventObject.getBody())).intValue();
            // The viewer count text uses info's area city, so it needs a finished room load.
            mNumber.setText(String.format(StringUtils.formatBigNum(number) + "观看" + " | " + info.getAreaCity()));
        } else if (event.eventType.equals("event_live_forbidden")) {
            //用户被禁言
            BaseMsg eventObject = (BaseMsg) event.eventObject;
            BaseMsgUser userBean = eventObject.getSender();
            // A muted user's notice passes -1 where a chat line passes the room-master value.
            ChatMsgEntity entity = new ChatMsgEntity(userBean.getUserId(),
                    userBean.getUserNick(),
                    -1,
                    eventObject.getType(),
                    userBean.getUserNick() + "  被禁言了");
            addMessage(entity);
        } else if (event.eventType.equals("event_live_product_view")) {
            //用户正在查看宝贝
            BaseMsg eventObject = (BaseMsg) event.eventObject;
            setWelcomeView(eventObject.getSender().getUserNick() + " 正在查看宝贝", "event_live_product_view");//进场礼物提示
        } else if (event.eventType.equals("event_live_product_buy")) {
            //用户购买宝贝
            BaseMsg eventObject = (BaseMsg) event.eventObject;
            setWelcomeView("恭喜" + " " + eventObject.getSender().getUserNick() + " " + "购买了宝贝", "event_live_product_buy");
        } else if (event.eventType.equals("event_live_user_forbidden")) {
            //当前用户被禁言提示
            BaseMsg eventObject = (BaseMsg) event.eventObject;
            // A notice to the current user has user id -1 and an empty nickname, so it belongs to
            // no user.
            ChatMsgEntity entity = new ChatMsgEntity(-1,
                    "",
                    -1,
                    eventObject.getType(),
                    "您已被禁言");
            addMessage(entity);
        } else if (event.eventType.equals("event_live_comment_notice")) {
            //直播间提示消息
            BaseMsg eventObject = (BaseMsg) event.eventObject;
            // A notice is added when the list is empty, or when its body differs from the content
            // of the list's first item.
            List<ChatMsgEntity> msg = mAdapter.getData();
            if (msg != null && msg.size() > 0) {
                if (!msg.get(0).getContent().equals(String.valueOf(eventObject.getBody()))) {
                    ChatMsgEntity entity = new ChatMsgEntity(-1,
                            "",
                            -1,
                            eventObject.getType(),
                            String.valueOf(eventObject.getBody()));
                    addMessage(entity);
                }
            } else {
                ChatMsgEntity entity = new ChatMsgEntity(-1,
                        "",
                        -1,
                        eventObject.getType(),
                        String.valueOf(eventObject.getBody()));
                addMessage(entity);
            }
        } else if (event.eventType.equals("event_live_status")) {
            //直播间状态变化
            BaseMsg eventObject = (BaseMsg) event.eventObject;
            // Status 201 is treated as ended and switches to the ended panel. Any other value
            // reloads the room details, which restarts the live view.
            int liveStatus = Double.valueOf(String.valueOf(eventObject.getBody())).intValue();
            if (liveStatus == 201) {
                //直播已结束，播放直播结束
                mflLiveStart.setVisibility(View.VISIBLE);
                // Hides the live overlay, unbinds the clear-screen cells and fills the ended panel
                // with the start time, the last popularity and the duration. StringUtils.getTime
                // computes the duration from the start time and the message's sendTime.
                mflall.setVisibility(View.GONE);
                if (mClearScreenHelper != null) {
                    mClearScreenHelper.unbindAllCell();
                }
                mLlStartContext.setVisibility(View.GONE);
                mStartName.setText("直播已结束");
                mStartTime.setText("开播时间 " + RxTimeTool.milliseconds2String(Long.valueOf(info.getLiveStartTime())));
                mPopularity.setText("" + StringUtils.formatBigNum(number));
                mStream_time.setText(StringUtils.getTime(info.getLiveStartTime(), String.valueOf(eventObject.getSendTime())));
            } else {
                //直播已开始，刷新直播状态
                initData();
            }
        } else if (event.eventType.equals("event_live_status_stream")) {
            //流状态变化
            BaseMsg eventObject = (BaseMsg) event.eventObject;
            int liveStatus = Double.valueOf(String.valueOf(eventObject.getBody())).intValue();
            // The stream-status message uses the same 201 rule and the same ended panel as the
            // live-status branch above.
            if (liveStatus == 201) {
                //推流关闭
                mflLiveStart.setVisibility(View.VISIBLE);
                mflall.setVisibility(View.GONE);
                if (mClearScreenHelper != null) {
                    mClearScreenHelper.unbindAllCell();
                }
                mLlStartContext.setVisibility(View.GONE);
                mStartName.setText("直播已结束");
                mStartTime.setText("开播时间 " + RxTimeTool.milliseconds2String(Long.valueOf(info.getLiveStartTime())));
                mPopularity.setText("" + StringUtils.formatBigNum(number));
                mStream_time.setText(StringUtils.getTime(info.getLiveStartTime(), String.valueOf(eventObject.getSendTime())));
            } else {
                //推流开启
                initData();
            }
        } else if (event.eventType.equals("event_live_product")) {
            //直播间商品变化
            BaseMsg eventObject = (BaseMsg) event.eventObject;
            RxLogTool.e("---" + event.eventObject);

            // The product id is normalised the same way and turned back into a plain integer
            // string so it matches the keys of mProducts. For example, 1.2345E4 gives 12345, which
            // becomes "12345". A product added after the room info was loaded is not in mProducts
            // yet, so the room info is fetched again; it brings the products and the shown one.
            long productLong = Double.valueOf(String.valueOf(eventObject.getBody())).longValue();
            // A product id of 0 goes to setShowShop as "0", which hides the card.
            if (productLong != 0 && !mProducts.containsKey(String.valueOf(productLong))) {
                initData();
            } else {
                setShowShop(String.valueOf(productLong));
            }
        } else if (event.eventType.equals("event_socket_open")) {
            //连接已打开
            if (null != mTimer) {
                // The heartbeat starts on the first socket-open event. It is skipped once
                // onDestroy has cleared the timer.
                sendHB();//开始心跳
            }
        }
    }

    private void setWelcomeView(String content, String  type) {
        // The same text fills the banner's context, gift name and user name. The group is always
        // 1, the sort number is random, and the event type is passed through to the gift layout.
        LiveGiftEntity giftEntity = new LiveGiftEntity();
        giftEntity.setContext(content);
        giftEntity.setGroup(1);
        giftEntity.setSortNum(random.nextInt(100));
        giftEntity.setGiftName(content);
        giftEntity.setUserName(content);
        giftEntity.setType(type);
        giftRoot.loadGift(giftEntity);
    }

    private void setShowShop(String productId) {
        // "0" means no product is shown. The card is hidden, with the hide animation, only if it
        // is currently visible.
        if ("0".equals(productId)) {
            if (mRlShop.getVisibility() == View.VISIBLE) {
                mRlShop.setVisibility(View.GONE);
                mRlShop.startAnimation(mHiddenAction);
            }
        } else {
            // The card is always hidden and then shown again, so the entrance animation replays
            // even when the same product is shown a second time.
            mRlShop.setVisibility(View.GONE);
            mRlShop.startAnimation(mHiddenAction);
            // productId must be a key of mProducts here, since the bean's picture, name and price
            // are read directly.
            LivePullDetailsProductsEntity bean = mProducts.get(productId);
            ImageLoader.loadCircleImage(mIVShopPhoto, bean.getProductPic());
            mTVShopName.setText(StringUtils.getValue(bean.getProductName()));
            mTVShopMoney.setText(StringUtils.getValue(bean.getProductOrigPrice()));
            mRlShop.setVisibility(View.VISIBLE);
            mRlShop.startAnimation(mShowAction);
            // Remembered for the rl_shop click, which opens this product.
            this.productId = productId;
        }
    }


    @Override
    protected LiveDetailsPresenter createPresenter() {
        return new LiveDetailsPresenter();
    }

    @Override
    public void ongetRoomInfosSuccess(LivePullDetailsEntity reponse) {
        // Runs on the first load and on every reload. It refreshes the cached response, products,
        // info, master flag and share data before any view is updated.
        mReponse = reponse;
        products = reponse.getProducts();
        info = reponse.getInfo();
        master = reponse.isMaster();
        shareParams = reponse.getShareParams();

        // The product map, card and count are updated only when the response has products;
        // otherwise the count text keeps its old value.
        if (null != products && products.size() > 0) {
            for (LivePullDetailsProductsEntity bean : products) {
                mProducts.put(bean.getProductId(), bean);
            }
            setShowShop(reponse.getProductId());
            mTVShop.setText(products.size() + "");
        }

        if (StringUtils.isEmpty(reponse.getInfo().getRoomCover())) {
            reponse.getInfo().getShopAvatar();
        } else {
            String str = reponse.getInfo().getRoomCover() + "?time=" + System.currentTimeMillis();
        }

        // Followed: grey background, "已关注", plus icons hidden. Not followed: yellow background,
        // "关注", plus icons shown. ll_add's click reads this label.
        if (reponse.isFollow()) {//关注与否
            mIVAdd.setVisibility(View.GONE);
            mLlAdd.setBackgroundResource(R.drawable.shape_e3e4e6_radius_20);
            mTVAdd.setText("已关注");
            mAdd.setVisibility(View.GONE);
        } else {
            mTVAdd.setText("关注");
            mIVAdd.setVisibility(View.VISIBLE);
            mAdd.setVisibility(View.VISIBLE);
            mLlAdd.setBackgroundResource(R.drawable.shape_ffea00_radius_20);
        }

        ImageLoader.loadCircleImage(mBgHead, reponse.getInfo().getShopAvatar());
        mShopName.setText(StringUtils.getValue(reponse.getInfo().getShopName()));//设置店铺头像，店铺名称，关注状态

        // Has to run after mReponse is set, because initSocket reads the socket address from it.
        // It builds the socket once and only reconnects when the socket is not connected.
        initSocket();

        // Status 201 shows the anchor-away panel. The last start time is hidden when it is empty
        // or "0"; otherwise it is formatted from milliseconds.
        if (info.getLiveStatus() == 201) {
            mflLiveStart.setVisibility(View.VISIBLE);
            mflall.setVisibility(View.GONE);
            mStartName.setText("主播不在家");
            if (StringUtils.isEmpty(info.getLiveStartTime()) || info.getLiveStartTime().equals("0")) {
                mStartTime.setVisibility(View.GONE);
            } else {
                mStartTime.setText("上次开播时间：" + RxTimeTool.milliseconds2String(Long.valueOf(info.getLiveStartTime())));
            }

        } else {
            // Any other status shows the live overlay with the shop's avatar, name, room id and
            // viewer count, then plays the RTMP URL.
            mflLiveStart.setVisibility(View.GONE);
            mflall.setVisibility(View.VISIBLE);
            ImageLoader.loadCircleImage(mHead, reponse.getInfo().getShopAvatar());
            mName.setText(StringUtils.getValue(reponse.getInfo().getShopName()));
            mID.setText("ID:" + StringUtils.getValue(reponse.getInfo().getRoomId()));
            mNumber.setText(StringUtils.formatBigNum(reponse.getInfo().getPopularity()) + "观看" + " |" + reponse.getInfo().getAreaCity());
            if (mVideoView != null) {
                setAVOptions(mReponse.getPlayUrl().getRtmp());//播放rtmp地址
            }
        }
        // Closes the spinner opened by initData.
        showComplete();
    }

    //关注
    @Override
    public void onFollowShopSuccess(BaseResponse response) {
        showComplete();
        // While the offline panel is visible, only the plus icon is hidden, with no label change
        // and no toast. The full follow UI and the anchor dialog's state are updated only in the
        // live view.
        if (mflLiveStart.getVisibility() == View.VISIBLE) {
            mAdd.setVisibility(View.GONE);
        } else {
            mIVAdd.setVisibility(View.GONE);
            mLlAdd.setBackgroundResource(R.drawable.shape_e3e4e6_radius_20);
            mTVAdd.setText("已关注");
            mAdd.setVisibility(View.GONE);
            // builder is non-null only after the anchor dialog has been opened at least once.
            if (builder != null) {
                builder.setFollow(true);
            }
            toast("关注成功");
        }
    }

    //取消关注
    @Override
    public void onUNFollowShopSuccess(BaseResponse response) {
        // Puts back the not-followed UI that ll_add's label check depends on, and tells the anchor
        // dialog if one was built.
        showComplete();
        mTVAdd.setText("关注");
        mIVAdd.setVisibility(View.VISIBLE);
        mAdd.setVisibility(View.VISIBLE);
        mLlAdd.setBackgroundResource(R.drawable.shape_ffea00_radius_20);
        if (builder != null) {
            builder.setFollow(false);
        }
        toast("取消成功");
    }

    /**
     * 获取店铺详情成功，设置店铺弹框
     */
    @Override
    public void onShopInfoSuccess(ShopFollowInfoEntity response) {
        // A new anchor dialog is built on each request and filled with the shop data and the
        // current popularity. Its follow toggle calls the presenter, whose result comes back to
        // the follow callbacks above.
        builder = new LiveAnchorDialog.Builder(this);
        builder.setDate(response, number)
                .setListener(new LiveAnchorDialog.OnAnchorListener() {
                    @Override
                    public void onMore() {
                        new ReportDialog.Builder(LivePullFlowActivity.this)
                                .setText("举报", false)
                                .setListener(new ReportDialog.OnReportListener() {
                                    @Override
                                    public void onReport(boolean b) {
                                        if (b) {
                                            new ForbiddenWordsDialog.Builder(LivePullFlowActivity.this)
                                                    .setText("举报")
                                                    .setListener(new ForbiddenWordsDialog.OnForbiddenWordsListener() {
                                                        @Override
                                                        public void onReport() {
                                                            toast("举报成功");
                                                        }

                                                        @Override
                                                        public void onForbiddenWords(long id) {
                                                        }
                                                    })
                                                    .show();
                                        }
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void onStart(boolean stutas) {
                        if (stutas) {
                            getPresenter().followShop(info.getShopId());
                        } else {
                            getPresenter().unfollowShop(info.getShopId());
                        }
                    }

                    @Override
                    public void onNextShop() {
                        Intent intent = new Intent(LivePullFlowActivity.this, ShoppingDetailsActivity.class);
                        intent.putExtra("shopid", info.getShopId());
                        startActivity(intent);
                    }
                })
                .show();
        setBarconfig();
    }

    @Override
    public void forbiddenWords(BaseResponse response) {
        toast("该用户已被禁言");
    }

    /**
     * 获取用户头像详情成功，设置对应头像的弹框
     */
    @Override
    public void onGetProfileSuccess(final UserEntity response) {
        // Shows the tapped user's profile. From the more menu, a true result from the report
        // dialog opens a report confirmation, and a false result opens a mute dialog.
        new LiveUesrDialog.Builder(this)
                .setDate(response)
                .setListener(new LiveUesrDialog.OnAnchorListener() {
                    @Override
                    public void onMore() {
                        new ReportDialog.Builder(LivePullFlowActivity.this)
                                .setText("举报", master)
                                .setListener(new ReportDialog.OnReportListener() {
                                    @Override
                                    public void onReport(boolean b) {
                                        if (b) {
                                            new ForbiddenWordsDialog.Builder(LivePullFlowActivity.this)
                                                    .setText("举报")
                                                    .setListener(new ForbiddenWordsDialog.OnForbiddenWordsListener() {
                                                        @Override
                                                        public void onReport() {
                                                            toast("举报成功");
                                                        }

                                                        @Override
                                                        public void onForbiddenWords(long id) {
                                                        }
                                                    })
                                                    .show();
                                        } else {
                                            new ForbiddenWordsDialog.Builder(LivePullFlowActivity.this)
                                                    .setText("禁言")
                                                    .setListener(new ForbiddenWordsDialog.OnForbiddenWordsListener() {
                                                        @Override
                                                        public void onReport() {
                                                        }

                                                        @Override
                                                        public void onForbiddenWords(long time) {
                                                            // Sends the chosen duration with the user's id and
                                                            // the room id. A successful result shows a toast in
                                                            // forbiddenWords.
                                                            getPresenter().forbiddenWords(response.getProfile().getUserId(), info.getRoomId(), time);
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
        setBarconfig();
    }


    @Override
    public void onError(String msg) {
        showComplete();
        // Only this exact expired-login message sends the viewer to the login screen. Other errors
        // just close the spinner.
        if (msg.equals("登录已过期，请重新登录")) {
            startActivity(LoginActivity.class);
        }

    }

    /**
     * 提供判断网络连接是否有效的接口
     *
     * @return true 表示网络可用
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    /**
     * Only logs player info codes; 340, 701 and 702 are ignored.
     */
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {

        @Override
        public void onInfo(int what, final int extra) {
            RxLogTool.v("x, what = " + what + ", extra = " + extra);
            switch (what) {
                case 200:
                    RxLogTool.v("Connected !");
                    break;
                case 340:
                    break;
                case 3:
                    RxLogTool.v("First video render time: " + extra + "ms");
                    break;
                case 10004:
                    RxLogTool.v("video frame rendering, ts = " + extra);
                    break;
                case 10005:
                    RxLogTool.v("audio frame rendering, ts = " + extra);
                    break;
                case 10003:
                    RxLogTool.v("Gop Time: " + extra);
                    break;
                case 10001:
                    RxLogTool.v("Rotation changed: " + extra);
                    break;
                case 802:
                    RxLogTool.v("Hardware decoding failure, switching software decoding!");
                    break;
                case 701:
                case 702:
                    break;
                case 10002:
                    RxLogTool.v("First audio render time: " + extra + "ms");
                    break;
            }
        }
    };

    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            RxLogTool.v("Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                case -3:
                    RxLogTool.v("IO Error ! ");
                    if (isNetworkAvailable()) {
                        return false;
                    }
                    // falls through
                case -2:
                    RxLogTool.v("failed to open player !");
                    break;
                case -4:
                    RxLogTool.v("failed to seek !");
                    return true;
                default:
                    RxLogTool.v("unknown error !");
                    break;
            }
            return true;
        }
    };

    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            RxLogTool.v("Play Completed !");
            finish();
        }
    };

    private PLOnBufferingUpdateListener mOnBufferingUpdateListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
            RxLogTool.v("onBufferingUpdate: " + percent);
        }
    };

    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            RxLogTool.v("onVideoSizeChanged: width = " + width + ", height = " + height);
        }
    };

    private LivePullMsgAdapter mAdapter;

    /**
     * 添加消息
     */
    private void addMessage(ChatMsgEntity entity) {
        // Appends one message through the carrier list, then scrolls to the new last row. For
        // example, with 5 rows the count becomes 6 and the list scrolls to index 5.
        mChatList.clear();
        mChatList.add(entity);
        mAdapter.addData(mChatList);
        mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
    }

    /**
     * 发送
     *
     * @param msg 消息内容
     * @param raw true 时原样发送，否则包装为 BaseMsg 的 JSON
     */
    private void sendmsg(String msg, boolean raw) {
        // Messages are dropped silently when they are empty or when there is no socket yet. That
        // includes heartbeat pings that fire before initSocket has run. The field is read once,
        // because the heartbeat runs on the timer thread while the main thread may clear it.
        WsManager manager = wsManager;
        if (TextUtils.isEmpty(msg) || manager == null) {
            return;
        }
        //发送响应消息
        if (raw) {
            manager.sendMessage(msg);
        } else {
            // Only the body is set before Gson turns the BaseMsg into JSON.
            BaseMsg baseMsg = new BaseMsg<>();
            baseMsg.setBody(msg);
            manager.sendMessage(new Gson().toJson(baseMsg));
        }
    }

    private void initSocket() {
        //创建连接
        if (wsManager == null) {
            wsManager = new WsManager.Builder(this)
                    .client(new OkHttpClient().newBuilder().addInterceptor(mHeaderInterceptor).retryOnConnectionFailure(true).build())
                    .wsUrl(mReponse.getCc()).build();
        }

        if (!wsManager.isWsConnected()) {
            wsManager.startConnect();
        }
    }


    /**
     * Adds the app's public header set to every request made by the socket's client. The token is
     * read from preferences each time, so a request after login carries the new token.
     */
    private Interceptor mHeaderInterceptor = chain -> {
        ApiPublicParams params = new ApiPublicParams();
        Request request = chain.request()
                .newBuilder()
                .addHeader("cAppType", params.getType())
                .addHeader("cClientType", params.getClientType())
                .addHeader("cToken", RxSPTool.getContent(LivePullFlowActivity.this, "user_token"))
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
        // Builds a log line such as "{cAppType:x, cToken:***}", with ", " between pairs and no
        // separator after the last one.
        String headerLog = "{";
        Headers headers = request.headers();
        for (int i = 0; i < headers.size(); i++) {
            // 令牌不写入日志
            String value = "cToken".equals(headers.name(i)) ? "***" : headers.value(i);
            headerLog = headerLog + headers.name(i) + ":" + value + (i == headers.size() - 1 ? "" : ", ");
        }
        headerLog += "}";
        RxLogTool.e("--ApiRetrofit-header-", headerLog);
        // Proceeds with a rebuilt copy of the request that carries the added headers.
        return chain.proceed(request.newBuilder().build());
    };
}
