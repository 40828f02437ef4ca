package app.tasks;

import android.view.View;

import ru.bp.videopokerjackpot.ui.ShopActivity;

/**
 * Type 5 is the shop's free-coins button, and its target must be a ShopActivity. Any other type
 * takes the click and does nothing.
 */
public final class LayoutClickListener implements View.OnClickListener {

    /**
     * Тип: 4 индикатор загрузки лучших игроков, 5 бесплатные монеты магазина
     */
    public final int type;

    /**
     * Активность
     */
    public final Object target;

    public LayoutClickListener(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (type) {
            case 5: {
                final ShopActivity shop = (ShopActivity) target;
                // With a loaded ad, the bonus comes when AdClosedCallback hears the ad close. With
                // no ad, claimBonus runs at once.
                if (shop.rewardedAd != null) {
                    shop.rewardedAd.show(shop);
                } else {
                    shop.claimBonus();
                }
                break;
            }
            default: {
                // the progress overlay takes the taps meant for the list below it
                break;
            }
        }
    }
}
