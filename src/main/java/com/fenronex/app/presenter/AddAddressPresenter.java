/*
 * Sends address add, edit and delete requests through the inherited mApiService and reports each
 * outcome to an AddAddressView. Each call is registered with addSubscription along with a
 * SubscriberCallBack. Its onSuccess forwards the result, its onFailure passes the response message
 * to the view's onError, and its onError is left empty.
 */
package com.fenronex.app.presenter;

import com.fenronex.app.api.SubscriberCallBack;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.AddAddressEntity;
import com.fenronex.app.entity.request.AddAddRessRequest;
import com.fenronex.app.model.AddAddressView;
import com.fenronex.app.mvp.MvpPresenter;

public final class AddAddressPresenter extends MvpPresenter<AddAddressView> {

    /**
     * Builds the API parameters from request.params(), and on success hands the created
     * AddAddressEntity to onAddAddressSuccess.
     */
    public void addDelivery(AddAddRessRequest request) {
        addSubscription(mApiService.addDelivery(request.params()), new SubscriberCallBack<AddAddressEntity>() {

            @Override
            protected void onSuccess(AddAddressEntity entity) {
                getView().onAddAddressSuccess(entity);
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
     * Takes the same request type as addDelivery, but the String returned on success is dropped,
     * so the view only learns that onEditAddressSuccess fired.
     */
    public void editDelivery(AddAddRessRequest request) {
        addSubscription(mApiService.editDelivery(request.params()), new SubscriberCallBack<String>() {

            @Override
            protected void onSuccess(String s) {
                getView().onEditAddressSuccess();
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
     * Deletes by deliveryId alone and passes the whole BaseResponse to onDeleteAddressSuccess, not
     * an entity.
     */
    public void delDelivery(long deliveryId) {
        addSubscription(mApiService.delDelivery(deliveryId), new SubscriberCallBack<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                getView().onDeleteAddressSuccess(baseResponse);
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
     * Empty override of MvpPresenter.start, so nothing is requested until one of the methods above
     * is called.
     */
    @Override
    public void start() {

    }
}
