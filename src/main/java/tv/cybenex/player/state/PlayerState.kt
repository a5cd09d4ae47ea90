package tv.cybenex.player.state

/**
 * Last playback state seen by ApolloManager.
 */
enum class PlayerState {
    IDLE,
    BUFFERING,
    READY
}
