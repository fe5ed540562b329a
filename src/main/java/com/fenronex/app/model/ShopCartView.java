/*
 * Callbacks for a shopping cart: listing its items, editing or removing an item, and errors.
 */
package com.fenronex.app.model;

import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.ShopCartListEntity;
import com.fenronex.app.mvp.IMvpView;

public interface ShopCartView extends IMvpView {

    // getItems
    void onGetItems(BaseListEntity<ShopCartListEntity> baseListEntity);

    // editItem
    void onEditItemSuccess(BaseResponse baseResponse);

    // removeItem
    void onremoveItemSuccess(BaseResponse baseResponse);

    /**
     * Unlike the other views here, errors arrive as a whole BaseResponse instead of a message
     * string.
     */
    void onError(BaseResponse baseResponse);
}
