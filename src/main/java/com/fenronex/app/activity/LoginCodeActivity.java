/*
 * Second login step: enter the code sent to the phone number from the "phone" extra, or open the
 * privacy or user agreement page. The commit button sends phone and code to
 * LoginPresenter.loginByCode. On success the user id is bound to the Alibaba cloud push service,
 * token, phone and user id are saved through RxSPTool, a LoginEvent and an AddShopCarEvent are
 * posted, and the screen finishes.
 */
package com.fenronex.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.hjq.bar.TitleBar;
import com.hjq.widget.CountdownView;
import com.fenronex.app.R;
import com.fenronex.app.entity.LoginEntity;
import com.fenronex.app.entity.LoginSendMsgEntity;
import com.fenronex.app.entity.request.LoginSendMsgRequest;
import com.fenronex.app.evbus.AddShopCarEvent;
import com.fenronex.app.evbus.LoginEvent;
import com.fenronex.app.helper.InputTextHelper;
import com.fenronex.app.model.LoginView;
import com.fenronex.app.mvp.MvpActivity;
import com.fenronex.app.presenter.LoginPresenter;
import com.fenronex.app.utils.StringUtils;
import com.vondear.rxtool.RxSPTool;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入验证码
 */
public class LoginCodeActivity extends MvpActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.tb_code_title)
    TitleBar mTitleBar;
    @BindView(R.id.et_login_code)
    EditText mLoginCode;
    @BindView(R.id.cv_login_countdown)
    CountdownView mLoginCountdown;
    @BindView(R.id.tv_privacy_protocol)
    TextView mPrivacyProtocol;
    @BindView(R.id.tv_user_protocol)
    TextView mUserProtocol;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.btn_login_commit)
    Button mCommitView;
    private String phone, code;
    private CloudPushService pushService;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_code_title;
    }

    @Override
    protected void initView() {
        // The push service is taken once here and used in onLoginSuccess to bind the logged-in
        // account.
        pushService = PushServiceFactory.getCloudPushService();
        InputTextHelper.with(this)
                .setMain(mCommitView)
                .addView(mLoginCode)
                .build();
        mTitleBar.getTitleView().getPaint().setFakeBoldText(true);
        // Calls the countdown view's click handling as if the user had tapped it.
        mLoginCountdown.performClick();
        phone = getIntent().getStringExtra("phone");
        // When the caller puts no "code" extra, as LoginActivity does, code is null and the code
        // field stays empty.
        code = getIntent().getStringExtra("code");
        // Needs a non-null phone of at least four characters; for an 11-character number the last
        // four are shown.
        mTvPhone.setText("已向您的尾号" + phone.substring(phone.length() - 4, phone.length()) + "的手机发送验证码");
        mLoginCode.setText(code);
        toast(getString(R.string.common_send_code_succeed));
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_login_commit, R.id.tv_privacy_protocol, R.id.tv_user_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_commit:
                // Only an empty code is rejected; any non-empty text is sent.
                if (StringUtils.isEmpty(mLoginCode.getText().toString())) {
                    toast("验证码输入有误");
                    return;
                }
                showLoading("登录中...");
                LoginSendMsgRequest loginSendMsgRequest = new LoginSendMsgRequest();
                loginSendMsgRequest.phone = phone;
                loginSendMsgRequest.code = mLoginCode.getText().toString();
                // The reply arrives in onLoginSuccess.
                getPresenter().loginByCode(loginSendMsgRequest);
                break;
            case R.id.tv_privacy_protocol:
                // Both agreement links open WebActivity with the page address in the "url" extra.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "http://doc.app.example/privacy.html");
                startActivity(intent);
                break;
            case R.id.tv_user_protocol:
                Intent intent1 = new Intent(this, WebActivity.class);
                intent1.putExtra("url", "http://doc.app.example/user.html");
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSendMsgSuccess(LoginSendMsgEntity entity) {

    }

    @Override
    public void onSendMsgError(String error) {
        toast(error);
        showComplete();
    }

    @Override
    public void onLoginSuccess(LoginEntity entity) {
        // The steps after this call run without waiting for the bind result.
        pushService.bindAccount(entity.getUserId(), new CommonCallback() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });
        // Hides the "登录中..." indicator shown when the request started.
        showComplete();
        // Token, phone and user id are saved under "user_token", "user_phone" and "user_id" before
        // the events are posted.
        RxSPTool.putString(this, "user_token", entity.getToken());
        RxSPTool.putString(this, "user_phone", phone);
        RxSPTool.putString(this, "user_id", entity.getUserId());
        // LoginActivity subscribes to LoginEvent and finishes on it, so with finish() below both
        // login screens close.
        EventBus.getDefault().post(new LoginEvent());
        EventBus.getDefault().post(new AddShopCarEvent());
        finish();
    }
}
