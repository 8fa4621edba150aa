/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the members that the app calls.
 * show() reports the ad shown, the reward earned, then the ad dismissed.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        loaded(loadCallback, new RewardedAd());
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        callback.onAdShowedFullScreenContent();
        listener.onUserEarnedReward(new RewardItem() {});
        callback.onAdDismissedFullScreenContent();
    }
}
