/*
 * Runs a code-based login for a LoginView. sendMSg asks the API to send a code and loginByCode
 * logs in. Both build their parameters from the same LoginSendMsgRequest type via params(). Unlike
 * most presenters here, both methods route every error path to onSendMsgError and never call
 * onError.
 */
package com.fenronex.app.presenter;

import com.fenronex.app.api.SubscriberCallBack;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.LoginEntity;
import com.fenronex.app.entity.LoginSendMsgEntity;
import com.fenronex.app.entity.request.LoginSendMsgRequest;
import com.fenronex.app.model.LoginView;
import com.fenronex.app.mvp.MvpPresenter;

public final class LoginPresenter extends MvpPresenter<LoginView> {
    /**
     * On success the LoginSendMsgEntity goes to onSendMsgSuccess.
     */
    public void sendMSg(LoginSendMsgRequest request){
        addSubscription(mApiService.sendCode(request.params()), new SubscriberCallBack<LoginSendMsgEntity>() {

            @Override
            protected void onSuccess(LoginSendMsgEntity entity) {
                getView().onSendMsgSuccess(entity);
            }

            // onError also reports to onSendMsgError, with an empty message because this hook
            // receives no response to read one from.
            @Override
            protected void onError() {
                getView().onSendMsgError("");
            }

            @Override
            protected void onFailure(BaseResponse baseResponse) {
                getView().onSendMsgError(baseResponse.getMsg());
            }
        });
    }
    /**
     * A successful login hands the LoginEntity to onLoginSuccess.
     */
    public void loginByCode(LoginSendMsgRequest request){
        addSubscription(mApiService.loginByCode(request.params()), new SubscriberCallBack<LoginEntity>() {

            @Override
            protected void onSuccess(LoginEntity entity) {
                getView().onLoginSuccess(entity);
            }

            // Login errors reuse onSendMsgError, so send and login failures reach the view through
            // one callback.
            @Override
            protected void onError() {
                getView().onSendMsgError("");
            }

            @Override
            protected void onFailure(BaseResponse baseResponse) {
                getView().onSendMsgError(baseResponse.getMsg());
            }
        });
    }

    @Override
    public void start() {

    }
}
