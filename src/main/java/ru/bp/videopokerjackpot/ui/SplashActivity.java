/*
 * Launch screen that loads one rewarded ad, shows it if it loaded, and then opens GameActivity.
 * The load result callback and the closed callback are both built with this activity and code 1.
 * rewardedAd stays null until it is set from outside, and onAdLoadFinished decides by it.
 */
package ru.bp.videopokerjackpot.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.tasks.AdClosedCallback;
import app.tasks.AdLoadResultCallback;
import app.tasks.NoOpCallback;

public class SplashActivity extends AppCompatActivity {

    public RewardedAd rewardedAd;

    public final AdClosedCallback contentCallback = new AdClosedCallback(this, 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new NoOpCallback());
        // The ad load starts right after initialisation is requested, without waiting for the
        // no-op callback.
        RewardedAd.load(SplashActivity.this, "ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build(), new AdLoadResultCallback(this, 1));
    }

    // the ad has loaded (rewardedAd set) or failed (rewardedAd null)
    public final void onAdLoadFinished() {
        if (rewardedAd != null) {
            rewardedAd.show(this);
        } else {
            // With no ad the closing path runs directly, so the game still opens.
            onAdClosed();
        }
    }

    public final void onAdClosed() {
        Intent intent = new Intent(this, GameActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        // finish removes the splash screen from the back stack, so Back in the game does not
        // return to it.
        finish();
    }
}
