/*
 * Shows a web page whose URL arrives through the fragment arguments, in a custom web view with
 * JavaScript and pinch zoom enabled. newInstance stores the URL, onCreate reads it back,
 * onCreateView inflates and configures the view, and onViewCreated loads the page once the view
 * exists. The fragment must be a child of MMFragmentSubMenuFrame, because onCreateView casts its
 * parent fragment to that type, and setViewPager passes its flag on to that parent.
 */
package com.pelromex.ftvnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import com.pelromex.base.BasePageFragment
import com.pelromex.custom.CustomWebView
import com.pelromex.ftvnews.databinding.FragmentWebviewBinding

class WebViewFragment: BasePageFragment() {

    private var _binding: FragmentWebviewBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding: FragmentWebviewBinding get() = _binding!!
    private var mWebView: CustomWebView? = null
    private var webUrl: String? = null
    private lateinit var parentFragment: MMFragmentSubMenuFrame

    companion object {

        private const val ARG_URL = "ARG_URL"

        @JvmStatic
        fun newInstance(url: String) =
            WebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_URL, url)
                }
            }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            webUrl = it.getString(ARG_URL)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWebviewBinding.inflate(inflater, container, false)
        // Throws if there is no parent fragment or it is of another type.
        parentFragment = getParentFragment() as MMFragmentSubMenuFrame
        mWebView = binding.webView
        mWebView!!.setFragment(this)

        val settings = mWebView!!.settings
        mWebView!!.webChromeClient = WebChromeClient()
        mWebView!!.webViewClient = WebViewClient()
        settings.javaScriptEnabled = true
        mWebView!!.isScrollContainer = false
        mWebView!!.isVerticalScrollBarEnabled = false
        mWebView!!.isHorizontalScrollBarEnabled = false
        // Built-in zoom with its on-screen controls hidden below gives pinch zoom without zoom
        // buttons.
        settings.builtInZoomControls = true
        settings.setSupportZoom(true)
        settings.displayZoomControls = false
        // Together with the wide viewport, the page is laid out at its declared width and then
        // zoomed out to fit the screen.
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a URL argument nothing is loaded and the view stays blank.
        webUrl?.let { mWebView?.loadUrl(it) }
    }

    /**
     * Only valid after onCreateView, which initializes parentFragment; an earlier call throws.
     */
    fun setViewPager(status: Boolean) {
        parentFragment.setViewPagerStatus(status)
    }

    override fun logEvent() {

    }
}
