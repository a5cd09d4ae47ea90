package tv.cybenex.player

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.TimeBar
import java.util.Formatter
import java.util.Locale
import kotlin.math.max
import tv.cybenex.player.state.ApolloEvent
import tv.cybenex.player.state.PlayerSource

/**
 * Keeps the time bar and the time texts of a VOD in step with the content, twice a second while
 * started: tvFullPosition the position, tvFullDuration the duration, tvTimer the time left. While
 * the player holds an ad they are left as they are. Scrubbing the bar sends PLAYER_TOUCH_BAR_START
 * and PLAYER_TOUCH_BAR_END, and seeks where it stops.
 */
class ApolloTimer(
    private val player: ExoPlayer,
    private val timeBar: TimeBar?,
    private val tvTimer: TextView?,
    private val tvFullPosition: TextView?,
    private val tvFullDuration: TextView?,
    private val manager: ApolloManager,
    private val event: ApolloPlayerEvent?
) : TimeBar.OnScrubListener {

    private val UPDATE_INTERVAL_MS = 500L
    private val handler = Handler(Looper.getMainLooper())
    private val formatBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder, Locale.getDefault())
    private var isScrubbing = false
    private val updateRunnable = Runnable { update() }

    fun start() {
        timeBar?.removeListener(this)
        timeBar?.addListener(this)
        handler.removeCallbacks(updateRunnable)
        update()
    }

    fun stop() {
        handler.removeCallbacks(updateRunnable)
        timeBar?.removeListener(this)
        isScrubbing = false
    }

    private fun update() {
        if (manager.getPlayerSource() == PlayerSource.VIDEO) {
            // The duration is negative (unset) until the content has loaded.
            val duration = max(0L, player.duration)
            val position = player.currentPosition
            timeBar?.setDuration(duration)
            timeBar?.setBufferedPosition(player.bufferedPosition)
            if (!isScrubbing) {
                timeBar?.setPosition(position)
                tvFullPosition?.text = format(position)
            }
            tvFullDuration?.text = format(duration)
            tvTimer?.text = format(max(0L, duration - position))
        }
        handler.postDelayed(updateRunnable, UPDATE_INTERVAL_MS)
    }

    private fun format(timeMs: Long): String = Util.getStringForTime(formatBuilder, formatter, timeMs)

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        isScrubbing = true
        tvFullPosition?.text = format(position)
        event?.onApolloEvent(ApolloEvent.PLAYER_TOUCH_BAR_START)
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        tvFullPosition?.text = format(position)
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        isScrubbing = false
        if (!canceled && manager.getPlayerSource() == PlayerSource.VIDEO) {
            player.seekTo(position)
        }
        event?.onApolloEvent(ApolloEvent.PLAYER_TOUCH_BAR_END)
    }
}
