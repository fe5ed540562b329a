/*
 * Shows one order's details and its allowed actions. The order id comes from the launching intent,
 * and the presenter loads the order, which onGetOrderInfoSuccess then draws. Most actions reload
 * the order, post an OrderEvent, or open another screen. The button labels set while drawing are
 * the same strings onClick compares to pick an action. Payment goes from PayMethodDialog to
 * addPayOrder and onAddPayOrderSuccess, then to Alipay on a worker thread or to WeChat. Alipay
 * results return through mHandler, which polls getPayStatus. Shared fields hold the loaded order,
 * the pay id, the chosen pay way and the poll count, so the click handlers assume an order has
 * already loaded.
 */
package com.fenronex.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.hjq.image.ImageLoader;
import com.fenronex.app.Constants;
import com.fenronex.app.R;
import com.fenronex.app.adapter.OrderDeliveredDetailsAdapter;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.dialog.OrderDialog;
import com.fenronex.app.dialog.PayMethodDialog;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.ExpressDataEbtity;
import com.fenronex.app.entity.OrderDetailEntity;
import com.fenronex.app.entity.OrderDetailInfoEntity;
import com.fenronex.app.entity.OrderDetailInfoSkusEntity;
import com.fenronex.app.entity.OrderDetailShippEntity;
import com.fenronex.app.entity.OrderEntity;
import com.fenronex.app.entity.PayEntity;
import com.fenronex.app.entity.PayResult;
import com.fenronex.app.entity.WeixinEntity;
import com.fenronex.app.evbus.AddShopCarEvent;
import com.fenronex.app.evbus.OrderEvent;
import com.fenronex.app.model.MyOrderListView;
import com.fenronex.app.mvp.MvpActivity;
import com.fenronex.app.other.WeChatApiManager;
import com.fenronex.app.presenter.MyOrderListPresenter;
import com.fenronex.app.utils.StringUtils;
import com.fenronex.app.utils.XClickableSpan;
import com.fenronex.app.utils.XTextViewSetSpan;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.vondear.rxtool.RxClipboardTool;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxLogTool;
import com.vondear.rxtool.RxTimeTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter results arrive through the MyOrderListView callbacks below. Each request is preceded
 * by showLoading, and most callbacks call showComplete; onPayStartError only reschedules a status
 * check.
 */
public class OrderDeliveredDetailsActivity extends MvpActivity<MyOrderListPresenter> implements MyOrderListView {
    /**
     * Butter Knife fills the BindView fields from these ids. mLeft and mRigtht also hold state,
     * because onClick picks its action from their current text.
     */
    @BindView(R.id.tb_deliverrd_title)
    TitleBar mTitle;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;
    @BindView(R.id.tv_start)
    TextView mStart;
    @BindView(R.id.tv_left)
    TextView mLeft;
    @BindView(R.id.tv_right)
    TextView mRigtht;
    @BindView(R.id.tv_shop_name)
    TextView mShopName;
    @BindView(R.id.tv_number)
    TextView mNumber;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_order_number)
    TextView mOrderNumber;
    @BindView(R.id.tv_time)
    TextView mTime;
    @BindView(R.id.tv_start_time)
    TextView mStartTime;
    @BindView(R.id.tv_delivered_time)
    TextView mDelivTime;
    @BindView(R.id.tv_end_time)
    TextView mEndTime;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.tv_address)
    TextView mAddress;
    @BindView(R.id.tv_all_pice)
    TextView mLLPice;
    @BindView(R.id.tv_pay_start)
    TextView mPayStart;
    @BindView(R.id.rl_areaname)
    RelativeLayout mAreName;
    @BindView(R.id.tv_area_time)
    TextView mAreaTime;
    @BindView(R.id.tv_conext)
    TextView mContext;
    @BindView(R.id.rl_left)
    RelativeLayout mRleft;
    @BindView(R.id.rl_all)
    RelativeLayout mLL;
    @BindView(R.id.iv_start_head)
    ImageView mStartHead;
    @BindView(R.id.iv_head)
    ImageView mHead;
    @BindView(R.id.tv_wuliu)
    TextView mWuLiu;
    /**
     * Rows one to six are shown per status, but mThree and mFour are then reset from the pay time,
     * mFive from the shipping time and mSix from the confirm time.
     */
    @BindView(R.id.ll_one)
    LinearLayout mOne;
    @BindView(R.id.ll_two)
    LinearLayout mTwo;
    @BindView(R.id.ll_three)
    LinearLayout mThree;
    @BindView(R.id.ll_four)
    LinearLayout mFour;
    @BindView(R.id.ll_five)
    LinearLayout mFive;
    @BindView(R.id.ll_six)
    LinearLayout mSix;

    /**
     * Built with no data in initView and filled by setNewData each time the order loads.
     */
    private OrderDeliveredDetailsAdapter mAdapter;
    /**
     * ordid is read from the intent once and sent with every order request. payId stays null until
     * onAddPayOrderSuccess stores it for status checks.
     */
    private String ordid, payId;
    /**
     * mPayWay keeps the dialog's choice until the pay order returns; mOrderFlowStatus is rewritten
     * on every load.
     */
    private int mOrderFlowStatus, mPayWay;

    /**
     * Both stay null until the first onGetOrderInfoSuccess; the shop, logistics and evaluation
     * clicks read them without checks.
     */
    private OrderDetailInfoEntity info;
    private OrderDetailShippEntity shipping;
    /**
     * Label placed before the total in the mNumber summary line.
     */
    private String priceNumberOneStart = "合计";

    /**
     * Grows on every waiting or failed status answer and sets the retry delay; CHECK_PAY_STATUS
     * stops polling once it passes 20.
     */
    private int count;

    /**
     * 验证手机号
     */
    private Pattern patPhone = Pattern.compile("([1][0-9]{10})|(0(10|2[0-5789]-|\\d{3})-?\\d{7,8})");

    @Override
    protected void initView() {
        // Registered here so OrderEvent and WeixinEntity posts reload this order; onDestroy and
        // onDelOrderSuccess unregister it.
        EventBus.getDefault().register(this);
        // If the extra is missing, ordid is null and every presenter call receives null.
        ordid = getIntent().getStringExtra("ordid");

        // The title starts transparent over the top of the page; the scroll listener below changes
        // it.
        mTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new OrderDeliveredDetailsAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // A child view in a product row opens that product's detail screen with the row's product
        // id.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderDetailInfoSkusEntity orderDetailInfoSkusEntity = (OrderDetailInfoSkusEntity) adapter.getData().get(position);

                Intent intent = new Intent(OrderDeliveredDetailsActivity.this.getActivity(), ShopDetailsActivity.class);
                intent.putExtra("productId", orderDetailInfoSkusEntity.getProductId());

                startActivity(intent);
            }
        });
        // Scrolling down past 100 gives the half-white title and past 200 full white. Scrolling up
        // below 100 returns to half-white, and exactly 0 makes it transparent. For example, 250
        // down gives white, up to 150 changes nothing, up to 80 gives half-white and 0 gives
        // transparent.
        mScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("=====", "scrollY" + scrollY + "------oldScrollY" + oldScrollY);
                if (scrollY > oldScrollY) {
                    if (scrollY > 100) {
                        mTitle.setBackgroundColor(getResources().getColor(R.color.white50));
                    }
                    if (scrollY > 200) {
                        mTitle.setBackgroundColor(Color.WHITE);
                    }

                    Log.e("=====", "下滑");
                }
                if (scrollY < oldScrollY) {
                    if (scrollY < 100) {
                        mTitle.setBackgroundColor(getResources().getColor(R.color.white50));
                    }
                    Log.e("=====", "上滑");
                }
                if (scrollY == 0) {
                    mTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
                // Reaching the bottom is only logged.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    Log.e("=====", "滑倒底部");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Also runs from the OrderEvent subscriber, so every posted OrderEvent reloads this order.
        showLoading("");
        getPresenter().getOrderInfo(ordid);
    }


    @OnClick({R.id.tv_left, R.id.tv_right, R.id.tv_shop_name, R.id.tv_copy, R.id.rl_areaname, R.id.rl_shop})
    public void onClick(View view) {
        switch (view.getId()) {
            // The raw express JSON is added as "context" only when present, while name, number and
            // shipping time are always sent.
            case R.id.rl_areaname://点击进入物流
                Intent intent1 = new Intent(OrderDeliveredDetailsActivity.this, LogisticsInformationActivity.class);
                if (shipping.getExpress() != null) {
                    if (!StringUtils.isEmpty(shipping.getExpress().getExpressData())) {
                        intent1.putExtra("context", shipping.getExpress().getExpressData());
                    }
                }

                intent1.putExtra("name", shipping.getExpressName());
                intent1.putExtra("number", shipping.getExpressNum());
                intent1.putExtra("time", info.getOrderShippingTime());

                startActivity(intent1);
                break;
            // The row and the shop name both open the same shop screen.
            case R.id.rl_shop:
            case R.id.tv_shop_name://店铺详情
                Intent intents = new Intent(OrderDeliveredDetailsActivity.this, ShoppingDetailsActivity.class);
                intents.putExtra("shopid", info.getShopId());
                startActivity(intents);
                break;
            case R.id.tv_copy:
                // Copies whatever onGetOrderInfoSuccess last wrote, which is the order id.
                RxClipboardTool.copyText(OrderDeliveredDetailsActivity.this, mOrderNumber.getText().toString());
                toast("复制成功");
                break;
            case R.id.tv_left:
                // These strings must match the labels set in onGetOrderInfoSuccess; a label with
                // no match here does nothing.
                String spStart = mLeft.getText().toString();
                if (spStart.equals("取消订单")) {
                    new OrderDialog.Builder(getActivity())
                            .setWhat("确定要取消订单吗？")
                            .setListener(new OrderDialog.OnclickListener() {
                                @Override
                                public void onClick() {
                                    cancelOrder();
                                }
                            }).show();
                } else if (spStart.equals("删除订单")) {
                    new OrderDialog.Builder(getActivity())
                            .setWhat("确定要删除订单吗？")
                            .setListener(new OrderDialog.OnclickListener() {
                                @Override
                                public void onClick() {
                                    delOrder();
                                }
                            }).show();
                } else if (spStart.equals("提醒发货")) {
                    // Only a local toast; no request is sent to the presenter.
                    toast("已通知卖家尽快发货");
                }
                break;
            case R.id.tv_right:
                // Chosen by the right button's label, as set for the loaded status.
                String spStart1 = mRigtht.getText().toString();
                if (spStart1.equals("立即支付")) {
                    // The chosen payWay is kept in mPayWay before the order is created, because
                    // onAddPayOrderSuccess reads it to choose Alipay or WeChat.
                    new PayMethodDialog.Builder(this).setListener(new PayMethodDialog.onCardClick() {
                        @Override
                        public void onClick(int payWay) {
                            mPayWay = payWay;
                            showLoading("支付中");
                            // The first argument is null and the order is paid by ordid; the
                            // answer arrives in onAddPayOrderSuccess.
                            getPresenter().addPayOrder(null, ordid, payWay);
                        }
                    }).show();
                } else if (spStart1.equals("确认收货")) {
                    new OrderDialog.Builder(getActivity())
                            .setWhat("确定收货吗？")
                            .setListener(new OrderDialog.OnclickListener() {
                                @Override
                                public void onClick() {
                                    confirmOrder();
                                }
                            }).show();
                } else if (spStart1.equals("查看评价")) {
                } else if (spStart1.equals("立即评价")) {
                    // The cast needs getSkus to hold an ArrayList at runtime, because
                    // putParcelableArrayListExtra takes only that type.
                    ArrayList<OrderDetailInfoSkusEntity> list = (ArrayList<OrderDetailInfoSkusEntity>) info.getSkus();
                    Intent intent = new Intent(OrderDeliveredDetailsActivity.this, PostEvaluationActivity.class);
                    intent.putExtra("ordID",ordid);
                    intent.putParcelableArrayListExtra("skus", list);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Created on the thread building the activity, so its messages run there. It receives
     * SDK_PAY_FLAG from the Alipay worker thread and the delayed CHECK_PAY_STATUS messages from
     * the polling callbacks.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    // msg.obj is the map returned by payV2 in onAddPayOrderSuccess.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    RxLogTool.e("result: " + payResult.toString());
                    // The client-side "9000" only ends the Alipay flow. The real outcome comes
                    // from getPayStatus and the server. This branch also opens the order list and
                    // finishes this screen, then schedules another status check 200 ms later,
                    // whose answers are dropped once this screen is finishing.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        getPayStatus();//我们的状态
                        startActivityFinish(MyOrderListActivity.class);
                        EventBus.getDefault().post(new AddShopCarEvent());
                        mHandler.sendEmptyMessageDelayed(CHECK_PAY_STATUS, 200);
                    } else {
                        // Any status other than 9000 is reported as failed at once, with no status
                        // check.
                        toast("支付失败");
                    }
                    break;
                }
                case CHECK_PAY_STATUS: {
                    // Each poll first checks the shared count. After more than 20 waiting or error
                    // answers, the next scheduled check only hides the loading view.
                    if (count > 20) {
                        showComplete();
                        return;
                    }
                    getPayStatus();
                    break;
                }
            }
        }
    };

    /**
     * Message codes for mHandler: SDK_PAY_FLAG carries an Alipay result, and CHECK_PAY_STATUS
     * triggers one more status query.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int CHECK_PAY_STATUS = 2;

    /**
     * 查询支付的状态
     */
    private void getPayStatus() {
        // Loading shows again on each poll and stays until a final status, an error or the poll
        // limit.
        showLoading("支付中");
        // Uses the payId from the last onAddPayOrderSuccess; before that it is null.
        getPresenter().getPayStatus(payId);
    }


    /**
     * 取消包裹
     */
    public void cancelOrder() {
        // On success, onCancelOrderSuccess reloads the order so labels and rows match the new
        // status.
        showLoading("");
        getPresenter().cancelOrder(ordid);
    }

    /**
     * 删除包裹
     */
    public void delOrder() {
        showLoading("");
        getPresenter().delOrder(ordid);
    }

    /**
     * 确认包裹
     */
    public void confirmOrder() {
        showLoading("");
        getPresenter().confirmOrder(ordid);
    }

    /**
     * Only hides the loading view; this callback changes nothing on this screen.
     */
    @Override
    public void onGetOrderListSuccess(BaseListEntity<OrderEntity> list) {

        showComplete();
    }

    @Override
    public void onCancelOrderSuccess(BaseResponse baseResponse) {
        showComplete();
        // This screen also subscribes to OrderEvent, so the post runs initData here as well, and
        // the order is requested twice.
        EventBus.getDefault().post(new OrderEvent());
        showLoading("");
        getPresenter().getOrderInfo(ordid);
    }

    @Override
    public void onDelOrderSuccess(BaseResponse baseResponse) {
        showComplete();
        toast("删除订单");
        // A deleted order cannot be reloaded, so this screen stops listening before telling the
        // list screens to refresh, and then closes.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new OrderEvent());
        finish();
    }

    @Override
    public void onConfirmOrderSuccess(BaseResponse baseResponse) {
        showComplete();
        // As with cancel, the OrderEvent post triggers initData here too, next to the explicit
        // reload.
        EventBus.getDefault().post(new OrderEvent());
        showLoading("");
        getPresenter().getOrderInfo(ordid);
    }

    @Override
    public void onAddPayOrderSuccess(PayEntity response) {
        showComplete();
        // Stored before paying starts, so every later getPayStatus asks about this pay record.
        payId = response.getPayId();
        // mPayWay holds the payWay picked in PayMethodDialog. 201 is Alipay, the same code
        // onGetOrderInfoSuccess shows as 支付宝支付. Every other value goes to WeChat.
        if (mPayWay == Constants.PayWay.ALIPAY_APP) {
            // payV2 blocks until the Alipay flow ends, so it runs on its own thread, and the
            // result goes back through mHandler before any view is touched. The second argument
            // asks the SDK to show its own loading view.
            Runnable alipayRunnable = new Runnable() {

                @Override
                public void run() {
                    RxLogTool.e("alipay: " + response.getAlipayParams());
                    PayTask alipay = new PayTask(OrderDeliveredDetailsActivity.this);
                    Map<String, String> result = alipay.payV2(response.getAlipayParams(), true);
                    RxLogTool.e("msp: " + result.toString());
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(alipayRunnable);
            payThread.start();

        } else {
            // No polling starts on this path; the WeixinEntity subscriber reloads the order when
            // that event is posted.
            wechatPay(response.getWxpayParams());
        }

    }

    /**
     * 调起微信支付
     */
    private void wechatPay(PayEntity.WxPay wxpayParams) {
        // All seven request fields, including sign, are copied as the server sent them; nothing is
        // computed here.
        PayReq payReq = new PayReq();
        payReq.appId = wxpayParams.getAppId();
        payReq.partnerId = wxpayParams.getPartnerId();
        payReq.prepayId = wxpayParams.getPrepayId();
        payReq.packageValue = wxpayParams.getPackageValue();
        payReq.nonceStr = wxpayParams.getNonceStr();
        payReq.timeStamp = wxpayParams.getTimeStamp();
        payReq.sign = wxpayParams.getSign();
        WeChatApiManager.createWXAPI(this).sendReq(payReq);
    }

    @Override
    public void onGetOrderInfoSuccess(OrderDetailEntity response) {
        showComplete();
        /** 订单信息 */
        info = response.getInfo();
        shipping = response.getShipping();

        //订单流程状态
        mOrderFlowStatus = info.getOrderFlowStatus();
        if (mOrderFlowStatus == Constants.OrderFlowStatus.Made) {//等待付款
            mRleft.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mStartHead, R.mipmap.ic_order_del_lef);
            mStart.setText("等待付款");
            mLeft.setText("取消订单");
            mRigtht.setText("立即支付");
            mOne.setVisibility(View.VISIBLE);
            mTwo.setVisibility(View.VISIBLE);
            mWuLiu.setVisibility(View.GONE);
            mAreName.setVisibility(View.GONE);
        } else if (mOrderFlowStatus == Constants.OrderFlowStatus.Paied) {//等待卖家发货
            ImageLoader.loadImage(mStartHead, R.mipmap.ic_to_be_delivered);
            mStart.setText("等待卖家发货...");
            mLeft.setText("提醒发货");
            mLeft.setVisibility(View.VISIBLE);
            mRigtht.setVisibility(View.GONE);
            mOne.setVisibility(View.VISIBLE);
            mTwo.setVisibility(View.VISIBLE);
            mThree.setVisibility(View.VISIBLE);
            mFour.setVisibility(View.VISIBLE);
            mWuLiu.setVisibility(View.GONE);
            mAreName.setVisibility(View.GONE);
        } else if (mOrderFlowStatus == Constants.OrderFlowStatus.Deliveried) {//等待收货
            ImageLoader.loadImage(mStartHead, R.mipmap.ic_pending_receipt);
            mStart.setText("等待收货");
            mRigtht.setText("确认收货");
            mLeft.setVisibility(View.GONE);
            mOne.setVisibility(View.VISIBLE);
            mWuLiu.setText(StringUtils.getValue(shipping.getExpressName()));
            mWuLiu.setVisibility(View.VISIBLE);
            mAreName.setVisibility(View.VISIBLE);

        } else if ((mOrderFlowStatus == Constants.OrderFlowStatus.Evaluated)) {//已完成
            ImageLoader.loadImage(mStartHead, R.mipmap.ic_oder_finsh);
            mStart.setText("已完成");
            mLeft.setText("删除订单");
            mRigtht.setText("查看评价");
            mWuLiu.setVisibility(View.GONE);
            mRigtht.setVisibility(View.GONE);
            mOne.setVisibility(View.VISIBLE);
            mTwo.setVisibility(View.VISIBLE);
            mThree.setVisibility(View.VISIBLE);
            mFour.setVisibility(View.VISIBLE);
            mFive.setVisibility(View.VISIBLE);
            mSix.setVisibility(View.VISIBLE);
            mAreName.setVisibility(View.VISIBLE);
        } else if ((mOrderFlowStatus == Constants.OrderFlowStatus.Finished)) {//待评价
            ImageLoader.loadImage(mStartHead, R.mipmap.ic_oder_finsh);
            mStart.setText("待评价");
            mLeft.setText("删除订单");
            mRigtht.setText("立即评价");
            mLeft.setVisibility(View.GONE);
            mOne.setVisibility(View.VISIBLE);
            mTwo.setVisibility(View.VISIBLE);
            mThree.setVisibility(View.VISIBLE);
            mFour.setVisibility(View.VISIBLE);
            mFive.setVisibility(View.VISIBLE);
            mSix.setVisibility(View.VISIBLE);
            mWuLiu.setVisibility(View.GONE);
            mAreName.setVisibility(View.VISIBLE);
        } else if ((mOrderFlowStatus == Constants.OrderFlowStatus.Closed)) {//已关闭
            ImageLoader.loadImage(mStartHead, R.mipmap.ic_oder_finsh);
            mStart.setText("已关闭");
            mLeft.setText("删除订单");
            mAreName.setVisibility(View.GONE);
            mRigtht.setVisibility(View.GONE);
            mOne.setVisibility(View.VISIBLE);
            mTwo.setVisibility(View.VISIBLE);
            mThree.setVisibility(View.VISIBLE);
            mFour.setVisibility(View.VISIBLE);
            mFive.setVisibility(View.VISIBLE);
            mSix.setVisibility(View.VISIBLE);
            mWuLiu.setVisibility(View.GONE);
        } else {//已完成
            mAreName.setVisibility(View.GONE);
            ImageLoader.loadImage(mStartHead, R.mipmap.ic_oder_finsh);
            mStart.setText("已完成");
            mLeft.setText("删除订单");
            mRigtht.setText("查看评价");
            mRigtht.setVisibility(View.GONE);
            mOne.setVisibility(View.VISIBLE);
            mTwo.setVisibility(View.VISIBLE);
            mThree.setVisibility(View.VISIBLE);
            mFour.setVisibility(View.VISIBLE);
            mFive.setVisibility(View.VISIBLE);
            mWuLiu.setVisibility(View.GONE);
        }

        //物流信息
        if (shipping != null && shipping.getExpress() != null
                && !StringUtils.isEmpty(shipping.getExpress().getExpressData())) {

            Gson gson = new Gson();
            List<ExpressDataEbtity> list = gson.fromJson(shipping.getExpress().getExpressData(),
                    new TypeToken<List<ExpressDataEbtity>>() {
                    }.getType());
            if (list != null && list.size() > 0) {
                String tel = list.get(0).getContext();
                mAreaTime.setText(StringUtils.getValue(list.get(0).getTime()));
                // find() takes the first number in the text that matches either alternative, and
                // that substring becomes a blue tappable span.
                Matcher matcher = patPhone.matcher(tel);
                if (matcher.find()) {
                    // The range comes from indexOf on the matched text, that is, from where that
                    // text first appears in tel.
                    XTextViewSetSpan textSpan = new XTextViewSetSpan(mContext, tel).setTextClickSpan(tel.indexOf(matcher.group(0)), tel.indexOf(matcher.group(0)) + matcher.group(0).length(),
                            new XClickableSpan(this, R.color.cl_4595E6, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The listener reads the matcher at tap time and dials the
                                    // whole matched number.
                                    RxDeviceTool.dial(OrderDeliveredDetailsActivity.this, matcher.group(0));
                                }
                            }));
                    // group(1) is only set when the mobile-number alternative matched
                    if (matcher.group(1) != null) {
                        // When the mobile alternative matched, group(1) equals group(0), so this
                        // second span covers the same range again.
                        textSpan = textSpan.setTextClickSpan(tel.indexOf(matcher.group(1)), tel.indexOf(matcher.group(1)) + matcher.group(1).length(),
                                new XClickableSpan(this, R.color.cl_4595E6, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        RxDeviceTool.dial(OrderDeliveredDetailsActivity.this, matcher.group(1));
                                    }
                                }));
                    }
                    textSpan.show();
                } else {
                    mContext.setText(StringUtils.getValue(tel));
                }
            }
        } else {
            // With no express data, one entry is built locally with the text 已发货 and the shipping
            // time. A time of "0" is formatted as 0 ms rather than skipped.
            List<ExpressDataEbtity> list = new ArrayList<>();
            ExpressDataEbtity entity = new ExpressDataEbtity();
            entity.setContext("已发货");
            entity.setTime(StringUtils.getValue(RxTimeTool.milliseconds2String(Long.valueOf(info.getOrderShippingTime()))));
            list.add(entity);
            mAreaTime.setText(StringUtils.getValue(list.get(0).getTime()));
            mContext.setText(StringUtils.getValue(list.get(0).getContext()));
        }


        // Without a shop avatar, a bundled icon is shown instead.
        if (StringUtils.isEmpty(info.getShopAvatar())) {
            ImageLoader.loadImage(mHead, R.mipmap.ic_order_left);
        } else {
            ImageLoader.loadImage(mHead, info.getShopAvatar());//头像
        }
        mShopName.setText(StringUtils.getValue(info.getShopName()));//店名
        mShopName.setText(StringUtils.getValue(info.getShopName()));//名字
        // With quantity 2 and total 30 this reads 共2件宝贝  合计：¥30.
        mNumber.setText(StringUtils.getValue("共" + info.getOrderQuantity() + "件宝贝" + "  " + priceNumberOneStart + "：¥" + info.getOrderAmountTotal()));//宝贝数量和总计
        mOrderNumber.setText(StringUtils.getValue(info.getOrderId()));//订单编号

        // Long.valueOf needs a numeric millisecond string and throws NumberFormatException
        // otherwise.
        mTime.setText(StringUtils.getValue(RxTimeTool.milliseconds2String(Long.valueOf(info.getOrderCreateTime()))));//创建时间

        // "0" means never paid, so rows three and four are hidden even if the status branch just
        // showed them.
        if (info.getOrderPayTime().equals("0")) {
            mThree.setVisibility(View.GONE);
            mFour.setVisibility(View.GONE);
        } else {
            mThree.setVisibility(View.VISIBLE);
            mFour.setVisibility(View.VISIBLE);
            mStartTime.setText(StringUtils.getValue(RxTimeTool.milliseconds2String(Long.valueOf(info.getOrderPayTime()))));//支付时间
        }

        // The same "0" rule hides the shipping-time row.
        if (info.getOrderShippingTime().equals("0")) {
            mFive.setVisibility(View.GONE);
        } else {
            mFive.setVisibility(View.VISIBLE);
            mDelivTime.setText(StringUtils.getValue(RxTimeTool.milliseconds2String(Long.valueOf(info.getOrderShippingTime()))));//发货时间
        }

        // The same "0" rule hides the completion-time row.
        if (info.getOrderConfirmTime().equals("0")) {
            mSix.setVisibility(View.GONE);
        } else {
            mSix.setVisibility(View.VISIBLE);
            mEndTime.setText(StringUtils.getValue(RxTimeTool.milliseconds2String(Long.valueOf(info.getOrderConfirmTime()))));//完成时间
        }

        // getDelivery must be non-null; the address is the area name followed directly by the
        // street address.
        mAddress.setText(response.getDelivery().getAreaFullName() + response.getDelivery().getDeliveryAddress());//详细收货地址
        mName.setText(response.getDelivery().getReceiverName() + "  " + response.getDelivery().getReceiverPhone());//联系人
        mLLPice.setText(StringUtils.getValue(info.getOrderAmountTotal())); //总计
        // Only the two known pay-way codes set a label; other codes keep whatever text the view
        // had.
        if (info.getOrderPayWay() == Constants.PayWay.ALIPAY_APP) {
            mPayStart.setText("支付宝支付");
        } else if (info.getOrderPayWay() == Constants.PayWay.WECHAT_APP) {
            mPayStart.setText("微信支付");
        }
        // Replaces the whole product list with this load's skus.
        mAdapter.setNewData(info.getSkus());//列表数据
    }

    @Override
    public void onPayStartSuccess(String s) {
        // Once this screen is finishing after a payment, the order list shows the order; polling
        // ends here.
        if (isFinishing()) {
            return;
        }
        // Calling equals on the constant stays null-safe if s is null.
        if (Constants.PaySstatus.SUCCESSED.equals(s)) {
            showComplete();
            toast("支付成功");
            EventBus.getDefault().post(new OrderEvent());
            showLoading("");
            getPresenter().getOrderInfo(ordid);
        } else if (Constants.PaySstatus.WAITTING.equals(s)) {
            //处理中
            count++;
            int time = 1000;
            if (count > 3) {
                time = 2000;
            }
            mHandler.sendEmptyMessageDelayed(CHECK_PAY_STATUS, time);
        } else if (Constants.PaySstatus.FAILED.equals(s)) {
            // Failed and canceled payments both stop polling and show the same toast.
            showComplete();
            toast("支付失败");
            //"payStatus":103 失败
        } else if (Constants.PaySstatus.CANCELED.equals(s)) {
            showComplete();
            toast("支付失败");
            //"payStatus":104 关闭
        }
    }

    @Override
    public void onPayStartError(BaseResponse response) {
        // Error answers back off sooner. Counts 1 and 2 wait 500 ms, 3 to 5 wait 2 s and 6 or more
        // wait 3 s, and the limit is checked when the message fires.
        count++;
        int time = 500;
        if (count > 2) {
            time = 2000;
        }
        if (count > 5) {
            time = 3000;
        }
        mHandler.sendEmptyMessageDelayed(CHECK_PAY_STATUS, time);
    }

    @Override
    public void onError(String e) {
        // Hides loading and shows the error text for any failed request.
        showComplete();
        toast(e);
    }


    @Override
    protected MyOrderListPresenter createPresenter() {
        return new MyOrderListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details_deliverrd;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_deliverrd_title;
    }

    /**
     * Reloads this order whenever any screen, including this one, posts OrderEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OrderEvent(OrderEvent event) {
        initData();
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Pending status checks would otherwise keep polling for a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeixinEntity(WeixinEntity event) {
        // The OrderEvent post also reaches this screen's own subscriber, so the order is requested
        // again next to the reload below.
        EventBus.getDefault().post(new OrderEvent());
        showLoading("");
        getPresenter().getOrderInfo(ordid);

    }

}
