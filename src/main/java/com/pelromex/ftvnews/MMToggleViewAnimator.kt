package com.pelromex.ftvnews

import android.util.TypedValue
import android.view.View

/**
 * Slides [view] down out of sight and back up, e.g. a bottom bar. It moves by its own height, or
 * by [distanceDp] when the view has not been laid out yet.
 */
class MMToggleViewAnimator(private val view: View, private val distanceDp: Int) {

    private var shown = true

    fun showWithAnim() {
        if (shown) return
        shown = true
        view.animate().translationY(0f).setDuration(DURATION_MS).start()
    }

    fun hideWithAnim() {
        if (!shown) return
        shown = false
        val distance = if (view.height > 0) view.height.toFloat() else TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, distanceDp.toFloat(), view.resources.displayMetrics
        )
        view.animate().translationY(distance).setDuration(DURATION_MS).start()
    }

    private companion object {
        const val DURATION_MS = 200L
    }
}
