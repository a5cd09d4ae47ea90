/*
 * Runs the member flows (login, registration, password reset, member center, profile and account
 * settings, invite) through the real activities against the stub server, then checks the
 * validation helpers and the resend countdown they rely on. Fresh accounts come from newAccount,
 * which verifies and registers an address built from System.nanoTime, so no two calls share one.
 * logIn logs in through MMAPI and keeps the token and name in MMFavor as the app does, so later
 * screens open as a member. UI results are read from the status dialog through statusText; click,
 * closeStatus and confirm press a button and then idle the main looper, so anything the button
 * posts has run before the next check.
 */
package com.pelromex.ftvnews.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.google.gson.JsonObject;
import com.pelromex.api.MMAPI;
import com.pelromex.api.MMFavor;
import com.pelromex.ftvnews.AppTestBase;
import com.pelromex.ftvnews.MMMainActivity;
import com.pelromex.ftvnews.R;
import com.pelromex.ftvnews.utils.Utils;
import com.squareup.picasso.PicassoProvider;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The member jobs through LoginActivity, MMMainActivity, InfoActivity and InviteActivity against
 * the stub news server, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberTest extends AppTestBase {

    /**
     * Upper bound, in milliseconds, for each idleUntil wait on a server answer or an asynchronous
     * view update.
     */
    private static final long WAIT = 10_000;

    /**
     * The rest of the host's part: Android creates the manifest's Picasso and Facebook providers at
     * process start. Facebook's background work (app settings from its servers) is not run here.
     */
    @Before
    public void providers() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The no-op executor must be installed before FacebookInitProvider starts the SDK, so the
        // tasks that start-up submits are dropped rather than run.
        FacebookSdk.setExecutor(command -> { });
        Robolectric.setupContentProvider(FacebookInitProvider.class);
    }

    @Test
    public void loginWithAccountAndPassword() throws Exception {
        Activity login = loginScreen();

        // With both fields empty, the first message asks for the password.
        click(login, R.id.btn_login);
        assertEquals("請輸入密碼", statusText());

        type(login, R.id.et_account, "demo@example.com");
        type(login, R.id.et_password, "wrong-password");
        click(login, R.id.btn_login);
        // The refusal text is the server's answer, so the test waits for it.
        assertTrue(idleUntil(() -> "密碼錯誤".equals(statusText()), WAIT));

        type(login, R.id.et_password, "demo1234");
        click(login, R.id.btn_login);
        assertTrue(idleUntil(() -> "登入成功".equals(statusText()), WAIT));
        // The user name is filled in from the login answer.
        assertEquals("示範會員", MMFavor.getInstance().account.getUserName());
        assertTrue(MMFavor.getInstance().isLogin());
        closeStatus();
        // Closing the success dialog finishes the login screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void aLoginRefusedAfterTheScreenHasClosedIsDropped() throws Exception {
        // Both first-run flags are set, as loginScreen does, so the activity opens at the login
        // form.
        MMFavor.getInstance().setting.setIsRecommendAlreadyShow(true);
        MMFavor.getInstance().setting.setIsIntroAlreadyShow(true);
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        type(screen.get(), R.id.et_account, "demo@example.com");
        type(screen.get(), R.id.et_password, "wrong-password");
        screen.get().findViewById(R.id.btn_login).performClick();
        // The progress dialog is captured before the screen is torn down, while the request is
        // still in flight.
        Dialog progress = ShadowDialog.getLatestDialog();
        screen.pause().stop().destroy();
        // The refusal arrives after destroy; the test needs only that the progress dialog is
        // dismissed and nothing throws.
        assertTrue(idleUntil(() -> !progress.isShowing(), WAIT));
    }

    @Test
    public void signInServicesThatCannotBeReachedLeaveTheLoginScreen() throws Exception {
        Activity login = loginScreen();
        for (int button : new int[] {R.id.iv_login_google, R.id.iv_login_line}) {
            // Counting per button proves that each cancelled sign-in adds exactly one toast.
            int toasts = ShadowToast.shownToastCount();
            click(login, button);
            // the service's screen closes without a sign-in
            Intent service = shadowOf(login).getNextStartedActivityForResult().intent;
            // RESULT_CANCELED with no data is what the sign-in screen returns when it is closed
            // without a sign-in.
            shadowOf(login).receiveResult(service, Activity.RESULT_CANCELED, null);
            idle();
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("登入失敗", ShadowToast.getTextOfLatestToast());
        }
        int toasts = ShadowToast.shownToastCount();
        // This button starts no activity for a result, and its failure toast comes later, so the
        // test waits for the count to rise.
        click(login, R.id.iv_login_apple);
        assertTrue(idleUntil(() -> ShadowToast.shownToastCount() > toasts, WAIT));
        assertEquals("登入失敗", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(MMFavor.getInstance().isLogin());
    }

    @Test
    public void registerWithTheIssuedCodeThenLogIn() throws Exception {
        // nanoTime makes the address new on every run, so registration never meets an existing
        // account.
        String account = "reg" + System.nanoTime() + "@example.com";
        Activity login = loginScreen();
        click(login, R.id.btn_register);

        type(login, R.id.et_account, account);
        click(login, R.id.btn_verify);
        // codeFor gives the code once the server has issued one for the account, so non-null means
        // the verify request was handled.
        assertTrue(idleUntil(() -> server.codeFor(account) != null, WAIT));
        type(login, R.id.et_verification_code, server.codeFor(account));
        type(login, R.id.et_name, "新會員");
        type(login, R.id.et_password, "pass12345");
        type(login, R.id.et_password_confirm, "pass12345");
        type(login, R.id.et_recommend_code, "DEMO01");
        click(login, R.id.btn_register);
        assertTrue(idleUntil(() -> "註冊成功".equals(statusText()), WAIT));
        assertTrue(MMFavor.getInstance().isLogin());
        closeStatus();
        assertTrue(login.isFinishing());

        // Logging out and using a fresh login screen proves that the new password was stored on
        // the server.
        MMFavor.getInstance().logout();
        login = loginScreen();
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, "pass12345");
        click(login, R.id.btn_login);
        assertTrue(idleUntil(() -> "登入成功".equals(statusText()), WAIT));
        assertEquals("新會員", MMFavor.getInstance().account.getUserName());
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        String account = newAccount("pass12345");
        Activity login = loginScreen();
        click(login, R.id.tv_forget_password);
        type(login, R.id.et_account, account);
        click(login, R.id.btn_next);
        // et_code5 exists only once the code-entry step is shown, which follows the server
        // accepting the account.
        assertTrue(idleUntil(() -> login.findViewById(R.id.et_code5) != null, WAIT));

        // the code was sent a moment ago: a resend waits
        click(login, R.id.tv_resend);
        // The message shows the seconds left, e.g. "請於45秒後重試"; the actual text is the assertion's
        // message, so a failure shows it.
        assertTrue(statusText(), statusText().matches("請於\\d+秒後重試"));
        closeStatus();

        String code = server.codeFor(account);
        int[] boxes = {R.id.et_code1, R.id.et_code2, R.id.et_code3, R.id.et_code4, R.id.et_code5};
        // Each box takes one character, so the issued code is expected to be five characters long.
        for (int i = 0; i < boxes.length; i++) type(login, boxes[i], code.substring(i, i + 1));
        click(login, R.id.btn_send);
        assertTrue(idleUntil(() -> login.findViewById(R.id.et_new_password) != null, WAIT));
        type(login, R.id.et_new_password, "fresh5678");
        type(login, R.id.et_password_confirm, "fresh5678");
        click(login, R.id.btn_send);
        assertTrue(idleUntil(() -> "密碼設定成功".equals(statusText()), WAIT));
        closeStatus();

        // After the success dialog closes, the same activity shows the login form again.
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, "fresh5678");
        click(login, R.id.btn_login);
        assertTrue(idleUntil(() -> "登入成功".equals(statusText()), WAIT));
    }

    @Test
    public void firstRunPassesTheRecommendScreenToTheIntroWhoseLoginButtonOpensLogin() {
        // No first-run flags are set here, so the activity starts from the recommend screen.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        NavController nav = Navigation.findNavController(login, R.id.nav_host_fragment);
        assertEquals(R.id.introFragment, nav.getCurrentDestination().getId());
        // Passing the recommend screen stores its flag, and navigation then rests on the intro.
        assertTrue(MMFavor.getInstance().setting.getIsRecommendAlreadyShow());

        click(login, R.id.btn_login);
        // The intro's login button switches the NavController to the login fragment.
        assertEquals(R.id.loginFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void memberCenterShowsTheMemberAndLogsOut() throws Exception {
        logIn("demo@example.com", "demo1234");
        MMMainActivity main = mainScreen();
        main.selectTab(120, false);
        idle();

        assertEquals("示範會員", text(main, R.id.tv_name));
        assertEquals(View.GONE, main.findViewById(R.id.tv_login).getVisibility());
        assertEquals("1.5.9", text(main, R.id.tv_version));
        // The invite count is fetched after the page opens, so the test waits until it reads as
        // digits.
        assertTrue(idleUntil(() -> text(main, R.id.tv_invite_count).matches("\\d+"), WAIT));
        ViewGroup links = main.findViewById(R.id.ll_recommend);
        assertTrue(idleUntil(() -> links.getChildCount() > 0, WAIT));

        click(main, R.id.iv_model_big);
        // Choosing the big icon stores "big" as the list model and moves the selected state from
        // the default icon to the big one.
        assertEquals("big", MMFavor.getInstance().setting.getListModel());
        assertTrue(main.findViewById(R.id.iv_model_big).isSelected());
        assertFalse(main.findViewById(R.id.iv_model_default).isSelected());
        click(main, R.id.tv_clear_data);
        assertEquals("暫存資料已刪除", statusText());
        closeStatus();

        click(main, R.id.tv_logout);
        // Logging out asks first; once confirmed, the login row shows and the logout row hides.
        confirm();
        assertFalse(MMFavor.getInstance().isLogin());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_logout).getVisibility());
    }

    @Test
    public void linksAndInviteCountAnsweredAfterTheMemberPageHasClosedAreDropped() throws Exception {
        logIn("demo@example.com", "demo1234");
        MMFavor.getInstance().setting.setMainMenu(new ArrayList<>());
        ActivityController<MMMainActivity> screen = Robolectric.buildActivity(MMMainActivity.class).setup();
        // Counting hits before the tab opens lets the test see the requests the member page itself
        // makes.
        int invites = server.hits("/api/member/invite"), links = server.hits("/api/customlink");
        screen.get().selectTab(120, false);
        // Running the pending transaction creates the member fragment, so its requests start
        // before the screen is destroyed.
        screen.get().getSupportFragmentManager().executePendingTransactions();
        screen.pause().stop().destroy();
        assertTrue(idleUntil(() -> server.hits("/api/member/invite") > invites && server.hits("/api/customlink") > links, WAIT));
        // The condition is never true, so this idles for 300 ms while the late answers are
        // delivered to the destroyed screen; the test passes if none of them throws.
        idleUntil(() -> false, 300);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPhotoThatCannotBeDecodedIsReported() throws Exception {
        logIn("demo@example.com", "demo1234");
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        click(info, R.id.iv_head_photo_mask);
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/2");
        // Three bytes cannot be decoded as an image, so reading the pick must end in a toast.
        shadowOf(info.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        int toasts = ShadowToast.shownToastCount();
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(idleUntil(() -> ShadowToast.shownToastCount() > toasts, WAIT));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileIsSavedWithANewPhoto() throws Exception {
        String account = newAccount("pass12345");
        logIn(account, "pass12345");
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // "會員" is the name newAccount registers with, so seeing it means the profile has loaded.
        assertTrue(idleUntil(() -> "會員".equals(text(info, R.id.et_name)), WAIT));
        // The profile shows the email masked.
        assertTrue(text(info, R.id.et_email).contains("*"));

        ImageView photo = info.findViewById(R.id.iv_head_photo);
        // The old drawable is kept so that a new one can be detected by identity once the picked
        // photo is set.
        Object before = photo.getDrawable();
        click(info, R.id.iv_head_photo_mask);
        // the photo picker answers with a content Uri of the picked image
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 64x64 RGB image written as PNG gives a stream that decodes under NATIVE graphics.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(info.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(idleUntil(() -> photo.getDrawable() != before, WAIT));

        type(info, R.id.et_name, "改名會員");
        // A leap-day birthday that isDateValid accepts.
        type(info, R.id.tv_birthday, "2000-02-29");
        click(info, R.id.btn_save);
        assertTrue(idleUntil(() -> "儲存成功".equals(statusText()), WAIT));
        closeStatus();
        assertTrue(info.isFinishing());
        assertEquals("改名會員", MMFavor.getInstance().account.getUserName());
        // The stored photo becomes a URL under the server's uploads path; the actual value is the
        // message shown on failure.
        assertTrue(MMFavor.getInstance().account.getPhoto(), MMFavor.getInstance().account.getPhoto()
                .startsWith(server.getBaseUrl() + "uploads/"));
    }

    @Test
    public void passwordIsChangedThenTheAccountDeleted() throws Exception {
        String account = newAccount("pass12345");
        // a Google sign-in with the account's email links to it
        AtomicReference<String> linked = new AtomicReference<>();
        // A Google login whose email is this account's address; answer sets linked to "" on
        // success, or to the server's Desc.
        MMAPI.getInstance().login("google", "g" + account, "", "", account, "", "會員", answer(linked));
        assertTrue(idleUntil(() -> linked.get() != null, WAIT));
        logIn(account, "pass12345");
        // Member → 個人資料 → 帳號設定
        MMMainActivity main = mainScreen();
        main.selectTab(120, false);
        idle();
        click(main, R.id.tv_info);
        InfoActivity info = startNext(InfoActivity.class);
        assertTrue(idleUntil(() -> "會員".equals(text(info, R.id.et_name)), WAIT));
        NavController nav = Navigation.findNavController(info, R.id.nav_host_fragment);
        // The menu item leads from the profile to the account fragment.
        click(info, R.id.action_account);
        assertEquals(R.id.accountFragment, nav.getCurrentDestination().getId());
        assertTrue(idleUntil(() -> account.equals(text(info, R.id.tv_account)), WAIT));
        // The Google link set up above shows on the account page; Facebook, never linked, stays
        // hidden.
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_link_google).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.tv_link_facebook).getVisibility());
        // the entry is the profile's alone
        assertNull(info.findViewById(R.id.action_account));

        click(info, R.id.tv_password);
        type(info, R.id.et_old_password, "pass12345");
        type(info, R.id.et_new_password, "other5678");
        type(info, R.id.et_password_confirm, "other5678");
        click(info, R.id.btn_send);
        assertTrue(idleUntil(() -> "密碼修改成功".equals(statusText()), WAIT));
        closeStatus();
        // A successful password change leaves navigation on the account fragment.
        assertEquals(R.id.accountFragment, nav.getCurrentDestination().getId());
        // logIn gives the server's Desc on refusal and null on success, so the old password is
        // refused and the new one accepted.
        assertEquals("密碼錯誤", logIn(account, "pass12345"));
        // This successful logIn also replaces the token in MMFavor, so the deletion below runs
        // with a current token.
        assertEquals(null, logIn(account, "other5678"));

        assertTrue(idleUntil(() -> account.equals(text(info, R.id.tv_account)), WAIT));
        // Deleting asks first; confirming ends the session and closes the screen.
        click(info, R.id.tv_delete);
        confirm();
        assertTrue(idleUntil(info::isFinishing, WAIT));
        assertFalse(MMFavor.getInstance().isLogin());
        // The server no longer knows the account.
        assertEquals("帳號不存在", logIn(account, "other5678"));
    }

    @Test
    public void inviteShowsTheCodeCopiesAndSharesIt() throws Exception {
        logIn(newAccount("pass12345"), "pass12345");
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // The recommend code is filled in after the server answers.
        assertTrue(idleUntil(() -> !text(invite, R.id.tv_recommend_code).isEmpty(), WAIT));
        String code = text(invite, R.id.tv_recommend_code);
        // A freshly registered account has no invites yet.
        assertEquals("0", text(invite, R.id.tv_invite_count));

        click(invite, R.id.iv_copy);
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(invite, R.id.btn_share);
        AtomicReference<Intent> chooser = new AtomicReference<>();
        // getNextStartedActivity removes the Intent it returns, so updateAndGet keeps the first
        // non-null one across polls rather than losing it on the next call.
        assertTrue(idleUntil(() -> chooser.updateAndGet(c -> c != null ? c : shadowOf(invite).getNextStartedActivity()) != null, WAIT));
        assertEquals(Intent.ACTION_CHOOSER, chooser.get().getAction());
        // The chooser wraps the share Intent in EXTRA_INTENT.
        Intent send = chooser.get().getParcelableExtra(Intent.EXTRA_INTENT);
        // the long Dynamic Link carries the download link with the code
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://links.news-app.example/?link=" + Uri.encode("https://news-app.example/download?code=" + code)));
    }

    // ---- the rules the jobs rest on ----------------------------------------------------------

    @Test
    public void accountPhoneAndDateFormats() {
        // An email needs a domain with a dot, and a bare phone number is refused.
        assertTrue(Utils.INSTANCE.isEmailValid("demo@example.com"));
        assertFalse(Utils.INSTANCE.isEmailValid("demo@example"));
        assertFalse(Utils.INSTANCE.isEmailValid("0912345678"));
        // A phone must be exactly ten digits beginning with 09: nine digits, a +886 prefix and a
        // leading 1 all fail.
        assertTrue(Utils.INSTANCE.isPhoneValid("0912345678"));
        assertFalse(Utils.INSTANCE.isPhoneValid("091234567"));
        assertFalse(Utils.INSTANCE.isPhoneValid("+886912345678"));
        assertFalse(Utils.INSTANCE.isPhoneValid("1912345678"));
        // Dates must be yyyy-MM-dd, two-digit month included, and must exist: 2000 is a leap year,
        // 2001 is not.
        assertTrue(Utils.INSTANCE.isDateValid("2000-02-29"));
        assertFalse(Utils.INSTANCE.isDateValid("2001-02-29"));
        assertFalse(Utils.INSTANCE.isDateValid("2001/02/28"));
        assertFalse(Utils.INSTANCE.isDateValid("2001-2-28"));
    }

    @Test
    public void verificationCodeCanBeResentAfterSixtySeconds() throws Exception {
        Activity login = loginScreen();
        click(login, R.id.btn_register);
        // "09" plus the first eight digits of nanoTime gives ten digits starting with 09, which
        // passes isPhoneValid.
        type(login, R.id.et_account, "09" + String.valueOf(System.nanoTime()).substring(0, 8));
        click(login, R.id.btn_verify);
        TextView verify = login.findViewById(R.id.btn_verify);
        // The button stays disabled while the 60-second countdown runs.
        assertTrue(idleUntil(() -> !verify.isEnabled(), WAIT));
        assertEquals("60 秒後可重新發送", verify.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        // After 59 of the 60 seconds, the text shows 1 or 2 seconds left, depending on how the
        // countdown's ticks fall.
        assertTrue(verify.getText().toString(), verify.getText().toString().matches("[12] 秒後可重新發送"));
        assertFalse(verify.isEnabled());
        // After 61 seconds in all, the countdown has ended and the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("重新發送驗證碼", verify.getText().toString());
        assertTrue(verify.isEnabled());
    }

    @Test
    public void memberRowsAskForALoginFirst() throws Exception {
        MMMainActivity main = mainScreen();
        main.selectTab(120, false);
        idle();
        // Without a login, each of these rows asks the same question, and confirming it starts
        // LoginActivity.
        for (int row : new int[] {R.id.tv_info, R.id.tv_broke, R.id.tv_invite}) {
            click(main, row);
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("此功能需要登入會員，是否前往登入？",
                    ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
            confirm();
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }

        logIn("demo@example.com", "demo1234");
        click(main, R.id.tv_info);
        assertEquals(InfoActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.tv_invite);
        // With a login, the invite row shows a status that the feature is off instead of opening a
        // screen.
        assertEquals("目前此功能關閉", statusText());
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** LoginActivity after the first run: it opens at the login screen. */
    private static Activity loginScreen() {
        MMFavor.getInstance().setting.setIsRecommendAlreadyShow(true);
        MMFavor.getInstance().setting.setIsIntroAlreadyShow(true);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** MMMainActivity as MMIntroActivity leaves it: the main menu stored (empty). */
    private static MMMainActivity mainScreen() {
        MMFavor.getInstance().setting.setMainMenu(new ArrayList<>());
        return Robolectric.buildActivity(MMMainActivity.class).setup().get();
    }

    /** A new email account with the password, registered with the code the server issued. */
    private String newAccount(String password) throws Exception {
        // The nanoTime-based address is new for each call.
        String account = "m" + System.nanoTime() + "@example.com";
        AtomicReference<String> desc = new AtomicReference<>();
        // userVerify makes the server issue a code for the account, which codeFor then gives to
        // register.
        MMAPI.getInstance().userVerify("email", account, answer(desc));
        assertTrue(idleUntil(() -> desc.get() != null, WAIT));
        // Reset so that the second wait sees register's answer, not userVerify's.
        desc.set(null);
        MMAPI.getInstance().register("email", account, password, "", "會員", server.codeFor(account), answer(desc));
        assertTrue(idleUntil(() -> desc.get() != null, WAIT));
        // "" means register succeeded; any other value is the server's Desc.
        assertEquals("", desc.get());
        return account;
    }

    /** Logs in as the app does (the token kept in MMFavor); null on success, else the server's Desc. */
    private static String logIn(String account, String password) throws Exception {
        AtomicReference<String> desc = new AtomicReference<>();
        MMAPI.getInstance().login("email", account, password, "", "", "", "", new MMAPI.MMCustomCallBack() {
            @Override
            public void onSuccess(Call<JsonObject> call, Response<JsonObject> response, JsonObject body) {
                // Token and name are kept as the login screen keeps them, so later screens open as
                // a member.
                MMFavor.getInstance().account.setToken(body.get("guid").getAsString());
                MMFavor.getInstance().account.setUserName(body.get("fsName").getAsString());
                desc.set("");
            }

            @Override
            public boolean onSuccessFailure(Call<JsonObject> call, Response<JsonObject> response, JsonObject body) {
                // A refusal puts the server's Desc into desc, which ends the wait below.
                desc.set(body.get("Desc").getAsString());
                return true;
            }
        });
        assertTrue(idleUntil(() -> desc.get() != null, WAIT));
        // The empty string from onSuccess becomes null, so callers compare with null for success.
        return desc.get().isEmpty() ? null : desc.get();
    }

    /** Puts "" (success) or the server's Desc into desc. */
    private static MMAPI.MMCustomCallBack answer(AtomicReference<String> desc) {
        return new MMAPI.MMCustomCallBack() {
            @Override
            public void onSuccess(Call<JsonObject> call, Response<JsonObject> response, JsonObject body) {
                desc.set("");
            }

            @Override
            public boolean onSuccessFailure(Call<JsonObject> call, Response<JsonObject> response, JsonObject body) {
                desc.set(body.get("Desc").getAsString());
                return true;
            }
        };
    }

    private static void idle() {
        // Runs the main-looper tasks that are due now; delayed ones, such as the countdown's
        // ticks, wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The resource entry name is the failure message, so a missing view is named.
        assertNotNull(activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        // Idling after the click runs whatever the click posted before the next check.
        idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message of the status dialog on top, or null. */
    private static String statusText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // null when no dialog has shown or the newest one is dismissed, so polls can compare the
        // result with a literal by calling equals on the literal.
        if (dialog == null || !dialog.isShowing()) return null;
        // Only the status dialog's layout has tv_message; for other dialogs this gives null.
        TextView message = dialog.findViewById(R.id.tv_message);
        return message == null ? null : message.getText().toString();
    }

    private static void closeStatus() {
        // btn_ok is the status dialog's only button; idling afterwards lets any action tied to
        // closing it run.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        idle();
    }

    /** Answers the confirmation dialog on top with its positive button. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the confirmed action, such as logout or delete, run before the next check.
        idle();
    }
}
