/*
 * Loads an Ad Manager interstitial ad and shows it on a later request. prepare starts an
 * asynchronous load, and the callback stores the ad when it succeeds. The listener is notified
 * whether the load succeeds or fails. show displays something only after that store has happened,
 * so callers should wait for onAdLoaded before calling it.
 */
package com.pelromex.ad

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

class DisplayWelcomeAd(private val mContext: Context) {

    private var mAdManagerInterstitialAd: AdManagerInterstitialAd? = null


    fun prepare(mListener: DisplayAdListener) {
        val adRequest = AdManagerAdRequest.Builder().build()
        AdManagerInterstitialAd.load(
            mContext,
            "/00000000/YOUR_INTERSTITIAL_AD_UNIT",
            adRequest,
            object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                    mAdManagerInterstitialAd = interstitialAd
                    mListener.onAdLoaded()
                }

                // The LoadAdError is not passed on, so the listener learns only that loading
                // failed.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    mListener.onAdFailLoad()
                }
            })
    }

    /**
     * Does nothing if no ad has loaded yet or if loading failed.
     */
    fun show(actvity: Activity) {
        mAdManagerInterstitialAd?.show(actvity)
    }

    interface DisplayAdListener {
        fun onAdLoaded() {}
        fun onAdFailLoad() {}
    }
}
