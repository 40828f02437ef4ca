package app.tasks;

import java.util.TimerTask;

import ru.bp.videopokerjackpot.ui.ShopActivity;

/**
 * A TimerTask runs on the timer's thread. showFreeCoins is posted to the UI thread because it
 * belongs to the activity.
 */
public final class ShowFreeCoinsTask extends TimerTask {

    public final int type;
    public final ShopActivity shop;

    public ShowFreeCoinsTask(final int type, final ShopActivity shop) {
        this.type = type;
        this.shop = shop;
    }

    @Override
    public final void run() {
        // the ad has not loaded in time: the free coins are offered all the same
        shop.runOnUiThread(shop::showFreeCoins);
    }
}
