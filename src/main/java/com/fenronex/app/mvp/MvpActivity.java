package com.fenronex.app.mvp;

import com.fenronex.app.common.MyActivity;

/**
 * Activity with a presenter: createPresenter runs before the layout is set up, and the presenter
 * is attached to this activity (and started) until onDestroy detaches it. createPresenter may
 * return null for screens without one.
 */
public abstract class MvpActivity<P extends MvpPresenter> extends MyActivity implements IMvpView {

    private P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void initActivity() {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attach(this);
            mPresenter.start();
        }
        super.initActivity();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detach();
        }
        super.onDestroy();
    }

    protected abstract P createPresenter();

    @Override
    public void onLoading() {
        showLoading("");
    }

    @Override
    public void onComplete() {
        showComplete();
    }

    @Override
    public void onEmpty() {
        showEmpty();
    }

    @Override
    public void onError() {
        showError();
    }

    public P getPresenter() {
        return mPresenter;
    }
}
