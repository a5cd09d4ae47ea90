package tv.cybenex.player.state

/**
 * Events sent to ApolloPlayerEvent. Payloads: PLAYER_MEDIA_URI the loaded URI (String),
 * PLAYER_ERROR the PlaybackException, AD_REQUEST the placement ("preroll"/"midroll"), AD_START
 * the AdPlacementType, AD_CLOSE whether no ad was shown (Boolean), AD_ERROR the message,
 * AD_COMPLETE the time in ms, AD_LOG the AnalyticData. The others carry none.
 */
enum class ApolloEvent {
    PLAYER_READY,
    PLAYER_PLAY,
    PLAYER_PAUSE,
    PLAYER_BUFFERING,
    PLAYER_STOP,
    PLAYER_ERROR,
    PLAYER_MEDIA_URI,
    PLAYER_PLAY_NEXT_MEDIA,
    PLAYER_10_SECOND_END,
    PLAYER_TOUCH_BAR_START,
    PLAYER_TOUCH_BAR_END,
    AD_REQUEST,
    AD_START,
    AD_CLOSE,
    AD_ERROR,
    AD_CLICK,
    AD_SKIP,
    AD_COMPLETE,
    AD_PAUSE,
    AD_RESUME,
    AD_ALL_COMPLETE,
    AD_PROMO_OPEN,
    AD_PROMO_CLOSE,
    AD_LOG
}
