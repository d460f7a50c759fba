/*
 * Runs a counting elimination over a story's answers and then moves on to the story screen.
 * onCreate adds one AnswerCategoryFragment of three answers per question. planCrossOuts then
 * decides up front which answers are crossed out and which survive, and passes the surviving
 * choices to generateStory. After an 800 ms delay, startAnimations reads each answer's screen
 * position and animateCrossOuts replays the planned crossings as one chain of pencil moves. The
 * flat answer index 3*question+choice is shared by answers, answerPositions and crossOutOrder.
 * continueClick opens StoryActivity and closes this screen.
 */
package com.eldara.mash_lite;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class MashAnswersActivity extends android.support.v7.app.AppCompatActivity {

    private Story spiralData;
    /**
     * Step length of the count, read from the intent extra "spiralCount" with a default of 1.
     */
    private int spiralCount = 0;
    private int counter = 0;
    private ImageView pencilImageView;
    private ImageView backgroundImageView;
    private Button continueButton;

    /**
     * Counts pencil moves since the last cross-out. addCrossOutAnimation resets it to 0, and it is
     * read only for logging.
     */
    private int animIndex;

    final private String title = "MASH'ing Answers!";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mash_answers);
        setTitle(title);

        animIndex = 0;

        AnalyticsHelper.trackScreen(this);

        answerContainer = findViewById(R.id.fragmentContainer);
        pencilImageView = findViewById(R.id.pencilImageView);
        continueButton = findViewById(R.id.continueButton);
        backgroundImageView = findViewById(R.id.bkImageView);

        //Size the background to the display
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        backgroundImageView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

        spiralCount = getIntent().getIntExtra("spiralCount", 1);
        spiralData = GameManager.getInstance().currentStory;

        addAnswerFragments();
        // planCrossOuts needs spiralCount and spiralData set above. Its crossOutOrder must exist
        // before the delayed startAnimations runs.
        planCrossOuts();

        //Give some time for fragments to be loaded in
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startAnimations();
            }
        }, 800);
    }

    private void addPencilAnimation(int x, int y) {
        // The container moves to -yOffset, bringing the answer up to the padded top. For example,
        // y 500 with top padding 100 animates the container to y -400.
        int yOffset = y - answerContainer.getPaddingTop();

        Log.d("MashAnswerActivity", "addPencilAnimation: x: " + x + " y:" + yOffset);
        AnimatorSet animation = new AnimatorSet();
        ObjectAnimator scrollAnim = ObjectAnimator.ofFloat(pencilImageView, "x", x);
        ObjectAnimator scrollAnim2 = ObjectAnimator.ofFloat(answerContainer, "y", -yOffset);
        // Each step lasts 450 ms, and animateCrossOuts plays the steps one after another.
        animation.setDuration(450);
        animation.playTogether(scrollAnim, scrollAnim2);

        pencilAnimations.add(animation);

        animIndex++;
    }

    private void addCrossOutAnimation(int x, int y, int index) {
        int yOffset = y - answerContainer.getPaddingTop();

        AnimatorSet animation = new AnimatorSet();
        ObjectAnimator scrollAnim = ObjectAnimator.ofFloat(pencilImageView, "x", x);
        ObjectAnimator scrollAnim2 = ObjectAnimator.ofFloat(answerContainer, "y", -yOffset);
        animation.setDuration(450);

        // Maps the flat answer index back to its fragment and row. For example, index 7 gives
        // fragment 2, row 1.
        int fragIndex = index / 3;
        int fragItemIndex = index % 3;

        Log.d("MashAnswerActivity", "index: " + index + " fragIndex: " + fragIndex + " fragItemIndex: " + fragItemIndex + " animIndex: " + animIndex);

        // Fades the row's cross mark from transparent to opaque while the pencil moves to x, which
        // the caller places 260 px right of the answer.
        ObjectAnimator crossOutAnim = ObjectAnimator.ofFloat(answerFragments.get(fragIndex).getCrossView(fragItemIndex), View.ALPHA, 0.0f, 1.0f);
        animation.playTogether(scrollAnim, scrollAnim2, crossOutAnim);

        // Goes into the same list as the pencil moves, so the cross-out plays in turn with them.
        pencilAnimations.add(animation);

        animIndex = 0;
    }

    public void continueClick(View v) {
        // Disabled first so a second tap cannot start StoryActivity again before finish takes
        // effect.
        continueButton.setEnabled(false);
        startActivity(new Intent(this, StoryActivity.class));
        finish();
    }

    /**
     * One of the three choices for a question, kept at position 3*questionIndex+choiceIndex in
     * answers. The Boolean fields are boxed, and planCrossOuts sets each of them before any is
     * read.
     */
    class Answer {
        public String answerText;
        public Boolean crossedOut;
        public Boolean answered;
        public int questionIndex;
        public int choiceIndex;
        public Boolean animated;
    }

    private ArrayList<MashAnswersActivity.Answer> answers;
    /**
     * Flat answer indices in the order they were crossed, held in Point.x with y always 0.
     * animateCrossOuts consumes the list from the front.
     */
    private ArrayList<Point> crossOutOrder;
    private ArrayList<Point> answerPositions;
    private ArrayList<Boolean> answeredFlags;
    /**
     * Per question, the surviving choiceIndex (0 to 2), or -1 until that question is settled.
     */
    private int[] finalAnswerIndices;

    private ArrayList<AnswerCategoryFragment> answerFragments;

    private LinearLayout answerContainer;

    /**
     * Returns true once at least two of the category's three answers are crossed out,
     * which leaves one answer standing.
     */
    private Boolean hasEnoughMatches(int questionIndex) {

        int count = 0;

        for (int i = 0; i < answers.size(); i++) {
            Answer answer = answers.get(i);
            if (answer.questionIndex == questionIndex) {
                if (answer.crossedOut) {
                    count++;
                }
            }
        }

        if (count >= 2) return true;

        return false;
    }

    private void addAnswerFragments() {

        Story spiralData = GameManager.getInstance().currentStory;

        answerFragments = new ArrayList<>();

        // Adds one fragment per question in question order, so a fragment's place in
        // answerFragments matches its question index. commit is asynchronous, so the fragments'
        // views exist only after the transactions run.
        for (int i = 0; i < spiralData.questions.size(); i++) {

            AnswerCategoryFragment fragment = new AnswerCategoryFragment();
            Bundle args = new Bundle();

            args.putString("POSSIBLE_ANSWER1", spiralData.possibleAnswers[i][0]);
            args.putString("POSSIBLE_ANSWER2", spiralData.possibleAnswers[i][1]);
            args.putString("POSSIBLE_ANSWER3", spiralData.possibleAnswers[i][2]);
            fragment.setArguments(args);

            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.fragmentContainer, fragment);
            transaction.commit();

            answerFragments.add(fragment);
        }
    }

    /**
     * Steps collected by animateCrossOuts and played in list order.
     */
    ArrayList<Animator> pencilAnimations;
    ArrayList<Animator> crossOutAnimations;

    /**
     * Walks round the answers like a counting rhyme. crossOutCount counts up to spiralCount, and
     * crossed answers still count along the way. At the threshold, the next answer that is not
     * crossed out is crossed (if its category still has two or more left) or becomes the
     * category's result. With spiralCount 1: answers 0 and 1 are crossed, and answer 2 is the
     * result. finalAnswerIndices[i] ends as the choiceIndex left standing, and stays -1 until then.
     */
    private void planCrossOuts() {

        answers = new ArrayList<>();
        answeredFlags = new ArrayList<>();
        finalAnswerIndices = new int[spiralData.questions.size()];
        crossOutOrder = new ArrayList<>();

        for (int i = 0; i < spiralData.questions.size(); i++) {

            answeredFlags.add(false);

            finalAnswerIndices[i] = -1;

            for (int j = 0; j < 3; j++) {
                Answer a = new Answer();
                a.answerText = spiralData.possibleAnswers[i][j];
                a.crossedOut = false;
                a.answered = false;
                a.questionIndex = i;
                a.choiceIndex = j;
                a.animated = false;

                answers.add(a);
            }
        }

        Boolean crossOutsDone = false;
        int index = 0;
        // Starts at 1 so that with spiralCount 1 the first answer is acted on at once. With
        // spiralCount 3, answers 0 and 1 only advance the count, and answer 2 is crossed.
        int crossOutCount = 1;
        int iterations = 0;
        
        while (!crossOutsDone) {

            iterations++;
            Answer a = answers.get(index);

            if (crossOutCount >= spiralCount) {
                if (!a.crossedOut) {
                    // Each category gets exactly two crossings before its survivor is set, so
                    // crossOutOrder ends with two entries per question.
                    if (!hasEnoughMatches(a.questionIndex)) {
                        a.crossedOut = true;
                        crossOutOrder.add(new Point(index, 0));
                        crossOutCount = 1;
                    }
                    else {
                        // Two answers are already crossed in this category, so the first uncrossed
                        // one reached is the survivor. crossOutCount is not reset here, so the
                        // next answer is acted on straight away.
                        answeredFlags.set(a.questionIndex, true);
                        a.answered = true;
                        finalAnswerIndices[a.questionIndex] = a.choiceIndex;
                    }
                }
            }
            else {
                crossOutCount++;
            }

            index++;

            if (index >= answers.size()) {
                index = 0;
            }


            //Quit looping when all have been answered
            crossOutsDone = true;
            // The loop stops only when every question has a survivor. A crossed answer met at the
            // threshold leaves the count unchanged, so the walk carries on to the next uncrossed
            // one.
            for (int i = 0; i < answeredFlags.size(); i++) {
                if (!answeredFlags.get(i)) {
                    crossOutsDone = false;
                }
            }
        }

        // By this point every entry is 0, 1 or 2.
        spiralData.generateStory(finalAnswerIndices, this);
    }

    private void animateCrossOuts() {

        pencilAnimations = new ArrayList<>();
        crossOutAnimations = new ArrayList<>();

        Boolean crossOutsDone = false;

        for(int i = 0; i < crossOutOrder.size(); i++) {
            Log.d("MashAnswerActivity", "Cross out order: " + crossOutOrder.get(i));
        }

        int index = 0;

        // Walks the answers in the same order as planCrossOuts. It adds a pencil step for each
        // answer not yet crossed, and a cross-out step when the walk reaches the head of
        // crossOutOrder, until that list is empty.
        while (!crossOutsDone) {

            MashAnswersActivity.Answer a = answers.get(index);
            Point p = answerPositions.get(index);

            // crossOutOrder holds at least two entries on the first pass, since planCrossOuts
            // crosses two answers per question.
            if (index == crossOutOrder.get(0).x) {
                if (!a.animated) {
                    addPencilAnimation(p.x, p.y + 0);
                }
                addCrossOutAnimation(p.x + 260, p.y + 0, crossOutOrder.get(0).x);
            }
            else {
                // Answers already marked animated get no pencil step, so on later rounds the
                // pencil skips rows that are crossed out.
                if (!a.animated) {
                    addPencilAnimation(p.x, p.y + 0);
                }
            }

            //Mark the crossed-out answer and move on to the next one in order
            if (index == crossOutOrder.get(0).x) {
                a.animated = true;
                // Removing the head exposes the next planned crossing, and an empty list ends the
                // walk.
                crossOutOrder.remove(0);

                if (crossOutOrder.size() == 0) {
                    crossOutsDone = true;
                }
            }

            index++;
            if (index > answers.size() - 1) {
                index = 0;
            }
        }

        Log.d("MashAnswerActivity", "Add pencil animation!");
        AnimatorSet pencilAnimation = new AnimatorSet();
        // Every step, cross-outs included, plays one at a time from pencilAnimations.
        pencilAnimation.playSequentially(pencilAnimations);
        pencilAnimation.start();

        AnimatorSet crossOutAnimation = new AnimatorSet();
        crossOutAnimation.playSequentially(crossOutAnimations);
        crossOutAnimation.start();
    }

    public void startAnimations() {

        answerPositions = new ArrayList<>();

        //Collect the on-screen position of every answer
        for (int i = 0; i < answerFragments.size(); i++) {
            AnswerCategoryFragment fragment = answerFragments.get(i);
            Point answer1Pos = fragment.getAnswerLocation(0);
            Point answer2Pos = fragment.getAnswerLocation(1);
            Point answer3Pos = fragment.getAnswerLocation(2);

            answerPositions.add(answer1Pos);
            answerPositions.add(answer2Pos);
            answerPositions.add(answer3Pos);
        }

        animateCrossOuts();
    }


}
