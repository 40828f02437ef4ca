package h3;

/** Stand-in for the ad SDK (see MobileAds): the full-screen callback of a shown ad. */
public abstract class a_2 {

    public a_2(int kind) {
    }

    /** The ad was closed. */
    public abstract void F();

    /** The ad could not be shown. */
    public abstract void G();
}
