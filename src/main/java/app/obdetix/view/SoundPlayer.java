/*
 * Thin wrapper over a SoundPool whose sound ids are set from outside. Each play call uses full
 * volume on both channels, priority 0 and rate 1.0, and any exception is swallowed with a console
 * message.
 */
package app.obdetix.view;

import android.media.SoundPool;

public final class SoundPlayer {
    public int musicSoundId;
    public int winSoundId;
    public int clickSoundId;
    public int coinSoundId;
    public int loopSoundId;
    public SoundPool soundPool;
    public int dealSoundId;
    public int errorSoundId;

    public final void playClick() {
        try {
            // A null soundPool makes play throw, and the catch turns that into a printed line.
            soundPool.play(clickSoundId, 1, 1, 0, 0, 1.0f);
        } catch (Exception e) {
            System.out.println("xxx");
        }
    }

    public final void playLoop() {
        try {
            // A loop count of -1 makes SoundPool repeat the sound until it is stopped or paused.
            soundPool.play(loopSoundId, 1, 1, 0, -1, 1.0f);
        } catch (Exception e) {
            System.out.println("xxx");
        }
    }

    public final void playCoin() {
        try {
            soundPool.play(coinSoundId, 1, 1, 0, 0, 1.0f);
        } catch (Exception e) {
            System.out.println("xxx");
        }
    }

    public final void playMusicLoop() {
        try {
            soundPool.play(musicSoundId, 1, 1, 0, -1, 1.0f);
        } catch (Exception e) {
            System.out.println("xxx");
        }
    }

    public final void pauseAll() {
        try{
            soundPool.pause(musicSoundId);
            soundPool.pause(loopSoundId);
            // autoPause also pauses every other active stream in the pool.
            soundPool.autoPause();
        }catch(Exception e)
        {
            System.out.println("xxx");
        }
    }
}
