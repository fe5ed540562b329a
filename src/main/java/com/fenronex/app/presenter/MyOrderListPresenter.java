/*
 * Sends the order screen's requests: listing orders, cancelling, deleting and confirming an order,
 * loading one order's details, creating a payment order and checking payment status. Each public
 * method passes its arguments to the matching mApiService call and registers it with
 * addSubscription, together with an anonymous SubscriberCallBack. That callback sends a successful
 * result to a view method for that action, and sends a server failure's message to the view's
 * onError. The class keeps no state of its own, so the methods can be called in any order and each
 * call starts its own request. getPayStatus reports to payment-specific view methods instead.
 */
package com.fenronex.app.presenter;

import com.fenronex.app.api.SubscriberCallBack;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.OrderDetailEntity;
import com.fenronex.app.entity.OrderEntity;
import com.fenronex.app.entity.PayEntity;
import com.fenronex.app.entity.request.MyOrderRequest;
import com.fenronex.app.model.MyOrderListView;
import com.fenronex.app.mvp.MvpPresenter;

public final class MyOrderListPresenter extends MvpPresenter<MyOrderListView> {
    @Override
    public void start() {

    }

    /**
     * The request object supplies the call's parameters through params(). The paged list arrives
     * wrapped in BaseListEntity and is handed to the view as it is.
     */
    public void getOrderList(MyOrderRequest myOrderRequest) {

        addSubscription(mApiService.getOrderList(myOrderRequest.params()), new SubscriberCallBack<BaseListEntity<OrderEntity>>() {
            @Override
            protected void onSuccess(BaseListEntity<OrderEntity> data) {
                getView().onGetOrderListSuccess(data);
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
     * The id is sent as given. cancelOrder, delOrder and confirmOrder share the same shape and
     * differ only in endpoint and view callback, each passing the plain BaseResponse on success.
     */
    public void cancelOrder(String order_id) {
        addSubscription(mApiService.cancelOrder(order_id), new SubscriberCallBack<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data) {
                getView().onCancelOrderSuccess(data);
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

    public void delOrder(String order_id) {
        addSubscription(mApiService.delOrder(order_id), new SubscriberCallBack<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data) {
                getView().onDelOrderSuccess(data);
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

    public void confirmOrder(String order_id) {
        addSubscription(mApiService.confirmOrder(order_id), new SubscriberCallBack<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data) {
                getView().onConfirmOrderSuccess(data);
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
//#查看訂單詳情
public void getOrderInfo(String orderId) {
    addSubscription(mApiService.getOrderInfo(orderId), new SubscriberCallBack<OrderDetailEntity>() {
        @Override
        protected void onSuccess(OrderDetailEntity data) {
            getView().onGetOrderInfoSuccess(data);
        }

        @Override
        protected void onError() {
            // Unlike the list, cancel, delete and confirm methods above, this error path still
            // reaches the view's onError. It carries an empty string because onError here has no
            // response to take a message from.
            getView().onError("");
        }

        @Override
        protected void onFailure(BaseResponse response) {
            getView().onError(response.getMsg());
        }
    });
}
//#创建支付订单
public void addPayOrder(String unionId, String orderId, int payWay) {
    // unionId, orderId and payWay are sent as given. Errors are reported the same way as in
    // getOrderInfo.
    addSubscription(mApiService.addPayOrder(unionId, orderId, payWay), new SubscriberCallBack<PayEntity>() {
        @Override
        protected void onSuccess(PayEntity data) {
            getView().onAddPayOrderSuccess(data);
        }

        @Override
        protected void onError() {
            getView().onError("");
        }

        @Override
        protected void onFailure(BaseResponse response) {
            getView().onError(response.getMsg());
        }
    });
}
    //#获取支付状态
    public void getPayStatus(String paysn) {
        // The payment status arrives as a plain String and is passed to onPayStartSuccess without
        // parsing.
        addSubscription(mApiService.getPayStatus(paysn), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String data) {
                getView().onPayStartSuccess(data);
            }

            @Override
            protected void onError() {

            }

            @Override
            protected void onFailure(BaseResponse response) {
                // Here the whole BaseResponse goes to onPayStartError rather than only getMsg, so
                // the view receives every field of the failure.
                getView().onPayStartError(response);
            }

        });
    }
}
