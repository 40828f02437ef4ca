/*
 * Hosts the game surface and drives its loop thread through the lifecycle: onResume starts a
 * GamePlayThread and loads saved values, onPause stops the thread and sound, saves locally and,
 * for a signed-in player with network, runs a SaveTask on a new thread, and onDestroy releases
 * sounds.sp. Back presses go to a BackPressedCallback with code 1.
 */
package ru.bp.videopokerjackpot.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.obdetix.view.SaveTask;
import app.tasks.BackPressedCallback;

import ru.bp.videopokerjackpot.game.GamePlayThread;
import ru.bp.videopokerjackpot.game.ScreenGame;
import ru.bp.videopokerjackpot.utils.DevUtils;

public class GameActivity extends AppCompatActivity {

    public ScreenGame gameView;
    public GamePlayThread gamePlayThread;
    public Dialog dialog;
    public RelativeLayout rootLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gameView = new ScreenGame(this);
        setContentView(gameView);
        // Puts the surface above the window and makes it translucent, so transparent pixels show
        // the layers behind.
        gameView.setZOrderOnTop(true);
        gameView.getHolder().setFormat(PixelFormat.TRANSLUCENT);

        // create GamePlayThread
        gamePlayThread = new GamePlayThread(gameView);

        // volume
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // OnBackPressedCallback
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(
                GameActivity.this, true, 1));
    }


    @Override
    public final void onPause() {
        super.onPause();
        gamePlayThread.setRunning(false);
        gameView.game.sounds.stop_play();

        // save
        gameView.game.saveValues();
        // Remote save needs step other than 2 and both stored email and password non-empty; &
        // evaluates all three tests.
        if (gameView.game.step != 2 & !"".equals(gameView.game.emailPlayer) & !"".equals(gameView.game.passwordPlayer)) {
            if (DevUtils.isNetworkAvailable(gameView.game.context)) {
                new Thread(new SaveTask(gameView.game, 0)).start();
            }
        }
    }


    @Override
    public final void onResume() {
        super.onResume();

        // play
        if (!gamePlayThread.isAlive()) {
            gamePlayThread = new GamePlayThread(gameView);
        }
        gamePlayThread.setRunning(true);
        // If the thread is still alive, start throws IllegalThreadStateException and the empty
        // catch lets the running thread continue.
        try {
            gamePlayThread.start();
        } catch (Exception e) {
        }
        gameView.game.loadValues();
        gameView.game.loadPlayerValues();
    }

    @Override
    public final void onDestroy() {
        gameView.game.sounds.sp.release();
        super.onDestroy();
    }

    // the insert-coins picture, tapped with no credit, opens the shop
    public final void getCoins() {
        Intent intent = new Intent(getApplicationContext(), ShopActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
