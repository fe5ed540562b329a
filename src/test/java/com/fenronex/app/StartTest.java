/*
 * Checks start-up and the main screen under Robolectric with virtual time. The launcher must still
 * be open at 2900 ms and finishing by 3100 ms, with a device id saved in shared preferences. The
 * main screen's four tab fragments must all have views, and each tab click must leave just one of
 * them visible. Two back presses 400 ms apart must finish the main screen, and granted location
 * permissions must lead to the latitude being saved. Backend.start runs once per class, while
 * activities are closed after each test.
 */
package com.fenronex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.fenronex.app.activity.LauncherActivity;
import com.fenronex.app.activity.MainActivity;
import com.fenronex.app.fragment.LiveTabFragment;
import com.fenronex.app.fragment.MsgFragment;
import com.fenronex.app.fragment.MyNewFragment;
import com.fenronex.app.fragment.ShopFragment;
import com.vondear.rxtool.RxSPTool;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: the launcher opens the main screen after its timer; the tabs switch by hide/show. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void close() {
        Backend.closeAll();
    }

    @Test
    public void launcherOpensMainWhoseTabsSwitch() {
        LauncherActivity launcher = Backend.open(LauncherActivity.class, null);
        // The launcher's timer has to fire between 2900 and 3100 ms after opening: not finishing
        // at 2900, finishing after 200 more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(launcher.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(launcher.isFinishing());
        // A device id has been stored under sp_devices_id by the time the launcher finishes.
        assertFalse(RxSPTool.getString(launcher, "sp_devices_id").isEmpty());

        MainActivity main = Backend.next(launcher, MainActivity.class);
        assertShown(main, LiveTabFragment.class);
        // Each click is followed by assertShown, which idles the looper so the fragment
        // transaction has run.
        Backend.click(main.findViewById(R.id.tv_shop));
        assertShown(main, ShopFragment.class);
        Backend.click(main.findViewById(R.id.rl_msg));
        assertShown(main, MsgFragment.class);
        Backend.click(main.findViewById(R.id.tv_my));
        assertShown(main, MyNewFragment.class);
        Backend.click(main.findViewById(R.id.tv_live));
        assertShown(main, LiveTabFragment.class);
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = Backend.open(MainActivity.class, null);
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(main.isFinishing());
        // The second press comes 400 ms after the first and must still finish the screen, while
        // one press alone leaves it open.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(main.isFinishing());
    }

    @Test
    public void grantedPermissionsSaveTheLocation() {
        // The latitude is set as a JVM-wide system property before the main screen opens; the test
        // then expects that same text under user_latitude.
        System.setProperty("location.latitude", "30.25");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = Backend.open(MainActivity.class, null);
        Backend.await(() -> "30.25".equals(RxSPTool.getString(main, "user_latitude")));
    }

    /** Exactly the given tab of the four is shown; the other three are hidden. */
    private static void assertShown(MainActivity main, Class<? extends Fragment> shown) {
        // Executes pending fragment transactions from the last click before any fragment is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 4; i++) {
            // The tabs are looked up by the tags content0 to content3.
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("content" + i);
            // All four fragments must have views, so tabs are hidden and shown rather than
            // replaced.
            assertNotNull(f.getView());
            // The class name is the failure message; a fragment must be visible exactly when its
            // class is the expected one.
            assertEquals(f.getClass().getSimpleName(), f.getClass() == shown, !f.isHidden());
        }
    }
}
