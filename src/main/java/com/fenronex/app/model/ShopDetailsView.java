/*
 * Callbacks for a details screen: its info, its comment list, the item count as a plain int, the
 * result of adding an item, and an error message.
 */
package com.fenronex.app.model;

import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.CommentListEntity;
import com.fenronex.app.entity.ShopDetailsEntity;
import com.fenronex.app.mvp.IMvpView;

public interface ShopDetailsView extends IMvpView {

    //getInfo
    void onGetInfoSuccess(ShopDetailsEntity shopDetailsEntity);
    //getComments
    void onGetCommentListSuccess(BaseListEntity<CommentListEntity> commentListEntityBaseListEntity);
    //getItemsCount
    void ongetItemsCountSuccess(int count);
    //addItem
    void onaddItemSuccess(BaseResponse baseResponse);

    void onError(String msg);
}
