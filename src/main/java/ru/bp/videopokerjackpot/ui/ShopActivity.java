/*
 * Shop screen that offers free coins: onCreate initializes the Mobile Ads SDK, loads a rewarded
 * ad, schedules a ShowFreeCoinsTask after 7.5 s and loads a local Game for its credit.
 * showFreeCoins swaps the progress view for the free-coins panel once, and claimBonus may grant a
 * starting bonus, then saves and closes the screen.
 */
package ru.bp.videopokerjackpot.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.tasks.AdClosedCallback;
import app.tasks.AdLoadResultCallback;
import app.tasks.BackPressedCallback;
import app.tasks.LayoutClickListener;
import app.tasks.NoOpCallback;
import app.tasks.ShowFreeCoinsTask;

import java.util.Timer;

import ru.bp.videopokerjackpot.R;
import ru.bp.videopokerjackpot.game.Game;
import ru.bp.videopokerjackpot.utils.DevUtils;

public class ShopActivity extends AppCompatActivity {

    /**
     * Guards showFreeCoins so the swap and the timer cancel happen once, even if it is called
     * again.
     */
    public boolean freeCoinsShown = false;
    public Game game;
    public LinearLayout progressLayout;
    public LinearLayout freeCoinsLayout;
    public Timer timer;
    public RewardedAd rewardedAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new NoOpCallback());
        timer = new Timer();
        // Delay is in milliseconds: 7500 is 7.5 s.
        timer.schedule(new ShowFreeCoinsTask(1, this), 7500);
        RewardedAd.load(ShopActivity.this, "ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build(), new AdLoadResultCallback(this, 0));

        // Game
        game = new Game(this);
        game.loadValues();

        progressLayout = findViewById(R.id.linearLayoutProgressBar);
        freeCoinsLayout = findViewById(R.id.linearLayoutFreeCoins);
        freeCoinsLayout.setOnClickListener(new LayoutClickListener(
                5, ShopActivity.this));

        // OnBackPressedCallback
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(
                ShopActivity.this, true, 2));
    }

    public final void claimBonus() {
        // bonus
        if (DevUtils.isNetworkAvailable(this) & game.step == 0 & game.credit == 0) {
            game.credit += 100;
            game.coinsIn += 100;
            game.setCheckValues("claimBonus");
        }
        // Saving and finishing happen whether or not the bonus was given.
        game.saveValues();
        finish();
    }

    public final void showFreeCoins() {
        if (!freeCoinsShown) {
            freeCoinsShown = true;
            timer.cancel();
            progressLayout.setVisibility(View.GONE);
            freeCoinsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Built during construction, before onCreate runs, with this activity and code 0.
     */
    public final AdClosedCallback contentCallback = new AdClosedCallback(this, 0);
}
