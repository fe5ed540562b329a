/*
 * Serves a LivePushView with profile, categories, cover-upload configuration and a shop's product
 * list. It also starts, stops and resumes a live stream, reads the current room's info, sends
 * forbiddenWords and sets the product to show. Each method issues one mApiService call through
 * addSubscription with a SubscriberCallBack. Successes go to method-specific view callbacks, all
 * failures go to onError with the response message, and every onError hook is left empty. No state
 * is kept in this class, so ids such as roomId, shopId and productId must be supplied by the
 * caller on every call.
 */
package com.fenronex.app.presenter;

import com.fenronex.app.api.SubscriberCallBack;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.CategoriesLivePushEntity;
import com.fenronex.app.entity.ImageUploadConfigEntity;
import com.fenronex.app.entity.LivePullDetailsInfoEntity;
import com.fenronex.app.entity.LiveStopLiveEntity;
import com.fenronex.app.entity.PushBeginLiveEntity;
import com.fenronex.app.entity.ResumeStreamEntity;
import com.fenronex.app.entity.ShopListItemEntity;
import com.fenronex.app.entity.UserEntity;
import com.fenronex.app.model.LivePushView;
import com.fenronex.app.mvp.MvpPresenter;

public final class LivePushPresenter extends MvpPresenter<LivePushView> {
    /**
     * Same profile request as in LiveDetailsPresenter; here the UserEntity is reported to
     * LivePushView.onGetProfileSuccess.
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
     * Takes no arguments and passes the CategoriesLivePushEntity to onGetCategoriesSuccess.
     * LiveTabPresenter makes the same call but reports to a differently named callback.
     */
    public void getCategories(){
        addSubscription(mApiService.getCategories(), new SubscriberCallBack<CategoriesLivePushEntity>() {

            @Override
            protected void onSuccess(CategoriesLivePushEntity categoriesLivePushEntity) {
                getView().onGetCategoriesSuccess(categoriesLivePushEntity);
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
     * Fetches an ImageUploadConfigEntity for the live cover, which is handed to the view method of
     * the same name, getLiveCoverUploadConfig.
     */
    public void getLiveCoverUploadConfig(){
        addSubscription(mApiService.getLiveCoverUploadConfig(), new SubscriberCallBack<ImageUploadConfigEntity>() {

            @Override
            protected void onSuccess(ImageUploadConfigEntity imageUploadConfigEntity) {
                getView().getLiveCoverUploadConfig(imageUploadConfigEntity);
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
     * index and shopId go unchanged to getListByShopId, in that order. The result is a
     * BaseListEntity of ShopListItemEntity, forwarded whole to the view method of the same name.
     */
    public void getListByShopId(int index,String shopId){
        addSubscription(mApiService.getListByShopId(index, shopId), new SubscriberCallBack<BaseListEntity<ShopListItemEntity>>() {

            @Override
            protected void onSuccess(BaseListEntity<ShopListItemEntity> listItemEntityBaseListEntity) {
                getView().getListByShopId(listItemEntityBaseListEntity);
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
     * productIds is a single String, so the caller must combine several ids into it before the
     * call. categoryId, roomTitle and productIds keep their positions. Success passes the
     * PushBeginLiveEntity to onBeginLiveSuccess.
     */
    public void beginLive(String categoryId,String roomTitle,String productIds,String areaId,String roomCover){
        // the API takes the last two values in swapped order
        addSubscription(mApiService.beginLive(categoryId,roomTitle,productIds,roomCover,areaId), new SubscriberCallBack<PushBeginLiveEntity>() {

            @Override
            protected void onSuccess(PushBeginLiveEntity pushBeginLiveEntity) {
                getView().onBeginLiveSuccess(pushBeginLiveEntity);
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
     * Takes no arguments; the LiveStopLiveEntity result goes to onStopLiveSuccess.
     */
    public void stopLive(){
        addSubscription(mApiService.stopLive(), new SubscriberCallBack<LiveStopLiveEntity>() {

            @Override
            protected void onSuccess(LiveStopLiveEntity liveStopLiveEntity) {
                getView().onStopLiveSuccess(liveStopLiveEntity);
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
     * Takes no id, unlike LiveDetailsPresenter.getRoomInfo, and receives a
     * LivePullDetailsInfoEntity rather than a LivePullDetailsEntity. The result goes to the view
     * method also named getMyRoomInfo.
     */
    public void getMyRoomInfo(){
        addSubscription(mApiService.getMyRoomInfo(), new SubscriberCallBack<LivePullDetailsInfoEntity>() {
            @Override
            protected void onSuccess(LivePullDetailsInfoEntity livePullDetailsInfoEntity) {
                getView().getMyRoomInfo(livePullDetailsInfoEntity);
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
     * Same request as LiveDetailsPresenter.forbiddenWords; userId, roomId and banTime are sent
     * unchanged.
     */
    public void forbiddenWords(String userId, String roomId, long banTime){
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
     * productId and roomId are sent unchanged to setShowProduct; success returns only the
     * BaseResponse.
     */
    public void setShowProduct(String productId, String roomId) {
        addSubscription(mApiService.setShowProduct(productId, roomId), new SubscriberCallBack<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                getView().onShowProductSuccess(baseResponse);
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
     * Resumes using roomId and hands the ResumeStreamEntity to onresumeStreamSuccess.
     */
    public void resumeStream(String roomId){
        addSubscription(mApiService.resumeStream(roomId), new SubscriberCallBack<ResumeStreamEntity>() {

            @Override
            protected void onSuccess(ResumeStreamEntity resumeStreamEntity) {
                getView().onresumeStreamSuccess(resumeStreamEntity);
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
     * Empty start override, so the view decides when each request is made.
     */
    @Override
    public void start() {

    }
}
