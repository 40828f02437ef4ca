package e2;

/** Stand-in for the ad SDK (see MobileAds): the ad request. */
public class g_2 {

    public g_2(f_2 builder) {
    }
}
