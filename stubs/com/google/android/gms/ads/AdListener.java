// Stands in for AdMob's com.google.android.gms.ads.AdListener: told when the banner has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
