// Stand-in for Google Mobile Ads' AdManagerInterstitialAd (play-services-ads is not served whole
// here): no interstitial is ever loaded; the callback hears a failure on the main looper.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdManagerInterstitialAd {

    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(
                () -> loadCallback.onAdFailedToLoad(LoadAdError.unavailable()));
    }

    public abstract void show(Activity activity);
}
