/*
 * Loads a fixed-size medium rectangle Ad Manager banner into a container the caller supplies. load
 * records the ad unit id, container and listener, and reload reuses them. Each loadAd call
 * discards the previous banner, builds a new one and sends an asynchronous request. The container
 * is cleared and filled only when a load succeeds. Both outcomes reach the listener under this
 * class's TAG, not the ad unit id.
 */
package com.pelromex.ad

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

class MediumRectangleAd(private val mContext: Context) {
    private var mDFPBanner: AdManagerAdView? = null
    private var mADMobBanner: AdView? = null
    private var tag: String = ""
    private var index: Int = 0
    private var viewGroup: ViewGroup? = null
    private var adListener: CustomAdListener? = null
    private var TAG = "MediumRectangleAd"

    fun load(tag: String, viewGroup: ViewGroup, adListener: CustomAdListener? = null) {
        this.tag = tag
        this.viewGroup = viewGroup
        this.adListener = adListener
        loadAd(tag)
    }

    /**
     * Empties the container right away, so no ad shows until the new request succeeds.
     */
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
        // Destroys the earlier banner before replacing it, so each request uses a fresh view.
        mDFPBanner?.destroy()
        mDFPBanner = AdManagerAdView(mContext)
        mDFPBanner!!.adUnitId = tag
        mDFPBanner?.setAdSize(AdSize.MEDIUM_RECTANGLE)
        val adRequest = AdManagerAdRequest.Builder().build()
        mDFPBanner?.adListener = object : AdListener() {
            override fun onAdLoaded() {
                adListener?.onAdLoaded(TAG)
                // Clearing the container first ensures it holds only the newest banner.
                viewGroup?.removeAllViews()
                viewGroup?.addView(mDFPBanner)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                adListener?.onAdFailLoad(TAG, loadAdError.toString())
                mDFPBanner = null
            }
        }
        mDFPBanner?.loadAd(adRequest)

    }

    fun onDestroy() {
        if (mDFPBanner != null) mDFPBanner!!.destroy()
        mADMobBanner?.destroy()
    }

    fun onPause() {

    }

    fun onResume() {

    }
}
