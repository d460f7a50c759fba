package com.eldara.mash_lite;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

/**
 * Earns mash cash: each video ad watched on AdConfig.zoneOne adds its reward.
 */
public class MashCashActivity
        extends android.support.v7.app.AppCompatActivity
{
    private Button watchVideoButton;
    private com.adcolony.sdk.g adColonyAd;

    private com.adcolony.sdk.h adColonyListener = new com.adcolony.sdk.h() {
        @Override
        public void a(com.adcolony.sdk.g ad) {
            adColonyAd = ad;
            watchVideoButton.setEnabled(true);
        }

        @Override
        public void a(com.adcolony.sdk.g ad, String zone_id, int reward_amount) {
            Log.d("MashCashActivity", "reward: " + reward_amount);
            GameManager.getInstance().addMashCash(reward_amount);
        }

        @Override
        public void c(com.adcolony.sdk.g ad) {
            // Ask for the next video once this one is closed
            com.adcolony.sdk.b.a(AdConfig.zoneOne, this);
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

        watchVideoButton = (Button) findViewById(R.id.watchVideoButton);
        watchVideoButton.setEnabled(false);

        com.adcolony.sdk.b.a(AdConfig.zoneOne, adColonyListener);
    }

    public void watchVideoClick(View view)
    {
        watchVideoButton.setEnabled(false);
        adColonyAd.a();
    }
}
