/*
 * Runs a rewarded-video loop. onCreate registers the reward listener and requests an ad, the fill
 * enables the watch button, a tap shows the ad, and closing it requests the next one. Rewards go
 * through GameManager.addMashCash, which saves and broadcasts the new balance.
 */
package com.eldara.mash_lite;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;

/**
 * Earns mash cash: each video ad watched on AdConfig.zoneOne adds its reward.
 */
public class MashCashActivity
        extends android.support.v7.app.AppCompatActivity
{
    private Button watchVideoButton;
    /**
     * Set only by onRequestFilled; the watch button stays disabled until then, so a tap always has
     * an ad to show.
     */
    private AdColonyInterstitial adColonyAd;

    private AdColonyInterstitialListener adColonyListener = new AdColonyInterstitialListener() {
        @Override
        public void onRequestFilled(AdColonyInterstitial ad) {
            adColonyAd = ad;
            watchVideoButton.setEnabled(true);
        }

        @Override
        public void onClosed(AdColonyInterstitial ad) {
            // Ask for the next video once this one is closed
            AdColony.requestInterstitial(AdConfig.zoneOne, this);
        }
    };

    private AdColonyRewardListener rewardListener = new AdColonyRewardListener() {
        @Override
        public void onReward(AdColonyReward reward) {
            Log.d("MashCashActivity", "reward: " + reward.getRewardAmount());
            // The amount comes from the SDK's reward, not from a value fixed in this class.
            GameManager.getInstance().addMashCash(reward.getRewardAmount());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mash_cash);

        this.setTitle("Mash Cash");

        AnalyticsHelper.trackScreen(this);

        // This screen is already open, so the footer's button has nowhere to go
        FooterBarFragment footerBar = (FooterBarFragment) getFragmentManager().findFragmentById(R.id.footerBar);
        footerBar.disableCashButton();

        watchVideoButton = findViewById(R.id.watchVideoButton);
        watchVideoButton.setEnabled(false);

        AdColony.setRewardListener(rewardListener);
        AdColony.requestInterstitial(AdConfig.zoneOne, adColonyListener);
    }

    @Override
    protected void onDestroy()
    {
        // Only this screen rewards videos
        AdColony.setRewardListener(null);
        super.onDestroy();
    }

    public void watchVideoClick(View view)
    {
        // Disabled at once so one filled ad can't be shown twice; the next fill, requested after
        // onClosed, enables it again.
        watchVideoButton.setEnabled(false);
        adColonyAd.show();
    }
}
