package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

/** Stand-in for the ad SDK (see MobileAds): the callback of a rewarded ad's load. */
public abstract class RewardedAdLoadCallback {

    /** The load failed. */
    public abstract void onAdFailedToLoad(LoadAdError error);

    /** The ad has loaded. */
    public abstract void onAdLoaded(RewardedAd ad);
}
