package com.fenronex.app.common;

import com.gyf.barlibrary.ImmersionBar;
import com.hjq.base.BaseActivity;

/**
 * Activity base for the status bar: once the layout is set, an immersive status bar is applied
 * (dark or light icons from statusBarDarkFont) and the title bar, if any, is moved below it.
 */
public abstract class UIActivity extends BaseActivity {

    private ImmersionBar mImmersionBar;

    @Override
    protected void initLayout() {
        super.initLayout();
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
            if (getTitleId() > 0) {
                ImmersionBar.setTitleBar(this, findViewById(getTitleId()));
            }
        }
    }

    /** Whether this screen uses the immersive status bar. */
    public boolean isStatusBarEnabled() {
        return true;
    }

    /** Whether the status bar icons and text are dark. */
    public boolean statusBarDarkFont() {
        return false;
    }

    /** This activity's status bar settings; call init() after changing them. */
    public ImmersionBar getStatusBarConfig() {
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(statusBarDarkFont());
        }
        return mImmersionBar;
    }

    /** Whether the screen can be closed by swiping from its left edge. */
    public boolean isSupportSwipeBack() {
        return true;
    }
}
