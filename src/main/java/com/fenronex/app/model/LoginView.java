/*
 * Callbacks for sending a message and logging in; the only error callback is named for the send
 * step.
 */
package com.fenronex.app.model;

import com.fenronex.app.entity.LoginEntity;
import com.fenronex.app.entity.LoginSendMsgEntity;
import com.fenronex.app.mvp.IMvpView;

public interface LoginView extends IMvpView {

    void onSendMsgSuccess(LoginSendMsgEntity sendMsgEntity);

    void onLoginSuccess(LoginEntity loginEntity);

    void onSendMsgError(String msg);
}
