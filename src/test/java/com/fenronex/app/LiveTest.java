/*
 * Robolectric tests of the viewer side of live rooms against the shared backend: the live tab's
 * category pages, the followed tab, a room's chat with a second socket client, products and the
 * float window, footprints, muting, logging in from a room, and a room that follows its host
 * starting and stopping. The static helpers page, tabView, chat, texts and withText read the main
 * screen's pages and a room's chat list, and LivePushTest imports them too. connect opens a raw
 * WebSocketClient to a room's socket, stores it in the field other and hands back the live list of
 * messages it hears; close shuts that client after each test. The stored "user_token" preference
 * decides which user the app's calls carry; asHost sets it for a single call and then blanks it
 * again.
 */
package com.fenronex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenronex.app.activity.FootprintActivity;
import com.fenronex.app.activity.LivePullFlowActivity;
import com.fenronex.app.activity.LoginActivity;
import com.fenronex.app.activity.LoginCodeActivity;
import com.fenronex.app.activity.MainActivity;
import com.fenronex.app.activity.ShopDetailsActivity;
import com.fenronex.app.api.ApiRetrofit;
import com.fenronex.app.api.ApiService;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.ChatMsgEntity;
import com.fenronex.app.entity.LoginEntity;
import com.fenronex.app.fragment.FootprintShopingFragment;
import com.fenronex.app.fragment.LiveTabFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.RxSPTool;

import java.net.URI;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import rx.Observable;

/** J14 live tab, J15 watching a room with its chat, J12 footprint; the rules around them. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /**
     * The client from the latest connect call; a second connect in the same test replaces it, and
     * only the one held here is closed in close().
     */
    private WebSocketClient other;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void close() throws Exception {
        // Screens close first, then closeBlocking waits for the extra client's socket to finish
        // closing before the next test starts.
        Backend.closeAll();
        if (other != null) {
            other.closeBlocking();
        }
    }

    @Test
    public void tabsListRoomsByCategory() {
        MainActivity main = Backend.open(MainActivity.class, null);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // The six category tabs arrive from the backend, so their count is awaited before any tab
        // is read.
        Backend.await(() -> tabs.getTabCount() == 6);
        assertEquals("翡翠", tabs.getTabAt(2).getText());
        // Page 0 lists rooms of every category, including one that has not started, shown by its
        // placeholder text.
        Backend.await(() -> texts(page(main, 0)).containsAll(Arrays.asList("每晚八点翡翠上新", "和田玉挑选入门", "暂未开播")));

        Backend.click(tabView(tabs, 2));
        Backend.await(() -> texts(page(main, 2)).contains("每晚八点翡翠上新"));
        // The 翡翠 page lists that category's room but not the room of another category that page 0
        // also showed.
        assertFalse(texts(page(main, 2)).contains("和田玉挑选入门"));
        Backend.click(tabView(tabs, 4));
        Backend.await(() -> texts(page(main, 4)).contains("主播正在准备中..."));
    }

    @Test
    public void categoryPageKeepsItsCategoryWhenTheScreenIsRecreated() {
        MainActivity main = Backend.open(MainActivity.class, null);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        Backend.await(() -> tabs.getTabCount() == 6);
        Backend.click(tabView(tabs, 2));
        Backend.await(() -> texts(page(main, 2)).contains("每晚八点翡翠上新"));

        // Robolectric's shadow keeps the ActivityController in a private field named "controller",
        // so reflection is used to recreate the screen.
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(main), "controller");
        controller.recreate();
        // The pager takes back the page the system restored, under the pager's tag.
        Fragment restored = null;
        for (Fragment f : ((MainActivity) controller.get()).getSupportFragmentManager().getFragments()) {
            // "android:switcher:" plus the pager id plus the position is the tag
            // FragmentPagerAdapter gives its pages, so this finds the restored page at position 2
            // inside the live tab fragment's child manager.
            Fragment page = f instanceof LiveTabFragment ? f.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":2") : null;
            restored = page != null ? page : restored;
        }
        // The restored page must show 翡翠 rooms again, proving it kept its category through the
        // recreation.
        View page = restored.getView();
        Backend.await(() -> texts(page).contains("每晚八点翡翠上新"));
    }

    @Test
    public void chatsWithAnotherClientOfTheRoom() throws Exception {
        Backend.login("13911001001");
        LoginEntity otherUser = Backend.signIn("13911001002");
        MainActivity main = Backend.open(MainActivity.class, null);
        Backend.await(() -> texts(page(main, 0)).contains("每晚八点翡翠上新"));
        Backend.click(page(main, 0).findViewById(R.id.iv_bg));
        LivePullFlowActivity room = Backend.next(main, LivePullFlowActivity.class);
        Backend.await(() -> chat(room).contains("欢迎来到直播间，请文明发言"));

        // The second client joins the same room, 30001, as another user; heard gets every raw
        // message the client receives.
        List<String> heard = connect(otherUser.getToken());
        Backend.click(room.findViewById(R.id.rl_msg));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input_message)).setText("主播好");
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_send));
        // The raw message has to carry the "live:comment" event name and the text the app sent.
        Backend.await(() -> heard.stream().anyMatch(m -> m.contains("\"live:comment\"") && m.contains("主播好")));
        Backend.await(() -> chat(room).contains("139****1001  主播好"));

        // The second client sends a body-only JSON message; the room shows it under that client's
        // masked phone, 139****1002.
        other.send("{\"body\":\"手镯多少钱\"}");
        Backend.await(() -> chat(room).contains("139****1002  手镯多少钱"));

        TextView line = (TextView) withText(room.findViewById(R.id.recyclerView), "139****1002  手镯多少钱");
        ((Spanned) line.getText()).getSpans(0, line.length(), ClickableSpan.class)[0].onClick(line);
        // Calling the name span opens a dialog whose texts include the masked phone of the
        // speaker.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("139****1002"));
    }

    @Test
    public void productOpensDetailsOverTheFloatWindow() throws Exception {
        Backend.login("13911002001");
        // Overlay drawing is allowed, so the room can leave a float window open while details are
        // on top.
        ShadowSettings.setCanDrawOverlays(true);
        List<String> heard = connect(Backend.signIn("13911002002").getToken());
        LivePullFlowActivity room = Backend.open(LivePullFlowActivity.class, new Intent().putExtra("roomId", "30001"));
        Backend.await(() -> "冰种阳绿翡翠手镯".contentEquals(((TextView) room.findViewById(R.id.tv_name_shop)).getText()));
        // tv_shop shows 3 for room 30001's products, while the product shown first is named in
        // tv_name_shop.
        assertEquals("3", ((TextView) room.findViewById(R.id.tv_shop)).getText().toString());

        Backend.click(room.findViewById(R.id.tv_shop));
        RecyclerView products = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // Position 1's ll_all opens the details of product 40002, and the second client hears a
        // "live:product.view" event naming it.
        Backend.click(products.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_all));
        ShopDetailsActivity details = Backend.next(room, ShopDetailsActivity.class);
        Backend.await(() -> "糯冰飘花翡翠手镯".contentEquals(((TextView) details.findViewById(R.id.tv_shop_name)).getText()));
        Backend.await(() -> heard.stream().anyMatch(m -> m.contains("\"live:product.view\"") && m.contains("40002")));

        // One float window is open while details are on top; touching content_wrap and idling the
        // main looper 300 ms brings room 30001 back and removes the window.
        assertEquals(1, Backend.floatWindows().size());
        Backend.touch(Backend.floatWindows().get(0).findViewById(R.id.content_wrap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        LivePullFlowActivity back = Backend.next(details, LivePullFlowActivity.class);
        assertEquals("30001", back.getIntent().getStringExtra("roomId"));
        assertTrue(Backend.floatWindows().isEmpty());

        Backend.await(() -> back.findViewById(R.id.rl_shop).getVisibility() == View.VISIBLE);
        Backend.click(back.findViewById(R.id.rl_shop));
        // Clicking the shown-product panel opens the details of 40001, and a float window is open
        // again.
        assertEquals("40001", Backend.next(back, ShopDetailsActivity.class).getIntent().getStringExtra("productId"));
        Backend.click(Backend.floatWindows().get(0).findViewById(R.id.iv_close_window));
        assertTrue(Backend.floatWindows().isEmpty());
    }

    @Test
    public void followedShopsRoomIsInTheFollowedTab() {
        // Unfollows again at the end: other tests count the shop's followers.
        Backend.login("13911004001");
        // Following the shop via ll_add turns tv_fol_add to 已关注; the followed tab then lists only
        // that shop's room.
        LivePullFlowActivity room = Backend.open(LivePullFlowActivity.class, new Intent().putExtra("roomId", "30001"));
        Backend.await(() -> "小芬的小店".contentEquals(((TextView) room.findViewById(R.id.tv_name)).getText()));
        Backend.click(room.findViewById(R.id.ll_add));
        Backend.await(() -> "已关注".contentEquals(((TextView) room.findViewById(R.id.tv_fol_add)).getText()));

        MainActivity main = Backend.open(MainActivity.class, null);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        Backend.click(tabView(tabs, 1));
        Backend.await(() -> texts(page(main, 1)).contains("每晚八点翡翠上新"));
        assertFalse(texts(page(main, 1)).contains("和田玉挑选入门"));

        // Clicking ll_add again unfollows, which the label turning back to 关注 confirms.
        Backend.click(room.findViewById(R.id.ll_add));
        Backend.await(() -> "关注".contentEquals(((TextView) room.findViewById(R.id.tv_fol_add)).getText()));
    }

    /** The login's reload of a page not yet shown is its first load: the first showing keeps it. */
    @Test
    public void followedTabFirstOpenedAfterLoggingInShowsTheFollowedRoom() {
        Backend.login("13911004002");
        ApiService api = ApiRetrofit.getInstance().getApiService();
        // The follow goes out with the login's token; blanking the stored token afterwards makes
        // the main screen open logged out.
        assertTrue(api.followShop("20001").toBlocking().first().isSuccess());
        RxSPTool.putString(RuntimeEnvironment.getApplication(), "user_token", "");
        MainActivity main = Backend.open(MainActivity.class, null);
        Backend.click(main.findViewById(R.id.tv_my));
        Backend.click(main.findViewById(R.id.tv_login));
        logIn(Backend.next(main, LoginActivity.class), "13911004002");
        // ll_login shown in the My tab marks the login as done before the live tab is opened.
        Backend.await(() -> Backend.myTab(main).findViewById(R.id.ll_login).isShown());

        Backend.click(main.findViewById(R.id.tv_live));
        Backend.click(tabView(main.findViewById(R.id.tab_layout), 1));
        Backend.await(() -> texts(page(main, 1)).contains("每晚八点翡翠上新"));
        // Unfollowing returns the shop's follower count to what the other tests expect.
        assertTrue(api.unfollowShop("20001").toBlocking().first().isSuccess());
    }

    @Test
    public void footprintListsTheOpenedRoom() {
        Backend.login("13911003001");
        // Opening room 30002 while logged in records it in the footprint.
        Backend.open(LivePullFlowActivity.class, new Intent().putExtra("roomId", "30002"));
        MainActivity main = Backend.open(MainActivity.class, null);
        Backend.click(main.findViewById(R.id.tv_my));
        Backend.click(main.findViewById(R.id.ll_footprint));
        FootprintActivity footprint = Backend.next(main, FootprintActivity.class);
        RecyclerView rows = footprint.findViewById(R.id.recyclerView);
        Backend.await(() -> texts(rows).containsAll(Arrays.asList("今天", "和田玉挑选入门", "阿杰玉器")));

        // A next page that fails, then a refresh: the one room again, under its day.
        SmartRefreshLayout layout = footprint.findViewById(R.id.refreshLayout);
        // After a failed next page and a refresh, exactly one adapter item is left, so the refresh
        // replaced the rows rather than adding to them.
        Backend.failedPullUp(layout, rows);
        assertTrue(layout.autoRefresh());
        Backend.settle();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(texts(rows).contains("今天"));
        // ll_all in the footprint row reopens the same room, 30002.
        Backend.click(footprint.findViewById(R.id.ll_all));
        assertEquals("30002", Backend.next(footprint, LivePullFlowActivity.class).getIntent().getStringExtra("roomId"));
    }

    /** No screen shows shop footprints yet, so its factory is called as a screen would. */
    @Test
    public void shopFootprintFactoryMakesTheShopFootprintPage() {
        // newInstance has to return exactly FootprintShopingFragment, not a subclass.
        Fragment page = FootprintShopingFragment.newInstance();
        assertEquals(FootprintShopingFragment.class, page.getClass());
    }

    @Test
    public void endedRoomShowsEndedView() {
        // Room 30002 is not live: the start view shows its message and the main content, fl_all,
        // is gone.
        LivePullFlowActivity room = Backend.open(LivePullFlowActivity.class, new Intent().putExtra("roomId", "30002"));
        Backend.await(() -> "主播不在家".contentEquals(((TextView) room.findViewById(R.id.tv_start_name)).getText()));
        assertEquals(View.VISIBLE, room.findViewById(R.id.fl_live_start).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.fl_all).getVisibility());
    }

    @Test
    public void mutedUserCannotSpeak() throws Exception {
        LoginEntity viewer = Backend.signIn("13911005001");
        Backend.login("13800000001");
        // The mute is set by account 13800000001 for 60 * 60 * 1000 = 3,600,000 ms, one hour,
        // before the viewer logs in.
        assertTrue(ApiRetrofit.getInstance().getApiService().forbiddenWords(viewer.getUserId(), "30001", 60 * 60 * 1000)
                .toBlocking().first().isSuccess());
        Backend.login("13911005001");
        List<String> heard = connect(Backend.signIn("13911005002").getToken());
        LivePullFlowActivity room = Backend.open(LivePullFlowActivity.class, new Intent().putExtra("roomId", "30001"));
        Backend.await(() -> chat(room).contains("欢迎来到直播间，请文明发言"));
        Backend.click(room.findViewById(R.id.rl_msg));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input_message)).setText("我还能说话吗");
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_send));

        Backend.await(() -> chat(room).contains("您已被禁言"));
        // Neither the sender's own chat (masked as 139****5001) nor the second client sees the
        // text; only the mute notice appears.
        assertFalse(chat(room).contains("139****5001  我还能说话吗"));
        assertTrue(heard.stream().noneMatch(m -> m.contains("我还能说话吗")));
    }

    @Test
    public void followedTabAsksLoggedOutUserToLogIn() {
        // The stored token is blanked before the main screen opens, so the followed tab shows its
        // login prompt.
        RxSPTool.putString(RuntimeEnvironment.getApplication(), "user_token", "");
        MainActivity main = Backend.open(MainActivity.class, null);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        Backend.click(tabView(tabs, 1));
        Backend.await(() -> texts(page(main, 1)).contains("登录即可查看关注主播"));
        Backend.click(withText(page(main, 1), "立即登录"));
        LoginActivity login = Backend.next(main, LoginActivity.class);

        // Logged in, the tab lists the followed rooms again and pulls up for more.
        logIn(login, "13911007001");
        // After logging in, the tab shows the empty-follow text, and a pull up then reports no
        // more data.
        Backend.await(() -> texts(page(main, 1)).contains("您还没有关注记录，快去关注主播吧～"));
        Backend.pullUp(page(main, 1).findViewById(R.id.refreshLayout), page(main, 1).findViewById(R.id.recyclerView));
        Backend.await(() -> texts(page(main, 1)).contains("没有更多数据了"));
    }

    @Test
    public void failedLoadMoreClosesAndTheNextRefreshReplacesTheList() {
        Backend.login("13911006001");
        MainActivity main = Backend.open(MainActivity.class, null);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        Backend.await(() -> tabs.getTabCount() == 6);
        // Tab and rows of its first page: hot, followed (none yet), 翡翠.
        for (int[] tab : new int[][] {{0, 3}, {1, 0}, {2, 1}}) {
            Backend.click(tabView(tabs, tab[0]));
            failLoadMoreThenRefresh(page(main, tab[0]).findViewById(R.id.recyclerView), tab[1]);
        }
    }

    /** Types the phone on the login screen, then the code the SMS brought, and sends each. */
    private static void logIn(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        // Sending the phone opens the code screen; Backend.sms gives the code sent for that phone.
        Backend.click(login.findViewById(R.id.btn_login_commit));
        LoginCodeActivity code = Backend.next(login, LoginCodeActivity.class);
        ((EditText) code.findViewById(R.id.et_login_code)).setText(Backend.sms(phone));
        Backend.click(code.findViewById(R.id.btn_login_commit));
    }

    /**
     * With the backend down, pulls the list up for more; then its footer is closed, and a pull to
     * refresh shows the rows of page one again.
     */
    static void failLoadMoreThenRefresh(RecyclerView list, int rows) {
        // The first page must hold exactly rows items before the failing load; the same count
        // after the pull down shows the refresh replaced the list and added no rows.
        Backend.settle();
        assertEquals(rows, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // The list's parent is passed as the refresh layout; after the failure its footer no
        // longer shows the loading text.
        Backend.failedPullUp((View) list.getParent(), list);
        assertFalse(texts((View) list.getParent()).contains("正在加载..."));
        Backend.pullDown((View) list.getParent(), list);
        Backend.settle();
        assertEquals(rows, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void loggingInFromTheRoomReconnectsItAndLeavingLetsTheScreenSleep() {
        LivePullFlowActivity room = Backend.open(LivePullFlowActivity.class, new Intent().putExtra("roomId", "30001"));
        // The latest wake lock is the one the room took on opening; it has to be held while the
        // room is open.
        PowerManager.WakeLock screenOn = ShadowPowerManager.getLatestWakeLock();
        Backend.await(() -> chat(room).contains("欢迎来到直播间，请文明发言"));
        assertTrue(screenOn.isHeld());

        Backend.click(room.findViewById(R.id.tv_login));
        LoginActivity login = Backend.next(room, LoginActivity.class);
        logIn(login, "13911006002");
        // rl_msg becomes visible only once the room knows the user is logged in.
        Backend.await(() -> room.findViewById(R.id.rl_msg).getVisibility() == View.VISIBLE);
        // The socket opens again with the user's token; its open starts no second heartbeat.
        Backend.await(() -> chat(room).contains("欢迎来到直播间，请文明发言"));
        Backend.settle();
        // EventBus logs "Could not dispatch" when a subscriber throws, so an empty log means the
        // reconnect's events were handled.
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(l -> l.msg.contains("Could not dispatch")));

        Backend.closeAll();
        // Closing every screen must release the room's wake lock.
        assertFalse(screenOn.isHeld());
    }

    @Test
    public void offlineRoomFollowsTheHostGoingLiveShowingANewProductAndStopping() throws Exception {
        // The host's and speaker's tokens are taken without logging the app in, so the room itself
        // is watched logged out.
        String host = Backend.signIn("13800000002").getToken();
        String speaker = Backend.signIn("13911007002").getToken();
        LivePullFlowActivity room = Backend.open(LivePullFlowActivity.class, new Intent().putExtra("roomId", "30002"));
        Backend.await(() -> "主播不在家".contentEquals(((TextView) room.findViewById(R.id.tv_start_name)).getText()));
        // A client in room 30002 as the speaker; goesLiveWhileTheRoomCannotReload sends its
        // comments through this client.
        connect("30002", speaker);
        Backend.await(() -> chat(room).contains("欢迎来到直播间，请文明发言"));

        // The host goes live with one more product while the room cannot reload, then stops.
        goesLiveWhileTheRoomCannotReload(host, room, "开播了");
        // stopLive goes out with the host's token; the room then shows the ended text.
        asHost(host, ApiService::stopLive);
        Backend.await(() -> "直播已结束".contentEquals(((TextView) room.findViewById(R.id.tv_start_name)).getText()));

        // Again, and the host shows the product the room has not loaded.
        goesLiveWhileTheRoomCannotReload(host, room, "又开播了");
        // 40006 was added at the second start, while the room could not reload, so the room must
        // take the product's name from the socket event.
        asHost(host, api -> api.setShowProduct("40006", "30002"));
        Backend.await(() -> "豆种翡翠平安镯".contentEquals(((TextView) room.findViewById(R.id.tv_name_shop)).getText())
                && room.findViewById(R.id.rl_shop).getVisibility() == View.VISIBLE);
        asHost(host, ApiService::stopLive);
        Backend.await(() -> "直播已结束".contentEquals(((TextView) room.findViewById(R.id.tv_start_name)).getText()));
    }

    /**
     * Room 30002's host goes live as seeded, with 40006 added; the backend is busy while the room
     * hears it, so the room's reload fails (a comment said after the news shows it was heard).
     */
    private void goesLiveWhileTheRoomCannotReload(String host, LivePullFlowActivity room, String comment) {
        // Category "2", room 30002's title and the product list as seeded with 40006 added as the
        // third id.
        asHost(host, api -> api.beginLive("2", "和田玉挑选入门", "40003,40014,40006", "img/80cbc4.png", "310101"));
        // The comment is sent after the start news, so seeing it in the chat means the news was
        // heard; settle lets the room's reload fail while the backend is down, and finally brings
        // it back up either way.
        Backend.console("down");
        try {
            other.send("{\"body\":\"" + comment + "\"}");
            Backend.await(() -> chat(room).contains(comment));
            Backend.settle();
        } finally {
            Backend.console("up");
        }
    }

    /** The call made with the host's token, which the app's calls carry; the app is logged out again after. */
    private static void asHost(String token, Function<ApiService, Observable<? extends BaseResponse>> call) {
        // The app's calls carry the stored token, so it is set just for this call; finally blanks
        // it even when the assertion fails.
        RxSPTool.putString(RuntimeEnvironment.getApplication(), "user_token", token);
        try {
            assertTrue(call.apply(ApiRetrofit.getInstance().getApiService()).toBlocking().first().isSuccess());
        } finally {
            RxSPTool.putString(RuntimeEnvironment.getApplication(), "user_token", "");
        }
    }

    /** A second client of room 30001, logged in with the token; what it hears. */
    private List<String> connect(String token) throws Exception {
        return connect("30001", token);
    }

    /** A second client of the room, logged in with the token; what it hears. */
    private List<String> connect(String roomId, String token) throws Exception {
        // The room's socket address is the cc field of its room info; the token goes in the cToken
        // header of the handshake.
        String url = ApiRetrofit.getInstance().getApiService().getRoomInfo(roomId).toBlocking().first().getData().getCc();
        List<String> heard = new CopyOnWriteArrayList<>();
        // Only onMessage does anything; every other callback is empty.
        other = new WebSocketClient(new URI(url), Collections.singletonMap("cToken", token)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                heard.add(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        // connectBlocking returns false if the socket did not open; the first message heard shows
        // the room has accepted the client.
        assertTrue(other.connectBlocking());
        Backend.await(() -> !heard.isEmpty());
        return heard;
    }

    /** The view of the live tab's page at that index. */
    static View page(MainActivity main, int index) {
        // Uses the first LiveTabFragment found and the fragment its pager adapter's getItem
        // returns for the index; the result is that fragment's view.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveTabFragment) {
                ViewPager pager = f.getView().findViewById(R.id.view_pager);
                return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
            }
        }
        // Thrown when the main screen holds no live tab fragment.
        throw new AssertionError("no live tab");
    }

    static View tabView(TabLayout tabs, int index) {
        // Child 0 of the TabLayout is taken as the group holding one view per tab, in tab order.
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(index);
    }

    /** The contents of the room's chat list. */
    @SuppressWarnings("unchecked")
    static String chat(Activity room) {
        // Every message ends with a newline, so contains matches inside one line and could also
        // match across two adjacent lines.
        RecyclerView list = room.findViewById(R.id.recyclerView);
        StringBuilder all = new StringBuilder();
        for (ChatMsgEntity msg : ((BaseQuickAdapter<ChatMsgEntity, ?>) list.getAdapter()).getData()) {
            all.append(msg.getContent()).append('\n');
        }
        return all.toString();
    }

    /** The texts shown in the view and its children. */
    static List<String> texts(View v) {
        // CopyOnWriteArrayList, the same list type connect uses for heard.
        List<String> texts = new CopyOnWriteArrayList<>();
        collect(v, texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        // A view that is not VISIBLE is skipped together with all its children, so the list holds
        // only texts inside visible parents.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    static View withText(View v, String text) {
        // contentEquals compares the whole text, spans included, with text; the search is
        // depth-first and returns the first match, or null.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
