/*
 * Callbacks through which one view receives a version-check result, a token-based login response,
 * or an error message.
 */
package com.fenronex.app.model;

import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.AppVersionNewEntity;
import com.fenronex.app.mvp.IMvpView;

public interface AppVersionNewView extends IMvpView {
    void onAppVersionNewSuccess(AppVersionNewEntity entity);
    void onloginByTokenSuccess(BaseResponse baseResponse);
    void onError(String msg);
}
