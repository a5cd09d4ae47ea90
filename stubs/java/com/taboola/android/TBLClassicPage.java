// Stand-in for Taboola's TBLClassicPage (the Taboola SDK is not served here): builds units that
// stay empty.
package com.taboola.android;

import android.content.Context;

import com.taboola.android.listeners.TBLClassicListener;

public class TBLClassicPage {

    TBLClassicPage() {
    }

    public TBLClassicUnit build(Context context, String placementName, String mode, int placementType,
                                TBLClassicListener listener) {
        return new TBLClassicUnit(context, listener);
    }
}
