// Working replacement for StfalconImageViewer's OnImageChangeListener (the viewer is not served
// here): told the position of the image that the viewer now shows.
package com.stfalcon.imageviewer.listeners;

public interface OnImageChangeListener {
    void onImageChange(int position);
}
