/*
 * Builds a bitrate menu from a player's video tracks and applies the chosen entry to an ExoPlayer
 * as a track selection override. getBitrateList must run first, because it records the video group
 * that both select methods need. Until then, both select methods make no change to the player. The
 * menu list, the remembered group and the selected position are shared across calls, and reset
 * clears all three.
 */
package tv.cybenex.player

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import com.pelromex.ftvnews.R

class TrackSelectionHelper(private val mContext: Context) {
    /**
     * Holds the last video group seen by getBitrateList. While it is null, the select methods make
     * no change to the player.
     */
    private var mTrackGroup: Tracks.Group?=null
    /**
     * Menu position: 0 means auto, and n means track n-1. It is used to mark the selected entry
     * when the menu is rebuilt.
     */
    private var mSelectBitRateIndex = 0
    private var list = ArrayList<BitrateData>()

    fun getBitrateList(tracks: Tracks?=null, allList:List<String>?=null): ArrayList<BitrateData> {
        // The list is replaced on every call, so null tracks give an empty menu. With several
        // video groups, the entries for each group are appended in turn, while mTrackGroup keeps
        // only the last group.
        list = ArrayList()
        tracks?.let {
            val trackGroups = ArrayList<Tracks.Group>()
            for (group in tracks.groups){
                if(group.type == C.TRACK_TYPE_VIDEO){
                    mTrackGroup = group
                    trackGroups.add(group)
                }
            }
            for(group in trackGroups){
                list.add(BitrateData(mContext.getString(R.string.bitrate_auto), -1,-1, true,0 == mSelectBitRateIndex))
                var listCount: Int
                // Only the size of allList is used, and the count is never below the group length.
                // For example, an allList of 4 with a group of 2 tracks gives 4 entries, and the
                // last two are disabled.
                listCount = if (allList != null) allList.size else group.length
                if(listCount < group.length)listCount = group.length
                for (i in 0 until listCount) {
                    val enabled = i < group.length
                    // Entry i is menu position i+1, because position 0 is the auto entry.
                    val isSelected = mSelectBitRateIndex == i + 1
                    list.add(BitrateData(getBitrateName(i), 0, i, enabled, isSelected))
                }
            }
        }
        return list
    }

    //mSelectBitRateIndex:0 => auto, 1 ,2, 3 => trackIndex=0, trackIndex=1, trackIndex=2
    @OptIn(UnstableApi::class)
    fun selectBitRate(player: ExoPlayer, trackSelectionParameters: TrackSelectionParameters, index: Int) {
        // The index is stored before the null check. If no group is known yet, it still marks the
        // selection when the menu is next built.
        mSelectBitRateIndex = index
        mTrackGroup?.let { trackGroup ->
            player.trackSelectionParameters = trackSelectionParameters.buildUpon()
                .let { parametersBuilder ->
                    parametersBuilder.clearOverridesOfType(trackGroup.type)
                    val overrides = HashMap<TrackGroup, TrackSelectionOverride>()
                    if (index <= 0) {
                        overrides.clear()
                    } else {
                        val override: TrackSelectionOverride
                        // An index past the last track is clamped. With 3 tracks and index 5,
                        // list[3] is used, which is the entry for track 2, and the stored position
                        // becomes 3. This relies on list coming from a single-group
                        // getBitrateList.
                        if( index > trackGroup.length) {
                            override = TrackSelectionOverride(trackGroup.mediaTrackGroup, listOf(list[trackGroup.length].trackIndex))
                            mSelectBitRateIndex = trackGroup.length
                        }else{
                            override = TrackSelectionOverride(trackGroup.mediaTrackGroup, listOf(list[index].trackIndex))
                        }
                        overrides[trackGroup.mediaTrackGroup] = override
                    }
                    for (override in overrides.values) {
                        parametersBuilder.addOverride(override)
                    }
                    parametersBuilder.build()
                }
        }
    }

    /**
     * Positions 0 to 2 get their own labels, and every higher index shares the very-high label.
     */
    private fun getBitrateName(index: Int): String {
        return when (index) {
            0 -> mContext.getString(R.string.bitrate_low)
            1 -> mContext.getString(R.string.bitrate_standard)
            2 -> mContext.getString(R.string.bitrate_high)
            else -> mContext.getString(R.string.bitrate_very_high)
        }
    }

    @UnstableApi
    fun forceSelectAllBitrate(player: ExoPlayer, trackSelectionParameters: TrackSelectionParameters, lowDevice: Boolean) {
        mTrackGroup?.let { trackGroup ->
            player.trackSelectionParameters = trackSelectionParameters.buildUpon()
                .let { parametersBuilder ->
                    parametersBuilder.clearOverridesOfType(trackGroup.type)
                    val overrides = HashMap<TrackGroup, TrackSelectionOverride>()
                    // This local list shadows the menu field. The menu and the selected position
                    // are left unchanged.
                    val list = ArrayList<Int>()
                    val groupSize = trackGroup.length
                    for (i in 0 until groupSize) {
                        if (lowDevice){
                            // On low devices only tracks 0 to 2 are allowed. For example, a group
                            // of 5 gives [0, 1, 2].
                            if (i < 3) // 取 0~2 個
                                list.add(i)
                        } else {
                            list.add(i)
                        }

                    }

                    // One override lists several tracks, so the player can still switch among
                    // them.
                    val override = TrackSelectionOverride(trackGroup.mediaTrackGroup, list)
                    overrides[trackGroup.mediaTrackGroup] = override
                    for (o in overrides.values) {
                        parametersBuilder.addOverride(o)
                    }
                    parametersBuilder.build()
                }
        }
    }

    /**
     * After this call, both select methods leave the player untouched until getBitrateList finds a
     * video group again.
     */
    fun reset() {
        list = ArrayList()
        mSelectBitRateIndex = 0
        mTrackGroup = null
    }

}
