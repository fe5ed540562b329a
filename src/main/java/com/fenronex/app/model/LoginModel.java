/*
 * Matches a stored account and password against fixed literals and reports success or failure to
 * the listener obtained from MvpModel.
 */
package com.fenronex.app.model;

import com.fenronex.app.mvp.MvpModel;
import com.fenronex.app.mvp.copy.CopyOnListener;

/**
 * 登录模型
 */
public final class LoginModel extends MvpModel<CopyOnListener> {

    /**
     * Stays null until setAccount is called, so calling login first always takes the failure
     * branch.
     */
    private String mAccount;
    private String mPassword;

    public void setAccount(String account) {
        mAccount = account;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void login() {
        // Calling equals on the literal keeps unset (null) fields from throwing; they simply fail
        // the check.
        if ("账户".equals(mAccount) && "密码".equals(mPassword)) {
            getListener().onSucceed(null);
        } else {
            getListener().onFail("账户或密码不对哦");
        }
    }
}
