package com.fenronex.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.fenronex.app.activity.MainActivity;
import com.fenronex.app.api.ApiRetrofit;
import com.fenronex.app.api.ApiService;
import com.fenronex.app.entity.LoginEntity;
import com.fenronex.app.entity.request.LoginSendMsgRequest;
import com.fenronex.server.BackendServer;
import com.vondear.rxtool.RxSPTool;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okio.Okio;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test support: the backend stand-in, started once per test JVM in-process on a free port, with
 * the app's base URL and upload host pointed at it; the activities a test opens, closed again after it (they
 * register with the one EventBus); and waiting for the app's calls, which answer on io threads.
 */
final class Backend {
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();
    private static BackendServer server;

    private Backend() {
    }

    /** Call before the app's classes are touched: ApiConstant and QiniuManager read the settings once. */
    static void start() {
        if (System.getProperty("api.base.url") == null) {
            server = BackendServer.start(0);
            System.setProperty("api.base.url", "http://localhost:" + server.port() + "/");
            System.setProperty("upload.host", "localhost:" + server.port() + "/upload");
        }
    }

    /** Types the line on the stand-in's console (the seller's side of orders: pay, ship, track) and answers what it did. */
    static String console(String line) {
        return server.console(line);
    }

    /**
     * Logs the phone's user in through the app's own API calls and keeps the token and id where
     * LoginCodeActivity keeps them; for tests whose job starts logged in.
     */
    static void login(String phone) {
        LoginEntity login = signIn(phone);
        Context context = RuntimeEnvironment.getApplication();
        RxSPTool.putString(context, "user_token", login.getToken());
        RxSPTool.putString(context, "user_phone", phone);
        RxSPTool.putString(context, "user_id", login.getUserId());
    }

    /** Logs the phone's user in through the app's API calls without keeping it: token and id. */
    static LoginEntity signIn(String phone) {
        ApiService api = ApiRetrofit.getInstance().getApiService();
        LoginSendMsgRequest request = new LoginSendMsgRequest();
        request.phone = phone;
        request.type = "1001";
        api.sendCode(request.params()).toBlocking().first();
        request.code = sms(phone);
        return api.loginByCode(request.params()).toBlocking().first().getData();
    }

    /** The code the stand-in last sent to the phone by SMS, read from its inbox. */
    static String sms(String phone) {
        try (InputStream in = new URL(System.getProperty("api.base.url") + "sms?phone=" + phone).openStream()) {
            return Okio.buffer(Okio.source(in)).readUtf8();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        if (OPEN.isEmpty()) {
            wakeEventBus();
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /**
     * Waits for the next activity that the app starts, past permission requests, and opens it.
     * Robolectric keeps one queue of started activities for the whole app.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        await(() -> {
            Intent intent;
            do {
                intent = shadowOf(from).getNextStartedActivity();
            } while (intent != null && intent.getComponent() == null);
            started[0] = intent;
            return intent != null;
        });
        assertTrue(started[0] + " is no " + type.getSimpleName(),
                type.getName().equals(started[0].getComponent().getClassName()));
        return open(type, started[0]);
    }

    /** The my tab's view; ids such as tv_name recur in the live tab's rows, which come first. */
    static View myTab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("content3").getView();
    }

    /** Clicks as a user does: ButterKnife ignores a second click until the main looper has run. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asks a list for more as a user does: scrolls its RecyclerView to the last row, then drags the
     * refresh layout around it up by 300 px (pulling past its footer).
     */
    /** Scrolls the list to its first row and drags the refresh layout around it down by 300 px, as a user pulls to refresh. */
    static void pullDown(View refreshLayout, RecyclerView list) {
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x, 10 + 30 * i, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 310, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list up for its next page while the stand-in is down (console "down"), and lets the refusal arrive. */
    static void failedPullUp(View refreshLayout, RecyclerView list) {
        console("down");
        try {
            pullUp(refreshLayout, list);
            settle();
        } finally {
            console("up");
        }
    }

    /** The windows the app shows over other apps (the live float window). */
    @SuppressWarnings("unchecked")
    static List<View> floatWindows() throws ReflectiveOperationException {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> windows = new ArrayList<>();
        for (View v : (List<View>) views.get(global.getMethod("getInstance").invoke(null))) {
            if (v.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                windows.add(v);
            }
        }
        return windows;
    }

    /** A finger down and up on the view, for views that listen to touches rather than clicks. */
    static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    static void pullUp(View refreshLayout, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f;
        float y = refreshLayout.getHeight() / 2f;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x, y - 30 * i, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric drops the main looper's messages at the end of a test. When that drops the
     * message of EventBus's main-thread poster, the poster takes it as still queued and would hold
     * every later post from another thread: a new test starts it afresh.
     */
    private static void wakeEventBus() {
        try {
            Field poster = EventBus.class.getDeclaredField("mainThreadPoster");
            poster.setAccessible(true);
            Object handler = poster.get(EventBus.getDefault());
            Field active = handler.getClass().getDeclaredField("handlerActive");
            active.setAccessible(true);
            active.setBoolean(handler, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void closeAll() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : OPEN) {
            controller.pause().stop().destroy();
        }
        OPEN.clear();
    }

    /** Lets the app's calls answer for a while, where what a test checks is that nothing happens. */
    static void settle() {
        int[] rounds = {0};
        await(() -> ++rounds[0] > 40);
    }

    /** Runs the main looper until the condition holds, for at most 5 s. */
    static void await(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 250);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
