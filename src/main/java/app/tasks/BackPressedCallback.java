/*
 * Back-press handler shared by two screens: type 2 treats the activity as the shop, cancelling its
 * timer and then finishing it, while any other type only finishes the activity.
 */
package app.tasks;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import ru.bp.videopokerjackpot.ui.ShopActivity;

public final class BackPressedCallback extends OnBackPressedCallback {

    /**
     * Тип: 1 экран игры, 2 магазин
     */
    public final int type;

    /**
     * Активность
     */
    public final AppCompatActivity activity;

    public BackPressedCallback(final AppCompatActivity activity, final boolean enabled, final int type) {
        // While enabled is false the dispatcher skips this callback, so handleOnBackPressed does
        // not run.
        super(enabled);
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (type) {
            case 2: {
                // the shop closes without coins
                ((ShopActivity) activity).timer.cancel();
                // The timer is cancelled before finishing so no pending task of it runs after the
                // shop closes; type 2 with any activity other than ShopActivity throws
                // ClassCastException at the cast.
                activity.finish();
                break;
            }
            default: {
                // the game screen saves the game in onPause
                activity.finish();
                break;
            }
        }
    }
}
