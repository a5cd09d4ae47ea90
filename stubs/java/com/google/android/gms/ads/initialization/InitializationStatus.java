// Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads is not served whole
// here): no ad network adapter is started, so it reports nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
