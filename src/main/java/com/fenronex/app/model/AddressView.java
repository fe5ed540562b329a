/*
 * Callback pair through which a view receives a list of delivery entries or an error message.
 */
package com.fenronex.app.model;

import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.DeliveryEntity;
import com.fenronex.app.mvp.IMvpView;

public interface AddressView extends IMvpView {

    void onAddressListSuccess(BaseListEntity<DeliveryEntity> baseEntity);

    void onError(String msg);

}
