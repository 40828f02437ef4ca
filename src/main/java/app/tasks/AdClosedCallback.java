/*
 * Reacts to a rewarded full-screen ad either closing or failing to show, and hands control back to
 * the screen chosen by the number given at construction. A value of 0 treats the activity as
 * ShopActivity and any other value as SplashActivity, so the activity passed in must be of that
 * class or the cast throws ClassCastException. Both callbacks first drop the screen's reference to
 * the ad and then continue that screen's flow.
 */
package app.tasks;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ru.bp.videopokerjackpot.ui.ShopActivity;
import ru.bp.videopokerjackpot.ui.SplashActivity;

public final class AdClosedCallback extends FullScreenContentCallback {

    /**
     * Номер
     */
    public final int number;

    /**
     * Активность
     */
    public final AppCompatActivity activity;

    /**
     * Коснструктор
     *
     * @param activity активность
     * @param type     тип
     */
    public AdClosedCallback(final AppCompatActivity activity,
                                 final int type) {
        // Stored under a different name than the parameter; 0 selects the shop path and any other
        // value the splash path.
        number = type;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // rewardedAd is set to null before claimBonus or onAdClosed runs, so the follow-up code
        // already sees no ad held.
        switch (number) {
            case 0: {
                ((ShopActivity) activity).rewardedAd = null;
                ((ShopActivity) activity).claimBonus();
                break;
            }
            default: {
                ((SplashActivity) activity).rewardedAd = null;
                ((SplashActivity) activity).onAdClosed();
                break;
            }
        }
    }

    /**
     * A failed show is handled exactly like a dismissal, so the shop still calls claimBonus and
     * the splash still calls onAdClosed even when no ad appeared.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(final AdError adError) {
        switch (number) {
            case 0: {
                ((ShopActivity) activity).rewardedAd = null;
                ((ShopActivity) activity).claimBonus();
                break;
            }
            default: {
                ((SplashActivity) activity).rewardedAd = null;
                ((SplashActivity) activity).onAdClosed();
                break;
            }
        }
    }
}
