/*
 * Drives the shopping-cart screen: listing cart items, changing an item's quantity and removing
 * items. Each method passes its arguments to mApiService through addSubscription, and the callback
 * sends each success to the view method for that action. Unlike most of the presenters here, a
 * failure hands the whole BaseResponse to the view's onError rather than only its message, so the
 * view chooses what to show from it.
 */
package com.fenronex.app.presenter;

import com.fenronex.app.api.SubscriberCallBack;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.ShopCartListEntity;
import com.fenronex.app.model.ShopCartView;
import com.fenronex.app.mvp.MvpPresenter;

public final class ShopCarPresenter extends MvpPresenter<ShopCartView> {
    @Override
    public void start() {
    }

    //查看购物车商品
    public void getItems() {
        // No page index or other argument is sent, and the cart arrives as a single BaseListEntity
        // that goes to onGetItems unchanged.
        addSubscription(mApiService.getItems(), new SubscriberCallBack<BaseListEntity<ShopCartListEntity>>() {
            @Override
            protected void onSuccess(BaseListEntity<ShopCartListEntity> data) {
                getView().onGetItems(data);
            }

            @Override
            protected void onError() {

            }

            @Override
            protected void onFailure(BaseResponse response) {
                getView().onError(response);
            }

        });
    }

    //修改购物车中的商品
    public void editItem(int quantity, String skuId) {
        // quantity and skuId are sent unchanged, and this layer does no range check on
        // quantity.
        addSubscription(mApiService.editItem(quantity, skuId), new SubscriberCallBack<BaseResponse>() {
            // The callback type is BaseResponse rather than the list type getItems uses, so this
            // path hands the view no item list. The same holds for removeItem.
            @Override
            protected void onSuccess(BaseResponse data) {
                getView().onEditItemSuccess(data);
            }

            @Override
            protected void onError() {

            }

            @Override
            protected void onFailure(BaseResponse response) {
                getView().onError(response);
            }

        });


    }

    //删除购物车中的商品
    public void removeItem(String skuIds) {
        // Takes the SKU ids joined with commas, so one call removes several items and reports to
        // onremoveItemSuccess once.
        addSubscription(mApiService.removeItem(skuIds), new SubscriberCallBack<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data) {
                getView().onremoveItemSuccess(data);
            }

            @Override
            protected void onError() {

            }

            @Override
            protected void onFailure(BaseResponse response) {
                getView().onError(response);
            }

        });
    }
}
