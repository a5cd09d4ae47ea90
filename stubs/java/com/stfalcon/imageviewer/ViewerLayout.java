// Part of the working replacement for StfalconImageViewer (not served here; not a member of its
// API): the viewer's root. A vertical drag moves the pages with it and fades the background; let go
// past a quarter of the height, it closes the viewer, otherwise the pages slide back.
package com.stfalcon.imageviewer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

@SuppressLint("ViewConstructor")
final class ViewerLayout extends FrameLayout {
    private final View pages;
    private final ColorDrawable background;
    private final boolean swipeToDismissAllowed;
    private final Runnable close;
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean dragging;

    ViewerLayout(Context context, View pages, ColorDrawable background, boolean swipeToDismissAllowed,
                 Runnable close) {
        super(context);
        this.pages = pages;
        this.background = background;
        this.swipeToDismissAllowed = swipeToDismissAllowed;
        this.close = close;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeToDismissAllowed || event.getPointerCount() > 1) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - startX);
                float dy = Math.abs(event.getY() - startY);
                if (dy > touchSlop && dy > dx) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return false;
        }
        float dy = event.getY() - startY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                pages.setTranslationY(dy);
                float left = 1f - Math.min(1f, Math.abs(dy) / Math.max(1, getHeight()));
                background.setAlpha((int) (255 * left));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) > getHeight() / 4f) {
                    close.run();
                } else {
                    pages.animate().translationY(0f).start();
                    background.setAlpha(255);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
