package com.google.android.gms.ads;

/** Stand-in for the ad SDK (see MobileAds): the ad request. */
public class AdRequest {

    /** The ad request builder. */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
