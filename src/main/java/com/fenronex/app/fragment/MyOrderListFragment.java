/*
 * Shows one tab of the user's orders as a paged list, filtered by the order status that the tab
 * title selects, and lets each row be opened, paid, confirmed, cancelled, deleted or reviewed.
 * Requests go through MyOrderListPresenter and come back to the MyOrderListView callbacks here,
 * where a successful change calls autoRefresh, which resets the page to 1 and reloads. Paging
 * state lives in mPage and mIsLoadMore, shared by initData, the refresh and load-more listeners
 * and onGetOrderListSuccess. Payment starts with addPayOrder, whose reply either runs Alipay on a
 * worker thread or sends a WeChat request. An Alipay success is then confirmed by polling the pay
 * status through mHandler, with count setting both the delays and the limit.
 */
package com.fenronex.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenronex.app.Constants;
import com.fenronex.app.R;
import com.fenronex.app.activity.LoginActivity;
import com.fenronex.app.activity.MyOrderListActivity;
import com.fenronex.app.activity.OrderDeliveredDetailsActivity;
import com.fenronex.app.activity.PostEvaluationActivity;
import com.fenronex.app.activity.ShoppingDetailsActivity;
import com.fenronex.app.api.MyOrderAdapter;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.dialog.OrderDialog;
import com.fenronex.app.dialog.PayMethodDialog;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.OrderDetailEntity;
import com.fenronex.app.entity.OrderDetailInfoSkusEntity;
import com.fenronex.app.entity.OrderEntity;
import com.fenronex.app.entity.OrderSkuEntity;
import com.fenronex.app.entity.PayEntity;
import com.fenronex.app.entity.PayResult;
import com.fenronex.app.entity.WeixinEntity;
import com.fenronex.app.entity.request.MyOrderRequest;
import com.fenronex.app.evbus.AddShopCarEvent;
import com.fenronex.app.evbus.OrderEvent;
import com.fenronex.app.model.MyOrderListView;
import com.fenronex.app.mvp.MvpLazyFragment;
import com.fenronex.app.other.WeChatApiManager;
import com.fenronex.app.presenter.MyOrderListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.vondear.rxtool.RxLogTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderListFragment extends MvpLazyFragment<MyOrderListPresenter> implements MyOrderListView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Default only; initView overwrites it from the arguments, and initData maps it to
     * orderFlowStatus on every load.
     */
    private String title = "全部";
    /**
     * Created in initView with no data, and every list reply replaces or appends to its rows, so
     * list replies must not arrive before initView has run.
     */
    private MyOrderAdapter mAdapter;
    private View emptyView;
    /**
     * Next page to request. It starts at 1 and rises after each non-empty reply, so after a
     * refresh that returns orders it is 2 and the next load-more asks for page 2.
     */
    private int mPage = 1;
    /**
     * Set by the load-more listener and cleared when the reply or an error arrives, so
     * onGetOrderListSuccess knows whether to append rows or replace them.
     */
    private boolean mIsLoadMore;
    /**
     * Holds the last value initData derived; the OrderEvent handler reuses it without deriving it
     * again.
     */
    private String orderFlowStatus = "";//订单状态   空-全部，101-未支付 102-待发货，103-待收货，201-待评价,401-已完成

    /**
     * title must be one of the tab labels compared in initData, because it selects the status
     * filter for every request. It is kept in the arguments (read in initView) so that a fragment
     * the system recreates has it too.
     */
    public static MyOrderListFragment newInstance(String title) {
        MyOrderListFragment fragment = new MyOrderListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        // Relies on the arguments set by newInstance.
        title = getArguments().getString("title");
        // Paired with the unregister in onDestroy; from here on the WeixinEntity and OrderEvent
        // subscribers receive events.
        EventBus.getDefault().register(this);
        // Inflated against the list's parent for layout parameters but not attached; the adapter
        // shows it only when a refresh returns no orders.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, (ViewGroup) mRecyclerView.getParent(), false);
        ((TextView) emptyView.findViewById(R.id.tv_text)).setText("亲！您还没有此类订单哦～");
        ((ImageView) emptyView.findViewById(R.id.ic_error)).setImageResource(R.drawable.ic_order_error);
        //刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from the first page, and resetNoMoreData lets
                // load-more work again after an earlier end of data.
                mPage = 1;
                initData();
                mSmartRefreshLayout.resetNoMoreData();
            }
        });
        //加载更多
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (mSmartRefreshLayout == null) {
                    return;
                }
                // Marks the coming reply as an append; mPage already points at the next page, so
                // initData requests it without changing it.
                mIsLoadMore = true;
                initData();
            }
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MyOrderAdapter(null, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Row buttons act on the tapped order: the detail areas open the order, the right and left
        // buttons choose an action from its status, and the shop name opens the shop.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<OrderEntity> data = adapter.getData();
                // This local int is the tapped order's own status and hides the orderFlowStatus
                // filter field inside this method.
                int orderFlowStatus = data.get(position).getOrderFlowStatus();
                switch (view.getId()) {
                    case R.id.ll_all_one:
                    case R.id.rl_all_two:
                    case R.id.ll_all:
                        Intent intent = new Intent(getActivity(), OrderDeliveredDetailsActivity.class);
                        intent.putExtra("ordid", data.get(position).getOrderId());
                        startActivity(intent);
                        break;
                    case R.id.tv_rig_one:
                    case R.id.tv_rig:
                        if (orderFlowStatus == Constants.OrderFlowStatus.Made) {//未支付，去支付
                            new PayMethodDialog.Builder(getActivity()).setListener(new PayMethodDialog.onCardClick() {
                                @Override
                                public void onClick(int what) {
                                    // Keeps the chosen pay method so onAddPayOrderSuccess can pick
                                    // Alipay or WeChat when the server replies.
                                    mIsWhat = what;
                                    showLoading();
                                    getPresenter().addPayOrder(null, data.get(position).getOrderId(), what);
                                }
                            }).show();
                        } else if (orderFlowStatus == Constants.OrderFlowStatus.Paied) {//待发货
                        } else if (orderFlowStatus == Constants.OrderFlowStatus.Deliveried) {//待收货，确认收货
                            new OrderDialog.Builder(getActivity()).setWhat("确定收货吗？").setListener(new OrderDialog.OnclickListener() {
                                @Override
                                public void onClick() {
                                    confirmOrder(data.get(position).getOrderId());
                                }
                            }).show();
                        } else if (orderFlowStatus == Constants.OrderFlowStatus.Finished) {//待评价
                            // Copies the four fields the review screen uses from each order SKU
                            // into a parcelable list, sent with the order id under the key ordID.
                            List<OrderSkuEntity> skus = data.get(position).getSkus();
                            ArrayList<OrderDetailInfoSkusEntity> list = new ArrayList<>();
                            for (OrderSkuEntity ss : skus) {
                                OrderDetailInfoSkusEntity ss1 = new OrderDetailInfoSkusEntity();
                                ss1.setSkuPic(ss.getSkuPic());
                                ss1.setProductName(ss.getProductName());
                                ss1.setSkuName(ss.getSkuName());
                                ss1.setSkuId(ss.getSkuId());
                                list.add(ss1);
                            }
                            Intent intent1 = new Intent(getActivity(), PostEvaluationActivity.class);
                            intent1.putExtra("ordID", data.get(position).getOrderId());
                            intent1.putParcelableArrayListExtra("skus", list);
                            startActivity(intent1);
                        }
                        break;
                    case R.id.tv_left_one:
                    case R.id.tv_left:
                        if (orderFlowStatus == Constants.OrderFlowStatus.Made) {//未支付，取消订单
                            new OrderDialog.Builder(getActivity()).setWhat("确定要取消订单吗？").setListener(new OrderDialog.OnclickListener() {
                                @Override
                                public void onClick() {
                                    cancelOrder(data.get(position).getOrderId());
                                }
                            }).show();
                        } else if (orderFlowStatus == Constants.OrderFlowStatus.Paied) {//待发货
                            // Only a message is shown; no request is sent for this status.
                            toast("已通知卖家尽快发货");
                        } else if (orderFlowStatus == Constants.OrderFlowStatus.Deliveried) {//待收货，删除订单
                            new OrderDialog.Builder(getActivity()).setWhat("确定要删除订单吗？").setListener(new OrderDialog.OnclickListener() {
                                @Override
                                public void onClick() {
                                    delOrder(data.get(position).getOrderId());
                                }
                            }).show();
                        } else if (orderFlowStatus == Constants.OrderFlowStatus.Finished) {//待评价
                            // For this status the left button cancels the order, the same action
                            // as for unpaid orders.
                            new OrderDialog.Builder(getActivity()).setWhat("确定要取消订单吗？").setListener(new OrderDialog.OnclickListener() {
                                @Override
                                public void onClick() {
                                    cancelOrder(data.get(position).getOrderId());
                                }
                            }).show();
                        } else {//其他状态，删除订单
                            // Any status not listed above gets the delete action.
                            new OrderDialog.Builder(getActivity()).setWhat("确定要删除订单吗？").setListener(new OrderDialog.OnclickListener() {
                                @Override
                                public void onClick() {
                                    delOrder(data.get(position).getOrderId());
                                }
                            }).show();
                        }
                        break;
                    case R.id.tv_shop_name_one:
                    case R.id.tv_shop_name:
                        Intent intent1 = new Intent(getActivity(), ShoppingDetailsActivity.class);
                        intent1.putExtra("shopid", data.get(position).getShopId());
                        startActivity(intent1);
                        break;

                }
            }
        });
    }

    /**
     * Queries the status of payId, which holds a value only after onAddPayOrderSuccess has run.
     */
    private void getPayStatus() {
        showLoading();
        getPresenter().getPayStatus(payId);
    }

    /**
     * Each of these three shows the loading state; the matching success callback hides it and
     * refreshes the list, and onError also hides it.
     */
    public void cancelOrder(String pid) {
        showLoading();
        getPresenter().cancelOrder(pid);
    }

    public void delOrder(String pid) {
        showLoading();
        getPresenter().delOrder(pid);
    }

    public void confirmOrder(String pid) {
        showLoading();
        getPresenter().confirmOrder(pid);
    }

    @Override
    protected void initData() {
        // A title matching none of these leaves orderFlowStatus unchanged from its last value.
        if (title.equals("全部")) {
            orderFlowStatus = "";
        } else if (title.equals("未支付")) {
            orderFlowStatus = String.valueOf(Constants.OrderFlowStatus.Made);
        } else if (title.equals("待发货")) {
            orderFlowStatus = String.valueOf(Constants.OrderFlowStatus.Paied);
        } else if (title.equals("待收货")) {
            orderFlowStatus = String.valueOf(Constants.OrderFlowStatus.Deliveried);
        } else if (title.equals("待评价")) {
            orderFlowStatus = String.valueOf(Constants.OrderFlowStatus.Finished);
        } else if (title.equals("已完成")) {
            orderFlowStatus = String.valueOf(Constants.OrderFlowStatus.Closed);
        }
        MyOrderRequest request = new MyOrderRequest();
        request.orderFlowStatus = orderFlowStatus;
        // mPage is not reset here: refresh sets it to 1 first, while load-more reuses the value
        // left by the last reply.
        request.pageIndex = mPage;
        getPresenter().getOrderList(request);
    }

    @Override
    public void onGetOrderListSuccess(BaseListEntity<OrderEntity> entities) {
        // A reply that arrives while the layout field is null is dropped.
        if (mSmartRefreshLayout == null) {
            return;
        }
        List<OrderEntity> list = entities.getList();
        if (list != null && list.size() > 0) {
            //先遍历总订单
            for (OrderEntity o : list) {
                //按每个订单的商品数量区分条目类型
                if (o.getSkus().size() > 1) {
                    // Type 1 marks orders with two or more SKUs and type 0 those with one or none,
                    // letting the adapter tell multi-item rows from single ones.
                    o.setItemType(1);
                } else {
                    o.setItemType(0);
                }
            }
        }
        if (mIsLoadMore) {
            mIsLoadMore = false;
            // A load-more reply with 1 to 20 orders is appended and advances the page; a missing
            // or empty list, or one over 20, ends paging. Example: with mPage 3, 20 orders are
            // added and mPage becomes 4, while 0 orders shows no more data and mPage stays 3.
            if (list != null && list.size() <= 20 && list.size() > 0) {
                mAdapter.addData(list);
                mPage++;
                mSmartRefreshLayout.finishLoadMore();
            } else {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                mAdapter.loadMoreEnd(true);
            }
        } else {
            // A refresh replaces the rows; with no orders it clears them, shows emptyView and
            // leaves mPage where the refresh put it.
            if (list != null && list.size() > 0) {
                mPage++;
                mAdapter.setNewData(list);
            } else {
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(emptyView);
            }
        }
        // Called on both paths so the refresh indicator also stops after a load-more.
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void onGetOrderInfoSuccess(OrderDetailEntity entity) {

    }

    @Override
    public void onCancelOrderSuccess(BaseResponse response) {
        showComplete();
        // autoRefresh runs the refresh listener, which sets mPage to 1 and reloads the current
        // tab.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void onDelOrderSuccess(BaseResponse response) {
        showComplete();
        toast("删除订单");
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void onConfirmOrderSuccess(BaseResponse response) {
        showComplete();
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void onAddPayOrderSuccess(PayEntity response) {
        showComplete();
        // Kept for the later status checks that getPayStatus sends.
        payId = response.getPayId();
        if (mIsWhat == Constants.PayWay.ALIPAY_APP) {
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread and passes its
            // result map to mHandler instead of touching views from the worker.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    RxLogTool.e("alipay: " + response.getAlipayParams());
                    PayTask alipay = new PayTask(getActivity());
                    Map<String, String> result = alipay.payV2(response.getAlipayParams(), true);
                    RxLogTool.e("msp: " + result.toString());
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            // Any method other than Alipay goes to WeChat.
            wechatPay(response.getWxpayParams());
        }
    }

    /**
     * Copies the server-supplied fields into a PayReq and hands it to the WeChat app; no status
     * polling follows, and success is shown only when a WeixinEntity event arrives.
     */
    private void wechatPay(PayEntity.WxPay wxPay) {
        PayReq request = new PayReq();
        request.appId = wxPay.getAppId();
        request.partnerId = wxPay.getPartnerId();
        request.prepayId = wxPay.getPrepayId();
        request.packageValue = wxPay.getPackageValue();
        request.nonceStr = wxPay.getNonceStr();
        request.timeStamp = wxPay.getTimeStamp();
        request.sign = wxPay.getSign();
        WeChatApiManager.createWXAPI(getActivity()).sendReq(request);
    }

    /**
     * Message codes for mHandler: the Alipay result and a scheduled pay status check.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int CHECK_PAY_STATUS = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map the worker thread got from payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    RxLogTool.e("result: " + payResult.toString());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success a status query is sent at once and another check is queued
                        // after 200 ms; each pending reply then queues the next check until the
                        // status settles or count passes 20.
                        getPayStatus();
                        startActivityFinish(MyOrderListActivity.class);
                        // Posted for other subscribers; this fragment has no handler for it.
                        EventBus.getDefault().post(new AddShopCarEvent());
                        mHandler.sendEmptyMessageDelayed(CHECK_PAY_STATUS, 200);
                    } else {
                        toast("支付失败");
                    }
                    break;
                }
                case CHECK_PAY_STATUS: {
                    // Polling stops once count, raised by both pending and failed status replies,
                    // passes 20; only the loading indicator is closed and no result is shown. It
                    // also stops when the page is destroyed, which drops the queued checks.
                    if (count > 20) {
                        showComplete();
                        return;
                    }
                    getPayStatus();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Set from the pay order reply and read by every status query.
     */
    private String payId;
    /**
     * Pay method chosen in PayMethodDialog; compared with Constants.PayWay.ALIPAY_APP to pick the
     * payment SDK.
     */
    private int mIsWhat;

    @Override
    public void onPayStartSuccess(String response) {//101-待支付 102-已支付 103-已取消 104-已退款
        if ("102".equals(response)) {//已支付
            showComplete();
            toast("支付成功");
            mSmartRefreshLayout.autoRefresh();
        } else if ("101".equals(response)) {
            // Pending: count grows and the next check waits 1000 ms for the first three replies
            // and 2000 ms after that, so the fourth pending reply waits 2 s. A string other than
            // the four listed here leaves loading shown and queues nothing.
            count++;
            int delayMillis = 1000;
            if (count > 3) {
                delayMillis = 2000;
            }
            mHandler.sendEmptyMessageDelayed(CHECK_PAY_STATUS, delayMillis);//延时查询支付状态
        } else if ("103".equals(response)) {//已取消
            showComplete();
            toast("支付失败");
        } else if ("104".equals(response)) {//已退款
            showComplete();
            toast("支付失败");
        }
    }

    /**
     * Counts pending and failed status replies over the whole life of the fragment;
     * CHECK_PAY_STATUS compares it with 20.
     */
    private int count = 0;


    @Override
    public void onPayStartError(BaseResponse baseEntity) {
        // A failed status query is retried after 500 ms for the first two failures, 2000 ms for
        // the third to fifth, then 3000 ms; for example count 6 waits 3 s.
        count++;
        int delayMillis = 500;
        if (count > 2) {
            delayMillis = 2000;
        }
        if (count > 5) {
            delayMillis = 3000;
        }
        mHandler.sendEmptyMessageDelayed(CHECK_PAY_STATUS, delayMillis);//延时查询支付状态
    }

    @Override
    public void onError(String msg) {
        // 刷新失败
        mSmartRefreshLayout.finishRefresh();
        // A failed load-more is ended too, so the next reply is taken as a refresh.
        mSmartRefreshLayout.finishLoadMore();
        mIsLoadMore = false;
        showComplete();
        // The session-expired message sends the user to login and closes this page instead of
        // showing a toast.
        if (msg.equals("登录已过期，请重新登录")) {
            startActivity(LoginActivity.class);
            finish();
        } else {
            toast(msg);
        }
    }

    @Override
    protected MyOrderListPresenter createPresenter() {
        return new MyOrderListPresenter();
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onDestroy() {
        // Undoes the registration from initView, so the subscribers below get no events after
        // this.
        EventBus.getDefault().unregister(this);
        // Drops the pay status checks still queued, which would otherwise run on the destroyed page.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Outcome of the WeChat path: shows success and reloads the list without querying the pay
     * status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeixinEntity(WeixinEntity weixinEntity) {
        toast("支付成功");
        mSmartRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OrderEvent(OrderEvent event) {//刷新订单列表
        mPage = 1;
        MyOrderRequest request = new MyOrderRequest();
        request.orderFlowStatus = orderFlowStatus;
        request.pageIndex = mPage;
        getPresenter().getOrderList(request);
    }

    @Override
    protected int getLayoutId() {
        // Supplies the recyclerView and refreshLayout that the bound fields point to.
        return R.layout.fragment_orde_list;
    }
}
