/*
 * Callbacks for a broadcaster screen, covering categories, the profile, cover-image upload
 * configuration, stream begin, resume and stop, product display, forbidden words, a shop's item
 * list and the broadcaster's own room info.
 */
package com.fenronex.app.model;

import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.CategoriesLivePushEntity;
import com.fenronex.app.entity.ImageUploadConfigEntity;
import com.fenronex.app.entity.LivePullDetailsInfoEntity;
import com.fenronex.app.entity.LiveStopLiveEntity;
import com.fenronex.app.entity.PushBeginLiveEntity;
import com.fenronex.app.entity.ResumeStreamEntity;
import com.fenronex.app.entity.ShopListItemEntity;
import com.fenronex.app.entity.UserEntity;
import com.fenronex.app.mvp.IMvpView;

public interface LivePushView extends IMvpView {

    void onGetCategoriesSuccess(CategoriesLivePushEntity categoriesLivePushEntity);

    //onGetProfileSuccess
    void onGetProfileSuccess(UserEntity userEntity);

    //showProduct
    void onShowProductSuccess(BaseResponse baseResponse);

    //liveCoverUploadConfig
    void getLiveCoverUploadConfig(ImageUploadConfigEntity imageUploadConfig);

    /**
     * Resume, stop and begin each return a distinct entity type, so a view handles each of their
     * results separately.
     */
    void onresumeStreamSuccess(ResumeStreamEntity resumeStreamEntity);

    void onStopLiveSuccess(LiveStopLiveEntity liveStopLiveEntity);

    void onBeginLiveSuccess(PushBeginLiveEntity pushBeginLiveEntity);

    //forbiddenWords
    void forbiddenWords(BaseResponse baseResponse);

    //getListByShopId
    void getListByShopId(BaseListEntity<ShopListItemEntity> listItemEntityBaseListEntity);

    /**
     * This is the only error callback in the interface, and failures arrive as a message string
     * alone.
     */
    void onError(String msg);

    //getMyRoomInfo
    void getMyRoomInfo(LivePullDetailsInfoEntity livePullDetailsInfoEntity);
}
