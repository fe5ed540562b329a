/*
 * Robolectric tests of orders through their states, with the list screens, details, logistics and
 * the review form that show them. Each test logs in with its own phone number, creates orders
 * through ApiService calls that block on the first RxJava result, and moves them on with
 * Backend.console commands (pay, ship, track). It then opens MyOrderListActivity from a my tab
 * entry, finds a page's RecyclerView by its pager tag, and checks both the UI text and
 * getOrderFlowStatus from the server. order and finished build the data, orders and rows reach the
 * screens, and review and pickPhoto drive the review form. @Config fixes the screen size, which
 * decides how many rows a RecyclerView lays out at once.
 */
package com.fenronex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fenronex.app.activity.LogisticsInformationActivity;
import com.fenronex.app.activity.MainActivity;
import com.fenronex.app.activity.MyOrderListActivity;
import com.fenronex.app.activity.OrderDeliveredDetailsActivity;
import com.fenronex.app.activity.PostEvaluationActivity;
import com.fenronex.app.activity.ShopDetailsActivity;
import com.fenronex.app.api.ApiRetrofit;
import com.fenronex.app.api.ApiService;
import com.fenronex.app.entity.CommentListEntity;
import com.fenronex.app.entity.DeliveryEntity;
import com.fenronex.app.entity.request.AddAddRessRequest;
import com.fenronex.app.entity.request.MyOrderRequest;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J9 the orders by tab, their details, actions and logistics; J10 the review; the rules of the order states. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class OrderTest {

    /**
     * Runs once for the class; closeAll runs after every test.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void close() {
        Backend.closeAll();
    }

    @Test
    public void unpaidOrderIsCancelledFromItsTab() {
        Backend.login("13918010001");
        String id = order("50007");
        // The unpaid entry opens the list; its orders are on pager page 1.
        MyOrderListActivity list = orders(R.id.rl_unpaid);
        RecyclerView rows = rows(list, 1);
        Backend.await(() -> rows.getChildCount() == 1);
        assertEquals("等待付款", text(rows.getChildAt(0), R.id.tv_order_start_one));
        Backend.click(rows.getChildAt(0).findViewById(R.id.tv_left_one));
        // The dialog asks for confirmation; its sure button cancels the order.
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));

        // After the cancel, the list's single child is its empty view, the row that has a tv_text.
        Backend.await(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.tv_text) != null);
        // The server's status for the cancelled order.
        assertEquals(401, status(id));
    }

    @Test
    public void deliveredOrderShowsLogisticsAndIsConfirmedInItsDetails() {
        Backend.login("13918020001");
        String id = order("50010");
        // Each console command returns a line of text, checked here so a refused step fails at
        // once.
        assertEquals("order " + id + " paid: waits for shipping", Backend.console("pay " + id));
        assertTrue(Backend.console("ship " + id).startsWith("order " + id + " shipped by 顺丰速运 SF"));
        // Adds a tracking step, which becomes the newest in the trace checked below.
        Backend.console("track " + id + " 【杭州】快件已到达杭州转运中心");
        MyOrderListActivity list = orders(R.id.rl_pending);
        // The pending entry's orders are on pager page 3.
        RecyclerView rows = rows(list, 3);
        Backend.await(() -> rows.getChildCount() == 1);
        Backend.click(rows.getChildAt(0).findViewById(R.id.ll_all_one));

        OrderDeliveredDetailsActivity details = Backend.next(list, OrderDeliveredDetailsActivity.class);
        Backend.await(() -> "等待收货".equals(text(details, R.id.tv_start)));
        assertEquals("确认收货", text(details, R.id.tv_right));
        assertEquals(View.GONE, details.findViewById(R.id.tv_left).getVisibility());
        // The details screen shows the newest tracking step.
        assertEquals("【杭州】快件已到达杭州转运中心", text(details, R.id.tv_conext));
        Backend.click(details.findViewById(R.id.rl_areaname));
        LogisticsInformationActivity logistics = Backend.next(details, LogisticsInformationActivity.class);
        assertEquals("顺丰速运", text(logistics, R.id.tv_name));
        RecyclerView trace = logistics.findViewById(R.id.recyclerView);
        List<String> steps = new ArrayList<>();
        for (int i = 0; i < trace.getChildCount(); i++) {
            steps.add(text(trace.getChildAt(i), R.id.tv_name));
        }
        // Newest first: the step added by track, then the step holding the waybill number that
        // tv_number shows, then the first step.
        assertEquals(Arrays.asList("【杭州】快件已到达杭州转运中心", "【阿杰玉器】顺丰速运已揽收，运单号 " + text(logistics, R.id.tv_number), "已发货"), steps);

        // Confirming receipt through the dialog changes the state and the right button's text, and
        // the status is checked on the server.
        Backend.click(details.findViewById(R.id.tv_right));
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        Backend.await(() -> "待评价".equals(text(details, R.id.tv_start)));
        assertEquals("立即评价", text(details, R.id.tv_right));
        assertEquals(201, status(id));
    }

    @Test
    public void reviewWithPhotoShowsOnTheProduct() throws Exception {
        Backend.login("13918030001");
        // finished pays, ships and confirms the order, so it waits for its review.
        String id = finished("50008");
        PostEvaluationActivity post = review();
        RecyclerView form = post.findViewById(R.id.recyclerView);
        ((EditText) form.getChildAt(0).findViewById(R.id.item_evaluate_sku_edit)).setText("圈口刚好，种水很好");
        pickPhoto(post, form);
        // The first line's photo list must hold two items before submitting; this is taken as the
        // picked photo having been added.
        Backend.await(() -> ((RecyclerView) form.getChildAt(0).findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        Backend.click(post.findViewById(R.id.tv_sure));

        // The form closing marks a successful submit.
        Backend.await(post::isFinishing);
        assertEquals("评价发表成功", ShadowToast.getTextOfLatestToast());
        assertEquals(202, status(id));
        // The review is expected as the first comment on page 1 of product 40002's comments, with
        // the user's masked phone as nick.
        CommentListEntity comment = api().getCommentList("40002", 1).toBlocking().first().getData().getList().get(0);
        assertEquals("139****0001", comment.getUserNick());
        // The images field is a JSON array whose first src is a .jpg under /files/user/ on
        // localhost; the actual value is printed on failure.
        assertTrue(comment.getCommentImages(), comment.getCommentImages().matches("\\[\\{\"src\":\"http://localhost:\\d+/files/user/\\d+/\\d+\\.jpg\".*"));
        // The product screen reads the product id from the "productId" extra; its review text must
        // show the new comment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("productId", "40002");
        ShopDetailsActivity product = Backend.open(ShopDetailsActivity.class, intent);
        Backend.await(() -> "圈口刚好，种水很好".equals(text(product, R.id.tv_evaluation)));
    }

    @Test
    public void emptyReviewIsRefusedAndTheFormStays() {
        Backend.login("13918040001");
        String id = finished("50011");
        PostEvaluationActivity post = review();
        // Submitting with no text or photo.
        Backend.click(post.findViewById(R.id.tv_sure));

        // Settled before checking, so a late close or a late request is still caught.
        Backend.settle();
        assertFalse(post.isFinishing());
        assertEquals(201, status(id));
        // Nothing was posted, so product 40004 has no comments.
        assertTrue(api().getCommentList("40004", 1).toBlocking().first().getData().getList().isEmpty());
    }

    /**
     * An order of two lines offers "提醒发货" once paid and only "确认收货" once delivered, as an order
     * of one line does; the stand-in refuses deleting it while it waits for receipt.
     */
    @Test
    public void twoLineOrderOffersRemindWhenPaidAndOnlyConfirmWhenDelivered() {
        Backend.login("13918050001");
        // Both SKUs go into one shop entry in order, so this makes one order of two lines.
        String id = order("50007", "50014");
        Backend.console("pay " + id);
        // Paid orders are on pager page 2 of the list opened from the delivered entry.
        RecyclerView paid = rows(orders(R.id.rl_delivered), 2);
        Backend.await(() -> paid.getChildCount() == 1);
        // A row of two lines uses tv_left and tv_rig, not the _one ids of a one-line row.
        View remind = paid.getChildAt(0).findViewById(R.id.tv_left);
        assertEquals("提醒发货", text(paid.getChildAt(0), R.id.tv_left));
        assertEquals(View.VISIBLE, remind.getVisibility());
        Backend.click(remind);
        assertEquals("已通知卖家尽快发货", ShadowToast.getTextOfLatestToast());

        Backend.console("ship " + id);
        RecyclerView rows = rows(orders(R.id.rl_pending), 3);
        Backend.await(() -> rows.getChildCount() == 1);
        // Once shipped, the left button is gone and only the right one confirms receipt.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.tv_left).getVisibility());
        assertEquals("确认收货", text(rows.getChildAt(0), R.id.tv_rig));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.tv_rig).getVisibility());
        // A delete while waiting for receipt is refused with this message, and the status stays as
        // it was.
        assertEquals("订单待收货，不能删除", api().delOrder(id).toBlocking().first().getMsg());
        assertEquals(103, status(id));
        // Paying again is refused too; console reports the refusal with the server's message.
        assertEquals("refused: 订单待收货，不能付款", Backend.console("pay " + id));
    }

    /**
     * Text and stars given to the first line of a long review form stay with it while the form is
     * scrolled to its last line and back.
     */
    @Test
    public void reviewOfFirstLineSurvivesScrolling() {
        Backend.login("13918060001");
        // Six lines, so position 5 is the last one.
        finished("50007", "50014", "50019", "50026", "50030", "50045");
        PostEvaluationActivity post = review();
        RecyclerView form = post.findViewById(R.id.recyclerView);
        Backend.await(() -> form.getChildCount() > 0);
        ((EditText) form.getChildAt(0).findViewById(R.id.item_evaluate_sku_edit)).setText("圈口刚好");
        ((RatingBar) form.getChildAt(0).findViewById(R.id.rating_bar)).setRating(3);
        Backend.settle();
        // Scrolling to the end and back can rebind the first row, so the values checked below must
        // come from what the form kept.
        form.scrollToPosition(5);
        Backend.settle();
        form.scrollToPosition(0);
        Backend.settle();

        // After scrolling, child 0 need not be position 0, so the row is looked up by its adapter
        // position.
        View first = form.getLayoutManager().findViewByPosition(0);
        assertEquals("圈口刚好", text(first, R.id.item_evaluate_sku_edit));
        assertEquals(3f, ((RatingBar) first.findViewById(R.id.rating_bar)).getRating(), 0f);
    }

    @Test
    public void failedLoadMoreClosesAndTheNextRefreshReplacesTheList() {
        Backend.login("13918060002");
        order("50007");
        // The shared check from LiveTest, run on the unpaid page's list.
        LiveTest.failLoadMoreThenRefresh(rows(orders(R.id.rl_unpaid), 1), 1);
    }

    /** Paid with Alipay, the list closes; the status checks it queued stop with it. */
    @Test
    @Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay.sdk.app")
    public void statusChecksStopWhenTheListClosesAfterAlipayPaid() {
        Backend.login("13918070001");
        order("50007");
        MyOrderListActivity list = orders(R.id.rl_unpaid);
        RecyclerView rows = rows(list, 1);
        Backend.await(() -> rows.getChildCount() == 1);
        // The right button of a one-line unpaid row opens the payment dialog; rl_zfb picks Alipay.
        Backend.click(rows.getChildAt(0).findViewById(R.id.tv_rig_one));
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_zfb));
        // The list closes once payment succeeds.
        Backend.await(list::isFinishing);
        Backend.closeAll();
        // Five seconds of the main looper are run after everything is closed, so any status check
        // still queued runs now; the test fails only if one of them throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Alipay's cashier where the buyer pays: it answers that the payment succeeded. */
    @Implements(PayTask.class)
    public static class PaidAlipay {
        /**
         * Replaces payV2, so no payment screen or network call runs; the map holds only
         * resultStatus "9000".
         */
        @Implementation
        public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }

    private static ApiService api() {
        // The app's own Retrofit service, so the test's calls carry the logged-in user's token as
        // the app's do.
        return ApiRetrofit.getInstance().getApiService();
    }

    /** An unpaid order of one of each SKU, made as checkout makes it, to the user's new address. */
    private static String order(String... skuIds) {
        // A new address saved as default; getDelivery then returns the delivery used for the
        // order.
        AddAddRessRequest address = new AddAddRessRequest();
        address.receiverName = "周九";
        address.receiverPhone = "13918099999";
        address.areaId = "330106";
        address.deliveryAddress = "文三路2号";
        address.isDefault = "1";
        assertTrue(api().addDelivery(address.params()).toBlocking().first().isSuccess());
        DeliveryEntity delivery = api().getDelivery().toBlocking().first().getData();
        StringBuilder skus = new StringBuilder();
        for (String skuId : skuIds) {
            // One item per SKU, quantity 1: for "50007" and "50014" this gives
            // {"skuId":"50007","quantity":1},{"skuId":"50014","quantity":1}.
            skus.append(skus.length() == 0 ? "" : ",").append("{\"skuId\":\"").append(skuId).append("\",\"quantity\":1}");
        }
        // The shop is chosen by the first SKU alone: 50011 gives 20003, 50010 gives 20002, any
        // other gives 20001, and every SKU goes into that one shop entry.
        String shopId = skuIds[0].equals("50011") ? "20003" : skuIds[0].equals("50010") ? "20002" : "20001";
        String unionId = api().addOrder(0, "[{\"shopId\":\"" + shopId + "\",\"skus\":[" + skus + "]}]",
                delivery.getDeliveryId()).toBlocking().first().getData().getUnionId();
        // A successful order returns a union id starting with "U".
        assertTrue(unionId.startsWith("U"));
        MyOrderRequest list = new MyOrderRequest();
        list.pageIndex = 1;
        // The first order on page 1 of the list is taken as the one just made.
        return api().getOrderList(list.params()).toBlocking().first().getData().getList().get(0).getOrderId();
    }

    /** An order paid, shipped and received: waiting for its review. */
    private static String finished(String... skuIds) {
        // Paid and shipped by console, then confirmed as the user through the API.
        String id = order(skuIds);
        Backend.console("pay " + id);
        Backend.console("ship " + id);
        assertTrue(api().confirmOrder(id).toBlocking().first().isSuccess());
        return id;
    }

    private static int status(String id) {
        // The order's flow status code as the server reports it.
        return api().getOrderInfo(id).toBlocking().first().getData().getInfo().getOrderFlowStatus();
    }

    /** The order list from the my tab's entry. */
    private static MyOrderListActivity orders(int entry) {
        // Opens main, switches to the my tab and clicks the entry; the entry decides which pager
        // page the list opens on.
        MainActivity main = Backend.open(MainActivity.class, null);
        Backend.click(main.findViewById(R.id.tv_my));
        Backend.click(main.findViewById(entry));
        return Backend.next(main, MyOrderListActivity.class);
    }

    /** The list of the tab at this index. */
    private static RecyclerView rows(MyOrderListActivity list, int tab) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>"; the wait
        // covers a page added after the list opens.
        Backend.await(() -> list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab) != null);
        return list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab)
                .getView().findViewById(R.id.recyclerView);
    }

    /** The review form of the one order on the my tab's "to review" tab. */
    private static PostEvaluationActivity review() {
        MyOrderListActivity list = orders(R.id.rl_comment);
        RecyclerView rows = rows(list, 4);
        // Exactly one order is expected on page 4.
        Backend.await(() -> rows.getChildCount() == 1);
        // The button of a one-line order's row, or of a longer order's row.
        int review = rows.getChildAt(0).findViewById(R.id.tv_rig_one) != null ? R.id.tv_rig_one : R.id.tv_rig;
        assertEquals("立即评价", text(rows.getChildAt(0), review));
        Backend.click(rows.getChildAt(0).findViewById(review));
        return Backend.next(list, PostEvaluationActivity.class);
    }

    /** Puts a picture in the device's pictures and picks it for the first line's review, as the user does. */
    private static void pickPhoto(PostEvaluationActivity post, RecyclerView form) throws Exception {
        // The public pictures folder is created if missing, so the picker has a file to list.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // A small file named review.png that the picker can list.
        Files.write(new File(dir, "review.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 4, 5, 6});
        // Both storage permissions are granted first, so the form opens the picker instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The add cell of the first line's review opens a dialog whose tv_photo picks from the
        // device.
        Backend.click(form.getChildAt(0).findViewById(R.id.rl_add));
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo));
        // The request is peeked before Backend.next takes it, so the picker's answer can be sent
        // back below.
        Intent request = shadowOf(post).peekNextStartedActivity();
        ImageGridActivity grid = Backend.next(post, ImageGridActivity.class);
        // Clicks the first cell of the picker's grid, which picks that picture and gives the
        // picker its result.
        findGrid(grid.getWindow().getDecorView()).performItemClick(null, 0, 0);
        // The picker's result code and intent are handed to the form as the answer to the peeked
        // request.
        shadowOf(post).receiveResult(request, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
    }

    /**
     * Depth-first search of the view tree: returns the first GridView found, or null when there is
     * none.
     */
    private static GridView findGrid(View v) {
        if (v instanceof GridView) return (GridView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            GridView found = findGrid(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Same read as the overload below, from a row view instead of an activity.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
