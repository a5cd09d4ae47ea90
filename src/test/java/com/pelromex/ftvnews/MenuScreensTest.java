/*
 * Walks the app's menu screens as a user would against the shared stub news server, then checks
 * the rules those screens rest on: the search history, paging of search results, and splitting the
 * schedule by date. Each test starts the main screen or a new page through the same entry points
 * the app uses, waits on the paused main looper through AppTestBase.idleUntil for fragments and
 * rows to appear, and clicks rows via click. Whenever a row opens an article, assertArticleOpened
 * checks the reader's intent against the list the reader holds statically, so the title at the
 * intent's position must match the row that was clicked. Screen texts are read by walking visible
 * views depth first.
 */
package com.pelromex.ftvnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.pelromex.api.MMAPI;
import com.pelromex.api.MMFavor;
import com.pelromex.api.dto.MDNews;
import com.pelromex.api.dto.MDResponseArray;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The menu screens as a user reaches them (issue 7): topics, authors, search, the program schedule,
 * photo galleries, English news, the prize page and a custom menu's article lists, each on the
 * stub server's data up to the article they open; then the rules these screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest extends AppTestBase {

    /**
     * The wait bound in milliseconds (10 s) that each idleUntil call in this class uses.
     */
    private static final long WAIT = 10_000;

    @Before
    public void picasso() {
        // the host's part: Android creates Picasso's provider (from its AAR manifest) at process start
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    // ---- jobs ---------------------------------------------------------------------------------

    @Test
    public void topicsOpenATopicsNewsAndItsArticle() throws Exception {
        MMMainActivity main = startMain();
        // Selecting the tab in place adds the topics fragment under the tag "113", which list then
        // looks up.
        main.selectTab(113, false);
        RecyclerView topics = list(main, "113");
        // Waits until exactly two topic rows are bound, the number the stub serves.
        assertTrue(idleUntil(() -> topics.getChildCount() == 2, WAIT));
        assertTrue(texts(topics).contains("颱風季特別報導"));

        click(topics, 0);
        // startNext fails the test unless the next started activity is the topic's news list.
        MMProjPlaneNewsListActivity topic = startNext(MMProjPlaneNewsListActivity.class);
        assertTrue(texts(topic.getWindow().getDecorView()).contains("專題：颱風季特別報導"));
        RecyclerView news = list(topic, "T01");
        assertTrue(idleUntil(() -> rowTitles(news).contains("颱風外圍環流影響 北部山區豪雨特報"), WAIT));

        // Clicks by the title's index among the titled rows, so the article opened is the one with
        // this title.
        click(news, rowTitles(news).indexOf("颱風外圍環流影響 北部山區豪雨特報"));
        // The reader must be opened with view type 11, this list's type.
        assertArticleOpened(11, "颱風外圍環流影響 北部山區豪雨特報");
    }

    @Test
    public void authorsTabOpensAnAuthorsPageAndTheirArticle() throws Exception {
        MMMainActivity main = startMain();
        Fragment newsFrame = fragment(main, "100");
        ViewPager tabs = newsFrame.getView().findViewById(R.id.viewPager);
        // More than eight tabs are needed so that index 8, the authors tab, exists.
        assertTrue(idleUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() > 8, WAIT));
        assertEquals("作者", tabs.getAdapter().getPageTitle(8).toString());
        tabs.setCurrentItem(8, false);
        // A condition that never holds turns idleUntil into a fixed 200 ms run of the looper,
        // enough for the pager to create the authors page; the false result is ignored.
        idleUntil(() -> false, 200);
        // The authors page is found among the news frame's child fragments by its class, since its
        // position in that list is not fixed.
        MMFragmentAuthorsList authors = (MMFragmentAuthorsList) newsFrame.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MMFragmentAuthorsList).findFirst().get();
        RecyclerView grid = authors.mRecyclerView;
        // Three cells are expected from the stub's authors data.
        assertTrue(idleUntil(() -> grid.getChildCount() == 3, WAIT));
        assertTrue(texts(grid).containsAll(List.of("王大同", "政治組記者", "李美華")));

        click(grid, 1);
        MMAuthorContentActivity author = startNext(MMAuthorContentActivity.class);
        View page = author.getWindow().getDecorView();
        // Waits for the author's description to appear on the page, which shows the author's data
        // has loaded.
        assertTrue(idleUntil(() -> shows(page, "李美華，負責央行、股市與產業新聞。"), WAIT));
        RecyclerView articles = page.findViewById(R.id.recyclerView);
        assertTrue(idleUntil(() -> rowTitles(articles).size() > 0, WAIT));

        // text size: the dialog starts from the stored settings
        author.setTextSize(null);
        // setTextSize opens a dialog, and its seek bar is read from the most recently shown
        // dialog.
        SeekBar textSize = ShadowDialog.getLatestDialog().findViewById(R.id.seekBar_textSize);
        assertEquals(MMFavor.getInstance().setting.getWebViewTextSize(), textSize.getProgress());

        String title = rowTitles(articles).get(0);
        // The first titled row is clicked at adapter position 1, so the test expects position 0 to
        // carry no news title.
        click(articles, 1);
        // Author pages open the reader with view type 101.
        assertArticleOpened(101, title);
    }

    @Test
    public void authorsPageCreatedAgainWithoutItsListCloses() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Starts the author page the way the app does, with a one-entry list and index 0, so the
        // intent it records can be built into the activity.
        MMAuthorContentActivity.start(host, JsonParser.parseString("[{\"ID\": 2, \"Title\": \"李美華\"}]").getAsJsonArray(), 0);
        ActivityController<MMAuthorContentActivity> author = Robolectric.buildActivity(MMAuthorContentActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // as after a process restore: the screen is created again, the list it was handed is gone
        author.recreate();
        assertTrue(author.get().isFinishing());
    }

    @Test
    public void searchShowsHotKeywordsAndOpensAResult() throws Exception {
        MMMainActivity main = startMain();
        // With true, selecting the search entry starts a new page instead of switching tabs, hence
        // the startNext that follows.
        main.selectTab(MMMenuItem.MENU_ID_FIXED_MENU_SEARCH, true);
        MMNewPageActivity page = startNext(MMNewPageActivity.class);
        MMFragment99SearchNewsList search = (MMFragment99SearchNewsList) fragment(page, "199");
        RecyclerView keywords = search.mRecyclerViewKeywords;
        assertTrue(idleUntil(() -> texts(keywords).contains("熱門搜尋"), WAIT));
        assertTrue(texts(keywords).contains("颱風"));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The keyword row's adapter position is found from its text, then its keyword view is
        // tapped, which runs the search.
        keywords.findViewHolderForAdapterPosition(positionOf(keywords, "颱風")).itemView.findViewById(R.id.textView_keyWord).performClick();
        assertTrue(idleUntil(() -> rowTitles(search.mRecyclerView).size() > 0, WAIT));
        // The search just made is stored at index 0 of the history, the newest position.
        assertEquals("颱風", history().get(0).getAsJsonObject().get("name").getAsString());

        String title = rowTitles(search.mRecyclerView).get(0);
        click(search.mRecyclerView, 0);
        // Search results open the reader with view type 0.
        assertArticleOpened(0, title);
    }

    @Test
    public void programScheduleShowsAChannelsProgrammesByDate() throws Exception {
        MMNewPageActivity page = startNewPage(item(MMMenuItem.MENU_ID_FIXED_MENU_PROGRAM_TIME, "節目時刻表", 0));
        MMFragmentChannelProgram program = (MMFragmentChannelProgram) fragment(page, "109");
        // Four channels are expected, one per pager tab, the first being the title checked next.
        assertEquals(4, program.mViewPager.getAdapter().getCount());
        assertEquals("民視無線台", program.mViewPager.getAdapter().getPageTitle(0).toString());

        // The first child fragment is the first channel's page of dates.
        MMFragmentChannelProgramDate channel = (MMFragmentChannelProgramDate) program.getChildFragmentManager().getFragments().get(0);
        // Two dates mean two date pages, each holding its own list of programmes.
        assertTrue(idleUntil(() -> channel.mViewPager.getAdapter().getCount() == 2, WAIT));
        assertEquals("06/03 週一", channel.mViewPager.getAdapter().getPageTitle(0).toString());
        // The first date page's list of programmes is taken from the channel's first child
        // fragment.
        RecyclerView programmes = channel.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        assertTrue(idleUntil(() -> programmes.getChildCount() == 3, WAIT));
        // Both titles and times appear among the texts, so each row shows a programme's start time
        // and name.
        assertTrue(texts(programmes).containsAll(List.of("整點新聞", "06:00", "政論節目", "19:00")));
    }

    @Test
    public void photoGalleryShowsAnAlbumsPhotosInTheViewer() throws Exception {
        MMMainActivity main = startMain();
        main.selectTab(MMMenuItem.MENU_ID_FIXED_MENU_IMAGE, false);
        Fragment frame = fragment(main, "115");
        ViewPager tabs = frame.getView().findViewById(R.id.viewPager);
        assertTrue(idleUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() > 0, WAIT));
        RecyclerView albums = frame.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        assertTrue(idleUntil(() -> rowTitles(albums).size() > 0, WAIT));

        // The first album row shows the stub's first album title.
        assertEquals("豪雨過後的山區", rowTitles(albums).get(0));
        click(albums, 0);
        // Clicking an album opens the photo viewer as a dialog, not an activity, so the test waits
        // on the latest dialog.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), WAIT));
        Dialog viewer = ShadowDialog.getLatestDialog();
        // The viewer's texts must include the photo text and the position label from the stub's
        // album data.
        assertTrue(texts(viewer.getWindow().getDecorView()).containsAll(List.of("道路坍方", "1/2")));
    }

    @Test
    public void englishNewsOpensAnEnglishArticle() throws Exception {
        MMNewPageActivity page = startNewPage(item(MMMenuItem.MENU_ID_FIXED_MENU_ENGLISH_NEWS, "英文新聞", 0));
        // English news is listed in the fragment tagged "108".
        RecyclerView news = list(page, "108");
        assertTrue(idleUntil(() -> rowTitles(news).size() > 0, WAIT));

        String title = rowTitles(news).get(0);
        click(news, 0);
        // English articles open the reader with view type 9.
        assertArticleOpened(9, title);
    }

    @Test
    public void prizePageShowsTheServersNote() throws Exception {
        MMNewPageActivity page = startNewPage(item(MMMenuItem.MENU_ID_FIXED_MENU_WHERE_GIFT, "領獎管道", 0));
        WebView web = fragment(page, "111").getView().findViewById(R.id.webView);
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call, so this waits
        // until the page has loaded the server's HTML.
        assertTrue(idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, WAIT));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("領獎管道"));
    }

    @Test
    public void customMenuListsArticlesOfEachSubMenu() throws Exception {
        // A custom menu with id 1 and cateType 3; its fragment is tagged "1" and its articles open
        // with view type 3.
        MMNewPageActivity page = startNewPage(item(1, "節目專區", 3));
        Fragment frame = fragment(page, "1");
        ViewPager tabs = frame.getView().findViewById(R.id.viewPager);
        // The custom menu is expected to hold exactly one sub-menu tab.
        assertTrue(idleUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 1, WAIT));
        RecyclerView articles = frame.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        assertTrue(idleUntil(() -> rowTitles(articles).size() > 0, WAIT));

        String title = rowTitles(articles).get(0);
        click(articles, 0);
        assertArticleOpened(3, title);
    }

    // ---- rules --------------------------------------------------------------------------------

    @Test
    public void searchHistoryKeepsTheLastFiveSearchesNewestFirst() throws Exception {
        MMMainActivity main = startMain();
        main.selectTab(MMMenuItem.MENU_ID_FIXED_MENU_SEARCH, true);
        MMFragment99SearchNewsList search = (MMFragment99SearchNewsList) fragment(startNext(MMNewPageActivity.class), "199");

        // blank input starts no search: the field is cleared and nothing is kept
        search.mEditTextSearch.setText("   ");
        // Sends the keyboard's search action as if the user pressed the search key.
        search.mEditTextSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("", search.mEditTextSearch.getText().toString());
        assertEquals(0, history().size());

        // Seven searches with one repeat. Traced through the rule, the history reads: [颱風], then
        // five entries ending at 捷運, then 預算 pushes 颱風 off, and the repeated 股市 moves from fourth
        // place to the front.
        for (String keyword : List.of("颱風", "選舉", "股市", "夜市", "捷運", "預算", "股市")) {
            search.mEditTextSearch.setText(keyword);
            search.mEditTextSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        // a repeated search moves to the front; the oldest falls off after five
        List<String> kept = new ArrayList<>();
        history().forEach(e -> kept.add(e.getAsJsonObject().get("name").getAsString()));
        assertEquals(List.of("股市", "預算", "捷運", "夜市", "選舉"), kept);

        // emptying the field shows the keyword list again: the searches under their header
        idleUntil(() -> false, 3_000); // the searches' answers come in
        search.mEditTextSearch.setText("");
        RecyclerView keywords = search.mRecyclerViewKeywords;
        List<String> shown = List.of("搜尋紀錄", "股市", "預算", "捷運", "夜市", "選舉");
        // The wait's result is ignored, and the assertion below reports what is actually shown;
        // Math.min keeps subList in range when fewer than six texts appear.
        idleUntil(() -> texts(keywords).size() >= 6 && texts(keywords).subList(0, 6).equals(shown), WAIT);
        assertEquals(shown, texts(keywords).subList(0, Math.min(6, texts(keywords).size())));
    }

    @Test
    public void searchResultsPageUntilTheLastPage() throws Exception {
        // Page "2" is fetched straight from the API to learn the last page. total counts full
        // pages before it plus the last page's rows; for example, with pageSize 10 and three rows
        // on page 2, total is 13.
        MDResponseArray<MDNews> last = MMAPI.getInstance().getSearchNews_("。", "2").blockingGet();
        int total = (last.getPageTotal() - 1) * last.getPageSize() + last.getITEM().size();
        assertEquals(2, (int) last.getPageTotal());

        MMMainActivity main = startMain();
        main.selectTab(MMMenuItem.MENU_ID_FIXED_MENU_SEARCH, true);
        MMFragment99SearchNewsList search = (MMFragment99SearchNewsList) fragment(startNext(MMNewPageActivity.class), "199");
        search.mEditTextSearch.setText("。");
        search.mEditTextSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.mRecyclerView;
        // Waits until at least one full page of results is in the adapter.
        assertTrue(idleUntil(() -> results.getAdapter().getItemCount() >= last.getPageSize(), WAIT));

        // binding the last rows asks for the next page, until the last page is in
        for (int i = 0; i < 5; i++) {
            // Scrolling to the last row binds it, which triggers the next page's request; five
            // rounds of 300 ms give the two pages ample time.
            results.scrollToPosition(results.getAdapter().getItemCount() - 1);
            idleUntil(() -> false, 300);
        }
        // An exact count shows that every page arrived once and that no request was made past the
        // last page.
        assertEquals(total, results.getAdapter().getItemCount());
    }

    @Test
    public void scheduleIsSplitIntoOnePagePerDate() throws Exception {
        MMNewPageActivity page = startNewPage(item(MMMenuItem.MENU_ID_FIXED_MENU_PROGRAM_TIME, "節目時刻表", 0));
        MMFragmentChannelProgram program = (MMFragmentChannelProgram) fragment(page, "109");
        MMFragmentChannelProgramDate channel = (MMFragmentChannelProgramDate) program.getChildFragmentManager().getFragments().get(0);
        assertTrue(idleUntil(() -> channel.mViewPager.getAdapter().getCount() == 2, WAIT));
        assertEquals("06/04 週二", channel.mViewPager.getAdapter().getPageTitle(1).toString());

        // Moving the pager to the second date makes it create that date's fragment, the second
        // child the test then waits for.
        channel.mViewPager.setCurrentItem(1, false);
        idleUntil(() -> channel.getChildFragmentManager().getFragments().size() == 2, WAIT);
        RecyclerView secondDay = channel.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        assertTrue(idleUntil(() -> secondDay.getChildCount() == 4, WAIT));
        // Texts come in row order, each row giving its start time and then its programme name; the
        // second date has four programmes.
        assertEquals(List.of("06:00", "整點新聞", "12:00", "午間新聞", "20:00", "台語劇場", "23:00", "深夜新聞"), texts(secondDay));
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** The main screen as the splash leaves it: the drawer's menu stored empty. */
    private MMMainActivity startMain() {
        // An empty stored menu makes the main screen start as the splash leaves it, with no drawer
        // entries from an earlier test.
        MMFavor.getInstance().setting.setMainMenu(new ArrayList<>());
        return Robolectric.buildActivity(MMMainActivity.class).setup().get();
    }

    /** A menu entry opened from the main screen in a new page, as its drawer opens them. */
    private MMNewPageActivity startNewPage(MMMenuItem item) {
        // The new page is started from a freshly built main screen, so startNext finds its intent
        // as the next started activity.
        MMNewPageActivity.Companion.start(startMain(), item);
        return startNext(MMNewPageActivity.class);
    }

    /** A menu entry as the drawer's menu holds them. */
    private static MMMenuItem item(int menuId, String name, int cateType) {
        return new MMMenuItem(menuId, name, cateType, null, false);
    }

    /** The screen's fragment of this tag, once its (posted) transaction has run. */
    private static Fragment fragment(FragmentActivity activity, String tag) throws InterruptedException {
        // If the tag never appears within WAIT, idleUntil's false result is ignored and null is
        // returned.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null, WAIT);
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static RecyclerView list(FragmentActivity activity, String tag) throws InterruptedException {
        return fragment(activity, tag).getView().findViewById(R.id.recyclerView);
    }

    private static JsonArray history() {
        // The history is stored in settings as a JSON array text, newest entry first, each with a
        // name field.
        return JsonParser.parseString(MMFavor.getInstance().setting.getSearchHistory()).getAsJsonArray();
    }

    /** Clicks the row at an adapter position, after forgetting the activities started before. */
    private static void click(RecyclerView list, int position) throws InterruptedException {
        // Clearing the recorded intents means assertArticleOpened reads only what this click
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Scrolling first ensures a view holder is bound for the position before it is looked up.
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, WAIT);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the work the click posted, such as starting the activity, before the caller checks
        // the result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Adapter position of the row showing this text. */
    private static int positionOf(RecyclerView list, String text) {
        // Only the rows currently bound are searched, so the text must be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAdapterPosition(list.getChildAt(i));
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The reader was started on the article with this title, with this list's view type. */
    private static void assertArticleOpened(int viewType, String title) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(MMNewsContentActivity.class.getName(), next.getComponent().getClassName());
        // A default of -1 makes a missing extra fail the comparison instead of matching.
        assertEquals(viewType, next.getIntExtra("EXTRA_VIEW_TYPE", -1));
        ArrayList<MDNews> list = MMNewsContentActivity.Companion.getMStaticJsonArrayNewsList();
        // The intent's position indexes into the list the reader keeps in its companion, so the
        // title there must match the clicked row.
        assertEquals(title, list.get(next.getIntExtra("EXTRA_POSITION", -1)).getTitle());
    }

    /** Titles of the news rows shown (R.id.textView_newsTitle), in adapter order. */
    private static List<String> rowTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a news title view, such as headers, are skipped, so an index here can
            // differ from the adapter position.
            TextView title = list.getChildAt(i).findViewById(R.id.textView_newsTitle);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    /** Some visible text under the view holds this text. */
    private static boolean shows(View view, String text) {
        // Matches on substrings, so a longer text containing the given text counts.
        return texts(view).stream().anyMatch(t -> t.contains(text));
    }

    /** Texts of every visible TextView under the view, depth first. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An INVISIBLE or GONE view is skipped together with everything under it.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are kept too, so the lists compared in the tests include every visible
        // TextView.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
