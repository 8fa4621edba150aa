/*
 * Stand-in for Google Mobile Ads, which no registry here serves: what its interstitial, rewarded and app-open
 * stand-ins share. A load reports a loaded ad on the main thread; show() reports the ad shown, then dismissed.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    protected FullScreenContentCallback callback = new FullScreenContentCallback() {};

    protected static <AdT> void loaded(AdLoadCallback<AdT> loadCallback, AdT ad) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }
}
