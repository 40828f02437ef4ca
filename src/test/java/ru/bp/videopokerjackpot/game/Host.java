package ru.bp.videopokerjackpot.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import ru.bp.videopokerjackpot.game.gameobject.ButtonGame;
import ru.bp.videopokerjackpot.game.gameobject.ItemPress;
import ru.bp.videopokerjackpot.ui.GameActivity;

/**
 * What the host gives the game screen under Robolectric, for the start command and the tests: a
 * surface of the view's size, the loop thread's turns, and taps on the machine's buttons by name.
 */
public final class Host {

    private Host() {
    }

    /**
     * Resumes the activity. Robolectric's surface gives the loop thread no canvas, so the game
     * screen's thread is stopped (its first turns, drawing on no canvas, print nothing here) and
     * the game's turns run through {@link #turn}.
     */
    public static void resume(ActivityController<? extends Activity> controller) throws Exception {
        PrintStream err = System.err;
        // System.err is silenced only for the resume, and restored in finally even if resume
        // throws.
        System.setErr(new PrintStream(OutputStream.nullOutputStream()));
        try {
            controller.resume();
            if (controller.get() instanceof GameActivity) {
                GameActivity game = (GameActivity) controller.get();
                // The loop thread is stopped and joined before returning, so the game is never
                // updated by two threads at once.
                game.gamePlayThread.setRunning(false);
                game.gamePlayThread.join();
            }
        } finally {
            System.setErr(err);
        }
    }

    /** Opens the game screen as the app does, with its surface. */
    public static ActivityController<GameActivity> game(Intent intent) throws Exception {
        // The surface is handed over after visible, so the view has been laid out and getWidth and
        // getHeight are set.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, intent)
                .create().start().postCreate(null);
        resume(controller);
        controller.visible();
        surface(controller.get().gameView);
        return controller;
    }

    /** Hands the sized view its surface and waits until its bitmaps are loaded. */
    public static void surface(ScreenGame view) throws Exception {
        // surfaceChanged with the view's own size starts bitmap loading. This waits at most 10 s,
        // polling every 10 ms, and returns even if loading has not finished.
        view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
        long limit = System.currentTimeMillis() + 10000;
        while (!view.isLoadedBitmaps && System.currentTimeMillis() < limit) {
            Thread.sleep(10);
        }
    }

    /** One turn of the loop thread; true while the game is not waiting for the player. */
    public static boolean turn(ScreenGame view) {
        view.updateStepGame();
        int step = view.game.step;
        // Steps 0, 1, 4, 7 and 10 wait for the player, for example 4 to hold, 7 to double up and
        // 10 to pick a card.
        return !(step == 0 || step == 1 || step == 4 || step == 7 || step == 10);
    }

    /** Runs the loop until the game waits for the player. */
    public static void play(ScreenGame view) throws Exception {
        // The 30 s cap ends a loop that never reaches a waiting step, so it does not hang; each
        // turn is followed by a 5 ms pause.
        long limit = System.currentTimeMillis() + 30000;
        while (turn(view) && System.currentTimeMillis() < limit) {
            Thread.sleep(5);
        }
    }

    /**
     * Renders one frame of the view onto a black bitmap of the view's size.
     */
    public static Bitmap draw(ScreenGame view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        view.onDraw(canvas);
        return bitmap;
    }

    /** Taps a button by its word (HELD 1..5 from the left), CARD 1..5, INSERT, YES or NO; false if none. */
    public static boolean tap(ScreenGame view, String name) throws Exception {
        float[] place;
        switch (name) {
            case "BET": place = center(view.buttonBet); break;
            case "MAX BET": place = center(view.buttonMaxBet); break;
            case "DRAW": place = center(view.buttonDraw); break;
            case "HELD 1": place = center(view.buttonHeld1); break;
            case "HELD 2": place = center(view.buttonHeld2); break;
            case "HELD 3": place = center(view.buttonHeld3); break;
            case "HELD 4": place = center(view.buttonHeld4); break;
            case "HELD 5": place = center(view.buttonHeld5); break;
            case "PROFILE": place = center(view.buttonProfileReg); break;
            case "SIGN IN": place = center(view.buttonProfileUnReg); break;
            case "BEST": place = center(view.buttonBestPlayers); break;
            case "CARD 1": place = center(view.pressCard1); break;
            case "CARD 2": place = center(view.pressCard2); break;
            case "CARD 3": place = center(view.pressCard3); break;
            case "CARD 4": place = center(view.pressCard4); break;
            case "CARD 5": place = center(view.pressCard5); break;
            case "INSERT": place = center(view.pressInsertCoins); break;
            case "YES": place = center(view.pressYes); break;
            case "NO": place = center(view.pressNo); break;
            default: return false;
        }
        // Places are measured from the machine's origin; d_x and d_y shift them into view
        // coordinates. A down and an up at the same point and time make one tap.
        float x = place[0] + view.d_x;
        float y = place[1] + view.d_y;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        return true;
    }

    /**
     * The fields are read by reflection. The center is the corner plus half the bitmap's size.
     */
    private static float[] center(ButtonGame button) throws Exception {
        Bitmap bitmap = (Bitmap) field(ButtonGame.class, "bitmap").get(button);
        return new float[]{(float) field(ButtonGame.class, "x").get(button) + bitmap.getWidth() / 2f,
                (float) field(ButtonGame.class, "y").get(button) + bitmap.getHeight() / 2f};
    }

    /**
     * The center is the corner from coordinates plus half of sizes.
     */
    private static float[] center(ItemPress item) throws Exception {
        Coordinates at = (Coordinates) field(ItemPress.class, "coordinates").get(item);
        Sizes size = (Sizes) field(ItemPress.class, "sizes").get(item);
        return new float[]{at.x + size.x / 2, at.y + size.y / 2};
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
