/*
 * Callbacks for posting a comment: receiving the image-upload configuration, confirming the
 * comment was added, and an error message.
 */
package com.fenronex.app.model;

import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.ImageUploadConfigEntity;
import com.fenronex.app.mvp.IMvpView;

public interface PostEvautionView extends IMvpView {

    //userUploadConfig
    void onUserUploadConfigSuccess(ImageUploadConfigEntity imageUploadConfig);

    //addComment
    void onaddCommentSuccess(BaseResponse baseResponse);

    void onError(String msg);
}
