/*
 * Callbacks delivering a list of footprint entries, or an error message, to a view.
 */
package com.fenronex.app.model;

import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.FootprintEntity;
import com.fenronex.app.mvp.IMvpView;

public interface FootprintView extends IMvpView {

    void ongetRoomHisSuccess(BaseListEntity<FootprintEntity> footprintEntity);

    void onError(String msg);
}
