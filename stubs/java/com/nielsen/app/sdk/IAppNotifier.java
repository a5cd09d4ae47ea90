// Stand-in for Nielsen's IAppNotifier (the Nielsen App SDK is not served here).
package com.nielsen.app.sdk;

public interface IAppNotifier {
    void onAppSdkEvent(long timestamp, int code, String description);
}
