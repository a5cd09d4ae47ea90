// Working replacement for StfalconImageViewer's OnDismissListener (the viewer is not served here):
// told when the viewer has closed.
package com.stfalcon.imageviewer.listeners;

public interface OnDismissListener {
    void onDismiss();
}
