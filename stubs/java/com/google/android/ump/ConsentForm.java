/*
 * Stand-in for the User Messaging Platform (consent), which no registry here serves: only the members that the
 * app calls.
 */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
