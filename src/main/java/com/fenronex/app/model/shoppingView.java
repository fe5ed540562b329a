/*
 * Callbacks for a shop page: the shop's follow info, its item list, a list of followed shops, the
 * results of following or unfollowing, and an error message.
 */
package com.fenronex.app.model;

import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.FollowShopListEntity;
import com.fenronex.app.entity.ShopFollowInfoEntity;
import com.fenronex.app.entity.ShopListItemEntity;
import com.fenronex.app.mvp.IMvpView;

public interface shoppingView extends IMvpView {

    void onShopInfoSuccess(ShopFollowInfoEntity shopFollowInfoEntity);

    //getListByShopId
    void getListByShopId(BaseListEntity<ShopListItemEntity> listItemEntityBaseListEntity);

    /**
     * Followed shops arrive as a BaseListEntity of FollowShopListEntity, a different type from the
     * shop's own item list.
     */
    void onFollowShopListpSuccess(BaseListEntity<FollowShopListEntity> followShopListEntityBaseListEntity);


    //followShop
    void onFollowShopSuccess(BaseResponse baseResponse);

    //UNFollowShop
    void onUNFollowShopSuccess(BaseResponse baseResponse);

    void onError(String msg);
}
