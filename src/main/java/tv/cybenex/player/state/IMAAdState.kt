package tv.cybenex.player.state

/**
 * State of the ad that the ad SDK asked the player to show.
 */
enum class IMAAdState {
    IMA_AD_STATE_NONE,
    IMA_AD_STATE_PLAYING,
    IMA_AD_STATE_PAUSED
}
