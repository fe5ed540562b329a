/*
 * Gives a LivePullDetailsView room details, shop info and a user profile, plus follow, unfollow
 * and forbiddenWords actions. Every method is a single API call registered through
 * addSubscription. Each success goes to its own view callback, while every failure goes to the
 * shared onError with only the response message. That callback therefore does not say which
 * request failed. The class holds no fields, so nothing is cached between calls, and each method's
 * onError is left empty.
 */
package com.fenronex.app.presenter;

import com.fenronex.app.api.SubscriberCallBack;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.LivePullDetailsEntity;
import com.fenronex.app.entity.ShopFollowInfoEntity;
import com.fenronex.app.entity.UserEntity;
import com.fenronex.app.model.LivePullDetailsView;
import com.fenronex.app.mvp.MvpPresenter;

public final class LiveDetailsPresenter extends MvpPresenter<LivePullDetailsView> {
    /**
     * id is sent to getShopInfo as given, and the resulting ShopFollowInfoEntity goes to
     * onShopInfoSuccess.
     */
    public void getShopInfo(String id){
        addSubscription(mApiService.getShopInfo(id), new SubscriberCallBack<ShopFollowInfoEntity>() {

            @Override
            protected void onSuccess(ShopFollowInfoEntity shopFollowInfoEntity) {
                getView().onShopInfoSuccess(shopFollowInfoEntity);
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
     * Fetches the room details for id and forwards the LivePullDetailsEntity to
     * ongetRoomInfosSuccess.
     */
    public void getRoomInfo(String id){
        addSubscription(mApiService.getRoomInfo(id), new SubscriberCallBack<LivePullDetailsEntity>() {

            @Override
            protected void onSuccess(LivePullDetailsEntity livePullDetailsEntity) {
                getView().ongetRoomInfosSuccess(livePullDetailsEntity);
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
     * Follow and unfollow both send only shopId and get back a plain BaseResponse, but they report
     * success through different callbacks: onFollowShopSuccess here and onUNFollowShopSuccess
     * below.
     */
    public void followShop(String shopId) {
        addSubscription(mApiService.followShop(shopId), new SubscriberCallBack<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                getView().onFollowShopSuccess(baseResponse);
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

    public void unfollowShop(String shopId) {
        addSubscription(mApiService.unfollowShop(shopId), new SubscriberCallBack<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                getView().onUNFollowShopSuccess(baseResponse);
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
     * Same profile request as in LivePushPresenter and MyFragmentPresenter; here the UserEntity is
     * delivered to onGetProfileSuccess of LivePullDetailsView.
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

    /**
     * userId, roomId and banTime go to the API unchanged, and success calls the view method of the
     * same name with the BaseResponse.
     */
    public void forbiddenWords(String userId,String roomId,long banTime){
        addSubscription(mApiService.forbiddenWords(userId, roomId, banTime), new SubscriberCallBack<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                getView().forbiddenWords(baseResponse);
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
     * Empty start override; no request runs until a caller invokes one of the methods.
     */
    @Override
    public void start() {

    }
}
