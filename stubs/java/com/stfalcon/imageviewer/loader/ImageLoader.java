// Working replacement for StfalconImageViewer's ImageLoader (the viewer is not served here): loads
// one image into one page's ImageView.
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

public interface ImageLoader<T> {
    void loadImage(ImageView imageView, T image);
}
