/*
 * Follows the splash to the game screen. The splash waits for its ad, then starts GameActivity and
 * finishes. Host.game builds that activity from the started intent, and the bitmap from Host.draw
 * is sampled at points given in the view's own units.
 */
package ru.bp.videopokerjackpot.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.bp.videopokerjackpot.ui.GameActivity;
import ru.bp.videopokerjackpot.ui.SplashActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class StartTest {

    @Test
    public void splashLeadsToTheGameScreenWhichDrawsTheMachine() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing starts before the ad has answered.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // the ad loads, is shown and closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(splash.rewardedAd);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ScreenGame view = Host.game(next).get().gameView;
        assertTrue(view.isLoadedBitmaps);

        Bitmap screen = Host.draw(view);
        // the screen between the pay table and the cards, a card's red back, a play button and the body
        assertEquals(ScreenGame.COLOR_SCREEN, pixel(screen, view, 60, 43.5f));
        boolean cardBack = false;
        // Any strongly red pixel along x 6 to 24 counts, so the check does not depend on the
        // card's exact edge.
        for (float x = 6; x < 25; x++) {
            int color = pixel(screen, view, x, 50);
            cardBack |= Color.red(color) > 200 && Color.green(color) < 60;
        }
        assertTrue(cardBack);
        assertEquals(0xFFEBC828, pixel(screen, view, 3, 91));
        assertEquals(ScreenGame.COLOR_BODY, pixel(screen, view, 1, 50));
    }

    private static int pixel(Bitmap screen, ScreenGame view, float x, float y) {
        // Converts view units to pixels by offset and scale: with d_x 40, d_size 10 and x 60 the
        // column is 640.
        return screen.getPixel((int) (view.d_x + x * view.d_size), (int) (view.d_y + y * view.d_size));
    }
}
