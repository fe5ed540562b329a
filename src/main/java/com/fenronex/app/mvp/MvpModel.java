package com.fenronex.app.mvp;

/**
 * Base model: holds the listener its results go to.
 */
public abstract class MvpModel<L> {

    private L mListener;

    public void setListener(L listener) {
        mListener = listener;
    }

    public L getListener() {
        return mListener;
    }
}
