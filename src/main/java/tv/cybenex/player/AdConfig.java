package tv.cybenex.player;

import java.util.ArrayList;

/**
 * Ad settings for one media item, also the values of the [tags] in ad and media URLs
 * (TagHelper). adTagUrl is the VAST ad tag that AdManager requests; this app knows no ad server,
 * so it stays empty and every break closes without an ad. adDelayTime is the least number of
 * seconds between two ad breaks, lastAdTime the end of the last break (epoch ms, 0: none yet),
 * midrollArray the midroll positions in seconds, promoTime the pause in seconds between two
 * midrolls.
 */
public class AdConfig {
    private String adTagUrl = "";
    private String assetId = "";
    private String mediaTitle = "";
    private String project = "";
    private String vType = "";
    private String mediaType = "";
    private String platform = "Android";
    private String uid2 = "";
    private String deviceId = "";
    private String userAgent = "";
    private String vodNo = "";
    private int adDelayTime = 0;
    private boolean skipPreroll = false;
    private ArrayList<String> midrollArray = new ArrayList<>();
    private long lastAdTime = 0L;
    private int promoTime = 5;

    public String getAdTagUrl() {
        return adTagUrl;
    }

    public void setAdTagUrl(String adTagUrl) {
        this.adTagUrl = adTagUrl;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getMediaTitle() {
        return mediaTitle;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getVType() {
        return vType;
    }

    public void setVType(String vType) {
        this.vType = vType;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getUid2() {
        return uid2;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getVodNo() {
        return vodNo;
    }

    public void setVodNo(String vodNo) {
        this.vodNo = vodNo;
    }

    public int getAdDelayTime() {
        return adDelayTime;
    }

    public void setAdDelayTime(int adDelayTime) {
        this.adDelayTime = adDelayTime;
    }

    public boolean getSkipPreroll() {
        return skipPreroll;
    }

    public ArrayList<String> getMidrollArray() {
        return midrollArray;
    }

    public long getLastAdTime() {
        return lastAdTime;
    }

    public int getPromoTime() {
        return promoTime;
    }

    public String print() {
        return "AdConfig{adTagUrl=" + adTagUrl
                + ", assetId=" + assetId
                + ", mediaTitle=" + mediaTitle
                + ", project=" + project
                + ", vType=" + vType
                + ", mediaType=" + mediaType
                + ", platform=" + platform
                + ", uid2=" + uid2
                + ", deviceId=" + deviceId
                + ", userAgent=" + userAgent
                + ", vodNo=" + vodNo
                + ", adDelayTime=" + adDelayTime
                + ", skipPreroll=" + skipPreroll
                + ", midrollArray=" + midrollArray
                + ", lastAdTime=" + lastAdTime
                + ", promoTime=" + promoTime + "}";
    }
}
