package com.pelromex.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.pelromex.ftvnews.WebViewFragment;

/**
 * A WebView that turns the surrounding pager's swiping off while a finger is on the page, so
 * horizontal gestures reach the page instead of switching tabs.
 */
public class CustomWebView extends WebView {

    private WebViewFragment mFragment;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFragment(WebViewFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mFragment != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    mFragment.setViewPager(false);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mFragment.setViewPager(true);
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
