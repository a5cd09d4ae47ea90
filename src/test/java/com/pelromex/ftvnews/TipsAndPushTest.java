/*
 * Drives the news tip form, the settings page's topic switches and MyFirebaseMessagingService
 * through Robolectric, against the stub server the base class exposes as server. The form is
 * reached either through the member tab's tv_broke row or directly through newPage(110, ...), and
 * is then found under fragment tag "110". Picked media is faked in two steps: a stream is
 * registered for a content Uri with the shadow ContentResolver, then the form's pick request is
 * answered with that Uri. The server's tip list only grows, so tests compare its size before and
 * after an action.
 */
package com.pelromex.ftvnews;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelromex.api.MMAPI;
import com.pelromex.api.MMFavor;
import com.pelromex.api.dto.MDNews;
import com.pelromex.custom.MMSwitchView;
import com.pelromex.fcm.MyFirebaseMessagingService;
import com.pelromex.notification.NotificationUtils;
import com.squareup.picasso.PicassoProvider;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;
import retrofit2.Response;

/** Issue 9: the news tip form, the notification settings and push messages. */
@RunWith(RobolectricTestRunner.class)
public class TipsAndPushTest extends AppTestBase {

    /**
     * Content served for every picked Uri; tests read the copied or uploaded file back and compare
     * it with this array byte for byte.
     */
    private static final byte[] PHOTO = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, 4, 5};

    /** What the photo picker hands back: a content Uri of another app's provider, here a PNG. */
    public static class PickedMedia extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * The MIME type comes from the Uri's own "type" query parameter, so each test picks the
         * type through its Uri: "...media/8?type=video/mp4" answers "video/mp4". The bytes come
         * from the stream registered with the shadow resolver, not from this provider.
         */
        @Override public String getType(Uri uri) { return uri.getQueryParameter("type"); }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The host's part for Picasso too: Android creates the manifest's PicassoProvider at process start. */
    @Before
    public void startPicasso() {
        // Android would create PicassoProvider at process start, and that sets Picasso's context;
        // without this step, screens that load images through Picasso would have none.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.pelromex.ftvnews.com.squareup.picasso");
    }

    @Test
    public void tipWithAPickedPhotoReachesTheServerWithItsFile() throws Exception {
        // The Uri's authority must match the one PickedMedia is created under on the next line, or
        // the resolver cannot answer getType.
        Uri picked = Uri.parse("content://picker.test/media/7?type=image/png");
        Robolectric.buildContentProvider(PickedMedia.class).create("picker.test");
        // The member rows ask for a login first, so the tip row only opens the form once a token
        // is stored.
        logIn();
        MMMainActivity main = mainActivity();
        // Tab 120 is the member page; idling the main looper runs the pending fragment work so
        // that tv_broke exists before it is clicked.
        main.selectTab(120, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_broke).performClick();
        MMNewPageActivity page = startNext(MMNewPageActivity.class);
        // Tag "110" is the menu id of the tip page, the same id that openForm passes to newPage.
        MMFragmentIWantBroke form = (MMFragmentIWantBroke) page.getSupportFragmentManager().findFragmentByTag("110");

        pick(form, picked);
        // A picked image switches the media label to the image-selected text; a video gives the
        // video text instead.
        assertEquals("已選擇圖片", form.mTextViewMedia.getText().toString());

        // Counting first lets the test prove that exactly one tip arrived.
        int before = server.tips().size();
        fill(form, "王小明", "0912345678", "ming@example.com", "路口有車禍");
        form.mViewBroke.performClick();
        // The success toast shows only after the server has answered, so waiting for it also waits
        // for the upload.
        assertTrue(idleUntil(() -> "發送成功".equals(ShadowToast.getTextOfLatestToast()), 30_000));

        // The newest tip is this test's, since the count grew by exactly one.
        JsonObject tip = server.tips().get(server.tips().size() - 1);
        assertEquals(before + 1, server.tips().size());
        assertEquals("路口有車禍", tip.get("content").getAsString());
        assertEquals("image/png", tip.get("fileType").getAsString());
        // filePath names the file the server stored, so equal bytes show that the picked content
        // reached the server unchanged.
        assertArrayEquals(PHOTO, Files.readAllBytes(Paths.get(tip.get("filePath").getAsString())));
        // After a successful send the form clears its fields and puts the upload hint back on the
        // media label.
        assertEquals("", form.mEditTextName.getText().toString());
        assertEquals(form.getString(R.string.upload_hint), form.mTextViewMedia.getText().toString());
    }

    @Test
    public void aTipAnsweredAfterTheFormHasClosedLeavesNoCrash() throws Exception {
        MMFragmentIWantBroke form = openForm();
        fill(form, "王小明", "0912345678", "ming@example.com", "路口有車禍");
        form.mViewBroke.performClick();
        // commitNow removes the fragment at once, so the server's reply is handled while the form
        // is detached; the test passes if the toast still shows and nothing throws.
        form.getParentFragmentManager().beginTransaction().remove(form).commitNow();
        assertTrue(idleUntil(() -> "發送成功".equals(ShadowToast.getTextOfLatestToast()), 30_000));
    }

    @Test
    public void aPickedVideoIsCopiedOffTheMainThread() throws Exception {
        Robolectric.buildContentProvider(PickedMedia.class).create("picker.test");
        MMFragmentIWantBroke form = openForm();
        AtomicBoolean readOnMain = new AtomicBoolean();
        // The stream notes any read on the main looper; read(byte[], int, int) is synchronized in
        // ByteArrayInputStream, and the override keeps that.
        pick(form, Uri.parse("content://picker.test/media/10?type=video/mp4"), new ByteArrayInputStream(PHOTO) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                if (Looper.myLooper() == Looper.getMainLooper()) readOnMain.set(true);
                return super.read(b, off, len);
            }
        });
        // pick has already waited for mFileMedia to be set, so the copy is finished when this flag
        // is checked.
        assertFalse(readOnMain.get());
        assertArrayEquals(PHOTO, Files.readAllBytes(form.mFileMedia.toPath()));
    }

    @Test
    public void aCategorySwitchChangesItsTopicSubscriptionInTheSettings() throws Exception {
        MMMainActivity main = mainActivity();
        main.selectTab(120, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_setting).performClick();
        MMNewPageActivity page = startNext(MMNewPageActivity.class);
        LinearLayout switches = page.findViewById(R.id.linearLayout_settingSwitchContainer);
        // The category switches are filled in after the page starts, so the test waits for the
        // first child.
        assertTrue(idleUntil(() -> switches.getChildCount() > 0, 30_000));

        // The first switch is the politics category, whose topic key in the stored JSON is "1".
        Switch politics = ((MMSwitchView) switches.getChildAt(0)).findViewById(R.id.my_switch);
        assertEquals("政治", politics.getText().toString());
        assertTrue(politics.isChecked()); // a topic not chosen yet counts as subscribed
        // Each click flips entry "1" of the stored topic map: true to false here, and back to true
        // on the second click.
        politics.performClick();
        assertEquals(false, topics().get("1").getAsBoolean());
        politics.performClick();
        assertEquals(true, topics().get("1").getAsBoolean());
        // The settings string and MMFavor's subscribed topics must give equal JSON objects after
        // the changes.
        assertEquals(topics(), MMFavor.getInstance().getSubscribedTopic());
    }

    @Test
    public void aMessageWithAnIdPostsANotificationThatOpensItsArticle() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("news@push.test")
                .addData("id", "1001").addData("title", "快訊").addData("body", "立法院今審查總預算").build());
        // This message has no id, so it must post nothing; together with the first one, exactly
        // one notification is expected.
        service.onMessageReceived(new RemoteMessage.Builder("news@push.test").addData("title", "沒有編號").build());
        service.onNewToken("token"); // its topic calls are queued: they can't complete here

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(NotificationUtils.GENERAL_CHANNEL_ID, posted.get(0).getChannelId());
        // The shadow PendingIntent gives back the Intent it wraps, and the test checks where a tap
        // would lead.
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MMMainActivity.class.getName(), open.getComponent().getClassName());

        // MMMainActivity expects a stored main menu, as mainActivity() sets up, before it is
        // launched with the notification's Intent.
        MMFavor.getInstance().setting.setMainMenu(new ArrayList<>());
        Robolectric.buildActivity(MMMainActivity.class, open).setup();
        // Launched from the notification, the main screen goes on to open the article screen.
        assertTrue(idleUntil(() -> isNext(MMNewsContentActivity.class), 30_000));
        // the article the reader is handed (its list travels in the static field)
        MDNews shown = MMNewsContentActivity.Companion.getMStaticJsonArrayNewsList().get(0);
        // The article handed over is the one whose id came in the push, "1001".
        assertEquals("1001", shown.getID());
    }

    @Test
    public void anEarlierNotificationStillOpensItsOwnArticleAfterALaterPush() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        service.onMessageReceived(new RemoteMessage.Builder("news@push.test")
                .addData("id", "1001").addData("title", "快訊").addData("body", "第一則").build());
        Notification first = shadowOf(manager).getAllNotifications().get(0);
        service.onMessageReceived(new RemoteMessage.Builder("news@push.test")
                .addData("id", "1002").addData("title", "快訊").addData("body", "第二則").build());
        // If the second push had overwritten the extras of the earlier PendingIntent, this would
        // read "1002".
        assertEquals("1001", shadowOf(first.contentIntent).getSavedIntent().getStringExtra("id"));
    }

    @Test
    public void aMissingFieldShowsItsMessageAndSendsNothing() throws Exception {
        MMFragmentIWantBroke form = openForm();
        int before = server.tips().size();
        // Each row leaves out one field, in the same order as fields, and ends with the message
        // that field's check must show.
        String[][] cases = {
                {"", "0912345678", "a@example.com", "內文", "請輸入姓名"},
                {"王", "", "a@example.com", "內文", "請輸入手機號碼"},
                {"王", "0912345678", "", "內文", "請輸入Email"},
                {"王", "0912345678", "a@example.com", "", "請輸入內文"},
        };
        EditText[] fields = {form.mEditTextName, form.mEditTextPhone, form.mEditTextEmail, form.mEditTextContent};
        for (int i = 0; i < cases.length; i++) {
            // fill sets all four fields on every pass, so text from the earlier row never lingers.
            fill(form, cases[i][0], cases[i][1], cases[i][2], cases[i][3]);
            form.mViewBroke.performClick();
            assertEquals(cases[i][4], ShadowToast.getTextOfLatestToast());
            // The empty field of row i is fields[i], and it must hold focus after the check fails.
            assertTrue(fields[i].hasFocus());
        }
        // The condition is never true, so this only idles for 300 ms, giving any stray request
        // time to reach the server before the count is compared.
        idleUntil(() -> false, 300);
        assertEquals(before, server.tips().size());
    }

    @Test
    public void theSignatureIsTheUppercaseSha256OfTheLowercasedEncodedFieldsInTheirOrder() throws Exception {
        MMFragmentIWantBroke form = openForm();
        // The values hold spaces, '+', '&', '=', '%' and upper-case letters, so both the URL
        // encoding and the lowercasing change the digest.
        String name = "Ann Lee", phone = "0912-345 678", email = "Ann+News@Example.com", content = "A&B=測試 100%";
        fill(form, name, phone, email, content);
        form.mViewBroke.performClick();
        assertTrue(idleUntil(() -> "發送成功".equals(ShadowToast.getTextOfLatestToast()), 30_000));

        // Fields are joined raw, Content, Email, Name, Phone in that order, between the HashKey
        // and HashIV entries; encoding happens afterwards, on the whole string.
        String signed = "HashKey=YOUR_HASH_KEY&Content=" + content + "&Email=" + email + "&Name=" + name
                + "&Phone=" + phone + "&HashIV=YOUR_HASH_IV";
        StringBuilder hex = new StringBuilder();
        // URLEncoder form-encodes the joined string, and lowercasing follows, hex escapes
        // included: "Ann Lee" becomes "Ann+Lee", then "ann+lee", and '+' becomes "%2B", then
        // "%2b".
        for (byte b : MessageDigest.getInstance("SHA-256").digest(
                URLEncoder.encode(signed, "UTF-8").toLowerCase().getBytes(StandardCharsets.UTF_8))) {
            // %02X gives two upper-case hex digits per byte, so the 32-byte digest becomes 64
            // characters.
            hex.append(String.format("%02X", b));
        }
        JsonObject tip = server.tips().get(server.tips().size() - 1);
        assertEquals(hex.toString(), tip.get("hash").getAsString());
        assertEquals(email, tip.get("email").getAsString());
        // No media was picked, so the tip carries no fileType key.
        assertFalse(tip.has("fileType"));
    }

    @Test
    public void aVideoIsAttachedAsAVideoAndAnotherTypeLeavesTheEarlierPick() throws Exception {
        Robolectric.buildContentProvider(PickedMedia.class).create("picker.test");
        MMFragmentIWantBroke form = openForm();
        pick(form, Uri.parse("content://picker.test/media/8?type=video/mp4"));
        assertEquals("已選擇影片", form.mTextViewMedia.getText().toString());
        // The copied file keeps an extension that fits the picked type: ".mp4" for video/mp4.
        assertTrue(form.mFileMedia.getName().endsWith(".mp4"));
        assertArrayEquals(PHOTO, Files.readAllBytes(form.mFileMedia.toPath()));

        // pick's wait ends at once because mFileMedia is already set from the video, so the checks
        // below see the state right after the PDF result is delivered.
        pick(form, Uri.parse("content://picker.test/media/9?type=application/pdf"));
        // The PDF type is not taken, so the label and the earlier video file stay as they were.
        assertEquals("已選擇影片", form.mTextViewMedia.getText().toString());
        assertTrue(form.mFileMedia.exists());
    }

    @Test
    public void withNotificationsOffTheMasterSwitchIsOffAndTheCategorySwitchesAreDisabled() throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow manager reports notifications as disabled before the settings page reads that
        // state.
        shadowOf(manager).setNotificationsEnabled(false);
        // Menu id 112 opens the settings page directly, without going through the member tab.
        MMNewPageActivity page = newPage(112, "設定");
        LinearLayout switches = page.findViewById(R.id.linearLayout_settingSwitchContainer);
        assertTrue(idleUntil(() -> switches.getChildCount() > 0, 30_000));
        assertFalse(((Switch) page.findViewById(R.id.switch_notification)).isChecked());
        // While notifications are off, the category switches are built but disabled.
        assertFalse(switches.getChildAt(0).findViewById(R.id.my_switch).isEnabled());
    }

    // ---- helpers ----

    /**
     * Taps the attach field and hands the photo picker's answer back as the activity receives it,
     * then waits for the picked media to be attached (the copy runs off the main thread).
     */
    private static void pick(MMFragmentIWantBroke form, Uri uri) throws InterruptedException {
        pick(form, uri, new ByteArrayInputStream(PHOTO));
    }

    private static void pick(MMFragmentIWantBroke form, Uri uri, InputStream media) throws InterruptedException {
        // The stream must be registered before the result is delivered, because the form reads the
        // Uri as soon as it gets it.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, media);
        form.mTextViewMedia.performClick();
        Activity page = form.requireActivity();
        // The request Intent is taken from the shadow so that the result below is matched to the
        // request the form made.
        Intent request = shadowOf(page).getNextStartedActivityForResult().intent;
        // RESULT_OK with the Uri as data is how a picker answers.
        shadowOf(page).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        // mFileMedia becomes non-null only once the picked media has been copied.
        assertTrue(idleUntil(() -> form.mFileMedia != null, 30_000));
    }

    /** Logs the demo member in through MMAPI and keeps the token as LoginFragment does. */
    private static void logIn() throws InterruptedException {
        // An email login; the empty strings fill the login call's remaining arguments.
        MMAPI.getInstance().login("email", "demo@example.com", "demo1234", "", "", "", "", new MMAPI.MMCustomCallBack() {
            @Override
            public void onSuccess(Call<JsonObject> call, Response<JsonObject> response, JsonObject data) {
                // Storing the returned guid as the token is what makes isLogin true, and the wait
                // below checks for exactly that.
                MMFavor.getInstance().account.setToken(data.get("guid").getAsString());
            }
        });
        assertTrue(idleUntil(() -> MMFavor.getInstance().isLogin(), 30_000));
    }

    /** The main shell as the launch path leaves it: MMIntroActivity has stored the (empty) main menu. */
    private static MMMainActivity mainActivity() {
        MMFavor.getInstance().setting.setMainMenu(new ArrayList<>());
        return Robolectric.buildActivity(MMMainActivity.class).setup().get();
    }

    private static MMNewPageActivity newPage(int menuId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MMNewPageActivity.class)
                .putExtra(MMNewPageActivity.Companion.getEXTRA_MENU(), new MMMenuItem(menuId, name, 0, null, false));
        return Robolectric.buildActivity(MMNewPageActivity.class, intent).setup().get();
    }

    private static MMFragmentIWantBroke openForm() {
        return (MMFragmentIWantBroke) newPage(110, "我要爆料").getSupportFragmentManager().findFragmentByTag("110");
    }

    private static void fill(MMFragmentIWantBroke form, String name, String phone, String email, String content) {
        form.mEditTextName.setText(name);
        form.mEditTextPhone.setText(phone);
        form.mEditTextEmail.setText(email);
        form.mEditTextContent.setText(content);
    }

    private static JsonObject topics() {
        // The stored string is a JSON object keyed by topic id, with a boolean per topic, such as
        // "1": false.
        return JsonParser.parseString(MMFavor.getInstance().setting.getSubscribedTopicString()).getAsJsonObject();
    }

    private static boolean isNext(Class<?> activity) {
        // peek leaves the Intent in place, so repeated polls inside idleUntil keep seeing it; the
        // null check covers a poll made before anything has started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && activity.getName().equals(next.getComponent().getClassName());
    }
}
