/*
 * Robolectric tests drive the app's start path through real activities, services and preferences.
 * The path runs from the application and splash screen, through the notification-permission prompt
 * and first-run screens, into the main shell with its tabs, menu, drawer, back prompt, push taps
 * and guide viewer, and ends with checks of the version and preference rules. Before each test,
 * `providers` installs the content providers the host would start and keeps the application in
 * `app`. Helpers seed the main menu, grant notification permission, and poll for the next started
 * activity.
 */
package com.pelromex.ftvnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.pelromex.fcm.MyFirebaseMessagingService;
import com.pelromex.api.MMAPI;
import com.pelromex.api.MMFavor;
import com.pelromex.api.dto.MDCustomLink;
import com.pelromex.ftvnews.member.LoginActivity;
import com.pelromex.ftvnews.utils.Utils;
import com.squareup.picasso.PicassoProvider;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 4: app start, the splash gate, the first-run screens and the main shell (jobs 1-7, 16,
 * 17, 43), then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    /**
     * Set afresh before every test and shared by the helpers, which read the shadow's permission
     * state and started-activity queue through it.
     */
    private Application app;

    /**
     * Runs before every test, so every activity built afterwards finds the Picasso and Facebook
     * providers already initialised.
     */
    @Before
    public void providers() {
        // the host's part, like Firebase's provider in AppTestBase; Facebook's background work
        // (its settings from its servers) is not run here
        Robolectric.setupContentProvider(PicassoProvider.class);
        // A no-op executor drops whatever the SDK queues, and it is installed before the provider
        // so the provider's start-up work lands in it.
        FacebookSdk.setExecutor(command -> { });
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        app = RuntimeEnvironment.getApplication();
    }

    /** What the splash leaves behind for the main screen: the (empty) main menu. */
    private static void splashRan() {
        // `withNoMainMenuStoredTheMainScreenCloses` shows that a missing menu makes the main
        // screen finish, so an empty, non-null list is enough to keep it open.
        MMFavor.getInstance().setting.setMainMenu(new ArrayList<>());
    }

    /**
     * Granting the permission up front means the splash has nothing to ask, so tests that use this
     * go straight to the countdown and navigation.
     */
    private void notificationsAllowed() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Returns the first started intent that names a component within `ms` milliseconds, or null if
     * none appears in time.
     */
    private Intent nextStarted(long ms) throws InterruptedException {
        // One-element array because the lambda below can only capture effectively final locals,
        // yet must hand back what it polled.
        Intent[] next = new Intent[1];
        idleUntil(() -> {
            next[0] = shadowOf(app).getNextStartedActivity();
            // Each poll takes an intent off the shadow's queue; one without a component is dropped
            // and polling goes on.
            return next[0] != null && next[0].getComponent() != null;
        }, ms);
        return next[0];
    }

    /**
     * The menu must be stored before `setup()` runs `onCreate`, otherwise the activity would close
     * at once.
     */
    private MMMainActivity mainScreen() {
        splashRan();
        return Robolectric.buildActivity(MMMainActivity.class).setup().get();
    }

    /**
     * The application class is the one the manifest names, and it registers the general
     * notification channel while starting.
     */
    @Test
    public void appInitSetsUpContextAndNotificationChannel() {
        assertTrue(app instanceof MMApplication);
        assertEquals(app, MMApplication.getAppContext());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertNotNull(nm.getNotificationChannel("GENERAL_CHANNEL_ID"));
    }

    @Test
    public void splashShowsLoadInfoCountdownThenFirstRunGoesToLogin() throws Exception {
        // With the permission already granted, no request interrupts the countdown.
        notificationsAllowed();
        MMIntroActivity intro = Robolectric.buildActivity(MMIntroActivity.class).setup().get();
        TextView countDown = intro.findViewById(R.id.textView_countDown);
        assertTrue(idleUntil(countDown::isShown, 10_000));
        assertTrue(intro.findViewById(R.id.imageView_info).isShown());
        // Whatever moment the poll catches, the countdown text is a single digit from 0 to 4.
        assertTrue(countDown.getText().toString().matches("[0-4]"));
        // Up to fifteen seconds are allowed for the load, the countdown and the navigation to
        // finish.
        Intent next = nextStarted(15_000);
        // With no first-run flags set, the splash sends the user to the login flow rather than the
        // main screen.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void notificationPermissionIsAskedAndTheAnswerLetsTheSplashGoOn() throws Exception {
        ActivityController<MMIntroActivity> c = Robolectric.buildActivity(MMIntroActivity.class).setup();
        MMIntroActivity intro = c.get();
        // The permission is not granted here, so the splash must request it before going on.
        assertTrue(idleUntil(() -> shadowOf(intro).getLastRequestedPermission() != null, 15_000));
        ShadowActivity.PermissionsRequest asked = shadowOf(intro).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        // the system dialog pauses the splash; the user allows; the splash resumes
        c.pause();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // 0 is `PERMISSION_GRANTED`.
        intro.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        c.resume();
        Intent next = nextStarted(15_000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aPermissionRefusedWithoutADialogLetsTheSplashGoOnOnce() throws Exception {
        ActivityController<MMIntroActivity> c = Robolectric.buildActivity(MMIntroActivity.class).setup();
        MMIntroActivity intro = c.get();
        assertTrue(idleUntil(() -> shadowOf(intro).getLastRequestedPermission() != null, 15_000));
        ShadowActivity.PermissionsRequest asked = shadowOf(intro).getLastRequestedPermission();
        // refused for good earlier: the answer comes at once, with no dialog
        intro.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
        // `nextStarted` consumes this intent, so the null check further down sees only starts made
        // after it.
        assertEquals(LoginActivity.class.getName(), nextStarted(5_000).getComponent().getClassName());
        // resumed again, the splash neither restarts its countdown nor navigates again
        c.pause().resume();
        TextView countDown = intro.findViewById(R.id.textView_countDown);
        // Expected to time out: the countdown should stay at "0" for the whole three seconds.
        idleUntil(() -> !"0".contentEquals(countDown.getText()), 3_000);
        assertEquals("0", countDown.getText().toString());
        // Null means the second resume started no further activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void inviteLinkCodeIsStoredAndRearmsTheRecommendScreen() throws Exception {
        // Starting from true lets the test see the invite link reset the flag to false.
        MMFavor.getInstance().setting.setIsRecommendAlreadyShow(true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://news-app.example/download?code=INV42"));
        Robolectric.buildActivity(MMIntroActivity.class, link).setup();
        // The invite code is read from the `code` query parameter of the view link, here `INV42`.
        assertTrue(idleUntil(() -> "INV42".equals(MMFavor.getInstance().setting.getInviteCode()), 5_000));
        assertFalse(MMFavor.getInstance().setting.getIsRecommendAlreadyShow());
    }

    @Test
    public void firstRunIntroSkipMarksItShownAndOpensMain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits until the navigation has put the intro screen and its skip button on screen.
        idleUntil(() -> login.findViewById(R.id.btn_skip) != null, 5_000);
        NavHostFragment host = (NavHostFragment) login.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // the recommend screen passes straight on to the intro screen
        assertEquals(R.id.introFragment, host.getNavController().getCurrentDestination().getId());
        // Reaching the intro means the recommend screen has already set its shown flag.
        assertTrue(MMFavor.getInstance().setting.getIsRecommendAlreadyShow());
        login.findViewById(R.id.btn_skip).performClick();
        // The flag is written on the click itself, before the main screen starts.
        assertTrue(MMFavor.getInstance().setting.getIsIntroAlreadyShow());
        assertEquals(MMMainActivity.class.getName(), nextStarted(1_000).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void laterRunGoesStraightToMain() throws Exception {
        MMFavor.getInstance().setting.setIsRecommendAlreadyShow(true);
        MMFavor.getInstance().setting.setIsIntroAlreadyShow(true);
        notificationsAllowed();
        Robolectric.buildActivity(MMIntroActivity.class).setup();
        Intent next = nextStarted(15_000);
        assertEquals(MMMainActivity.class.getName(), next.getComponent().getClassName());
        // On a later run the main screen stays open when started with the splash's intent.
        assertFalse(Robolectric.buildActivity(MMMainActivity.class, next).setup().get().isFinishing());
    }

    @Test
    public void mainShellTabsSwitchFragmentsByMenuId() throws Exception {
        MMMainActivity main = mainScreen();
        assertTrue(main.findViewById(R.id.imageView_logo).isShown());
        // Fragments are tagged with their menu id as a string: "100" for news, "113" for topic and
        // "114" for TV, as the checks below use them.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("100"));
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        assertEquals(5, tabs.getMenu().size());
        tabs.setSelectedItemId(R.id.action_topic);
        // The condition is never true, so the call only lets the fragment transaction run for up
        // to 300 ms.
        idleUntil(() -> false, 300);
        Fragment topic = main.getSupportFragmentManager().findFragmentByTag("113");
        assertTrue(topic instanceof MMFragment3ProjPlan);
        assertTrue(topic.isVisible());
        tabs.setSelectedItemId(R.id.action_news);
        idleUntil(() -> false, 300);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("100").isVisible());
        // Switching tabs hides the previous fragment rather than removing it, so the same topic
        // instance is still there, hidden.
        assertTrue(topic.isHidden());
        // TV shown once, then news, then TV again: its screen is there and shown
        for (int tab : new int[]{R.id.action_tv, R.id.action_news, R.id.action_tv}) {
            tabs.setSelectedItemId(tab);
            idleUntil(() -> false, 300);
        }
        Fragment tv = main.getSupportFragmentManager().findFragmentByTag("114");
        assertTrue(tv != null && tv.isVisible());
    }

    @Test
    public void withNoMainMenuStoredTheMainScreenCloses() {
        // No `splashRan()` here, so no main menu is stored.
        assertTrue(Robolectric.buildActivity(MMMainActivity.class).setup().get().isFinishing());
    }

    @Test
    public void optionsMenuSearchOpensNewPage() throws Exception {
        MMMainActivity main = mainScreen();
        // The search menu item opens a new page for menu id 199 rather than a tab.
        shadowOf(main).clickMenuItem(R.id.action_search);
        Intent next = nextStarted(1_000);
        assertEquals(MMNewPageActivity.class.getName(), next.getComponent().getClassName());
        // The menu item travels as a Serializable extra under the key the Kotlin companion
        // exposes.
        MMMenuItem item = (MMMenuItem) next.getSerializableExtra(MMNewPageActivity.Companion.getEXTRA_MENU());
        assertEquals(199, item.getMenuId());
    }

    @Test
    public void newPageShowsTheScreenOfItsMenuId() throws Exception {
        // Menu id 101 picks the sub-menu frame screen, and the page shows the item's title.
        MMNewPageActivity.Companion.start(mainScreen(), new MMMenuItem(101, "直播", 0, null, false));
        MMNewPageActivity page = startNext(MMNewPageActivity.class);
        assertEquals("直播", ((TextView) page.findViewById(R.id.textView_title)).getText().toString());
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("101") instanceof MMFragmentSubMenuFrame);
    }

    @Test
    public void drawerListsCustomLinksFromTheApi() throws Exception {
        MMMainActivity main = mainScreen();
        RecyclerView drawer = main.mRecyclerView;
        // the custom link list is the footer below the (empty) menu rows
        View[] footer = new View[1];
        boolean shown = idleUntil(() -> {
            // The footer is the drawer adapter's last position, so its view is looked up there.
            footer[0] = drawer.getLayoutManager().findViewByPosition(drawer.getAdapter().getItemCount() - 1);
            // 3 rows are expected from the stub API's custom-link answer.
            return footer[0] instanceof RecyclerView && ((RecyclerView) footer[0]).getChildCount() == 3;
        }, 5_000);
        // The failure message records the footer view and the row and child counts to show which
        // step fell short.
        assertTrue("footer " + footer[0] + " rows " + (footer[0] instanceof RecyclerView
                ? ((RecyclerView) footer[0]).getAdapter().getItemCount() + "/" + ((RecyclerView) footer[0]).getChildCount()
                : "-") + " drawer items " + drawer.getAdapter().getItemCount() + "/" + drawer.getChildCount(), shown);
        // a later answer with fewer links: the list shows just those
        RecyclerView links = (RecyclerView) footer[0];
        ((MMCustomLinkListRecyclerViewAdapter) links.getAdapter()).setData(new ArrayList<>(List.of(new MDCustomLink())));
        assertTrue(idleUntil(() -> links.getChildCount() == 1, 2_000));
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        MMMainActivity main = mainScreen();
        // The first back press only shows a confirmation snackbar, and the activity stays open.
        main.onBackPressed();
        idleUntil(() -> false, 200);
        assertFalse(main.isFinishing());
        View snackbarText = main.findViewById(com.google.android.material.R.id.snackbar_text);
        assertTrue(((TextView) snackbarText).getText().toString().startsWith("確定要關閉"));
        // Tapping the snackbar action is what finishes the activity.
        main.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushIdOpensThatArticle() throws Exception {
        splashRan();
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Two pushes with different ids check that each notification keeps its own article id.
        fcm.onMessageReceived(new RemoteMessage.Builder("news@fcm").addData("id", "1001")
                .addData("title", "快訊").addData("body", "第一則").build());
        fcm.onMessageReceived(new RemoteMessage.Builder("news@fcm").addData("id", "1002")
                .addData("title", "快訊").addData("body", "第二則").build());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification latest = null;
        // Picks out the second push by its body text, keeping the last match.
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if ("第二則".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TEXT))) latest = n;
        }
        // the user taps the second push: its own article opens
        Intent tap = shadowOf(latest.contentIntent).getSavedIntent();
        // The content intent's saved intent carries the push's `id` extra, which the main screen
        // reads when started with it.
        assertEquals("1002", tap.getStringExtra("id"));
        Robolectric.buildActivity(MMMainActivity.class, tap).setup();
        Intent next = nextStarted(5_000);
        assertEquals(MMNewsContentActivity.class.getName(), next.getComponent().getClassName());
        // the reader gets the article through its static list
        assertEquals("1002", MMNewsContentActivity.Companion.getMStaticJsonArrayNewsList().get(0).getID());
    }

    @Test
    public void guidePagesShowInTheViewerWithOverlay() throws Exception {
        MMMainActivity main = mainScreen();
        // Menu id 116 opens the guide; the viewer shows as a dialog, recognised by its indicator
        // view.
        main.selectTab(116, false);
        assertTrue(idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.indicator) != null;
        }, 5_000));
        Dialog viewer = ShadowDialog.getLatestDialog();
        // "1/3" means the first of three pages is showing.
        assertEquals("1/3", ((TextView) viewer.findViewById(R.id.indicator)).getText().toString());
        assertEquals("左右滑動切換新聞分類",
                ((TextView) viewer.findViewById(R.id.posterOverlayDescriptionText)).getText().toString());
        // Shown pages set the guide flag; `aGuideWithoutPagesOpensNoViewer` checks that an empty
        // guide leaves it false.
        assertTrue(MMFavor.getInstance().setting.getIsGuideAlreadyShow());
        viewer.findViewById(R.id.back).performClick();
        assertFalse(viewer.isShowing());
    }

    @Test
    public void aGuideWithoutPagesOpensNoViewer() throws Exception {
        MMMainActivity main = mainScreen();
        // an API whose guide answer is a success with no pages; every other request that the
        // main screen makes meanwhile gets the stub server's own answer
        String stub = server.getBaseUrl();
        // Port 0 lets the system choose a free port, which is read back when the base URL is set.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            int status = 200;
            byte[] body = "{\"Status\":\"Success\",\"ITEM\":[]}".getBytes(StandardCharsets.UTF_8);
            // Only `/api/guide` gets the empty success answer, and every other path is forwarded
            // to the stub with its method, content type and body.
            if (!exchange.getRequestURI().getPath().equals("/api/guide")) {
                // `substring(1)` drops the leading slash of the path and query before they are
                // appended to the stub's base URL.
                HttpURLConnection forward = (HttpURLConnection) new URL(stub + exchange.getRequestURI().toString().substring(1)).openConnection();
                forward.setRequestMethod(exchange.getRequestMethod());
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null) forward.setRequestProperty("Content-Type", type);
                byte[] request = exchange.getRequestBody().readAllBytes();
                if (request.length > 0) {
                    forward.setDoOutput(true);
                    forward.getOutputStream().write(request);
                }
                status = forward.getResponseCode();
                // `HttpURLConnection` throws from `getInputStream` for error statuses, so bodies
                // of 400 and above are read from the error stream.
                body = (status < 400 ? forward.getInputStream() : forward.getErrorStream()).readAllBytes();
                String answerType = forward.getContentType();
                if (answerType != null) exchange.getResponseHeaders().set("Content-Type", answerType);
            }
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        empty.start();
        // The static `mmapi` field is cleared through reflection both before and after the base
        // URL changes, so no instance made for one address is kept across the switch.
        Field api = MMAPI.class.getDeclaredField("mmapi");
        api.setAccessible(true);
        try {
            // The field is static, so `set` takes null as its target object.
            api.set(null, null);
            System.setProperty("mmapi.base.url", "http://127.0.0.1:" + empty.getAddress().getPort() + "/");
            main.showGuide();
            // Gives the guide request two seconds; the flag must still be false afterwards.
            idleUntil(() -> false, 2_000);
            assertFalse(MMFavor.getInstance().setting.getIsGuideAlreadyShow());
        } finally {
            System.setProperty("mmapi.base.url", server.getBaseUrl());
            api.set(null, null);
            empty.stop(0);
        }
    }

    // ---- rules ----

    @Test
    public void compareVersionNamesComparesNumbersPartByPart() {
        // Parts are compared as numbers: 9 < 10, so -1, where a plain string comparison would rank
        // "9" above "10".
        assertEquals(-1, Utils.INSTANCE.compareVersionNames("1.5.9", "1.5.10"));
        // The second parts decide: 10 > 9 gives 1, and the extra ".9" on the right is never
        // reached.
        assertEquals(1, Utils.INSTANCE.compareVersionNames("1.10", "1.9.9"));
        // A missing part counts as 0, so "1.5" equals "1.5.0".
        assertEquals(0, Utils.INSTANCE.compareVersionNames("1.5", "1.5.0"));
        // an empty version (no Remote Config value yet) never asks for an update
        assertEquals(1, Utils.INSTANCE.compareVersionNames("1.5.9", ""));
    }

    @Test
    public void favorKeysAndDefaultsPerType() {
        MMFavor.Setting setting = MMFavor.getInstance().setting;
        // Each type has its own default: an empty string, false, "default", "[]" for the search
        // history, 5 for the text size and null for the menu.
        assertEquals("", setting.getInviteCode());
        assertFalse(setting.getIsIntroAlreadyShow());
        assertEquals("default", setting.getListModel());
        assertEquals("[]", setting.getSearchHistory());
        assertEquals(5, setting.getWebViewTextSize());
        assertNull(setting.getMainMenu());

        setting.setIsIntroAlreadyShow(true);
        setting.setWebViewTextSize(7);
        setting.setInviteCode("ABC");
        ArrayList<MMMenuItem> menu = new ArrayList<>();
        menu.add(new MMMenuItem(101, "直播", 0, null, false));
        setting.setMainMenu(menu);
        // Settings are stored in the default SharedPreferences, under keys that match their
        // property names.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
        assertTrue(sp.getBoolean("IsIntroAlreadyShow", false));
        assertEquals(7, sp.getInt("WebViewTextSize", 0));
        assertEquals("ABC", sp.getString("InviteCode", null));
        // The menu list reads back equal to the list that was written.
        assertEquals(menu, setting.getMainMenu());
        // the account interface shares the same preferences under its own keys
        MMFavor.getInstance().account.setToken("t1");
        assertEquals("t1", sp.getString("Token", null));
    }
}
