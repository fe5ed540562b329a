/*
 * Base class for business screens, built on UIActivity. Setup registers the activity with
 * ActivityStackManager, connects any TitleBar found under getTitleId() to the title-bar callbacks,
 * binds ButterKnife, forces portrait unless the manifest fixes the orientation, and creates the
 * FloatWindowManager. The floating window runs through these steps: showFloatWindow closes any
 * previous window, shows a new one and attaches a listener while keeping the screen on. Closing
 * the window or clicking it clears that flag, and a click opens LivePullFlowActivity for the room
 * id kept in shared preferences. It also forwards Umeng resume and pause, toasts, debug-only
 * logging, and StatusManager's loading, empty, error and custom layouts.
 */
package com.fenronex.app.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.hjq.umeng.UmengClient;
import com.fenronex.app.activity.LivePullFlowActivity;
import com.fenronex.app.helper.ActivityStackManager;
import com.fenronex.app.helper.DebugUtils;
import com.fenronex.app.other.StatusManager;
import com.fenronex.app.utils.float_view.FloatViewListener;
import com.fenronex.app.utils.float_view.FloatWindowManager;
import com.fenronex.app.utils.float_view.IFloatView;
import com.vondear.rxtool.RxLogTool;
import com.vondear.rxtool.RxSPTool;

/**
 *    desc   : 业务 Activity 基类
 */
public abstract class MyActivity extends UIActivity
        implements OnTitleBarListener  {

    /**
     * Set to this in initLayout, so it is null until then.
     */
    protected Context mContext;
    private Unbinder mButterKnife;
    /**
     * Created in initLayout. showFloatWindow uses it without a null check, so that method must not
     * run before initLayout, while closeFloatWindow does check for null.
     */
    private FloatWindowManager floatWindowManager ;
    /**
     * This is a separate inflation of the layout with no parent, and it is not added to any view
     * here. It serves only to cancel floatWindowRunnable, and it stays null when getLayoutId() is
     * 0 or less.
     */
    private View rootView;

    /**
     * Within this class this task is only removed from rootView's queue, which cancels any run of
     * it still pending.
     */
    private  Runnable floatWindowRunnable=new Runnable() {
        @Override
        public void run() {
            RxLogTool.e("----run--");
            showFloatWindow();
        }
    };
    /** 状态布局管理类 */
    private final StatusManager mStatusManager = new StatusManager();

    /**
     * 初始化
     */
    @Override
    protected void initActivity() {
        super.initActivity();
        ActivityStackManager.getInstance().onActivityCreated(this);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initLayout() {
        super.initLayout();

        // 初始化标题栏
        if (getTitleId() > 0 && findViewById(getTitleId()) instanceof TitleBar) {
            ((TitleBar) findViewById(getTitleId())).setOnTitleBarListener(this);
        }

        // 初始化控件框架
        mButterKnife = ButterKnife.bind(this);

        // 初始化布局方向
        initOrientation();

        // rootView is inflated only for a positive layout id, which decides whether
        // showFloatWindowDelay does anything.
        if (getLayoutId()>0){
            rootView =  LayoutInflater.from(this).inflate(getLayoutId(),null);
        }

        mContext=this;
        floatWindowManager = new FloatWindowManager();

    }

    /**
     * 横竖屏适配
     */
    protected void initOrientation() {
        // 如果没有在 manifests 文件中固定方向就动态设置
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            // 竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void setTitle(int id) {
        // Resolves the resource text, then goes through setTitle(CharSequence) so the TitleBar is
        // updated as well.
        setTitle(getText(id));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    @Nullable
    public TitleBar getTitleBar() {
        // The view is looked up on every call. The result is null when the title id is 0 or less,
        // or when that view is not a TitleBar.
        if (getTitleId() > 0 && findViewById(getTitleId()) instanceof TitleBar) {
            return (TitleBar) findViewById(getTitleId());
        }
        return null;
    }

    /**
     * {@link OnTitleBarListener}
     *
     */
    @Override
    public void onTitleClick(View v) {}

    @Override
    public void onLeftClick(View v) {
        // The title bar's left button acts as the back key.
        onBackPressed();
    }

    @Override
    public void onRightClick(View v) {}

    /**
     * {@link UmengClient}
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking. It is paired with onPause, which reports before super.onPause.
        UmengClient.onResume(this);

    }

    /**
     * Cancels any pending floatWindowRunnable and shows the window right away. It does nothing
     * when rootView is null, that is, when the layout id was not positive.
     */
    protected void showFloatWindowDelay(){
        if (rootView!=null){
            rootView.removeCallbacks(floatWindowRunnable);
            showFloatWindow();
        }

    }

    @Override
    protected void onPause() {
        UmengClient.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initLayout never ran.
        if (mButterKnife != null) {
            mButterKnife.unbind();
        }

        // Removes the activity from the stack that initActivity registered it with.
        ActivityStackManager.getInstance().onActivityDestroyed(this);
    }

    protected  void showFloatWindow() {
        // Dismissing first means repeated calls leave a single window and no pending runnable.
        closeFloatWindow();
        floatWindowManager.showFloatWindow(this);
        addFloatWindowClickListener();


    }
    /**
     * 关闭悬浮窗
     */
    protected  void closeFloatWindow() {
        RxLogTool.e(rootView+"--"+floatWindowManager);
        if (rootView!=null){
            RxLogTool.e("rootView != null");
            rootView.removeCallbacks(floatWindowRunnable);
        }
        if (floatWindowManager!=null){
            RxLogTool.e("floatWindowManager != null");
            floatWindowManager.dismissFloatWindow();
        }


    }

    private  void addFloatWindowClickListener() {
        // When the manager has no view, neither the screen-on flag nor the listener is set.
        IFloatView floatView = floatWindowManager.getFloatView();
        if (floatView == null) {
            return;
        }
        //保持屏幕亮着
        keepScreenOn();

        floatView.setFloatViewListener(new FloatViewListener() {
            @Override
            public void onClose() {
                //可以让屏幕恢复正常状态
                clearScreenOn();

                // Also cancels any pending floatWindowRunnable.
                closeFloatWindow();
            }

            @Override
            public void onClick() {
                // The call goes through the activity, so a subclass override of onFloatWindowClick
                // takes effect.
                MyActivity.this.onFloatWindowClick();
            }

            @Override
            public void onDoubleClick() {
            }
        });

    }

    /**
     * 保持屏幕一直亮着
     */
    private void keepScreenOn() {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * 让屏幕恢复成系统默认设置
     */
    public void clearScreenOn() {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    public boolean statusBarDarkFont() {
        // 返回真表示黑色字体
        return true;
    }

    /**
     * 显示悬浮窗点击事件，子类复写
     */
    protected void onFloatWindowClick() {
        // Clears screen-on but leaves the float window open.
        clearScreenOn();
        Intent toLive = new Intent(getActivity(), LivePullFlowActivity.class);
        // SINGLE_TOP reuses a LivePullFlowActivity that is already on top of the task instead of
        // stacking a second one.
        toLive.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The room id stored under live_pull_room_id is passed on as the roomId extra as it is,
        // with no check.
        String liveRoomId = RxSPTool.getString(this,"live_pull_room_id");
        toLive.putExtra("roomId",liveRoomId);
        startActivity(toLive);

    }


    /**
     * Toast 相关
     */
    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(@StringRes int id) {
        ToastUtils.show(getString(id));
    }

    public void toast(Object object) {
        ToastUtils.show(object);
    }

    /**
     * Log 日志
     */
    public void log(Object object) {
        // Logs only when DebugUtils reports a debug build. The tag is the runtime subclass's
        // simple name, and a null object is logged as the text "null".
        if (DebugUtils.isDebug(this)) {
            Log.v(getClass().getSimpleName(), object != null ? object.toString() : "null");
        }
    }

    /**
     * 获取 App 对象
     */
    public final MyApplication getMyApplication() {
        // The cast holds only when the manifest declares MyApplication as the application class;
        // otherwise it throws ClassCastException.
        return (MyApplication) getApplication();
    }

    /**
     * 加载 Loading
     */
    public void showLoading(String message) {
        mStatusManager.showLoading(this, message);
    }

    public void showComplete() {
        mStatusManager.showComplete();
    }

    /**
     * 显示空的提示
     */
    public void showEmpty() {
        // The empty, error and custom layouts are placed over UIActivity's content view, while
        // loading uses the activity itself.
        mStatusManager.showEmpty(getContentView());
    }

    /**
     * 显示错误布局
     */
    public void showError() {
        mStatusManager.showError(getContentView());
    }

    /**
     * 显示自定义的布局
     */
    public void showLayout(@DrawableRes int drawableId, @StringRes int hintId) {
        mStatusManager.showLayout(getContentView(), drawableId, hintId);
    }

    public void showLayout(Drawable drawable, CharSequence hint) {
        mStatusManager.showLayout(getContentView(), drawable, hint);
    }
}
