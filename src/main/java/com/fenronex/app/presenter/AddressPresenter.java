/*
 * Fetches one page of delivery addresses for an AddressView, using the addSubscription and
 * SubscriberCallBack pattern. Success forwards the list, failure forwards the response message to
 * onError, and onError is left empty.
 */
package com.fenronex.app.presenter;

import com.fenronex.app.api.SubscriberCallBack;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.DeliveryEntity;
import com.fenronex.app.model.AddressView;
import com.fenronex.app.mvp.MvpPresenter;

public final class AddressPresenter extends MvpPresenter<AddressView> {
    /**
     * index goes unchanged to getDeliveryList, and the whole BaseListEntity reaches the view
     * without its items being unpacked.
     */
    public void getDeliveryList(int index) {
        addSubscription(mApiService.getDeliveryList(index), new SubscriberCallBack<BaseListEntity<DeliveryEntity>>() {

            @Override
            protected void onSuccess(BaseListEntity<DeliveryEntity> deliveryBaseListEntity) {
                getView().onAddressListSuccess(deliveryBaseListEntity);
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

    @Override
    public void start() {

    }
}
