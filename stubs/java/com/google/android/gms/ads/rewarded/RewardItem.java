/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the members that the app calls.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
