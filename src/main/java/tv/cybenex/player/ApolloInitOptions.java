/*
 * Carries the settings for one ApolloManager: the player view, bitrate and decoder switches, audio
 * focus, autoplay, the content type, and the optional time bar and time texts that ApolloTimer
 * drives. Every field starts at a default, and only some have setters. userAgent, limitBitrate,
 * forceLowestBitrate, lockGoogleDecoder, handleAudioFocus and tvTimer can only be read here. print
 * lists the scalar options but leaves out every view.
 */
package tv.cybenex.player;

import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.media3.ui.TimeBar;

/**
 * Options for one ApolloManager. contentType is "live" or "vod"; only "vod" drives the time bar
 * and texts (ApolloTimer). An empty userAgent keeps the default ones.
 */
public class ApolloInitOptions {
    private String userAgent = "";
    /**
     * Turns on ALog's info and debug output; warnings and errors print whatever this is.
     */
    private boolean showLog = false;
    /**
     * Null until setPlayerView is called.
     */
    private PlayerView playerView = null;
    private boolean limitBitrate = false;
    private boolean forceLowestBitrate = false;
    private boolean lockGoogleDecoder = false;
    private boolean handleAudioFocus = true;
    private boolean autoPlay = true;
    /**
     * Defaults to "live", so the time bar and texts stay idle unless this is set to "vod".
     */
    private String contentType = "live";
    /**
     * The bar and the three texts may stay null; ApolloTimer makes null-safe calls and skips any
     * of them that is missing.
     */
    private TimeBar apolloTimeBar = null;
    /**
     * No setter exists, so this stays null, and ApolloTimer's time-left text is never drawn from
     * these options.
     */
    private TextView tvTimer = null;
    private TextView tvFullPosition = null;
    private TextView tvFullDuration = null;

    public String getUserAgent() {
        return userAgent;
    }

    public boolean getShowLog() {
        return showLog;
    }

    public void setShowLog(boolean showLog) {
        this.showLog = showLog;
    }

    public PlayerView getPlayerView() {
        return playerView;
    }

    public void setPlayerView(PlayerView playerView) {
        this.playerView = playerView;
    }

    public boolean getLimitBitrate() {
        return limitBitrate;
    }

    public boolean getForceLowestBitrate() {
        return forceLowestBitrate;
    }

    public boolean getLockGoogleDecoder() {
        return lockGoogleDecoder;
    }

    public boolean getHandleAudioFocus() {
        return handleAudioFocus;
    }

    public boolean getAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public TimeBar getApolloTimeBar() {
        return apolloTimeBar;
    }

    public void setApolloTimeBar(TimeBar apolloTimeBar) {
        this.apolloTimeBar = apolloTimeBar;
    }

    public TextView getTvTimer() {
        return tvTimer;
    }

    public TextView getTvFullPosition() {
        return tvFullPosition;
    }

    public void setTvFullPosition(TextView tvFullPosition) {
        this.tvFullPosition = tvFullPosition;
    }

    public TextView getTvFullDuration() {
        return tvFullDuration;
    }

    public void setTvFullDuration(TextView tvFullDuration) {
        this.tvFullDuration = tvFullDuration;
    }

    public String print() {
        // Leaves out playerView, the time bar and the texts, which would only print as object
        // references.
        return "ApolloInitOptions{userAgent=" + userAgent
                + ", showLog=" + showLog
                + ", limitBitrate=" + limitBitrate
                + ", forceLowestBitrate=" + forceLowestBitrate
                + ", lockGoogleDecoder=" + lockGoogleDecoder
                + ", handleAudioFocus=" + handleAudioFocus
                + ", autoPlay=" + autoPlay
                + ", contentType=" + contentType + "}";
    }
}
