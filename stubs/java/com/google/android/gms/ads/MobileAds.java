/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the members that the app calls.
 * There is no SDK to start.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
