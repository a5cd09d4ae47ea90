// Working replacement for StfalconImageViewer (not served here): show() opens a full-screen Dialog
// with a ViewPager of ImageViews, each filled by the given ImageLoader, the overlay view on top,
// starting at the start position. Pages report to the image change listener, closing reports to
// the dismiss listener; images zoom with a pinch or a double tap, and a vertical swipe closes the
// viewer. The opening animation from the transition view is left out.
package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stfalcon.imageviewer.listeners.OnDismissListener;
import com.stfalcon.imageviewer.listeners.OnImageChangeListener;
import com.stfalcon.imageviewer.loader.ImageLoader;

import java.util.List;

/**
 * Builder.show() hands all its settings to the private constructor, which builds the pager and its
 * adapter, adds the page and dismiss listeners, puts the pager and any overlay in a ViewerLayout
 * and sets that layout as the Dialog's content, and only then shows the Dialog. close() just
 * dismisses that Dialog; the layout gets close as its callback, so a swipe ends the same way, and
 * the dismiss listener hears both. The adapter creates each page when the pager asks for it, using
 * a ZoomImageView only when zooming is allowed.
 */
public class StfalconImageViewer<T> {
    private final Dialog dialog;

    private StfalconImageViewer(Builder<T> builder) {
        Context context = builder.context;
        dialog = new Dialog(context, builder.hiddenStatusBar
                ? android.R.style.Theme_Black_NoTitleBar_Fullscreen
                : android.R.style.Theme_Black_NoTitleBar);

        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new ImagesAdapter<>(builder.images, builder.imageLoader, builder.zoomingAllowed));
        pager.setCurrentItem(builder.startPosition, false);
        if (builder.imageChangeListener != null) {
            OnImageChangeListener listener = builder.imageChangeListener;
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    listener.onImageChange(position);
                }
            });
        }

        ColorDrawable background = new ColorDrawable(builder.backgroundColor);
        ViewerLayout root = new ViewerLayout(context, pager, background, builder.swipeToDismissAllowed, this::close);
        root.setBackground(background);
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View overlay = builder.overlayView;
        if (overlay != null) {
            if (overlay.getParent() instanceof ViewGroup) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
            }
            root.addView(overlay, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (builder.dismissListener != null) {
            OnDismissListener listener = builder.dismissListener;
            dialog.setOnDismissListener(d -> listener.onDismiss());
        }
    }

    public void close() {
        dialog.dismiss();
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private final ImageLoader<T> imageLoader;
        private int startPosition;
        private OnImageChangeListener imageChangeListener;
        private OnDismissListener dismissListener;
        private boolean hiddenStatusBar = true;
        private boolean swipeToDismissAllowed = true;
        private boolean zoomingAllowed = true;
        private View overlayView;
        private int backgroundColor = Color.BLACK;

        public Builder(Context context, List<T> images, ImageLoader<T> imageLoader) {
            this.context = context;
            this.images = images;
            this.imageLoader = imageLoader;
        }

        public Builder<T> withStartPosition(int position) {
            this.startPosition = position;
            return this;
        }

        public Builder<T> withImageChangeListener(OnImageChangeListener imageChangeListener) {
            this.imageChangeListener = imageChangeListener;
            return this;
        }

        public Builder<T> withDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder<T> withHiddenStatusBar(boolean value) {
            this.hiddenStatusBar = value;
            return this;
        }

        /** The opening animation from this view is left out; the viewer simply opens. */
        public Builder<T> withTransitionFrom(ImageView imageView) {
            return this;
        }

        public Builder<T> allowSwipeToDismiss(boolean value) {
            this.swipeToDismissAllowed = value;
            return this;
        }

        public Builder<T> allowZooming(boolean value) {
            this.zoomingAllowed = value;
            return this;
        }

        public Builder<T> withOverlayView(View view) {
            this.overlayView = view;
            return this;
        }

        public Builder<T> withBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public StfalconImageViewer<T> show() {
            StfalconImageViewer<T> viewer = new StfalconImageViewer<>(this);
            viewer.dialog.show();
            return viewer;
        }
    }

    /** One page per image: an ImageView that the loader fills. */
    private static final class ImagesAdapter<T> extends PagerAdapter {
        private final List<T> images;
        private final ImageLoader<T> imageLoader;
        private final boolean zoomingAllowed;

        ImagesAdapter(List<T> images, ImageLoader<T> imageLoader, boolean zoomingAllowed) {
            this.images = images;
            this.imageLoader = imageLoader;
            this.zoomingAllowed = zoomingAllowed;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = zoomingAllowed
                    ? new ZoomImageView(container.getContext())
                    : new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageLoader.loadImage(imageView, images.get(position));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
