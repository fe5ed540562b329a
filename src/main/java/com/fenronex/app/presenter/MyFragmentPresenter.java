/*
 * Loads a user profile by id for a MyFragmentView. It forwards the UserEntity on success and the
 * response message to onError on failure.
 */
package com.fenronex.app.presenter;

import com.fenronex.app.api.SubscriberCallBack;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.UserEntity;
import com.fenronex.app.model.MyFragmentView;
import com.fenronex.app.mvp.MvpPresenter;

public final class MyFragmentPresenter extends MvpPresenter<MyFragmentView> {
    /**
     * The same getProfile request appears in LiveDetailsPresenter and LivePushPresenter; only the
     * view type differs.
     */
    public void getProfile(String id){
        addSubscription(mApiService.getProfile(id), new SubscriberCallBack<UserEntity>() {

            @Override
            protected void onSuccess(UserEntity userEntity) {
                getView().onGetProfileSuccess(userEntity);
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
