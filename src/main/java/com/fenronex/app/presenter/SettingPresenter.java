/*
 * Sends the settings screen's requests: saving edited profile fields and fetching the upload
 * settings. Each method sends its request through mApiService with addSubscription. Success goes
 * to that method's own view callback, and a server failure goes to the view's onError with the
 * response message. No state is kept between calls.
 */
package com.fenronex.app.presenter;

import com.fenronex.app.api.SubscriberCallBack;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.ImageUploadConfigEntity;
import com.fenronex.app.entity.request.SettingEditProfileRequest;
import com.fenronex.app.model.SettingView;
import com.fenronex.app.mvp.MvpPresenter;

public final class SettingPresenter extends MvpPresenter<SettingView> {
    @Override
    public void start() {

    }

    //编辑用户资料
    public void editProfile(SettingEditProfileRequest request) {
        // The request object supplies its fields through params(), and whatever that returns is
        // what the server receives. On success the plain BaseResponse is handed to
        // oneditProfileSuccess.
        addSubscription(mApiService.editProfile(request.params()), new SubscriberCallBack<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                getView().oneditProfileSuccess(baseResponse);
            }

            @Override
            protected void onError() {

            }

            @Override
            protected void onFailure(BaseResponse response) {
                getView().onError(response.getMsg());

            }
        });
    }

    //#获取文件上传配置
    public void getUserUploadConfig() {
        // Same request as in PostEvaluationPresenter, delivered here to this screen's
        // onUserUploadConfigSuccess.
        addSubscription(mApiService.getUserUploadConfig(), new SubscriberCallBack<ImageUploadConfigEntity>() {
            @Override
            protected void onSuccess(ImageUploadConfigEntity data) {
                getView().onUserUploadConfigSuccess(data);
            }

            @Override
            protected void onError() {

            }

            @Override
            protected void onFailure(BaseResponse response) {
                getView().onError(response.getMsg());

            }

        });

    }
}
