package tv.cybenex.player

import tv.cybenex.player.state.AdPlacementType

/**
 * Callbacks from AdManager. index is the ad's position in its pod, from 1.
 */
interface ApolloAdEvent {
    fun onAdConfigLoad(result: String)
    fun onAdLoaded(index: Int, adType: AdPlacementType)
    fun onAdCrash()
    fun onAdError(index: Int, msg: String)
    fun onAdStart(index: Int, adType: AdPlacementType)
    fun onAdClicked(index: Int, adType: AdPlacementType)
    fun onAdSkipped(index: Int, adType: AdPlacementType)
    fun onAdCompleted(index: Int, adType: AdPlacementType)

    /**
     * empty is true when the break showed no ad (none served, or the request failed).
     */
    fun onAdClose(empty: Boolean, adType: AdPlacementType)
    fun onAdContentPause()
    fun onAdContentResume()
    fun onAdGA(data: AnalyticData)
    fun onAdAllCompleted(adType: AdPlacementType, mediaType: String)
}
