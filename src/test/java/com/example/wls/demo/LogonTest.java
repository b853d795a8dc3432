/*
 * Logs in and out through the real dialogs and screens against the in-test backend, and checks
 * each step on both the UI and the backend's sessions, users and follows. The static helpers fetch
 * the dialog shown last, click in it and then drain the main looper, type into and read its
 * fields, and read the latest toast. captchaArrives links the code the backend recorded for PHONE
 * to the field a dialog keeps it in, so a test types a code only once that dialog holds it.
 * Several tests chain dialogs, and each one picks up the newly opened dialog with latest()
 * straight after the click that opened it.
 */
package com.example.wls.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.config.UserPrefs;

import database.UserManager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Captcha login, password login and forgotten password, through the real dialogs. */
public class LogonTest extends BackendTestBase {
    /**
     * The tests log in as backend user "1" with this number: a login with it opens a session for
     * "1", and changing the password changes user "1".
     */
    static final String PHONE = "13800000001";

    /**
     * Robolectric's record of the dialog shown most recently, so right after a click that opens a
     * dialog this returns the new one, not the one that was clicked.
     */
    static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Idling the main looper runs the work the click posted (toasts, dialog changes, countdown
     * ticks that are already due) before the caller asserts. Without it, toast() could still
     * return an earlier toast.
     */
    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only sets the text and posts nothing, so the dialog reads the value when a later click runs.
     */
    static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    /**
     * The cast to TextView covers EditText and Button fields too, since both extend TextView.
     */
    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the code the backend sent has reached the dialog's receiver, as the user waits for the SMS. */
    String captchaArrives(Dialog d, String field) throws Exception {
        // Both halves are needed. The backend must have issued a code for PHONE, and the dialog's
        // own field, read by reflection under the given name, must equal it. Together they show
        // the code has reached the dialog and was not merely generated.
        waitUntil(() -> backend.captchas.containsKey(PHONE) && backend.captchas.get(PHONE).equals(ReflectionHelpers.getField(d, field)));
        return backend.captchas.get(PHONE);
    }

    /** Opens the login dialog the way the personal centre does for a logged-out user. */
    MyHomeActivity openLogon() {
        MyHomeActivity home = start(MyHomeActivity.class, new Intent());
        // With no login stored, tapping the head image shows a LogonDialog, which the caller then
        // fetches with latest().
        home.findViewById(R.id.image_head).performClick();
        return home;
    }

    @Test
    public void captchaLogin() throws Exception {
        // A phone stored beforehand is prefilled into the dialog, as the assertion two lines down
        // checks.
        UserPrefs.getInstance().setUserPhone(PHONE);
        MyHomeActivity home = openLogon();
        Dialog logon = latest();
        assertTrue(logon instanceof LogonDialog);
        assertEquals(PHONE, text(logon, R.id.phonenumer));

        // Logging in with no captcha typed is refused with the captcha_null toast.
        click(logon, R.id.btn_logon_lv);
        assertEquals(home.getString(R.string.captcha_null), toast());
        // Seven digits is too short for a phone number, so asking for a code gives the true_phone
        // toast.
        type(logon, R.id.phonenumer, "1380000");
        click(logon, R.id.btn_getvrification);
        assertEquals(home.getString(R.string.true_phone), toast());
        type(logon, R.id.phonenumer, PHONE);
        click(logon, R.id.btn_getvrification);
        captchaArrives(logon, "captcha");
        Button button = (Button) logon.findViewById(R.id.btn_getvrification);
        // One simulated second after the request, the button shows a countdown ending in
        // again_send and is disabled. Sixty seconds later it reads again_onclik and is enabled
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(button.getText().toString().endsWith(home.getString(R.string.again_send)));
        assertFalse(button.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(home.getString(R.string.again_onclik), button.getText().toString());
        assertTrue(button.isEnabled());
        // Emptying the backend's map makes captchaArrives wait for the newly sent code instead of
        // matching the first one.
        backend.captchas.clear();
        click(logon, R.id.btn_getvrification);
        String code = captchaArrives(logon, "captcha");
        // The typed code can never equal the real one: if the sent code is "000000" it types
        // "111111", otherwise "000000".
        type(logon, R.id.verification, code.equals("000000") ? "111111" : "000000");
        click(logon, R.id.btn_logon_lv);
        assertEquals(home.getString(R.string.captcha_error), toast());
        // A wrong code must not open a session on the backend.
        assertTrue(backend.sessions.isEmpty());

        type(logon, R.id.verification, code);
        click(logon, R.id.btn_logon_lv);
        waitUntil(() -> !logon.isShowing());
        assertTrue(UserPrefs.getInstance().isLogin());
        assertEquals(PHONE, UserPrefs.getInstance().getUserPhone());
        // The local user table holds exactly one row for the phone after the login.
        assertEquals(1, new UserManager(RuntimeEnvironment.getApplication()).countByMobile(PHONE));
        // the listener (the personal centre) reloads as the logged-in user, with 资料 shown again
        waitUntil(() -> "张伟".equals(((TextView) home.findViewById(R.id.nickname)).getText().toString()));
        // The profile button is visible only for a logged-in user. MyHomeTest checks that it is
        // GONE when logged out.
        assertEquals(View.VISIBLE, home.findViewById(R.id.bt_right_to).getVisibility());
    }

    @Test
    public void passwordLogin() throws Exception {
        MyHomeActivity home = openLogon();
        Dialog logon = latest();
        // The other-logon button opens a PasswordLogonDialog on top of the login dialog, and both
        // stay open.
        click(logon, R.id.btn_other_logon);
        Dialog pass = latest();
        assertTrue(pass instanceof PasswordLogonDialog);
        type(pass, R.id.edit_phone, PHONE);
        type(pass, R.id.edit_password, "654321");
        click(pass, R.id.btn_logon);
        // On a wrong password the toast shows the failure text, the dialog stays open and no login
        // is saved.
        waitUntil(() -> ShadowToast.showedToast("密码错误"));
        assertTrue(pass.isShowing());
        assertFalse(UserPrefs.getInstance().isLogin());

        type(pass, R.id.edit_password, "123456");
        click(pass, R.id.btn_logon);
        // A successful password login closes both dialogs and stores the password in prefs.
        waitUntil(() -> !pass.isShowing() && !logon.isShowing());
        assertTrue(UserPrefs.getInstance().isLogin());
        assertEquals("123456", UserPrefs.getInstance().getUserLogonPass());
        waitUntil(() -> "张伟".equals(((TextView) home.findViewById(R.id.nickname)).getText().toString()));
        // the next start logs in again with the stored password
        backend.sessions.clear();
        // Starting the splash with the sessions cleared shows that the stored password logs user
        // "1" in again on its own.
        start(WelcomeActivity.class, new Intent());
        waitUntil(() -> backend.sessions.containsValue("1"));
    }

    @Test
    public void forgottenPassword() throws Exception {
        MyHomeActivity home = openLogon();
        Dialog logon = latest();
        click(logon, R.id.btn_other_logon);
        Dialog pass = latest();
        click(pass, R.id.btn_forget_password);
        Dialog forget = latest();
        assertTrue(forget instanceof ForgetPasswordDialog);
        type(forget, R.id.edit_phonenum, PHONE);
        // Next with the phone typed opens a ChangePasswordDialog, which sends its code as soon as
        // it opens.
        click(forget, R.id.btn_logon_next);
        Dialog change = latest();
        assertTrue(change instanceof ChangePasswordDialog);
        // the captcha goes out as the dialog opens, with its countdown
        String code = captchaArrives(change, "expectedCaptcha");
        // Same countdown as in captchaLogin, here on the change dialog's btn_forget_password.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Button button = (Button) change.findViewById(R.id.btn_forget_password);
        assertTrue(button.getText().toString().endsWith(home.getString(R.string.again_send)));
        assertFalse(button.isEnabled());

        type(change, R.id.edit_getvrft, code.equals("000000") ? "111111" : "000000");
        type(change, R.id.edit_password, "654321");
        click(change, R.id.btn_logon_report);
        assertEquals(home.getString(R.string.captcha_error), toast());
        type(change, R.id.edit_getvrft, code);
        // With the right code, a three-character password is refused with the length toast.
        // Backend user "1" keeps the fixture password "123456" and the dialog stays open.
        type(change, R.id.edit_password, "654");
        click(change, R.id.btn_logon_report);
        waitUntil(() -> ShadowToast.showedToast("密码长度不能少于6位"));
        assertEquals("123456", backend.users.get("1").password);
        assertTrue(change.isShowing());

        type(change, R.id.edit_password, "654321");
        click(change, R.id.btn_logon_report);
        // Success closes the change dialog and the forget dialog, but the password dialog stays
        // open, so the next lines type into it again.
        waitUntil(() -> !change.isShowing());
        assertEquals(home.getString(R.string.password_ok), toast());
        assertEquals("654321", backend.users.get("1").password);
        assertFalse(forget.isShowing());
        // back on the password login, the new password logs in
        type(pass, R.id.edit_phone, PHONE);
        type(pass, R.id.edit_password, "654321");
        click(pass, R.id.btn_logon);
        waitUntil(() -> !logon.isShowing());
        assertTrue(UserPrefs.getInstance().isLogin());
    }

    /**
     * Logs in first, so the profile opens for user "1" with the phone passed as an extra.
     */
    MyInformationActivity openProfile() throws Exception {
        loginAs(PHONE);
        return start(MyInformationActivity.class, new Intent().putExtra("phone_num", PHONE));
    }

    @Test
    public void changePasswordFromProfile() throws Exception {
        MyInformationActivity info = openProfile();
        // A user who already has a password sees the alter_password label.
        assertEquals(info.getString(R.string.alter_password), ((TextView) info.findViewById(R.id.text_setpw)).getText().toString());
        info.findViewById(R.id.text_alterpassword).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation masks the phone: from 13800000001 it keeps the first three digits and
        // the last two, and puts six stars between them.
        assertEquals("将给手机138******01发送验证码", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button was clicked directly rather than through click(), so the looper is idled here
        // before the new dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog change = latest();
        assertTrue(change instanceof ChangePasswordDialog);
        type(change, R.id.edit_getvrft, captchaArrives(change, "expectedCaptcha"));
        type(change, R.id.edit_password, "654321");
        click(change, R.id.btn_logon_report);
        waitUntil(() -> !change.isShowing());
        assertEquals(info.getString(R.string.password_ok), toast());
        assertEquals("654321", backend.users.get("1").password);
    }

    @Test
    public void logout() throws Exception {
        MyInformationActivity info = openProfile();
        assertFalse(backend.sessions.isEmpty());
        info.findViewById(R.id.text_backlogon).performClick();
        // Confirms the logout alert.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog logon = latest();
        // Logging out reopens the login dialog at once, shows the logout_t toast, clears the login
        // flag and drops the stored password.
        assertTrue(logon instanceof LogonDialog && logon.isShowing());
        assertTrue(ShadowToast.showedToast(info.getString(R.string.logout_t)));
        assertFalse(UserPrefs.getInstance().isLogin());
        assertNull(UserPrefs.getInstance().getUserLogonPass());
        // The backend's session ends asynchronously, so this waits for it instead of asserting it.
        waitUntil(() -> backend.sessions.isEmpty());
        // closing the login dialog leaves the profile
        click(logon, R.id.bt_right_to);
        assertFalse(logon.isShowing());
        // Closing the login dialog opened by the logout also finishes the profile screen.
        assertTrue(info.isFinishing());
    }

    /** The login gate: logged out the action opens the login dialog; closed, nothing happens; after a login it goes on. */
    @Test
    public void loginGate() throws Exception {
        // Opens the page of user "3" and waits until its nickname has loaded.
        OtherPeopleActivity other = start(OtherPeopleActivity.class, new Intent().putExtra("id", "3"));
        waitUntil(() -> "王芳".equals(other.nickName.getText().toString()));
        // Tapping follow while logged out shows the login dialog in place of the follow.
        other.findViewById(R.id.btn_attention).performClick();
        Dialog logon = latest();
        assertTrue(logon instanceof LogonDialog);
        click(logon, R.id.bt_right_to);
        assertFalse(logon.isShowing());
        // The fixture holds three follows. Closing the dialog adds none and opens no session.
        assertTrue(backend.follows.size() == 3 && backend.sessions.isEmpty());

        other.findViewById(R.id.btn_attention).performClick();
        Dialog again = latest();
        type(again, R.id.phonenumer, PHONE);
        click(again, R.id.btn_getvrification);
        type(again, R.id.verification, captchaArrives(again, "captcha"));
        other.nickName.setText("");                         // the page's reload after the login writes it again
        click(again, R.id.btn_logon_lv);
        // The wait covers three results of the login: the dialog closes, user "1" has a session,
        // and the page has reloaded the name that was cleared above.
        waitUntil(() -> !again.isShowing() && backend.sessions.containsValue("1") && "王芳".equals(other.nickName.getText().toString()));
        other.findViewById(R.id.btn_attention).performClick();
        // Follow keys read follower, then ">", then the followed user, so user "1" now follows
        // "3". After that the view linshow is hidden.
        waitUntil(() -> backend.follows.contains("1>3"));
        waitUntil(() -> other.linshow.getVisibility() == View.GONE);
    }
}
