/*
 * Shows a live video stream in a floating overlay window that the user can drag, resize and close.
 * Construction reads sizes and the start position from FloatViewParams, inflates the layout,
 * registers for EventBus events and starts playback from a URL kept in shared preferences. Touches
 * on the content area either move the window, by writing x and y into the shared
 * WindowManager.LayoutParams and pushing them with updateViewLayout, or count taps. A single tap
 * is reported to the listener after a 300 ms wait, and a double tap cycles the content through
 * three widths. getParams copies the current geometry back into the params object.
 */
package com.fenronex.app.utils.float_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.hjq.dialog.widget.CircleProgressView;
import com.fenronex.app.R;
import com.fenronex.app.evbus.LivePullWindowEvent;
import com.fenronex.app.other.TextureVideoViewOutlineProvider;
import com.fenronex.app.utils.DpUtil;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.vondear.rxtool.RxLogTool;
import com.vondear.rxtool.RxSPTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ViewConstructor")
public class FloatWindowView extends FrameLayout implements IFloatView {
    private static final String TAG = "FloatWindowView";
    private RelativeLayout content_wrap;
    private WindowManager mWindowManager = null;
    private WindowManager.LayoutParams mWindowParams = null;
    private PLVideoTextureView mVideoView;//直播流视图
    private FloatViewParams params = null;

    private int statusBarHeight = 0;//状态栏高度
    private int screenWidth, screenHeight;//设备宽高
    /**
     * Height-to-width factor of the content; initData replaces this default with params.mRatio.
     */
    private float mRatio = 1.33f;
    private int changedX = 0;
    /**
     * mMinWidth is fixed at 100 in initData whatever params holds; mMaxWidth comes from params.
     */
    private int videoViewMargin, mMaxWidth, mMinWidth;//视频视图 上下左右 间距
    private int dx = 0;
    private int dy = 0;
    private int startX = 0;
    private int startY = 0;


    private final Runnable updateWindowPostionRunnable = new Runnable() {
        @Override
        public void run() {
            updateWindowXYPosition(mWindowParams.x + dx, mWindowParams.y + dy);
        }
    };
    private Context mContext;

    public FloatWindowView(Context context) {
        super(context);
        init();
    }

    public FloatWindowView(Context context, FloatViewParams params, WindowManager.LayoutParams layoutParams) {
        super(context);
        this.params = params;
        this.mWindowParams = layoutParams;
        init();
    }

    //初始化
    private void init() {
        // initData must run first because initView reads mContext and params.contentWidth; any
        // exception is printed and swallowed, so the view may be left only partly built.
        try {
            initData();
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Registration lets LivePullWindowEvent below be delivered to this view.
        EventBus.getDefault().register(this);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.float_view_inner_layout, null);
        content_wrap = view.findViewById(R.id.content_wrap);
        mVideoView = view.findViewById(R.id.PLVideoTextureView);
        // The 8 dp radius is converted to pixels for the outline, and setClipToOutline makes the
        // video actually draw inside that rounded shape.
        mVideoView.setOutlineProvider(new TextureVideoViewOutlineProvider(DpUtil.dp2px(mContext, 8.0f)));
        mVideoView.setClipToOutline(true);
        mProgressView = view.findViewById(R.id.pv_dialog_wait_progress);
        mProgressView.setStrokeColors(new int[]{Color.YELLOW, Color.YELLOW});

        content_wrap.setOnTouchListener(onMovingTouchListener);
        view.findViewById(R.id.iv_close_window).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback is stopped only when a listener is set, after it has been told of the
                // close.
                if (listener != null) {
                    listener.onClose();
                    if (null != mVideoView) mVideoView.stopPlayback();
                }
            }
        });

        int contentWidth = params.contentWidth;
        // Height follows the ratio, e.g. width 300 with ratio 1.33 gives 399 after truncation.
        int hegiht = (int) (contentWidth * mRatio);
        updateViewLayoutParams(contentWidth, hegiht);

        addView(view);
        setAVOptions();
    }

    //播放视频流
    private AVOptions options;

    private void setAVOptions() {
        // The options, buffering indicator and path are set only once; start runs on every call.
        if (null == options) {
            mVideoView.setBufferingIndicator(mProgressView);

            options = new AVOptions();
            // Integer player options: timeout is 10 * 1000 = 10000, and live-streaming, mediacodec
            // and log-level are set to 1, 0 and 0.
            options.setInteger("timeout", 10 * 1000);
            options.setInteger("live-streaming", 1);
            options.setInteger("mediacodec", 0);
            options.setInteger("log-level", 0);

            mVideoView.setAVOptions(options);
            mVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
            // The stream address is read from shared preferences under the key "live_pull_url".
            mVideoView.setVideoPath(RxSPTool.getString(mContext, "live_pull_url"));
        }
        mVideoView.start();
    }

    private void initData() {
        RxLogTool.e(params.mMinWidth + "---" + params.mMaxWidth);

        mContext = getContext();
        mWindowManager = SystemUtils.getWindowManager(mContext);

        statusBarHeight = params.statusBarHeight;
        screenWidth = params.screenWidth;
        // The usable height excludes the status bar, e.g. 2000 - 60 = 1940.
        screenHeight = params.screenHeight - statusBarHeight;

        videoViewMargin = params.viewMargin;
        mMaxWidth = params.mMaxWidth;
        mMinWidth = 100;

        mRatio = params.mRatio;
        startX = params.x;
        startY = params.y;
    }

    /**
     * Only the inner content_wrap is resized; the window's own LayoutParams width and height are
     * left as they are.
     */
    private void updateViewLayoutParams(int contentWidth, int contentHeight) {
        if (content_wrap == null) return;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) content_wrap.getLayoutParams();

        layoutParams.height = contentHeight;
        layoutParams.width = contentWidth;

        content_wrap.setLayoutParams(layoutParams);
    }

    private void setFloatViewXYPostion(int diff) {
        changedX += (diff / 2);
        int new_x = startX - changedX;
        int new_y = (int) (startY - changedX * mRatio);

        int lastWidth = mWindowParams.width;

        if (lastWidth < mMinWidth || lastWidth > mMaxWidth) return;

        mWindowParams.x = new_x;
        mWindowParams.y = new_y;
    }

    private void rejuestWindow() {
        dx = content_wrap.getLeft();
        dy = content_wrap.getTop();

        fixWindowXYPostion();

        if (dx <= 0 || dy <= 0) return;

        removeCallbacks(updateWindowPostionRunnable);
        postDelayed(updateWindowPostionRunnable, 0);
    }

    /**
     * Falls back to mMinWidth when the layout was never inflated; getParams uses this value.
     */
    public int getContentViewWidth() {
        return null != content_wrap ? content_wrap.getWidth() : mMinWidth;

    }

    private int checkWidth(int width) {
        if (width > mMaxWidth) width = mMaxWidth;
        if (width < mMinWidth) width = mMinWidth;
        return width;
    }

    private void fixWindowXYPostion() {
        int contentWidth = content_wrap.getWidth();
        if ((mWindowParams.x + contentWidth) >= screenWidth) {
            mWindowParams.x = screenWidth - contentWidth - 1;
        }
        if (mWindowParams.x <= 0) {
            mWindowParams.x = 0;
        }

        int contentHeight = content_wrap.getHeight();
        if ((mWindowParams.y + contentHeight) >= screenHeight) {
            mWindowParams.y = screenHeight - contentHeight - 1;
        }
        if (mWindowParams.y <= statusBarHeight) {
            mWindowParams.y = statusBarHeight;

        }
    }

    /////////////////////////////////////////////////////////缩放，移动///////////////////////////////////

    //移动
    private float xInView;
    private float yInView;
    private float xInScreen;
    private float yInScreen;
    private float xDownInScreen;
    private float yDownInScreen;
    private boolean isMoving = false;

    /**
     * Attached to content_wrap, so only touches on the video area drive dragging and taps.
     */
    private final View.OnTouchListener onMovingTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return onTouchEvent2(event);
        }
    };

    /**
     * Tap counter shared by ACTION_UP and clickRunnable; clickRunnable fires 300 ms after a first
     * tap and always resets the counter to 0.
     */
    private int countClick = 0;
    private long firstClickTime;
    private final Runnable clickRunnable = new Runnable() {
        @Override
        public void run() {
            if (countClick == 1 && canClick) {
                if (null != listener) listener.onClick();
            }
            countClick = 0;
        }
    };

    /**
     * Set to false for 1000 ms after a double tap, so that a pending single-tap callback does not
     * report onClick.
     */
    private boolean canClick = true;
    private final Runnable canClickRunnable = new Runnable() {
        @Override
        public void run() {
            canClick = true;
        }
    };
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts at 1 so the first double tap gives 2 % 3 = 2 (50% width), then 0 (30%), then 1 (40%),
     * repeating.
     */
    private int scaleCount = 1;
    private boolean isDragged = false;

    public boolean onTouchEvent2(MotionEvent event) {

        if (isDragged) return true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMoving = false;
                //记下手指在view中的位置
                xInView = event.getX();
                yInView = event.getY();
                //记录下手指按下屏幕的触点,从当前为起点开始移动到终点,松开的时候记录为终点,移动的距离就是二者之间的差值
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY();
                xInScreen = xDownInScreen;
                yInScreen = yDownInScreen;
                break;

            case MotionEvent.ACTION_MOVE:
                //获取最新的手指触点
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                // The move that first crosses the touch slop only flips isMoving; later moves
                // reposition the window.
                if (!isMoving) {//只要移动距离超过一定距离，认为移动事件发生（只执行一次）
                    isMoving = !isClickedEvent();
                } else {//移动事件已经发生
                    updateViewPosition();
                }
                break;

            case MotionEvent.ACTION_UP:
                //未移动的话认为是点击事件
                if (isClickedEvent()) {
                    countClick++;
                    if (countClick == 1) {
                        firstClickTime = System.currentTimeMillis();
                        //短时间内第二次点击不再执行第一次点击的命令
                        handler.removeCallbacks(clickRunnable);
                        handler.postDelayed(clickRunnable, 300);

                    } else if (countClick == 2) {
                        long secondClickTime = System.currentTimeMillis();
                        if (secondClickTime - firstClickTime < 300) {
                            if (null != listener) listener.onDoubleClick();

                            scaleCount++;
                            handleScaleEvent();//双击

                            // Resetting here means clickRunnable finds countClick 0, and canClick
                            // is false, so no single click is reported.
                            countClick = 0;

                            //密集点击过滤
                            canClick = false;
                            handler.removeCallbacks(canClickRunnable);
                            handler.postDelayed(canClickRunnable, 1000);
                        }
                    }
                } else {//拖动事件(有解除点击事件倾向，执行一次)
                    // A drag release reports onMoved and drops any pending tap count so it cannot
                    // combine with a later tap.
                    if (null != listener) listener.onMoved();
                    countClick = 0;
                }
                isMoving = false;
                break;
        }
        return true;
    }

    private void handleScaleEvent() {
        int scale = (scaleCount) % 3;

        // isSPrt is always true here, so only the 0.30/0.40/0.50 fractions apply; e.g. screenWidth
        // 1080 at index 2 gives 540 wide and (int)(540 * 1.33) = 718 high.
        int width = getFloatWindowWidth(true, screenWidth, scale);
        int height = (int) (width * mRatio);
        updateViewLayoutParams(width, height);

        Log.d("dq-fw", "handleScaleEvent width=" + width + ",height=" + height);
    }

    /**
     * 判断是否是点击事件
     */
    private boolean isClickedEvent() {
        // Touch slop is in pixels, and both axes must stay within it for the gesture to count as a
        // tap.
        int threshold = ViewConfiguration.get(mContext).getScaledTouchSlop();
        return (Math.abs(xDownInScreen - xInScreen) <= threshold)
                && (Math.abs(yDownInScreen - yInScreen) <= threshold);
    }

    //坐标更新
    private void updateViewPosition() {
        //悬浮窗新的x，y坐标
        int new_x = (int) (xInScreen - xInView);
        int new_y = (int) (yInScreen - yInView);
        if (new_y < statusBarHeight) {
            new_y = statusBarHeight;
        }

        // The last dragged position is kept as the new start position.
        startX = new_x;
        startY = new_y;

        //更新悬浮窗的位置
        updateWindowXYPosition(new_x, new_y);
    }

    /**
     * Writes go into the shared mWindowParams and take effect only through updateViewLayout;
     * nothing happens when no window manager was obtained.
     */
    private synchronized void updateWindowXYPosition(int x, int y) {
        if (mWindowManager != null) {
            mWindowParams.x = x;
            mWindowParams.y = y;
            mWindowManager.updateViewLayout(this, mWindowParams);
        }
    }

    private FloatViewListener listener;
    private CircleProgressView mProgressView;

    /**
     * Mutates and returns the same params instance it was built with, snapshotting current content
     * width, window position and size.
     */
    @Override
    public FloatViewParams getParams() {
        params.contentWidth = getContentViewWidth();
        params.x = mWindowParams.x;
        params.y = mWindowParams.y;
        params.width = mWindowParams.width;
        params.height = mWindowParams.height;
        return params;
    }

    @Override
    public void setFloatViewListener(FloatViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void stopBack() {
        if (null != mVideoView) {
            mVideoView.stopPlayback();
        }
    }

    /**
     * Delivered on the main thread; closing is delegated entirely to the listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LivePullWindowEvent(LivePullWindowEvent windowEvent) {
        listener.onClose();
    }

    //根据双击缩放比，获取浮窗宽度
    public int getFloatWindowWidth(boolean isSPrt, int screenWidth, int index) {
        int result = 0;
        if (index == 0) {
            result = (int) (screenWidth * (isSPrt ? 0.30f : 0.45f));

        } else if (index == 1) {
            result = (int) (screenWidth * (isSPrt ? 0.40f : 0.65f));

        } else if (index == 2) {
            result = (int) (screenWidth * (isSPrt ? 0.50f : 0.92f));
        }
        return result;
    }
}
