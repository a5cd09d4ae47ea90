// Stand-in for Google Mobile Ads' AdManagerAdRequest (play-services-ads is not served whole here):
// a request that carries nothing.
package com.google.android.gms.ads.admanager;

public final class AdManagerAdRequest {

    private AdManagerAdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
