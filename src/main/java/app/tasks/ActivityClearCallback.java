package app.tasks;

import androidx.appcompat.app.AppCompatActivity;

import ru.bp.videopokerjackpot.ui.ShopActivity;
import ru.bp.videopokerjackpot.ui.SplashActivity;

public final class ActivityClearCallback extends h3.a_2 {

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
    public ActivityClearCallback(final AppCompatActivity activity,
                                 final int type) {
        super(0);
        number = type;
        this.activity = activity;
    }

    @Override
    public final void F() {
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

    @Override
    public final void G() {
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
