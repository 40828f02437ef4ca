package com.google.android.gms.ads.initialization;

/** Stand-in for the ad SDK (see MobileAds): the listener of the initialisation. */
public interface OnInitializationCompleteListener {
}
