// Stand-in for Taboola's TBLClassicListener (the Taboola SDK is not served here).
package com.taboola.android.listeners;

public abstract class TBLClassicListener {
    public void onAdReceiveSuccess() {
    }

    public void onAdReceiveFail(String error) {
    }

    /** Returns whether the SDK should open the clicked item itself. */
    public boolean onItemClick(String placementName, String itemId, String clickUrl, boolean isOrganic,
                               String customData) {
        return true;
    }
}
