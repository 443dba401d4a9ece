// Stands in for AdMob's com.google.android.gms.ads.initialization.InitializationStatus (AdMob is
// not served; no ad network is reached): what MobileAds.initialize reports when done.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
