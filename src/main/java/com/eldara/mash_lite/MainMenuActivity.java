/*
 * Shows the main menu. onCreate loads the layout, records the screen with AnalyticsHelper, starts
 * Google mobile ads, hides the two debug buttons, starts AdColony and spins the logo. One AdColony
 * interstitial is requested at start-up. Its listener keeps the latest filled ad in adColonyAd and
 * asks for a new one after each close or expiry. onResume shows that ad only when GameManager
 * reports that a post-story ad is due. The click handlers each open another screen, and the test
 * handler first fills the first stored story with mock answers so the spiral screen can run.
 */
package com.eldara.mash_lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

import java.util.List;

public class MainMenuActivity extends Activity
{
    //UI Components
    private RelativeLayout relativeLayout;
    private Button playButton;
    private Button crashButton;
    private Button testButton;
    private ImageView logoImageView;

    /**
     * Latest interstitial handed over by onRequestFilled. It stays null until the first request is
     * filled, which is why onResume checks it.
     */
    private AdColonyInterstitial adColonyAd;
    private AdColonyInterstitialListener adColonyListener;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        AnalyticsHelper.trackScreen(this);

        //Init mobile ads
        com.google.android.gms.ads.MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        relativeLayout = findViewById(R.id.relativeLayout);
        playButton = findViewById(R.id.playButton);
        crashButton = findViewById(R.id.crashButton);
        testButton = findViewById(R.id.testButton);
        // Both debug buttons start hidden, so the crash and mock-story handlers below have no
        // visible button in normal use.
        crashButton.setVisibility(View.GONE);
        testButton.setVisibility(View.GONE);

        initAdColony();

        logoImageView = findViewById(R.id.logoImageView);
        Animation animRotate = AnimationUtils.loadAnimation(MainMenuActivity.this, R.anim.anim_test);

        logoImageView.startAnimation(animRotate);
    }

    private void initAdColony() {
        // Runs before the registration at the end of this method, which uses AdConfig.zoneThree.
        AdConfig.initAdColony(MainMenuActivity.this);

        // One listener instance serves every request: onClosed and onExpiring pass it back to
        // requestInterstitial, so each later fill also lands in adColonyAd.
        adColonyListener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                MainMenuActivity.this.adColonyAd = ad;
            }

            @Override
            public void onIAPEvent(AdColonyInterstitial ad, String product_id, int engagement_type) {
                Log.d("AdColony", "onClicked");
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                Log.d("AdColony", "onClicked");
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                Log.d("AdColony", "onClicked");
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                Log.d("AdColony", "onClicked");
                // Repeats the registration from initAdColony with this same listener for
                // AdConfig.zoneThree.
                AdColony.requestInterstitial(AdConfig.zoneThree, this);
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                Log.d("AdColony", "onClicked");
                AdColony.requestInterstitial(AdConfig.zoneThree, this);
            }

            @Override
            public void onLeftApplication(AdColonyInterstitial ad) {
                Log.d("AdColony", "onClicked");
            }

            @Override
            public void onClicked(AdColonyInterstitial ad) {
                Log.d("AdColony", "onClicked");
            }
        };

        AdColony.requestInterstitial(AdConfig.zoneThree, adColonyListener);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //Show the post-story ad if one is due
        if (GameManager.getInstance().getShouldPlayPostStoryAd()) {
            // The flag is cleared before the null check, so a due ad that has not loaded yet is
            // dropped rather than kept for a later resume.
            GameManager.getInstance().setShouldPlayPostStoryAd(false);
            if (adColonyAd != null) {
                adColonyAd.show();
            }
        }
    }

    public void howToPlayButtonClick(View v)
    {
        Log.d("MainMenuActivity", "howToPlayButtonClick");
        Intent intent = new Intent(this, HowToPlayActivity.class);
        startActivity(intent);
    }

    public void storyStoreButtonClick(View v)
    {
        Log.d("MainMenuActivity", "storyStoreButtonClick");
        Intent intent = new Intent(this, StoryStoreActivity.class);
        startActivity(intent);
    }

    public void mashCashButtonClick(View v)
    {
        Intent intent = new Intent(this, MashCashActivity.class);
        startActivity(intent);
    }

    public void playButtonClick(View v)
    {
        Log.d("MainMenuActivity", "playButtonClick");
        Intent intent = new Intent(this, SelectStoryActivity.class);
        startActivity(intent);
    }

    public void didTapCrashApp(View v) {
        //Test crash report
        throw new RuntimeException("Testing crashes");
    }

    public void didTapTouchButton(View v) {
        StoryDatabase database = new StoryDatabase(this);
        List<Story> stories = database.getStoryList();
        // Throws if the database returns no stories.
        Story testStory = stories.get(0);
        testStory.setupStoryQuestions();
        Log.d("MainMenuActivity", testStory.filename);
        // Stored in GameManager so the screens that follow read this story as the current one.
        GameManager.getInstance().currentStory = testStory;

        // Each question gets three mock answers, for example "0Testing1", "0Testing2" and
        // "0Testing3" for question 0. This needs possibleAnswers to have a row of at least three
        // entries for every question.
        for (int i = 0; i < testStory.questions.size(); i++) {
            String mockTitle1 = Integer.toString(i) + "Testing1";
            String mockTitle2 = Integer.toString(i) + "Testing2";
            String mockTitle3 = Integer.toString(i) + "Testing3";

            testStory.possibleAnswers[i][0] = mockTitle1;
            testStory.possibleAnswers[i][1] = mockTitle2;
            testStory.possibleAnswers[i][2] = mockTitle3;
        }

        Intent intent = new Intent(this, DrawSpiralActivity.class);
        startActivity(intent);
    }
}
