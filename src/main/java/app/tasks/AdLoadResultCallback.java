/*
 * Receives the outcome of a rewarded-ad load and passes it to the screen picked by the type given
 * at construction: 0 means ShopActivity and any other value means SplashActivity, and the activity
 * must be that class or the cast fails. On failure the screen's rewardedAd is set to null. On
 * success the ad is stored there and given the screen's own contentCallback. Either way the screen
 * is notified afterwards through showFreeCoins or onAdLoadFinished, so the field is already
 * updated when that call runs.
 */
package app.tasks;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ru.bp.videopokerjackpot.ui.ShopActivity;
import ru.bp.videopokerjackpot.ui.SplashActivity;

public final class AdLoadResultCallback
        extends RewardedAdLoadCallback {

    /**
     * Номер
     */
    public final int type;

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
    public AdLoadResultCallback(final AppCompatActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError adError) {
        switch (type) {
            case 0: {
                ((ShopActivity) activity).rewardedAd = null;
                ((ShopActivity) activity).showFreeCoins();
                break;
            }
            default: {
                ((SplashActivity) activity).rewardedAd = null;
                ((SplashActivity) activity).onAdLoadFinished();
                break;
            }
        }
    }

    /**
     * Both branches make the same call; handleLoadedAd does the type check itself.
     */
    @Override
    public final void onAdLoaded(final RewardedAd rewardedAd) {
        switch (type) {
            case 0: {
                handleLoadedAd(rewardedAd);
                break;
            }
            default: {
                handleLoadedAd(rewardedAd);
                break;
            }
        }
    }

    /**
     * Public so it can be called directly with an ad; it follows the same shop-or-splash rule as
     * the load callbacks.
     */
    public final void handleLoadedAd(final RewardedAd rewardedAd) {
        switch (type) {
            case 0: {
                ((ShopActivity) activity).rewardedAd = rewardedAd;
                // The screen's contentCallback is attached before showFreeCoins runs, so an ad
                // shown from inside that call already reports its close events.
                rewardedAd.setFullScreenContentCallback(((ShopActivity) activity).contentCallback);
                ((ShopActivity) activity).showFreeCoins();
                break;
            }
            default: {
                ((SplashActivity) activity).rewardedAd = rewardedAd;
                // Same order as the shop branch: store the ad, attach the callback, then notify.
                rewardedAd.setFullScreenContentCallback(((SplashActivity) activity).contentCallback);
                ((SplashActivity) activity).onAdLoadFinished();
                break;
            }
        }
    }

}
