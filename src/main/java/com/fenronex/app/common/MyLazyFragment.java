package com.fenronex.app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.hjq.toast.ToastUtils;

/**
 * Fragment base with lazy loading. The layout is inflated and bound once; the view is kept and
 * handed back if the fragment's view is created again. initView runs right after the binding, or,
 * on a pager's page that is not the current one, just before that page's initData. initData runs
 * once, the first time the fragment is really visible: not hidden, its user-visible hint set, and
 * the same for every parent fragment. Later returns to the screen call onRestart.
 */
public abstract class MyLazyFragment<A extends MyActivity> extends Fragment {

    private A mActivity;
    private View mRootView;
    private Unbinder mButterKnife;
    private boolean mLoaded;
    private boolean mViewInitialized;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (A) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView != null) {
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
            return mRootView;
        }
        if (getLayoutId() <= 0) {
            return null;
        }
        mRootView = inflater.inflate(getLayoutId(), container, false);
        mButterKnife = ButterKnife.bind(this, mRootView);
        if (isStatusBarEnabled() && getTitleId() > 0) {
            ImmersionBar.setTitleBar(getActivity(), mRootView.findViewById(getTitleId()));
        }
        // A page not yet shown waits, so that no event it subscribes to in initView loads its
        // data before its first load does.
        if (getUserVisibleHint()) {
            initViewOnce();
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onShownAgain();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onShownAgain();
        }
    }

    private void onShownAgain() {
        if (mLoaded) {
            if (isResumed() && isReallyVisible()) {
                onRestart();
            }
        } else {
            loadIfVisible();
        }
        // Children in a page that was hidden could not load until now.
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof MyLazyFragment) {
                    ((MyLazyFragment) child).loadIfVisible();
                }
            }
        }
    }

    private void loadIfVisible() {
        if (!mLoaded && mRootView != null && isResumed() && isReallyVisible()) {
            initViewOnce();
            mLoaded = true;
            initData();
        }
    }

    private void initViewOnce() {
        if (!mViewInitialized) {
            mViewInitialized = true;
            initView();
        }
    }

    private boolean isReallyVisible() {
        for (Fragment f = this; f != null; f = f.getParentFragment()) {
            if (f.isHidden() || !f.getUserVisibleHint()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mButterKnife != null) {
            mButterKnife.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    protected abstract int getLayoutId();

    protected abstract int getTitleId();

    protected abstract void initView();

    protected abstract void initData();

    /** Called when the fragment is shown again after its data was first loaded. */
    protected void onRestart() {}

    /** Whether the title bar of this page is moved below the immersive status bar. */
    public boolean isStatusBarEnabled() {
        return false;
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /** Starts the activity and finishes the host activity. */
    public void startActivityFinish(Class<? extends Activity> cls) {
        startActivity(cls);
        finish();
    }

    /** Finishes the host activity. */
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void showLoading() {
        mActivity.showLoading("");
    }

    public void showComplete() {
        mActivity.showComplete();
    }
}
