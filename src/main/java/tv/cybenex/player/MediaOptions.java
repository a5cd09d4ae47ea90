/*
 * Carries the settings for one media load as plain mutable fields with defaults, which the loader
 * reads through the getters. print renders every field on one line. The two lists are stored and
 * returned as the same objects the caller passed in, so a later change to such a list shows
 * through here.
 */
package tv.cybenex.player;

import java.util.List;

/**
 * What ApolloManager.loadMedia plays. mediaUrls, when set, wins over mediaUrl and lists fallback
 * URLs in order. startPosition is in seconds (0: the default position); defaultBitrate is an
 * index into the bitrate list (-1: automatic); cdnRoute "V" marks OTT content.
 */
public class MediaOptions {
    private String assetId = "";
    private String mediaTitle = "";
    private String mediaUrl = "";
    /**
     * Null, not an empty list, until setMediaUrls is called.
     */
    private List<String> mediaUrls = null;
    private boolean playAd = true;
    private int startPosition = 0;
    private String cdnRoute = "";
    private int defaultBitrate = -1;
    private List<String> bitrateLimit = null;

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public List<String> getMediaUrls() {
        return mediaUrls;
    }

    public void setMediaUrls(List<String> mediaUrls) {
        this.mediaUrls = mediaUrls;
    }

    public boolean getPlayAd() {
        return playAd;
    }

    public void setPlayAd(boolean playAd) {
        this.playAd = playAd;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public String getCdnRoute() {
        return cdnRoute;
    }

    public int getDefaultBitrate() {
        return defaultBitrate;
    }

    public List<String> getBitrateLimit() {
        return bitrateLimit;
    }

    /**
     * String concatenation turns a null list into the text null, so print works before either list
     * is set.
     */
    public String print() {
        return "MediaOptions{assetId=" + assetId
                + ", mediaTitle=" + mediaTitle
                + ", mediaUrl=" + mediaUrl
                + ", mediaUrls=" + mediaUrls
                + ", playAd=" + playAd
                + ", startPosition=" + startPosition
                + ", cdnRoute=" + cdnRoute
                + ", defaultBitrate=" + defaultBitrate
                + ", bitrateLimit=" + bitrateLimit + "}";
    }
}
