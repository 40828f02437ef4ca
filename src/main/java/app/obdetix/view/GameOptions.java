/*
 * Mutable game settings: sound and music switches, a pause flag, a level and a dirty flag, plus
 * toggles for sound and music.
 */
package app.obdetix.view;

public final class GameOptions {
    public boolean soundOn;
    public boolean musicOn;
    public boolean paused;
    public int level;
    public boolean dirty;

    public final void toggleMusic() {
        musicOn = !musicOn;
    }

    public final void toggleSound() {
        soundOn = !soundOn;
    }
}
