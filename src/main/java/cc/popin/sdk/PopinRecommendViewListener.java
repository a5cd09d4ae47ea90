/*
 * Receives PopinRecommendView's real size changes, repeat-filtered link clicks, and delayed
 * load-finished notices with a status, null when no error was recorded.
 */
package cc.popin.sdk;

public interface PopinRecommendViewListener {
    void onPopinRecommendSizeChanged(int aWidth, int aHeight);
    void onClickRecommendContent(String aClickUrl);
    void onPopinRecommendLoadFinished(String aLoadedUrl, PopinRecommendView.PopinStatus aStatus);
}
