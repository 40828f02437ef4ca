package com.google.android.gms.ads;

/** Stand-in for the ad SDK (see MobileAds): the error of an ad that could not be shown. */
public class AdError {
}
