/*
 * Shows an article's header and body: title, date, an optional hero image, a medium rectangle ad
 * that is loaded once, an optional author block, and the HTML body in a WebView sized from saved
 * text settings. setNewsData drives the whole view: it fills the views, wires the WebView client
 * and the "ImageListener" bridge, and then forces a body reload. After each page load, injected
 * script reports every body image to the bridge and makes it clickable. Those photos, with the
 * hero image first, are de-duplicated by URL and shown in a full-screen viewer whose overlay back
 * button closes it.
 */
package com.pelromex.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelromex.ad.CustomAdListener;
import com.pelromex.ad.MediumRectangleAd;
import com.pelromex.api.MMAPI;
import com.pelromex.api.MMFavor;
import com.pelromex.api.dto.MDAuthors;
import com.pelromex.api.dto.MDNews;
import com.pelromex.api.dto.MDPhoto;
import com.pelromex.ftvnews.ChromeIntentUtils;
import com.pelromex.ftvnews.MMAuthorContentActivity;
import com.pelromex.ftvnews.R;
import com.pelromex.ftvnews.imageviewer.NewsPhotoOverlayView;
import com.pelromex.ftvnews.imageviewer.StylingOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.stfalcon.imageviewer.StfalconImageViewer;
import com.stfalcon.imageviewer.listeners.OnDismissListener;
import com.stfalcon.imageviewer.listeners.OnImageChangeListener;
import com.stfalcon.imageviewer.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class MMNewsContentHeaderView extends RelativeLayout {

    MDNews mNewsData;
    @BindView(R.id.adUiContainer)
    public FrameLayout mAdContainer;
    @BindView(R.id.textView_newsTitle)
    public TextView mTextViewNewsTitle;
    @BindView(R.id.textView_newsTime)
    public TextView mTextViewNewsTime;
    @BindView(R.id.textView_watch)
    public TextView mTextViewWatch;
    @BindView(R.id.roundedImageView_authorPicture)
    public RoundedImageView mAuthorImage;
    @BindView(R.id.tvAuthorName)
    public TextView mTvAuthorName;
    @BindView(R.id.tvAuthorJob)
    public TextView mTvAuthorJob;
    @BindView(R.id.cl_author_info)
    public ConstraintLayout mClAuthorInfo;
    @BindView(R.id.imageView_newsPicture)
    public ImageView mImageViewNewsPicture;
    @BindView(R.id.textView_imgNote)
    public TextView mTextViewImgNote;
    @BindView(R.id.layout_imgNote)
    public LinearLayout mLinearLayoutImgNote;
    @BindView(R.id.text_moreArticle)
    public TextView mTextViewMoreArtical;
    @BindView(R.id.view_hotNewsHeader)
    public LinearLayout mLinearLayoutMoreArticle;
    @BindView(R.id.webView)
    public WebView mWebView;

    /**
     * Assigned by openViewer and read later by the overlay's back button to close the current
     * viewer.
     */
    private StfalconImageViewer<MDPhoto> viewer;
    private MediumRectangleAd mBannerAd;
    private NewsPhotoOverlayView overlayView;


    /**
     * Keeps the ad request to the first setNewsData call on this view instance; later articles
     * reuse the same ad.
     */
    private Boolean isLoadAd = false;
    /**
     * Only the two-argument constructor sets this before init runs. The values 1 and 101 select
     * the article layout and the author fetch and hide the image note; 2 only relabels the
     * more-articles text.
     */
    private int FRAME_TYPE_CATE = 0;
    /** Filled on the WebView's bridge thread and read on the main thread. */
    private final CopyOnWriteArrayList<MDPhoto> mdPhotos = new CopyOnWriteArrayList<>();
    private final StylingOptions options = new StylingOptions();


    public MMNewsContentHeaderView(Context context) {
        super(context);
        init();
    }

    public MMNewsContentHeaderView(Context context, int FRAME_TYPE_CATE) {
        super(context);
        this.FRAME_TYPE_CATE = FRAME_TYPE_CATE;
        init();
    }

    public MMNewsContentHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MMNewsContentHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Changes the zoom directly by 10 points without saving it. The next reload that passes the
     * size check resets the zoom from the saved size.
     */
    public void textSmaller() {
        int fontSizeCurrent = mWebView.getSettings().getTextZoom();
        mWebView.getSettings().setTextZoom(fontSizeCurrent - 10);
    }

    public void textBigger() {
        int fontSizeCurrent = mWebView.getSettings().getTextZoom();
        mWebView.getSettings().setTextZoom(fontSizeCurrent + 10);
    }

    /**
     * Persists the size and then reloads only if it differs from the cached value, because force
     * is false.
     */
    public void setWebViewTextSize(int textSize) {
        MMFavor.getInstance().setting.setWebViewTextSize(textSize);
        reloadWebViewContent(false);
    }

    public void setWebViewLineHeight(int height) {
        MMFavor.getInstance().setting.setWebViewTextLineHeight(height);
        Logger.d("setWebViewTextLineHeight" + height);
        reloadWebViewContent(false);
    }

    public void setNewsData(MDNews newsData) {

        mNewsData = newsData;
        // The page load below reports this article's images afresh.
        mdPhotos.clear();

        mTextViewNewsTitle.setText(mNewsData.getTitle());
        mTextViewNewsTime.setText(mNewsData.getCreateDate());

//        廣告
        if (!isLoadAd) {
            // The container is shown on load and hidden on failure, so it stays hidden if the ad
            // never loads.
            mBannerAd = new MediumRectangleAd(getContext());
            mBannerAd.load("/YOUR_NETWORK_CODE/YOUR_AD_UNIT_ID", mAdContainer,
                    new CustomAdListener() {
                        @Override
                        public void onAdLoaded(String adId) {
                            mAdContainer.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailLoad(String adId, String error) {
                            mAdContainer.setVisibility(View.GONE);
                        }
                    });
            isLoadAd = true;
        }

        // In this branch the image-note row is left untouched and keeps its layout or previous
        // visibility.
        if (TextUtils.isEmpty(mNewsData.getImage()) || !(TextUtils.isEmpty(mNewsData.getVideo()))) {  //圖片連結為空或是有影片時
            mImageViewNewsPicture.setVisibility(View.GONE);
        } else {
            Picasso.get()
                    .load(mNewsData.getImage())
                    .fit()
                    .centerCrop()
                    .into(mImageViewNewsPicture);
            // Index 0 is the hero image, because addImages puts it first under the same
            // image-without-video condition.
            mImageViewNewsPicture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<MDPhoto> images = addImages();
                    openViewer(images, 0);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            });
            // The note is shown only for non-article frame types and is filled into the img_note
            // format string.
            if (TextUtils.isEmpty(mNewsData.getImgNote()))   //照片註解為空字串時
                mLinearLayoutImgNote.setVisibility(View.GONE);
            else if (FRAME_TYPE_CATE != 1 && FRAME_TYPE_CATE != 101) {
                mLinearLayoutImgNote.setVisibility(View.VISIBLE);
                mTextViewImgNote.setText(String.format(getContext().getString(R.string.img_note), mNewsData.getImgNote()));
            } else {
                mLinearLayoutImgNote.setVisibility(View.GONE);
            }

        }

        // Set Content
        mWebView.setBackgroundColor(getResources().getColor(R.color.mm_color_blue_FFF5F7F9));
        WebSettings settings = mWebView.getSettings();
        // JavaScript is needed for the jQuery fitVids call in the page and for the image script
        // injected after load.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");

        // Registered before reloadWebViewContent at the end, because an injected Java object
        // becomes visible to JavaScript only on the next page load. The name must match
        // window.ImageListener in addImageClickListener.
        mWebView.addJavascriptInterface(new MMNewsContentHeaderView.JavascriptInterface(getContext()), "ImageListener");
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setWebViewClient(new WebViewClient() {
            // deprecated, use shouldOverrideUrlLoading(WebView view, WebResourceRequest request) instead
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.d(url);
                System.out.println("hello");
                System.out.println(url);
                ChromeIntentUtils.launch(url, getContext());
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Logger.d(request);
                // WebViewClient's default for this overload forwards the request URL to the String
                // overload above, so links take the browser path on both API levels.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url); // add image click listener
                // Runs after every load, including reloads for size or line-height changes, so
                // images are reported again. mdPhotos is cleared only in setNewsData, so repeats
                // build up until addImages drops them by URL.
                addImageClickListener();
            }
        });

        if (!TextUtils.isEmpty(newsData.getPvTotal())) {
            // The view count text is filled when present, but both branches leave the view hidden.
            mTextViewWatch.setText(newsData.getPvTotal());
            mTextViewWatch.setVisibility(View.GONE);
        } else {
            mTextViewWatch.setVisibility(View.GONE);
        }

        //顯示作者資訊及照片
        if (FRAME_TYPE_CATE == 1 || FRAME_TYPE_CATE == 101) {

            // These views are looked up at call time from the article layout, not bound by
            // ButterKnife, and the callback below captures them.
            RoundedImageView authorImageView = findViewById(R.id.roundedImageView_userPicture);
            TextView authorName = findViewById(R.id.textView_authorName);
            TextView authorJob = findViewById(R.id.textView_authorJob);

            int id = mNewsData.getAid();
            MMAPI.getInstance().getAuthorsContent(id, new MMAPI.MMCustomCallBack() {
                @Override
                public boolean onFailureQQ(Call<JsonObject> call, Throwable t) {
                    return false;
                }

                @Override
                public void onResponse() {

                }

                @Override
                public void onFinish() {

                }

                @Override
                public boolean onSuccessFailure(Call<JsonObject> call, Response<JsonObject> response, JsonObject body) {
                    return false;
                }

                @Override
                public void onSuccess(Call<JsonObject> call, Response<JsonObject> result, JsonObject body) {
                    // Expects body to hold an ITEM array with at least one object carrying string
                    // Title, JobTitle and Image fields; otherwise this callback throws.
                    JsonArray item = body.get("ITEM").getAsJsonArray();
                    JsonObject author = item.get(0).getAsJsonObject();
                    author.get("ID").getAsInt();
                    String title = author.get("Title").getAsString();
                    String jobTitle = author.get("JobTitle").getAsString();
                    author.get("Content").getAsString();
                    String imgUrl = author.get("Image").getAsString();

                    if (!TextUtils.isEmpty(imgUrl)) {

                        // 設定圓形大頭貼
                        Picasso.get()
                                .load(imgUrl)
                                .placeholder(R.drawable.img_default)
                                .error(R.drawable.img_default)
                                .fit()
                                .centerCrop()
                                .into(authorImageView);
                    } else {
                        authorImageView.setImageResource(android.R.color.transparent);
                    }

                    authorName.setText(title);
                    authorJob.setText(jobTitle);

                    // Passes the raw author JSON as a one-element array at position 0, the same
                    // shape that setAuthorInfo builds by hand.
                    authorImageView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            JsonArray ITEM = new JsonArray();
                            ITEM.add(author);
                            MMAuthorContentActivity.start(getContext(), ITEM, 0);
                        }
                    });
                }
            });

        }
        // Forced so that the body is rebuilt for the new article even when size and line height
        // match the cached values.
        reloadWebViewContent(true);
    }

    public void setAuthorInfo(MDAuthors mdAuthor) {

        // Null hides the author block. Otherwise the click builds an ID/Title/JobTitle/Image
        // object in the same shape as the server's author JSON.
        if(mdAuthor != null){

            mClAuthorInfo.setVisibility(View.VISIBLE);
            mClAuthorInfo.setOnClickListener(view -> {

                JsonArray ITEM = new JsonArray();
                JsonObject object = new JsonObject();

                object.addProperty("ID", mdAuthor.getSn());
                object.addProperty("Title", mdAuthor.getTitle());
                object.addProperty("JobTitle", mdAuthor.getJobTitle());
                object.addProperty("Image", mdAuthor.getImgUrl());

                ITEM.add(object);

                MMAuthorContentActivity.start(getContext(), ITEM, 0);

            });

            Picasso.get()
                    .load(mdAuthor.getImgUrl())
                    .placeholder(R.drawable.img_default)
                    .error(R.drawable.img_default)
                    .fit()
                    .centerCrop()
                    .into(mAuthorImage);
            mTvAuthorName.setText(mdAuthor.getTitle());
            mTvAuthorJob.setText(mdAuthor.getJobTitle());

        } else {
            mClAuthorInfo.setVisibility(View.GONE);
        }
    }

    /**
     * The line height and text size last applied to the WebView; both start at 0.
     */
    int height;
    int size;

    public void reloadWebViewContent(boolean force) {
        // When not forced and both saved settings still match the cache, nothing is reloaded.
        // Because the cache starts at 0, a non-forced first call with saved settings of 0 and 0
        // also does nothing.
        if (!force && size == MMFavor.getInstance().setting.getWebViewTextSize() && height == MMFavor.getInstance().setting.getWebViewTextLineHeight()) {

        } else {

            // For example, saved size 2 gives zoom 80+20=100, and saved height 3 gives a CSS
            // line-height of 20+6=26px.
            size = MMFavor.getInstance().setting.getWebViewTextSize();
            height = MMFavor.getInstance().setting.getWebViewTextLineHeight();

            mWebView.getSettings().setTextZoom(80+size*10); // text zoom is 80% plus 10% per size step

            // A null preface counts as empty; the preface is placed directly before the content
            // inside the same div.
            String preface = "";
            if (mNewsData.getPreface() != null) {
                preface = mNewsData.getPreface();
            }
            // The body sits inside a .fitVids div so that the jQuery fitVids plugin, run on
            // document ready, resizes embedded videos. The line-height rule comes from the saved
            // height.
            String html = "<html> \n" +
                    "<head> \n" +
                    "<script src=\"https://www.sample-media.example/js/jquery.min.js\"></script>" +
                    "<script src=\"https://www.sample-media.example/js/jquery.fitvids.js\"></script>" +
                    "<link rel=stylesheet type=\"text/css\" href=\"https://www.sample-media.example/css/style-m.css\">" +
                    "<script> " +
                    "$(document).ready(function(){ $(\".fitVids\").fitVids(); }); " +
                    "</script>" +
                    "<style type=\"text/css\"> \n" +
                    "body {line-height: " + (20 + height * 2) + "px}\n" +
                    "</style> \n" +
                    "</head> \n" +
                    "<body>" +
                    "<div  class=\"fitVids\">" +
                    preface + mNewsData.getContent() +
                    "</div>" +
                    "</body> \n" +
                    "</html>";
            Logger.d(html);
            // The base URL lets relative links and resources in the article content resolve
            // against the app domain.
            mWebView.loadDataWithBaseURL("https://app.sample-media.example", html, "text/html", "UTF-8", null);
        }
    }


    private void init() {
        // FRAME_TYPE_CATE is read here, so the layout depends on it already being set when init
        // runs.
        inflate(getContext(), (FRAME_TYPE_CATE == 1 || FRAME_TYPE_CATE == 101) ? R.layout.view_article_content_header : R.layout.view_news_content_header, this);
        ButterKnife.bind(this);
        if (FRAME_TYPE_CATE == 2) mTextViewMoreArtical.setText("其他影片");
    }

    // Add click listener for every image - get image src and alt text
    private void addImageClickListener() {
        // For each img the script climbs to the outermost FIGURE ancestor, or keeps the img when
        // there is none. It uses that node's first figcaption text as alt, falling back to
        // img.alt. It then reports src and alt through readImageUrl and sets a click handler that
        // calls openImage with the src.
        mWebView.loadUrl("javascript:" +
                "(function(){\n" +
                "\tlet contentNode = null;\n" +
                "\tfunction getFirstFigureNode(child) {\n" +
                "     var node = child.parentNode;\n" +
                "     while (node != contentNode) {\n" +
                "         if (node.tagName == \"FIGURE\") {\n" +
                "\t\t\tchild = node;\n" +
                "         }\n" +
                "         node = node.parentNode;\n" +
                "     }\n" +
                "     return child;\n" +
                "\t}\n" +
                "\tlet imgs = document.getElementsByTagName('img');\n" +
                "\tfor(let i=0; i<imgs.length; i++) {\n" +
                "\t\tlet img = imgs[i];\n" +
                "\n" +
                "\t\tlet figureData = {};\n" +
                "\t\tlet figureNode = getFirstFigureNode(img);\n" +
                "\n" +
                "\t\tlet figcaption = figureNode.getElementsByTagName('figcaption')[0];\n" +
                "\t\tif(figcaption != null) figureData[\"alt\"] = figcaption.textContent;\n" +
                "\t\telse if(img.alt) figureData[\"alt\"] = img.alt;\n" +
                "\n" +
                "\t\tfigureData[\"src\"] = img.src;\n" +
                "\n" +
                "\t\twindow.ImageListener.readImageUrl(figureData[\"src\"],figureData[\"alt\"]);\n" +
                "\t\timg.onclick=function(){\n" +
                "\t\t\twindow.ImageListener.openImage(figureData[\"src\"])\n" +
                "\t\t}\n" +
                "\t}\n" +
                "})();");
    }

    /**
     * Puts the hero image first when it has a URL and there is no video, matching the visibility
     * rule in setNewsData. Bridge photos follow in report order, and later repeats of a URL are
     * dropped. The hero URL is not added to photosSet, so a body image with the same URL still
     * appears.
     */
    private ArrayList<MDPhoto> addImages() {
        ArrayList<MDPhoto> images = new ArrayList<>();
        Set<String> photosSet = new HashSet<>();
        if (!(TextUtils.isEmpty(mNewsData.getImage())) && (TextUtils.isEmpty(mNewsData.getVideo()))) {
            images.add(new MDPhoto("", mNewsData.getImage(), mNewsData.getTitle()));
        }
        for (MDPhoto photo : mdPhotos) {
            if (photosSet.add(photo.getImage())) {
                images.add(photo);
            }
        }
        return images;
    }

    /**
     * Bridge methods run on a WebView background thread, so they only append to the thread-safe
     * list or post work to the main looper.
     */
    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void readImageUrl(String src, String alt) {
            MDPhoto image = new MDPhoto("", src, alt);
            // Every call appends, including repeats from reloads; duplicates are removed only when
            // addImages builds a list.
            mdPhotos.add(image);
        }

        @android.webkit.JavascriptInterface
        public void openImage(String src) {
            ArrayList<MDPhoto> images = addImages();
            // The start index stays 0 when no photo URL equals src. When several match, the last
            // match wins, and its index comes from indexOf with a new MDPhoto, so it depends on
            // MDPhoto's equality.
            int startPosition = 0;
            for (MDPhoto photo : images) {
                if (photo.getImage().equals(src))
                    startPosition = images.indexOf(new MDPhoto("", src, photo.getTitle()));
            }
            int finalStartPosition = startPosition;
            // The viewer must be built on the main thread, not on the bridge thread this method
            // runs on.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    openViewer(images, finalStartPosition);
                }
            });
        }
    }

    private void openViewer(ArrayList<MDPhoto> images, int startPosition) {
        StfalconImageViewer.Builder<MDPhoto> builder = new StfalconImageViewer.Builder<>(getContext(), images, new ImageLoader<MDPhoto>() {
            @Override
            public void loadImage(ImageView imageView, MDPhoto image) {
                Picasso.get()
                        .load(image.getImage())
                        .error(R.drawable.img_default)
                        .fit()
                        .centerInside()
                        .into(imageView);
            }
        });
        // startPosition must be a valid index into images, because setupOverlayView reads that
        // element directly.
        builder.withStartPosition(startPosition);

        builder.withImageChangeListener(new OnImageChangeListener() {
            @Override
            public void onImageChange(int position) {
                // Keeps the overlay's caption and state in step with the photo currently shown.
                overlayView.update(images.get(position), images);
            }
        });

        builder.withDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Leaves the hero view alone when it is displaying an image; otherwise it makes
                // sure the view, used as the transition target, ends up GONE.
                if (!(TextUtils.isEmpty(mNewsData.getImage())) && (TextUtils.isEmpty(mNewsData.getVideo()))) {
                    return;
                }
                mImageViewNewsPicture.setVisibility(View.GONE);
            }
        });
        builder.withHiddenStatusBar(options.isPropertyEnabled(StylingOptions.Property.HIDE_STATUS_BAR));

        //set transition from big image to thumbnail
        builder.withTransitionFrom(mImageViewNewsPicture);
        builder.allowSwipeToDismiss(options.isPropertyEnabled(StylingOptions.Property.SWIPE_TO_DISMISS));
        builder.allowZooming(options.isPropertyEnabled(StylingOptions.Property.ZOOMING));
        // The overlay must exist before withOverlayView. Each opening replaces the previous
        // overlay instance.
        setupOverlayView(images, startPosition);
        builder.withOverlayView(overlayView);
        viewer = builder.show();
    }

    // setup overlay view of images (media player like)
    private void setupOverlayView(ArrayList<MDPhoto> images, int startPosition) {
        overlayView = new NewsPhotoOverlayView(getContext());
        overlayView.setMdNews(null);
        overlayView.update(images.get(startPosition), images);

        //set listener
        overlayView.setOnBackClick(() -> {
            // Reads the viewer field at click time; by then it holds the viewer returned by show()
            // below.
            viewer.close();
            return null;
        });
    }

}
