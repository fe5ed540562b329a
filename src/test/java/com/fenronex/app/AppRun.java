package com.fenronex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * The app's start under Robolectric, as a user would: the launcher activity of the manifest,
 * then whatever it opens. Not a test (it asserts nothing); run it with
 * {@code mvn -B -q test -Dtest=AppRun [-Dsteps="click:tv_my;type:et_phone=13800000000;wait:2000;back"]}.
 * Views in the float window over other apps count too; touch:ID touches a view down and up (for
 * views that listen to touches), grant:PERMISSION is the user allowing it in the system's dialog
 * or settings page. After the start and after each step it prints the top screen's view tree with
 * its texts (and any float window's) and saves a screenshot to target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shots;

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        idle(3500);
        show("start");
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.trim().isEmpty()) continue;
            String[] kv = step.trim().split(":", 2);
            String arg = kv.length > 1 ? kv[1] : "";
            switch (kv[0]) {
                case "click": view(arg).performClick(); break;
                case "touch": touch(view(arg)); break;
                case "grant": grant(arg); break;
                case "type": ((EditText) view(arg.split("=", 2)[0])).setText(arg.split("=", 2)[1]); break;
                case "wait": idle(Long.parseLong(arg)); break;
                case "back": back(); break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            idle(500);
            show(step);
        }
    }

    private void open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** Runs the main looper (and background work that posts to it) for the given time. */
    private void idle(long millis) throws Exception {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(top()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) open(next);
            while (stack.size() > 1 && top().isFinishing()) stack.pop().pause().stop().destroy();
        }
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    private View view(String idName) throws Exception {
        int id = top().getResources().getIdentifier(idName, "id", top().getPackageName());
        List<View> roots = new ArrayList<>();
        roots.add(root());
        roots.add(top().getWindow().getDecorView());
        roots.addAll(overlays());
        for (View r : roots) {
            View v = r.findViewById(id);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view " + idName + " on " + top().getClass().getSimpleName());
    }

    /** Windows added over other apps (the float window). */
    @SuppressWarnings("unchecked")
    private static List<View> overlays() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field field = global.getDeclaredField("mViews");
        field.setAccessible(true);
        List<View> overlays = new ArrayList<>();
        for (View v : (List<View>) field.get(global.getMethod("getInstance").invoke(null))) {
            if (v.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                overlays.add(v);
            }
        }
        return overlays;
    }

    /** Back closes a shown dialog first, as on a device. */
    private void back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
        else top().onBackPressed();
    }

    private static void touch(View v) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static void grant(String permission) {
        if (permission.equals("android.permission.SYSTEM_ALERT_WINDOW")) {
            ShadowSettings.setCanDrawOverlays(true);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
    }

    private void show(String what) throws Exception {
        View root = root();
        System.out.println("==== " + what + " -> " + top().getClass().getSimpleName());
        dump(root, "");
        for (View overlay : overlays()) {
            System.out.println("---- float window");
            dump(overlay, "");
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screen-" + (shots++) + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getAbsolutePath());
        }
    }

    private void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() > 0) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // ids made in code have no name
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ");
        }
    }
}
