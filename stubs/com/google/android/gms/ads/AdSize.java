// Stands in for AdMob's com.google.android.gms.ads.AdSize: a banner size in dp. The anchored
// adaptive size takes the given width and 15% of the screen height, kept within 50-90 dp.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        int screenDp = Math.round(m.heightPixels / m.density);
        return new AdSize(width, Math.max(50, Math.min(90, Math.round(screenDp * 0.15f))));
    }
}
