/*
 * Shows the signed-in user's profile page with its shortcut entries, or a login prompt when no
 * token is stored. initView registers the fragment on the default EventBus and picks one of the
 * two panels from the saved "user_token". When a token exists, it asks the presenter for the
 * profile, and the answer arrives in onGetProfileSuccess. That callback caches profile and shop
 * fields in shared preferences and fills the header views. Login, logout and profile-edit events
 * switch the panels or reload the profile, and onDestroy unregisters the fragment from the bus.
 */
package com.fenronex.app.fragment;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.hjq.image.ImageLoader;
import com.fenronex.app.R;
import com.fenronex.app.activity.AddressActivity;
import com.fenronex.app.activity.FootprintActivity;
import com.fenronex.app.activity.LivePushFlowActivity;
import com.fenronex.app.activity.LoginActivity;
import com.fenronex.app.activity.MyOrderListActivity;
import com.fenronex.app.activity.OtherSettingActivity;
import com.fenronex.app.activity.SettingActivity;
import com.fenronex.app.activity.ShopAttentionActivity;
import com.fenronex.app.activity.WalletActivity;
import com.fenronex.app.entity.UserEntity;
import com.fenronex.app.evbus.EditUserEvent;
import com.fenronex.app.evbus.LoginEvent;
import com.fenronex.app.evbus.LoginOutEvent;
import com.fenronex.app.evbus.OutLoginEvent;
import com.fenronex.app.model.MyFragmentView;
import com.fenronex.app.mvp.MvpLazyFragment;
import com.fenronex.app.presenter.MyFragmentPresenter;
import com.fenronex.app.utils.StringUtils;
import com.vondear.rxtool.RxLogTool;
import com.vondear.rxtool.RxSPTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyNewFragment extends MvpLazyFragment<MyFragmentPresenter> implements MyFragmentView {
    @BindView(R.id.scrollview)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.iv_head)
    ImageView mHead;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.iv_sex)
    ImageView mSex;
    @BindView(R.id.tv_intro)
    TextView mIntro;
    /**
     * Login prompt panel; it is always shown or hidden opposite to mNestedScrollView.
     */
    @BindView(R.id.ll_nead_login)
    LinearLayout mNeadLongin;
    /**
     * Entry that opens LivePushFlowActivity; onGetProfileSuccess shows it only when the profile
     * response carries a room.
     */
    @BindView(R.id.ll_live)
    LinearLayout mLive;
    /**
     * Set in initView and used by OutLoginEvent, so that event relies on initView having run
     * first.
     */
    private CloudPushService pushService;
    /**
     * Stays null until the first successful profile load and is replaced on every reload; the
     * ll_login click passes it as the "entity" extra, null if the click comes before a load.
     */
    private UserEntity.Profile profile;

    public static MyNewFragment newInstance() {
        MyNewFragment fragment = new MyNewFragment();
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_new;
    }

    @Override
    protected void initView() {
        // Registration has to come before any login, logout or edit event can reach this fragment;
        // it is undone in onDestroy, so initView must run only once per instance, because EventBus
        // rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        pushService = PushServiceFactory.getCloudPushService();
        // Only a non-empty stored token shows the content panel and starts the profile request;
        // otherwise only the login prompt is visible and no request is made.
        if (!StringUtils.isEmpty(RxSPTool.getString(getContext(), "user_token"))) {
            mNeadLongin.setVisibility(View.GONE);
            mNestedScrollView.setVisibility(View.VISIBLE);
            getData();
        } else {
            mNeadLongin.setVisibility(View.VISIBLE);
            mNestedScrollView.setVisibility(View.GONE);
        }
    }

    private void getData() {
        // Passes null as the argument; the result comes back through onGetProfileSuccess or the
        // error and empty callbacks below.
        getPresenter().getProfile(null);
    }


    @Override
    public boolean isStatusBarEnabled() {
        // Inverts whatever the base fragment decides, so this page takes the opposite status-bar
        // setting to its parent class.
        return !super.isStatusBarEnabled();
    }

    /**
     * One handler serves every listed id, and each case only starts another activity; ids without
     * a case fall through to the empty default.
     */
    @OnClick({R.id.iv_edit, R.id.rl_unpaid, R.id.rl_delivered, R.id.rl_pending, R.id.rl_comment, R.id.ll_my_money, R.id.ll_setting, R.id.ll_focus_shopping, R.id.ll_footprint, R.id.ll_address, R.id.tv_login, R.id.tv_order_all, R.id.ll_login, R.id.ll_live})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_edit:
                startActivity(OtherSettingActivity.class);
                break;
            case R.id.rl_unpaid:
                // Each order shortcut opens the same list activity and differs only in the
                // "order_tab" extra: 1 to 4 here, and 0 for the all-orders entry.
                Intent unpaidIntent = new Intent(getActivity(), MyOrderListActivity.class);
                unpaidIntent.putExtra("order_tab", 1);
                startActivity(unpaidIntent);
                break;
            case R.id.rl_delivered:
                Intent deliveredIntent = new Intent(getActivity(), MyOrderListActivity.class);
                deliveredIntent.putExtra("order_tab", 2);
                startActivity(deliveredIntent);
                break;
            case R.id.rl_pending:
                Intent pendingIntent = new Intent(getActivity(), MyOrderListActivity.class);
                pendingIntent.putExtra("order_tab", 3);
                startActivity(pendingIntent);
                break;
            case R.id.rl_comment:
                Intent commentIntent = new Intent(getActivity(), MyOrderListActivity.class);
                commentIntent.putExtra("order_tab", 4);
                startActivity(commentIntent);
                break;
            case R.id.ll_my_money:
                startActivity(WalletActivity.class);
                break;
            case R.id.ll_setting:
                startActivity(OtherSettingActivity.class);
                break;
            case R.id.ll_focus_shopping:
                startActivity(ShopAttentionActivity.class);
                break;
            case R.id.ll_footprint:
                startActivity(FootprintActivity.class);
                break;
            case R.id.ll_address:
                startActivity(AddressActivity.class);
                break;
            case R.id.tv_login:
                startActivity(LoginActivity.class);
                break;
            case R.id.tv_order_all://全部订单
                Intent orderIntent = new Intent(getActivity(), MyOrderListActivity.class);
                orderIntent.putExtra("order_tab", 0);
                startActivity(orderIntent);
                break;
            case R.id.ll_login://设置
                Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
                // profile is whatever the last successful load stored, so the settings screen gets
                // null if no load has finished yet.
                settingIntent.putExtra("entity", profile);
                startActivity(settingIntent);
                break;
            case R.id.ll_live://推流
                startActivity(LivePushFlowActivity.class);
                break;
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent event) {
        RxLogTool.e("--LoginEvent--");
        mNeadLongin.setVisibility(View.GONE);
        mNestedScrollView.setVisibility(View.VISIBLE);
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EditUserEvent(EditUserEvent event) {
        // Reloads the profile so the header and the cached preference values reflect the edit.
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OutLoginEvent(OutLoginEvent event) {
        mNeadLongin.setVisibility(View.VISIBLE);
        mNestedScrollView.setVisibility(View.GONE);
        RxLogTool.e("--OutLoginEvent--");
        pushService.unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginOutEvent(LoginOutEvent event) {
        mNeadLongin.setVisibility(View.VISIBLE);
        mNestedScrollView.setVisibility(View.GONE);
        RxLogTool.e("--OutLoginEvent--");
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, so no event posted afterwards reaches this
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected MyFragmentPresenter createPresenter() {
        return new MyFragmentPresenter();
    }

    @Override
    protected void onRestart() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    @Override
    public void onGetProfileSuccess(UserEntity entity) {
        RxSPTool.putString(getActivity(), "user_name", entity.getProfile().getUserNick());
        profile = entity.getProfile();
        UserEntity.Shop shop = entity.getShop();
        if (entity.getRoom() == null) {
            mLive.setVisibility(View.GONE);
        } else {
            mLive.setVisibility(View.VISIBLE);
        }
        // Shop keys are written only when a shop is present; otherwise the values saved earlier
        // stay in preferences.
        if (shop != null) {
            RxSPTool.putString(getActivity(), "user_shop_id", shop.getShopId());
            RxSPTool.putString(getActivity(), "user_shop_name", shop.getShopName());
            RxSPTool.putString(getActivity(), "user_shop_avatar", shop.getShopAvatar());
        }
        RxSPTool.putString(getActivity(), "user_city", profile.getAreaFullName());
        RxSPTool.putString(getActivity(), "user_avatar", profile.getUserAvatar());
        mName.setText(StringUtils.getValue(entity.getProfile().getUserNick()));
        // An empty intro is replaced by a fixed placeholder text, so the field is never blank.
        mIntro.setText(StringUtils.isEmpty(entity.getProfile().getUserIntro()) ? "这个人很懒，什么都没留下～" : entity.getProfile().getUserIntro());
        // An empty avatar URL falls back to the bundled default head image, also drawn as a
        // circle.
        if (!StringUtils.isEmpty(entity.getProfile().getUserAvatar())) {
            ImageLoader.loadCircleImage(mHead, entity.getProfile().getUserAvatar());
        } else {
            ImageLoader.loadCircleImage(mHead, R.mipmap.ic_login_head);
        }
        // Sex 0 hides the icon, 1 shows ic_my_man, and any other value shows ic_my_woman; for
        // example, 2 displays the woman icon.
        if (entity.getProfile().getUserSex() == 0) {
            mSex.setVisibility(View.GONE);
        } else {
            mSex.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mSex, entity.getProfile().getUserSex() == 1 ? R.mipmap.ic_my_man : R.mipmap.ic_my_woman);
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onEmpty() {

    }
}
