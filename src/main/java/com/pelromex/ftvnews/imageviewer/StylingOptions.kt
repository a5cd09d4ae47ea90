package com.pelromex.ftvnews.imageviewer

/**
 * Which features the photo viewer is opened with. The overlay, swipe-to-dismiss, zooming, the
 * opening transition and the hidden status bar are on; margins, padding and a random background
 * are off.
 */
class StylingOptions {

    enum class Property {
        HIDE_STATUS_BAR,
        IMAGES_MARGIN,
        CONTAINER_PADDING,
        SHOW_TRANSITION,
        SWIPE_TO_DISMISS,
        ZOOMING,
        SHOW_OVERLAY,
        RANDOM_BACKGROUND
    }

    private val enabled = setOf(
        Property.HIDE_STATUS_BAR,
        Property.SHOW_TRANSITION,
        Property.SWIPE_TO_DISMISS,
        Property.ZOOMING,
        Property.SHOW_OVERLAY
    )

    fun isPropertyEnabled(property: Property): Boolean = property in enabled
}
