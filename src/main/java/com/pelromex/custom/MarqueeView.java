/*
 * Builds one single-line TextView per marquee inside a ViewFlipper and lets the flipper cycle
 * through them with an upward slide. Calling setMarqueeData again changes the headlines. The click
 * listener can be set before or after the data, because each row reads the field only when it is
 * tapped.
 */
package com.pelromex.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.pelromex.api.dto.MDMarquee;

import java.util.List;

/**
 * Shows one headline at a time and flips to the next one upwards every few seconds. A tap on a
 * headline reports it with its position.
 */
public class MarqueeView extends ViewFlipper {

    private static final int FLIP_INTERVAL_MS = 3000;
    private static final int ANIMATION_MS = 500;

    private OnItemClickListener mOnItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL_MS);
        // Fractions are of the view's own height. The incoming line moves from one height below
        // (1) to its place (0), and the outgoing one moves from its place to one height above
        // (-1), both over 500 ms.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIMATION_MS);
        return animation;
    }

    /**
     * Replaces the headlines with the titles of marquees, one line each, and starts flipping when
     * there is more than one.
     */
    public void setMarqueeData(List<MDMarquee> marquees) {
        // Stopping and clearing first means a second call replaces the old rows instead of adding
        // to them. An empty list leaves an empty, idle view.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < marquees.size(); i++) {
            final int position = i;
            final MDMarquee marquee = marquees.get(i);
            TextView textView = new TextView(getContext());
            textView.setText(marquee.getTitle());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, marquee);
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single headline stays still, with no flip timer running.
        if (marquees.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, MDMarquee marquee);
    }
}
