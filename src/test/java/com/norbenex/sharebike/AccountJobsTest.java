/*
 * Drives the account flows end to end through the real screens under Robolectric: phone and QQ
 * login, refusals, profile edits, avatar upload, certification and an unpaid deposit. Each test
 * launches or opens activities through AppRun, taps views with click, fills them with type, and
 * lets the main looper run before asserting. Screens started for a result are caught with
 * startedForResult, opened by hand, and their results are passed back with receiveResult.
 * serverUser checks what the backend holds by logging in afresh. Every test leaves the process
 * ended and the QQ account and pay flag reset.
 */
package com.norbenex.sharebike;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norbenex.pay.NorbeNexPay;
import com.norbenex.sharebike.domain.entry.LoginResponse;
import com.norbenex.sharebike.domain.entry.RemoteResponse;
import com.norbenex.sharebike.domain.entry.RequestLoginEntry;
import com.norbenex.sharebike.domain.entry.User;
import com.norbenex.sharebike.view.activity.BindTelephoneActivity;
import com.norbenex.sharebike.view.activity.CertificationActivity;
import com.norbenex.sharebike.view.activity.LoginActivity;
import com.norbenex.sharebike.view.activity.MainActivity;
import com.norbenex.sharebike.view.activity.ModifyNickNameActivity;
import com.norbenex.sharebike.view.activity.ModifyTelephoneActivity;
import com.norbenex.sharebike.view.activity.SelectIconActivity;
import com.norbenex.sharebike.view.activity.UserDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import rx.observers.TestSubscriber;
import unnamed.MainDataSourceProvider;
import unnamed.ScreenUtils;
import unnamed.UserManager;
import unnamed.UserUseCase;

/** Login, profile and certification, driven through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @After
    public void endProcess() {
        // Ends the app first, so its queued main-thread work runs before the QQ account and pay
        // flag are reset.
        AppRun.endProcess();
        // Clears any QQ account a test set. With no account, a tap on QQ login is cancelled, which
        // wrongCodeOrCancelledSignInStaysOnLogin relies on.
        ShareSDK.setSignInAccount(QQ.NAME, null, null, null);
        ShareSDK.getPlatform(QQ.NAME).removeAccount(true);
        // Puts the pay channel back to unpaid, the state unpaidDepositLeavesNoDeposit expects.
        NorbeNexPay.setPaidForTest(false);
    }

    /** From the start to Login, a code with its countdown, then logged in with the session stored. */
    @Test
    public void phoneLogin() {
        Activity login = startAtLogin();
        type(login, R.id.phone, "13900000101");
        click(login, R.id.verifycode_btn);
        Button codeBtn = login.findViewById(R.id.verifycode_btn);
        // The tap starts the countdown at once: the button is disabled and already shows 59.
        assertFalse(codeBtn.isEnabled());
        assertEquals(login.getString(R.string.verifycode_count_time_label, 59), codeBtn.getText().toString());
        // After 59 seconds of main-looper time the countdown has run out, so the button is enabled
        // and shows its normal label again.
        AppRun.idle(59000);
        assertTrue(codeBtn.isEnabled());
        assertEquals(login.getString(R.string.login_get_verifycode_label), codeBtn.getText().toString());

        // The code request completes off the main thread, so the test waits until the server has
        // recorded a code for this number.
        AppRun.waitFor(() -> AppRun.server().lastVerifyCode("13900000101") != null);
        type(login, R.id.verifycode, AppRun.server().lastVerifyCode("13900000101"));
        click(login, R.id.login_btn);
        AppRun.waitFor(() -> login.isFinishing());

        // A successful login starts Home and finishes Login.
        assertEquals(MainActivity.class, AppRun.next().getClass());
        assertEquals("13900000101", userUseCase().getStoredUser().getTelephone());
        assertNotNull(userUseCase().getStoredToken());
    }

    /**
     * Refusals: a code for a mistyped number is refused and the button is free again; a wrong
     * code and a cancelled sign-in each say so and stay on Login, logged out.
     */
    @Test
    public void wrongCodeOrCancelledSignInStaysOnLogin() {
        Activity login = startAtLogin();
        // A five-digit number is refused before any countdown starts, so the code button must
        // still be enabled after the toast.
        type(login, R.id.phone, "13900");
        click(login, R.id.verifycode_btn);
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(login.findViewById(R.id.verifycode_btn).isEnabled());

        type(login, R.id.phone, "13900000110");
        // No code was issued for this number, so login fails. The toast begins with login_failed,
        // and the server's reason can follow it, hence startsWith.
        type(login, R.id.verifycode, "0000");
        click(login, R.id.login_btn);
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(login.getString(R.string.login_failed)));

        // No QQ account is set (the @After reset), so the sign-in reports a cancel. idle(0) lets
        // that callback reach the main thread.
        click(login, R.id.login_by_qq);
        AppRun.idle(0);
        assertEquals(login.getString(R.string.authorize_cancel), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    /** QQ sign-in through the SDK stand-in, then a phone number bound; Home opens. */
    @Test
    public void qqLoginThenBindPhone() {
        Activity login = startAtLogin();
        String avatar = AppRun.server().getBaseUrl() + "/files/qq-102.jpg";
        // Gives QQ sign-in an account with an open id, a nickname and an avatar served by the
        // backend. The avatar must come back as the stored thumbnail.
        ShareSDK.setSignInAccount(QQ.NAME, "qq-open-102", "Qi", avatar);
        click(login, R.id.login_by_qq);
        // A new QQ user has no phone yet, so Login starts the bind screen for a result.
        ShadowActivity.IntentForResult started = startedForResult(login, BindTelephoneActivity.class);
        Activity bind = AppRun.open(started.intent);

        // The bind form starts with an empty phone field, so requestCode types the number.
        String code = requestCode(bind, "13900000102");
        type(bind, R.id.verifycode_text, code);
        click(bind, R.id.bind_btn);
        AppRun.waitFor(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // Binding finishes with RESULT_OK and also starts Home.
        assertEquals(MainActivity.class, AppRun.next().getClass());
        // The bind screen was built separately, so its result is handed to Login by hand. Login
        // finishes on RESULT_OK.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, null);

        assertTrue(login.isFinishing());
        assertEquals("13900000102", userUseCase().getStoredUser().getTelephone());
        assertEquals("qq", userUseCase().getStoredUser().getChannel());
        assertEquals(avatar, userUseCase().getStoredUser().getThumbnailIcon());
    }

    /** Home's avatar opens the profile with the user shown; logging out there clears the session and Home goes to Login. */
    @Test
    public void profileShowsUserAndLogsOut() {
        Activity home = startAtHome("13900000103");
        Activity profile = openProfile(home);
        assertEquals("13900000103", text(profile, R.id.phone_text));
        // The server gives a new phone user the nickname "Rider " followed by the number's last
        // four digits: 13900000103 gives "Rider 0103".
        assertEquals("Rider 0103", text(profile, R.id.nick_name_text));

        click(profile, R.id.logout_btn);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) profile).getSupportFragmentManager().findFragmentByTag("logout_dlg");
        // In the logout dialog the negative button confirms the logout.
        assertTrue(dialog.getDialog().findViewById(R.id.negative_btn).performClick());
        AppRun.idle(0);

        assertTrue(profile.isFinishing());
        assertNull(userUseCase().getStoredToken());
        // After logout the app starts Login.
        assertEquals(LoginActivity.class, AppRun.next().getClass());
    }

    /** The profile's nickname row opens the editor; the saved name is shown and the server holds it. */
    @Test
    public void changeNickname() {
        Activity profile = openProfile(startAtHome("13900000104"));
        click(profile, R.id.nick_name_layout);
        ShadowActivity.IntentForResult started = startedForResult(profile, ModifyNickNameActivity.class);
        Activity editor = AppRun.open(started.intent);
        // The editor opens with the current nickname filled in.
        assertEquals("Rider 0104", text(editor, R.id.nick_name_edit));

        type(editor, R.id.nick_name_edit, "Swift Wheel");
        // The right-hand button of the title bar saves the name and finishes the editor.
        click(editor, R.id.secondary_page_title_btn_right);
        AppRun.waitFor(editor::isFinishing);
        // The profile shows the new name only after it receives the editor's result code.
        shadowOf(profile).receiveResult(started.intent, shadowOf(editor).getResultCode(), null);

        assertEquals("Swift Wheel", text(profile, R.id.nick_name_text));
        // Only a fresh login proves the name reached the server and was not just kept locally.
        assertEquals("Swift Wheel", serverUser("13900000104").getNickName());
    }

    /** The phone row: the current number, its code checked, then a new number with its code. */
    @Test
    public void changePhone() {
        Activity profile = openProfile(startAtHome("13900000105"));
        click(profile, R.id.telephone_layout);
        ShadowActivity.IntentForResult started = startedForResult(profile, ModifyTelephoneActivity.class);
        Activity change = AppRun.open(started.intent);
        // The first step only shows the current number. OK moves on to verifying it.
        assertEquals(change.getString(R.string.modify_telephone_tip_current_num, "13900000105"), text(change, R.id.current_telephone_text));
        click(change, R.id.ok_btn);

        // The verify step fills in the current number, so requestCode does not type it.
        assertEquals("13900000105", text(change, R.id.telephone_text));
        type(change, R.id.verifycode_text, requestCode(change, "13900000105"));
        click(change, R.id.ok_btn);
        // Once the old number's code is accepted, the phone field is emptied for the new number.
        // Waiting for that keeps the next requestCode from reusing the old number.
        AppRun.waitFor(() -> text(change, R.id.telephone_text).isEmpty());
        type(change, R.id.verifycode_text, requestCode(change, "13900000106"));
        click(change, R.id.ok_btn);
        AppRun.waitFor(change::isFinishing);
        shadowOf(profile).receiveResult(started.intent, shadowOf(change).getResultCode(), null);

        assertEquals("13900000106", text(profile, R.id.phone_text));
        // The nickname follows the account to the new number, showing that it is the same user
        // with a changed phone.
        assertEquals("Rider 0105", serverUser("13900000106").getNickName());
    }

    /**
     * The avatar opens the picker; the gallery hands back a real JPEG, the crop app writes its
     * square cut to the file it was given, and the cut is uploaded: the server serves it as the
     * user's new icon.
     */
    @Test
    public void changeAvatar() throws Exception {
        Activity profile = openProfile(startAtHome("13900000107"));
        click(profile, R.id.header_icon);
        ShadowActivity.IntentForResult started = startedForResult(profile, SelectIconActivity.class);
        Activity picker = AppRun.open(started.intent);
        // The picker shows its choices in a bottom dialog tagged "bottom_dlg".
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) picker).getSupportFragmentManager().findFragmentByTag("bottom_dlg");
        assertTrue(dialog.getDialog().findViewById(R.id.select_icon_from_gallery_btn).performClick());

        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File photo = new File(picker.getCacheDir(), "photo.jpg");
        // A real 120×80 JPEG in the cache directory plays the picked photo.
        ImageIO.write(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        // The crop request must take the gallery's URI as its input.
        assertEquals(Uri.fromFile(photo), crop.intent.getData());
        // The crop app is expected to write to the URI passed in the "output" extra.
        File cut = new File(((Uri) crop.intent.getParcelableExtra("output")).getPath());
        // A centred 80×80 square: x runs from (120 − 80) / 2 = 20 to 100, over the full height.
        ImageIO.write(ImageIO.read(photo).getSubimage(20, 0, 80, 80), "jpg", cut);
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are passed to the profile, which then starts the
        // upload.
        shadowOf(profile).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The profile sets RESULT_OK only once the upload has finished, so this wait covers the
        // network round trip.
        AppRun.waitFor(() -> shadowOf(profile).getResultCode() == Activity.RESULT_OK);
        String icon = UserManager.getInstance().getUser().getThumbnailIcon();
        assertEquals(icon, serverUser("13900000107").getThumbnailIcon());
        try (InputStream served = new URL(icon).openStream()) {
            // The served bytes must equal the cut file exactly, so the file is uploaded as it was
            // written.
            assertArrayEquals(Files.readAllBytes(cut.toPath()), served.readAllBytes());
        }
    }

    /**
     * Home's scan button, for a user without deposit, offers certification; the wizard takes the
     * deposit (paid through the pay stand-in), then the real name, then shows the finished step.
     */
    @Test
    public void certificationWizard() {
        Activity home = startAtHome("13900000108");
        click(home, R.id.scanner_code_btn);
        // A user without a deposit gets the certification offer dialog instead of the scanner.
        DialogFragment offer = (DialogFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("certification_dlg");
        // The negative button accepts the offer and starts the wizard for a result.
        assertTrue(offer.getDialog().findViewById(R.id.negative_btn).performClick());
        ShadowActivity.IntentForResult started = startedForResult(home, CertificationActivity.class);
        Activity wizard = AppRun.open(started.intent);
        assertEquals(wizard.getString(R.string.certification_cash_title), text(wizard, R.id.secondary_title));

        // The pay channel now answers paid, so the Alipay deposit succeeds.
        NorbeNexPay.setPaidForTest(true);
        click(wizard, R.id.alipay_view);
        click(wizard, R.id.ok_btn);
        // The real-name step exists only after the deposit is paid, so the test waits for its
        // field to appear.
        AppRun.waitFor(() -> wizard.findViewById(R.id.real_name_text) != null);
        type(wizard, R.id.real_name_text, "Li Hua");
        type(wizard, R.id.id_text, "11010519491231002X");
        click(wizard, R.id.ok_btn);
        AppRun.waitFor(() -> text(wizard, R.id.secondary_title).equals(wizard.getString(R.string.certification_finish_title)));
        // The finish step's OK sets RESULT_OK and closes the wizard.
        click(wizard, R.id.ok_btn);

        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
        assertTrue(wizard.isFinishing());
        User held = serverUser("13900000108");
        assertEquals(1, held.getIsCash());
        assertEquals(1, held.getIsCertification());
        assertEquals("Li Hua", held.getRealName());
    }

    /** The deposit step when the pay channel answers unpaid: its reason is shown, no deposit anywhere. */
    @Test
    public void unpaidDepositLeavesNoDeposit() {
        // Logs in without launching, so the wizard is opened directly with its own intent.
        StartTest.logIn("13900000109");
        Activity wizard = AppRun.open(CertificationActivity.newIntent(AppRun.app()));
        // The pay flag is still unpaid from the @After reset, so the channel fails with its own
        // reason, shown as a toast.
        click(wizard, R.id.alipay_view);
        click(wizard, R.id.ok_btn);
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Alipay is not available on this device.", ShadowToast.getTextOfLatestToast());
        // The wizard stays on the deposit step, and neither the local session nor the server
        // records a deposit.
        assertEquals(wizard.getString(R.string.certification_cash_title), text(wizard, R.id.secondary_title));
        assertFalse(UserManager.getInstance().isCashed());
        assertEquals(0, serverUser("13900000109").getIsCash());
    }

    /** The user as the server now holds it: its answer to a fresh phone login. */
    private static User serverUser(String phone) {
        // Requests a new code, then logs in with it. The login answer carries the user as the
        // server holds it now.
        TestSubscriber<Object> sent = new TestSubscriber<>();
        // Waits up to 10 seconds for each request to finish. If no response arrives, get(0)
        // throws.
        userUseCase().requestVerifyCode(sent, phone);
        sent.awaitTerminalEvent(10, TimeUnit.SECONDS);
        TestSubscriber<Object> login = new TestSubscriber<>();
        userUseCase().login(login, new RequestLoginEntry(ScreenUtils.getDeviceId(AppRun.app()), 1, phone, AppRun.server().lastVerifyCode(phone)));
        login.awaitTerminalEvent(10, TimeUnit.SECONDS);
        @SuppressWarnings("unchecked")
        RemoteResponse<LoginResponse> response = (RemoteResponse<LoginResponse>) login.getOnNextEvents().get(0);
        return response.getData().getUser();
    }

    /** A stored phone login, then the app started from the launcher: Home. */
    private static Activity startAtHome(String phone) {
        // Stores a phone login before launch, so the launcher goes to Home instead of Login.
        StartTest.logIn(phone);
        AppRun.grantPermissions();
        AppRun.launch();
        // 1.5 seconds of main-looper time lets the launcher screen forward to the next activity.
        AppRun.idle(1500);
        Activity home = AppRun.next();
        assertEquals(MainActivity.class, home.getClass());
        return home;
    }

    private static Activity openProfile(Activity home) {
        // The avatar on Home opens the profile screen for a result.
        click(home, R.id.header_icon);
        return AppRun.open(startedForResult(home, UserDetailActivity.class).intent);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Activity startAtLogin() {
        // Starts the backend and sets the base-URL property before the app launches and reads it.
        AppRun.server();
        AppRun.grantPermissions();
        AppRun.launch();
        AppRun.idle(1500);
        Activity login = AppRun.next();
        assertEquals(LoginActivity.class, login.getClass());
        return login;
    }

    /**
     * In a code form (VerifyCodeFragment): types the phone unless the form shows it, taps the code
     * button; the code the server then sent (a new String even when its digits repeat the last).
     */
    private static String requestCode(Activity activity, String phone) {
        // Forms that show a number already (such as the phone-change verify step) are left as they
        // are.
        if (text(activity, R.id.telephone_text).isEmpty()) {
            type(activity, R.id.telephone_text, phone);
        }
        String before = AppRun.server().lastVerifyCode(phone);
        click(activity, R.id.verifycode_btn);
        // Compares references, not text, so a new code with the same digits still ends the wait.
        // When no code was sent before, before is null and any code ends it.
        AppRun.waitFor(() -> AppRun.server().lastVerifyCode(phone) != before);
        return AppRun.server().lastVerifyCode(phone);
    }

    /** Waits for the activity to start the given screen for a result; what it started. */
    private static ShadowActivity.IntentForResult startedForResult(Activity activity, Class<?> screen) {
        // Peeks without consuming until the expected screen is next. A different screen next keeps
        // the wait going until waitFor times out after 10 seconds.
        AppRun.waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(activity).peekNextStartedActivityForResult();
            return next != null && next.intent.getComponent().getClassName().equals(screen.getName());
        });
        // Consumes the start it waited for, so the next call sees only later starts.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /**
     * Sets the text directly, which fires text watchers but sends no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails if no click listener handled the tap. idle(0) then runs what the listener posted
        // to the main thread.
        assertTrue(view.performClick());
        AppRun.idle(0);
    }

    private static UserUseCase userUseCase() {
        // A fresh use case over the shared data source singleton, so each call reads the same
        // stored user and token.
        return new UserUseCase(MainDataSourceProvider.getInstance(), AppRun.app());
    }
}
