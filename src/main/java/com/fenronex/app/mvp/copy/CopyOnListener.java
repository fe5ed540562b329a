package com.fenronex.app.mvp.copy;

/**
 * Result listener for a model: onSucceed with the result (may be null), onFail with a message.
 */
public interface CopyOnListener {

    void onSucceed(Object result);

    void onFail(String msg);
}
