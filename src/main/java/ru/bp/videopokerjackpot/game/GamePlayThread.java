/*
 * Runs the game loop on its own thread: each pass locks the surface canvas, calls updateStepGame
 * and onDraw while holding the holder's lock, then posts the frame. Because running starts false,
 * setRunning(true) must come before start, or the loop exits at once.
 */
package ru.bp.videopokerjackpot.game;

import android.annotation.SuppressLint;
import android.graphics.Canvas;

public class GamePlayThread extends Thread {

    private ScreenGame screenGame;
    /**
     * Volatile, so a change made from another thread is seen by the loop, which then stops after
     * finishing the current pass.
     */
    private volatile boolean running = false;

    public GamePlayThread(ScreenGame screenGame) {
        this.screenGame = screenGame;
    }

    @SuppressLint("WrongCall")
    @Override
    public void run() {
        while (running) {

            Canvas canvas = null;
            try {
                canvas = screenGame.getHolder().lockCanvas();
                synchronized (screenGame.getHolder()) {
                    screenGame.updateStepGame();
                    screenGame.onDraw(canvas);
                }
            } finally {
                if (canvas != null) {
                    screenGame.getHolder().unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

}
