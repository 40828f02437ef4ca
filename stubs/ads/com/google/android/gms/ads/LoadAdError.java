package com.google.android.gms.ads;

/** Stand-in for the ad SDK (see MobileAds): the error of a load that failed. */
public class LoadAdError extends AdError {
}
