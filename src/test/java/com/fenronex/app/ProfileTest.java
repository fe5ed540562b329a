/*
 * Drives the profile and settings screens under Robolectric against the server that Backend starts
 * once per class and closes after every test. Each test logs in its own account, so one test's
 * edits cannot show up in another's checks. The flow opens MainActivity, switches to the my tab,
 * and reaches SettingActivity through openSetting, which first waits for the stored user_name.
 * Results are checked on screen, in RxSPTool preferences and through profile(), which asks the API
 * directly. To set an avatar, a file is written to public pictures, storage permissions are
 * granted, and ImageGridActivity's result is handed back to the settings screen by hand.
 */
package com.fenronex.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.fenronex.app.activity.MainActivity;
import com.fenronex.app.activity.OtherSettingActivity;
import com.fenronex.app.activity.SettingActivity;
import com.fenronex.app.api.ApiRetrofit;
import com.fenronex.app.entity.UserEntity;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.vondear.rxtool.RxSPTool;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import okio.Okio;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J3: the my tab's profile, edited on the settings screen against the backend stand-in; clearing the cache. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void close() {
        Backend.closeAll();
    }

    @Test
    public void newNameReachesServerAndMyTab() {
        Backend.login("13940010001");
        MainActivity main = openMyTab();
        // A city id is stored before the edit so that the last assertion can show that saving the
        // name leaves other stored values as they were.
        RxSPTool.putString(main, "user_city_id", "330106");
        SettingActivity setting = openSetting(main);
        Dialog dialog = nameDialog(setting, "新名字");
        Backend.click(dialog.findViewById(R.id.tv_edit));

        TextView name = Backend.myTab(main).findViewById(R.id.tv_name);
        // The name reaches the my tab only after the request returns, so it is waited on with
        // Backend.await rather than asserted at once.
        Backend.await(() -> "新名字".contentEquals(name.getText()));
        assertEquals("新名字", profile().getUserNick());
        assertEquals("330106", RxSPTool.getString(main, "user_city_id"));
    }

    @Test
    public void emptyNameIsRefused() {
        Backend.login("13940010002");
        SettingActivity setting = openSetting(openMyTab());
        Dialog dialog = nameDialog(setting, "");
        Backend.click(dialog.findViewById(R.id.tv_edit));

        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The nick still has the masked-phone form the account started with, which shows the empty
        // name was never sent to the server.
        assertEquals("139****0002", profile().getUserNick());
    }

    @Test
    public void pickedPictureIsUploadedAndBecomesAvatar() throws Exception {
        Backend.login("13940010003");
        // Eleven arbitrary bytes; the test only needs them to come back byte for byte from the
        // served URL.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        SettingActivity setting = pickPicture("avatar.png", picture);

        // The upload and the profile update happen after the pick, so the avatar field is polled
        // until it is filled.
        Backend.await(() -> !profile().getUserAvatar().isEmpty());
        String avatar = profile().getUserAvatar();
        // The stored URL must be a numbered .jpg under /files/user/<number>/ on the local server,
        // whatever the picked file was called.
        assertTrue(avatar, avatar.matches("http://localhost:\\d+/files/user/\\d+/\\d+\\.jpg"));
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(picture, Okio.buffer(Okio.source(in)).readByteArray());
        }
        // The same URL must also be saved under user_avatar in preferences, which can happen after
        // the server has it.
        Backend.await(() -> avatar.equals(RxSPTool.getString(setting, "user_avatar")));
    }

    @Test
    public void failedUploadShowsToastAndKeepsAvatar() throws Exception {
        Backend.login("13940010004");
        // A zero-byte file is what this test relies on to make the upload fail.
        pickPicture("broken.png", new byte[0]);

        Backend.await(() -> "照片上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // An empty avatar means the failed upload did not change the profile.
        assertEquals("", profile().getUserAvatar());
    }

    @Test
    public void clearingCacheEmptiesCacheDirectory() throws Exception {
        Backend.login("13940010005");
        MainActivity main = openMyTab();
        File cached = new File(main.getCacheDir(), "pictures/old.jpg");
        // The file sits in a subdirectory, so clearing must remove nested content and not just
        // top-level files.
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[1024]);

        Backend.click(main.findViewById(R.id.ll_setting));
        OtherSettingActivity other = Backend.next(main, OtherSettingActivity.class);
        Backend.click(other.findViewById(R.id.rl_clear));
        // Clearing runs only after tv_sure in the confirmation dialog is clicked.
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));

        // Zero entries means the pictures subdirectory is gone as well as the file inside it.
        assertEquals(0, main.getCacheDir().list().length);
    }

    private static MainActivity openMyTab() {
        MainActivity main = Backend.open(MainActivity.class, null);
        Backend.click(main.findViewById(R.id.tv_my));
        return main;
    }

    /** The settings screen from the my tab's header, once the profile has loaded. */
    private static SettingActivity openSetting(MainActivity main) {
        // ll_login is clicked only once user_name is stored, which the test takes as the sign that
        // the profile has loaded.
        Backend.await(() -> !RxSPTool.getString(main, "user_name").isEmpty());
        Backend.click(main.findViewById(R.id.ll_login));
        return Backend.next(main, SettingActivity.class);
    }

    private static Dialog nameDialog(SettingActivity setting, String name) {
        Backend.click(setting.findViewById(R.id.sb_name));
        // The name dialog is taken as the most recently shown dialog, so no other dialog may open
        // between the click and this call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.cl_name)).setText(name);
        return dialog;
    }

    /** Puts the file in the device's pictures and picks it as the avatar, as the user does. */
    private static SettingActivity pickPicture(String name, byte[] content) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), content);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingActivity setting = openSetting(openMyTab());
        Backend.click(setting.findViewById(R.id.rl_head));
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo));
        // peekNextStartedActivity leaves the intent queued for Backend.next, and this copy is the
        // request that receiveResult must answer.
        Intent request = shadowOf(setting).peekNextStartedActivity();
        ImageGridActivity grid = Backend.next(setting, ImageGridActivity.class);
        GridView cells = findGrid(grid.getWindow().getDecorView());
        // Position 0 picks the first picture the grid shows; with a null view and id 0 the grid's
        // item-click listener runs as if a cell had been tapped.
        cells.performItemClick(null, 0, 0);
        // A finishing grid shows that the pick ended the picker, so its result code and intent are
        // set.
        assertTrue(grid.isFinishing());
        // Robolectric does not pass a finished activity's result back by itself, so the grid's
        // result is delivered to the settings screen here.
        shadowOf(setting).receiveResult(request, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        return setting;
    }

    /**
     * Depth-first search that returns the first GridView under v, or null if there is none.
     */
    private static GridView findGrid(View v) {
        if (v instanceof GridView) return (GridView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            GridView found = findGrid(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The logged-in user's profile as the stand-in keeps it. */
    private static UserEntity.Profile profile() {
        // Reads the profile straight from the API, blocking on the first emission, so assertions
        // see the server's data rather than what the screen shows.
        return ApiRetrofit.getInstance().getApiService().getProfile(null).toBlocking().first().getData().getProfile();
    }
}
