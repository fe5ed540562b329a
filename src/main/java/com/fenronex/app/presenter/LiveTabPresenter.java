/*
 * Feeds a LiveTsnView with live categories and three paged live lists: hot, followed and by
 * category. The three list methods share one shape. page goes to the API, and the returned
 * BaseListEntity of LiveListItemEntity goes to a callback specific to that list, so the view can
 * tell the results apart when several requests are in flight. Failures from every method go to the
 * single onError with the response message.
 */
package com.fenronex.app.presenter;

import com.fenronex.app.api.SubscriberCallBack;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.CategoriesLivePushEntity;
import com.fenronex.app.entity.LiveListItemEntity;
import com.fenronex.app.model.LiveTsnView;
import com.fenronex.app.mvp.MvpPresenter;

public final class LiveTabPresenter extends MvpPresenter<LiveTsnView> {
    /**
     * Same request as LivePushPresenter.getCategories; here the result goes to
     * ongetCategoriesSuccess.
     */
    public void getCategories() {
        addSubscription(mApiService.getCategories(), new SubscriberCallBack<CategoriesLivePushEntity>() {
            @Override
            protected void onSuccess(CategoriesLivePushEntity entity) {
                getView().ongetCategoriesSuccess(entity);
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

    /**
     * page is passed unchanged and its range is not checked here, so whatever numbering the API
     * expects must be applied by the caller.
     */
    public void getHotList(int page) {
        addSubscription(mApiService.getHotList(page), new SubscriberCallBack<BaseListEntity<LiveListItemEntity>>() {
            @Override
            protected void onSuccess(BaseListEntity<LiveListItemEntity> baseListEntity) {
                getView().ongetHotListSuccess(baseListEntity);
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
    /**
     * Works like getHotList but fetches the followed list and reports it to
     * ongetFollowListSuccess.
     */
    public void getFollowList(int page) {
        addSubscription(mApiService.getFollowList(page), new SubscriberCallBack<BaseListEntity<LiveListItemEntity>>() {
            @Override
            protected void onSuccess(BaseListEntity<LiveListItemEntity> baseListEntity) {
                getView().ongetFollowListSuccess(baseListEntity);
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
    /**
     * The parameter order page, id matches the API call. id is the category id supplied by the
     * caller, and the result goes to ongetListByCategoryIdSuccess.
     */
    public void getListByCategoryId(int page, String id) {
        addSubscription(mApiService.getListByCategoryId(page, id), new SubscriberCallBack<BaseListEntity<LiveListItemEntity>>() {
            @Override
            protected void onSuccess(BaseListEntity<LiveListItemEntity> baseListEntity) {
                getView().ongetListByCategoryIdSuccess(baseListEntity);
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

    /**
     * Empty start override; lists load only when the view asks for a page.
     */
    @Override
    public void start() {

    }
}
