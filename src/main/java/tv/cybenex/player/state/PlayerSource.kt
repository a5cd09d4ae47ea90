package tv.cybenex.player.state

/**
 * What the one ExoPlayer is holding: nothing, the content or an ad.
 */
enum class PlayerSource {
    NONE,
    VIDEO,
    ADVERTISEMENT
}
