package com.fenronex.app.mvp;

import android.os.Bundle;

import com.fenronex.app.common.MyActivity;
import com.fenronex.app.common.MyLazyFragment;

/**
 * Lazy fragment with a presenter: created and attached in onCreate, so it is ready for initView,
 * and detached in onDestroy.
 */
public abstract class MvpLazyFragment<P extends MvpPresenter> extends MyLazyFragment<MyActivity>
        implements IMvpView {

    private P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attach(this);
            mPresenter.start();
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detach();
        }
        super.onDestroy();
    }

    protected abstract P createPresenter();

    @Override
    public void onLoading() {
        showLoading();
    }

    @Override
    public void onComplete() {
        showComplete();
    }

    /** A page inside the host has no status layout of its own: this only ends the loading state. */
    @Override
    public void onEmpty() {
        showComplete();
    }

    /** A page inside the host has no status layout of its own: this only ends the loading state. */
    @Override
    public void onError() {
        showComplete();
    }

    public P getPresenter() {
        return mPresenter;
    }
}
