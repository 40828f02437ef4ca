package j2;

/** Stand-in for the ad SDK (see MobileAds): the listener of the initialisation. */
public interface b_2 {
}
