/*
 * Drives SplashActivity and ShopActivity through an ad's load and close. shop() checks the waiting
 * state right after setup. Advancing the main looper by a second lets the ad load answer.
 * AdLoadResultCallback is called directly to take the failure path. Results are read back from
 * saved values, through a new Game's loadValues or through DevUtils, so they prove what was stored
 * and not only what a screen shows. Robolectric gives each test fresh preferences, so credit and
 * coins start at 0.
 */
package ru.bp.videopokerjackpot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.LoadAdError;

import app.tasks.AdLoadResultCallback;

import ru.bp.videopokerjackpot.game.Game;
import ru.bp.videopokerjackpot.utils.DevUtils;

/** The splash and the shop through the ad stand-in (StartTest follows the splash's loaded ad). */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aFailedLoadStillOpensTheGameFromTheSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The failure is delivered at once instead of waiting for a load.
        new AdLoadResultCallback(splash, 1).onAdFailedToLoad(new LoadAdError());
        assertEquals(GameActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    private ShopActivity shop() {
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        assertEquals(View.VISIBLE, shop.progressLayout.getVisibility());
        assertEquals(View.GONE, shop.freeCoinsLayout.getVisibility());
        return shop;
    }

    private static void assertCancelled(ShopActivity shop) {
        // java.util.Timer throws IllegalStateException on schedule once it is cancelled, so
        // scheduling an empty task shows whether the timer has been stopped.
        assertThrows(IllegalStateException.class, () -> shop.timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1));
    }

    @Test
    public void theFreeCoinsPanelShowsTheAdAndItsCloseGivesHundredCoins() {
        ShopActivity shop = shop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, shop.progressLayout.getVisibility());
        assertEquals(View.VISIBLE, shop.freeCoinsLayout.getVisibility());
        // The timer is already stopped once the panel shows.
        assertCancelled(shop);

        shop.freeCoinsLayout.performClick();
        assertTrue(shop.isFinishing());
        // A new Game reads the saved values, so 100 here means the reward was stored.
        Game saved = new Game(context);
        saved.loadValues();
        assertEquals(100, saved.credit);
        assertEquals(100, saved.coinsIn);
    }

    @Test
    public void aFailedLoadStillShowsThePanelWhichThenClaimsAtOnce() {
        ShopActivity shop = shop();
        new AdLoadResultCallback(shop, 0).onAdFailedToLoad(new LoadAdError());
        assertEquals(View.VISIBLE, shop.freeCoinsLayout.getVisibility());
        shop.freeCoinsLayout.performClick();
        assertTrue(shop.isFinishing());
        assertEquals(100, DevUtils.getCredit(context));
    }

    @Test
    public void aClaimWithCreditLeftGivesNothing() {
        // Credit 5 and coins 20 are left before the claim and must stay unchanged.
        DevUtils.saveGameValues(context, 5, 20, new int[10]);
        ShopActivity shop = shop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shop.freeCoinsLayout.performClick();
        assertTrue(shop.isFinishing());
        assertEquals(5, DevUtils.getCredit(context));
        assertEquals(20, DevUtils.getCoinsIn(context));
    }

    @Test
    public void backLeavesTheShopWithoutCoinsAndStopsItsTimer() {
        ShopActivity shop = shop();
        // Back is pressed while the ad is still loading.
        shop.onBackPressed();
        assertTrue(shop.isFinishing());
        assertCancelled(shop);
        assertFalse(shop.freeCoinsShown);
        assertEquals(0, DevUtils.getCredit(context));
    }
}
