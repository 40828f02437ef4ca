package com.google.android.gms.ads;

/** Stand-in for the ad SDK (see MobileAds): the full-screen callback of a shown ad. */
public abstract class FullScreenContentCallback {

    /** The ad was closed. */
    public abstract void onAdDismissedFullScreenContent();

    /** The ad could not be shown. */
    public abstract void onAdFailedToShowFullScreenContent(AdError adError);
}
