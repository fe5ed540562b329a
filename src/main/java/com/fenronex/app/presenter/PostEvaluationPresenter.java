/*
 * Sends the review screen's two requests, fetching the upload settings and posting a comment. Each
 * is forwarded to mApiService through addSubscription with a callback that sends its result to a
 * view method of its own. A server failure reaches the view's onError as the response message. The
 * class holds no state, so the two calls are independent of each other.
 */
package com.fenronex.app.presenter;

import com.fenronex.app.api.SubscriberCallBack;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.ImageUploadConfigEntity;
import com.fenronex.app.model.PostEvautionView;
import com.fenronex.app.mvp.MvpPresenter;

public final class PostEvaluationPresenter extends MvpPresenter<PostEvautionView> {
    @Override
    public void start() {

    }

    public void getUserUploadConfig() {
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


    //#发表评论及评分
    public void addComment(String orderId, String comments) {
        // orderId and comments are sent unchanged. On success the plain BaseResponse goes to
        // onaddCommentSuccess.
        addSubscription(mApiService.addComment(orderId, comments), new SubscriberCallBack<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data) {
            getView().onaddCommentSuccess(data);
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
