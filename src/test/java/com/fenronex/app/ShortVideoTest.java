/*
 * Drives the video recording screen under Robolectric on the paused main looper, so recording
 * length is whatever virtual time idleFor adds between two presses of the record button. Camera
 * and microphone are granted before each test opens the screen. The tests check that a 6-second
 * clip goes through the save dialog to the preview screen with a non-empty file and its duration,
 * that a 3-second clip only gets a toast, and that one press followed by 61 idle seconds ends
 * recording on its own. They also check that a tap places the focus marker, that the controls stay
 * inert without permissions, and that a picked video with no path is refused.
 */
package com.fenronex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenronex.app.activity.PreviewActiviyty;
import com.fenronex.app.activity.VideoRecordActivity;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J17: a short clip recorded through the recorder stand-in, saved and handed to its preview. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {

    private VideoRecordActivity record;

    @Before
    public void open() {
        // Granted before the activity is created; the last test shows that without these grants
        // the record controls do nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        record = Backend.open(VideoRecordActivity.class, null);
        // Runs whatever the activity posted while starting, so each test begins with its views
        // settled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        Backend.closeAll();
    }

    @Test
    public void recordedClipIsSavedAndPreviewed() {
        recordFor(6000);
        Backend.click(record.findViewById(R.id.addvideo_save));
        // Saving a long enough clip opens a choice dialog, and its positive button leads on to the
        // preview.
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        Backend.click(choose.getButton(DialogInterface.BUTTON_POSITIVE));

        PreviewActiviyty preview = Backend.next(record, PreviewActiviyty.class);
        File clip = new File(preview.getIntent().getStringExtra("path"));
        assertTrue(clip.length() > 0);
        // The duration must equal the idled 6000 exactly, which holds only because the paused
        // looper's clock moves by idleFor alone.
        assertEquals(6000, preview.getIntent().getLongExtra("time", 0));
    }

    @Test
    public void clipUnderFiveSecondsIsRefused() {
        recordFor(3000);
        Backend.click(record.findViewById(R.id.addvideo_save));
        assertEquals("视频长度不能低于5秒", ShadowToast.getTextOfLatestToast());
        // No dialog appears at all, since Robolectric resets the dialog shadows between tests.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void recordingEndsPastSixtySeconds() {
        Backend.click(record.findViewById(R.id.addvideo_record));
        // Only one press, so recording has to stop on its own once the time runs past the limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("已达到拍摄总时长", ShadowToast.getTextOfLatestToast());
        // After the limit, record is disabled and save is enabled.
        assertFalse(record.findViewById(R.id.addvideo_record).isEnabled());
        assertTrue(record.findViewById(R.id.addvideo_save).isEnabled());
    }

    @Test
    public void tapOnPreviewFocusesThere() {
        // The first child of fl_root is treated as the camera preview that receives the touch.
        View preview = ((ViewGroup) record.findViewById(R.id.fl_root)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // A down and an up at (100, 200), 50 ms apart, make one tap.
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 200, 0));
        shadowOf(Looper.getMainLooper()).idle();
        View focus = record.findViewById(R.id.addvideo_focus);
        assertEquals(View.VISIBLE, focus.getVisibility());
        // The marker is centred on the tap's x: a width of 80 gives a left margin of 100 - 40 =
        // 60, and a view not yet laid out has width 0, so the expected margin is 100.
        assertEquals(100 - focus.getWidth() / 2, ((FrameLayout.LayoutParams) focus.getLayoutParams()).leftMargin);
    }

    @Test
    public void controlsDoNothingBeforeCameraAndMicrophoneAreAllowed() {
        // Withdraws the grant made in open(), so a second activity is opened that starts without
        // the permissions.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        VideoRecordActivity waiting = Backend.open(VideoRecordActivity.class, null);
        Backend.click(waiting.findViewById(R.id.iv_camera));
        Backend.click(waiting.findViewById(R.id.iv_beauty));
        Backend.click(waiting.findViewById(R.id.addvideo_record));
        assertNull(ShadowDialog.getLatestDialog());
        // Save stays INVISIBLE, so no recording began.
        assertEquals(View.INVISIBLE, waiting.findViewById(R.id.addvideo_save).getVisibility());
    }

    @Test
    public void pickedVideoWithoutAPathIsRefused() {
        // Nothing in the app asks for a picked video (request 66) yet: its answer is handed in.
        // The device's media store has no such entry.
        shadowOf(record).callOnActivityResult(66, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/video/media/1")));
        // The same failure path as a short clip: a toast and, as at 74, no dialog.
        assertEquals("获取视频失败!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Presses record, lets the time pass, presses record again. */
    private void recordFor(long millis) {
        // The first press starts recording, idleFor moves virtual time and runs due timers, and
        // the second press stops it.
        Backend.click(record.findViewById(R.id.addvideo_record));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Backend.click(record.findViewById(R.id.addvideo_record));
    }
}
