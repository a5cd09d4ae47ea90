/*
 * Tests MMNewsContentActivity against the test server's articles, opened mostly as a category list
 * opens them. openFromList builds the list adapter in a plain activity, clicks a row, builds the
 * reader from the intent that started, and stores it in controller and reader for the test's other
 * helpers. page() finds a pager fragment by tag, loaded() treats the visible author chip as the
 * page's ready signal, html() reads the HTML last given to the header WebView, and sent() unwraps
 * a share chooser. The tests cover the article body, paging, related rows, the step buttons, the
 * AI summary, sharing, text size, comments, reading aloud, the photo viewer, the recommendation
 * view's error and the restriction prompt.
 */
package com.pelromex.ftvnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cc.popin.sdk.PopinRecommendView;
import cc.popin.sdk.PopinRecommendViewListener;

import com.google.gson.Gson;
import com.pelromex.api.AudioUtils;
import com.pelromex.api.MMAPI;
import com.pelromex.api.MMFavor;
import com.pelromex.api.dto.MDNews;
import com.pelromex.custom.MMNewsContentFooterView;
import com.pelromex.custom.MMNewsContentHeaderView;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The article reader (issue 10), opened as a row of a category list opens it, on the stub server's
 * data: 財經 (category 2) lists 1003 (with a photo and an AI summary) then 1004; 社會 (category 3)
 * lists 1005 then the restricted 1006.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest extends AppTestBase {

    /**
     * Assigned each time a reader is built, so a test can destroy one reader and then open
     * another.
     */
    private ActivityController<MMNewsContentActivity> controller;
    private MMNewsContentActivity reader;

    @Before
    public void picasso() {
        // the host's part: Android creates Picasso's provider (from its AAR manifest) at process start
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    /** A category list as MMFragment1SortedNewsList builds it; its row is clicked, the reader opens. */
    private void openFromList(String categoryId, String title, int row) throws Exception {
        // The adapter is built as the category list builds it, with the title, category id and
        // normal list type; loadNews(null) starts the server fetch.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MMNewsListRecyclerViewAdapter list = new MMNewsListRecyclerViewAdapter(host, title, categoryId, MMNewsListRecyclerViewAdapter.LIST_TYPE_NORMAL);
        RecyclerView rows = new RecyclerView(host);
        rows.setLayoutManager(new LinearLayoutManager(host));
        rows.setAdapter(list);
        host.setContentView(rows);
        list.loadNews(null);
        assertTrue(idleUntil(() -> rows.findViewHolderForAdapterPosition(row) != null, 10000));
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        // getNextStartedActivity removes the intent from the queue, so a later sent() or click
        // reads the next one.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(MMNewsContentActivity.class, next).setup();
        reader = controller.get();
        // Waits until whichever page the reader opens on has its full article.
        assertTrue(idleUntil(() -> loaded(reader.mViewPager.getCurrentItem()), 10000));
    }

    private MMFragmentNewsContent page(int position) {
        // Relies on ViewPager2's default tags, "f" plus the item id, which here equals the
        // position, e.g. "f1" for the second article.
        return (MMFragmentNewsContent) reader.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /** The page's full article has arrived, with the custom advert appended. */
    private boolean loaded(int position) {
        MMFragmentNewsContent page = page(position);
        // Null-safe at each step; the author chip becomes visible only once the full article has
        // been bound.
        return page != null && page.mmNewsContentHeaderView != null && page.mmNewsContentHeaderView.mClAuthorInfo.getVisibility() == View.VISIBLE;
    }

    private static boolean hasFooter(RecyclerView rows) {
        // Checks only the attached children, so the footer counts only after the list has been
        // scrolled to it.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof MMNewsContentFooterView) return true;
        }
        return false;
    }

    private String html(int position) {
        // The HTML given to loadDataWithBaseURL, not a loaded URL, is the article body; it needs a
        // loaded page.
        return shadowOf(page(position).mmNewsContentHeaderView.mWebView).getLastLoadDataWithBaseURL().data;
    }

    private Intent sent() {
        // Sharing goes through a chooser; the real ACTION_SEND intent is carried in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void readsTheArticleOfTheRow() throws Exception {
        // The view count is read before opening, so the count after the visit can be compared with
        // it plus one.
        int views = Integer.parseInt(MMAPI.getInstance().getNewsContent_("1005").blockingGet().getITEM().get(0).getPvTotal());
        openFromList("3", "社會", 0);
        MMNewsContentHeaderView header = page(0).mmNewsContentHeaderView;
        assertEquals("社會", ((TextView) reader.findViewById(R.id.textView_categoryName)).getText().toString());
        assertEquals("颱風外圍環流影響 北部山區豪雨特報", header.mTextViewNewsTitle.getText().toString());
        String body = html(0);
        assertTrue(body.contains("受颱風外圍環流影響"));
        assertTrue(body.contains("更多新聞："));
        assertTrue(body.contains("訂閱電子報"));
        // its aphorism, then the second related news: each once
        assertTrue(body.contains("颱風期間請勿前往山區"));
        // split with limit -1 keeps a trailing empty part, so parts minus one is the marker's
        // count, here exactly two.
        assertEquals(2, body.split("更多新聞：", -1).length - 1);
        assertEquals(View.VISIBLE, header.mLinearLayoutMoreArticle.getVisibility());
        assertEquals(View.GONE, page(0).mGroupRestrict.getVisibility());
        // the related rows: the third related news, the footer (Taboola stand-in), then 你可能想看
        RecyclerView related = page(0).mRecyclerView;
        // More than three rows are needed before row 2 can be scrolled to and the footer laid out.
        assertTrue(idleUntil(() -> related.getAdapter().getItemCount() > 3, 10000));
        related.scrollToPosition(2);
        assertTrue(idleUntil(() -> hasFooter(related), 2000));
        // the page view was counted
        assertTrue(idleUntil(() -> Integer.parseInt(MMAPI.getInstance().getNewsContent_("1005").blockingGet().getITEM().get(0).getPvTotal()) == views + 1, 10000));
        // the author chip opens the author's page
        assertEquals("陳志明", header.mTvAuthorName.getText().toString());
        header.mClAuthorInfo.performClick();
        Intent author = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MMAuthorContentActivity.class.getName(), author.getComponent().getClassName());
    }

    /** A list with more pages (as a list's first page and placeholder row hand it on): paging to its end fetches the next. */
    @Test
    public void pagesOnAtTheEndOfTheList() throws Exception {
        // The server's first page of category 3, plus a placeholder row parsed from JSON with only
        // an ID, as a list hands on a page followed by its loading row.
        ArrayList<MDNews> list = new ArrayList<>(MMAPI.getInstance().getNews_("3", "1", "1").blockingGet().getITEM());
        list.add(new Gson().fromJson("{\"ID\": \"taboola1\"}", MDNews.class));
        // The trailing arguments describe the list's paging; reaching its end must fetch the next
        // page, growing the reader's list from two entries to three, with 1006 last and the
        // pager's count following.
        MMNewsContentActivity.start(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), 0, "社會", "3", list, 0, 2, 1, false);
        controller = Robolectric.buildActivity(MMNewsContentActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        reader = controller.get();
        assertTrue(idleUntil(() -> reader.getMJsonArrayNewsList().size() == 3, 10000));
        assertEquals("1006", reader.getMJsonArrayNewsList().get(2).getID());
        assertEquals(3, reader.mViewPager.getAdapter().getItemCount());
    }

    @Test
    public void relatedRowsOfAnotherArticleKeepOnlyItsFooter() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Five news give four rows, the last the footer; seven give six, footer last. Row 3 must
        // then be news, so a footer from the earlier data must not remain there.
        MMNewsListRecyclerViewAdapter rows = MMNewsListRecyclerViewAdapter.getListByInsertInstance(host, "社會");
        ArrayList<MDNews> news = MMAPI.getInstance().getRealTimeNews("1").blockingGet().getITEM();
        rows.setCustomData(new ArrayList<>(news.subList(0, 5)), news.get(9));
        assertTrue(idleUntil(() -> rows.getItemCount() == 4, 10000));
        assertEquals(MMNewsListRecyclerViewAdapter.VIEW_TYPE_FOOTER, rows.getItemViewType(3));
        // the next article has more related news: its own footer comes last, row 3 is news
        rows.setCustomData(new ArrayList<>(news.subList(0, 7)), news.get(9));
        assertTrue(idleUntil(() -> rows.getItemCount() == 6, 10000));
        assertEquals(MMNewsListRecyclerViewAdapter.VIEW_TYPE_NORMAL, rows.getItemViewType(3));
        assertEquals(MMNewsListRecyclerViewAdapter.VIEW_TYPE_FOOTER, rows.getItemViewType(5));
    }

    @Test
    public void swipesAndStepsBetweenTheListsArticles() throws Exception {
        openFromList("2", "財經", 0);
        int last = reader.getMJsonArrayNewsList().size() - 1;
        // The step buttons show 0.4 alpha when no article lies in their direction and 1 otherwise;
        // a click there leaves the page unchanged.
        View previous = reader.findViewById(R.id.view_previous), next = reader.findViewById(R.id.view_next);
        // at the first article, previous is dimmed and stays there
        assertEquals(0.4f, previous.getAlpha(), 0f);
        previous.performClick();
        assertEquals(0, reader.mViewPager.getCurrentItem());
        reader.mViewPager.setCurrentItem(1); // a swipe
        assertTrue(idleUntil(() -> loaded(1), 10000));
        assertEquals("股市收盤上漲百點 成交量放大", page(1).mmNewsContentHeaderView.mTextViewNewsTitle.getText().toString());
        assertEquals(1f, previous.getAlpha(), 0f);
        // at the last, next is dimmed and stays there
        reader.mViewPager.setCurrentItem(last, false);
        assertEquals(0.4f, next.getAlpha(), 0f);
        next.performClick();
        assertEquals(last, reader.mViewPager.getCurrentItem());
        previous.performClick();
        assertEquals(last - 1, reader.mViewPager.getCurrentItem());
        assertEquals(1f, next.getAlpha(), 0f);
    }

    @Test
    public void aiSummaryAndBottomBar() throws Exception {
        openFromList("2", "財經", 0);
        View bot = reader.findViewById(R.id.iv_aiBot);
        // 1003 has an AI summary, so the bot icon shows; tapping it loads the summary HTML into
        // the panel.
        assertEquals(View.VISIBLE, bot.getVisibility());
        bot.performClick();
        WebView panel = reader.findViewById(R.id.webview_ai_text);
        assertTrue(shadowOf(panel).getLastLoadDataWithBaseURL().data.contains("央行維持利率不變"));
        // Robolectric does not finish WebView loads itself, so the test calls onPageFinished,
        // after which the mask shows.
        shadowOf(panel).getWebViewClient().onPageFinished(panel, "http://www.newsportal.example"); // as the WebView reports
        assertEquals(View.VISIBLE, reader.findViewById(R.id.view_ai_mask).getVisibility());
        reader.findViewById(R.id.iv_close_ai).performClick();
        assertEquals(View.GONE, reader.findViewById(R.id.view_ai_mask).getVisibility());
        // scrolling the article down hides the bottom bar, scrolling up brings it back
        View bar = reader.findViewById(R.id.view_bottomBar);
        page(0).mRecyclerView.scrollBy(0, 50);
        // The condition never holds, so this only runs the clock for 500 ms, letting the bottom
        // bar's hide animation finish before its translation is read.
        idleUntil(() -> false, 500);
        assertTrue(bar.getTranslationY() > 0);
        page(0).mRecyclerView.scrollBy(0, -50);
        idleUntil(() -> false, 500);
        assertEquals(0f, bar.getTranslationY(), 0f);
        // 1004 has no summary
        reader.mViewPager.setCurrentItem(1);
        assertTrue(idleUntil(() -> loaded(1), 10000));
        assertEquals(View.GONE, bot.getVisibility());
    }

    @Test
    public void sharesTitleAndLink() throws Exception {
        openFromList("2", "財經", 0);
        reader.findViewById(R.id.view_share).performClick();
        // The shared text is the title, a newline, then the article's link.
        assertEquals("央行理監事會維持利率不變\nhttps://www.news-portal.example/news/detail/1003", sent().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void textSizeChangesTheShownPageAndIsKept() throws Exception {
        openFromList("2", "財經", 0);
        reader.mViewPager.setCurrentItem(1);
        assertTrue(idleUntil(() -> loaded(1), 10000));
        // textView2 opens the text-size dialog; moving its two seek bars applies at once to the
        // page on screen, the second here.
        reader.findViewById(R.id.textView2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekBar_textSize)).setProgress(8);
        ((SeekBar) dialog.findViewById(R.id.seekBar_lineHeight)).setProgress(3);
        // the page shown (the second) takes them, and the settings keep them
        assertEquals(160, page(1).mmNewsContentHeaderView.mWebView.getSettings().getTextZoom());
        assertTrue(html(1).contains("line-height: 26px"));
        assertEquals(8, MMFavor.getInstance().setting.getWebViewTextSize());
        assertEquals(3, MMFavor.getInstance().setting.getWebViewTextLineHeight());
        // the next reader starts with them
        controller.pause().stop().destroy();
        openFromList("2", "財經", 0);
        assertEquals(160, page(0).mmNewsContentHeaderView.mWebView.getSettings().getTextZoom());
        reader.findViewById(R.id.textView2).performClick();
        assertEquals(8, ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seekBar_textSize)).getProgress());
    }

    @Test
    public void opensTheArticlesComments() throws Exception {
        openFromList("2", "財經", 0);
        reader.findViewById(R.id.view_comment).performClick();
        MMNewsCommentActivity comments = startNext(MMNewsCommentActivity.class);
        String url = shadowOf((WebView) comments.findViewById(R.id.webView)).getLastLoadedUrl();
        // The comments page receives the article link percent-encoded as its href parameter.
        assertTrue(url, url.contains("href=https%3A%2F%2Fwww.news-portal.example%2Fnews%2Fdetail%2F1003"));
    }

    @Test
    public void readsAloudAndStopsOnPause() throws Exception {
        // the device's engine, with a zh-TW voice, as MMApplication starts it
        Field instance = AudioUtils.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        ShadowTextToSpeech.addLanguageAvailability(Locale.TAIWAN);
        AudioUtils.getInstance().init(RuntimeEnvironment.getApplication());
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Robolectric does not report engine start, so onInit(SUCCESS) is called by hand before
        // reading begins.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);

        openFromList("2", "財經", 0);
        assertTrue(reader.onOptionsItemSelected(new RoboMenuItem(R.id.action_audio)));
        assertTrue(idleUntil(() -> tts.getLastSpokenText() != null, 10000));
        // The spoken text starts with the title and the body, each ending with 。; pausing the
        // reader must stop the engine.
        assertTrue(tts.getLastSpokenText().startsWith("央行理監事會維持利率不變。央行宣布利率維持不變。"));
        controller.pause();
        assertTrue(tts.isStopped());
    }

    @Test
    public void opensThePhotosOfTheArticle() throws Exception {
        openFromList("2", "財經", 0);
        MMNewsContentHeaderView header = page(0).mmNewsContentHeaderView;
        // what the page's script does: it reports each picture with its caption, and a tap opens it
        Matcher figure = Pattern.compile("<img src=\"([^\"]+)\"><figcaption>([^<]+)<").matcher(html(0));
        assertTrue(figure.find());
        MMNewsContentHeaderView.JavascriptInterface page = (MMNewsContentHeaderView.JavascriptInterface) shadowOf(header.mWebView).getJavascriptInterface("ImageListener");
        // The picture is reported before it is opened; the viewer shows it as 2 of 2, the
        // article's own picture being the first.
        page.readImageUrl(figure.group(1), figure.group(2));
        page.openImage(figure.group(1));
        // A short idle lets the viewer dialog be shown before it is read.
        idleUntil(() -> false, 100);
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.indicator)).getText().toString());
        assertEquals("央行總裁記者會", ((TextView) viewer.findViewById(R.id.posterOverlayDescriptionText)).getText().toString());
        viewer.findViewById(R.id.posterOverlayShareButton).performClick();
        assertEquals(figure.group(1), sent().getStringExtra(Intent.EXTRA_TEXT));
        viewer.findViewById(R.id.back).performClick();
        assertTrue(!viewer.isShowing());
        // the article's own picture opens the viewer at the first photo
        header.mImageViewNewsPicture.performClick();
        Dialog hero = ShadowDialog.getLatestDialog();
        assertEquals("1/2", ((TextView) hero.findViewById(R.id.indicator)).getText().toString());
        assertEquals("央行理監事會維持利率不變", ((TextView) hero.findViewById(R.id.posterOverlayDescriptionText)).getText().toString());
    }

    /** The recommendation view tells its listener that the page failed to load, with the error. */
    @Test
    public void popinReportsAFailedLoad() throws Exception {
        PopinRecommendView popin = new PopinRecommendView(RuntimeEnvironment.getApplication());
        // A one-element array, so the anonymous listener can store the status it receives.
        PopinRecommendView.PopinStatus[] reported = {null};
        popin.setListener(new PopinRecommendViewListener() {
            public void onPopinRecommendSizeChanged(int width, int height) {}
            public void onClickRecommendContent(String url) {}
            public void onPopinRecommendLoadFinished(String url, PopinRecommendView.PopinStatus status) { reported[0] = status; }
        });
        WebView web = (WebView) popin.getChildAt(0);
        // A proxy request: getUrl returns the SDK page, isForMainFrame is the only boolean method
        // that returns true, and other methods return null.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("https://api.popin.cc/sdk/index.html") : method.getReturnType() == boolean.class ? method.getName().equals("isForMainFrame") : null);
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        // as the WebView reports a failed load
        shadowOf(web).getWebViewClient().onReceivedError(web, request, error);
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://api.popin.cc/sdk/index.html");
        assertTrue(idleUntil(() -> reported[0] != null, 3000));
        assertEquals(PopinRecommendView.PopinStatusType.WebResourceError, reported[0].getStatusType());
        assertEquals(error, reported[0].getWebResourceError());
    }

    @Test
    public void restrictedArticleAsksFirst() throws Exception {
        // Row 1 of category 3 is the restricted 1006, so its page shows the restriction prompt
        // until 是 is tapped.
        openFromList("3", "社會", 1);
        assertEquals(View.VISIBLE, page(1).mGroupRestrict.getVisibility());
        page(1).mBtnYes.performClick();
        assertEquals(View.GONE, page(1).mGroupRestrict.getVisibility());
        // 否 leaves the reader
        controller.pause().stop().destroy();
        // A new reader opens on the same article, because the earlier 是 already dismissed the
        // prompt; tapping 否 must finish the reader.
        openFromList("3", "社會", 1);
        page(1).mBtnNo.performClick();
        assertTrue(reader.isFinishing());
    }
}
