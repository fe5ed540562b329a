/*
 * One Robolectric test of the message tab: it opens main, switches to that tab and checks the
 * empty text of its list, then opens the interactive messages screen and checks its title and the
 * same empty text. Backend.start runs once before the class and Backend.closeAll after the test.
 */
package com.fenronex.app;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.fenronex.app.activity.InsteractiveActivity;
import com.fenronex.app.activity.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J18: the message tab and the interactive messages it opens. */
@RunWith(RobolectricTestRunner.class)
public class MsgTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void close() {
        Backend.closeAll();
    }

    @Test
    public void messageTabShowsItsListAndOpensInteractiveMessages() {
        MainActivity main = Backend.open(MainActivity.class, null);
        Backend.click(main.findViewById(R.id.rl_msg));
        // The tab has no id of its own here; it is reached as the parent of its interactive entry.
        View tab = (View) main.findViewById(R.id.rl_interactive).getParent();
        assertEquals(View.VISIBLE, tab.getVisibility());
        // The list has no messages, so its empty view is expected.
        assertEquals("竟然一条消息也没有...", text(tab.findViewById(R.id.recyclerView)));

        Backend.click(main.findViewById(R.id.rl_interactive));
        InsteractiveActivity interactive = Backend.next(main, InsteractiveActivity.class);
        assertEquals("互动消息", interactive.getTitle().toString());
        assertEquals("竟然一条消息也没有...", text(interactive.findViewById(R.id.recyclerView)));
    }

    /** The text a list shows in its empty view. */
    private static String text(View list) {
        // The empty view's tv_text is searched inside the list, so each call reads the empty text
        // of the list passed in.
        return ((TextView) list.findViewById(R.id.tv_text)).getText().toString();
    }
}
