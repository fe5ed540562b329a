/*
 * Callbacks for a live-viewing screen: room details, shop follow info, the user profile, follow
 * and unfollow results, and a forbidden-words response, with one error path.
 */
package com.fenronex.app.model;

import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.LivePullDetailsEntity;
import com.fenronex.app.entity.ShopFollowInfoEntity;
import com.fenronex.app.entity.UserEntity;
import com.fenronex.app.mvp.IMvpView;

public interface LivePullDetailsView extends IMvpView {

    void ongetRoomInfosSuccess(LivePullDetailsEntity livePullDetailsEntity);

    void onShopInfoSuccess(ShopFollowInfoEntity shopFollowInfoEntity);

    //getProfile
    void onGetProfileSuccess(UserEntity userEntity);

    //followShop
    void onFollowShopSuccess(BaseResponse baseResponse);

    //forbiddenWords
    void forbiddenWords(BaseResponse baseResponse);

    /**
     * Unfollow reports through its own callback, separate from follow success, though both carry a
     * bare BaseResponse.
     */
    void onUNFollowShopSuccess(BaseResponse baseResponse);

    void onError(String msg);
}
