package com.fenronex.app.mvp;

/**
 * Base of the views a {@link MvpPresenter} reports to: page states shared by every screen. Each
 * screen's own interface in com.fenronex.app.model adds its callbacks.
 */
public interface IMvpView {

    void onLoading();

    void onComplete();

    void onEmpty();

    void onError();
}
