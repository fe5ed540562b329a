/*
 * Callbacks a view implements across placing an order: address lookup, order creation, pay-order
 * creation, payment start and its failure, plus a general error message.
 */
package com.fenronex.app.model;

import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.AddOrderEntity;
import com.fenronex.app.entity.DeliveryEntity;
import com.fenronex.app.entity.PayEntity;
import com.fenronex.app.mvp.IMvpView;

/**
 * 下单
 */
public interface BabyOrderView extends IMvpView {

    /**
     * Payment start success hands over a plain string rather than an entity.
     */
    void onPayStartSuccess(String alipay);

    void onAddPayOrderSuccess(PayEntity payEntity);

    void onaddOrderSuccess(AddOrderEntity addOrderEntity);

    void onAddressListSuccess(DeliveryEntity deliveryEntity);

    // onPayStartError
    void onPayStartError(BaseResponse baseResponse);

    void onError(String msg);
}
