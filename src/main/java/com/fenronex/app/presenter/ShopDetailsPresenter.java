/*
 * Serves the product detail screen: loading a product's details and its paged comments, adding it
 * to the cart, and reading the cart item count. Each method forwards its arguments to mApiService
 * through addSubscription. The callback passes the result to the view method for that action and
 * sends a server failure to onError as the response message. The requests share no state, so they
 * can be issued together and finish in any order.
 */
package com.fenronex.app.presenter;

import com.fenronex.app.api.SubscriberCallBack;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.CommentListEntity;
import com.fenronex.app.entity.ShopDetailsEntity;
import com.fenronex.app.model.ShopDetailsView;
import com.fenronex.app.mvp.MvpPresenter;

public final class ShopDetailsPresenter extends MvpPresenter<ShopDetailsView> {
    @Override
    public void start() {

    }

    //#获取商品/展厅详情
    public void getInfo(String productId) {
        // productId is passed unchanged, and the whole ShopDetailsEntity goes to onGetInfoSuccess.
        addSubscription(mApiService.getInfo(productId), new SubscriberCallBack<ShopDetailsEntity>() {
            @Override
            protected void onSuccess(ShopDetailsEntity data) {
                getView().onGetInfoSuccess(data);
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

    //#添加商品到购物车
    public void addItem(int quantity, String skuId) {
        // quantity and skuId are sent as given, with no range check here.
        addSubscription(mApiService.addItem(quantity, skuId), new SubscriberCallBack<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data) {
                getView().onaddItemSuccess(data);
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

    //#获取商品/展厅评论列表
    public void getCommentList(String productId, int page) {
        // productId and page are forwarded as given. The page is whatever the caller tracks, so
        // loading more comments means calling again with the next page number.
        addSubscription(mApiService.getCommentList(productId, page), new SubscriberCallBack<BaseListEntity<CommentListEntity>>() {
            @Override
            protected void onSuccess(BaseListEntity<CommentListEntity> data) {
                getView().onGetCommentListSuccess(data);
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

    public void getItemsCount(){
        addSubscription(mApiService.getItemsCount(), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String str) {
                // The count comes back as text and is turned into an int with Integer.parseInt
                // before the view sees it, so "3" becomes 3. Text that is not a decimal int, such
                // as "12a" or "3.0", makes parseInt throw NumberFormatException inside onSuccess.
                getView().ongetItemsCountSuccess(Integer.parseInt(str));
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
