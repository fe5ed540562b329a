/*
 * Confirms an order for the shop items passed in through the intent, lets the user pick a delivery
 * address, then creates the order and runs payment through Alipay or WeChat. initData shows the
 * items and the total and asks the presenter for the default address. The pay button packs the
 * items into JSON and creates the order once, keeping its unionId so that later taps go straight
 * to the payment method dialog. The chosen method creates a payment whose payId is polled for
 * status through mHandler until it succeeds, fails or passes the retry limit. On success the
 * screen opens the order list and posts AddShopCarEvent.
 */
package com.fenronex.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.fenronex.app.Constants;
import com.fenronex.app.R;
import com.fenronex.app.adapter.BabyOrderAdapter;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.dialog.PayMethodDialog;
import com.fenronex.app.entity.AddOrderEntity;
import com.fenronex.app.entity.AddOrderShopIdEntity;
import com.fenronex.app.entity.AddOrderShopIdSkusEntity;
import com.fenronex.app.entity.BabyorderRequEntity;
import com.fenronex.app.entity.BabyorderRequitemEntity;
import com.fenronex.app.entity.DeliveryEntity;
import com.fenronex.app.entity.PayEntity;
import com.fenronex.app.entity.PayResult;
import com.fenronex.app.entity.WeixinEntity;
import com.fenronex.app.evbus.AddShopCarEvent;
import com.fenronex.app.model.BabyOrderView;
import com.fenronex.app.mvp.MvpActivity;
import com.fenronex.app.other.WeChatApiManager;
import com.fenronex.app.presenter.BabyOrderPresenter;
import com.fenronex.app.utils.StringUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.vondear.rxtool.RxLogTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 宝贝订单页
 */

public class BabyOrderActivity extends MvpActivity<BabyOrderPresenter> implements BabyOrderView {
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private BabyOrderAdapter mAdapter;
    /**
     * Display text for the total, taken as a string extra and shown unchanged; the order request
     * does not send it.
     */
    private String money;
    @BindView(R.id.tv_money)
    TextView mMoney;//实际支付金额
    @BindView(R.id.ll_add_address)
    LinearLayout mLlAddress;//添加收货地址
    @BindView(R.id.tv_address)
    TextView mAddress;//收货地址
    @BindView(R.id.tv_name)
    TextView mName;//收货人
    /**
     * Passed to addOrder unchanged; 0 when the extra is absent.
     */
    private int isFromCart;//是否来自购物车
    /**
     * Request bodies rebuilt from the adapter rows on every pay tap. The list is cleared first so
     * repeated taps do not duplicate shops.
     */
    private List<BabyorderRequEntity> mList2 = new ArrayList<>();
    /**
     * 0 means no address has been chosen and blocks the pay button. It is set from the default
     * address or from the picker result.
     */
    private long deliveryId;//收货地址ID
    /**
     * Pay type chosen in the dialog. onAddPayOrderSuccess compares it with
     * Constants.PayWay.ALIPAY_APP and treats any other value as WeChat.
     */
    private int mIsWhat;//判断支付方式
    private List<AddOrderShopIdEntity> mList;
    /**
     * Set once the order exists. While it is empty, a pay tap creates the order; after that, a tap
     * only reopens the payment dialog.
     */
    private String unionId;
    /**
     * Counter shared by both status-poll callbacks. It sets the delay between checks, and polling
     * stops once it is above 20.
     */
    private int count;//支付状态查询次数


    @Override
    protected void initView() {
        // Registered here for the WeChat payment notice and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BabyOrderAdapter(null, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        money = getIntent().getStringExtra("money");
        isFromCart = getIntent().getIntExtra("isFromCart", 0);
        // The item list arrives as a serializable extra and becomes the adapter's data. The pay
        // button later reads it back from the adapter, including each shop's remark.
        mList = (List<AddOrderShopIdEntity>) getIntent().getSerializableExtra("list");
        mMoney.setText(money);
        mAdapter.setNewData(mList);
        showLoading("");
        // The loading indicator stays up until onAddressListSuccess or onError calls showComplete.
        getPresenter().getDelivery();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_order;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_baby_title;
    }

    @Override
    protected BabyOrderPresenter createPresenter() {
        return new BabyOrderPresenter();
    }

    @OnClick({R.id.ll_add_address, R.id.tv_pay, R.id.rl_money, R.id.rl_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add_address:
            case R.id.rl_address:
                Intent intent = new Intent(this, AddressnewActivity.class);
                // Request code 100 is matched in onActivityResult, where the picked address
                // replaces the one shown.
                startActivityForResult(intent, 100);
                break;

            case R.id.tv_pay:
                if (deliveryId == 0) {
                    toast("请选择收货地址");
                    return;
                }
                mList2.clear();
                Gson gson = new Gson();
                // Each shop becomes one entry holding its id, its remark and its sku id/quantity
                // pairs. For one shop with two skus, the JSON holds one object whose skus array
                // has two items.
                for (AddOrderShopIdEntity shopEntity : mAdapter.getData()) {
                    BabyorderRequEntity requEntity = new BabyorderRequEntity();
                    requEntity.setShopId(shopEntity.getShopId());
                    requEntity.setOrderRemarks(shopEntity.getRemak());
                    List<AddOrderShopIdSkusEntity> skus = shopEntity.getSkus();
                    List<BabyorderRequitemEntity> items = new ArrayList<BabyorderRequitemEntity>();
                    for (AddOrderShopIdSkusEntity sku : skus) {
                        BabyorderRequitemEntity item = new BabyorderRequitemEntity();
                        item.setSkuId(sku.getSkuId());
                        item.setQuantity(sku.getQuantity());
                        items.add(item);
                    }
                    requEntity.setSkus(items);
                    mList2.add(requEntity);
                }
                String buf = gson.toJson(mList2);
                RxLogTool.e("--" + buf);
                // An empty unionId means the order has not been created yet. Once it has, tapping
                // pay again skips addOrder and reuses the existing order.
                if (StringUtils.isEmpty(unionId)) {
                    showLoading("支付中...");
                    getPresenter().addOrder(isFromCart, buf, deliveryId);
                } else {
                    showDialog();
                }
                break;
            case R.id.rl_money:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a different result code and leaves the current address and
        // deliveryId untouched.
        if (resultCode == RESULT_OK && requestCode == 100) {
            mLlAddress.setVisibility(View.GONE);
            mRlAddress.setVisibility(View.VISIBLE);
            mAddress.setText(data.getStringExtra("deliveryAddress"));
            mName.setText(data.getStringExtra("receiverName") + "   " + data.getStringExtra("receiverPhone"));
            // Falls back to 0, which the pay button treats as no address.
            deliveryId = data.getLongExtra("deliveryId", 0);
        }
    }

    @Override
    public void onaddOrderSuccess(AddOrderEntity entity) {
        unionId = entity.getUnionId();
        // AddShopCarEvent is posted as soon as the order exists, before any payment.
        EventBus.getDefault().post(new AddShopCarEvent());
        showComplete();
        showDialog();
    }

    private void showDialog() {
        new PayMethodDialog.Builder(this)
                .setListener(new PayMethodDialog.onCardClick() {
                    @Override
                    public void onClick(int payType) {
                        mIsWhat = payType;
                        showLoading("支付中");
                        // Uses the unionId kept from addOrder, so the dialog only works after an
                        // order exists.
                        getPresenter().addPayOrder(unionId, null, payType);
                    }
                }).show();
    }

    @Override
    public void onAddressListSuccess(DeliveryEntity entity) {
        showComplete();
        // A null entity means there is no default address: the add-address prompt is shown and
        // deliveryId stays unset until one is picked.
        if (entity != null) {
            deliveryId = entity.getDeliveryId();
            mLlAddress.setVisibility(View.GONE);
            mRlAddress.setVisibility(View.VISIBLE);
            mAddress.setText(entity.getDeliveryAddress());
            mName.setText(entity.getReceiverName() + "   " + entity.getReceiverPhone());
        } else {
            mRlAddress.setVisibility(View.GONE);
            mLlAddress.setVisibility(View.VISIBLE);
        }
    }

    private String payId;

    @Override
    public void onAddPayOrderSuccess(final PayEntity response) {
        showComplete();
        // Kept for every later status check made by getPayStatus.
        payId = response.getPayId();
        if (mIsWhat == Constants.PayWay.ALIPAY_APP) {
            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and its
            // result map goes back to the main thread through mHandler.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    RxLogTool.e("alipay: " + response.getAlipayParams());
                    PayTask alipay = new PayTask(BabyOrderActivity.this);
                    Map<String, String> result = alipay.payV2(response.getAlipayParams(), true);
                    RxLogTool.e("msp: " + result.toString());
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            new Thread(payRunnable).start();
        } else {
            // Any type other than Alipay goes to WeChat. Completion then arrives through the
            // WeixinEntity event, not through this screen's status polling.
            wechatPay(response.getWxpayParams());
        }

    }

    @Override
    public void onPayStartSuccess(String s) {
        // The order list is already open once this screen is finishing; polling ends here.
        if (isFinishing()) {
            return;
        }
        if (Constants.PaySstatus.SUCCESSED.equals(s)) {
            showComplete();
            toast("支付成功");
            startActivityFinish(MyOrderListActivity.class);
        } else if (Constants.PaySstatus.WAITTING.equals(s)) {
            count++;
            // Waiting answers are checked again after 1000 ms for the first three and every 2000
            // ms after that: count 3 waits 1000 ms, count 4 waits 2000 ms.
            int i = count > 3 ? 2000 : 1000;
            mHandler.sendEmptyMessageDelayed(CHECK_PAY_STATUS, i);
        } else if (Constants.PaySstatus.FAILED.equals(s)) {
            showComplete();
            toast("支付失败");
        } else if (Constants.PaySstatus.CANCELED.equals(s)) {
            showComplete();
            toast("支付失败");
        }
    }

    @Override
    public void onPayStartError(BaseResponse response) {
        count++;
        // Failed status calls back off in steps: counts 1 and 2 wait 500 ms, 3 to 5 wait 2000 ms,
        // and 6 and above wait 3000 ms.
        int i = count > 2 ? 2000 : 500;
        int time = count > 5 ? 3000 : i;
        mHandler.sendEmptyMessageDelayed(CHECK_PAY_STATUS, time);
    }

    @Override
    public void onError(String s) {
        showComplete();
        // Only the expired-login message leads to another screen; any other error just hides the
        // loading indicator.
        if (s.equals("登录已过期，请重新登录")) {
            startActivity(LoginActivity.class);
            finish();
        }
    }

    //获取支付状态
    private void getPayStatus() {
        // Each check shows the indicator again. It is hidden when a final status arrives or the
        // poll limit is reached.
        showLoading("支付中");
        getPresenter().getPayStatus(payId);
    }

    private static final int SDK_PAY_FLAG = 1;//支付宝支付结果
    private static final int CHECK_PAY_STATUS = 2;//查询支付状态

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    RxLogTool.e("result: " + payResult.toString());
                    // resultStatus 为“9000”时视为支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Even a success code goes through the server check, once now and again
                        // after 200 ms; their answers are dropped once this screen is finishing.
                        getPayStatus();
                        startActivityFinish(MyOrderListActivity.class);
                        EventBus.getDefault().post(new AddShopCarEvent());
                        mHandler.sendEmptyMessageDelayed(CHECK_PAY_STATUS, 200);
                    } else {
                        toast("支付失败");
                    }
                    break;
                case CHECK_PAY_STATUS:
                    // 查看订单状态
                    if (count > 20) {
                        showComplete();
                    } else {
                        getPayStatus();
                    }

                    break;
            }
        }
    };


    /**
     * 微信支付
     */
    private void wechatPay(PayEntity.WxPay wxpayParams) {
        // Fields are copied one to one from the server's wxpayParams, and sendReq hands the
        // request to the WeChat app.
        PayReq request = new PayReq();
        request.appId = wxpayParams.getAppId();
        request.partnerId = wxpayParams.getPartnerId();
        request.prepayId = wxpayParams.getPrepayId();
        request.packageValue = wxpayParams.getPackageValue();
        request.nonceStr = wxpayParams.getNonceStr();
        request.timeStamp = wxpayParams.getTimeStamp();
        request.sign = wxpayParams.getSign();
        WeChatApiManager.createWXAPI(this).sendReq(request);
    }

    /**
     * 接收支付通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeixinEntity(WeixinEntity weixinEntity) {
        // Any WeixinEntity event opens the order list and closes this screen, whatever the event
        // contains.
        startActivityFinish(MyOrderListActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pending status checks would otherwise keep polling for a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
    }
}
