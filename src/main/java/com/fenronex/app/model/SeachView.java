/*
 * Callbacks for three kinds of search, rooms, shops and a general search, each answering with a
 * BaseListEntity of its own item type.
 */
package com.fenronex.app.model;

import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.LiveListItemEntity;
import com.fenronex.app.entity.ShopFollowInfoProfileEntity;
import com.fenronex.app.entity.ShopListItemEntity;
import com.fenronex.app.mvp.IMvpView;

public interface SeachView extends IMvpView {

    //appsearchRoom
    void onsearchRoomSuccess(BaseListEntity<LiveListItemEntity> liveListItemEntity);

    //appsearchShop
    void onsearchShopSuccess(BaseListEntity<ShopFollowInfoProfileEntity> shopFollowInfoProfileEntity);

    //appsearch
    void onsearchSuccess(BaseListEntity<ShopListItemEntity> shopListItemEntity);

    /**
     * One error path serves all three searches.
     */
    void onError(String msg);

}
