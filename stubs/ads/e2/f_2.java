package e2;

/** Stand-in for the ad SDK (see MobileAds): the ad request builder. */
public class f_2 {
}
