// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads is not served whole here): the
// error every load reports, since no ad can be had.
package com.google.android.gms.ads;

public final class LoadAdError {
    private final int code;
    private final String message;
    private final String domain;

    public LoadAdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /** The one error of this stand-in (not a library member): there is no ad SDK behind it. */
    public static LoadAdError unavailable() {
        return new LoadAdError(0, "No ad SDK in this build: ads are not loaded", "com.google.android.gms.ads");
    }

    @Override
    public String toString() {
        return "{ \"Code\": " + code + ", \"Message\": \"" + message + "\", \"Domain\": \"" + domain + "\" }";
    }
}
