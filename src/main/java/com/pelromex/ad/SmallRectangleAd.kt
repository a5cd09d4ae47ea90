/*
 * Loads an adaptive anchored Ad Manager banner into a container the caller supplies, sized to the
 * container's width. load stores the ad unit id, container and listener for reload. loadAd
 * destroys any earlier banner, computes the size from the current display metrics and sends an
 * asynchronous request. On success the container is cleared and given the banner. On failure the
 * banner is destroyed and its reference dropped. In both cases the listener is told under this
 * class's TAG.
 */
package com.pelromex.ad

import android.content.Context
import android.util.DisplayMetrics
import android.view.Display
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

class SmallRectangleAd(private val mContext: Context) {
    private var mDFPBanner: AdManagerAdView? = null
    private var mADMobBanner: AdView? = null
    private var tag: String = ""
    private var target: String = ""
    private var index: Int = 0
    private var viewGroup: ViewGroup? = null
    private var adListener: CustomAdListener? = null
    private var TAG = "SmallRectangleAd"

    fun load(tag: String, viewGroup: ViewGroup, adListener: CustomAdListener? = null) {
        this.tag = tag
        this.viewGroup = viewGroup
        this.adListener = adListener
        loadAd(tag)
    }

    fun reload() {
        viewGroup?.removeAllViews()
        this.index = 0
        loadAd(this.tag)
    }

    private fun loadNext() {
        viewGroup?.removeAllViews()
        index += 1
    }

    private fun loadAd(tag: String) {
        mDFPBanner?.destroy()
        mDFPBanner = AdManagerAdView(mContext)
        mDFPBanner!!.adUnitId = tag
        // The size is fixed when the request is built, so a container that has not been laid out
        // gets the screen width.
        mDFPBanner?.setAdSize(getBottomBannerAdSize(mContext, viewGroup))
        val adRequest = AdManagerAdRequest.Builder().build()
        mDFPBanner?.adListener = object : AdListener() {
            override fun onAdLoaded() {
                adListener?.onAdLoaded(TAG)
                viewGroup?.removeAllViews()
                viewGroup?.addView(mDFPBanner)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                adListener?.onAdFailLoad(TAG, loadAdError.toString())
                mDFPBanner?.destroy()
                mDFPBanner = null
            }
        }
        mDFPBanner?.loadAd(adRequest)

    }

    fun onDestroy() {
        if (mDFPBanner != null) mDFPBanner!!.destroy()
        mADMobBanner?.destroy()
    }

    private fun getBottomBannerAdSize(context: Context, layout: ViewGroup?): AdSize {
        // Determine the width to use for the ad.
        // If the ad hasn't been laid out, default to the full screen width.

        var defaultDisplay: Display? = null
        val outMetrics = DisplayMetrics()

        // On API 30 and above, the real metrics come from the context's display. Older versions
        // read them from the WindowManager's default display.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            context.display.getRealMetrics(outMetrics);
        } else {
            val windowManager = ContextCompat.getSystemService(context, WindowManager::class.java)
            defaultDisplay = windowManager?.defaultDisplay
            defaultDisplay?.getMetrics(outMetrics)
        }
        val density = outMetrics.density
        // A null container gives a null width, which skips the fallback below and ends as width 0.
        var adWidthPixels = layout?.width?.toFloat()
        // A width of 0 means the container has not been laid out yet, so the full screen width is
        // used.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // Converts pixels to dp and truncates the result. For example, 1080 px at density 2.75
        // gives 392.7, which becomes 392.
        val adWidth: Int = (adWidthPixels?.div(density))?.toInt() ?: 0
        // The SDK chooses the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

}
