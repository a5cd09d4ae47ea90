package tv.cybenex.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer

import tv.cybenex.player.state.AdPlacementType

/**
 * Requests ad breaks with the IMA SDK and reports them to the listener. The ads play through
 * adPlayer (ApolloManager's own ExoPlayer) inside mAdContainer; their ad tag is the config's
 * adTagUrl with its [tags] filled in by tagHelper. A break that gets no ad (an empty tag, no ad
 * served, a failed request) ends with onAdClose(empty = true), and the content plays.
 */
class AdManager(
    private val mContext: Context,
    private var mConfig: AdConfig,
    private val mListener: ApolloAdEvent
) {
    private val TAG = "AdManager"

    var mAdContainer: ViewGroup? = null
    lateinit var adPlayer: VideoAdPlayer
    lateinit var tagHelper: TagHelper
    var adType: AdPlacementType = AdPlacementType.NONE

    private var mAdsLoader: AdsLoader? = null
    private var mAdsManager: AdsManager? = null

    private val adsLoadedListener = AdsLoader.AdsLoadedListener { event ->
        ALog.i(TAG, "onAdsManagerLoaded $adType")
        mAdsManager = event.adsManager.apply {
            addAdErrorListener(adErrorListener)
            addAdEventListener(adEventListener)
            init()
        }
    }

    private val adErrorListener = AdErrorEvent.AdErrorListener { event ->
        val msg = event.error.message ?: ""
        ALog.i(TAG, "onAdError $adType $msg")
        val ad = mAdsManager?.currentAd
        sendGA("ad_error", ad)
        mListener.onAdError(indexOf(ad), msg)
        destroyAdsManager()
        mListener.onAdClose(true, adType)
    }

    private val adEventListener = AdEvent.AdEventListener { event ->
        val ad = event.ad
        val index = indexOf(ad)
        ALog.d(TAG, "onAdEvent ${event.type} $index")
        when (event.type) {
            AdEvent.AdEventType.LOADED -> {
                mListener.onAdLoaded(index, adType)
                mAdsManager?.start()
            }
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> mListener.onAdContentPause()
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> mListener.onAdContentResume()
            AdEvent.AdEventType.STARTED -> {
                sendGA("ad_start", ad)
                mListener.onAdStart(index, adType)
            }
            AdEvent.AdEventType.CLICKED -> {
                sendGA("ad_click", ad)
                mListener.onAdClicked(index, adType)
            }
            AdEvent.AdEventType.SKIPPED -> {
                sendGA("ad_skip", ad)
                mListener.onAdSkipped(index, adType)
            }
            AdEvent.AdEventType.COMPLETED -> {
                sendGA("ad_complete", ad)
                mListener.onAdCompleted(index, adType)
            }
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                destroyAdsManager()
                mListener.onAdAllCompleted(adType, mConfig.mediaType)
            }
            else -> {}
        }
    }

    init {
        // The ad configuration is the AdConfig itself. It is reported on the next main-loop turn,
        // after the creator has set mAdContainer, adPlayer and tagHelper.
        Handler(Looper.getMainLooper()).post {
            mListener.onAdConfigLoad(mConfig.adTagUrl)
        }
    }

    /**
     * A request while a break is loaded or playing is dropped, unless force: then that break is
     * dropped instead.
     */
    fun loadAd(type: AdPlacementType, force: Boolean = false) {
        if (mAdsManager != null) {
            if (!force) return
            destroyAdsManager()
        }
        adType = type
        if (mConfig.adTagUrl.isEmpty()) {
            ALog.i(TAG, "no ad tag, $type closes empty")
            mListener.onAdClose(true, type)
            return
        }
        val factory = ImaSdkFactory.getInstance()
        val loader = mAdsLoader ?: factory.createAdsLoader(
            mContext,
            factory.createImaSdkSettings(),
            ImaSdkFactory.createAdDisplayContainer(mAdContainer, adPlayer)
        ).apply {
            addAdsLoadedListener(adsLoadedListener)
            addAdErrorListener(adErrorListener)
        }
        mAdsLoader = loader
        val request = factory.createAdsRequest()
        request.adTagUrl = tagHelper.tagReplace(mConfig.adTagUrl)
        sendGA("ad_request", null)
        loader.requestAds(request)
    }

    fun pause() {
        mAdsManager?.pause()
    }

    fun resume() {
        mAdsManager?.resume()
    }

    fun release() {
        destroyAdsManager()
        mAdsLoader?.release()
        mAdsLoader = null
    }

    fun destroyAdsManager() {
        mAdsManager?.destroy()
        mAdsManager = null
    }

    fun updateAdConfig(config: AdConfig) {
        mConfig = config
    }

    /**
     * The ad's position in its pod, from 1; 0 when there is no ad.
     */
    private fun indexOf(ad: Ad?): Int = ad?.adPodInfo?.adPosition ?: 0

    private fun sendGA(event: String, ad: Ad?) {
        mListener.onAdGA(
            AnalyticData(
                event,
                indexOf(ad),
                adType.name.lowercase(),
                ad?.adId ?: "",
                ad?.adSystem ?: "IMA",
                mConfig.project
            )
        )
    }
}
