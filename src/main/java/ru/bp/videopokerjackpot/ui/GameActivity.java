package ru.bp.videopokerjackpot.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.fragment.app.c0_2;

import e.n_2;

import poker.SaveRunnable;
import poker.SoundThread;
import poker.VideoPokerGame;
import app.obdetix.view.ObdeTixView;

import ru.bp.videopokerjackpot.R;

public class GameActivity extends n_2 {

    public ObdeTixView gameView;
    public SoundThread soundThread;
    public Dialog dialog;
    public RelativeLayout rootLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // create and set ObdeTixView
        gameView = new ObdeTixView(this);
        gameView.statusText = "";
        gameView.resultText = "";
        gameView.ready = false;
        gameView.jackpotText = "JACKPOT 0";
        gameView.jackpotOffset = -2.0F;
        gameView.getHolder().addCallback(gameView);
        gameView.setFocusable(true);
        gameView.activity = this;

        // colors
        ObdeTixView.screenColor = z.f_2.b(this, R.color.screen);
        ObdeTixView.redColor = z.f_2.b(this, R.color.red);
        z.f_2.b(this, R.color.white);
        ObdeTixView.panelButtonColor = z.f_2.b(this, R.color.panel_button);
        ObdeTixView.yellowColor = z.f_2.b(this, R.color.yellow);
        ObdeTixView.blackColor = z.f_2.b(this, R.color.black);
        z.f_2.b(this, R.color.pay_table_background);
        ObdeTixView.bodyColor = z.f_2.b(this, R.color.body);
        z.f_2.b(this, R.color.green);
        ObdeTixView.blackTransparentColor = z.f_2.b(this, R.color.black_transparent);

        // drawing tools
        gameView.backgroundPaint = new Paint();
        gameView.textPaint = new Paint();
        gameView.cardPaint = new Paint();
        gameView.suitPaint = new Paint();
        gameView.buttonPaint = new Paint();
        gameView.borderPaint = new Paint();
        gameView.overlayPaint = new Paint();
        gameView.game = new VideoPokerGame(this);
        gameView.cardPath = new Path();
        gameView.buttonPath = new Path();
        gameView.cardRect = new RectF();
        gameView.jackpotRect = new RectF();

        // fonts
        gameView.suitsTypeface = Typeface.createFromAsset(getAssets(), "fonts/suits.ttf");
        gameView.pixelTypeface = Typeface.createFromAsset(getAssets(), "fonts/8bit.ttf");
        gameView.trsTypeface = Typeface.createFromAsset(getAssets(), "fonts/trs.ttf");
        gameView.ready = false;

        setContentView(gameView);
        gameView.setZOrderOnTop(true);
        gameView.getHolder().setFormat(PixelFormat.TRANSLUCENT);

        // create SoundThread
        soundThread = new SoundThread(gameView);

        // volume
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // OnBackPressedCallback
        c0_2 onBackPressedCallback = new c0_2(
                GameActivity.this, true, 1);
        k().a(this, onBackPressedCallback);
    }


    @Override
    public final void onPause() {
        super.onPause();
        soundThread.running = false;
        gameView.game.sound.pause();

        // save
        gameView.game.save();
        if (gameView.game.state != 2 & !"".equals(gameView.game.email) & !"".equals(gameView.game.password)) {
            if (gameView.game.isOnline()) {
                Thread statisticsThread = new Thread(new SaveRunnable(gameView.game, 0));
                statisticsThread.start();
            }
        }
    }


    @Override
    public final void onResume() {
        super.onResume();

        // play
        if (!soundThread.isAlive()) {
            soundThread = new SoundThread(gameView);
        }
        soundThread.running = true;
        try {
            soundThread.start();
        } catch (Exception e) {
        }
        gameView.game.load();
        Context context = gameView.game.context;
        gameView.game.email = context.getSharedPreferences("MY_PREFS", 0).getString("emailPlayer", "");
        gameView.game.password = context.getSharedPreferences("MY_PREFS", 0).getString("passwordPlayer", "");
    }

    @Override
    public final void onDestroy() {
        gameView.game.sound.player.release();
        super.onDestroy();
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
