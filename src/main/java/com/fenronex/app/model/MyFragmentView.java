/*
 * Callbacks delivering the user's profile, or an error message, to a view.
 */
package com.fenronex.app.model;

import com.fenronex.app.entity.UserEntity;
import com.fenronex.app.mvp.IMvpView;

public interface MyFragmentView extends IMvpView {

    //getProfile
    void onGetProfileSuccess(UserEntity userEntity);

    void onError(String msg);

}
