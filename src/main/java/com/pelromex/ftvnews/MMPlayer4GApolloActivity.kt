/*
 * Plays one live channel through the Apollo player, with touch-toggled controls, a lock mode, a
 * bitrate picker and full-screen switching, while reporting viewing to the Nielsen SDK and to an
 * event logger. start() puts the URL, asset id and name into an Intent. onCreate reads them,
 * builds the player with this activity as its event listener, and onStart loads the media each
 * time the activity becomes visible. Player events drive the UI and a heartbeat timer on mHandler.
 * Ad events switch the Nielsen metadata between content and ad data and restart a one-second
 * playhead ticker on playheadHandler. A SignalrManager joins the asset's group and passes midroll
 * requests and cancellations on to the player.
 */
package com.pelromex.ftvnews

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.media3.ui.PlayerView

import butterknife.BindView
import butterknife.ButterKnife

import com.pelromex.api.MMAPI
import com.pelromex.dcr.NielsenInit
import com.pelromex.dcr.SDKMethods
import com.pelromex.even.MMEventLogger
import com.pelromex.ftvnews.utils.Utils
import com.pelromex.manager.SignalrManager
import com.google.gson.JsonObject
import com.nielsen.app.sdk.AppSdk
import com.nielsen.app.sdk.IAppNotifier

import java.util.UUID

import kotlinx.coroutines.runBlocking

import retrofit2.Call
import retrofit2.Response

import tv.cybenex.player.AdConfig
import tv.cybenex.player.AnalyticData
import tv.cybenex.player.ApolloInitOptions
import tv.cybenex.player.ApolloManager
import tv.cybenex.player.ApolloPlayerEvent
import tv.cybenex.player.MediaOptions
import tv.cybenex.player.state.AdPlacementType
import tv.cybenex.player.state.ApolloEvent

/**
 * Receives player and ad callbacks through ApolloPlayerEvent and Nielsen SDK callbacks through
 * IAppNotifier, because both are registered with this instance in onCreate.
 */
class MMPlayer4GApolloActivity : AppCompatActivity(), ApolloPlayerEvent, IAppNotifier {

    @BindView(R.id.player_view)
    lateinit var mPlayerView: PlayerView
    @BindView(R.id.constrainLayout)
    lateinit var mContainer: ConstraintLayout
    @BindView(R.id.view_touch)
    lateinit var mTouchView: View
    @BindView(R.id.group_controller)
    lateinit var mGroupController: Group
    @BindView(R.id.tv_bitrate)
    lateinit var mTvBitrate: TextView
    @BindView(R.id.group_lock)
    lateinit var mGroupLock: Group
    @BindView(R.id.ll_lock)
    lateinit var mLlLock: LinearLayout
    @BindView(R.id.progressbar)
    lateinit var mProgressBar: ProgressBar
    @BindView(R.id.iv_fullscreen)
    lateinit var mIvFullScreen: ImageView
    @BindView(R.id.iv_lock)
    lateinit var mIvLock: ImageView
    @BindView(R.id.iv_retry)
    lateinit var mIvRetry: ImageView
    @BindView(R.id.iv_logo)
    lateinit var mIvLogo: ImageView
    @BindView(R.id.iv_back)
    lateinit var mIvBack: ImageView
    @BindView(R.id.iv_error_back)
    lateinit var mIvErrorBack: ImageView
    @BindView(R.id.iv_midroll_promo)
    lateinit var mIvPromo: ImageView
    @BindView(R.id.fl_adUiContainer)
    lateinit var mAdContainer: FrameLayout


    /**
     * Created in onCreate and released in onDestroy. Every player call uses a safe call, so calls
     * made before it exists do nothing.
     */
    private var mApolloManager: ApolloManager? = null
    /**
     * Fake playhead used while an ad plays. It is reset to 0 at the start of an ad break and
     * incremented once per playheadRunnable tick, so it reads 1, 2, 3 and so on during the ad.
     */
    private var adCurrentTime = 0
    /**
     * Set when any ad starts, and consumed on AD_CLOSE to decide whether Nielsen must be stopped
     * and given the content metadata again.
     */
    private var nielsenNeedStop = false
    /**
     * Drives playheadRunnable; separate from mHandler, so ticker callbacks and UI/heartbeat
     * callbacks are cancelled independently.
     */
    private var playheadHandler: Handler? = null
    private var adRequest = false
    private var isAdPlaying = false
    private var mStringVideoUrl = ""
    private var mAssetId = ""
    private var mLiveName = ""
    private var mNielsenTitle = ""
    private var mHandler = Handler(Looper.getMainLooper())
    private var layoutParams: ViewGroup.LayoutParams? = null
    private var mActivityView: FrameLayout? = null
    private var mViewParent: ViewGroup? = null
    private var mCurIndex = 0
    private val mBitrateList = arrayListOf<String>()
    private var mPopupWindow: PopupWindow? = null
    private var isFullscreen = false
    private var isLock = false
    /**
     * True until the first AD_START of a midroll break, so Nielsen is switched to midroll data
     * only once per break. AD_CLOSE sets it back to true.
     */
    private var mFirstMidroll = true
    private var mPopLayout: LinearLayout? = null
    private var mNielsenSubbrand = ""
    private var mAppSdk: AppSdk? = null
    private var mSDKMethods: SDKMethods? = null
    /**
     * Becomes true on PLAYER_READY; the fullscreen, lock and bitrate buttons ignore taps until
     * then.
     */
    private var isReady = false
    private var mSignalrManager: SignalrManager? = null
    /**
     * Counts heartbeat runs so that every fifth run also checks the SignalR connection.
     */
    private var mGAIndex = 0
    /**
     * One random id per activity instance, sent as the memo on every heartbeat, so all of one
     * viewing session's heartbeats share it.
     */
    private val mGAUUID = UUID.randomUUID().toString()
    /**
     * Lets the delayed video-view report in PLAYER_PLAY fire only once per activity instance, even
     * if playback starts several times.
     */
    private var mVideoViewGa = true

    companion object {
        private const val EXTRA_VIDEO_URL = "EXTRA_VIDEO_URL"
        private const val EXTRA_ASSET_ID = "EXTRA_ASSET_ID"
        private const val EXTRA_LIVE_NAME = "EXTRA_LIVE_NAME"

        /**
         * The extras written here are the only input onCreate reads. An empty or missing
         * video_path makes the activity finish at once.
         */
        fun start(context: Context, video_path: String, assetId: String, name: String) {
            Intent(context, MMPlayer4GApolloActivity::class.java).also {
                it.putExtra(EXTRA_VIDEO_URL, video_path)
                it.putExtra(EXTRA_ASSET_ID, assetId)
                it.putExtra(EXTRA_LIVE_NAME, name)
                context.startActivity(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mStringVideoUrl = intent.getStringExtra(EXTRA_VIDEO_URL) ?: ""
        mAssetId = intent.getStringExtra(EXTRA_ASSET_ID) ?: ""
        mLiveName = intent.getStringExtra(EXTRA_LIVE_NAME) ?: ""
        // Three asset ids get their own Nielsen channel title, and every other id, including
        // "4gtv-4gtv002", gets the default.
        mNielsenTitle = when(mAssetId) {
            "4gtv-4gtv001" -> "民視台灣台"
            "4gtv-4gtv003" -> "民視第一台"
            "litv-ftv13" -> "民視新聞台"
            else -> "民視"
        }
        // This check runs before setContentView and ButterKnife.bind, so returning here leaves the
        // bound views uninitialised. Nothing after it may run in that case.
        if (TextUtils.isEmpty(mStringVideoUrl)) {
            finish()
            return
        }
        setContentView(R.layout.activity_live_player_4g_apollo)
        ButterKnife.bind(this)
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mTouchView?.setOnTouchListener(mOnTouchListener)
        // Passing this as the last argument routes player and ad events to onApolloEvent and
        // onAdEvent.
        mApolloManager = ApolloManager(this, ApolloInitOptions().apply {
            setShowLog(false)
            setPlayerView(mPlayerView)
        }, this)
        mActivityView = window?.decorView?.findViewById(android.R.id.content)
        mViewParent = mContainer?.parent as ViewGroup
        layoutParams = mContainer?.layoutParams
        // The popup gets its content once here. setBitrateData later refills mPopLayout in place
        // rather than replacing the popup.
        mPopupWindow = PopupWindow(WRAP_CONTENT, WRAP_CONTENT)
        mPopLayout = LayoutInflater.from(this).inflate(R.layout.layout_bitrate_pop, null) as LinearLayout
        mPopupWindow?.contentView = mPopLayout
        mPopupWindow?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        mPopupWindow?.isOutsideTouchable = true
        mPopupWindow?.isClippingEnabled = false
        // The SDK notifies onAppSdkEvent through this activity, and that method is empty.
        mAppSdk = NielsenInit().initAppSdk(this, this)
        sendNielsenLog("init")
        mSDKMethods = SDKMethods()
        playheadHandler = Handler()
        initSignalrManager()
        // Registering the manager as a lifecycle observer lets it react to the activity's
        // lifecycle without the calls appearing in the callbacks below.
        lifecycle.addObserver(mApolloManager as ApolloManager)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, so coming back from the background reloads the
        // media, restarts Nielsen play and rejoins the SignalR group.
        initPlayer()
        mSignalrManager?.checkConnectStatus()
    }

    override fun onResume() {
        super.onResume()
        MMEventLogger.getInstance().logPageViewChannel(this, mLiveName, mAssetId)
    }

    override fun onPause() {
        super.onPause()
        // Both timers are cancelled here, and the PLAYER_READY event starts them again. Without
        // this the one-second playhead and sixty-second heartbeat would keep running in the
        // background.
        playheadHandler?.removeCallbacks(playheadRunnable)
        mHandler.removeCallbacks(mGARunnable)
        mAppSdk?.stop()
        sendNielsenLog("stop")
    }

    override fun onStop() {
        super.onStop()
        mSignalrManager?.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        mApolloManager?.release()
        mAppSdk?.close()
    }

    override fun onBackPressed() {
        // In full screen, Back only leaves full screen. The activity is closed only by a Back
        // press outside full screen.
        if (isFullscreen) {
            exitFullScreen()
            isFullscreen = false
        } else super.onBackPressed()
    }

    private fun initPlayer() {
        // The subbrand code is chosen from the same asset id as the title. Four ids have codes and
        // any other id gets an empty subbrand.
        mNielsenSubbrand = when(mAssetId) {
            "4gtv-4gtv001" -> "c47"
            "4gtv-4gtv002" -> "c44"
            "4gtv-4gtv003" -> "c45"
            "litv-ftv13" -> "c46"
            else -> ""
        }
        // play() is given the channel info before loadMetadata receives the content data, and the
        // ad handlers later swap the metadata on this same session.
        mAppSdk?.play(mSDKMethods?.loadChannelInfo(mNielsenTitle))
        sendNielsenLog("play", mSDKMethods?.loadChannelInfo(mNielsenTitle).toString())
        mAppSdk?.loadMetadata(mSDKMethods?.loadContentData(mAssetId, mNielsenTitle, mNielsenSubbrand))
        sendNielsenLog("loadMetadata", mSDKMethods?.loadContentData(mAssetId, mNielsenTitle, mNielsenSubbrand).toString())
        // Only "litv-ftv13" gets the first ad category; every other asset gets the second.
        val type = if (mAssetId == "litv-ftv13") "新聞財經" else "綜合"
        mApolloManager?.loadMedia(
                MediaOptions().apply {
                    setAssetId(mAssetId)
                    setMediaTitle(mLiveName)
                    setMediaUrl(mStringVideoUrl)
                }, AdConfig().apply {
            setAssetId(mAssetId)
            setMediaTitle(mLiveName)
            setProject("FTVNews")
            setVType(type)
            // The ad delay is zero, so any pre-roll is requested with no wait after loading.
            setAdDelayTime(0)
        })
        mSignalrManager?.joinGroup(mAssetId)
    }

    /**
     * Dispatches taps by view id. The fullscreen, lock and bitrate actions do nothing until the
     * player has reported ready.
     */
    fun onClick(v: View){
        when(v.id){
            R.id.iv_fullscreen -> {
                if (isReady) {
                    if (isFullscreen) {
                        exitFullScreen()
                        isFullscreen = false
                        mIvFullScreen.setImageDrawable(ContextCompat.getDrawable(this@MMPlayer4GApolloActivity, R.drawable.ic_player_zoom))
                    } else {
                        fullScreen()
                        // Controls are hidden on entering full screen, so the video shows with no
                        // overlay until the user taps.
                        mGroupController.visibility = View.GONE
                        isFullscreen = true
                        mIvFullScreen.setImageDrawable(ContextCompat.getDrawable(this@MMPlayer4GApolloActivity, R.drawable.ic_player_minify))
                    }
                }
            }
            // Tapping the unlock bar leaves lock mode and shows the normal controls again.
            R.id.ll_lock -> {
                isLock = false
                mGroupLock.visibility = View.GONE
                mGroupController.visibility = View.VISIBLE
            }
            R.id.iv_lock -> {
                if (isReady) {
                    // In lock mode the touch listener toggles only the lock group, so the normal
                    // controls stay hidden.
                    isLock = true
                    mGroupController.visibility = View.GONE
                }
            }
            R.id.tv_bitrate -> {
                if (isReady) {
                    // Opening the picker restarts the 5-second auto-hide, which also dismisses the
                    // popup.
                    mHandler.removeCallbacks(hideRunnable)
                    mHandler.postDelayed(hideRunnable, 5000L)
                    // Measuring with (0, 0), meaning unspecified specs, gives the popup's natural
                    // size before it is shown.
                    mPopLayout?.measure(0, 0)
                    // The x offset centres the popup over the label: a 200px popup over an 80px
                    // label gives -(200-80)/2 = -60. The y offset moves it from below the label to
                    // above it, leaving a 10dp gap between the popup's bottom and the label's top.
                    mPopupWindow?.showAsDropDown(mTvBitrate, -(mPopLayout!!.measuredWidth - mTvBitrate.measuredWidth) / 2, -(mPopLayout!!.measuredHeight + mTvBitrate.measuredHeight + Utils.dp2px(this@MMPlayer4GApolloActivity, 10f)))
                }
            }
            // Both back icons go through onBackPressed, so a tap in full screen only leaves full
            // screen.
            R.id.iv_back, R.id.iv_error_back -> onBackPressed()
            R.id.iv_logo -> {
                val uri = Uri.parse("https://www.4gtv.tv")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                this.startActivity(intent)
            }
            R.id.iv_retry -> {
                mProgressBar.visibility = View.VISIBLE
                // Only a "Success" status replaces the URL and reloads the player. The retry icon
                // is hidden as soon as the request is sent, and comes back if the request fails.
                MMAPI.getInstance(this@MMPlayer4GApolloActivity).getChannelUrl(mAssetId, "1", object : MMAPI.MMCustomCallBack() {
                    override fun onSuccess(call: Call<JsonObject>, response: Response<JsonObject>, responseJsonObject: JsonObject) {
                        // On success, initPlayer runs again with the new URL, which also restarts
                        // Nielsen play and rejoins the SignalR group.
                        if ("Success" == responseJsonObject["Status"].asString) {
                            mStringVideoUrl = responseJsonObject["VideoURL"].asString
                            initPlayer()
                        }
                    }

                    override fun onSuccessFailure(call: Call<JsonObject>, response: Response<JsonObject>, responseJsonObject: JsonObject): Boolean {
                        mIvRetry.visibility = View.VISIBLE
                        mProgressBar.visibility = View.GONE
                        return false
                    }

                    override fun onFailureQQ(call: Call<JsonObject>, t: Throwable): Boolean {
                        mIvRetry.visibility = View.VISIBLE
                        mProgressBar.visibility = View.GONE
                        return false
                    }

                    override fun onFinish() {}
                    override fun onResponse() {}
                })
                mIvRetry.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * Rebuilds the picker from the player's current list on each PLAYER_READY. The first entry is
     * highlighted and becomes the selection, matching mCurIndex = 0.
     */
    private fun setBitrateData() {
        mBitrateList.clear()
        mPopLayout?.removeAllViews()
        mApolloManager?.getBitrateList()?.let {
            it.forEachIndexed { index, data ->
                mBitrateList.add(data.getName())
                val tv = LayoutInflater.from(this).inflate(R.layout.layout_bitrate_item, null) as TextView
                tv.text = data.getName()
                // The tag holds the entry's index, and bitrateOnClickListener reads it back as
                // both the popup child position and the player's bitrate index.
                tv.tag = index
                tv.setOnClickListener(bitrateOnClickListener)
                mPopLayout?.addView(tv)
            }
        }
        (mPopLayout?.getChildAt(0) as TextView).setTextColor(ContextCompat.getColor(this, R.color.mm_color_red_e7340d))
        mTvBitrate.text = mBitrateList[0]
        mCurIndex = 0
    }

    /**
     * Tapping the entry already selected does nothing and leaves the popup open. Any other entry
     * moves the highlight, updates the label, switches the player's bitrate and closes the popup.
     */
    private val bitrateOnClickListener : View.OnClickListener = View.OnClickListener {
        val index = it.tag as Int
        if (mCurIndex != index) {
            (mPopLayout?.getChildAt(mCurIndex) as TextView).setTextColor(Color.BLACK)
            (mPopLayout?.getChildAt(index) as TextView).setTextColor(ContextCompat.getColor(this, R.color.mm_color_red_e7340d))
            mTvBitrate.text = mBitrateList[index]
            mApolloManager?.selectBitrate(index)
            mPopupWindow?.dismiss()
            mCurIndex = index
        }
    }

    private fun fullScreen() {
        // The sensor-landscape orientation lets the device rotate between the two landscape
        // orientations. exitFullScreen hands orientation back to the system.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        hideSystemUI()
    }

    private fun exitFullScreen() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        showSystemUI()
    }

    /**
     * Consumes every touch but acts only on ACTION_UP, so each tap toggles one overlay and
     * restarts the 5-second auto-hide.
     */
    private val mOnTouchListener: View.OnTouchListener = View.OnTouchListener { v, event ->
        if (event?.action == MotionEvent.ACTION_UP) {
            mHandler.removeCallbacks(hideRunnable)
            mHandler.postDelayed(hideRunnable, 5000L)
            if (isLock) {
                mGroupLock.visibility = if (mGroupLock.visibility == View.GONE) View.VISIBLE else View.GONE
            } else {
                // The controls are about to be hidden, so in full screen the immersive flags are
                // applied again, in case a system-bar reveal has cleared them.
                if (isFullscreen && mGroupController.visibility == View.VISIBLE) {
                    hideSystemUI()
                }
                mGroupController.visibility = if (mGroupController.visibility == View.GONE) View.VISIBLE else View.GONE
            }
        }
        true
    }

    /**
     * Hides only the overlay that fits the current mode and closes the bitrate popup, if it is
     * open.
     */
    private val hideRunnable = Runnable {
        if (isLock) mGroupLock.visibility = View.GONE else mGroupController.visibility = View.GONE
        mPopupWindow?.dismiss()
    }

    /**
     * Reschedules itself every second while the SDK exists. During an ad it reports the counter
     * (1, 2, 3 …); otherwise it reports the current epoch time in seconds, e.g. 1700000000 and
     * then 1700000001.
     */
    private val playheadRunnable : Runnable = object : Runnable {
        override fun run() {
            if (mAppSdk != null) {
                val pos: Long = if (isAdPlaying) (++adCurrentTime).toLong() else System.currentTimeMillis()/1000
                mAppSdk?.setPlayheadPosition(pos)
                sendNielsenLog("setPlayheadPosition", pos.toString())
                playheadHandler?.postDelayed(this, 1000L)
            }
        }
    }

    /**
     * Sends a heartbeat once a minute once it has been started. On runs 5, 10, 15 and so on
     * (mGAIndex % 5 == 0), it also checks the SignalR connection, so roughly every five minutes.
     */
    private val mGARunnable: Runnable = Runnable {
        mGAIndex++
        MMEventLogger.getInstance().logPlayerAlive(mAssetId, mGAUUID)
        val url = "https://collect.4gtv.tv/EventLog/PlayAlive?ContentID=${mAssetId}&Memo=${mGAUUID}&DeviceMode=FTVNews-Android"
        runBlocking { playAliveRequest(url) }
        if (mGAIndex % 5 == 0) mSignalrManager?.checkConnectStatus()
        mHandler.postDelayed(mGARunnable, 60000L)
    }

    override fun onApolloEvent(event: ApolloEvent, data: Any?) {
        when (event) {
            // Each ready event rebuilds the bitrate list, hides the controls after 2 seconds, and
            // restarts the heartbeat. The removeCallbacks before each post keeps only one pending
            // instance.
            ApolloEvent.PLAYER_READY -> {
                isReady = true
                setBitrateData()
                mHandler.removeCallbacks(hideRunnable)
                mHandler.postDelayed(hideRunnable, 2000L)
                mHandler.removeCallbacks(mGARunnable)
                mHandler.postDelayed(mGARunnable, 60000L)
            }
            ApolloEvent.PLAYER_PLAY -> {
                mIvPromo.visibility = View.GONE
                mIvRetry.visibility = View.GONE
                mProgressBar.visibility = View.GONE
                // The view report waits 3 seconds after playback starts, and mVideoViewGa keeps it
                // to one report per activity.
                mHandler.postDelayed({
                    if (mVideoViewGa) {
                        MMEventLogger.getInstance().logPageViewChannelNew(this, mLiveName, mAssetId)
                        val url = "https://collect.4gtv.tv/EventLog/VideoView?ContentID=${mAssetId}&Category=channel&DeviceMode=FTVNews-Android"
                        runBlocking { videoViewRequest(url) }
                        mVideoViewGa = false
                    }
                }, 3000L)
            }
            ApolloEvent.PLAYER_ERROR -> {
                // Does the same teardown as onPause and then shows the retry icon, so a retry can
                // start playback again.
                playheadHandler?.removeCallbacks(playheadRunnable)
                mHandler.removeCallbacks(mGARunnable)
                mAppSdk?.stop()
                sendNielsenLog("stop")
                mIvRetry.visibility = View.VISIBLE
                mProgressBar.visibility = View.GONE
            }
            ApolloEvent.PLAYER_BUFFERING -> {
                mProgressBar.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    override fun onAdEvent(event: ApolloEvent, data: Any?) {
        when (event) {
            // Records that an ad was requested. AD_START and AD_CLOSE both clear it.
            ApolloEvent.AD_REQUEST -> {
                adRequest = true
            }
            ApolloEvent.AD_START -> {
                isAdPlaying = true
                nielsenNeedStop = true
                adRequest = false
                mProgressBar.visibility = View.GONE
                // The touch layer and controls are hidden for the length of the ad and come back
                // on AD_CLOSE. The controller group is not shown again until the next tap.
                mTouchView?.visibility = View.GONE
                mGroupController?.visibility = View.GONE
                mIvLogo?.visibility = View.GONE
                mIvPromo.visibility = View.GONE
                // For a midroll, only the first AD_START of the break stops Nielsen, loads the
                // midroll metadata and restarts the counter. Any other placement reloads the
                // pre-roll metadata on every AD_START without stopping the SDK first.
                if (data as AdPlacementType == AdPlacementType.MIDROLL) {
                    if (mFirstMidroll) {
                        adCurrentTime = 0
                        mFirstMidroll = false
                        playheadHandler?.removeCallbacks(playheadRunnable)
                        mAppSdk?.stop()
                        mAppSdk?.loadMetadata(mSDKMethods?.loadMidRollAdData(mAssetId))
                        sendNielsenLog("stop")
                        sendNielsenLog("loadMetadata", mSDKMethods?.loadMidRollAdData(mAssetId).toString())
                        playheadHandler?.post(playheadRunnable)
                    }
                } else {
                    playheadHandler?.removeCallbacks(playheadRunnable)
                    adCurrentTime = 0
                    mAppSdk?.loadMetadata(mSDKMethods?.loadPreRollAdData(mAssetId))
                    sendNielsenLog("loadMetadata", mSDKMethods?.loadPreRollAdData(mAssetId).toString())
                    playheadHandler?.post(playheadRunnable)
                }
            }
            ApolloEvent.AD_CLOSE -> {
                isAdPlaying = false
                adRequest = false
                mIvPromo.visibility = View.GONE
                mTouchView?.visibility = View.VISIBLE
                mIvLogo?.visibility = View.VISIBLE
                playheadHandler?.removeCallbacks(playheadRunnable)
                // Content metadata is reloaded only if an ad actually started. The ticker is
                // restarted either way, now reporting wall-clock time because isAdPlaying is
                // false.
                if (nielsenNeedStop) {
                    nielsenNeedStop = false
                    mAppSdk?.stop()
                    sendNielsenLog("stop")
                    mAppSdk?.loadMetadata(mSDKMethods?.loadContentData(mAssetId, mNielsenTitle, mNielsenSubbrand))
                    sendNielsenLog("loadMetadata", mSDKMethods?.loadContentData(mAssetId, mNielsenTitle, mNielsenSubbrand).toString())
                }
                playheadHandler?.post(playheadRunnable)
                // Re-arms the once-per-break midroll handling for the next break.
                mFirstMidroll = true
            }
            ApolloEvent.AD_PROMO_OPEN -> {
                mIvPromo.visibility = View.VISIBLE
            }
            ApolloEvent.AD_PROMO_CLOSE -> {
                mIvPromo.visibility = View.GONE
            }
            ApolloEvent.AD_LOG -> {
                // The cast assumes the player always sends AnalyticData with AD_LOG.
                MMEventLogger.getInstance().logAdLog(mAssetId, mLiveName, data as AnalyticData)
            }
            else -> {}
        }
    }

    /**
     * Hides both system bars and lays the content out beneath them, using the deprecated
     * systemUiVisibility flags.
     */
    private fun hideSystemUI() {
        // Enables regular immersive mode.
        // For "lean back" mode, remove SYSTEM_UI_FLAG_IMMERSIVE.
        // Or for "sticky immersive," replace it with SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or // hide nav bar
                    View.SYSTEM_UI_FLAG_FULLSCREEN or // hide status bar
                    View.SYSTEM_UI_FLAG_IMMERSIVE
    }

    private fun showSystemUI() {
        // Keeps the layout flags but drops the hide flags, so the bars come back without the
        // content being laid out again.
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    override fun onAppSdkEvent(timestamp: Long, eventType: Int, data: String?) {
    }

    private fun sendNielsenLog(event: String, desc: String = "") {
        // Nielsen event logging is currently a no-op.
    }

    /**
     * Only the midroll callbacks act; the other listener methods are left empty.
     */
    private fun initSignalrManager() {
        mSignalrManager = SignalrManager(this, object : SignalrManager.OnEventListener {
            override fun gotStop() {}
            override fun gotOpen() {}
            override fun gotClose() {}
            override fun showToast(text: String) {}
            override fun gotMidrollRequest(sec: Int) {
                // The requested seconds are passed straight to the player; no range is checked
                // here.
                mApolloManager?.callMidroll(sec)
            }

            override fun gotMidrollCancel() {
                // The cancel is posted to the UI thread, while the request above calls the player
                // on whatever thread delivers it.
                runOnUiThread { mApolloManager?.cancelMidroll() }
            }

            override fun gotMessage(id: Int, userId: String, name: String, image: String, message: String, time: String, level: String) {}
        })
    }
}
