package ru.bp.videopokerjackpot.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

import app.tasks.ActivityClearCallback;
import app.tasks.ActivityResultCallback;
import app.tasks.NoOpCallback;

import e2.f_2;

import p2.a_2;

public class SplashActivity extends AppCompatActivity {

    public a_2 rewardedAd;

    public final ActivityClearCallback contentCallback = new ActivityClearCallback(this, 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize the Google Mobile Ads SDK.
        MobileAds.a(this, new NoOpCallback());
        f_2 adReq = new f_2();
        a_2.a(SplashActivity.this, "ca-app-pub-0000000000000000/0000000000",
                new e2.g_2(adReq), new ActivityResultCallback(this, 1));
    }

    // the ad has loaded (rewardedAd set) or failed (rewardedAd null)
    public final void onAdLoadFinished() {
        if (rewardedAd != null) {
            rewardedAd.c(this);
        } else {
            onAdClosed();
        }
    }

    public final void onAdClosed() {
        Intent intent = new Intent(this, GameActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }
}
