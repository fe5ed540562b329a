package com.fenronex.app.utils.float_view;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.fenronex.app.utils.DpUtil;
import com.vondear.rxtool.RxLogTool;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one FloatWindowView (the small live player) as an overlay window, so it stays on screen
 * while other pages of the app are open. Callers check the SYSTEM_ALERT_WINDOW permission first;
 * if the window can't be added, no float view exists and getFloatView() returns null.
 */
public class FloatWindowManager {

    /** Height / width of the portrait live video. */
    private static final float RATIO = 1.33f;

    private FloatWindowView mFloatView;
    private WindowManager mWindowManager;

    /**
     * Adds the float window for the activity, unless one is already shown by this manager.
     */
    public void showFloatWindow(Activity activity) {
        if (mFloatView != null) {
            return;
        }
        FloatViewParams params = createParams(activity);
        WindowManager.LayoutParams layoutParams = createLayoutParams(params);
        FloatWindowView view = new FloatWindowView(activity, params, layoutParams);
        // The view updates its position through this same window manager.
        WindowManager windowManager = SystemUtils.getWindowManager(activity);
        try {
            windowManager.addView(view, layoutParams);
        } catch (RuntimeException e) {
            RxLogTool.e("FloatWindowManager: float window not added " + e);
            release(view);
            return;
        }
        mWindowManager = windowManager;
        mFloatView = view;
    }

    /**
     * Stops the player and removes the window. Does nothing when no window is shown.
     */
    public void dismissFloatWindow() {
        FloatWindowView view = mFloatView;
        if (view == null) {
            return;
        }
        mFloatView = null;
        view.stopBack();
        release(view);
        try {
            mWindowManager.removeViewImmediate(view);
        } catch (IllegalArgumentException e) {
            // Already gone, e.g. removed together with the activity that added it.
        }
        mWindowManager = null;
    }

    /**
     * The float view shown by this manager, or null.
     */
    public IFloatView getFloatView() {
        return mFloatView;
    }

    /**
     * The view registers itself for LivePullWindowEvent; a removed view must no longer get it.
     */
    private static void release(FloatWindowView view) {
        if (EventBus.getDefault().isRegistered(view)) {
            EventBus.getDefault().unregister(view);
        }
    }

    private static FloatViewParams createParams(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        FloatViewParams params = new FloatViewParams();
        params.screenWidth = metrics.widthPixels;
        params.screenHeight = metrics.heightPixels;
        params.statusBarHeight = getStatusBarHeight(activity.getResources());
        params.viewMargin = DpUtil.dp2px(activity, 10);
        params.mRatio = RATIO;
        // 30% to 50% of the screen width, starting at 40% (the sizes a double tap cycles through).
        params.mMinWidth = (int) (params.screenWidth * 0.30f);
        params.mMaxWidth = (int) (params.screenWidth * 0.50f);
        params.contentWidth = (int) (params.screenWidth * 0.40f);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Bottom right corner, clear of the navigation area.
        int contentHeight = (int) (params.contentWidth * params.mRatio);
        params.x = Math.max(0, params.screenWidth - params.contentWidth - params.viewMargin);
        params.y = Math.max(params.statusBarHeight,
                params.screenHeight - contentHeight - DpUtil.dp2px(activity, 80));
        return params;
    }

    private static WindowManager.LayoutParams createLayoutParams(FloatViewParams params) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        lp.format = PixelFormat.TRANSLUCENT;
        // Touches outside the small window and key events go to the app underneath.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.width = params.width;
        lp.height = params.height;
        lp.x = params.x;
        lp.y = params.y;
        return lp;
    }

    private static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
