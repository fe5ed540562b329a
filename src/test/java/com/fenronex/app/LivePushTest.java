/*
 * End-to-end Robolectric tests of the host side of a live room, run against a backend that is
 * started once for the class and closed after each test. The main test takes a host through the
 * setup screen (title, category dialog, cover upload, product picker) into the live screen.
 * Meanwhile a second MainActivity joins the room as a watcher, and the test checks chat, muting, a
 * shown product and the end of the live as seen on both screens. The stored "user_token"
 * preference decides which user the app's calls go out as, so the test switches it between the
 * host and the watcher before acting on each screen. The other two tests check that product
 * choices outlive a failed page load and a refresh, and that the category dialog picks nothing
 * when no categories loaded.
 */
package com.fenronex.app;

import static com.fenronex.app.LiveTest.chat;
import static com.fenronex.app.LiveTest.page;
import static com.fenronex.app.LiveTest.tabView;
import static com.fenronex.app.LiveTest.texts;
import static com.fenronex.app.LiveTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.PowerManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenronex.app.activity.LiveCoverActivity;
import com.fenronex.app.activity.LivePullFlowActivity;
import com.fenronex.app.activity.LivePushActivity;
import com.fenronex.app.activity.LivePushFlowActivity;
import com.fenronex.app.activity.LivePushShopActivity;
import com.fenronex.app.activity.MainActivity;
import com.fenronex.app.api.ApiRetrofit;
import com.fenronex.app.entity.LoginEntity;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.RxSPTool;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/** J16 going live: the host's setup, the live room with its chat, muting, a shown product, the end. */
@RunWith(RobolectricTestRunner.class)
public class LivePushTest {

    /**
     * Runs once before any test of the class, so every test here talks to the same backend.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void close() {
        // Runs after every test, whether it passed or failed.
        Backend.closeAll();
    }

    @Test
    public void hostGoesLiveMutesAWatcherShowsAProductAndStops() throws Exception {
        // signIn only yields the watcher's LoginEntity, whose token is used later, while login
        // makes the host the app's current user; the host's token is then read back from
        // preferences so it can be put back at the mute step.
        LoginEntity watcher = Backend.signIn("13911101002");
        Backend.login("13800000003");
        String host = RxSPTool.getString(RuntimeEnvironment.getApplication(), "user_token");
        MainActivity main = Backend.open(MainActivity.class, null);
        Backend.click(main.findViewById(R.id.tv_my));
        // The live entry in the My tab is only clicked once it is visible for this host account.
        Backend.await(() -> Backend.myTab(main).findViewById(R.id.ll_live).getVisibility() == View.VISIBLE);
        Backend.click(Backend.myTab(main).findViewById(R.id.ll_live));
        LivePushFlowActivity flow = Backend.next(main, LivePushFlowActivity.class);
        // The category must have loaded into tv_class before the start button is tried, or the
        // title and cover checks below would not be what stops the start.
        Backend.await(() -> "翡翠".contentEquals(((TextView) flow.findViewById(R.id.tv_class)).getText()));

        // No title: nothing happens; a title but no cover (the room has none yet): a toast.
        Backend.click(flow.findViewById(R.id.tv_start));
        ((EditText) flow.findViewById(R.id.et_title)).setText("珍珠直播");
        // This second tap has a title but still no cover, so it shows the cover toast; started()
        // then confirms no screen was launched, passing over intents without a component, which it
        // treats as permission requests.
        Backend.click(flow.findViewById(R.id.tv_start));
        assertEquals("请选择直播封面", ShadowToast.getTextOfLatestToast());
        assertTrue(started(flow) == null);

        // Opening the category dialog, clicking list position 1 and confirming changes tv_class
        // from the default 翡翠 to 玉石, the category whose live tab page the watcher later searches.
        Backend.click(flow.findViewById(R.id.tv_class));
        ((ListView) withClass(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class)).performItemClick(null, 1, 1);
        Backend.click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("玉石", ((TextView) flow.findViewById(R.id.tv_class)).getText().toString());
        pickCover(flow);
        Backend.click(flow.findViewById(R.id.ll_shop));
        // The request intent is kept before next() takes the screen, because Robolectric does not
        // hand results between activities; receiveResult passes the shop's result back to the flow
        // by hand.
        Intent request = shadowOf(flow).peekNextStartedActivity();
        LivePushShopActivity shop = Backend.next(flow, LivePushShopActivity.class);
        RecyclerView products = shop.findViewById(R.id.recyclerView);
        Backend.await(() -> texts(products).contains("油青种翡翠手镯"));
        // Selecting the first two products and confirming makes the flow show a count of 2 in
        // tv_shop_name.
        Backend.click(products.findViewHolderForAdapterPosition(0).itemView);
        Backend.click(products.findViewHolderForAdapterPosition(1).itemView);
        Backend.click(shop.findViewById(R.id.tv_sure));
        shadowOf(flow).receiveResult(request, shadowOf(shop).getResultCode(), shadowOf(shop).getResultIntent());
        assertEquals("已选择2商品", ((TextView) flow.findViewById(R.id.tv_shop_name)).getText().toString());

        Backend.click(flow.findViewById(R.id.tv_start));
        LivePushActivity live = Backend.next(flow, LivePushActivity.class);
        // The wake lock taken as the live screen starts; the last assertion of the test expects it
        // released once the screens close.
        PowerManager.WakeLock screenOn = ShadowPowerManager.getLatestWakeLock();
        Backend.await(() -> chat(live).contains("欢迎来到直播间，请文明发言"));

        // Another user finds the room in the live tab's 玉石 page and says something.
        RxSPTool.putString(RuntimeEnvironment.getApplication(), "user_token", watcher.getToken());
        // This MainActivity is opened after the token was switched to the watcher's, so its list
        // and room calls are made as the watcher.
        MainActivity other = Backend.open(MainActivity.class, null);
        TabLayout tabs = other.findViewById(R.id.tab_layout);
        // The six category tabs must be loaded before tab 3, the 玉石 page, can be clicked.
        Backend.await(() -> tabs.getTabCount() == 6);
        Backend.click(tabView(tabs, 3));
        Backend.await(() -> texts(page(other, 3)).contains("珍珠直播"));
        Backend.click(page(other, 3).findViewById(R.id.iv_bg));
        LivePullFlowActivity room = Backend.next(other, LivePullFlowActivity.class);
        Backend.await(() -> chat(room).contains("欢迎来到直播间，请文明发言"));
        say(room, "珍珠怎么卖");
        // A chat line is the masked phone (the first three and last four digits of 13911101002
        // around four stars), two spaces, then the text.
        Backend.await(() -> chat(live).contains("139****1002  珍珠怎么卖"));

        // The host taps the watcher's name and mutes the watcher for 30 minutes.
        RxSPTool.putString(RuntimeEnvironment.getApplication(), "user_token", host);
        // The host's token is back in preferences; the chat line's first ClickableSpan is called
        // directly, which opens the user dialog that has the more button.
        TextView line = (TextView) withText(live.findViewById(R.id.recyclerView), "139****1002  珍珠怎么卖");
        ((Spanned) line.getText()).getSpans(0, line.length(), ClickableSpan.class)[0].onClick(line);
        // Both parts are needed: the latest dialog may still be an earlier one, without iv_more,
        // until the user dialog is up.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_more) != null);
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_more));
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_forbidden_words));
        // Picking the 30分钟 option mutes the watcher; both screens then show a mute notice.
        Backend.click(withText(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), "30分钟"));
        Backend.await(() -> chat(live).contains("139****1002  被禁言了"));
        Backend.await(() -> chat(room).contains("您已被禁言"));
        say(room, "我还能说话吗");
        // settle runs before the negative check, so the check cannot pass only because the message
        // is still on its way.
        Backend.settle();
        assertFalse(chat(live).contains("我还能说话吗"));

        // A product shown from elsewhere (the host's other device) is closed from its panel
        // before the product dialog was ever opened.
        assertTrue(ApiRetrofit.getInstance().getApiService().setShowProduct("40007", "30003").toBlocking().first().isSuccess());
        // The setShowProduct call goes out with the host's stored token and bypasses the live
        // screen, yet the screen still has to show the product panel.
        Backend.await(() -> live.findViewById(R.id.rl_shop).getVisibility() == View.VISIBLE);
        Backend.click(live.findViewById(R.id.rl_shop));
        Backend.await(() -> live.findViewById(R.id.rl_shop).getVisibility() == View.GONE);
        // The room's socket can hide the panel before the call's own answer is in.
        Backend.settle();

        // The host shows a product, which the watcher sees too.
        Backend.click(live.findViewById(R.id.iv_live_shop));
        // The product dialog's list; clicking ll_all on position 0 shows that product in the room.
        RecyclerView shown = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        Backend.click(shown.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_all));
        Backend.await(() -> "晴水绿翡翠贵妃镯".contentEquals(((TextView) live.findViewById(R.id.tv_name_shop)).getText())
                && live.findViewById(R.id.rl_shop).getVisibility() == View.VISIBLE);
        // The watcher's screen shows the same product name, carried by the room's socket.
        Backend.await(() -> "晴水绿翡翠贵妃镯".contentEquals(((TextView) room.findViewById(R.id.tv_name_shop)).getText()));

        // The host stops: both screens show the end, and the room is no longer live in the list.
        Backend.click(live.findViewById(R.id.iv_back));
        // tv_out in the exit dialog confirms the stop; both fl_live_start views then become
        // visible.
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_out));
        Backend.await(() -> live.findViewById(R.id.fl_live_start).getVisibility() == View.VISIBLE);
        Backend.await(() -> "直播已结束".contentEquals(((TextView) room.findViewById(R.id.tv_start_name)).getText()));
        assertEquals(View.VISIBLE, room.findViewById(R.id.fl_live_start).getVisibility());
        // A fresh main screen, still under the host's token; the ended room stays listed by its
        // title, but no text on the page ends in 围观 any more.
        MainActivity after = Backend.open(MainActivity.class, null);
        TabLayout afterTabs = after.findViewById(R.id.tab_layout);
        Backend.await(() -> afterTabs.getTabCount() == 6);
        Backend.click(tabView(afterTabs, 3));
        Backend.await(() -> texts(page(after, 3)).contains("珍珠直播"));
        assertTrue(texts(page(after, 3)).stream().noneMatch(t -> t.endsWith("围观")));

        // No call's answer or socket event failed in the screens, and closing them lets the screen sleep.
        assertTrue(ShadowLog.getLogsForTag("RxLogTool").stream().noneMatch(l -> l.msg.contains("NullPointerException")));
        // The log checks look for a NullPointerException logged under RxLogTool and an EventBus
        // "Could not dispatch" message, either of which would mean a handler failed without
        // failing the test.
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(l -> l.msg.contains("Could not dispatch")));
        Backend.closeAll();
        assertFalse(screenOn.isHeld());
    }

    @Test
    public void productChoicesSurviveARefreshAndAFailedPageLoad() {
        // The shop whose products the picker loads; its first page holds 8 products.
        RxSPTool.putString(RuntimeEnvironment.getApplication(), "user_shop_id", "20001");
        LivePushShopActivity shop = Backend.open(LivePushShopActivity.class, new Intent());
        RecyclerView products = shop.findViewById(R.id.recyclerView);
        SmartRefreshLayout layout = shop.findViewById(R.id.refreshLayout);
        // The first page must be fully in before items 0 and 1 are selected.
        Backend.await(() -> products.getAdapter().getItemCount() == 8);
        Backend.click(products.findViewHolderForAdapterPosition(0).itemView);
        Backend.click(products.findViewHolderForAdapterPosition(1).itemView);

        // The next page fails to load; pulling again loads it (there is none).
        Backend.failedPullUp(layout, products);
        // The retry after the failed load succeeds and reports there are no more pages, which
        // shows as the footer text.
        Backend.pullUp(layout, products);
        Backend.await(() -> withText(layout, "没有更多数据了") != null);

        // The refresh clears the no-more footer and reloads the same 8 products; the result still
        // carries the two products chosen before it.
        layout.autoRefresh();
        Backend.await(() -> withText(layout, "没有更多数据了") == null);
        Backend.settle();
        assertEquals(8, products.getAdapter().getItemCount());
        Backend.click(shop.findViewById(R.id.tv_sure));
        // productIds is the comma-joined ids of the chosen products and number is their count,
        // here 2.
        assertEquals("40001,40002", shadowOf(shop).getResultIntent().getStringExtra("productIds"));
        assertEquals("2", shadowOf(shop).getResultIntent().getStringExtra("number"));
    }

    @Test
    public void categoryPickerWithoutCategoriesChoosesNothing() {
        // With the backend down, the flow's category load fails with the busy toast; the finally
        // brings the backend back up whether or not the awaits pass.
        Backend.console("down");
        LivePushFlowActivity flow;
        try {
            flow = Backend.open(LivePushFlowActivity.class, new Intent());
            Backend.await(() -> "服务器繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            Backend.settle();
        } finally {
            Backend.console("up");
        }
        // With no categories loaded, confirming the dialog leaves tv_class empty.
        Backend.click(flow.findViewById(R.id.tv_class));
        Backend.click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("", ((TextView) flow.findViewById(R.id.tv_class)).getText().toString());
    }

    /** Picks a picture from the device's pictures as the cover and uploads it, as the host does. */
    private static void pickCover(LivePushFlowActivity flow) throws Exception {
        // The cover is a small file named cover.png in the public pictures folder, which the image
        // grid lists as its first item.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Files.write(new File(dir, "cover.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 7});
        // The storage and camera permissions are granted up front, so the cover screen's
        // permission requests succeed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Backend.click(flow.findViewById(R.id.iv_cover));
        // Two results are forwarded by hand: the grid's result to the cover screen, then the cover
        // screen's result to the flow.
        Intent coverRequest = shadowOf(flow).peekNextStartedActivity();
        LiveCoverActivity cover = Backend.next(flow, LiveCoverActivity.class);
        Backend.click(cover.findViewById(R.id.rl));
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo));
        Intent gridRequest = shadowOf(cover).peekNextStartedActivity();
        ImageGridActivity grid = Backend.next(cover, ImageGridActivity.class);
        ((GridView) withClass(grid.getWindow().getDecorView(), GridView.class)).performItemClick(null, 0, 0);
        // Forwards the picked image to the cover screen, which then uploads it when tv_pull is
        // clicked.
        shadowOf(cover).receiveResult(gridRequest, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        Backend.click(cover.findViewById(R.id.tv_pull));
        // The cover screen only has its result set once it is finishing, so that is awaited before
        // the result is passed to the flow.
        Backend.await(cover::isFinishing);
        shadowOf(flow).receiveResult(coverRequest, shadowOf(cover).getResultCode(), shadowOf(cover).getResultIntent());
    }

    /**
     * rl_msg opens the input dialog; the text goes into et_input_message and tv_send sends it from
     * the watcher's screen.
     */
    private static void say(LivePullFlowActivity room, String text) {
        Backend.click(room.findViewById(R.id.rl_msg));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input_message)).setText(text);
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_send));
    }

    /** The next activity the screen started, past permission requests; null if none. */
    private static Intent started(Activity from) {
        // Drains the started intents one by one; an intent with no component is skipped, and null
        // means none is left.
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /**
     * Depth-first, parents before children, so the first match in layout order is returned,
     * including v itself; null when nothing matches.
     */
    private static View withClass(View v, Class<? extends View> type) {
        if (type.isInstance(v)) return v;
        // The instanceof test in the loop condition means a view that is not a ViewGroup is never
        // searched below.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withClass(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
