package tv.cybenex.player

/**
 * One ad analytics record: the event name, the ad's position in its pod, the placement, the ad
 * id, the ad system and the project.
 */
data class AnalyticData(
    val event: String,
    val seq: Int,
    val type: String,
    val tagId: String,
    val vendor: String,
    val project: String
)
