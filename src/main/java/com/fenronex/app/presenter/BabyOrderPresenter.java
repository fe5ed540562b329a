/*
 * Serves a BabyOrderView with four separate API calls: loading a delivery address, creating an
 * order, creating a payment order and checking a payment status. Each call is registered through
 * addSubscription. This class keeps none of the returned ids, so any sequencing, such as passing
 * an order id into addPayOrder or a pay id into getPayStatus, is up to the caller. Most failures
 * reach onError with the response message, and onError is left empty in every method.
 */
package com.fenronex.app.presenter;

import com.fenronex.app.api.SubscriberCallBack;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.AddOrderEntity;
import com.fenronex.app.entity.DeliveryEntity;
import com.fenronex.app.entity.PayEntity;
import com.fenronex.app.model.BabyOrderView;
import com.fenronex.app.mvp.MvpPresenter;

public final class BabyOrderPresenter extends MvpPresenter<BabyOrderView> {


    /**
     * isFromCart is an int flag passed through unchanged, and orderJson must already be serialized
     * by the caller. The created AddOrderEntity goes to onaddOrderSuccess.
     */
    public void addOrder(int isFromCart, String orderJson, long deliveryId) {
        addSubscription(mApiService.addOrder(isFromCart, orderJson, deliveryId), new SubscriberCallBack<AddOrderEntity>() {

            @Override
            protected void onSuccess(AddOrderEntity entity) {
                getView().onaddOrderSuccess(entity);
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
     * Takes no arguments and receives a single DeliveryEntity, yet reports it through the view's
     * onAddressListSuccess.
     */
    public void getDelivery() {
        addSubscription(mApiService.getDelivery(), new SubscriberCallBack<DeliveryEntity>() {

            @Override
            protected void onSuccess(DeliveryEntity entity) {
                getView().onAddressListSuccess(entity);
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
     * unionId, orderId and payWay go to addPayOrder unchanged; the resulting PayEntity goes to the
     * view.
     */
    public void addPayOrder(String unionId, String orderId, int payWay) {
        addSubscription(mApiService.addPayOrder(unionId, orderId, payWay), new SubscriberCallBack<PayEntity>() {

            @Override
            protected void onSuccess(PayEntity entity) {
                getView().onAddPayOrderSuccess(entity);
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
     * Unlike the other methods, failure goes to onPayStartError with the full BaseResponse rather
     * than to onError with only its message. Success hands the raw status String to
     * onPayStartSuccess.
     */
    public void getPayStatus(String payId) {
        addSubscription(mApiService.getPayStatus(payId), new SubscriberCallBack<String>() {

            @Override
            protected void onSuccess(String payStatusEntity) {
                getView().onPayStartSuccess(payStatusEntity);
            }

            @Override
            protected void onFailure(BaseResponse baseResponse) {
                getView().onPayStartError(baseResponse);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * Empty start override, so the view must trigger each request itself.
     */
    @Override
    public void start() {

    }
}
