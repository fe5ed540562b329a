/*
 * Runs the search screen's three searches: shops, live rooms, and a combined search scoped by
 * shopId. Each method hands its page index and keywords to the matching mApiService call through
 * addSubscription. Its callback passes the paged BaseListEntity result to a view method specific
 * to that search. All server failures go to the same onError with the response message. Because
 * each search has its own success callback and the class keeps no state, several searches can be
 * pending at once, and each result is told apart by the method that receives it.
 */
package com.fenronex.app.presenter;

import com.fenronex.app.api.SubscriberCallBack;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.LiveListItemEntity;
import com.fenronex.app.entity.ShopFollowInfoProfileEntity;
import com.fenronex.app.entity.ShopListItemEntity;
import com.fenronex.app.model.SeachView;
import com.fenronex.app.mvp.MvpPresenter;

public final class SeachPresenter extends MvpPresenter<SeachView> {
    @Override
    public void start() {

    }

    //#商铺搜索
    public void searchShop(int pageIndex, String keywords) {
        // pageIndex and keywords are forwarded unchanged. Nothing is trimmed or checked here, so
        // an empty keyword goes to the server as is.
        addSubscription(mApiService.searchShop(pageIndex, keywords), new SubscriberCallBack<BaseListEntity<ShopFollowInfoProfileEntity>>() {
            @Override
            protected void onSuccess(BaseListEntity<ShopFollowInfoProfileEntity> data) {
                getView().onsearchShopSuccess(data);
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

    //#直播间搜索
    public void searchRoom(int pageIndex, String keywords) {
        // Same shape as searchShop, but the results are live-room items delivered to
        // onsearchRoomSuccess. pageIndex is passed straight through, so the caller keeps track of
        // which page comes next.
        addSubscription(mApiService.searchRoom(pageIndex, keywords), new SubscriberCallBack<BaseListEntity<LiveListItemEntity>>() {
            @Override
            protected void onSuccess(BaseListEntity<LiveListItemEntity> data) {
                getView().onsearchRoomSuccess(data);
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

    //#全部搜索
    public void search(int pageIndex, String shopId, String keywords) {
        // Works like searchShop plus shopId. The results arrive as ShopListItemEntity, not as the
        // shop or room types above.
        addSubscription(mApiService.search(pageIndex, shopId, keywords), new SubscriberCallBack<BaseListEntity<ShopListItemEntity>>() {
            @Override
            protected void onSuccess(BaseListEntity<ShopListItemEntity> data) {
                getView().onsearchSuccess(data);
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
