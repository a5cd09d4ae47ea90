// Stand-in for Nielsen's AppSdk (the Nielsen App SDK is not served here): takes the calls and does
// nothing; nothing is measured or sent, and the notifier hears nothing.
package com.nielsen.app.sdk;

import android.content.Context;

import org.json.JSONObject;

public class AppSdk {

    public AppSdk(Context context, JSONObject appSdkConfig, IAppNotifier notifier) {
    }

    public void play(JSONObject channelInfo) {
    }

    public void loadMetadata(JSONObject metadata) {
    }

    public void setPlayheadPosition(long position) {
    }

    public void stop() {
    }

    public void close() {
    }
}
