// Stands in for AdMob's com.google.android.gms.ads.AdRequest: a request for a banner; the
// stand-in AdView answers it with its placeholder.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
