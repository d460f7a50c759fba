/*
 * Walks the player through the current story's questions one at a time, collecting three possible
 * answers for each and then handing off to the spiral screen. onCreate reads the story from
 * GameManager, finds the views, registers a local broadcast receiver, loads the ads and calls
 * showQuestion. currentQuestionIndex is the shared cursor that showQuestion, the random-fill
 * helpers, the answer receiver and continueClick all read. Answers come from typing, from random
 * picks out of the question's answer list, or from an answerSelectedForQuestion broadcast.
 * continueClick stores the three answers in the story's possibleAnswers table and advances the
 * cursor, and after the last question it starts DrawSpiralActivity and finishes.
 */
package com.eldara.mash_lite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class CategoryActivity
        extends android.support.v7.app.AppCompatActivity
{
    final String logTag = "CategoryActivity";
    private Story storyData;
    private ScrollView scrollView;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private ImageView categoryImage;
    private TextView categoryText;
    private TextView questionCountText;
    private ProgressBar progressBar;
    private EditText answerField1;
    private EditText answerField2;
    private EditText answerField3;
    private Button continueButton;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    /**
     * Static, yet rebuilt in every onCreate, so all instances share whichever options were built
     * last.
     */
    private static com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
    private Question currentQuestion;
    /**
     * Zero-based position in storyData.questions; only continueClick advances it, and nothing
     * moves it back.
     */
    private int currentQuestionIndex = 0;
    /**
     * The interstitial is due when the stored question number plus one is a multiple of this
     * value, e.g. questionId 3, 7 or 11 with the value 4.
     */
    private int adInterval = 4;

    /**
     * Copies into one field the text already held in possibleAnswers at the current question index
     * and the slot named by the broadcast; it does not write possibleAnswers itself.
     */
    private BroadcastReceiver answerReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // A missing extra defaults to 0 and so fills the first field; any value outside 0 to 2
            // matches no case and changes nothing.
            int answerIndex = intent.getIntExtra("answerIndexUpdate", 0);
            Log.d("SelectStoryActivity", "Received event: answerSelectedForQuestion" + currentQuestionIndex + " answerIndex: " + answerIndex);

            switch (answerIndex)
            {
                case 0:
                    answerField1.setText(storyData.possibleAnswers[currentQuestionIndex][0]);
                    break;

                case 1:
                    answerField2.setText(storyData.possibleAnswers[currentQuestionIndex][1]);
                    break;

                case 2:
                    answerField3.setText(storyData.possibleAnswers[currentQuestionIndex][2]);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        AnalyticsHelper.trackScreen(this);

        // Setup image loader

        imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .build();

        // getInstance returns the library's shared singleton, so every screen that uses it shares
        // one loader.
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

        // Get story data

        storyData = GameManager.getInstance().currentStory;

        // Locate views

        categoryText = findViewById(R.id.categoryText);

        answerField1 = findViewById(R.id.categoryAnswerEdit1);
        answerField2 = findViewById(R.id.categoryAnswerEdit2);
        answerField3 = findViewById(R.id.categoryAnswerEdit3);

        questionCountText = findViewById(R.id.questionCountTextView);

        categoryImage = findViewById(R.id.categoryImageView);

        progressBar = findViewById(R.id.progressBar);

        continueButton = findViewById(R.id.continueButton);

        scrollView = findViewById(R.id.category_scroll_view);

        // Register answer selected receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(
                answerReceiver, new IntentFilter("answerSelectedForQuestion"));

        // Setup ads

        setupBannerAd();
        // Loading starts here, in the background, so an ad can be ready by the time continueClick
        // first reaches an ad interval.
        setupInterstitialAd();

        // Fill question data into views

        showQuestion();
    }

    /**
     * Undoes the registration made in onCreate, so the broadcast manager stops calling into this
     * destroyed activity.
     */
    @Override
    public void onDestroy()
    {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(answerReceiver);

        super.onDestroy();
    }

    private void showQuestion()
    {
        // The float cast keeps the division from truncating to 0; the count uses the questions
        // already finished, e.g. index 2 of 8 gives 25, so the bar shows 0 on the first question
        // and at most (n-1)/n here.
        float percentComplete = ((float) currentQuestionIndex / storyData.questions.size()) * 100;
        Log.d(logTag, "Percentage complete: " + Integer.toString((int) percentComplete));

        progressBar.setProgress((int) percentComplete);

        // Throws if the index reaches the list size; continueClick only increments while the index
        // is below size minus one.
        currentQuestion = storyData.questions.get(currentQuestionIndex);
        categoryText.setText(currentQuestion.questionText);
        this.setTitle(currentQuestion.questionText);

        questionCountText.setText("Question " + (currentQuestionIndex + 1) + " of " + storyData.questions.size());

        // With test ads on, every field is prefilled with a random answer; otherwise the fields
        // are blanked so the previous question's text does not carry over.
        if (AdConfig.testAds) {
            randomizeAllAnswers();
        } else {
            answerField1.setText("");
            answerField2.setText("");
            answerField3.setText("");
        }

        loadCategoryImage();

        // Dropping focus and scrolling to the top make each new question start from the same view
        // state.
        answerField1.clearFocus();
        answerField2.clearFocus();
        answerField3.clearFocus();

        scrollView.scrollTo(0, 0);
    }

    private void loadCategoryImage()
    {
        // imageRetinaUrl is appended to a fixed base URL; displayImage loads in the background,
        // and imageOptions caches the result on disk.
        String imageUrl = "http://images.host.example/uploads/game_images/" + currentQuestion.imageRetinaUrl;
        Log.d(logTag, "Category image url: " + imageUrl);
        imageLoader.displayImage(imageUrl, categoryImage, imageOptions);
    }

    private void setupInterstitialAd()
    {
        // One interstitial object serves the whole activity; the listener below reloads it after
        // each close.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        interstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded() {
                Log.d(logTag, "Interstitial ad loaded.");
            }
            // Each onAdClosed() callback starts a new load on the same InterstitialAd.
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(buildAdRequest());
            }
        });

        interstitialAd.loadAd(buildAdRequest());
    }

    private AdRequest buildAdRequest()
    {
        AdRequest adRequest;

        // Same rule as setupBannerAd: a plain request normally, and in test mode a request that
        // registers two test device ids.
        if (!AdConfig.testAds) {
            adRequest = new AdRequest.Builder().build();
        } else {
            adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("71143C6665F78DD92619B748DCC0BD8B")
                    .build();
        }

        return adRequest;
    }

    // Events

    public void randomizeAllClick(View view)
    {
        randomizeAllAnswers();
    }

    public void randomizeClick1(View view)
    {
        fillRandomAnswer(1);
    }

    public void randomizeClick2(View view)
    {
        fillRandomAnswer(2);
    }

    public void randomizeClick3(View view)
    {
        fillRandomAnswer(3);
    }

    /**
     * The picker handlers pass zero-based slots, unlike the one-based field numbers that the
     * randomize handlers give fillRandomAnswer.
     */
    public void selectAnswerClick1(View view)
    {
        openSelectAnswer(0);
    }

    public void selectAnswerClick2(View view)
    {
        openSelectAnswer(1);
    }

    public void selectAnswerClick3(View view)
    {
        openSelectAnswer(2);
    }

    public void randomizeAllAnswers()
    {
        fillRandomAnswer(1);
        fillRandomAnswer(2);
        fillRandomAnswer(3);
    }

    /**
     * Takes a uniform pick from the current question's answer list; nextInt throws if that list is
     * empty, and a field number other than 1 to 3 is ignored.
     */
    public void fillRandomAnswer(int fieldToFill)
    {
        Log.d(logTag, "testing");

        Random random = new Random();
        int randomIndex = random.nextInt(storyData.questions.get(currentQuestionIndex).answers.size());
        String randomAnswer = storyData.questions.get(currentQuestionIndex).answers.get(randomIndex);

        switch (fieldToFill)
        {
            case 1:
                answerField1.setText(randomAnswer);
                break;

            case 2:
                answerField2.setText(randomAnswer);
                break;

            case 3:
                answerField3.setText(randomAnswer);
                break;
        }
    }

    public void continueClick(View view)
    {
        // matches("") is true only for empty text, so a field holding just spaces passes this
        // check.
        if (answerField1.getText().toString().matches("") ||
            answerField2.getText().toString().matches("") ||
            answerField3.getText().toString().matches(""))
        {
            Toast.makeText(this, "Please fill in all possible answers before tapping Continue", Toast.LENGTH_LONG).show();
        }
        else
        {
            // Answers are stored by the parsed questionId rather than by currentQuestionIndex; a
            // non-numeric questionId makes parseInt throw NumberFormatException.
            int questionIndex = Integer.parseInt(currentQuestion.questionId);
            Log.d(logTag, "Question index: " + questionIndex);
            storyData.possibleAnswers[questionIndex][0] = answerField1.getText().toString();
            storyData.possibleAnswers[questionIndex][1] = answerField2.getText().toString();
            storyData.possibleAnswers[questionIndex][2] = answerField3.getText().toString();

            // With 5 questions, indexes 0 to 3 advance to the next question, and index 4 leaves
            // for the spiral screen.
            if (currentQuestionIndex < storyData.questions.size() - 1)
            {
                // The ad check runs only when another question follows, e.g. questionId 3 gives 4
                // % 4 == 0 and shows the ad before question 5 appears.
                if ((questionIndex + 1) % adInterval == 0)
                {
                    // In test mode no interstitial is shown even if one has loaded.
                    if (interstitialAd != null && interstitialAd.isLoaded() && !AdConfig.testAds)
                    {
                        interstitialAd.show();
                    }
                    else
                    {
                        Log.d(logTag, "AdMob interstitial should have showed but did was not loaded.");
                    }
                }

                currentQuestionIndex++;
                showQuestion();
            }
            else
            {
                // Disabled first so a second tap cannot start another spiral screen before finish
                // takes effect.
                continueButton.setEnabled(false);

                startActivity(new Intent(this, DrawSpiralActivity.class));
                finish();
            }
        }
    }

    /**
     * Uses the banner view from the layout, with the same request rules as buildAdRequest.
     */
    public void setupBannerAd() {
        adView = findViewById(R.id.adView);

        AdRequest adRequest;

        if (!AdConfig.testAds)
        {
            adRequest = new AdRequest.Builder().build();
        }
        else
        {
            adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("71143C6665F78DD92619B748DCC0BD8B")
                    .build();
        }

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Sends the current question index and the zero-based field slot; answerReceiver fills that
     * field when an answerSelectedForQuestion broadcast arrives.
     */
    public void openSelectAnswer(int selectedIndex)
    {
        Intent intent = new Intent(this, SelectPossibleAnswerActivity.class);
        intent.putExtra("currentQuestionIndex", currentQuestionIndex);
        intent.putExtra("selectPossibleAnswerIndex", selectedIndex);
        startActivity(intent);
    }
}
