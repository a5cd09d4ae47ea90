package tv.cybenex.player;

/**
 * One row of the bitrate list: its label, and the video track it selects (trackIndex -1 with
 * bitrate -1 is the automatic choice). enabled is false for rows past the stream's tracks.
 */
public class BitrateData {
    private final String name;
    private final int bitrate;
    private final int trackIndex;
    private final boolean enabled;
    private final boolean isSelected;

    public BitrateData(String name, int bitrate, int trackIndex, boolean enabled, boolean isSelected) {
        this.name = name;
        this.bitrate = bitrate;
        this.trackIndex = trackIndex;
        this.enabled = enabled;
        this.isSelected = isSelected;
    }

    public String getName() {
        return name;
    }

    public int getTrackIndex() {
        return trackIndex;
    }
}
