/*
 * Loads one page of room history for a FootprintView through addSubscription. Success forwards the
 * page, failure forwards the response message to onError, and onError is left empty.
 */
package com.fenronex.app.presenter;

import com.fenronex.app.api.SubscriberCallBack;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.FootprintEntity;
import com.fenronex.app.model.FootprintView;
import com.fenronex.app.mvp.MvpPresenter;

public final class FootprintPresenter extends MvpPresenter<FootprintView> {
    /**
     * index goes unchanged to getRoomHis, and the view receives the BaseListEntity as a whole.
     */
    public void getRoomHis(int index) {
        addSubscription(mApiService.getRoomHis(index), new SubscriberCallBack<BaseListEntity<FootprintEntity>>() {

            @Override
            protected void onSuccess(BaseListEntity<FootprintEntity> footprintEntityBaseListEntity) {
                getView().ongetRoomHisSuccess(footprintEntityBaseListEntity);
            }

            @Override
            protected void onFailure(BaseResponse baseResponse) {
                getView().onError(baseResponse.getMsg());
            }

            @Override
            protected void onError() {

            }
        });
    }

    @Override
    public void start() {

    }
}
