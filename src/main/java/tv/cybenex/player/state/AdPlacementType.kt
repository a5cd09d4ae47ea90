package tv.cybenex.player.state

/**
 * Which ad break a request is for. The lowercase name is the AD_REQUEST payload.
 */
enum class AdPlacementType {
    NONE,
    PREROLL,
    MIDROLL
}
