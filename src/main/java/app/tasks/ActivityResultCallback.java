package app.tasks;

import androidx.appcompat.app.AppCompatActivity;

import e2.m_2;

import ru.bp.videopokerjackpot.ui.ShopActivity;
import ru.bp.videopokerjackpot.ui.SplashActivity;

public final class ActivityResultCallback
        extends p2.b_2 {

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
    public ActivityResultCallback(final AppCompatActivity activity, final int type) {
        super();
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void f(final m_2 adError) {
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

    @Override
    public final void g(final Object rewardedAd) {
        switch (type) {
            case 0: {
                handleLoadedAd((p2.a_2) rewardedAd);
                break;
            }
            default: {
                handleLoadedAd((p2.a_2) rewardedAd);
                break;
            }
        }
    }

    public final void handleLoadedAd(final p2.a_2 rewardedAd) {
        switch (type) {
            case 0: {
                ((ShopActivity) activity).rewardedAd = rewardedAd;
                rewardedAd.b(((ShopActivity) activity).scheduledTask);
                ((ShopActivity) activity).showFreeCoins();
                break;
            }
            default: {
                ((SplashActivity) activity).rewardedAd = rewardedAd;
                rewardedAd.b(((SplashActivity) activity).contentCallback);
                ((SplashActivity) activity).onAdLoadFinished();
                break;
            }
        }
    }

}
