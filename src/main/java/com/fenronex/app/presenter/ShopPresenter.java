/*
 * Feeds the shop home screen: the category tabs, the item list of one category, a recommended list
 * and the cart count. Each method passes its arguments to mApiService through addSubscription, and
 * the callback sends the result to the view method for that request. A server failure reaches
 * onError with the response message. For the two list requests, errors that carry no response also
 * reach onError, with a fixed message. The presenter keeps no page or category state, so callers
 * supply pageIndex, groupId and page on every call.
 */
package com.fenronex.app.presenter;

import com.fenronex.app.api.SubscriberCallBack;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.ShopListItemEntity;
import com.fenronex.app.entity.ShopTabListEntity;
import com.fenronex.app.model.ShopView;
import com.fenronex.app.mvp.MvpPresenter;

public final class ShopPresenter extends MvpPresenter<ShopView> {
    @Override
    public void start() {

    }

    //获取商品分類
    public void getCategoryGroupList() {
        addSubscription(mApiService.getCategoryGroupList(), new SubscriberCallBack<BaseListEntity<ShopTabListEntity>>() {
            @Override
            protected void onSuccess(BaseListEntity<ShopTabListEntity> data) {
                getView().ongetCategoryGroupListSuccess(data);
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

    //#获取商品/展厅列表
    public void getListByGroupId(int pageIndex,String groupId){
        // pageIndex and groupId are forwarded untouched. Filtering by group happens on the server.
        addSubscription(mApiService.getListByGroupId(pageIndex,groupId), new SubscriberCallBack<BaseListEntity<ShopListItemEntity>>() {
            @Override
            protected void onSuccess(BaseListEntity<ShopListItemEntity> data) {
                // The result goes to a view method named after the request, not to an on...Success
                // callback.
                getView().getListByGroupId(data);
            }

            @Override
            protected void onError() {
                // No BaseResponse exists on this path, so the view gets fixed text instead of a
                // server message. getSuggestList uses the same text.
                getView().onError("报错了");
            }

            @Override
            protected void onFailure(BaseResponse response) {
                getView().onError(response.getMsg());
            }
        });
    }

    //#获取推荐的商品/展厅
    public void getSuggestList(int page){
        // page is sent unchanged. Results go to onShopRecommendListSuccess, not the category
        // list's callback, so both lists can load at once without their results mixing.
        addSubscription(mApiService.getSuggestList(page), new SubscriberCallBack<BaseListEntity<ShopListItemEntity>>() {
            @Override
            protected void onSuccess(BaseListEntity<ShopListItemEntity> data) {
                getView().onShopRecommendListSuccess(data);

            }

            @Override
            protected void onError() {
                getView().onError("报错了");
            }

            @Override
            protected void onFailure(BaseResponse response) {
                getView().onError(response.getMsg());
            }
        });
    }
    //#查看购物车商品数量
    public void getItemsCount() {
        addSubscription(mApiService.getItemsCount(), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String data) {
                // The count arrives as a String and goes through Integer.parseInt, so "5" reaches
                // the view as 5, while non-numeric text throws NumberFormatException.
                getView().ongetItemsCountSuccess(Integer.parseInt(data));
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
