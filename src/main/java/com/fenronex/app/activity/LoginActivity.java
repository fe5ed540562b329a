/*
 * Phone login screen. A valid 11-character number is sent to LoginPresenter.sendMSg, and on
 * success LoginCodeActivity opens with the phone number. The QQ, Weibo and WeChat icons start a
 * third-party login through UmengClient, whose outcome comes back through onSucceed, onError or
 * onCancel and is only shown as toasts. The screen is registered on EventBus from initView until
 * onDestroy, and a LoginEvent, which LoginCodeActivity posts after a successful code login, closes
 * it.
 */
package com.fenronex.app.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengClient;
import com.hjq.umeng.UmengLogin;
import com.fenronex.app.R;
import com.fenronex.app.entity.LoginEntity;
import com.fenronex.app.entity.LoginSendMsgEntity;
import com.fenronex.app.entity.request.LoginSendMsgRequest;
import com.fenronex.app.evbus.LoginEvent;
import com.fenronex.app.helper.InputTextHelper;
import com.fenronex.app.model.LoginView;
import com.fenronex.app.mvp.MvpActivity;
import com.fenronex.app.presenter.LoginPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页面
 */
public final class LoginActivity extends MvpActivity<LoginPresenter> implements UmengLogin.OnLoginListener
        , LoginView {
    @BindView(R.id.tb_login_title)
    TitleBar mTitleBar;
    @BindView(R.id.et_login_phone)
    EditText mPhoneView;
    @BindView(R.id.btn_login_commit)
    Button mCommitView;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; the subscription is needed so a LoginEvent can
        // close this screen.
        EventBus.getDefault().register(this);
        // InputTextHelper is given the commit button as its main view and the phone field as its
        // watched input.
        InputTextHelper.with(this)
                .setMain(mCommitView)
                .addView(mPhoneView)
                .build();
        mTitleBar.getTitleView().getPaint().setFakeBoldText(true);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_login_title;
    }

    /**
     * Runs on the main thread because finish() must be called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent event) {
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean isSupportSwipeBack() {
        // 不使用侧滑功能
        return false;
    }

    @OnClick({R.id.iv_login_qq, R.id.iv_login_wb, R.id.iv_login_wx, R.id.btn_login_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_commit:
                // Only the length is checked: any 11 characters pass, and 10 or 12 get the error
                // toast and no request.
                if (mPhoneView.getText().toString().length() != 11) {
                    toast(getString(R.string.common_phone_input_error));
                    return;
                }
                // Both onSendMsgSuccess and onSendMsgError call showComplete to hide this
                // indicator.
                showLoading("");
                LoginSendMsgRequest loginSendMsgRequest = new LoginSendMsgRequest();
                loginSendMsgRequest.phone = mPhoneView.getText().toString();
                // The request also carries the fixed type "1001".
                loginSendMsgRequest.type = "1001";
                getPresenter().sendMSg(loginSendMsgRequest);
                break;
            case R.id.iv_login_qq:
            case R.id.iv_login_wb:
            case R.id.iv_login_wx:
                Platform platform;
                // The outer case already limits the id to these three icons, so the default branch
                // throws only if the two switches fall out of step.
                switch (view.getId()) {
                    case R.id.iv_login_qq:
                        platform = Platform.QQ;
                        break;
                    case R.id.iv_login_wx:
                        platform = Platform.WEIXIN;
                        break;
                    case R.id.iv_login_wb:
                        platform = Platform.SINA;
                        break;
                    default:
                        throw new IllegalStateException("are you ok?");
                }
                // This activity is also the listener, so the result comes back to onSucceed,
                // onError or onCancel.
                UmengClient.login(this, platform, this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 第三方登录结果回调
        UmengClient.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onSucceed(Platform platform, UmengLogin.LoginData data) {
        // Every branch is empty, so every platform is handled the same way.
        switch (platform) {
            case SINA:
                break;
            case WEIXIN:
                break;
            default:
                break;
        }
        // 获取用户资料返回
        toast("昵称：" + data.getName() + "\n性别：" + data.getSex());
        toast("id：" + data.getId());
        toast("token：" + data.getToken());
    }

    @Override
    public void onError(Platform platform, Throwable t) {
        // 获取用户资料错误
        toast("第三方登录出错：" + t.getMessage());
    }

    @Override
    public void onCancel(Platform platform) {
        // 取消授权
        toast("取消第三方登录");
    }

    @Override
    public void onSendMsgSuccess(LoginSendMsgEntity entity) {
        // Hides the indicator shown when the send-code request started.
        showComplete();
        // The code reaches the user by SMS only; it is neither shown nor filled in here.
        Intent intent = new Intent(this, LoginCodeActivity.class);
        // LoginCodeActivity shows the last four characters of this value, so it must be at least
        // four long; the 11-character check above ensures that.
        intent.putExtra("phone", mPhoneView.getText().toString());
        startActivity(intent);
    }

    @Override
    public void onSendMsgError(String error) {
        showComplete();
        toast(error);
    }

    @Override
    public void onLoginSuccess(LoginEntity entity) {

    }

}
