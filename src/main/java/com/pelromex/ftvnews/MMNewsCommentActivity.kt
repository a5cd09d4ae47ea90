package com.pelromex.ftvnews

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.pelromex.api.dto.MDNews
import com.pelromex.ftvnews.databinding.ActivityNewsCommentBinding
import java.net.URLEncoder

/**
 * Comments of one article: the comments plugin page for the article's link, in a web view. The
 * plugin's sign-in opens a second window, which is shown over the page in webView_frame.
 */
class MMNewsCommentActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_NEWS = "EXTRA_NEWS"

        private const val COMMENTS_PLUGIN_URL = "https://www.facebook.com/plugins/comments.php"

        @JvmStatic
        fun start(context: Context, news: MDNews) {
            val intent = Intent(context, MMNewsCommentActivity::class.java)
            intent.putExtra(EXTRA_NEWS, news)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityNewsCommentBinding

    /**
     * The window the page opened (sign-in), or null.
     */
    private var mPopupWebView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewsCommentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_chevron_left_blue_24dp)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        supportActionBar?.title = ""
        binding.textViewCategoryName.text = "留言"

        val news = intent.getSerializableExtra(EXTRA_NEWS) as MDNews
        // The article's link for comments; the web link when the news has none of its own.
        val link = if (TextUtils.isEmpty(news.fBLink)) news.webLink else news.fBLink

        setupWebView(binding.webView)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
        binding.webView.webChromeClient = mWebChromeClient

        // The web view may sit inside webView_frame, so the pull only starts at the page's top.
        binding.swipeRefreshLayout.setOnChildScrollUpCallback { _, _ -> binding.webView.scrollY > 0 }
        binding.swipeRefreshLayout.setOnRefreshListener { binding.webView.reload() }

        binding.swipeRefreshLayout.isRefreshing = true
        binding.webView.loadUrl(
            COMMENTS_PLUGIN_URL + "?href=" + URLEncoder.encode(link, "UTF-8") + "&numposts=10&locale=zh_TW"
        )
    }

    private fun setupWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // The plugin signs in through a window of its own.
        webView.settings.setSupportMultipleWindows(true)
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
    }

    private val mWebChromeClient = object : WebChromeClient() {
        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
            closePopup()
            val popup = WebView(this@MMNewsCommentActivity)
            setupWebView(popup)
            popup.webViewClient = WebViewClient()
            popup.webChromeClient = this
            binding.webViewFrame.addView(
                popup,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            mPopupWebView = popup
            (resultMsg.obj as WebView.WebViewTransport).webView = popup
            resultMsg.sendToTarget()
            return true
        }

        override fun onCloseWindow(window: WebView) {
            // Signing in ends by closing the window; the page is loaded again to show the user.
            closePopup()
            binding.webView.reload()
        }
    }

    private fun closePopup() {
        mPopupWebView?.let {
            binding.webViewFrame.removeView(it)
            it.destroy()
        }
        mPopupWebView = null
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        when {
            mPopupWebView != null -> closePopup()
            binding.webView.canGoBack() -> binding.webView.goBack()
            else -> super.onBackPressed()
        }
    }

    override fun onDestroy() {
        closePopup()
        binding.webView.destroy()
        super.onDestroy()
    }
}
