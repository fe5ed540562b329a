/*
 * Callbacks for an order list screen: listing orders, loading one order's details, creating and
 * starting a payment, and deleting, cancelling or confirming an order.
 */
package com.fenronex.app.model;

import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.OrderDetailEntity;
import com.fenronex.app.entity.OrderEntity;
import com.fenronex.app.entity.PayEntity;
import com.fenronex.app.mvp.IMvpView;

/**
 * 我的订单
 */
public interface MyOrderListView extends IMvpView {

    void onGetOrderListSuccess(BaseListEntity<OrderEntity> orderListEntity);

    void onGetOrderInfoSuccess(OrderDetailEntity orderDetailEntity);

    //onAddPayOrderSuccess
    void onAddPayOrderSuccess(PayEntity payEntity);

    //onPayStartSuccess
    void onPayStartSuccess(String alipay);

    /**
     * Delete, cancel and confirm all deliver a bare BaseResponse, so the view tells them apart
     * only by which callback fires.
     */
    void onDelOrderSuccess(BaseResponse baseResponse);

    //onCancelOrderSuccess
    void onCancelOrderSuccess(BaseResponse baseResponse);

    // onConfirmOrderSuccess
    void onConfirmOrderSuccess(BaseResponse baseResponse);

    // onPayStartError
    void onPayStartError(BaseResponse baseResponse);

    void onError(String msg);
}
