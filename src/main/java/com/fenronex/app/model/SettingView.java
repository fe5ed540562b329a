/*
 * Callbacks for profile settings: the upload configuration for an image, the result of editing the
 * profile, and an error message.
 */
package com.fenronex.app.model;

import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.ImageUploadConfigEntity;
import com.fenronex.app.mvp.IMvpView;

public interface SettingView extends IMvpView {

    //userUploadConfig
    void onUserUploadConfigSuccess(ImageUploadConfigEntity imageUploadConfig);

    //editProfile
    void oneditProfileSuccess(BaseResponse baseResponse);


    void onError(String msg);
}
