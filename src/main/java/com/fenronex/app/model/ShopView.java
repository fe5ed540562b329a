/*
 * Callbacks for a shop screen: the item count, a recommended list, category groups as tabs and
 * items by group id, with a separate error for the recommended list alongside the general one.
 */
package com.fenronex.app.model;

import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.ShopListItemEntity;
import com.fenronex.app.entity.ShopTabListEntity;
import com.fenronex.app.mvp.IMvpView;

public interface ShopView extends IMvpView {

    //getItemsCount
    void ongetItemsCountSuccess(int count);
    //shopRecommendList
    void onShopRecommendListSuccess(BaseListEntity<ShopListItemEntity> shopListItemEntityBaseListEntity);

    void ongetCategoryGroupListSuccess(BaseListEntity<ShopTabListEntity> shopTabListEntityBaseListEntity);

    void getListByGroupId(BaseListEntity<ShopListItemEntity> shopListItemEntityBaseListEntity);
    //ShopRecommendListError
    void onShopRecommendListError(String msg);

    void onError(String msg);
}
