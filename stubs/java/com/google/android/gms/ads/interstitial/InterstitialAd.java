/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the members that the app calls.
 */
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        loaded(loadCallback, new InterstitialAd());
    }
}
