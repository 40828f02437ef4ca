package p2;

/** Stand-in for the ad SDK (see MobileAds): the callback of a rewarded ad's load. */
public abstract class b_2 {

    /** The load failed. */
    public abstract void f(e2.m_2 error);

    /** The ad, a p2.a_2, has loaded. */
    public abstract void g(Object ad);
}
