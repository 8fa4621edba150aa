/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the members that the app calls.
 * The stand-in's loads and shows never fail, so no error is ever made.
 */
package com.google.android.gms.ads;

public class AdError {
}
