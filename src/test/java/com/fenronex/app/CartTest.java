package com.fenronex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenronex.app.activity.AddressnewActivity;
import com.fenronex.app.activity.BabyOrderActivity;
import com.fenronex.app.activity.MainActivity;
import com.fenronex.app.activity.MyOrderListActivity;
import com.fenronex.app.activity.ShopDetailsActivity;
import com.fenronex.app.activity.ShoppingCartActivity;
import com.fenronex.app.api.ApiRetrofit;
import com.fenronex.app.api.ApiService;
import com.fenronex.app.entity.OrderEntity;
import com.fenronex.app.entity.request.AddAddRessRequest;
import com.fenronex.app.entity.request.MyOrderRequest;
import com.fenronex.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J7 the cart (counts, removal, total), J8 checkout and payment, which answers unpaid here; their rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CartTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void close() {
        // Runs after every test, even a failing one, so the next test starts with no activities
        // left open from this one.
        Backend.closeAll();
    }

    @Test
    public void countAndRemovalMoveTheTotal() {
        Backend.login("13917010001");
        // Seeds the server cart directly through the API rather than through the product screens.
        add("50007", 1);
        add("50010", 1);
        ShoppingCartActivity cart = openCart();
        // Lines are formatted as "name sku xN" in on-screen order; the second product's sku text
        // repeats its name.
        awaitLines(cart, "糯冰飘花翡翠手镯 54mm x1", "紫罗兰翡翠圆条手镯 紫罗兰翡翠圆条手镯 x1");
        Backend.click(cart.findViewById(R.id.tv_all));
        // Both lines are selected, so the total is 380 + 480 = 860.00.
        assertEquals("860.00", price(cart));

        Backend.click(line(cart, "糯冰飘花翡翠手镯").findViewById(R.id.rl_add));
        awaitLines(cart, "糯冰飘花翡翠手镯 54mm x2", "紫罗兰翡翠圆条手镯 紫罗兰翡翠圆条手镯 x1");
        // After rl_add the first line has 2 units, so the total is 2 x 380 + 480 = 1240.00.
        assertEquals("1240.00", price(cart));
        // The server counts 2 + 1 = 3 items; this is awaited because the quantity change reaches
        // the server on an io thread.
        Backend.await(() -> "3".equals(api().getItemsCount().toBlocking().first().getData()));

        Backend.click(cart.getTitleBar().getRightView());
        Backend.click(line(cart, "紫罗兰翡翠圆条手镯").findViewById(R.id.iv_select));
        Backend.click(cart.findViewById(R.id.tv_delete));
        awaitLines(cart, "糯冰飘花翡翠手镯 54mm x2");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        Backend.click(cart.findViewById(R.id.tv_all));
        // Only the bracelet line remains, so the total is 2 x 380 = 760.00.
        assertEquals("760.00", price(cart));
    }

    @Test
    public void checkoutMakesUnpaidOrdersAndEmptiesThoseLines() {
        Backend.login("13917020001");
        address("钱七");
        add("50007", 1);
        add("50010", 2);
        add("50030", 1);
        ShoppingCartActivity cart = openCart();
        awaitLines(cart, "糯冰飘花翡翠手镯 54mm x1", "和田玉平安扣吊坠 红绳 x1", "紫罗兰翡翠圆条手镯 紫罗兰翡翠圆条手镯 x2");
        Backend.click(line(cart, "糯冰飘花翡翠手镯").findViewById(R.id.iv_select));
        Backend.click(line(cart, "紫罗兰翡翠圆条手镯").findViewById(R.id.iv_select));
        // The pendant line stays unselected, so the total is 380 + 2 x 480 = 1340.00.
        assertEquals("1340.00", price(cart));

        Backend.click(cart.findViewById(R.id.tv_buy));
        BabyOrderActivity order = Backend.next(cart, BabyOrderActivity.class);
        TextView receiver = order.findViewById(R.id.tv_name);
        Backend.await(() -> receiver.getText().toString().startsWith("钱七"));
        // Searching under tv_pay's parent limits the lookup to the bar that holds the pay button.
        View bottom = (View) order.findViewById(R.id.tv_pay).getParent();
        assertEquals("1340.00", ((TextView) bottom.findViewById(R.id.tv_money)).getText().toString());
        pay(order, R.id.rl_zfb);
        Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // Checkout makes one order per shop: 380.00, and 2 x 480 = 960.00, both with status 101,
        // the status the query filters on.
        assertEquals(Arrays.asList("小芬的小店 ¥380.00 101", "阿杰玉器 ¥960.00 101"), unpaid());
        // Only the unselected pendant line is left in the cart.
        awaitLines(cart, "和田玉平安扣吊坠 红绳 x1");
        assertFalse(order.isFinishing());
    }

    @Test
    public void checkoutWithNothingSelectedIsRefused() {
        Backend.login("13917030001");
        add("50007", 1);
        ShoppingCartActivity cart = openCart();
        awaitLines(cart, "糯冰飘花翡翠手镯 54mm x1");
        Backend.click(cart.findViewById(R.id.tv_buy));
        assertEquals("请先选择购买商品", ShadowToast.getTextOfLatestToast());
        // No activity with a component was started, so checkout never opened.
        assertNull(started(cart));
    }

    @Test
    public void checkoutWithoutAddressAsksForOne() {
        Backend.login("13917040001");
        BabyOrderActivity order = checkoutOneBracelet();
        // A GONE rl_address means the checkout loaded with no address; it is awaited because that
        // load answers asynchronously.
        Backend.await(() -> order.findViewById(R.id.rl_address).getVisibility() == View.GONE);
        Backend.click(order.findViewById(R.id.tv_pay));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // Gives any order call time to reach the server, so an empty unpaid list proves none was
        // made.
        Backend.settle();
        assertEquals(0, unpaid().size());

        Backend.click(order.findViewById(R.id.ll_add_address));
        assertEquals(AddressnewActivity.class.getName(), started(order).getComponent().getClassName());
    }

    /** Buy now from the product a cart line leads to; WeChat answers that the user cancelled. */
    @Test
    public void cancelledWeChatPaymentLeavesTheOrderUnpaid() {
        Backend.login("13917050001");
        address("孙八");
        add("50010", 1);
        ShoppingCartActivity cart = openCart();
        awaitLines(cart, "紫罗兰翡翠圆条手镯 紫罗兰翡翠圆条手镯 x1");
        // ll_all is the line's row, and clicking it leads to the product's detail screen.
        Backend.click(line(cart, "紫罗兰翡翠圆条手镯").findViewById(R.id.ll_all));
        ShopDetailsActivity product = Backend.next(cart, ShopDetailsActivity.class);
        Backend.await(() -> "480.00".contentEquals(((TextView) product.findViewById(R.id.tv_price)).getText()));
        Backend.click(product.findViewById(R.id.tv_buy));
        BabyOrderActivity order = Backend.next(product, BabyOrderActivity.class);
        TextView receiver = order.findViewById(R.id.tv_name);
        Backend.await(() -> receiver.getText().toString().startsWith("孙八"));
        pay(order, R.id.rl_weixin);
        // Choosing WeChat closes the pay-method dialog before the SDK would answer.
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());

        // What WeChat sends back to the app's WXPayEntryActivity when the user cancels.
        PayResp cancelled = new PayResp();
        // The reply carries only the cancel code; PayResp.toBundle writes it in the form the SDK
        // reads back.
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle reply = new Bundle();
        cancelled.toBundle(reply);
        reply.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = reply;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Robolectric keeps one queue of started activities, so the activity launched by send is
        // found by polling from the order screen.
        WXPayEntryActivity entry = Backend.next(order, WXPayEntryActivity.class);
        // The entry activity handles the reply and finishes at once.
        assertTrue(entry.isFinishing());
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());

        assertEquals(Arrays.asList("阿杰玉器 ¥480.00 101"), unpaid());
        assertFalse(order.isFinishing());
        // Buying now from the product screen leaves the cart line in place, so the cart still
        // holds 1 item.
        assertEquals("1", api().getItemsCount().toBlocking().first().getData());
    }

    /** Alipay's cashier answers paid: checkout opens the order list once, whatever the server says later. */
    @Test
    public void paidAlipayOpensTheOrderListOnce() throws Exception {
        Backend.login("13917060001");
        address("周十");
        BabyOrderActivity order = checkoutOneBracelet();
        Backend.await(() -> ((TextView) order.findViewById(R.id.tv_name)).getText().toString().startsWith("周十"));
        // The handler must be swapped before paying so that it catches the cashier's reply.
        alipayPays(order);
        pay(order, R.id.rl_zfb);
        Backend.next(order, MyOrderListActivity.class);
        assertTrue(order.isFinishing());
        // Only one order is unpaid here; marking it paid on the server tests that a later server
        // answer does not open the list again.
        Backend.console("pay " + unpaidIds().get(0));
        // Ten seconds of looper time lets any delayed or repeated check run before asserting that
        // nothing new started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Backend.settle();
        assertNull(started(order));
    }

    /**
     * What Alipay's cashier answers for a payment that goes through; the stand-in only answers
     * unpaid, so the screen's handler sees its answer as paid.
     */
    @SuppressWarnings("unchecked")
    private static void alipayPays(Activity screen) throws ReflectiveOperationException {
        Field field = screen.getClass().getDeclaredField("mHandler");
        field.setAccessible(true);
        Handler app = (Handler) field.get(screen);
        field.set(screen, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only a Map message has its status overwritten; every message, changed or not,
                // still goes to the app's own handler.
                if (msg.obj instanceof Map) {
                    ((Map<String, String>) msg.obj).put("resultStatus", "9000");
                }
                app.handleMessage(msg);
            }
        });
    }

    /** The ids of the caller's unpaid orders, newest first. */
    private static List<String> unpaidIds() {
        MyOrderRequest request = new MyOrderRequest();
        // Only the first page is read, which is enough for the few orders these tests make.
        request.pageIndex = 1;
        request.orderFlowStatus = "101";
        List<String> ids = new ArrayList<>();
        for (OrderEntity o : api().getOrderList(request.params()).toBlocking().first().getData().getList()) {
            ids.add(o.getOrderId());
        }
        return ids;
    }

    private static ApiService api() {
        return ApiRetrofit.getInstance().getApiService();
    }

    private static void add(String skuId, int quantity) {
        // The argument order is quantity first, then sku; failure ends the test at once.
        assertTrue(api().addItem(quantity, skuId).toBlocking().first().isSuccess());
    }

    /** Puts one 54mm 糯冰飘花 bracelet in the cart, chooses all of it and buys: the checkout. */
    private static BabyOrderActivity checkoutOneBracelet() {
        add("50007", 1);
        ShoppingCartActivity cart = openCart();
        awaitLines(cart, "糯冰飘花翡翠手镯 54mm x1");
        Backend.click(cart.findViewById(R.id.tv_all));
        Backend.click(cart.findViewById(R.id.tv_buy));
        return Backend.next(cart, BabyOrderActivity.class);
    }

    private static void address(String receiver) {
        AddAddRessRequest request = new AddAddRessRequest();
        request.receiverName = receiver;
        // The same phone and area are used for every receiver; the tests tell addresses apart by
        // name, waiting for the checkout's tv_name to start with it.
        request.receiverPhone = "13917099999";
        request.areaId = "330106";
        request.deliveryAddress = "文三路1号";
        request.isDefault = "1";
        assertTrue(api().addDelivery(request.params()).toBlocking().first().isSuccess());
    }

    /** The caller's unpaid orders: "shop ¥total status". */
    private static List<String> unpaid() {
        MyOrderRequest request = new MyOrderRequest();
        request.pageIndex = 1;
        request.orderFlowStatus = "101";
        List<String> orders = new ArrayList<>();
        for (OrderEntity o : api().getOrderList(request.params()).toBlocking().first().getData().getList()) {
            orders.add(o.getShopName() + " ¥" + o.getOrderAmountTotal() + " " + o.getOrderFlowStatus());
        }
        // Sorting with natural order makes the comparisons independent of the order the server
        // lists in.
        orders.sort(null);
        return orders;
    }

    private static ShoppingCartActivity openCart() {
        // A null intent is enough for the main screen; tv_shop switches to the shop tab, where
        // rl_cart opens the cart.
        MainActivity main = Backend.open(MainActivity.class, null);
        Backend.click(main.findViewById(R.id.tv_shop));
        Backend.click(main.findViewById(R.id.rl_cart));
        return Backend.next(main, ShoppingCartActivity.class);
    }

    /** Submits the order (the first time it is made) and picks the pay row in the pay-method dialog. */
    private static void pay(BabyOrderActivity order, int payRow) {
        Backend.click(order.findViewById(R.id.tv_pay));
        // The dialog appears only after the order submission answers, and is awaited until it is
        // showing and holds the requested row.
        Backend.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(payRow) != null;
        });
        Backend.click(ShadowDialog.getLatestDialog().findViewById(payRow));
    }

    /** The next activity the app started, past permission requests; null for none. */
    private static Intent started(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    private static String price(ShoppingCartActivity cart) {
        return ((TextView) cart.findViewById(R.id.tv_price)).getText().toString();
    }

    /** The cart's lines shop by shop: "product sku xN". */
    private static List<View> lineViews(ShoppingCartActivity cart) {
        RecyclerView shops = cart.findViewById(R.id.recyclerView);
        List<View> lines = new ArrayList<>();
        // The outer list holds one row per shop, each with its own inner list of lines; only
        // laid-out children are counted.
        for (int i = 0; i < shops.getChildCount(); i++) {
            RecyclerView items = shops.getChildAt(i).findViewById(R.id.recyclerView);
            for (int j = 0; j < items.getChildCount(); j++) {
                lines.add(items.getChildAt(j));
            }
        }
        return lines;
    }

    private static View line(ShoppingCartActivity cart, String product) {
        for (View line : lineViews(cart)) {
            // Matches the product name exactly; sku and count are not compared.
            if (product.contentEquals(((TextView) line.findViewById(R.id.tv_name)).getText())) {
                return line;
            }
        }
        throw new AssertionError("no line " + product);
    }

    private static void awaitLines(ShoppingCartActivity cart, String... expected) {
        Backend.await(() -> {
            List<String> shown = new ArrayList<>();
            for (View line : lineViews(cart)) {
                shown.add(((TextView) line.findViewById(R.id.tv_name)).getText() + " "
                        + ((TextView) line.findViewById(R.id.tv_sku)).getText() + " x"
                        + ((TextView) line.findViewById(R.id.tv_number)).getText());
            }
            // Both the order and the count must match exactly, and await retries until that holds
            // or it times out.
            return shown.equals(Arrays.asList(expected));
        });
    }
}
