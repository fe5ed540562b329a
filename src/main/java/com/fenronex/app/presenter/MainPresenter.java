/*
 * Requests app version information for a given versionCode and performs a token-based login for an
 * AppVersionNewView. Both calls go through addSubscription. Each success reaches its own callback,
 * and failures go to onError with the response message.
 */
package com.fenronex.app.presenter;

import com.fenronex.app.api.SubscriberCallBack;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.AppVersionNewEntity;
import com.fenronex.app.model.AppVersionNewView;
import com.fenronex.app.mvp.MvpPresenter;

public final class MainPresenter extends MvpPresenter<AppVersionNewView> {
    /**
     * versionCode is sent as given and the AppVersionNewEntity is forwarded untouched; this method
     * makes no version comparison itself.
     */
    public void getAppVersionNew(int versionCode){
        addSubscription(mApiService.getAppVersionNew(versionCode), new SubscriberCallBack<AppVersionNewEntity>() {

            @Override
            protected void onSuccess(AppVersionNewEntity entity) {
                getView().onAppVersionNewSuccess(entity);
            }

            @Override
            protected void onFailure(BaseResponse baseResponse) {
                getView().onError(baseResponse.getMsg());
            }

            @Override
            protected void onError() {

            }
        });
    }
    /**
     * No token is passed from here; success hands the raw BaseResponse to onloginByTokenSuccess.
     */
    public void loginByToken(){
        addSubscription(mApiService.loginByToken(), new SubscriberCallBack<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse entity) {
                getView().onloginByTokenSuccess(entity);
            }

            @Override
            protected void onFailure(BaseResponse baseResponse) {
                getView().onError(baseResponse.getMsg());
            }

            @Override
            protected void onError() {

            }
        });
    }

    @Override
    public void start() {

    }
}
