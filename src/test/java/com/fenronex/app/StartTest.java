package com.fenronex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.fenronex.app.activity.LauncherActivity;
import com.fenronex.app.activity.MainActivity;
import com.fenronex.app.fragment.LiveTabFragment;
import com.fenronex.app.fragment.MsgFragment;
import com.fenronex.app.fragment.MyNewFragment;
import com.fenronex.app.fragment.ShopFragment;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J1: the launcher opens the main screen after its timer; the tabs switch by hide/show. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainWhoseTabsSwitch() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(launcher.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        assertEquals(4, tabs.size());
        assertVisible(main, LiveTabFragment.class);

        main.findViewById(R.id.tv_shop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertVisible(main, ShopFragment.class);
        main.findViewById(R.id.rl_msg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertVisible(main, MsgFragment.class);
        main.findViewById(R.id.tv_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertVisible(main, MyNewFragment.class);
    }

    /** Exactly the given tab is shown; the other three are hidden. */
    private static void assertVisible(MainActivity main, Class<? extends Fragment> shown) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            assertNotNull(f.getView());
            assertEquals(f.getClass().getSimpleName(), f.getClass() == shown, !f.isHidden());
        }
    }
}
