/*
 * Robolectric tests of logging in by phone and SMS code, logging out, and what the app shows with
 * a known, unknown or missing token, all run against the Backend helper. Each test opens screens
 * through Backend, types into their fields, clicks, and checks the token that RxSPTool keeps under
 * "user_token" and which of the my tab's two views is shown. Backend.start runs once before the
 * class and Backend.closeAll after every test, so each test opens its own activities. The update
 * dialog test also raises the installed versionCode in Robolectric's package manager.
 */
package com.fenronex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenronex.app.activity.LoginActivity;
import com.fenronex.app.activity.LoginCodeActivity;
import com.fenronex.app.activity.MainActivity;
import com.fenronex.app.activity.SettingActivity;
import com.vondear.rxtool.RxSPTool;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** J2: log in by phone and SMS code against the backend stand-in, log out; the rules around it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * Runs after every test, passed or failed, so no test starts with another test's activities
     * still open.
     */
    @After
    public void close() {
        Backend.closeAll();
    }

    @Test
    public void logsInFromMyTabAndOutAgain() {
        MainActivity main = Backend.open(MainActivity.class, null);
        Backend.click(main.findViewById(R.id.tv_my));
        assertOnlyPromptShown(main, true);
        Backend.click(main.findViewById(R.id.tv_login));
        // sendCode has already checked that the code field opened empty, so the code typed next
        // can only come from Backend.sms for that same phone.
        LoginCodeActivity code = sendCode(Backend.next(main, LoginActivity.class), "13900001111");
        String sent = Backend.sms("13900001111");
        ((EditText) code.findViewById(R.id.et_login_code)).setText(sent);
        Backend.click(code.findViewById(R.id.btn_login_commit));
        // The code screen finishing marks the end of login; the token below is read only after it.
        Backend.await(code::isFinishing);

        // Read through main's context under the same key the logout check below reads; an empty
        // string, not null, stands for no token.
        String token = RxSPTool.getString(main, "user_token");
        assertFalse(token.isEmpty());
        // The calls' log shows neither the code (sent or answered) nor the token.
        for (ShadowLog.LogItem line : ShadowLog.getLogsForTag("ApiRetrofit")) {
            // Three leaks are checked in each ApiRetrofit log line: the code after '=' as a form
            // or query value, the code in quotes as a JSON string, and the token anywhere. The
            // line itself is the failure message, so a failure prints it.
            assertFalse(line.msg, line.msg.contains("=" + sent) || line.msg.contains("\"" + sent + "\"") || line.msg.contains(token));
        }
        TextView name = Backend.myTab(main).findViewById(R.id.tv_name);
        // The middle four digits are masked: 13900001111 shows as 139****1111. contentEquals is
        // used because getText returns a CharSequence.
        Backend.await(() -> "139****1111".contentEquals(name.getText()));
        assertOnlyPromptShown(main, false);

        // Logout goes through settings: the logged-in header opens it, its title bar's right view
        // asks in a dialog, and the dialog's sure button logs out.
        Backend.click(main.findViewById(R.id.ll_login));
        SettingActivity setting = Backend.next(main, SettingActivity.class);
        Backend.click(setting.getTitleBar().getRightView());
        // The dialog is awaited because it may appear only after the click returns.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));

        assertTrue(RxSPTool.getString(main, "user_token").isEmpty());
        Backend.await(() -> main.findViewById(R.id.ll_nead_login).getVisibility() == View.VISIBLE);
        // Settings closes itself on logout, and the my tab is back on the prompt.
        assertTrue(setting.isFinishing());
        assertOnlyPromptShown(main, true);
    }

    @Test
    public void tenDigitPhoneShowsErrorAndSendsNothing() {
        // Ten digits, one short of an 11-digit mobile number.
        LoginActivity login = Backend.open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("1390000111");
        Backend.click(login.findViewById(R.id.btn_login_commit));
        assertEquals(login.getString(R.string.common_phone_input_error), ShadowToast.getTextOfLatestToast());
        // Settling first means a screen that starts late is still caught by the null check below.
        Backend.settle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongCodeShowsServerMessageAndStaysLoggedOut() {
        LoginCodeActivity code = sendCode(Backend.open(LoginActivity.class, null), "13900002222");
        EditText field = code.findViewById(R.id.et_login_code);
        // Types any code that differs from the one sent: "000000", or "111111" when "000000" was
        // the one sent.
        field.setText(Backend.sms("13900002222").equals("000000") ? "111111" : "000000");
        Backend.click(code.findViewById(R.id.btn_login_commit));
        // The expected toast is the server's message for a wrong code.
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The code screen stays open and no token is saved.
        assertFalse(code.isFinishing());
        assertTrue(RxSPTool.getString(code, "user_token").isEmpty());
    }

    @Test
    public void knownTokenAtStartShowsProfile() {
        // A token is saved before main opens, so main starts already logged in.
        Backend.login("13900003333");
        MainActivity main = Backend.open(MainActivity.class, null);
        Backend.click(main.findViewById(R.id.tv_my));
        TextView name = Backend.myTab(main).findViewById(R.id.tv_name);
        Backend.await(() -> "139****3333".contentEquals(name.getText()));
    }

    @Test
    public void unknownTokenAtStartShowsLoginPrompt() {
        // A token the backend doesn't know; the my tab must end up on the login prompt, not the
        // profile.
        RxSPTool.putString(RuntimeEnvironment.getApplication(), "user_token", "no-such-token");
        MainActivity main = Backend.open(MainActivity.class, null);
        Backend.click(main.findViewById(R.id.tv_my));
        Backend.await(() -> main.findViewById(R.id.ll_nead_login).getVisibility() == View.VISIBLE);
    }

    @Test
    public void updateDialogOnlyForNewerVersion() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // At the installed versionCode, no dialog is up even after settling.
        Backend.open(MainActivity.class, null);
        Backend.settle();
        assertNull(ShadowDialog.getLatestDialog());
        // Closed so that main opens again below with the raised versionCode.
        Backend.closeAll();

        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        // With versionCode set to 2, opening main must bring up a dialog.
        info.versionCode = 2;
        Backend.open(MainActivity.class, null);
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    /** The my tab shows either the login prompt or the user's page, never both. */
    private static void assertOnlyPromptShown(MainActivity main, boolean prompt) {
        View tab = Backend.myTab(main);
        // isShown is false unless the view and all its ancestors are visible, so these checks also
        // fail when the tab itself is hidden.
        assertEquals(prompt, tab.findViewById(R.id.ll_nead_login).isShown());
        assertEquals(!prompt, tab.findViewById(R.id.scrollview).isShown());
    }

    /** Types the phone on the login screen and sends; the code screen opens without the code, which comes by SMS. */
    private static LoginCodeActivity sendCode(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        // The commit button on the login screen sends the code; the next screen is the code
        // screen.
        Backend.click(login.findViewById(R.id.btn_login_commit));
        LoginCodeActivity code = Backend.next(login, LoginCodeActivity.class);
        assertEquals("", ((EditText) code.findViewById(R.id.et_login_code)).getText().toString());
        return code;
    }
}
