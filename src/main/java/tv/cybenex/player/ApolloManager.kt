/*
 * Wraps one Media3 ExoPlayer that plays both content URLs and IMA ads, switching it between the
 * two as the ad flow demands. loadMedia stores the options and builds the player, then either
 * loads content at once or creates an AdManager; content is later loaded by the ApolloAdEvent
 * callbacks (onAdConfigLoad, onAdClose, onAdAllCompleted) through resumeContent. mPlayerSource
 * records whether the shared player holds VIDEO or ADVERTISEMENT, and many player callbacks branch
 * on it. Lifecycle events release and rebuild the player, and startItemIndex/startPosition carry
 * the content resume point across each rebuild. Midrolls come from player messages at configured
 * seconds or from callMidroll, and onAdAllCompleted can chain pods in a promo loop.
 */
package tv.cybenex.player

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.PlayerMessage
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.util.EventLogger
import androidx.media3.ui.PlayerView

import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.Date

import kotlin.math.max

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import tv.cybenex.player.state.AdPlacementType
import tv.cybenex.player.state.ApolloEvent
import tv.cybenex.player.state.IMAAdState
import tv.cybenex.player.state.PlayerSource
import tv.cybenex.player.state.PlayerState

/**
 * Acts as the Player.Listener of its own ExoPlayer, the ApolloAdEvent receiver of its AdManager,
 * and a LifecycleEventObserver; it must be added to a lifecycle for the release and rebuild logic
 * in onStateChanged to run. mPlayerEvent receives every outward event and is nulled by release
 * unless told otherwise.
 */
class ApolloManager(
    private val mContext: Context,
    private val initOptions: ApolloInitOptions = ApolloInitOptions(),
    private var mPlayerEvent: ApolloPlayerEvent? = null
) : ApolloAdEvent, Player.Listener, LifecycleEventObserver {

    companion object {
        const val VERSION = "202505"
    }

    private val TAG = "ApolloManager"

    //ExoPlayer Default Item Position
    private var startItemIndex: Int = C.INDEX_UNSET
    /**
     * Saved content resume point in milliseconds; with startItemIndex at C.INDEX_UNSET it means
     * start at the default position, otherwise loadMediaSource seeks here first.
     */
    private var startPosition: Long = C.TIME_UNSET
    private var pixelWidthHeightRatio: Float = 1f
    /**
     * Content URLs in fallback order: loadMediaSource plays only index 0, and onPlayerError drops
     * the head to try the next one.
     */
    private var mMediaUrls: List<String> = arrayListOf()
    private var mMediaItems: List<MediaItem> = arrayListOf()
    /**
     * Last state handled by onPlaybackStateChanged; IDLE is recorded only while an ad is loaded,
     * and fastForward and rewind act only when this is READY.
     */
    private var lastPlayerState = PlayerState.IDLE
    /**
     * Accepts cookies only from the original server; init installs it as the process-wide java.net
     * default.
     */
    private var mCookieManager: CookieManager = CookieManager().apply {
        setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
    }
    /**
     * Kind of item the shared player holds: VIDEO after loadMediaSource, ADVERTISEMENT after
     * loadAdMediaSource, NONE after release.
     */
    private var mPlayerSource: PlayerSource = PlayerSource.NONE
    private var lastLifecycleState: Lifecycle.Event = Lifecycle.Event.ON_ANY

    //Data
    private var mMediaOptions: MediaOptions? = null

    //AD PROCESS Start
    private var startAdItemIndex: Int = C.INDEX_UNSET
    /**
     * Ad resume point written by updateStartPosition while an ad is loaded and reset by
     * AdPlayer.release.
     */
    private var startAdPosition: Long = C.TIME_UNSET
    /**
     * True from the first AdPlayer.playAd of an ad until stopAd or AdPlayer.release; it keeps
     * loadMedia from replacing the AdManager mid-break and stops callMidroll and onAdConfigLoad
     * from requesting another ad.
     */
    private var isAdDisplayed = false
    /**
     * Wall-clock milliseconds of the last finished ad break; Utils.canPlayADTime compares it with
     * adDelayTime before any new ad is requested.
     */
    private var mAdLastTime = 0L
    private val mTagHelper: TagHelper
    /**
     * Seconds of promo gap between chained midroll pods in onAdAllCompleted; loadMedia replaces
     * the default 5 with AdConfig.promoTime.
     */
    private var mPromoTime = 5
    /**
     * Content positions in seconds, held as strings, at which createPlayerTarget schedules midroll
     * messages.
     */
    private var mArrayVodMidroll: ArrayList<String> = ArrayList()
    private var mAdConfig: AdConfig = AdConfig()

    //Player
    private var mPlayerView: PlayerView? = null
    private var mPlayer: ExoPlayer? = null
    /**
     * Track selection carried across rebuilds: built in init, copied back from the player in
     * releasePlayer and applied again in initializePlayer.
     */
    private var mTrackSelectionParameters: TrackSelectionParameters? = null
    private val mTrackSelectionHelper: TrackSelectionHelper
    private var mMediaItem: MediaItem? = null
    /**
     * Cleared by loadMedia and set by the first content READY with a positive duration, so
     * PLAYER_READY, timer start and the default bitrate happen once per loadMedia.
     */
    private var isInit = false
    /**
     * Wall-clock milliseconds after which the midroll promo loop stops chaining pods; callMidroll
     * sets it to now plus its sec argument in milliseconds.
     */
    private var midrollDeathTime = 0L
    /**
     * Set by cancelMidroll and cleared by callMidroll; read by onAdAllCompleted, AdPlayer.loadAd
     * and AdPlayer.playAd to drop a midroll.
     */
    private var midrollGotCancel = false
    private var mAdPlayer: AdPlayer? = null
    /**
     * Receives the messages queued by createPlayerTarget, on the main looper, when playback
     * crosses a midroll position. The payload is ignored; a midroll is requested only when ads are
     * enabled and the gap since mAdLastTime allows it. mMediaOptions is set by then, since
     * messages are only queued after loadMedia.
     */
    private var midrollHandler = PlayerMessage.Target { messageType, payload: Any? ->
        if (mMediaOptions!!.playAd && Utils.canPlayADTime(
                mAdLastTime,
                mAdConfig.adDelayTime
            )
        ) {
            mPlayerEvent?.onAdEvent(ApolloEvent.AD_REQUEST,"midroll")
            mAdManager?.loadAd(AdPlacementType.MIDROLL, true)
        }
    }

    //AD PROCESS End

    //Coroutine
    private val scope = MainScope()
    /**
     * Handle of the one-second countdown loop; startCountBackwards cancels any earlier job first,
     * so at most one loop runs.
     */
    var countBackwardsJob: Job? = null

    //Timer
    private var mApolloTimer: ApolloTimer? = null

    //Ad Process
    private val adCallbacks = ArrayList<VideoAdPlayer.VideoAdPlayerCallback>()
    /**
     * URL of the ad most recently handed to the player by AdPlayer.loadAd.
     */
    private var lastKnownAdURL = ""
    /**
     * Ad that IMA callbacks are told about; stopAd and AdPlayer.release clear it, after which
     * callback loops skip it.
     */
    private var lastAdMediaInfo: AdMediaInfo? = null
    private val handler = Handler(Looper.getMainLooper())
    private val updateAdProgressRunnable = Runnable {
        updateAdProgress()
    }
    private val AD_PROGRESS_UPDATE_INTERVAL_MS = 500L
    /**
     * PLAYING after AdPlayer.playAd, PAUSED after pauseAd, NONE after AdPlayer.release; pauseAd
     * uses it to ignore repeats, and cancelMidroll and release end an ad only when it is PLAYING.
     */
    private var imaAdState = IMAAdState.IMA_AD_STATE_NONE

    //Ad Ready
    private var isAdPlayerReady: Boolean = false
    /**
     * False until the first ad break ends or is skipped; callMidroll refuses before then, and
     * ON_START leaves content loading to the ad callbacks. A loadMedia with a different assetId
     * resets it.
     */
    private var isPrerollPlayed: Boolean = false
    private var mAdManager: AdManager? = null

    //Playback state
    private var playWhenReady: Boolean = false
    /**
     * Limits PLAYER_STOP to one report per ending; the next content READY clears it.
     */
    private var isVideoEnded = false
    private var lastKnownAdPosition: Long = 0L
    /**
     * Last Tracks object checked by onTracksChanged; each load resets it to Tracks.EMPTY so the
     * next tracks are always checked.
     */
    private var lastSeenTracks: Tracks? = null

    init {
        mTagHelper = TagHelper(mContext, initOptions.userAgent)
        ALog.setLogSwitch(initOptions.showLog)
        ALog.i(TAG, "initOptions Data: ${initOptions.print()}")
        mPlayerView = initOptions.playerView
        // The default handler is process-wide and each instance owns a new CookieManager, so a
        // newly built instance replaces the previous default.
        if (CookieHandler.getDefault() !== mCookieManager) {
            CookieHandler.setDefault(mCookieManager)
        }
        mPlayerView?.requestFocus()
        // With limitBitrate, video selection is bounded to 1,300,000–2,500,000 bits per second and
        // asked for the highest supported bitrate within that range.
        mTrackSelectionParameters = if (initOptions.limitBitrate) {
            TrackSelectionParameters.Builder(mContext)
                .setMaxVideoBitrate(2500000)
                .setMinVideoBitrate(1300000)
                .setForceHighestSupportedBitrate(true)
                .build()
        } else {
            TrackSelectionParameters.Builder(mContext).build()
        }
        // Applied on top of whichever branch built the parameters.
        if (initOptions.forceLowestBitrate) {
            mTrackSelectionParameters = mTrackSelectionParameters?.buildUpon()?.setForceLowestBitrate(true)?.build()
        }
        mTrackSelectionHelper = TrackSelectionHelper(mContext)
    }

    /**
     * On API levels above 23 the player lives between ON_START and ON_STOP; on 23 and below it
     * lives between ON_RESUME and ON_PAUSE. Content is released and later rebuilt from the saved
     * resume point, while an ad keeps its player and is only paused and resumed through
     * mAdManager.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        ALog.i("LifeCycle", "onStateChanged:${event.name}")
        lastLifecycleState = event
        when (event) {
            Lifecycle.Event.ON_START -> {
                ALog.i(TAG, "onStart")
                if (Build.VERSION.SDK_INT > 23) {
                    ALog.i(TAG, "Source: $mPlayerSource")
                    initializePlayer()
                    mPlayerView?.onResume()
                    // An ad was not released at ON_STOP, so initializePlayer keeps the existing
                    // player and the ad is resumed.
                    if (mPlayerSource == PlayerSource.ADVERTISEMENT) {
                        mAdManager?.resume()
                    } else {
                        // The player released at ON_STOP comes back empty, so content, live or
                        // vod, is loaded again. Before the preroll has finished, content is
                        // loaded by the ad callbacks instead, so it is not loaded here.
                        if (isPrerollPlayed) {
                            loadMediaSource()
                        }
                    }
                }
            }

            Lifecycle.Event.ON_PAUSE -> {
                ALog.i(TAG, "onPause")
                if (Build.VERSION.SDK_INT <= 23) {
                    mPlayerView?.onPause()
                    if (mPlayerSource == PlayerSource.ADVERTISEMENT) {
                        stopUpdatingAdProgress()
                        mAdManager?.pause()
                    } else {
                        releasePlayer()
                    }
                } else {
                    if (mPlayerSource == PlayerSource.ADVERTISEMENT) {
                        mAdManager?.pause()
                    }else{
                        // On newer API levels only contentType "vod" is paused here; other content
                        // keeps playing until ON_STOP releases it.
                        if (initOptions.contentType == "vod") {
                            mPlayer?.playWhenReady = false
                        }
                    }
                }
                // Timer and countdown stop on every pause, whatever the source.
                mApolloTimer?.stop()
                stopCountBackwards()
            }

            Lifecycle.Event.ON_RESUME -> {
                ALog.i(TAG, "onResume")
                // The else branch runs on API 23 and below, and also on newer levels when no
                // player exists yet; it builds the player and loads content as ON_START would.
                if (Build.VERSION.SDK_INT > 23 && mPlayer != null) {
                    if (mPlayerSource == PlayerSource.ADVERTISEMENT) {
                        mAdManager?.resume()
                    } else {
                        mPlayer?.playWhenReady = true
                   }
                } else {
                    initializePlayer()
                    mPlayerView?.onResume()
                    if (mPlayerSource == PlayerSource.ADVERTISEMENT) {
                        mAdManager?.resume()
                    } else {
                        loadMediaSource()
                    }
                }
                // Restarted on every resume; startCountBackwards cancels any running loop first.
                mApolloTimer?.start()
                startCountBackwards()
            }

            Lifecycle.Event.ON_STOP -> {
                ALog.i(TAG, "onStop")
                if (Build.VERSION.SDK_INT > 23) {
                    mPlayerView?.onPause()
                    if (mPlayerSource == PlayerSource.ADVERTISEMENT) {
                        stopUpdatingAdProgress()
                        mAdManager?.pause()
                    } else {
                        releasePlayer()
                    }
                }
                // After ON_STOP has released the player, a
                // pending ad type is reset to NONE.
                if (mAdManager?.adType != AdPlacementType.NONE && mPlayer == null) {
                    mAdManager?.adType = AdPlacementType.NONE
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                ALog.i(TAG, "onDestroy")
                // release() below also releases mAdManager and drops mPlayerEvent.
                mAdManager?.release()
                release()
            }

            else -> {}
        }
    }

    /**
     * Builds the ExoPlayer once per release cycle and only when content URLs are known; with an
     * empty list mPlayer stays null and methods that check it skip their work. The new player gets
     * the saved track parameters, this object as listener, and an ApolloTimer when contentType is
     * "vod".
     */
    private fun initializePlayer() {
        ALog.i(TAG, "initializePlayer")
        if (mPlayer == null) {
            if (mMediaUrls.isNotEmpty()) {
                lastSeenTracks = Tracks.EMPTY
                val mediaSourceFactory: MediaSource.Factory =
                    DefaultMediaSourceFactory(mContext).setDataSourceFactory(
                        Utils.getDataSourceFactory(
                            mContext,
                            initOptions.userAgent
                        )!!
                    )
                val renderersFactory =
                    Utils.getRenderersFactory(mContext, initOptions.lockGoogleDecoder)
                val builder = ExoPlayer.Builder(mContext)
                    .setMediaSourceFactory(mediaSourceFactory)
                    .setRenderersFactory(renderersFactory)
                mPlayer = builder.build()

                mPlayer!!.trackSelectionParameters = mTrackSelectionParameters!!
                mPlayer!!.addListener(this)
                mPlayer!!.addAnalyticsListener(EventLogger())
                // Reports every load URI as PLAYER_MEDIA_URI, for content and ad media alike.
                mPlayer!!.addAnalyticsListener(object : AnalyticsListener {
                    override fun onLoadStarted(
                        eventTime: AnalyticsListener.EventTime,
                        loadEventInfo: LoadEventInfo,
                        mediaLoadData: MediaLoadData
                    ) {
                        mPlayerEvent?.onApolloEvent(
                            ApolloEvent.PLAYER_MEDIA_URI,
                            loadEventInfo.uri.toString()
                        )
                        super.onLoadStarted(eventTime, loadEventInfo, mediaLoadData)
                    }
                })
                mPlayer!!.setAudioAttributes(
                    AudioAttributes.DEFAULT,
                    initOptions.handleAudioFocus
                ) //如果為 true，就會自動處理AUDIOFOCUS。
                mPlayerView?.controllerAutoShow = false
                mPlayerView?.player = mPlayer
                mPlayerView?.keepScreenOn = true
                if (initOptions.contentType == "vod") {
                    mApolloTimer = ApolloTimer(
                        mPlayer!!,
                        initOptions.apolloTimeBar,
                        initOptions.tvTimer,
                        initOptions.tvFullPosition,
                        initOptions.tvFullDuration,
                        this,
                        mPlayerEvent
                    )
                }
            }
        }
    }

    /**
     * Entry point for each media request. A different assetId resets the preroll flag and the
     * saved position; then the start point comes from mediaOptions.startPosition in seconds, e.g.
     * 90 becomes item 0 at 90000 ms, while 0 clears it. Without playAd content loads at once; with
     * it, content waits for the ad callbacks.
     */
    fun loadMedia(mediaOptions: MediaOptions, adConfig: AdConfig? = null) {
        isInit = false
        if(mMediaOptions!=null){
            if(mMediaOptions?.assetId != mediaOptions.assetId){
                isPrerollPlayed = false
                startItemIndex = C.INDEX_UNSET
                startPosition = C.TIME_UNSET
            }
        }
        mMediaOptions = mediaOptions
        if (mMediaOptions!!.startPosition != 0) {
            startItemIndex = 0
            startPosition = mMediaOptions!!.startPosition * 1000L
        } else {
            startItemIndex = C.INDEX_UNSET
            startPosition = C.TIME_UNSET
        }
        ALog.i(TAG, mediaOptions.print())
        // mediaUrl becomes a one-item list only when mediaUrls is null; if mediaUrls is null and
        // mediaUrl is empty, the !! throws.
        mMediaUrls = (if ((mMediaOptions!!.mediaUrls == null) && (mMediaOptions!!.mediaUrl.isNotEmpty())) arrayListOf(
            mMediaOptions!!.mediaUrl
        ) else mMediaOptions!!.mediaUrls)!!
        // Must follow the URL assignment, because initializePlayer builds nothing while mMediaUrls
        // is empty.
        initializePlayer()
        if (mAdPlayer == null) {
            mAdPlayer = AdPlayer()
        }
        // TagHelper gets the new config even when ads are off.
        if (adConfig != null) {
            ALog.i(TAG, adConfig.print())
            mTagHelper.updateAdConfig(adConfig)
        }
        //Start AD Process
        if (mMediaOptions!!.playAd) {
            mAdConfig = adConfig ?: AdConfig()
            mArrayVodMidroll = mAdConfig.midrollArray
            mAdLastTime = mAdConfig.lastAdTime
            mPromoTime = mAdConfig.promoTime
            // While an ad is on screen the current AdManager is kept and only given the new
            // config, so the running break is not torn down.
            if (!isAdDisplayed) {
                mAdConfig.userAgent = initOptions.userAgent
                mAdManager = AdManager(mContext, mAdConfig, this).apply {
                    // Needs a PlayerView from initOptions; without one the !! throws.
                    mAdContainer = mPlayerView!!.getAdViewGroup()
                    adPlayer = mAdPlayer!!
                    tagHelper = mTagHelper
                }
           } else {
                mAdManager?.updateAdConfig(mAdConfig)
            }
        } else {
            loadMediaSource()
        }
    }

    /**
     * Loads the first content URL into the existing player and does nothing without a player or
     * URLs. With a saved start index, seekTo runs first and setMediaItem is told not to reset the
     * position, so playback continues there; otherwise the item starts at its default position.
     */
    private fun loadMediaSource() {
        ALog.i(TAG, "loadMediaSource")
        if (mPlayer != null) {
            if (mMediaUrls.isNotEmpty()) {
                lastSeenTracks = Tracks.EMPTY
                mPlayerSource = PlayerSource.VIDEO
                mMediaItem = createMediaItem(mMediaUrls[0])
                mMediaItem?.let {
                    mPlayer!!.playWhenReady = initOptions.autoPlay
                    val haveStartPosition = startItemIndex != C.INDEX_UNSET
                    if (haveStartPosition) {
                        mPlayer!!.seekTo(startItemIndex, startPosition)
                    }
                    mPlayer!!.setMediaItem(it, !haveStartPosition)
                    mPlayer!!.prepare()
                    mPlayer!!.volume = 1f
                    // Midroll messages for item 0 are queued only with ads on and for contentType
                    // "vod" or cdnRoute "V".
                    if (mMediaOptions!!.playAd) {
                        if (initOptions.contentType == "vod" || mMediaOptions?.cdnRoute == "V") {
                            createPlayerTarget(0)
                       }
                    }
                }
            }
        }
    }

    /**
     * Replaces the player's item with one ad URL, always from its start and always playing when
     * ready, whatever autoPlay says.
     */
    fun loadAdMediaSource(adUrl: String) {
        ALog.i(TAG, "loadAdMediaSource")
        if (mPlayer != null) {
            if (adUrl.isNotEmpty()) {
                lastSeenTracks = Tracks.EMPTY
                mPlayerSource = PlayerSource.ADVERTISEMENT
                ALog.i(TAG, "mPlayerSource Changed = $mPlayerSource , loadAdMediaSource")
                mMediaItem = createMediaItem(adUrl)
                mMediaItem?.let {
                    mPlayer!!.setMediaItem(it, true)
                    mPlayer!!.prepare()
                    mPlayer!!.volume = 1f
                    mPlayer!!.playWhenReady = true
                }
            }
        }
    }

    /**
     * Runs the URL through mTagHelper, then returns null with a toast when cleartext HTTP is not
     * allowed for it, or null when Media3 had to request storage permission; callers load nothing
     * on null. The permission step casts mContext to Activity, so another context type throws
     * there.
     */
    private fun createMediaItem(url: String): MediaItem? {
        var newUrl = mTagHelper.urlTagReplace(url)
        ALog.i(TAG, "newUrl : $newUrl")
        val mediaItem = MediaItem.Builder().setUri(newUrl).build()
        if (!Util.checkCleartextTrafficPermitted(mediaItem)) {
            Toast.makeText(
                mContext,
                "Cleartext HTTP traffic not permitted.",
                Toast.LENGTH_SHORT
            ).show()
            return null
        } else if (Util.maybeRequestReadExternalStoragePermission(
                (mContext as Activity), mediaItem
            )
        ) {
            return null
        } else
            return mediaItem
    }

    /**
     * Same checks as createMediaItem over a list, all or nothing: the first failing item makes the
     * whole result empty.
     */
    private fun createMediaItems(urls: List<String>): List<MediaItem> {
        val mediaItems = ArrayList<MediaItem>()
        urls.forEach {
            var newUrl = mTagHelper.urlTagReplace(it)
            ALog.i(TAG, "newUrl : $newUrl")
            val mediaItem = MediaItem.Builder().setUri(newUrl).build()
            mediaItems.add(mediaItem)
        }
        for (mediaItem in mediaItems) {
            if (!Util.checkCleartextTrafficPermitted(mediaItem)) {
                Toast.makeText(
                    mContext,
                    "Cleartext HTTP traffic not permitted.",
                    Toast.LENGTH_SHORT
                ).show()
                return emptyList()
            } else if (Util.maybeRequestReadExternalStoragePermission(
                    (mContext as Activity), mediaItem
                )
            ) {
                return emptyList()
            }
        }
        return mediaItems
    }

    /**
     * Hands the shared player back to content after an ad: if it holds an ad or nothing, the queue
     * is cleared and content reloads from the saved resume point; if content is loaded but not set
     * to play, play() is called. from only labels the log.
     */
    private fun resumeContent(from: String = "") {
        ALog.i(TAG, "resumeContent $from")
        ALog.i(TAG, "mPlayerSource Changed = $mPlayerSource resumeContent")
       if (mPlayerSource != PlayerSource.VIDEO) {
           mPlayer?.clearMediaItems()
           loadMediaSource()
       }else{
           if(!playWhenReady){
               play()
           }
       }
    }

    /**
     * Queues one player message per midroll second on item index, delivered to midrollHandler on
     * the main looper; entries "300" and "600" fire at 300000 and 600000 ms of that item. An entry
     * that is not a number throws in toLong.
     */
    private fun createPlayerTarget(index: Int) {
        ALog.i(TAG, "createPlayerTarget index = $index")
        if (mArrayVodMidroll.size > 0) {
            for (i in mArrayVodMidroll) {
                ALog.i(TAG, "setPlayerMessage:$i")
                val message = mPlayer!!.createMessage(midrollHandler)
                message.setPayload(i)
                message.setPosition(index, i.toLong() * 1000)
                message.setLooper(Looper.getMainLooper())
                message.send()
            }
            ALog.i(TAG, "setPlayerMessage End")
        }
    }

    /**
     * Requests a midroll on demand and sets its window: with sec 120, midrollDeathTime becomes now
     * plus 120000 ms, and onAdAllCompleted chains pods until less than mPromoTime seconds remain.
     * Nothing happens without an AdManager, before the preroll is done, inside the ad gap, or
     * while an ad is shown.
     */
    fun callMidroll(sec: Int) {
        ALog.i(TAG, "CallMidroll:$sec")
        if (mAdManager != null) {
            if (isPrerollPlayed && Utils.canPlayADTime(
                    mAdLastTime,
                    mAdConfig.adDelayTime
                )
            ) { //只有 midroll 可以時間內主動呼叫
                if (!isAdDisplayed) {
                    midrollGotCancel = false
                    midrollDeathTime = Date().time + sec * 1000
                    mPlayerEvent?.onAdEvent(ApolloEvent.AD_REQUEST,"midroll")
                    (mContext as Activity).runOnUiThread {
                        mAdManager?.loadAd(AdPlacementType.MIDROLL, true)
                    }
               } else {
                    ALog.i(TAG, "Play AD ing")
                }
            } else {
                ALog.i(TAG, "not in AD Time")
            }
        }
    }

    /**
     * Marks the midroll cancelled so a pending load and the promo loop stop; a playing ad that is
     * not a preroll is ended at once, reported closed and stamped into mAdLastTime. A preroll is
     * not cut short here.
     */
    fun cancelMidroll() {
        ALog.i(TAG, "cancelMidroll")
        midrollGotCancel = true
        if (mPlayerSource == PlayerSource.ADVERTISEMENT) {
            if(mAdManager?.adType != AdPlacementType.PREROLL) {
                if (imaAdState == IMAAdState.IMA_AD_STATE_PLAYING) {
                    mAdPlayer?.endAd()
                    mPlayerEvent?.onAdEvent(ApolloEvent.AD_CLOSE, false)
                    mPlayerEvent?.onAdEvent(ApolloEvent.AD_PROMO_CLOSE)
                    mAdLastTime = Date().time
                }
            }

        }
    }

    /**
     * Saves track selection and the resume point before releasing, which lets initializePlayer and
     * loadMediaSource continue where playback stopped. It keeps mPlayerSource, mAdManager and
     * mPlayerEvent, and empties the ad view group.
     */
    private fun releasePlayer() {
        if (mPlayer != null) {
            updateTrackSelectorParameters()
            updateStartPosition()
            mPlayer!!.release()
            mPlayer = null
            mPlayerView?.player = null
            mMediaItem = null
        }
        mApolloTimer?.stop()
        stopCountBackwards()
        if (mPlayerView != null) {
            mPlayerView!!.getAdViewGroup().removeAllViews()
        }
    }

    private fun updateTrackSelectorParameters() {
        if (mPlayer != null) {
            mTrackSelectionParameters = mPlayer!!.trackSelectionParameters
        }
    }

    /**
     * Saves the current spot into the content or ad fields by mPlayerSource, clamping negative
     * positions to 0; resetIndex true stores item 0, as AdPlayer.loadAd does when a midroll
     * interrupts content.
     */
    private fun updateStartPosition(resetIndex: Boolean = false) {
        if (mPlayer != null) {
            ALog.i(
                "Lin", "updateStartPosition ${mPlayer!!.currentMediaItemIndex} ${
                    mPlayer!!.contentPosition
                }"
            )
            if (mPlayerSource == PlayerSource.VIDEO) {
                startItemIndex = if (resetIndex) 0 else mPlayer!!.currentMediaItemIndex
                startPosition = max(0L, mPlayer!!.contentPosition)
            } else if (mPlayerSource == PlayerSource.ADVERTISEMENT) {
                startAdItemIndex = mPlayer!!.currentMediaItemIndex
                startAdPosition = max(0L, mPlayer!!.contentPosition)
            }
        }
    }

    /**
     * Full teardown: ends an ad only if one is playing, releases AdManager, timer, countdown and
     * player, sets the source to NONE and resets bitrate state. Saved positions and media options
     * stay. Pass setEventNull false to keep mPlayerEvent.
     */
    fun release(setEventNull: Boolean = true) {
        ALog.i(TAG, "release")
        if (mPlayerSource == PlayerSource.ADVERTISEMENT && imaAdState == IMAAdState.IMA_AD_STATE_PLAYING) {
            mAdPlayer?.release()
        }
        mAdManager?.release()
        mApolloTimer?.stop()
        stopCountBackwards()
        mPlayer?.release()
        mPlayer = null
        mPlayerSource = PlayerSource.NONE
        ALog.i(TAG, "mPlayerSource Changed = $mPlayerSource release")
        mTrackSelectionHelper.reset()
        if (setEventNull) {
            mPlayerEvent = null
        }
    }

    fun play() {
        ALog.i(TAG, "play()")
        // No effect while the player is IDLE, before prepare or after stop.
        if (mPlayer != null && mPlayer!!.playbackState != Player.STATE_IDLE) {
            mPlayer!!.playWhenReady = true
        }
    }

    fun pause() {
        ALog.i(TAG, "pause()")
        if (mPlayer != null) {
            mPlayer!!.playWhenReady = false
        }
    }

    /**
     * Seconds to milliseconds: 45 seeks to 45000 ms.
     */
    fun seekTo(secPosition: Int) {
        if (mPlayer != null) {
            mPlayer!!.seekTo(secPosition.toLong() * 1000)
        }
    }

    fun getPlayerSource(): PlayerSource {
        return mPlayerSource
    }

    fun setPlaybackParameters(speed: Float) {
        if (mPlayer == null) {
            return
        } else {
            // speed is a playback rate multiplier; ignored without a player.
            mPlayer!!.setPlaybackParameters(PlaybackParameters(speed))
        }
    }

    fun getBitrateList(): ArrayList<BitrateData> {
        // Current tracks and the bitrateLimit option may both be null here.
        return mTrackSelectionHelper.getBitrateList(
            mPlayer?.currentTracks,
            mMediaOptions?.bitrateLimit
        )
    }

    fun selectBitrate(index: Int) {
        if (mTrackSelectionParameters != null && mPlayer != null) {
            mTrackSelectionHelper.selectBitRate(mPlayer!!, mTrackSelectionParameters!!, index)
        }
    }

    fun getPosition(): Long {
        // Milliseconds; 0 without a player.
        return if (mPlayer != null) mPlayer!!.currentPosition else 0
    }

    fun getDuration(): Long {
        // Can be C.TIME_UNSET, a negative value, before the duration is known.
        return if (mPlayer != null) mPlayer!!.duration else 0
    }

    /**
     * The parameter is in milliseconds: the default 30000 skips 30 s. Only while READY; the target
     * is clamped to the duration, so from 100000 in a 110000 ms item it lands at 110000.
     */
    fun fastForward(second: Long = 30000) {
        if (mPlayer != null && lastPlayerState == PlayerState.READY) {
            var position = getPosition() + second
            if (position > getDuration()) position = getDuration()
            mPlayer!!.seekTo(position)
        }
    }

    /**
     * Clamped at 0: from 20000 with the default 30000 it lands at 0.
     */
    fun rewind(second: Long = 30000) {
        if (mPlayer != null && lastPlayerState == PlayerState.READY) {
            var position = getPosition() - second
            if (position < 0) position = 0L
            mPlayer!!.seekTo(position)
        }
    }

    fun forceSelectAllBitrate(lowDevice: Boolean = false) {
        if (mPlayer != null && mTrackSelectionParameters != null) {
            mTrackSelectionHelper.forceSelectAllBitrate(
                mPlayer!!,
                mTrackSelectionParameters!!,
                lowDevice
            )
        }
    }

    fun resumeAd() {
        mAdManager?.resume()
    }

    fun isPlaying(): Boolean {
        // Reports playWhenReady, not actual playback, so it is true while buffering with play
        // requested.
        return if (mPlayer != null) {
            mPlayer!!.playWhenReady
        } else {
            false
        }
    }

    fun setVolume(volume: Float) {
        if (mPlayer != null) {
            mPlayer!!.volume = volume
        }
    }

    fun mute() {
        if (mPlayer != null) {
            mPlayer!!.volume = 0f
        }
    }

    fun unMute() {
        if (mPlayer != null) {
            mPlayer!!.volume = 1f
        }
    }

    fun getWidthHeightRatio(): Float {
        return pixelWidthHeightRatio
    }

    //vod 換節目用的，由於換 mediaItem 時，並不會更新其他參數，所以需要自行重新設置
    fun addMedia(vodNo: String, mediaUrls: List<String>, midrollArray: ArrayList<String> = ArrayList()) {
        // Queues the first of mediaUrls after the current item instead of replacing it;
        // onPositionDiscontinuity schedules midrolls for it when playback moves on. mMediaOptions
        // must be set and mediaUrls non-empty, or this throws. The list also becomes the fallback
        // list for onPlayerError.
        mMediaUrls = mediaUrls
        mMediaOptions?.mediaUrls = mediaUrls
        mAdConfig.vodNo = vodNo
        if(mMediaOptions!!.playAd){
            mArrayVodMidroll = midrollArray
        }
        mMediaItem = createMediaItem(mMediaUrls[0])
        if (mMediaItem != null)
            mPlayer?.addMediaItem(mMediaItem!!)
    }

    //region Player.Listener code

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // PLAY and PAUSE go out here only for content that is READY with a positive duration; ad
        // and buffering changes are not reported.
        this.playWhenReady = playWhenReady
        if (lastPlayerState == PlayerState.READY && mPlayerSource == PlayerSource.VIDEO && mPlayer!!.duration > 0L) {
            if (playWhenReady) {
                mPlayerEvent?.onApolloEvent(ApolloEvent.PLAYER_PLAY)
            } else {
                mPlayerEvent?.onApolloEvent(ApolloEvent.PLAYER_PAUSE)
            }
        }
    }
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        // Stored for getWidthHeightRatio.
        pixelWidthHeightRatio = videoSize.pixelWidthHeightRatio
    }

    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)
        ALog.d(TAG, "onPlayerStateChanged ${state} lastPlayerState = ${lastPlayerState}")
        when (state) {
            ExoPlayer.STATE_IDLE -> {
                // Content IDLE leaves lastPlayerState as it was.
                if (mPlayerSource == PlayerSource.ADVERTISEMENT) {
                    ALog.d(TAG, "onPlayerStateChanged. IDLE.")
                    lastPlayerState = PlayerState.IDLE
                }
            }

            ExoPlayer.STATE_BUFFERING -> {
                ALog.d(TAG, "onPlayerStateChanged. BUFFERING.")
                // Reported once per buffering spell; for ads, progress updates stop and IMA hears
                // onBuffering.
                if (lastPlayerState != PlayerState.BUFFERING) {
                    lastPlayerState = PlayerState.BUFFERING
                    if (mPlayerSource == PlayerSource.ADVERTISEMENT) {
                        stopUpdatingAdProgress()
                        adCallbacks.forEach { videoAdPlayerCallback ->
                            lastAdMediaInfo?.let { videoAdPlayerCallback.onBuffering(it) }
                        }
                    } else {
                        mPlayerEvent?.onApolloEvent(ApolloEvent.PLAYER_BUFFERING)
                    }
                }
            }

            ExoPlayer.STATE_READY -> {
                ALog.d(TAG, "onPlayerStateChanged. READY. $mPlayerSource")
                if (mPlayerSource == PlayerSource.ADVERTISEMENT) {
                    // Progress updates stopped at BUFFERING restart when the ad is ready again.
                    if (lastPlayerState == PlayerState.BUFFERING) {
                        updateAdProgress()
                    }
                    lastPlayerState = PlayerState.READY
                    isAdPlayerReady = true
                    if (playWhenReady) {
                        // A ready ad with a positive duration is reported to IMA as resumed,
                        // otherwise as playing.
                        if (mPlayer != null && mPlayer!!.duration > 0) {
                            adCallbacks.forEach { videoAdPlayerCallback ->
                                lastAdMediaInfo?.let { videoAdPlayerCallback.onResume(it) }
                            }
                        }else{
                            adCallbacks.forEach { videoAdPlayerCallback ->
                                lastAdMediaInfo?.let { videoAdPlayerCallback.onPlay(it) }
                            }
                        }
                    } else {
                        adCallbacks.forEach { videoAdPlayerCallback ->
                            stopUpdatingAdProgress()
                            lastAdMediaInfo?.let { videoAdPlayerCallback.onPause(it) }
                        }
                    }
                } else {
                    ALog.i(TAG, "Media Duration: ${mPlayer?.duration}")
                    // Reaching READY re-arms PLAYER_STOP for the next end of content.
                    isVideoEnded = false
                    lastPlayerState = PlayerState.READY
                    if (mPlayer != null && mPlayer!!.duration > 0) {
                        if (!isInit) { //只有在 init 時會觸發
                            mPlayerEvent?.onApolloEvent(ApolloEvent.PLAYER_READY)
                            mApolloTimer?.start()
                            startCountBackwards()
                            isInit = true
                            // A defaultBitrate of -1 skips this; otherwise the list is built first
                            // and the selection is tried, with any exception ignored.
                            if (mMediaOptions!!.defaultBitrate != -1) {
                                mTrackSelectionHelper.getBitrateList(mPlayer?.currentTracks)
                                try {
                                    mTrackSelectionHelper.selectBitRate(
                                        mPlayer!!,
                                        mTrackSelectionParameters!!,
                                        mMediaOptions!!.defaultBitrate
                                    )
                                } catch (e: Exception) {
                                }
                            }
                        }
                        // Sent on every content READY, including after seeks and rebuffering.
                        if (mPlayer!!.playWhenReady) {
                            mPlayerEvent?.onApolloEvent(ApolloEvent.PLAYER_PLAY)
                        } else {
                            mPlayerEvent?.onApolloEvent(ApolloEvent.PLAYER_PAUSE)
                        }
                    }
                }
            }

            ExoPlayer.STATE_ENDED -> {
                ALog.d(TAG, "onPlayerStateChanged. ENDED. playWhenReady => $playWhenReady")
                if (mPlayerSource == PlayerSource.ADVERTISEMENT) {
                    stopUpdatingAdProgress()
                    isAdPlayerReady = false
                    ALog.i(TAG, "isAdDisplayed: $isAdDisplayed")
                    // IMA hears onEnded only for an ad marked displayed by playAd.
                    if (isAdDisplayed) {
                        adCallbacks.forEach { videoAdPlayerCallback ->
                            lastAdMediaInfo?.let { videoAdPlayerCallback.onEnded(it) }
                        }
                    }
                } else if (mPlayerSource == PlayerSource.VIDEO) {
                    if (!isVideoEnded) {
                        mPlayerEvent?.onApolloEvent(ApolloEvent.PLAYER_STOP)
                        isVideoEnded = true
                    }
                }
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        ALog.i(TAG, "onPlayerError: ${error.message}")
        // Ad errors end the ad and report it closed. For content, behind-live-window errors seek
        // to the default position and reload; other errors drop the failed URL, so [a, b, c]
        // becomes [b, c] and b loads, and with one URL left PLAYER_ERROR is reported.
        if (mPlayerSource == PlayerSource.ADVERTISEMENT) {
            mAdPlayer?.endAd()
            mPlayerEvent?.onAdEvent(ApolloEvent.AD_CLOSE, false)
            mPlayerEvent?.onAdEvent(ApolloEvent.AD_PROMO_CLOSE)
        } else {
            if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                mPlayer?.seekToDefaultPosition()
                loadMediaSource()
            } else {
                ALog.i(TAG, "mMediaUrls.size : ${mMediaUrls.size}")
                if (mMediaUrls.size > 1) {
                    ALog.i(TAG, "seekToNextMediaItem")
                    val tempUrls = ArrayList<String>()
                    tempUrls.addAll(mMediaUrls)
                    tempUrls.removeAt(0)
                    mMediaUrls = tempUrls
                    loadMediaSource()
                } else {
                    mPlayerEvent?.onApolloEvent(ApolloEvent.PLAYER_ERROR, error)
                }
            }
        }
    }

    override fun onTracksChanged(tracks: Tracks) {
        // The identity check skips a repeated Tracks object; unsupported video or audio only shows
        // a toast and playback is not stopped.
        if (tracks === lastSeenTracks) {
            return
        }
        if (tracks.containsType(C.TRACK_TYPE_VIDEO)
            && !tracks.isTypeSupported(C.TRACK_TYPE_VIDEO, true)
        ) {
            Toast.makeText(mContext, "不支援此影片來源", Toast.LENGTH_SHORT).show()
        }
        if (tracks.containsType(C.TRACK_TYPE_AUDIO)
            && !tracks.isTypeSupported(C.TRACK_TYPE_AUDIO, true)
        ) {
            Toast.makeText(mContext, "不支援此音訊來源", Toast.LENGTH_SHORT).show()
        }
        lastSeenTracks = tracks
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        super.onMediaMetadataChanged(mediaMetadata)
        ALog.i(TAG, "onMediaMetadataChanged ${mediaMetadata.buildUpon()}")
    }

    override fun onMetadata(metadata: Metadata) {
        super.onMetadata(metadata)
        ALog.i("onMetadata", "$metadata")
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        ALog.i(TAG, "onPositionDiscontinuity ${oldPosition.mediaItemIndex} ${newPosition.mediaItemIndex} $reason")
        // Only automatic moves into another item, as with items queued by addMedia, schedule that
        // item's midroll messages and report PLAYER_PLAY_NEXT_MEDIA; seeks are ignored.
        if(oldPosition.mediaItemIndex != newPosition.mediaItemIndex) {
            if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                if (mPlayer != null) {
                    createPlayerTarget(mPlayer!!.currentMediaItemIndex)
                }
                mPlayerEvent?.onApolloEvent(ApolloEvent.PLAYER_PLAY_NEXT_MEDIA)
            }
        }
    }

    //endregion

    //region ApolloAdEvent code

    override fun onAdConfigLoad(result: String) {
        // Decides the preroll once ad config is loaded: within the ad gap and without skipPreroll
        // a preroll is requested unless an ad is showing; otherwise the preroll counts as done,
        // AD_CLOSE with true is sent and content loads at once.
        if (Utils.canPlayADTime(mAdLastTime, mAdConfig.adDelayTime) && !mAdConfig.skipPreroll) {
            if (!isAdDisplayed) {
                mPlayerEvent?.onAdEvent(ApolloEvent.AD_REQUEST,AdPlacementType.PREROLL.name.lowercase())
                mAdManager?.loadAd(AdPlacementType.PREROLL)
            }
        } else {
            isPrerollPlayed = true
            mPlayerEvent?.onAdEvent(ApolloEvent.AD_CLOSE, true)
            loadMediaSource()
        }
    }

    override fun onAdLoaded(index: Int, adType: AdPlacementType) {
        ALog.i(TAG, "onAdLoad $index $adType")
    }

    override fun onAdCrash() {
        // A crashed ad flow falls back to content.
        ALog.i(TAG, "onAdCrash")
        resumeContent("onAdCrash")
    }

    override fun onAdError(index: Int, msg: String) {
        ALog.i(TAG, "onAdError")
        mPlayerEvent?.onAdEvent(ApolloEvent.AD_ERROR,msg)
    }

    override fun onAdStart(index: Int, adType: AdPlacementType) {
        ALog.i(TAG, "onAdStart $index $adType")
        mPlayerEvent?.onAdEvent(ApolloEvent.AD_START,adType)
    }

    override fun onAdClicked(index: Int, adType: AdPlacementType) {
        ALog.i(TAG, "onAdClicked $index $adType")
        mPlayerEvent?.onAdEvent(ApolloEvent.AD_CLICK)
    }

    override fun onAdSkipped(index: Int, adType: AdPlacementType) {
        ALog.i(TAG, "onAdSkipped $index $adType")
        mPlayerEvent?.onAdEvent(ApolloEvent.AD_SKIP)
    }

    override fun onAdCompleted(index: Int, adType: AdPlacementType) {
        ALog.i(TAG, "adComplete") //廣告播完會到這
        mPlayerEvent?.onAdEvent(ApolloEvent.AD_COMPLETE, Date().time)
    }

    override fun onAdClose(empty: Boolean, adType: AdPlacementType) {
        ALog.i(TAG, "onAdClose:$empty $adType")
        // Any close, empty or not, marks the preroll done and brings content back.
        mPlayerEvent?.onAdEvent(ApolloEvent.AD_CLOSE,empty)
        isPrerollPlayed = true
        resumeContent("onAdClose:$empty")
    }

    override fun onAdContentPause() {
        ALog.i(TAG, "onAdContentPause")
        mPlayerEvent?.onAdEvent(ApolloEvent.AD_PAUSE)
    }

    override fun onAdContentResume() {
        ALog.i(TAG, "onAdContentResume")
        mPlayerEvent?.onAdEvent(ApolloEvent.AD_RESUME)
    }

    override fun onAdGA(data: AnalyticData) {
        mPlayerEvent?.onAdEvent(ApolloEvent.AD_LOG, data)
    }

    override fun onAdAllCompleted(adType: AdPlacementType, mediaType: String) {
        // Closes a break, and only while the player holds an ad. Prerolls, mediaType "vod" and
        // cdnRoute "V" close and resume content. Other midrolls loop: with mPromoTime 5 and
        // midrollDeathTime 60000 ms ahead, AD_PROMO_OPEN is sent and another midroll loads after
        // 5000 ms; once now plus 5000 reaches midrollDeathTime, or the midroll was cancelled, the
        // break closes and mAdLastTime is stamped.
        ALog.i(TAG, "onAdAllCompleted")
        isPrerollPlayed = true
        if (mPlayerSource == PlayerSource.ADVERTISEMENT) {
            mPlayerEvent?.onAdEvent(ApolloEvent.AD_ALL_COMPLETE)
            if (adType != AdPlacementType.PREROLL && mediaType != "vod" && mMediaOptions?.cdnRoute != "V") { //非前導廣告且非 OTT 才會檢查是否增加廣告
                if (midrollGotCancel || (Date().time + mPromoTime * 1000 >= midrollDeathTime)) {
                    mPlayerEvent?.onAdEvent(ApolloEvent.AD_CLOSE, false)
                    mPlayerEvent?.onAdEvent(ApolloEvent.AD_PROMO_CLOSE)
                    mAdLastTime = Date().time
                    resumeContent("midroll timeUp onAdAllCompleted")
                } else {
                    mPlayerEvent?.onAdEvent(ApolloEvent.AD_PROMO_OPEN)
                    // The cancel flag is read again after the delay, since cancelMidroll can run
                    // during the promo gap.
                    android.os.Handler(Looper.getMainLooper()).postDelayed({
                        if (!midrollGotCancel) {
                            mAdManager?.loadAd(AdPlacementType.MIDROLL)
                        } else {
                            mPlayerEvent?.onAdEvent(ApolloEvent.AD_CLOSE, false)
                            mPlayerEvent?.onAdEvent(ApolloEvent.AD_PROMO_CLOSE)
                            mAdLastTime = Date().time
                            resumeContent("gotCancel onAdAllCompleted")
                        }
                    }, mPromoTime * 1000L)
                }
            } else {
                mPlayerEvent?.onAdEvent(ApolloEvent.AD_CLOSE, false)
                mAdLastTime = Date().time
                resumeContent("onAdAllCompleted")
            }
        }
    }

    //endregion

    //region CountBackward Code

    private fun startCountBackwards() {
        // Runs only for cdnRoute "V": each second on the main scope it checks playing content and
        // sends PLAYER_10_SECOND_END while 9000–9999 ms remain, a window as wide as the tick, e.g.
        // at 9400 ms left. Ads, pauses and a null player skip a tick without ending the loop.
        stopCountBackwards()
        if(mMediaOptions?.cdnRoute == "V"){
            countBackwardsJob = scope.launch {
                while (true) {
                    if (mPlayer != null && mPlayer!!.isPlaying && (mPlayerSource == PlayerSource.VIDEO)) {
                        ALog.i(TAG, "目前秒數：${mPlayer!!.currentPosition / 1000} 剩餘秒數：${(mPlayer!!.duration - mPlayer!!.currentPosition) / 1000}")
                        if (mPlayer!!.duration - mPlayer!!.currentPosition < 10000 && mPlayer!!.duration - mPlayer!!.currentPosition >= 9000) {
                            mPlayerEvent?.onApolloEvent(ApolloEvent.PLAYER_10_SECOND_END)
                        }
                    }
                    delay(1000)
                }
            }
        }
    }

    private fun stopCountBackwards() {
        countBackwardsJob?.cancel()
        countBackwardsJob = null
    }

    //endregion

    //region VideoAdPlayer code

    private fun updateAdProgress() {
        // Sends progress now and re-arms itself every 500 ms; removing pending posts first keeps a
        // single chain however often it is called, and stopUpdatingAdProgress ends it.
        sendAdProgressCallback()
        handler.removeCallbacks(updateAdProgressRunnable)
        handler.postDelayed(updateAdProgressRunnable, AD_PROGRESS_UPDATE_INTERVAL_MS)
    }

    private fun stopUpdatingAdProgress() {
        ALog.i("AdPlayer","stopUpdatingAdProgress")
        handler.removeCallbacks(updateAdProgressRunnable)
    }

    /**
     * Needs both lastAdMediaInfo and mAdPlayer; every registered callback gets the same progress.
     */
    private fun sendAdProgressCallback() {
        adCallbacks.forEach { videoAdPlayerCallback ->
            lastAdMediaInfo?.let {
                if (mAdPlayer != null) {
                    videoAdPlayerCallback.onAdProgress(it, mAdPlayer!!.getAdProgress())
                }
            }
        }
    }

    fun getMediaOptions(): MediaOptions? {
        return mMediaOptions
    }

    fun getAdConfig(): AdConfig {
        return mAdConfig
    }

    /**
     * VideoAdPlayer given to AdManager; it plays IMA ads on the same ExoPlayer as content and
     * reads and writes ApolloManager's ad fields directly, so its state and the listener's ad
     * branches move together.
     */
    inner class AdPlayer : VideoAdPlayer {
        override fun getAdProgress(): VideoProgressUpdate {
            if(mPlayer != null){
                val duration = mPlayer!!.duration
                val position = mPlayer!!.currentPosition
                // Negative values, such as C.TIME_UNSET before the ad length is known, report not
                // ready; a position past the end is clamped, so 15200 of 15000 ms reports 15000 of
                // 15000.
                return if (duration < 0 || position < 0) {
                    VideoProgressUpdate.VIDEO_TIME_NOT_READY
                } else {
                    val secondPosition = if(position > duration) { duration} else {position}
                    VideoProgressUpdate(secondPosition, duration)
                }
            }else{
                return VideoProgressUpdate.VIDEO_TIME_NOT_READY
            }
        }

        override fun getVolume(): Int {
            if (mPlayer != null) {
                // Player volume 0–1 becomes 0–100, e.g. 0.5 gives 50; every query also sends
                // onVolumeChanged to each callback.
                val volume: Int = (mPlayer!!.volume * 100).toInt()
                adCallbacks.forEach { videoAdPlayerCallback ->
                    lastAdMediaInfo?.let {
                        videoAdPlayerCallback.onVolumeChanged(
                            it, volume
                        )
                    }
                }
                return volume
            } else return 0
        }

        override fun addCallback(videoAdPlayerCallback: VideoAdPlayer.VideoAdPlayerCallback) {
            ALog.d("AdPlayer", "addCallback")
            // A callback added twice is notified twice and needs two removeCallback calls.
            adCallbacks.add(videoAdPlayerCallback)
        }

        override fun loadAd(adMediaInfo: AdMediaInfo, adPodInfo: AdPodInfo) {
            // Takes the ad IMA wants next. An empty URL, or a midroll after cancelMidroll, is
            // dropped: the ads manager is destroyed, the break reported closed and IMA told the ad
            // ended. Otherwise IMA hears onLoaded, content position is saved for midrolls under
            // contentType "vod" or cdnRoute "V", and the player is stopped and given the ad URL.
            ALog.d("AdPlayer", "LoadAd")
            lastAdMediaInfo = adMediaInfo
            val url = adMediaInfo.url
            ALog.d("AdPlayer", "loadAd = $url")
            if (TextUtils.isEmpty(url) || midrollGotCancel && mAdManager?.adType == AdPlacementType.MIDROLL) { //timeout close ad
                mAdManager?.destroyAdsManager()
                mPlayerEvent?.onAdEvent(ApolloEvent.AD_CLOSE, false)
                mPlayerEvent?.onAdEvent(ApolloEvent.AD_PROMO_CLOSE)
                adCallbacks.forEach { videoAdPlayerCallback ->
                    videoAdPlayerCallback.onEnded(lastAdMediaInfo!!)
                }
             } else {
                adCallbacks.forEach { videoAdPlayerCallback ->
                    videoAdPlayerCallback.onLoaded(adMediaInfo)
                }
                if (initOptions.contentType == "vod" || mMediaOptions?.cdnRoute == "V") { //OTT 才記
                    if (mAdManager!!.adType == AdPlacementType.MIDROLL) { //MIDROLL 記住主影片播放時間
                        // Stores item 0 with the current content position as the resume point.
                        updateStartPosition(true)
                    }
                }
                lastKnownAdPosition = 0L
                lastKnownAdURL = url.toString()
                isAdPlayerReady = false //這邊先主動變成 false
                mPlayer?.stop()
                loadAdMediaSource(lastKnownAdURL)
            }
        }

        override fun pauseAd(adMediaInfo: AdMediaInfo) {
            // Repeated pauses are ignored once PAUSED; the player is paused only while it holds an
            // ad, so a late pause leaves content alone.
            ALog.i("AdPlayer", "pauseAd")
            stopUpdatingAdProgress()
            ALog.d("AdPlayer", "pauseAd imaAdState = ${imaAdState.toString()}")
            if (imaAdState == IMAAdState.IMA_AD_STATE_PAUSED) return
            adCallbacks.forEach { videoAdPlayerCallback ->
                videoAdPlayerCallback.onPause(adMediaInfo)
            }
            if (mPlayerSource == PlayerSource.ADVERTISEMENT) {
                mPlayer?.pause()
            }
            imaAdState = IMAAdState.IMA_AD_STATE_PAUSED
        }

        override fun playAd(adMediaInfo: AdMediaInfo) {
            // Ignored when content holds the player and the midroll was cancelled. Progress
            // updates start first; the first call for an ad marks it displayed and sends onPlay,
            // and a later call on a displayed, ready ad sends onResume and sets playWhenReady if
            // the player is not playing.
            if(mPlayerSource == PlayerSource.ADVERTISEMENT || !midrollGotCancel) {
                updateAdProgress()
                ALog.i("AdPlayer", "playAd $adMediaInfo , imaAdState = $imaAdState")
                imaAdState = IMAAdState.IMA_AD_STATE_PLAYING
                if (isAdDisplayed && isAdPlayerReady) {
                    // Only the first registered callback is notified
                    adCallbacks.firstOrNull()?.let { videoAdPlayerCallback ->
                        ALog.d("AdPlayer", "playAd->onResume")
                        videoAdPlayerCallback.onResume(adMediaInfo)
                        //限定 mPlayer 為廣告時，回來才 SetPlay
                        if (mPlayer != null && !mPlayer!!.isPlaying) {
                            mPlayer!!.playWhenReady = true
                        }
                    }
                } else {
                    isAdDisplayed = true
                    adCallbacks.firstOrNull()?.let { videoAdPlayerCallback ->
                        ALog.d("AdPlayer", "playAd->onPlay")
                        videoAdPlayerCallback.onPlay(adMediaInfo)
                    }
                }
            }
        }

        override fun release() {
            // Resets only ad bookkeeping; the ExoPlayer is released by the outer release.
            ALog.i("AdPlayer", "release")
            stopUpdatingAdProgress()
            imaAdState = IMAAdState.IMA_AD_STATE_NONE
            lastAdMediaInfo = null
            isAdPlayerReady = false
            isAdDisplayed = false
            startAdItemIndex = C.INDEX_UNSET
            startAdPosition = C.TIME_UNSET
        }

        override fun removeCallback(videoAdPlayerCallback: VideoAdPlayer.VideoAdPlayerCallback) {
            ALog.d("AdPlayer", "removeCallback")
            adCallbacks.remove(videoAdPlayerCallback)
        }

        override fun stopAd(adMediaInfo: AdMediaInfo) {
            // Clears the current ad and stops the player only if it still holds an ad; content is
            // reloaded by resumeContent, not here.
            ALog.d("AdPlayer", "stopAd")
            stopUpdatingAdProgress()
            lastAdMediaInfo = null
            isAdPlayerReady = false
            isAdDisplayed = false
            if (mPlayerSource == PlayerSource.ADVERTISEMENT) {
                mPlayer?.stop()
            }
        }

        fun endAd(){
            // Tells every callback the current ad ended without touching the player; cancelMidroll
            // and onPlayerError use it to cut an ad short.
            adCallbacks.forEach { videoAdPlayerCallback ->
                if(lastAdMediaInfo!=null){
                    videoAdPlayerCallback.onEnded(lastAdMediaInfo!!)
                }
            }
        }
    }

    //endregion
}
