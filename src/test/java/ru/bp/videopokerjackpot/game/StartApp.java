/*
 * Drives the app as a scripted session: start() opens the first activity, then runs apply, settle
 * and report for each input, in that order. The stack of controllers stands for the back stack.
 * open and follow push and pop it, and every other method reads its top through current(), so each
 * must first check that the stack is not empty. settle alternates the main looper, follow and the
 * game's turn until the screen is quiet, so report sees the screen that an input led to. shot and
 * toasts carry over from one report to the next, so pictures are numbered in order and each
 * message is printed once.
 */
package ru.bp.videopokerjackpot.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import ru.bp.videopokerjackpot.R;
import ru.bp.videopokerjackpot.ui.GameActivity;
import ru.bp.videopokerjackpot.ui.SplashActivity;

/**
 * The start command (README): starts the game's server stand-in unless -Dvideopokerjackpot.server
 * names one, launches SplashActivity under Robolectric, follows every activity that the app starts or finishes, plays the inputs given in -Dinputs (comma separated) and writes a
 * numbered PNG of the screen after each into target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class StartApp {

    /**
     * The top is the activity on screen. Empty means the app has closed, after which start skips
     * the remaining inputs and settle returns at once.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final File screens = new File("target/screens");
    /**
     * Raised before each picture, so the start screen is 01.png and the screen after the n-th
     * input is numbered n+1.
     */
    private int shot;
    /**
     * Index of the first toast in the application's shown list that has not been printed yet;
     * messages moves it to the end of the list.
     */
    private int toasts;
    /**
     * The game view last handed to Host.surface, so that happens once per view, and again when a
     * new GameActivity brings a new view.
     */
    private ScreenGame sizedView;

    @Test
    public void start() throws Exception {
        if (System.getProperty("videopokerjackpot.server") == null) {
            System.setProperty("videopokerjackpot.server", GameServer.start());
        }
        // Pictures from an earlier run are deleted so the folder holds only this run's numbered
        // files.
        screens.mkdirs();
        for (File old : screens.listFiles()) {
            old.delete();
        }
        open(new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(),
                SplashActivity.class), null);
        settle();
        report("start");
        String inputs = System.getProperty("inputs", "");
        // An empty property gives one empty piece, and "a,,b" gives an empty middle one. The trim
        // check skips both, and skips every input once the stack is empty, so nothing is reported
        // for them.
        for (String input : inputs.split(",")) {
            if (!input.trim().isEmpty() && !stack.isEmpty()) {
                apply(input.trim());
                settle();
                report(input.trim());
            }
        }
    }

    private Activity current() {
        // peek gives null on an empty stack, so this must only be called while an activity is
        // open.
        return stack.peek().get();
    }

    private void open(Intent intent, Activity from) throws Exception {
        // Lifecycle order as on a device: the old activity pauses before the new one is created
        // and stops only after the new one has started.
        if (from != null) {
            stack.peek().pause();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create().start();
        if (from != null) {
            stack.peek().stop();
        }
        stack.push(controller);
        Host.resume(controller.postCreate(null));
        // visible() attaches the window, so the views get laid out and get the sizes that runGame
        // and report wait for.
        controller.visible();
    }

    /** Follows the activities that the current one started or finished. */
    private void follow() throws Exception {
        // Ten rounds are enough to follow a chain of starts and finishes, and they stop an
        // activity that keeps starting others from holding settle here. Anything left over is
        // picked up on settle's next pass.
        for (int i = 0; i < 10; i++) {
            Activity activity = current();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // A start is handled before a finish. When the splash starts GameActivity and
                // finishes, round one opens GameActivity over it. Round two finds GameActivity
                // neither starting nor finishing and returns, and the finishing splash stays below
                // until it is uncovered.
                open(next, activity);
            } else if (activity.isFinishing()) {
                stack.pop().pause().stop().destroy();
                // Activities uncovered here, like that splash, finished while they were stopped,
                // so they are only destroyed; the first one that is not finishing is brought back.
                while (!stack.isEmpty() && current().isFinishing()) {
                    stack.pop().destroy();
                }
                if (stack.isEmpty()) {
                    return;
                }
                Host.resume(stack.peek().restart().start());
            } else {
                return;
            }
            // Runs what the lifecycle calls posted before the next round looks at the top again.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets background work, timers and the game loop finish, following the activities on the way. */
    private void settle() throws Exception {
        // Each input gets at least 600 ms so short timers can fire, and at most 20 s so a screen
        // that never goes quiet cannot hang the run.
        long quiet = System.currentTimeMillis() + 600;
        long limit = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < limit) {
            // Runs every queued main-looper task, delayed ones included, by advancing the looper
            // clock.
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            follow();
            if (stack.isEmpty()) {
                return;
            }
            boolean busy = runGame();
            // Returns only when all three conditions hold; otherwise the short sleep lets
            // background threads post their results for the next pass.
            if (!busy && System.currentTimeMillis() > quiet && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            Thread.sleep(10);
        }
    }

    /** Runs the game's loop turn; true while the game is not waiting for input or a blinking word is hidden. */
    private boolean runGame() throws Exception {
        if (!(current() instanceof GameActivity)) {
            return false;
        }
        ScreenGame view = ((GameActivity) current()).gameView;
        if (view != sizedView && view.getWidth() > 0) {
            sizedView = view;
            Host.surface(view);
        }
        return Host.turn(view) || view.flicker >= 30;
    }

    private void apply(String input) throws Exception {
        Activity activity = current();
        // The latest dialog may already be dismissed; in that case inputs go to the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && !dialog.isShowing()) {
            dialog = null;
        }
        if (input.equals("BACK")) {
            if (dialog != null) {
                dialog.onBackPressed();
            } else {
                activity.onBackPressed();
            }
        } else if (activity instanceof GameActivity) {
            // On the game screen every other input is taken as a button name; an unknown name is
            // printed and the run goes on.
            if (!Host.tap(((GameActivity) activity).gameView, input)) {
                System.out.println("no button " + input + " on the game screen");
            }
        } else {
            // On other screens "name=text" types into a view and "name" clicks it. The split limit
            // of 2 keeps any further '=' in the text, so "editTextPassword=a=b" types "a=b". Views
            // are looked up in a showing dialog first, so the screen behind it cannot be reached.
            String[] parts = input.split("=", 2);
            int id = activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName());
            View view = dialog != null ? dialog.findViewById(id) : activity.findViewById(id);
            if (id == 0 || view == null) {
                System.out.println("no view " + parts[0] + " on this screen");
            } else if (parts.length == 2) {
                ((EditText) view).setText(parts[1]);
            } else {
                view.performClick();
            }
        }
    }

    /** Writes the numbered picture and prints the game's state and any message shown. */
    private void report(String input) throws Exception {
        shot++;
        // The app has closed, so there is no picture, but the number is still used so printed
        // lines and pictures stay in step.
        if (stack.isEmpty()) {
            System.out.println(String.format("%02d %-16s the app has closed", shot, input));
            messages();
            return;
        }
        Activity activity = current();
        View root = activity.getWindow().getDecorView();
        // Sizes are at least 1 because createBitmap rejects zero, which a root that is not laid
        // out yet would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        String state = "";
        if (activity instanceof GameActivity) {
            ScreenGame view = ((GameActivity) activity).gameView;
            view.onDraw(canvas);
            Game game = view.game;
            StringBuilder cards = new StringBuilder();
            for (Card card : game.cardsHand.cards) {
                // Each card prints its name, "--" while face down and "*" when held, e.g. " Qd*"
                // for a held value of 1200.
                cards.append(' ').append(card.show ? name(card.value) : "--").append(card.held ? "*" : "");
            }
            state = String.format(" step %d credit %d coins in %d bet %d win %d cards%s",
                    game.step, game.credit, game.coinsIn, game.bet, game.win, cards);
        } else {
            root.draw(canvas);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogRoot = dialog.getWindow().getDecorView();
            // A showing dialog is drawn centred over a darkened screen: a 600-pixel-wide dialog on
            // a 1280-pixel picture is moved 340 pixels right.
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((bitmap.getWidth() - dialogRoot.getWidth()) / 2f, (bitmap.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
            canvas.restore();
        }
        File file = new File(screens, String.format("%02d.png", shot));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(String.format("%02d %-16s %s%s -> %s", shot, input, activity.getClass().getSimpleName(), state, file));
        messages();
    }

    private void messages() {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            View toastView = shown.get(toasts).getView();
            // A toast without a view, or whose view has no textViewMessage, prints an empty
            // message.
            TextView message = toastView == null ? null : toastView.findViewById(R.id.textViewMessage);
            System.out.println("  message: " + (message != null ? message.getText() : ""));
        }
    }

    private static String name(int value) {
        // The suit follows the value's size, and the rank is the value divided by 1000000, 10000,
        // 100 or 1: 130000 gives rank 13 in h, "Kh", and 1 gives "Ac".
        String suit = value >= 1000000 ? "s" : value >= 10000 ? "h" : value >= 100 ? "d" : "c";
        int rank = value >= 1000000 ? value / 1000000 : value >= 10000 ? value / 10000 : value >= 100 ? value / 100 : value;
        return (rank == 1 ? "A" : rank == 11 ? "J" : rank == 12 ? "Q" : rank == 13 ? "K" : String.valueOf(rank)) + suit;
    }
}
