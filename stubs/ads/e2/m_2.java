package e2;

/** Stand-in for the ad SDK (see MobileAds): the error of a load that failed. */
public class m_2 {
}
