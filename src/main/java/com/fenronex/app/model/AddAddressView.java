/*
 * Callbacks a view implements to learn how adding, editing or deleting a delivery address turned
 * out, with one shared error path.
 */
package com.fenronex.app.model;

import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.AddAddressEntity;
import com.fenronex.app.mvp.IMvpView;

public interface AddAddressView extends IMvpView {

    void onAddAddressSuccess(AddAddressEntity addAddressEntity);

    void onError(String msg);

    void onDeleteAddressSuccess(BaseResponse baseResponse);

    /**
     * Edit success carries no payload, unlike add and delete.
     */
    void onEditAddressSuccess();
}
