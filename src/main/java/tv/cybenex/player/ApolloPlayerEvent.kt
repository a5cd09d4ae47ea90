package tv.cybenex.player

import tv.cybenex.player.state.ApolloEvent

/**
 * Player and ad events from ApolloManager. See ApolloEvent for the payload of each event.
 */
interface ApolloPlayerEvent {
    fun onApolloEvent(event: ApolloEvent, message: Any? = null)
    fun onAdEvent(event: ApolloEvent, data: Any? = null)
}
