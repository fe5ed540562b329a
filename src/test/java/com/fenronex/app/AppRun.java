package com.fenronex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric, as a user would: the launcher activity of the manifest,
 * then whatever it opens. Not a test (it asserts nothing); run it with
 * {@code mvn -B -q test -Dtest=AppRun [-Dsteps="click:tv_my;type:et_phone=13800000000;wait:2000;back"]}.
 * After the start and after each step it prints the top screen's view tree with its texts (and a
 * new toast) and saves a screenshot to target/screen-N.png. Besides click, type, wait and back:
 * search:ID presses the keyboard's search key in that text field, sms:ID=PHONE types the code the
 * backend stand-in last sent to PHONE,
 * tap:TEXT clicks the view showing TEXT, item:N chooses row N of the first list or grid, more:ID
 * pulls that refresh layout's list up for its next page,
 * start:NAME opens a screen of the manifest by its class name (one that nothing starts), allow
 * says yes to the pending permission request, grant:PERMISSION allows one in the system's settings
 * (the float window's android.permission.SYSTEM_ALERT_WINDOW), touch:ID touches a view down and up
 * (the float window listens to touches). Views of the float window count as on screen and it is
 * printed too. -Dpictures=a.png,b.jpg first puts these files in the
 * device's Pictures folder. An activity that finishes with a result hands it to the one below; a
 * covered screen is stopped and restarted when it comes back to the front.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shots;
    private String lastToast;

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (String picture : System.getProperty("pictures", "").split(",")) {
            if (picture.isEmpty()) continue;
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            Files.copy(Paths.get(picture), new File(dir, new File(picture).getName()).toPath());
        }
        open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        idle(3500);
        show("start");
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.trim().isEmpty()) continue;
            String[] kv = step.trim().split(":", 2);
            String arg = kv.length > 1 ? kv[1] : "";
            switch (kv[0]) {
                case "click": view(arg).performClick(); break;
                case "type": ((EditText) view(arg.split("=", 2)[0])).setText(arg.split("=", 2)[1]); break;
                case "sms": ((EditText) view(arg.split("=", 2)[0])).setText(Backend.sms(arg.split("=", 2)[1])); break;
                case "search": ((EditText) view(arg)).onEditorAction(EditorInfo.IME_ACTION_SEARCH); break;
                case "wait": idle(Long.parseLong(arg)); break;
                case "back": back(); break;
                case "touch": Backend.touch(view(arg)); break;
                case "grant": grant(arg); break;
                case "tap": tap(arg); break;
                case "item": if (!item(root(), Integer.parseInt(arg))) throw new IllegalArgumentException("no list: " + step); break;
                case "start":
                    stack.peek().pause().stop();
                    open(new Intent(context, Class.forName(context.getPackageName() + ".activity." + arg)));
                    break;
                case "allow": allow(); break;
                case "more": Backend.pullUp(view(arg), (RecyclerView) ((ViewGroup) view(arg)).findViewById(R.id.recyclerView)); break;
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

    /**
     * Answers the top screen's last permission request as a user tapping "allow" does: the screen,
     * paused under the system's request, hears the answer and resumes.
     */
    private void allow() {
        ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        stack.peek().pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        stack.peek().resume();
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
            if (next != null && next.getComponent() != null) {
                stack.peek().pause().stop();
                open(next);
            }
            if (stack.size() > 1 && top().isFinishing()) {
                while (stack.size() > 1 && top().isFinishing()) {
                    Activity done = stack.pop().pause().stop().destroy().get();
                    if (shadowOf(done).getResultIntent() != null) {
                        shadowOf(top()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    }
                }
                if (!top().isFinishing()) stack.peek().restart().resume();
            }
        }
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    private View view(String idName) throws Exception {
        int id = top().getResources().getIdentifier(idName, "id", top().getPackageName());
        View v = onScreen(root(), id);
        if (v == null) v = root().findViewById(id);
        if (v == null) v = top().findViewById(id);
        for (View overlay : Backend.floatWindows()) if (v == null) v = overlay.findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " on " + top().getClass().getSimpleName());
        return v;
    }

    /** Back closes a shown dialog first, as on a device. */
    private void back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
        else top().onBackPressed();
    }

    private static void grant(String permission) {
        if (permission.equals("android.permission.SYSTEM_ALERT_WINDOW")) {
            ShadowSettings.setCanDrawOverlays(true);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
    }

    private static View onScreen(View v, int id) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return null;
        if (v.getId() == id) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = onScreen(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the first shown view with exactly this text: its nearest clickable ancestor, or its list row. */
    private void tap(String text) {
        View v = find(root(), text);
        if (v == null) throw new IllegalArgumentException("no view shows " + text);
        for (View child = v; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                return;
            }
            if (child.isClickable()) {
                child.performClick();
                return;
            }
        }
        v.performClick();
    }

    private View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Chooses row N of the first shown list or grid under v; false when there is none. */
    private boolean item(View v, int position) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            View row = list.getChildAt(position - list.getFirstVisiblePosition());
            return list.performItemClick(row, position, list.getItemIdAtPosition(position));
        }
        if (v instanceof RecyclerView) {
            return ((RecyclerView) v).findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (item(((ViewGroup) v).getChildAt(i), position)) return true;
        }
        return false;
    }

    private void show(String what) throws Exception {
        View root = root();
        System.out.println("==== " + what + " -> " + top().getClass().getSimpleName());
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("toast: " + (lastToast = toast));
        dump(root, "");
        for (View overlay : Backend.floatWindows()) {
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
