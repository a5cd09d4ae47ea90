/*
 * Robolectric tests that build the main activity against the test `server` and check its news tab:
 * the category tabs, the real-time list with its header, paging and refresh, the live list, the
 * routing of the carousel and ticker, the big row style and the web tab. The @Before method reads
 * the categories, records every push topic and marks the intro shown, so each built activity opens
 * straight on the news tab. The helpers main, page, realTime and row wait through idleUntil until
 * tabs, pages or rows exist. next reads the application's shadow for the next started activity, so
 * each click is judged by the intent it produced.
 */
package com.pelromex.ftvnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.pelromex.api.MMAPI;
import com.pelromex.api.MMFavor;
import com.pelromex.api.dto.MDLiveRealTime;
import com.pelromex.api.dto.MDNews;
import com.pelromex.api.dto.MDNewsCategory;
import com.pelromex.custom.CustomViewPager;
import com.pelromex.custom.CustomWebView;
import com.pelromex.custom.MarqueeView;
import com.squareup.picasso.PicassoProvider;
import com.zhpan.bannerview.BannerViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The news tab of the main screen: its tabs, the real-time, hot, category and web pages, the ticker. */
@RunWith(RobolectricTestRunner.class)
public class NewsListsTest extends AppTestBase {

    /**
     * The server's categories, read before each test; pager page i from 2 on belongs to
     * categories.get(i - 2), because pages 0 and 1 are the fixed real-time and hot pages.
     */
    private List<MDNewsCategory> categories;

    @Before
    public void hostAndTopics() {
        // the host's part: Android creates Picasso's provider (from its AAR manifest) at process start
        Robolectric.setupContentProvider(PicassoProvider.class);
        // every category's push topic already recorded, so the tabs subscribe to none (no outside host)
        categories = MMAPI.getInstance().getNewsCategory_().blockingGet();
        // One JSON property per category ID, each with the value true, e.g. {"1":true,...}, is
        // stored as the subscribed-topic string.
        JsonObject topics = new JsonObject();
        for (MDNewsCategory c : categories) topics.addProperty(c.getID(), true);
        MMFavor.getInstance().setting.setSubscribedTopicString(topics.toString());
        // Marked shown before any activity is built, so setup() in main() opens the main screen.
        MMFavor.getInstance().setting.setIsIntroAlreadyShow(true);
        MMFavor.getInstance().setting.setMainMenu(new ArrayList<>());
    }

    /** The main screen as the intro leaves it, with its news tab's pages loaded. */
    private MMMainActivity main() throws InterruptedException {
        // setup() runs create, start and resume; the category tabs come from the server later, so
        // more than two tabs means they were added after the two fixed ones.
        MMMainActivity main = Robolectric.buildActivity(MMMainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertTrue(idleUntil(() -> tabs.getTabCount() > 2, 30_000));
        return main;
    }

    /** The news tab's page at a position, as its pager adapter tags it. */
    private static <T extends Fragment> T page(MMMainActivity main, int position, Class<T> type) throws InterruptedException {
        // "100" is the news tab's frame in the activity's fragment manager; the live tab's frame
        // is found as "101" further down.
        Fragment frame = main.getSupportFragmentManager().findFragmentByTag("100");
        // The tag that FragmentPagerAdapter gives a page it has created, e.g.
        // "android:switcher:<pager id>:2"; it exists only once the pager has built that page,
        // hence the wait.
        String tag = "android:switcher:" + R.id.viewPager + ":" + position;
        assertTrue(idleUntil(() -> frame.getChildFragmentManager().findFragmentByTag(tag) != null, 30_000));
        return type.cast(frame.getChildFragmentManager().findFragmentByTag(tag));
    }

    private static MMFragment1RealTimeNewsList realTime(MMMainActivity main) throws InterruptedException {
        MMFragment1RealTimeNewsList f = page(main, 0, MMFragment1RealTimeNewsList.class);
        // Returns only after the first page of real-time news has reached the list's adapter.
        assertTrue(idleUntil(() -> f.getMmHotNewsListRecyclerViewAdapter().getItemCount() > 0, 30_000));
        return f;
    }

    /** The row view at a position of the list's own adapter (the header comes first). */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        // Adapter positions are one higher than row indexes because the header holds position 0,
        // e.g. row 10 is adapter position 11; scrolling first makes the list bind the holder,
        // which is null until then.
        list.scrollToPosition(position + 1);
        assertTrue(idleUntil(() -> list.findViewHolderForAdapterPosition(position + 1) != null, 30_000));
        return list.findViewHolderForAdapterPosition(position + 1).itemView;
    }

    private static Intent next() throws InterruptedException {
        // A one-element array lets the lambda keep the intent it polled; each
        // getNextStartedActivity call takes the intent off the queue, so every started activity is
        // seen once.
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10_000);
        assertNotNull("no activity started", next[0]);
        return next[0];
    }

    private static String target(Intent intent) {
        // An explicit intent is compared by its class name and a view intent by its data URI, so
        // one string comparison covers both kinds.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    private static String title(View row) {
        return ((android.widget.TextView) row.findViewById(R.id.textView_newsTitle)).getText().toString();
    }

    @Test
    public void tabsShowTheServersCategoriesThePromoButtonAndSearch() throws Exception {
        // The image is served by the test server, and both settings are stored before main() so
        // the new activity reads them when it starts.
        String image = server.getBaseUrl() + "images/promo.png";
        MMFavor.getInstance().setting.setFloatButtonImage(image);
        MMFavor.getInstance().setting.setFloatButtonLink("https://www.news-portal.example/promo");
        MMMainActivity main = main();

        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Two fixed titles come first, then each category title in the server's order.
        List<String> expected = new ArrayList<>(List.of("即時", "熱門"));
        for (MDNewsCategory c : categories) expected.add(c.getTitle());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) shown.add(String.valueOf(tabs.getTabAt(i).getText()));
        assertEquals(expected, shown);

        // each tab's page by its category: https ids a web page, the authors URL the authors list
        MMFragmentPagerAdapterSubMenuFrame pages =
                (MMFragmentPagerAdapterSubMenuFrame) ((CustomViewPager) main.findViewById(R.id.viewPager)).getAdapter();
        assertEquals(MMFragment1RealTimeNewsList.class, pages.getItem(0).getClass());
        assertEquals(MMFragment1HotNewsList.class, pages.getItem(1).getClass());
        for (int i = 2; i < pages.getCount(); i++) {
            String id = categories.get(i - 2).getID();
            Class<?> want = id.startsWith("https://www.portal.example/authors/") ? MMFragmentAuthorsList.class
                    : id.startsWith("https://") ? WebViewFragment.class : MMFragment1SortedNewsList.class;
            assertEquals(id, want, pages.getItem(i).getClass());
        }

        ImageView promo = main.findViewById(R.id.iv_float_btn);
        // Visible because an image was set; a click opens the stored link in a view intent.
        assertEquals(View.VISIBLE, promo.getVisibility());
        promo.performClick();
        assertEquals("https://www.news-portal.example/promo", target(next()));

        main.findViewById(R.id.ic_search).performClick();
        assertEquals(MMNewPageActivity.class.getName(), target(next()));
    }

    @Test
    public void realTimeListShowsItsHeaderAndPagesToTheEnd() throws Exception {
        MMMainActivity main = main();
        MMFragment1RealTimeNewsList f = realTime(main);
        MMNewsListRecyclerViewAdapter rows = f.getMmHotNewsListRecyclerViewAdapter();
        // The header is complete when the ticker has three items, the point news have rows, the
        // image strip has one item per category and the live list has two.
        assertTrue(idleUntil(() -> f.getMMarqueeView().getChildCount() == 3
                && f.getMmPointNewsListRecyclerViewAdapter().getItemCount() > 0
                && f.getImageRecyclerViewAdapter().getItemCount() == categories.size()
                && f.getMmLiveListRecyclerViewAdapter().getItemCount() == 2, 10_000));
        // The header views are found from the root of the point news list's view tree.
        View header = f.getMPointNewsRecyclerView().getRootView();
        assertEquals(View.VISIBLE, header.findViewById(R.id.banner_view).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.adUiContainer).getVisibility()); // no ad loads

        // first page: 10 news and the Taboola unit among them; the list's end loads page 2 (2 more)
        assertEquals(11, rows.getItemCount());
        RecyclerView list = f.mHotNewsRecyclerView;
        // Binding the last row (adapter position 11) asks for page 2, which adds two rows: 11 + 2
        // = 13.
        row(list, 10);
        assertTrue(idleUntil(() -> rows.getItemCount() == 13, 30_000));
        // the last page read: the reader is told there is no more
        row(list, 12).performClick();
        // The extra defaults to false here, so only a reader told there is no more page passes.
        assertTrue(next().getBooleanExtra(MMNewsContentActivity.Companion.getEXTRA_IS_NO_MORE(), false));

        // pull to refresh (at the top of the list): the first page again
        list.scrollToPosition(0);
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling it through
        // reflection does what a pull would do, with no touch events.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(f.mSwipeRefreshLayout)).onRefresh();
        // The count going back to 11 shows the list was replaced rather than added to, and
        // isRefreshing false shows the refresh ended.
        assertTrue(idleUntil(() -> rows.getItemCount() == 11 && !f.mSwipeRefreshLayout.isRefreshing(), 30_000));
    }

    @Test
    public void refreshDropsTheNextPageStillUnderWay() throws Exception {
        MMFragment1RealTimeNewsList f = realTime(main());
        MMNewsListRecyclerViewAdapter rows = f.getMmHotNewsListRecyclerViewAdapter();
        assertEquals(11, rows.getItemCount());
        // The count of real-time requests so far, the base for the two that follow.
        int asked = server.hits("/api/news/realtime");
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(f.mSwipeRefreshLayout)).onRefresh();
        answered(asked + 1); // page 1 again, waiting on the main looper
        // Scrolling this far binds the old list's end while page 1's answer still waits in the
        // queue, so the page 2 request is made during the refresh.
        f.mHotNewsRecyclerView.scrollBy(0, 100_000); // the list's end is bound: page 2 is asked for
        answered(asked + 2);
        f.mHotNewsRecyclerView.scrollBy(0, -100_000);
        // the fresh page 1 shows alone: the old list's page 2 is not added to it
        assertTrue(idleUntil(() -> !f.mSwipeRefreshLayout.isRefreshing(), 30_000));
        // A condition that never holds makes this a plain wait of about half a second, long enough
        // for a late page-2 answer to be added.
        idleUntil(() -> false, 500);
        assertEquals(11, rows.getItemCount());
    }

    /** Waits, the main looper not run, until the server has answered this many real-time list requests. */
    private void answered(int requests) throws InterruptedException {
        // Polls every 10 ms up to 500 times, about 5 s, on the test thread; the exact equality
        // below also fails on extra requests.
        for (int i = 0; i < 500 && server.hits("/api/news/realtime") < requests; i++) Thread.sleep(10);
        assertEquals(requests, server.hits("/api/news/realtime"));
        Thread.sleep(500); // its answer reaches the main looper's queue
    }

    @Test
    public void liveListShowsEveryRowOfARefreshedList() throws Exception {
        MMFragment1RealTimeNewsList f = realTime(main());
        MMLiveRealTimeListRecyclerViewAdapter lives = f.getMmLiveListRecyclerViewAdapter();
        assertTrue(idleUntil(() -> lives.getItemCount() == 2, 30_000));
        // A copy of the current lives reversed, e.g. [A, B] becomes [B, A]; each row must then
        // show the title at its own index of the new list.
        ArrayList<MDLiveRealTime> next = new ArrayList<>(lives.getMJsonArrayNews());
        Collections.reverse(next);
        lives.setData(next); // a refresh that brings the same lives in the other order
        RecyclerView list = f.getMLiveRecyclerView();
        // Position 1 bound means both rows of the two-item list are on screen.
        assertTrue(idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null, 10_000));
        for (int i = 0; i < 2; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(next.get(i).getTitle(), ((TextView) row.findViewById(R.id.textView_title)).getText().toString());
        }
    }

    private static Set<Thread> timerThreads() {
        // java.util.Timer names its threads "Timer-" plus a number by default, so this prefix
        // picks out every Timer thread alive right now.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-"))
                .collect(Collectors.toSet());
    }

    @Test
    public void carouselTimerEndsWithTheScreen() throws Exception {
        Set<Thread> before = timerThreads();
        ActivityController<MMMainActivity> screen =
                Robolectric.buildActivity(MMMainActivity.class).setup();
        realTime(screen.get());
        // The Timer threads started while the real-time page loaded; those alive before the test
        // are removed.
        Set<Thread> page = timerThreads();
        page.removeAll(before);
        assertFalse(page.isEmpty());
        screen.pause().stop().destroy();
        // Destroying the screen must end every one of those threads within 10 s.
        assertTrue(idleUntil(() -> page.stream().noneMatch(Thread::isAlive), 10_000));
    }

    @Test
    public void rowOpensTheReaderAtItsPositionAndShares() throws Exception {
        MMFragment1RealTimeNewsList f = realTime(main());
        // The item at index 2 of page 1, read from the API, is what row 2 (adapter position 3)
        // must show.
        MDNews third = MMAPI.getInstance().getRealTimeNews("1").blockingGet().getITEM().get(2);
        View row = row(f.mHotNewsRecyclerView, 2);
        assertEquals(third.getTitle(), title(row));
        assertFalse(row.findViewById(R.id.imageView_newsPicture) instanceof RatioImageView); // default style

        row.performClick();
        Intent open = next();
        assertEquals(MMNewsContentActivity.class.getName(), target(open));
        // The position sent is the row index, without the header's offset.
        assertEquals(2, open.getIntExtra("EXTRA_POSITION", -1));
        // The default is true, so only an explicit false, i.e. more pages may follow, passes.
        assertFalse(open.getBooleanExtra(MMNewsContentActivity.Companion.getEXTRA_IS_NO_MORE(), true));
        assertEquals(2, open.getIntExtra(MMNewsContentActivity.Companion.getEXTRA_PAGE_TOTAL(), 0));

        row.findViewById(R.id.iv_share).performClick();
        // The share click starts a chooser whose EXTRA_INTENT holds the ACTION_SEND intent; its
        // text is the title, a newline and the web link.
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(third.getTitle() + "\n" + third.getWebLink(), send.getStringExtra(Intent.EXTRA_TEXT).trim());
    }

    @Test
    public void carouselRoutesBySlideCategory() throws Exception {
        MMMainActivity main = main();
        MMFragment1RealTimeNewsList f = realTime(main);
        View header = f.getMPointNewsRecyclerView().getRootView();
        BannerViewPager<?> banner = header.findViewById(R.id.banner_view);
        assertTrue(idleUntil(() -> banner.getVisibility() == View.VISIBLE, 30_000));
        // The banner's first child is its ViewPager2; positions below are counted from the current
        // item, so the test does not depend on where the carousel starts.
        ViewPager2 slides = (ViewPager2) banner.getChildAt(0);
        int first = slides.getCurrentItem();

        tap(slides, first); // Cate 1: that category's list
        Intent list = next();
        assertEquals(MMSortedNewsListActivity.class.getName(), target(list));
        // The category reaches the list screen as a serialized extra carrying the ID "1".
        assertEquals("1", ((MDNewsCategory) list.getSerializableExtra(MMSortedNewsListActivity.Companion.getEXTRA_DATA())).getID());
        tap(slides, first + 2); // a topic link
        assertEquals(MMProjPlaneNewsListActivity.class.getName(), target(next()));
        tap(slides, first + 3); // a video list link
        assertEquals(MMVideoListActivity.class.getName(), target(next()));
        tap(slides, first + 5); // a live channel: its stream URL first, then the player
        assertEquals(MMPlayer4GApolloActivity.class.getName(), target(next()));
        tap(slides, first + 6); // any other link: the browser
        assertEquals("https://www.news-portal.example/event/summer", target(next()));

        // Tapped last, because it moves the main screen from the news tab to the live tab.
        tap(slides, first + 1); // the live channels link: the live tab
        assertTrue(idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("101") != null, 30_000));
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        assertTrue(nav.getMenu().findItem(R.id.action_live).isChecked());
    }

    private static void tap(ViewPager2 slides, int position) throws InterruptedException {
        // ViewPager2's first child is its RecyclerView; the jump is not animated, and the wait is
        // for the slide's holder to be bound before its view is clicked.
        RecyclerView pages = (RecyclerView) slides.getChildAt(0);
        slides.setCurrentItem(position, false);
        assertTrue(idleUntil(() -> pages.findViewHolderForAdapterPosition(position) != null, 30_000));
        pages.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void tickerFlipsAndOpensTheArticleOrTheLink() throws Exception {
        MMFragment1RealTimeNewsList f = realTime(main());
        MarqueeView ticker = f.getMMarqueeView();
        assertTrue(idleUntil(() -> ticker.getChildCount() == 3, 30_000));
        // The ticker starts on its first item and is already flipping; it only moves on once its
        // window is reported visible.
        assertEquals(0, ticker.getDisplayedChild());
        assertTrue(ticker.isFlipping());
        // the host's part: Robolectric leaves the window's visibility GONE; Android reports VISIBLE
        ticker.dispatchWindowVisibilityChanged(View.VISIBLE);
        assertTrue(idleUntil(() -> ticker.getDisplayedChild() == 1, 30_000)); // after 3 s of the looper's clock

        ticker.getChildAt(0).performClick(); // Cate 1: the article, read from the server
        Intent open = next();
        assertEquals(MMNewsContentActivity.class.getName(), target(open));
        ticker.getChildAt(2).performClick(); // Cate 2: the link
        assertEquals("https://www.news-portal.example/typhoon", target(next()));
    }

    @Test
    public void hotAndCategoryListsInTheBigRowStyle() throws Exception {
        // Stored before main(), so every list is built in the big style, whose picture is a
        // RatioImageView.
        MMFavor.getInstance().setting.setListModel("big");
        MMMainActivity main = main();
        CustomViewPager pager = main.findViewById(R.id.viewPager);

        // Selecting page 1 makes the pager create the hot page, which page() then waits for.
        pager.setCurrentItem(1);
        MMFragment1HotNewsList hot = page(main, 1, MMFragment1HotNewsList.class);
        View top = row(hot.mHotNewsRecyclerView, 0);
        assertEquals(MMAPI.getInstance().getHotNews_(null).blockingGet().getITEM().get(0).getTitle(), title(top));
        assertTrue(top.findViewById(R.id.imageView_newsPicture) instanceof RatioImageView);

        pager.setCurrentItem(2);
        MMFragment1SortedNewsList politics = page(main, 2, MMFragment1SortedNewsList.class);
        // The first row must match the first item the API returns for category "1" with the same
        // arguments.
        assertEquals(MMAPI.getInstance().getNews_("1", "1", "20").blockingGet().getITEM().get(0).getTitle(),
                title(row(politics.mRecyclerView, 0)));

        // the same list on its own screen, as a carousel slide opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MMSortedNewsListActivity.class)
                .putExtra(MMSortedNewsListActivity.Companion.getEXTRA_DATA(), categories.get(1));
        MMSortedNewsListActivity screen = Robolectric.buildActivity(MMSortedNewsListActivity.class, intent).setup().get();
        // The sorted-list screen tags its fragment with the category's ID, so the tag shows the
        // fragment was added.
        assertTrue(idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(categories.get(1).getID()) != null, 30_000));
        MMFragment1SortedNewsList finance = (MMFragment1SortedNewsList)
                screen.getSupportFragmentManager().findFragmentByTag(categories.get(1).getID());
        assertEquals(MMAPI.getInstance().getNews_(categories.get(1).getID(), "1", "20").blockingGet().getITEM().get(0).getTitle(),
                title(row(finance.mRecyclerView, 0)));
    }

    @Test
    public void webTabShowsThePageAndHoldsTheTabsWhileTouched() throws Exception {
        MMMainActivity main = main();
        CustomViewPager pager = main.findViewById(R.id.viewPager);
        // Steps from page 2 until a category's ID has the news portal prefix, so web is the pager
        // position of that web page.
        int web = 2;
        while (!categories.get(web - 2).getID().startsWith("https://www.news-portal.example/")) web++;
        pager.setCurrentItem(web);
        WebViewFragment page = page(main, web, WebViewFragment.class);
        CustomWebView view = page.requireView().findViewById(R.id.webView);
        // The web view loads the category ID itself as its URL.
        assertEquals(categories.get(web - 2).getID(), shadowOf(view).getLastLoadedUrl());

        // While a finger is down on the web view, the pager's onTouchEvent returns false, so a
        // swipe inside the page does not change tabs; after ACTION_UP it returns true again.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(pager.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }
}
