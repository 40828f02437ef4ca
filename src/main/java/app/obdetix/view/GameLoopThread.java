/*
 * Render thread that, while running stays true, locks the view's surface canvas, advances the
 * animation, draws a frame and posts it.
 */
package app.obdetix.view;

import android.annotation.SuppressLint;
import android.graphics.Canvas;

public final class GameLoopThread extends Thread {
    public final ObdeTixView gameView;
    /**
     * Volatile, so a stop set from another thread is seen at the loop's next check.
     */
    public volatile boolean running = false;

    public GameLoopThread(ObdeTixView view) {
        gameView = view;
    }

    @Override
    @SuppressLint("WrongCall")
    public final void run() {
        while (running) {
            Canvas c = null;
            try {
                c = gameView.getHolder().lockCanvas();
                // Update and draw run while holding the holder's monitor, so other code that
                // synchronizes on it never sees a half-updated frame.
                synchronized (gameView.getHolder()) {
                    gameView.updateAnimation();
                    gameView.onDraw(c);
                }
            } finally {
                // lockCanvas can return null when the surface is not ready, so only a canvas that
                // was really locked is posted.
                if (c != null) {
                    gameView.getHolder().unlockCanvasAndPost(c);
                }
            }
        }
    }
}
