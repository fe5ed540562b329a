package com.fenronex.app.mvp;

import com.fenronex.app.api.ApiRetrofit;
import com.fenronex.app.api.ApiService;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base presenter. Requests run on the io scheduler and report on the main thread. detach drops
 * the view and unsubscribes every request still running, so no callback reaches a destroyed view.
 */
public abstract class MvpPresenter<V extends IMvpView> {

    protected final ApiService mApiService = ApiRetrofit.getInstance().getApiService();

    private V mView;
    private CompositeSubscription mSubscriptions;

    public void attach(V view) {
        mView = view;
    }

    public void detach() {
        mView = null;
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
            mSubscriptions = null;
        }
    }

    /** The attached view; null after detach. */
    public V getView() {
        return mView;
    }

    @SuppressWarnings("unchecked")
    protected void addSubscription(Observable observable, Subscriber subscriber) {
        if (mSubscriptions == null) {
            mSubscriptions = new CompositeSubscription();
        }
        mSubscriptions.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /** Called once the presenter is attached to its view. */
    public abstract void start();
}
