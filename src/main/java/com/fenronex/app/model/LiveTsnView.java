/*
 * Callbacks for live-room listings: the hot list, categories, category groups, rooms by category
 * and followed rooms; the three room lists arrive as a BaseListEntity of LiveListItemEntity, while
 * the category-group result is a bare BaseResponse.
 */
package com.fenronex.app.model;

import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.CategoriesLivePushEntity;
import com.fenronex.app.entity.LiveListItemEntity;
import com.fenronex.app.mvp.IMvpView;

public interface LiveTsnView extends IMvpView {

    void ongetHotListSuccess(BaseListEntity<LiveListItemEntity> baseListEntity);

    void ongetCategoriesSuccess(CategoriesLivePushEntity categoriesLivePushEntity);

    //getCategoryGroupList
    void ongetCategoryGroupListSuccess(BaseResponse baseResponse);

    //getListByCategoryId
    void ongetListByCategoryIdSuccess(BaseListEntity<LiveListItemEntity> baseListEntity);

    void ongetFollowListSuccess(BaseListEntity<LiveListItemEntity> baseListEntity);

    void onError(String msg);
}
