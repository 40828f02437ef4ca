package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the Google Mobile Ads SDK, which cannot be had here (see README): with only the
 * members the app calls, it loads a rewarded ad at once and closes it as soon as it is shown. No ad
 * is fetched or shown.
 */
public final class MobileAds {

    /** Initialises the ads; the stand-in has nothing to prepare. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
