/*
 * Shows a WebView with recommendations for an article URL and reports size changes, link clicks
 * and load completion to one listener. Constructors call init, which builds the WebView, an empty
 * cover layout and a progress bar, and installs a WebViewClient. In edit mode or without a
 * context, init returns early and these children stay null. loadUrl checks connectivity, then
 * either shows the cover and records NetworkNotAvailable, or builds the full address and loads it.
 * Errors are recorded in mStatus, link navigations become click callbacks, and every finish
 * trigger goes through one Handler that cancels and reposts the same runnable, so the listener
 * hears once things settle.
 */
package cc.popin.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.lang.reflect.Method;
import java.util.TimerTask;

public class PopinRecommendView extends RelativeLayout {

    private static final String LOG_TAG = "PopinRecommendView";
    private static final String POPIN_SDK_URL_PREFIX = "https://api.popin.cc/sdk/index.html?url=";

    /**
     * A null status given to the listener means no error was recorded since the last loadUrl.
     */
    public enum PopinStatusType {
        WebResourceError,
        NetworkNotAvailable,
        Unknown
    }

    /**
     * The error is set only by the WebViewClient's onReceivedError; the one-argument constructor
     * leaves it null.
     */
    public static class PopinStatus {
        PopinStatusType mType;
        WebResourceError mWebResourceError = null;

        public PopinStatus(PopinStatusType aType) {
            mType = aType;
        }

        public PopinStatus(PopinStatusType aType, WebResourceError aError) {
            mType = aType;
            mWebResourceError = aError;
        }

        public PopinStatusType getStatusType() {
            return mType;
        }

        public WebResourceError getWebResourceError() {
            return mWebResourceError;
        }

        @Override
        public String toString() {
            // For each of the three constants this returns the same text as the constant's name.
            switch (mType) {
                case WebResourceError:
                    return "WebResourceError";
                case NetworkNotAvailable:
                    return "NetworkNotAvailable";
                case Unknown:
                    return "Unknown";
                default:
                    return "Unknown";
            }
        }
    }

    /**
     * Gates every debug log line in this class; it is off until setDebuggable(true).
     */
    private boolean isDebuggable = false;
    private PopinRecommendViewListener mListener;
    private PopinWebView mWebView;
    @Deprecated private RelativeLayout mCoverLayout;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so the
     * finish runnable and FilterTask both run on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Starts at 0, so the first nonzero layout always counts as a change.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * The last URL reported as a click; a navigation to the same URL is dropped until FilterTask
     * clears this.
     */
    private String mLastClickedUrl = "";
    /**
     * Read each time a click schedules FilterTask, so a change applies to the next click.
     */
    public int CLICK_FILTER_DELAY = 1500;      // 連打回避
    /**
     * The address last passed to the WebView, or empty when the last loadUrl found no network.
     */
    private String mFullUrl;
    /**
     * loadUrl resets this to null, then the no-network branch or onReceivedError may set it.
     */
    private PopinStatus mStatus;
    /**
     * Quiet period in milliseconds before the finish callback fires; each new trigger restarts it.
     */
    private int LOAD_DELAY           = 1500;     // 読み込み後
    private ProgressBar mProgressBar;
    private boolean isProgressBarVisible = true;
    private boolean isPopinTest = false;

    // webviewの状態とは関係なく一定時間後に読み込み完了をlisnterに通知
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // mFullUrl and mStatus are read when the runnable runs, not when it is posted, so an
            // error recorded during the delay is still reported.
            if (null != mListener && null != PopinRecommendView.this) {
                mListener.onPopinRecommendLoadFinished(mFullUrl, mStatus);
            }
        }
    };

    public PopinRecommendView(Context context) {
        super(context);
        init();
    }

    public PopinRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public PopinRecommendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A repeat of the same size is ignored, so the listener sees only real changes.
        if (mWidth != w || mHeight != h) {
            mWidth  = w;
            mHeight = h;

            // リサイズイベント毎に呼ばれるため、読み込み完了通知もリサイズイベント毎に各
            fireFinishingCallbackWithDelay();

            if (null != mListener) {
                mListener.onPopinRecommendSizeChanged(w, h);
            }
        }
    }


    public void setDefaultProgressBarVisible(boolean visible) {
        this.isProgressBarVisible = visible;
    }
    public void setIsPopinTest(boolean popinTest) {
        this.isPopinTest = popinTest;
    }

    /**
     * Returns 0 when init skipped creating the WebView.
     */
    public int getInnerScrollY() {
        int scroll = 0;
        if (mWebView != null) {
            scroll = mWebView.getScrollY();
        }
        return scroll;
    }

    private void init() {
        // The layout editor preview gets no children.
        if (isInEditMode()) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }

        mStatus = null;

        // Webview
        mWebView = new PopinWebView(getContext());
        // With true, the WebView's disk cache is cleared too, so each view starts without cached
        // pages.
        mWebView.clearCache(true);
        // Together with the four edge rules below, the WebView fills the whole layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_LEFT);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.addRule(ALIGN_PARENT_TOP);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mWebView, layoutParams);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (isDebuggable) {
                    Log.e(LOG_TAG, "=== Debug === request: " + request.toString() + " - error: " + error.toString());
                }

                // Kept until the next loadUrl replaces it, so the finish callback reports it.
                mStatus = new PopinStatus(PopinStatusType.WebResourceError, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isDebuggable) {
                    Log.d(LOG_TAG, "=== Debug === onPageFinished - url: " + url);
                }

                // Runs on every page finish, including pages that reported errors.
                mProgressBar.setVisibility(GONE);

                fireFinishingCallbackWithDelay();

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (isDebuggable) {
                    Log.d(LOG_TAG, "=== Debug === onPageStarted - url: " + url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isDebuggable) {
                    Log.d(LOG_TAG, "=== Debug === shouldOverrideUrlLoading - url: " + url);
                }

                // Example with the 1500 ms delay: click A at t=0 is reported; A at t=1000 is
                // dropped; B at t=1200 is reported; the task from t=0 clears the field at t=1500,
                // so B at t=1600 is reported again. Without a listener nothing is recorded.
                if (!mLastClickedUrl.equals(url) && null != mListener) {
                    mLastClickedUrl = url;
                    mListener.onClickRecommendContent(url);
                    mHandler.postDelayed(new FilterTask(), CLICK_FILTER_DELAY);
                }
                // Returning true keeps the WebView on the recommendation page; the host decides
                // what a click opens.
                return true;
            }

        });
        mWebView.getSettings().setJavaScriptEnabled(true);

        try {
            // On platforms without this method, getMethod throws, and the catch below logs it so
            // setup continues.
            Method setMixedContentMode = WebSettings.class.getMethod("setMixedContentMode", int.class);
            if (setMixedContentMode == null) {
                Log.e("WebSettings", "Error getting setMixedContentMode method");
            }
            else {
                // Compatibility mode lets the page load some insecure subresources from within a
                // secure page.
                setMixedContentMode.invoke(mWebView.getSettings(), WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                Log.i("WebSettings", "Successfully set MIXED_CONTENT_COMPATIBILITY_MODE");
            }
        }
        catch (Exception ex) {
            Log.e("WebSettings", "Error calling setMixedContentMode: " + ex.getMessage(), ex);
        }

        // mCoverLayout (for when NetworkNotAvailable)
        mCoverLayout = new RelativeLayout(getContext());
        mCoverLayout.setVisibility(GONE);
        layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_TOP);
        layoutParams.addRule(ALIGN_PARENT_LEFT);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        addView(mCoverLayout, layoutParams);

        // ProgressBar
        mProgressBar = new ProgressBar(getContext());
        mProgressBar.setVisibility(GONE);
        layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        addView(mProgressBar, layoutParams);

    }

    public void setListener(PopinRecommendViewListener listener) {
        mListener = listener;
    }

    public void setDebuggable(boolean isDebuggable) {
        this.isDebuggable = isDebuggable;
    }

    @Deprecated
    public RelativeLayout getCoverLayout() {
        return mCoverLayout;
    }

    /**
     * load articles for recommendation
     * @param aUrl
     */
    public void loadUrl(String aUrl, String aCustomId) {
        // An empty ratio means no FONT_SIZE_RATIO parameter is appended.
        this.loadUrl(aUrl, aCustomId, "");
    }

    /**
     * load articles for recommendation
     * @param aUrl: target url
     * @param aCustomId: developers can set his own customId for analytics
     * @param fontSizeRatio: customize font size by setting ratio parameter in iframe url
     */
    public void loadUrl(String aUrl, String aCustomId, String fontSizeRatio) {
        // Returns before resetting mStatus, so no finish callback is scheduled.
        if (getContext() == null || getContext().getApplicationContext() == null) {
            if (isDebuggable) {
                Log.d(LOG_TAG, "No Context");
            }
            return;
        }

        // reset status
        mStatus = null;

        ConnectivityManager cm = (ConnectivityManager)getContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only a null result is treated as offline.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            // not connected
            if (null != mCoverLayout) {
                mCoverLayout.setVisibility(VISIBLE);
            }
            mStatus = new PopinStatus(PopinStatusType.NetworkNotAvailable);

            mWebView.setVisibility(GONE);

            // The listener then receives an empty URL together with NetworkNotAvailable.
            mFullUrl = "";

            fireFinishingCallbackWithDelay();

            return;
        }
        // connected
        if (null != mCoverLayout) {
            mCoverLayout.setVisibility(GONE);
        }
        mWebView.setVisibility(VISIBLE);

        // A type name of exactly "WIFI" gives VIA_WIFI; any other type gives VIA_OTHER.
        String connType = ni.getTypeName().equals("WIFI") ? "VIA_WIFI" : "VIA_OTHER";
        if (this.isProgressBarVisible) {
            mProgressBar.setVisibility(VISIBLE);
        }
        StringBuilder url = new StringBuilder();
        url.append(POPIN_SDK_URL_PREFIX);
        url.append(urlEncodeRFC2396(aUrl));
        if (isPopinTest) {
            url.append("?popintest=true");
        }
        // Everything after "#" is a fragment, so it is not sent in the HTTP request; aCustomId is
        // appended unencoded.
        url.append(String.format("#network=%s&id=%s", connType, aCustomId));
        if (fontSizeRatio.length() > 0) {
            url.append("&FONT_SIZE_RATIO=" + fontSizeRatio);
        }
        mFullUrl = url.toString();

        if (isDebuggable) {
            Log.d(LOG_TAG, "loadUrl: " + mFullUrl);
        }

        mWebView.loadUrl(mFullUrl);

    }

    private String urlEncodeRFC2396(String url) {
        // Uri.encode percent-encodes every character except letters, digits and -_.!~*'(), so ":"
        // and "/" become %3A and %2F and the whole URL fits as one query value.
        return Uri.encode(url);
    }

    /**
     * Runs on mHandler's thread. Clearing the URL lets the same link be reported again.
     */
    private class FilterTask extends TimerTask {
        @Override
        public void run() {
            if (PopinRecommendView.this == null) {
                return;
            }
            mLastClickedUrl = "";
        }
    }

    /**
     * Because the same runnable instance is reused, removeCallbacks cancels any pending notice.
     * Example: page finish at t=0, then a resize at t=800, gives one callback at t=2300.
     */
    private void fireFinishingCallbackWithDelay() {
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, LOAD_DELAY);
    }

}
