/*
 * Loads the game's sound effects into one SoundPool and plays them by name. Most effects play
 * once; the win and double-up effects loop until stop_play pauses them, so their stream IDs are
 * kept. Each call catches any exception and only prints a marker.
 */
package ru.bp.videopokerjackpot.game;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import ru.bp.videopokerjackpot.R;

public class Sounds {
    public SoundPool sp;
    int coins_in;
    int game;
    int bet;
    int double_up;
    int held;
    int win;
    int end_win;
    int win_stream;
    int double_up_stream;
    Context mContext;

    public Sounds(Context context) {
        mContext = context;
        // At most 5 streams can play at once, on the music audio stream.
        sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        // load returns a sound ID at once but loads in the background, so a sound played right
        // after construction may not be heard.
        bet = sp.load(mContext, R.raw.bet, 1);
        held = sp.load(mContext, R.raw.held, 1);
        double_up = sp.load(mContext, R.raw.double_up, 1);
        win = sp.load(mContext, R.raw.win, 1);
        end_win = sp.load(mContext, R.raw.end_win, 1);
        game = sp.load(mContext, R.raw.game, 1);
        coins_in = sp.load(mContext, R.raw.coins_in, 1);
    }

    public void play_Bet(){
        try {
            sp.play(bet, 1, 1, 0, 0, 1);
        } catch (Exception e){
            System.out.println("xxx");
        }
    }

    public void play_DoubleUp(){
        try {
            // Loop count -1 repeats the sound until it is paused or stopped; the stream ID is kept
            // for stop_play.
            double_up_stream = sp.play(double_up, 1, 1, 0, -1, 1);
        } catch (Exception e){
            System.out.println("xxx");
        }
    }

    public void play_EndWin(){
        try {
            sp.play(end_win, 1, 1, 0, 0, 1);
        } catch (Exception e){
            System.out.println("xxx");
        }
    }

    public void play_Game(){
        try {
            sp.play(game, 1, 1, 0, 0, 1);
        } catch (Exception e){
            System.out.println("xxx");
        }
    }

    public void play_Held(){
        try {
            sp.play(held, 1, 1, 0, 0, 1);
        } catch (Exception e){
            System.out.println("xxx");
        }
    }

    public void play_InsertCoins(){
        try {
            sp.play(coins_in, 1, 1, 0, 0, 1);
        } catch (Exception e){
            System.out.println("xxx");
        }
    }

    public void play_Win(){
        try {
            win_stream = sp.play(win, 1, 1, 0, -1, 1);
        } catch (Exception e){
            System.out.println("xxx");
        }
    }

    public void stop_play(){
        try {
            // Pauses the two looping streams by ID, then autoPause pauses every other active
            // stream as well.
            sp.pause(win_stream);
            sp.pause(double_up_stream);
            sp.autoPause();
        } catch (Exception e){
            System.out.println("xxx");
        }
    }

}
