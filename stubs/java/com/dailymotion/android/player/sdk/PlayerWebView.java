// Working replacement for the Dailymotion player SDK's PlayerWebView (not served here): a WebView
// showing Dailymotion's embed player for a video id in a full-size iframe, built from the base URL,
// the query parameters given to initialize() and the load() parameters. The embed player's
// postMessage events reach the EventListener on the main thread; play() is sent to it the same
// way. Page errors go to the WebViewErrorListener (SSL errors are never bypassed), and a link that
// would leave the player page opens in another app. The fullscreen button's look is left to the
// embed player, and the HTTP headers are not used (an iframe cannot carry them).
package com.dailymotion.android.player.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dailymotion.android.player.sdk.events.PlayerEvent;

import java.util.HashMap;
import java.util.Map;

public class PlayerWebView extends WebView {
    private static final String BRIDGE = "dmBridge";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String baseUrl = "https://www.dailymotion.com/embed/";
    private Map<String, String> queryParameters = new HashMap<>();
    private EventListener eventListener;
    private WebViewErrorListener webViewErrorListener;
    private boolean pageLoaded;

    public PlayerWebView(Context context) {
        super(context);
    }

    public PlayerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The fullscreen button's look is left to the embed player. */
    public void setFullscreenButton(boolean fullscreen) {
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    public void setWebViewErrorListener(WebViewErrorListener listener) {
        this.webViewErrorListener = listener;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initialize(String baseUrl, Map<String, String> queryParameters, Map<String, String> httpHeaders) {
        this.baseUrl = baseUrl;
        this.queryParameters = new HashMap<>(queryParameters);
        setBackgroundColor(Color.BLACK);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        addJavascriptInterface(new JsBridge(), BRIDGE);
        setWebViewClient(new PlayerClient());
    }

    /** Loads the player page for params' "video" id; the other params join the embed URL's query. */
    public void load(Map<String, Object> params) {
        Uri.Builder url = Uri.parse(baseUrl).buildUpon()
                .appendPath("video")
                .appendPath(String.valueOf(params.get("video")));
        for (Map.Entry<String, String> entry : queryParameters.entrySet()) {
            url.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (!"video".equals(entry.getKey())) {
                url.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        url.appendQueryParameter("api", "postMessage");
        pageLoaded = false;
        loadDataWithBaseURL(baseUrl, playerPage(url.build().toString()), "text/html", "UTF-8", null);
    }

    public void play() {
        if (pageLoaded) {
            evaluateJavascript("dmCommand('play')", null);
        }
    }

    public void release() {
        stopLoading();
        loadUrl("about:blank");
        onPause();
    }

    /** The page: the embed iframe, and a script that passes its events on and sends it commands. */
    private static String playerPage(String embedUrl) {
        String src = embedUrl.replace("&", "&amp;").replace("\"", "&quot;");
        return "<!DOCTYPE html><html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>html,body{margin:0;height:100%;background:#000;overflow:hidden}"
                + "iframe{border:0;width:100%;height:100%}</style></head><body>"
                + "<iframe id=\"player\" src=\"" + src + "\" allow=\"autoplay; fullscreen\" allowfullscreen></iframe>"
                + "<script>"
                + "var player=document.getElementById('player');"
                + "window.addEventListener('message',function(e){"
                + "if(e.source!==player.contentWindow)return;"
                + "var d=e.data,name=null;"
                + "if(typeof d==='string'){"
                + "if(d.charAt(0)==='{'){try{d=JSON.parse(d);}catch(x){return;}}"
                + "else{var m=/(?:^|&)event=([^&]*)/.exec(d);if(m)name=decodeURIComponent(m[1]);}}"
                + "if(name===null&&d&&typeof d==='object'&&d.event)name=String(d.event);"
                + "if(name)" + BRIDGE + ".onEvent(name);});"
                + "function dmCommand(c,p){player.contentWindow.postMessage("
                + "JSON.stringify({command:c,parameters:p||[]}),'*');}"
                + "</script></body></html>";
    }

    /** Not a member of the SDK's API: public only so that the WebView's JavaScript bridge can call it. */
    public final class JsBridge {
        @JavascriptInterface
        public void onEvent(String name) {
            mainHandler.post(() -> {
                if (eventListener != null) {
                    eventListener.onEventReceived(new PlayerEvent(name));
                }
            });
        }
    }

    private final class PlayerClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoaded = true;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (webViewErrorListener != null) {
                webViewErrorListener.onErrorReceived(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (webViewErrorListener != null) {
                webViewErrorListener.onErrorReceived(view, request, error);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (webViewErrorListener != null) {
                webViewErrorListener.onReceivedHttpError(view, request, errorResponse);
            }
        }

        @SuppressLint("WebViewClientOnReceivedSslError")
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (webViewErrorListener != null) {
                webViewErrorListener.onReceivedSslError(view, handler, error);
            }
            handler.cancel();
        }

        /** The player page's own frames load here; a top-level link opens in another app. */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (!request.isForMainFrame()) {
                return false;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } catch (Exception e) {
                if (webViewErrorListener != null) {
                    webViewErrorListener.onShouldOverrideUrlLoadingFailed(e);
                }
            }
            return true;
        }
    }

    public interface EventListener {
        void onEventReceived(PlayerEvent event);
    }

    public interface WebViewErrorListener {
        void onErrorReceived(WebView webView, int errorCode, String description, String failingUrl);

        void onErrorReceived(WebView webView, WebResourceRequest request, WebResourceError error);

        void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse);

        void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error);

        void onShouldOverrideUrlLoadingFailed(Exception e);
    }
}
