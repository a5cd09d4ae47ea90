// Stand-in for Taboola's TBLClassicUnit (the Taboola SDK is not served here): an empty FrameLayout;
// every fetch fails, reported to the listener on the main looper.
package com.taboola.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.taboola.android.listeners.TBLClassicListener;

public class TBLClassicUnit extends FrameLayout {
    private final TBLClassicListener listener;

    TBLClassicUnit(Context context, TBLClassicListener listener) {
        super(context);
        this.listener = listener;
    }

    public void fetchContent() {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onAdReceiveFail("No Taboola SDK in this build: nothing is fetched"));
    }

    public void updateContent() {
        fetchContent();
    }
}
