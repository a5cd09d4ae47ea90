/*
 * Plays one YouTube video, named in the fragment arguments, in the player library's view and
 * handles its fullscreen mode. onCreate reads the arguments, onCreateView finds the player view
 * and the fullscreen container, and onViewCreated initializes the player, keeping the ready player
 * in mYoutubePlayer for changeVideoId. On entering fullscreen, MMNewsContentActivity receives the
 * fullscreen view itself, while MMPlayerYoutubeActivity shows it in this fragment's container with
 * system bars hidden. Both force sensor landscape and undo that on exit. isFullScreen is shared
 * with the back callback, which finishes the activity only when not fullscreen.
 */
package com.pelromex.ftvnews

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class YoutubeFragment: Fragment() {

    private lateinit var youTubePlayerView: YouTubePlayerView
    private lateinit var fullscreenViewContainer: FrameLayout
    private var isFullScreen = false
    private var videoId = ""
    private var isLive = false
    private var mYoutubePlayer: YouTubePlayer? = null

    companion object {

        private const val KEY_VIDEO_ID = "KEY_VIDEO_ID"
        private const val KEY_IS_LIVE = "KEY_IS_LIVE"

        @JvmStatic
        fun newInstance(videoId: String, isLive: Boolean = false) =
            YoutubeFragment().apply {
                arguments = bundleOf(
                    KEY_VIDEO_ID to videoId,
                    KEY_IS_LIVE to isLive
                )
            }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = layoutInflater.inflate(R.layout.fragment_youtube, container, false)
        youTubePlayerView = rootView.findViewById(R.id.youtube_player_view)
        fullscreenViewContainer = rootView.findViewById(R.id.full_screen_view_container)

        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { bundle ->
            if (bundle.containsKey(KEY_VIDEO_ID)) {
                // Throws if the key is present but holds null.
                videoId = bundle.getString(KEY_VIDEO_ID)!!
                // Falls back to false when the key is absent.
                isLive = bundle.getBoolean(KEY_IS_LIVE)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets the player view follow this fragment's lifecycle events.
        lifecycle.addObserver(youTubePlayerView)

        // Shows the player controls and its fullscreen button, whose presses reach the listener
        // registered below.
        val iFramePlayerOptions = IFramePlayerOptions.Builder()
            .controls(1)
            .fullscreen(1)
            .build()
        youTubePlayerView.initialize(object: AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                mYoutubePlayer = youTubePlayer
                // Loads and plays when the lifecycle is resumed, otherwise only cues the video,
                // starting at 0 seconds in both cases.
                youTubePlayer.loadOrCueVideo(lifecycle, videoId, 0f)
            }
        }, iFramePlayerOptions)

        youTubePlayerView.addFullscreenListener(object : FullscreenListener {
            override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
                // Read before the orientation changes, so a portrait 1080x2400 screen later gives
                // the landscape view a width of 2400 and a height of 1080.
                val contextHeight = requireContext().resources.displayMetrics.heightPixels
                val contextWidth = requireContext().resources.displayMetrics.widthPixels

                isFullScreen = true
                youTubePlayerView.visibility = View.GONE
                if (requireActivity() is MMNewsContentActivity) {
                    (requireActivity() as MMNewsContentActivity).fullscreen(fullscreenView)
                } else if (requireActivity() is MMPlayerYoutubeActivity) {
                    hideSystemUI()
                    fullscreenViewContainer.visibility = View.VISIBLE
                    fullscreenViewContainer.addView(fullscreenView)
                    // Width and height are swapped for the landscape orientation set below
                    fullscreenView.layoutParams.width = contextHeight
                    fullscreenView.layoutParams.height = contextWidth
                }

                requireActivity().requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                // Back presses are intercepted only after the first fullscreen entry, until the
                // view is destroyed.
                activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
            }

            override fun onExitFullscreen() {

                isFullScreen = false

                // Hands orientation back to the system and the user's settings.
                requireActivity().requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                youTubePlayerView.visibility = View.VISIBLE
                if (requireActivity() is MMNewsContentActivity) {
                    (requireActivity() as MMNewsContentActivity).exitFullscreen()
                } else if (requireActivity() is MMPlayerYoutubeActivity) {
                    fullscreenViewContainer.visibility = View.GONE
                    fullscreenViewContainer.removeAllViews()
                    showSystemUI()
                }

                // Restores the player view's size after it was hidden during fullscreen.
                youTubePlayerView.wrapContent()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the callback from intercepting back presses for this fragment.
        onBackPressedCallback.isEnabled = false
    }

    /**
     * While fullscreen, the press is consumed and nothing happens; otherwise the host activity
     * finishes.
     */
    private val onBackPressedCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!isFullScreen) {
                activity?.finish()
            }
        }
    }

    /**
     * From Android 11 only the status bars are hidden; on older versions the compat controller
     * hides all system bars.
     */
    private fun hideSystemUI() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 and above
            activity?.window?.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            // Android 10 and below
            activity?.window?.decorView?.let { decorView ->
                ViewCompat.getWindowInsetsController(decorView)?.hide(WindowInsetsCompat.Type.systemBars())
            }
        }
    }

    /**
     * Mirrors hideSystemUI, showing again the same bars it hid on each version.
     */
    private fun showSystemUI() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 and above
            activity?.window?.insetsController?.show(WindowInsets.Type.statusBars())
        } else {
            // Android 10 and below
            activity?.window?.decorView?.let { decorView ->
                ViewCompat.getWindowInsetsController(decorView)?.show(WindowInsetsCompat.Type.systemBars())
            }
        }
    }

    /**
     * Does nothing until the player is ready, and it leaves the videoId field unchanged.
     */
    fun changeVideoId(videoId: String) {
        mYoutubePlayer?.let {
            it.loadOrCueVideo(lifecycle, videoId, 0f)
        }
    }

}
