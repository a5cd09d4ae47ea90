package cc.popin.sdk;

import android.content.Context;
import android.webkit.WebView;

/**
 * A WebView as tall as its page, so the page scrolls with the screen around it rather than
 * inside the view.
 */
public class PopinWebView extends WebView {

    public PopinWebView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unbounded height lets the WebView measure the full content height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
