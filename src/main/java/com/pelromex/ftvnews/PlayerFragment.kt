/*
 * Plays one news video: reads a news id and title from the arguments, asks MMAPI for the video
 * address, then hands media and ad settings to an ApolloManager that draws into this layout's
 * views. Player and ad callbacks swap icons and visibility. Taps on an overlay and the button
 * clicks show the controls, and mHandler hides them again after 3000 ms. Flags set by those
 * callbacks (playerEnd, playerError, adRequest, isAdPlaying) decide what a tap or press does.
 * Fullscreen moves constrainLayout out of its parent into MMNewsContentActivity and back, using
 * the parent and params saved in onViewCreated.
 */
package com.pelromex.ftvnews

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.OnTouchListener
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.pelromex.api.MMAPI
import com.pelromex.even.MMEventLogger
import com.pelromex.ftvnews.databinding.FragmentPlayerBinding
import com.google.gson.JsonObject
import java.util.Date
import retrofit2.Call
import retrofit2.Response
import tv.cybenex.player.AdConfig
import tv.cybenex.player.AnalyticData
import tv.cybenex.player.ApolloInitOptions
import tv.cybenex.player.ApolloManager
import tv.cybenex.player.ApolloPlayerEvent
import tv.cybenex.player.MediaOptions
import tv.cybenex.player.state.ApolloEvent

class PlayerFragment : Fragment(), ApolloPlayerEvent {

    /**
     * Saved in onViewCreated so exitFullscreen can return constrainLayout to the same parent with
     * its original size after fullscreen detached it.
     */
    private lateinit var mViewParent: ViewGroup
    private lateinit var layoutParams: ViewGroup.LayoutParams

    /**
     * Set only between onCreateView and onDestroyView; binding throws outside that span, so a late
     * network answer checks _binding first.
     */
    private var _binding: FragmentPlayerBinding? = null
    private val binding get() = _binding!!

    /**
     * Filled by the URL answer; initPlayer reads it again when the user retries after an error.
     */
    private var mVideoUrl = ""
    private var mVideoTitle = ""
    private var mNewsID = ""
    /**
     * Main-thread handler for the auto-hide; every place that posts hideRunnable removes earlier
     * posts first, so at most one hide is pending.
     */
    private var mHandler = Handler(Looper.getMainLooper())

    /**
     * playerEnd is set by PLAYER_STOP and cleared by replay; while set, overlay taps are ignored
     * and the play buttons replay from 0.
     */
    private var playerEnd = false
    private var playerError = false
    /**
     * Flipped by fullscreen and exitFullscreen, and read by the fullscreen button and the back
     * callback to pick a direction.
     */
    private var playerFullScreen = false
    private var playerMute = false

    private lateinit var mApolloManager: ApolloManager
    private var adRequest = false //廣告下載中
    private var isAdPlaying = false //廣告播放中
    /**
     * Milliseconds of the last single tap; an ACTION_UP less than 300 ms after it counts as a
     * double tap.
     */
    private var lastTouchTimestamp = 0L

    override fun onCreateView(
        inflater: LayoutInflater,
            container:
            ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPlayerBinding.inflate(inflater, container, false)
        // All four buttons share one listener, which tells them apart by comparing the clicked
        // view with these binding fields.
        binding.ibBigControl.setOnClickListener(onClickListener)
        binding.ibSmallControl.setOnClickListener(onClickListener)
        binding.ibMute.setOnClickListener(onClickListener)
        binding.ibFullscreen.setOnClickListener(onClickListener)

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance always writes both keys together, so only the id key is checked before the
        // title is read with !!.
        arguments?.let {
            if (it.containsKey(KEY_NEWS_ID)) {
                mNewsID = it.getString(KEY_NEWS_ID)!!
                mVideoTitle = it.getString(KEY_VIDEO_TITLE)!!
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // viewTouch is hidden from AD_START to AD_CLOSE, so this listener gets no taps during an
        // ad.
        binding.viewTouch.setOnTouchListener(mOnTouchListener)

        // The time bar and both time labels go to the manager here; this fragment only changes
        // their visibility and never sets their text.
        val apolloOption = ApolloInitOptions().apply {
            setShowLog(false)
            setPlayerView(binding.playerView)
            setContentType("vod")
            setApolloTimeBar(binding.apolloTimeBar)
            setAutoPlay(true)
            setTvFullPosition(binding.tvCurrentTime)
            setTvFullDuration(binding.tvTotalTime)
        }

        // Passing this as the listener routes player events to onApolloEvent and ad events to
        // onAdEvent.
        mApolloManager = ApolloManager(requireContext(), apolloOption, this)

        mViewParent = binding.constrainLayout.parent as ViewGroup
        layoutParams = binding.constrainLayout.layoutParams

        // The manager is added as a lifecycle observer; the fragment itself calls release only
        // when retrying after an error.
        lifecycle.addObserver(mApolloManager)
        // The request starts only after mApolloManager exists, because a successful answer goes
        // straight to initPlayer, which uses it.
        getVideoUrl()
    }

    /**
     * Only onSuccess acts on the answer; the other hooks are empty or return false, so a failed
     * request loads no player and leaves the view as inflated.
     */
    private fun getVideoUrl() {
        MMAPI.getInstance().getNewsVideoUrl(
            mNewsID,
            object : MMAPI.MMCustomCallBack() {
                override fun onSuccessFailure(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>,
                    responseJsonObject: JsonObject
                ): Boolean {
                    return false
                }

                override fun onResponse() {}
                override fun onFinish() {}
                override fun onSuccess(call: Call<JsonObject>, response: Response<JsonObject>, responseJsonObject: JsonObject) {
                    // The answer can arrive after the view is gone, with nothing left to play in.
                    if (_binding == null) return
                    // Expects ITEM to be a non-empty array whose first object has VideoUrl. An
                    // answer without them is left like a failed request.
                    val jsonObject = responseJsonObject["ITEM"]?.asJsonArray?.firstOrNull()?.asJsonObject ?: return
                    mVideoUrl = jsonObject["VideoUrl"]?.asString ?: return
                    initPlayer()
                }

                override fun onFailureQQ(call: Call<JsonObject>, t: Throwable): Boolean {
                    return false
                }
            }
        )
    }

    /**
     * Runs first from the URL answer, and again from the play button after an error, once release
     * has run.
     */
    private fun initPlayer() {
        binding.tvTitle.text = mVideoTitle
        hideController()

        val media = MediaOptions().apply {
            setAssetId(mNewsID)
            setMediaTitle(mVideoTitle)
            setMediaUrl(mVideoUrl)
            setPlayAd(true)
        }
        val config = AdConfig().apply {
            setPlatform("Android")
            setProject("FTVNews")
            setMediaType("article")
            setAssetId(mNewsID)
            setMediaTitle(mVideoTitle)
        }
        // Autoplay was set in onViewCreated, so nothing here calls play; start, pause, buffering
        // and errors come back through onApolloEvent.
        mApolloManager.loadMedia(media, config)
    }

    override fun onStop() {
        super.onStop()
        // Drops a pending auto-hide, since hideRunnable reads binding and could otherwise run
        // after the view is destroyed.
        mHandler.removeCallbacks(hideRunnable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The back callback can call exitFullscreen, which needs binding, so it is switched off
        // before binding is cleared.
        onBackPressedCallback.isEnabled = false
        _binding = null
    }

    /**
     * The visibility of viewMask doubles as the "controls shown" state that the touch listener and
     * the play and pause events check.
     */
    private fun hideController() {
        binding.apply {
            tvTitle.visibility = GONE
            ibBigControl.visibility = GONE
            ibSmallControl.visibility = GONE
            tvCurrentTime.visibility = GONE
            tvTotalTime.visibility = GONE
            viewMask.visibility = GONE
            ibMute.visibility = GONE
            ibFullscreen.visibility = GONE
            apolloTimeBar.visibility = GONE
        }
    }

    private fun showController() {
        binding.apply {
            tvTitle.visibility = VISIBLE
            ibBigControl.visibility = VISIBLE
            ibSmallControl.visibility = VISIBLE
            tvCurrentTime.visibility = VISIBLE
            tvTotalTime.visibility = VISIBLE
            viewMask.visibility = VISIBLE
            ibMute.visibility = VISIBLE
            ibFullscreen.visibility = VISIBLE
            apolloTimeBar.visibility = VISIBLE

            // While buffering, the progress bar takes the big button's place, so showing the
            // controls keeps that button hidden.
            if (progressbar.visibility == VISIBLE) {
                ibBigControl.visibility = GONE
            }
        }
    }

    private fun setIconDrawable(view: ImageButton, @DrawableRes drawableId: Int) {
        // Uses the activity's theme; requireActivity throws if the fragment is detached.
        view.setImageDrawable(ResourcesCompat.getDrawable(requireActivity().resources, drawableId, requireActivity().theme))
    }

    private fun togglePlayPause() {
        if (mApolloManager.isPlaying()) {
            // Pausing also cancels a pending auto-hide, so the controls stay on screen while
            // playback is paused.
            mHandler.removeCallbacks(hideRunnable)
            mApolloManager.pause()
        } else {
            mApolloManager.play()
        }
    }

    private fun exitFullscreen() {
        // Only called while playerFullScreen is true (the button and the back callback check it
        // first), so flipping always leaves it false.
        playerFullScreen = !playerFullScreen
        setIconDrawable(binding.ibFullscreen, R.drawable.icon_player_fullscreen)

        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        // After 100 ms the activity leaves fullscreen first, then the layout rejoins mViewParent
        // with the saved layoutParams.
        Handler(Looper.getMainLooper()).postDelayed({
            val activity = requireActivity() as MMNewsContentActivity
            activity.exitFullscreen()
            mViewParent.addView(binding.constrainLayout, layoutParams)
        }, 100)

    }

    private fun fullscreen() {
        playerFullScreen = !playerFullScreen
        setIconDrawable(binding.ibFullscreen, R.drawable.icon_player_compress)
        // Adds the back callback on each entry, so pressing back now leaves fullscreen.
        requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)
        // Landscape is forced only when the ratio is exactly 1F; for any other ratio the
        // orientation request is left unchanged.
        if (mApolloManager.getWidthHeightRatio() == 1F) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        Handler(Looper.getMainLooper()).postDelayed({
            // The layout must be removed from its parent before the activity adds it elsewhere,
            // since an Android view can have only one parent.
            mViewParent.removeView(binding.constrainLayout)
            val activity = requireActivity() as MMNewsContentActivity
            activity.fullscreen(binding.constrainLayout)
        }, 100)
    }

    override fun onApolloEvent(event: ApolloEvent, data: Any?) {
        when (event) {
            ApolloEvent.PLAYER_READY -> {
                // READY can fire while the video is already playing; the spinner is then left as
                // it is, and PLAYER_PLAY hides it instead.
                if (mApolloManager.isPlaying()) {
                    return
                }
                binding.progressbar.visibility = GONE
            }
            ApolloEvent.PLAYER_STOP -> {
                // playerEnd makes overlay taps do nothing, so the big replay button is the only
                // way back to playback.
                playerEnd = true
                mHandler.removeCallbacks(hideRunnable)
                //初始化所有控制鈕
                setIconDrawable(binding.ibSmallControl, R.drawable.icon_player_replay)
                setIconDrawable(binding.ibBigControl, R.drawable.icon_player_replay_big)

                binding.apply {
                    tvTitle.visibility = VISIBLE
                    viewMask.visibility = VISIBLE
                    ibBigControl.visibility = VISIBLE
                    ibSmallControl.visibility = GONE
                    apolloTimeBar.visibility = GONE
                    tvTotalTime.visibility = GONE
                    tvCurrentTime.visibility = GONE
                    ibMute.visibility = GONE
                    ibFullscreen.visibility = GONE
                }
            }
            ApolloEvent.PLAYER_PLAY -> {
                binding.progressbar.visibility = View.GONE
                setIconDrawable(binding.ibSmallControl, R.drawable.icon_player_pause)
                setIconDrawable(binding.ibBigControl, R.drawable.icon_player_pause_big)

                // The buttons come back only if the controls are showing, because buffering may
                // have hidden the big one.
                if (binding.viewMask.visibility == VISIBLE) {
                    binding.ibBigControl.visibility = VISIBLE
                    binding.ibSmallControl.visibility = VISIBLE
                }
            }
            ApolloEvent.PLAYER_PAUSE -> {
                setIconDrawable(binding.ibSmallControl, R.drawable.icon_player_play)
                setIconDrawable(binding.ibBigControl, R.drawable.icon_player_play_big)

                if (binding.viewMask.visibility == VISIBLE) {
                    binding.ibBigControl.visibility = VISIBLE
                    binding.ibSmallControl.visibility = VISIBLE
                }
            }
            ApolloEvent.PLAYER_BUFFERING -> {
                binding.progressbar.visibility = View.VISIBLE
                // The spinner sits where the big button is, so the big button gives way while
                // loading.
                if (binding.ibBigControl.visibility == View.VISIBLE) {
                    binding.ibBigControl.visibility = View.GONE
                }
            }
            ApolloEvent.PLAYER_ERROR -> {
                // With playerError set, the next big or small button press releases the manager
                // and calls initPlayer to load the media again.
                playerError = true
                mHandler.removeCallbacks(hideRunnable)
                binding.progressbar.visibility = View.GONE
                setIconDrawable(binding.ibSmallControl, R.drawable.icon_player_replay)
                setIconDrawable(binding.ibBigControl, R.drawable.icon_player_replay_big)

                showController()
            }
            ApolloEvent.PLAYER_TOUCH_BAR_START ->{
                // While the user drags the time bar, the auto-hide is held back.
                mHandler.removeCallbacks(hideRunnable)
            }
            ApolloEvent.PLAYER_TOUCH_BAR_END -> {
                mHandler.removeCallbacks(hideRunnable)
                // On release the 3000 ms hide restarts, and a paused video resumes from the new
                // position.
                mHandler.postDelayed(hideRunnable, 3000)
                if (!mApolloManager.isPlaying()) {
                    mApolloManager.play()
                }
            }
            else -> {}
        }
    }

    override fun onAdEvent(event: ApolloEvent, data: Any?) {
        when (event) {
            // adRequest stays true from AD_REQUEST until AD_START or AD_CLOSE, and isAdPlaying
            // stays true from AD_START to AD_CLOSE; either one blocks the touch listener.
            ApolloEvent.AD_REQUEST -> { adRequest = true }
            ApolloEvent.AD_START -> {
                isAdPlaying = true
                adRequest = false
                binding.progressbar.visibility = GONE
                binding.viewTouch.visibility = GONE
            }
            ApolloEvent.AD_CLOSE -> {
                isAdPlaying = false
                adRequest = false
                binding.viewTouch.visibility = VISIBLE
            }
            ApolloEvent.AD_LOG -> {
                // Each ad analytics record is logged together with this item's id and title.
                val adData = data as AnalyticData
                MMEventLogger.getInstance().logAdLog(mNewsID, mVideoTitle, adData)
            }
            else -> {}
        }
    }

    private var mOnTouchListener: OnTouchListener = OnTouchListener { _, event ->
        if (!adRequest && !isAdPlaying && !playerEnd && event != null) {
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    mHandler.removeCallbacks(hideRunnable)
                    if (Date().time - lastTouchTimestamp < 300) {
                        togglePlayPause()
                    } else {
                        lastTouchTimestamp = Date().time
                        if (binding.viewMask.visibility == GONE) {
                            showController()
                            mHandler.postDelayed(hideRunnable, 3000)
                        } else {
                            hideController()
                        }
                    }
                }
            }
        }
        // Always returns true, consuming every touch, including the ones ignored during ads or
        // after the end.
        true
    }

    private var hideRunnable = Runnable { hideController() }

    /**
     * Every click restarts the 3000 ms hide timer, whichever button it was.
     */
    private val onClickListener = View.OnClickListener { view ->
        mHandler.removeCallbacks(hideRunnable)
        mHandler.postDelayed(hideRunnable, 3000)

        if ((view == binding.ibBigControl) || (view == binding.ibSmallControl)) {
            // Priority is end, then error, then a plain play/pause toggle; replay seeks to 0 and
            // plays on the same manager without reloading.
            if (playerEnd) {
                playerEnd = false
                mApolloManager.seekTo(0)
                mApolloManager.play()
                showController()
            } else if (playerError) {
                playerError = false
                mApolloManager.release()
                initPlayer()
            } else {
                togglePlayPause()
            }
        } else if (view == binding.ibMute) {
            if (playerMute) {
                mApolloManager.unMute()
                setIconDrawable(binding.ibMute, R.drawable.icon_player_sound_on)
            } else {
                mApolloManager.mute()
                setIconDrawable(binding.ibMute, R.drawable.icon_player_sound_off)
            }
            // The flag is flipped after the call, so it and the icon both show the new state.
            playerMute = !playerMute
        } else if (view == binding.ibFullscreen) {
            if (playerFullScreen) {
                exitFullscreen()
            } else {
                fullscreen()
            }
        }
    }

    /**
     * Created enabled but only registered in fullscreen(); once registered, back leaves
     * fullscreen, or finishes the activity when not in fullscreen.
     */
    private var onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (playerFullScreen) {
                exitFullscreen()
            } else {
                activity?.finish()
            }
        }
    }

    companion object {
        private const val KEY_NEWS_ID = "KEY_NEWS_ID"
        private const val KEY_VIDEO_TITLE = "KEY_VIDEO_TITLE"

        /**
         * Stores the id and title under the two keys that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(newsID: String, videoTitle: String): PlayerFragment {
            return PlayerFragment().apply {
                arguments = bundleOf(KEY_NEWS_ID to newsID, KEY_VIDEO_TITLE to videoTitle)
            }
        }
    }
}
