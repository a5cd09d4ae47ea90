/*
 * Drives the app's players and the player library under Robolectric: the live tab and its channel
 * player, the background and retry paths, the video tab, the article video, the Dailymotion
 * fragment, the home live block, and the ad rules and bitrate helper on their own. Many tests
 * build MMMainActivity with main() or home(), switch tabs through the bottom navigation, reach a
 * tab's pages through pages(), and use idleUntil to wait until the server's data shows. url()
 * reads back the stream a player holds, so it can be compared with a path under
 * server.getBaseUrl(). home() keeps its controller in app, so a test can pause, stop, start and
 * resume that same activity. An activity that a tap starts is read from the application shadow's
 * queue, then built with startNext.
 */
package com.pelromex.ftvnews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.ImmutableList;
import com.pelromex.api.MMAPI;
import com.pelromex.api.MMFavor;
import com.pelromex.api.dto.MDNewsCategory;

import tv.cybenex.player.AdConfig;
import tv.cybenex.player.ApolloInitOptions;
import tv.cybenex.player.ApolloManager;
import tv.cybenex.player.ApolloPlayerEvent;
import tv.cybenex.player.BitrateData;
import tv.cybenex.player.MediaOptions;
import tv.cybenex.player.TrackSelectionHelper;
import tv.cybenex.player.Utils;
import tv.cybenex.player.state.ApolloEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The live section, its channel player, the video section, the article video and the home live
 * block, on the stub server's data and its placeholder streams (no frame is decoded here, but the
 * players reach ready). The channel player's alive pings (60 s) and video-view ping (3 s after
 * playback) would call an outside host: no test lets the clock run that far after it plays.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest extends AppTestBase {

    /**
     * Runs before each test, so every screen built afterwards finds Picasso's provider already
     * created.
     */
    @Before
    public void picasso() {
        // the host's part for Picasso, as for Firebase: Android creates its provider at start
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    /**
     * Marks the intro as shown and stores an empty main menu before the build, so each call starts
     * from the same settings; setup() takes the activity through create, start and resume.
     */
    private MMMainActivity main() {
        MMFavor.getInstance().setting.setIsIntroAlreadyShow(true);
        MMFavor.getInstance().setting.setMainMenu(new ArrayList<>());
        return Robolectric.buildActivity(MMMainActivity.class).setup().get();
    }

    /** The pages of the tab frame that selectTab(menuId) put in the main area. */
    private static List<Fragment> pages(MMMainActivity main, int menuId) {
        // The tab frame is added under its menu id as a string (100 home, 101 live, 114 video
        // here), and its pages sit in its child fragment manager; a missing frame fails the
        // assertion, which names the id.
        Fragment frame = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(menuId));
        assertNotNull("frame " + menuId, frame);
        return frame.getChildFragmentManager().getFragments();
    }

    private static String url(Player player) {
        // Null-safe on both steps: a released player (as after stop) or a player with no item
        // gives null, so callers can poll until a URL string equals it.
        MediaItem item = player == null ? null : player.getCurrentMediaItem();
        return item == null ? null : item.localConfiguration.uri.toString();
    }

    /**
     * Reads only the rows currently attached to the RecyclerView, skipping any without
     * textView_title, and ends each title with '|', e.g. "新聞台|財經台|" for the first two channels;
     * rows scrolled out of view never appear.
     */
    private static String texts(RecyclerView rv) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView title = rv.getChildAt(i).findViewById(R.id.textView_title);
            if (title != null) out.append(title.getText()).append('|');
        }
        return out.toString();
    }

    /** The live tab's first page, the channel list, once the server's channels show. */
    private static RecyclerView liveChannels(MMMainActivity main) throws Exception {
        // Selecting action_live is what creates the frame tagged "101"; the wait's result is not
        // asserted, so a frame that never arrives fails on the lookup that follows.
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.action_live);
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("101") != null
                && !pages(main, 101).isEmpty(), 5_000);
        TabLayout tabs = main.getSupportFragmentManager().findFragmentByTag("101").requireView().findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("24小時直播", tabs.getTabAt(0).getText());
        RecyclerView rv = ((MMFragment2LiveVideo) pages(main, 101).get(0)).mRecyclerView;
        // The channel list is filled from the server after the page exists, so the wait is for the
        // second channel's title rather than for the page.
        assertTrue(idleUntil(() -> texts(rv).contains("財經台"), 30_000));
        return rv;
    }

    /** Taps the channel row; the activity the app starts for it. */
    private static Intent tapChannel(RecyclerView rv, int position) throws Exception {
        // A row that is not laid out has no view to click, so the list is scrolled to it and the
        // view is awaited first.
        rv.scrollToPosition(position);
        idleUntil(() -> rv.getLayoutManager().findViewByPosition(position) != null, 2_000);
        rv.getLayoutManager().findViewByPosition(position).performClick();
        // peekNextStartedActivity leaves the intent queued, so the caller can still build that
        // activity with startNext after reading its extras.
        assertTrue(idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 30_000));
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** The channel player as the live list starts it, for the channel's stream on the server. */
    private ActivityController<MMPlayer4GApolloActivity> channelPlayer(String assetId) {
        // Sets the extras the live list passes: the stream URL under the server's media/live path,
        // plus the asset id, which also serves as the name; e.g. "litv-ftv13" gives base +
        // "media/live/litv-ftv13.m3u8". An id the server lacks yields a URL with no stream behind
        // it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MMPlayer4GApolloActivity.class)
                .putExtra("EXTRA_VIDEO_URL", server.getBaseUrl() + "media/live/" + assetId + ".m3u8")
                .putExtra("EXTRA_ASSET_ID", assetId).putExtra("EXTRA_LIVE_NAME", assetId);
        return Robolectric.buildActivity(MMPlayer4GApolloActivity.class, intent).setup();
    }

    /**
     * Once the channel player plays, the clock is not run on: 3 s after playback its video-view
     * ping would call an outside host.
     */
    @Test
    public void liveTabChannelTapPlaysTheServersStream() throws Exception {
        // Row 2 is the YouTube channel and row 3 the channel without a stream (see the retry
        // test); rows 0 and 1 are checked by title.
        RecyclerView rv = liveChannels(main());
        assertEquals(4, rv.getAdapter().getItemCount());
        assertTrue(texts(rv).startsWith("新聞台|財經台|"));

        // the YouTube channel opens the YouTube player with the id from the channel's URL
        assertEquals("demoLive001", tapChannel(rv, 2).getStringExtra("KEY_VIDEO_ID"));
        MMPlayerYoutubeActivity youtube = startNext(MMPlayerYoutubeActivity.class);
        assertTrue(youtube.getSupportFragmentManager().findFragmentByTag("youtubeFragment") instanceof YoutubeFragment);
        // Closing the YouTube screen before the next tap keeps the following startNext on the
        // channel player.
        youtube.finish();

        // the pre-roll request finds no ad tag, the ad break closes empty, the content plays
        tapChannel(rv, 0);
        MMPlayer4GApolloActivity player = startNext(MMPlayer4GApolloActivity.class);
        // The bitrate label reads 自動 once the player is up; the test polls that label and then
        // runs the clock no further, as the class comment requires.
        assertTrue(idleUntil(() -> "自動".contentEquals(player.mTvBitrate.getText()), 30_000));
        assertEquals(server.getBaseUrl() + "media/live/litv-ftv13.m3u8", url(player.mPlayerView.getPlayer()));
        assertEquals(Player.STATE_READY, player.mPlayerView.getPlayer().getPlaybackState());

        // the bitrate popup lists 自動 and the stream's two variants; a choice selects its variant
        player.mTvBitrate.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup rows = (ViewGroup) popup.getContentView();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) names.append(((TextView) rows.getChildAt(i)).getText()).append('|');
        assertEquals("自動|低畫質|標準畫質|", names.toString());
        // Child 2 is the second stream variant, after 自動 at 0 and 低畫質 at 1; the override checked
        // below must pick the 360-pixel-high format, which ties the popup's order to the stream's
        // variants.
        rows.getChildAt(2).performClick();
        assertFalse(popup.isShowing());
        assertEquals("標準畫質", player.mTvBitrate.getText().toString());
        // The stream has a single video group, so the first override in the map is the one this
        // choice set.
        TrackSelectionOverride chosen = player.mPlayerView.getPlayer().getTrackSelectionParameters().overrides.values().iterator().next();
        assertEquals(360, chosen.mediaTrackGroup.getFormat(chosen.trackIndices.get(0)).height);

        // lock hides the controls; a tap on the picture shows the unlock bar, which brings them back
        player.mIvLock.performClick();
        assertEquals(View.GONE, player.mGroupController.getVisibility());
        // MotionEvent.obtain(downTime 0, eventTime 0, ACTION_UP, x 0, y 0, meta 0): a lone UP
        // event on the touch view stands for the tap.
        player.mTouchView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(View.VISIBLE, player.mGroupLock.getVisibility());
        player.mLlLock.performClick();
        assertEquals(View.VISIBLE, player.mGroupController.getVisibility());
        assertEquals(View.GONE, player.mGroupLock.getVisibility());

        // full screen turns landscape; back leaves it first, then the player
        player.mIvFullScreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
        // The first back only restores the unspecified orientation and keeps the activity; only
        // the second back finishes it.
        player.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, player.getRequestedOrientation());
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void channelBackFromTheBackgroundPlaysAgainAndListsEachBitrateOnce() throws Exception {
        // Built straight from channelPlayer, without the live list, because only the lifecycle
        // matters here.
        ActivityController<MMPlayer4GApolloActivity> controller = channelPlayer("litv-ftv13");
        MMPlayer4GApolloActivity player = controller.get();
        assertTrue(idleUntil(() -> "自動".contentEquals(player.mTvBitrate.getText()), 30_000));
        // to the background, which releases the player, and back
        controller.pause().stop();
        assertNull(player.mPlayerView.getPlayer());
        controller.start().resume();
        assertTrue(idleUntil(() -> player.mPlayerView.getPlayer() != null
                && player.mPlayerView.getPlayer().getPlaybackState() == Player.STATE_READY, 30_000));
        assertEquals(server.getBaseUrl() + "media/live/litv-ftv13.m3u8", url(player.mPlayerView.getPlayer()));
        player.mTvBitrate.performClick();
        ViewGroup rows = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Three rows are 自動 plus the stream's two variants; a rebuilt player that added the
        // variants again would show five.
        assertEquals(3, rows.getChildCount());
    }

    @Test
    public void aChannelWithoutItsStreamShowsRetryWhichAsksTheApiAgain() throws Exception {
        RecyclerView rv = liveChannels(main());
        tapChannel(rv, 3);
        MMPlayer4GApolloActivity player = startNext(MMPlayer4GApolloActivity.class);
        // Row 3's channel has no stream on the server, so the player never gets ready and offers
        // retry.
        assertTrue(idleUntil(() -> player.mIvRetry.getVisibility() == View.VISIBLE, 30_000));
        // never ready: the lock does nothing
        int shown = player.mGroupController.getVisibility();
        player.mIvLock.performClick();
        assertEquals(shown, player.mGroupController.getVisibility());

        // server.hits counts requests to a path; the retry must add exactly one request to the
        // live URL API, with the spinner shown meanwhile.
        int asked = server.hits("/api/live/url");
        player.mIvRetry.performClick();
        assertEquals(View.GONE, player.mIvRetry.getVisibility());
        assertEquals(View.VISIBLE, player.mProgressBar.getVisibility());
        assertTrue(idleUntil(() -> server.hits("/api/live/url") == asked + 1, 30_000));
    }

    @Test
    public void aRetryTheApiRefusesOffersRetryAgain() throws Exception {
        // a channel the server does not know: no stream, and no URL on retry
        MMPlayer4GApolloActivity player = channelPlayer("no-such-channel").get();
        // Both the stream and the API's retry answer fail for this id; after the tap hides retry,
        // the button must come back within the wait with the spinner hidden.
        assertTrue(idleUntil(() -> player.mIvRetry.getVisibility() == View.VISIBLE, 30_000));
        player.mIvRetry.performClick();
        assertEquals(View.GONE, player.mIvRetry.getVisibility());
        assertTrue(idleUntil(() -> player.mIvRetry.getVisibility() == View.VISIBLE, 10_000));
        assertEquals(View.GONE, player.mProgressBar.getVisibility());
    }

    @Test
    public void videoTabListsTheServersVideoCategories() throws Exception {
        // The menu is fetched from the API first, so the expected tab count and titles come from
        // the same server data the tab shows.
        List<MDNewsCategory> menu = MMAPI.getInstance().getVideoMenu().blockingGet().getITEM();
        assertFalse(menu.isEmpty());
        MMMainActivity main = main();
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.action_tv);
        assertTrue(idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("114") != null
                && !pages(main, 114).isEmpty(), 10_000));
        TabLayout tabs = main.getSupportFragmentManager().findFragmentByTag("114").requireView().findViewById(R.id.tabLayout);
        assertEquals(menu.size(), tabs.getTabCount());
        for (int i = 0; i < menu.size(); i++) assertEquals(menu.get(i).getTitle(), tabs.getTabAt(i).getText());
        MMFragmentVideoNewsList first = (MMFragmentVideoNewsList) pages(main, 114).get(0);
        // The first tab's page fills its adapter from the server; its item count is reused below
        // as the expected size.
        assertTrue(idleUntil(() -> first.getMmAdapter() != null && first.getMmAdapter().getItemCount() > 0, 30_000));

        // the carousel's video list: the category's paged list in its own screen
        MMVideoListActivity.start(main, menu.get(0));
        MMVideoListActivity list = startNext(MMVideoListActivity.class);
        // The list screen tags its single page with the category's ID, so the lookup uses
        // menu.get(0).getID().
        MMFragmentVideoNewsList page = (MMFragmentVideoNewsList) list.getSupportFragmentManager().findFragmentByTag(menu.get(0).getID());
        assertTrue(idleUntil(() -> page.getMmAdapter() != null && page.getMmAdapter().getItemCount() > 0, 30_000));
        assertEquals(first.getMmAdapter().getItemCount(), page.getMmAdapter().getItemCount());
    }

    @Test
    public void articleVideoPlaysTheServersVodUrlWithItsControls() throws Exception {
        // the article opens as the app opens one by its id; a tap on its picture starts the video
        main().openSingleNews("1002");
        assertTrue(idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 30_000));
        MMNewsContentActivity reader = startNext(MMNewsContentActivity.class);
        // ViewPager2's fragment adapter tags each page "f" plus its item id, so "f0" is the first
        // article; the thumbnail field is set only once the page's view exists.
        assertTrue(idleUntil(() -> reader.getSupportFragmentManager().findFragmentByTag("f0") != null
                && ((MMFragmentNewsContent) reader.getSupportFragmentManager().findFragmentByTag("f0")).mImageViewThumbnail != null, 30_000));
        ((MMFragmentNewsContent) reader.getSupportFragmentManager().findFragmentByTag("f0")).mImageViewThumbnail.performClick();
        // The thumbnail tap places a PlayerFragment in player_container; its player must then
        // reach ready on the server's vod1002 stream and be playing.
        assertTrue(idleUntil(() -> reader.getSupportFragmentManager().findFragmentById(R.id.player_container) instanceof PlayerFragment, 10_000));
        Fragment fragment = reader.getSupportFragmentManager().findFragmentById(R.id.player_container);
        PlayerView view = fragment.requireView().findViewById(R.id.player_view);
        assertTrue(idleUntil(() -> view.getPlayer() != null && view.getPlayer().getPlaybackState() == Player.STATE_READY, 30_000));
        assertEquals(server.getBaseUrl() + "media/vod/vod1002.m3u8", url(view.getPlayer()));
        Player player = view.getPlayer();
        assertTrue(player.isPlaying());

        // Each button is clicked twice, so the state must toggle back: volume 0 then 1, paused
        // then playing.
        fragment.requireView().findViewById(R.id.ib_mute).performClick();
        assertEquals(0f, player.getVolume(), 0f);
        fragment.requireView().findViewById(R.id.ib_mute).performClick();
        assertEquals(1f, player.getVolume(), 0f);
        fragment.requireView().findViewById(R.id.ib_small_control).performClick();
        assertFalse(player.isPlaying());
        fragment.requireView().findViewById(R.id.ib_small_control).performClick();
        assertTrue(player.isPlaying());
    }

    @Test
    public void articleVideoLeftBeforeItsUrlArrives() throws Exception {
        main().openSingleNews("1002");
        assertTrue(idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 30_000));
        MMNewsContentActivity reader = startNext(MMNewsContentActivity.class);
        FragmentManager fm = reader.getSupportFragmentManager();
        assertTrue(idleUntil(() -> fm.findFragmentByTag("f0") != null
                && ((MMFragmentNewsContent) fm.findFragmentByTag("f0")).mImageViewThumbnail != null, 30_000));
        // The video URL request count is taken before the tap, so the wait below can tell when the
        // server has been asked.
        int asked = server.hits("/api/news/video");
        ((MMFragmentNewsContent) fm.findFragmentByTag("f0")).mImageViewThumbnail.performClick();
        // Runs the tap's pending transaction now, so the PlayerFragment is in player_container and
        // can be removed.
        fm.executePendingTransactions();
        // the player's view goes before the server answers with the URL
        fm.beginTransaction().remove(fm.findFragmentById(R.id.player_container)).commitNow();
        // commitNow removed the fragment synchronously, so the request the tap made is still
        // outstanding when this wait begins.
        assertTrue(idleUntil(() -> server.hits("/api/news/video") == asked + 1, 10_000));
        // its answer reaches the main thread, with no view left to play in
        idleUntil(() -> false, 1_000);
    }

    @Test
    public void aDailymotionFragmentReleasesOnlyItsOwnPlayer() {
        // A bare FragmentActivity hosts both fragments in android.R.id.content, so the test
        // depends on nothing of the app's screens.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DailyMotionFragment first = DailyMotionFragment.newInstance("x1");
        DailyMotionFragment second = DailyMotionFragment.newInstance("x2");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, first).commitNow();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, second).commitNow();
        WebView firstView = first.requireView().findViewById(R.id.dailymotion_player);
        WebView secondView = second.requireView().findViewById(R.id.dailymotion_player);
        // Removing the first fragment must blank only its own WebView; the second keeps the last
        // URL it loaded.
        host.getSupportFragmentManager().beginTransaction().remove(first).commitNow();
        assertEquals("about:blank", shadowOf(firstView).getLastLoadedUrl());
        assertNotEquals("about:blank", shadowOf(secondView).getLastLoadedUrl());
    }

    @Test
    public void homeLiveBlockShowsTheLivesOrElseTheNewsChannel() throws Exception {
        MMMainActivity main = main();
        // The home frame is tagged "100" and is the tab shown at start, so no navigation is
        // needed.
        assertTrue(idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("100") != null
                && !pages(main, 100).isEmpty(), 10_000));
        MMFragment1RealTimeNewsList home = (MMFragment1RealTimeNewsList) pages(main, 100).get(0);
        // the server has lives: the first plays in YouTube, the channel card stays hidden
        assertTrue(idleUntil(() -> home.getMmLiveListRecyclerViewAdapter().getItemCount() > 0, 30_000));
        assertEquals(View.VISIBLE, home.getMViewGroupLive().getVisibility());
        assertEquals(View.GONE, home.getMViewGroupPlayer().getVisibility());

        // with no live, the news channel plays inline through the app's player, muted
        home.getMmLiveListRecyclerViewAdapter().getOnItemCountChangeListener().invoke(0);
        assertEquals(View.VISIBLE, home.getMViewGroupPlayer().getVisibility());
        PlayerView view = home.getMViewGroupPlayer().findViewById(R.id.player_view);
        String stream = server.getBaseUrl() + "media/live/litv-ftv13.m3u8";
        // The home player plays the same litv-ftv13 stream as the live tab, starting at volume 0;
        // iv_mute raises it to 1.
        assertTrue(idleUntil(() -> stream.equals(url(view.getPlayer())), 30_000));
        assertEquals(0f, view.getPlayer().getVolume(), 0f);
        home.getMViewGroupPlayer().findViewById(R.id.iv_mute).performClick();
        assertEquals(1f, view.getPlayer().getVolume(), 0f);
    }

    /**
     * Set by home(); holds the main screen's controller so a test can run the same activity
     * through the background and back. Tests that never call home() leave it null.
     */
    private ActivityController<MMMainActivity> app;

    /** The home page once its lives have arrived, on a main screen that the test stops and starts. */
    private MMFragment1RealTimeNewsList home() throws Exception {
        MMFavor.getInstance().setting.setIsIntroAlreadyShow(true);
        MMFavor.getInstance().setting.setMainMenu(new ArrayList<>());
        app = Robolectric.buildActivity(MMMainActivity.class).setup();
        assertTrue(idleUntil(() -> app.get().getSupportFragmentManager().findFragmentByTag("100") != null
                && !pages(app.get(), 100).isEmpty(), 10_000));
        MMFragment1RealTimeNewsList home = (MMFragment1RealTimeNewsList) pages(app.get(), 100).get(0);
        assertTrue(idleUntil(() -> home.getMmLiveListRecyclerViewAdapter().getItemCount() > 0, 30_000));
        return home;
    }

    /** The host's part: Android reports the network, the YouTube page's script the player ready; its web view. */
    private static WebView youtubeReady(MMFragment1RealTimeNewsList home) {
        // Fires onAvailable on every registered network callback with the active network, then
        // idles the main looper so the callbacks' posted work runs.
        android.net.ConnectivityManager net = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        for (android.net.ConnectivityManager.NetworkCallback c : shadowOf(net).getNetworkCallbacks()) c.onAvailable(net.getActiveNetwork());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View view = home.getMViewGroupLive().findViewById(R.id.youtube_player_view);
        while (!(view instanceof WebView)) view = ((ViewGroup) view).getChildAt(0);
        com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge bridge =
                (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge)
                        shadowOf((WebView) view).getJavascriptInterface("YouTubePlayerBridge");
        // The bridge is the JavaScript interface registered on that WebView; IFrame-API-ready is
        // sent before ready, and a final idle lets the player's listeners run.
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (WebView) view;
    }

    @Test
    public void homeYoutubeRefreshedAfterBackgroundLoadsTheFirstLiveAndBackLeavesItsFullScreen() throws Exception {
        MMFragment1RealTimeNewsList home = home();
        WebView web = youtubeReady(home);
        // A full trip to the background and back, followed by a forced refetch of the live list.
        app.pause().stop().start().resume();
        Object lives = home.getMmLiveListRecyclerViewAdapter().getMJsonArrayNews();
        home.getNewsList();
        // Compares by reference: the wait ends only when the adapter holds a new array from the
        // refetch, not the one captured before it.
        assertTrue(idleUntil(() -> home.getMmLiveListRecyclerViewAdapter().getMJsonArrayNews() != lives, 30_000));
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("demoLive002"));

        // full screen from the player's own button; back leaves it (the web view then tells its client)
        WebChromeClient client = shadowOf(web).getWebChromeClient();
        // Passes onHideCustomView as the exit callback, so the hide request the app issues on back
        // reaches the client's hide handler, as the WebView would route it.
        client.onShowCustomView(new View(web.getContext()), client::onHideCustomView);
        assertEquals(View.VISIBLE, app.get().mFullScreenContainer.getVisibility());
        app.get().getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, app.get().mFullScreenContainer.getVisibility());
    }

    @Test
    public void homeChannelPlayerKeepsTheUsersPauseAndStaysPausedOnAHiddenPage() throws Exception {
        MMFragment1RealTimeNewsList home = home();
        home.getMmLiveListRecyclerViewAdapter().getOnItemCountChangeListener().invoke(0);
        PlayerView view = home.getMViewGroupPlayer().findViewById(R.id.player_view);
        // Waits until the inline player exists and wants to play, so the pause below has something
        // to stop.
        assertTrue(idleUntil(() -> view.getPlayer() != null && view.getPlayer().getPlayWhenReady(), 30_000));

        home.getMViewGroupPlayer().findViewById(R.id.iv_play_pause).performClick();
        // Scrolling the hot-news list must not restart playback the user paused.
        home.mHotNewsRecyclerView.scrollBy(0, 10); // the header stays on top
        assertFalse(view.getPlayer().getPlayWhenReady());

        ((com.pelromex.custom.CustomViewPager) app.get().findViewById(R.id.viewPager)).setCurrentItem(1);
        app.pause().stop().start().resume();
        assertFalse(view.getPlayer().getPlayWhenReady());
    }

    /** ApolloManager's events, in order. */
    private static final class Events implements ApolloPlayerEvent {
        final List<String> seen = new ArrayList<>();
        @Override public void onApolloEvent(ApolloEvent event, Object message) {}
        @Override public void onAdEvent(ApolloEvent event, Object data) { seen.add(event + (data == null ? "" : ":" + data)); }
    }

    @Test
    public void adRulesPrerollWithoutAdThenContentMidrollOnlyAfterIt() throws Exception {
        // never an ad yet, or the delay since the last one has passed
        long now = System.currentTimeMillis();
        assertTrue(Utils.INSTANCE.canPlayADTime(0L, 300));
        assertFalse(Utils.INSTANCE.canPlayADTime(now - 200_000L, 300));
        assertTrue(Utils.INSTANCE.canPlayADTime(now - 301_000L, 300));

        // The manager runs on a bare PlayerView in a plain activity; options carry the view and
        // events receives its callbacks.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlayerView view = new PlayerView(host);
        Events events = new Events();
        ApolloInitOptions options = new ApolloInitOptions();
        options.setPlayerView(view);
        ApolloManager manager = new ApolloManager(host, options, events);
        String stream = server.getBaseUrl() + "media/live/litv-ftv13.m3u8";
        MediaOptions media = new MediaOptions();
        media.setAssetId("litv-ftv13");
        media.setMediaUrl(stream);
        try {
            // a midroll before the preroll is not asked for
            manager.loadMedia(media, new AdConfig());
            // Called before the preroll has finished, so no midroll is requested and no event is
            // recorded.
            manager.callMidroll(30);
            assertEquals(List.of(), events.seen);
            // the preroll finds no ad tag: the break closes empty and the content loads
            assertTrue(idleUntil(() -> stream.equals(url(view.getPlayer())), 30_000));
            assertEquals(List.of("AD_REQUEST:preroll", "AD_CLOSE:true"), events.seen);
            // after it, a midroll is asked for, closes empty too, and the content goes on
            manager.callMidroll(30);
            // The wait's result is not asserted; the exact list that follows checks that a midroll
            // request and its close came after the preroll pair.
            idleUntil(() -> events.seen.size() > 3, 2_000);
            assertEquals(List.of("AD_REQUEST:preroll", "AD_CLOSE:true", "AD_REQUEST:midroll", "AD_CLOSE:true"), events.seen);
            assertEquals(stream, url(view.getPlayer()));

            // without ads the content loads at once
            events.seen.clear();
            MediaOptions noAd = new MediaOptions();
            noAd.setAssetId("other");
            noAd.setMediaUrl(stream + "?b");
            // With ads off and a null ad config, loadMedia sets the URL synchronously: it is
            // checked without idling, and no ad event is recorded.
            noAd.setPlayAd(false);
            manager.loadMedia(noAd, null);
            assertEquals(stream + "?b", url(view.getPlayer()));
            assertEquals(List.of(), events.seen);
        } finally {
            // release(true) runs even when an assertion fails, so the player does not stay behind
            // for the next test.
            manager.release(true);
        }
    }

    @Test
    public void bitrateChoiceOverridesTheChosenVideoTrack() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // One H.264 group of three formats at 0.5, 1.5 and 3 Mbit/s, all handled and none
        // selected, built without any stream.
        TrackGroup group = new TrackGroup(
                new Format.Builder().setId("0").setSampleMimeType(MimeTypes.VIDEO_H264).setAverageBitrate(500_000).build(),
                new Format.Builder().setId("1").setSampleMimeType(MimeTypes.VIDEO_H264).setAverageBitrate(1_500_000).build(),
                new Format.Builder().setId("2").setSampleMimeType(MimeTypes.VIDEO_H264).setAverageBitrate(3_000_000).build());
        Tracks tracks = new Tracks(ImmutableList.of(new Tracks.Group(group, false,
                new int[]{C.FORMAT_HANDLED, C.FORMAT_HANDLED, C.FORMAT_HANDLED}, new boolean[3])));
        TrackSelectionHelper helper = new TrackSelectionHelper(host);
        ExoPlayer player = new ExoPlayer.Builder(host).build();
        try {
            // a limit list longer than the stream: one entry each
            List<BitrateData> list = helper.getBitrateList(tracks, List.of("a", "b", "c", "d"));
            StringBuilder names = new StringBuilder();
            for (BitrateData data : list) names.append(data.getName()).append("|");
            assertEquals("自動|低畫質|標準畫質|高畫質|超高畫質|", names.toString());

            TrackSelectionParameters base = player.getTrackSelectionParameters();
            // Each call starts from the same base parameters; position 2 (after 自動 at 0) selects
            // track index 1.
            helper.selectBitRate(player, base, 2);
            assertEquals(List.of(1), player.getTrackSelectionParameters().overrides.get(group).trackIndices);
            // past the last track: the highest one
            helper.selectBitRate(player, base, 9);
            assertEquals(List.of(2), player.getTrackSelectionParameters().overrides.get(group).trackIndices);
            // auto: no override
            helper.selectBitRate(player, base, 0);
            assertTrue(player.getTrackSelectionParameters().overrides.isEmpty());
        } finally {
            player.release();
        }
    }
}
