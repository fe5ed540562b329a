/*
 * Backs the followed-shops screen: the paged list of followed shops, following and unfollowing a
 * shop, one shop's details, and that shop's paged item list. Each method forwards its arguments to
 * mApiService through addSubscription. The callback sends a success to the view method for that
 * request and a server failure's message to onError. Follow and unfollow get back only a
 * BaseResponse, and the presenter updates no list itself. It holds no state, so each call is an
 * independent request.
 */
package com.fenronex.app.presenter;

import com.fenronex.app.api.SubscriberCallBack;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.FollowShopListEntity;
import com.fenronex.app.entity.ShopFollowInfoEntity;
import com.fenronex.app.entity.ShopListItemEntity;
import com.fenronex.app.model.shoppingView;
import com.fenronex.app.mvp.MvpPresenter;

public final class ShoppingPresenter extends MvpPresenter<shoppingView> {
    @Override
    public void start() {

    }
    //#获取关注中的商铺列表
    public void getFollowShopList(int page){
        // page goes to the server as given. The followed shops come back in a BaseListEntity and
        // are handed to onFollowShopListpSuccess unchanged.
        addSubscription(mApiService.getFollowShopList(page), new SubscriberCallBack<BaseListEntity<FollowShopListEntity>>() {
            @Override
            protected void onSuccess(BaseListEntity<FollowShopListEntity> data) {
                getView().onFollowShopListpSuccess(data);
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
    /**
     * followShop and unfollowShop take the same kind of shopId and differ only in endpoint and
     * view callback. Calling followShop twice sends two requests, since nothing here records
     * whether the shop is already followed.
     */
    public void followShop(String shopId){
        addSubscription(mApiService.followShop(shopId), new SubscriberCallBack<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data) {
                getView().onFollowShopSuccess(data);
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
    public void unfollowShop(String shopId){
        addSubscription(mApiService.unfollowShop(shopId), new SubscriberCallBack<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data) {
                getView().onUNFollowShopSuccess(data);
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
    //关注商家详情
    public void getShopInfo(String shopId){
        // shopId is passed unchanged, and the whole ShopFollowInfoEntity goes to
        // onShopInfoSuccess.
        addSubscription(mApiService.getShopInfo(shopId), new SubscriberCallBack<ShopFollowInfoEntity>() {
            @Override
            protected void onSuccess(ShopFollowInfoEntity data) {
                getView().onShopInfoSuccess(data);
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
    /**
     * Arguments reach the API in the given order, the page index as an int and then the shop id
     * as a String.
     */
    public void getListByShopId(int pageIndex,String shopId){
        addSubscription(mApiService.getListByShopId(pageIndex,shopId), new SubscriberCallBack<BaseListEntity<ShopListItemEntity>>() {
            @Override
            protected void onSuccess(BaseListEntity<ShopListItemEntity> data) {
                // Like ShopPresenter's group list, this result goes to a view method named after
                // the request rather than an on...Success callback.
                getView().getListByShopId(data);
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
