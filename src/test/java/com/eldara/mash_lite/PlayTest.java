/*
 * Robolectric tests of a whole play and of its parts: entering answers, counting strokes on the
 * drawing view, picking the answers that stand, building the story html and playing the ad after a
 * story. Some tests go through the real screens, passing each started intent on with next().
 * Others place a hand-built story in GameManager.currentStory and open one screen directly.
 * twoQuestionStory builds such a story without the database.
 */
package com.eldara.mash_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    private static void idle() {
        // Runs all main-thread work queued so far, such as local broadcasts and posted callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that `from` last started, with its intent. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building with the started intent keeps its extras, such as the question and slot
        // indices.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Two questions, each with answers x, y and z; storyIndices says which question fills each %@
     * in storyText.
     */
    private static Story twoQuestionStory(String storyText, int[] storyIndices) throws Exception {
        JSONArray questions = new JSONArray();
        for (int i = 0; i < 2; i++) {
            questions.put(new JSONObject().put("question_id", "" + i).put("question_text", "Q" + i)
                    .put("answers", new JSONArray().put("x").put("y").put("z")));
        }
        Story story = new Story();
        story.title = "Tom & Jerry";
        story.questionsJson = questions.toString();
        story.storyText = storyText;
        story.storyIndices = storyIndices;
        story.setupStoryQuestions();
        return story;
    }

    @Test
    public void playStoryFromChoiceToTheWrittenStory() throws Exception {
        // Stores the first catalogue entry, which has five questions, so the story list has one
        // row to tap.
        new StoryDatabase(RuntimeEnvironment.getApplication()).addStory(MainMenuTest.catalogue().getJSONObject(0));

        SelectStoryActivity select = Robolectric.setupActivity(SelectStoryActivity.class);
        shadowOf((ListView) select.findViewById(R.id.storyListView)).performItemClick(0);
        CategoryActivity category = next(select, CategoryActivity.class);
        Story story = GameManager.getInstance().currentStory;
        assertEquals(5, story.questions.size());

        EditText[] fields = {category.findViewById(R.id.categoryAnswerEdit1),
                category.findViewById(R.id.categoryAnswerEdit2), category.findViewById(R.id.categoryAnswerEdit3)};
        // Question 1 typed, question 2 from the list, the rest at random
        for (int i = 0; i < 3; i++) fields[i].setText("typed " + i);
        // All three fields are filled, so Continue moves on to question 2 instead of warning.
        category.continueClick(null);
        Runnable[] chooseClicks = {() -> category.selectAnswerClick1(null),
                () -> category.selectAnswerClick2(null), () -> category.selectAnswerClick3(null)};
        // Slot i takes list item i; each chooser stores the answer, broadcasts the slot and
        // finishes itself.
        for (int i = 0; i < 3; i++) {
            chooseClicks[i].run();
            SelectPossibleAnswerActivity choose = next(category, SelectPossibleAnswerActivity.class);
            // The chooser sets its ListView as the content view, so it is the content frame's only
            // child.
            ListView list = (ListView) ((ViewGroup) choose.findViewById(android.R.id.content)).getChildAt(0);
            shadowOf(list).performItemClick(i);
            assertTrue(choose.isFinishing());
        }
        // Delivers the broadcasts so the category screen copies the chosen answers into its
        // fields; slot 2 then shows answer 2 of question 2.
        idle();
        assertEquals(story.questions.get(1).answers.get(2), fields[2].getText().toString());
        // Questions 2 to 5: question 2 is already filled from the lists and the rest are
        // randomized. Together with the first Continue, this makes five Continues for five
        // questions, and the last one ends the category screen.
        for (int q = 1; q < 5; q++) {
            if (q > 1) category.randomizeAllClick(null);
            category.continueClick(null);
        }
        assertTrue(category.isFinishing());

        DrawSpiralActivity drawSpiral = next(category, DrawSpiralActivity.class);
        // The random button supplies a spiral count, so no stroke has to be drawn.
        drawSpiral.didTapRandom(null);
        MashAnswersActivity answers = next(drawSpiral, MashAnswersActivity.class);
        // Advances the clock one second so the answer screen's posted and timed work runs before
        // Continue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        answers.continueClick(null);
        next(answers, StoryActivity.class);

        assertEquals("typed 0", story.possibleAnswers[0][0]);
        // Splitting on the tag yields one more piece than there are spans, so five spans means one
        // per question.
        assertEquals(5, story.html.split("<span>").length - 1);
        for (int q = 0; q < 5; q++) {
            boolean shown = false;
            for (String answer : story.possibleAnswers[q]) {
                shown |= story.html.contains("<span>" + answer + "</span>");
            }
            assertTrue(shown);
        }
    }

    @Test
    public void continueWithAnEmptyFieldStaysOnTheQuestion() throws Exception {
        GameManager.getInstance().currentStory = twoQuestionStory("%@ %@", new int[]{0, 1});
        CategoryActivity category = Robolectric.setupActivity(CategoryActivity.class);
        ((EditText) category.findViewById(R.id.categoryAnswerEdit1)).setText("a");
        ((EditText) category.findViewById(R.id.categoryAnswerEdit2)).setText("b");

        // The third field is empty, so Continue is expected to warn, keep the counter at question
        // 1 of 2 and start nothing.
        category.continueClick(null);

        assertEquals("Please fill in all possible answers before tapping Continue", ShadowToast.getTextOfLatestToast());
        assertEquals("Question 1 of 2", ((TextView) category.findViewById(R.id.questionCountTextView)).getText().toString());
        assertNull(shadowOf(category).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawingViewCountsTheStrokesTheLineCrosses() {
        DrawSpiralActivity activity = Robolectric.setupActivity(DrawSpiralActivity.class);
        DrawingView view = activity.findViewById(R.id.drawingView);
        // From (50,100) down, right, up across y=100 at x=150, right, and down to end at (250,100)
        int[][] stroke = {{50, 100}, {50, 200}, {150, 200}, {150, 50}, {250, 50}, {250, 100}};
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < stroke.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.onTouchEvent(MotionEvent.obtain(time, time, action, stroke[i][0], stroke[i][1], 0));
        }
        view.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 250, 100, 0));
        // Runs posted work so the count text and the Continue button are updated.
        idle();

        assertEquals("2", ((TextView) activity.findViewById(R.id.randomSpiralTextView)).getText().toString());
        assertTrue(activity.findViewById(R.id.continueButton).isEnabled());
    }

    @Test
    public void spiralCountDecidesWhichAnswerStands() throws Exception {
        // {spiral count, answer left standing in both categories}
        int[][] cases = {{1, 2}, {3, 1}};
        // Each case gets a fresh story, because the answer screen writes its html into the story.
        for (int[] c : cases) {
            Story story = twoQuestionStory("%@ and %@", new int[]{0, 1});
            story.possibleAnswers = new String[][]{{"A1", "A2", "A3"}, {"B1", "B2", "B3"}};
            GameManager.getInstance().currentStory = story;

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MashAnswersActivity.class);
            // spiralCount reaches the answer screen as an intent extra, and setup runs onCreate
            // with it.
            Robolectric.buildActivity(MashAnswersActivity.class, intent.putExtra("spiralCount", c[0])).setup();

            // Count 1 leaves index 2 (A3 and B3) and count 3 leaves index 1 (A2 and B2);
            // storyIndices {0,1} puts question 0's answer first.
            String expected = "<span>" + story.possibleAnswers[0][c[1]] + "</span> and <span>"
                    + story.possibleAnswers[1][c[1]] + "</span>";
            assertTrue(story.html, story.html.contains(expected));
        }
    }

    @Test
    public void backOnTheAnswersScreenLeavesItWhole() throws Exception {
        Story story = twoQuestionStory("%@ %@", new int[]{0, 1});
        story.possibleAnswers = new String[][]{{"A1", "A2", "A3"}, {"B1", "B2", "B3"}};
        GameManager.getInstance().currentStory = story;
        MashAnswersActivity answers = Robolectric.setupActivity(MashAnswersActivity.class);

        // Back first pops this back stack and leaves only once it is empty (Robolectric's Back just finishes)
        assertEquals(0, answers.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void generateStoryFollowsStoryIndicesAndEncodesAnswers() throws Exception {
        // storyIndices {1,0} puts question 1's answer in the first %@ and question 0's in the
        // second; ^ becomes a line break.
        Story story = twoQuestionStory("%@^%@", new int[]{1, 0});
        // These answers test escaping: < and > must become entities, while $ and \, which are
        // special in regex replacement strings, must come out literally.
        story.possibleAnswers = new String[][]{{"a", "b", "$5 \\ off"}, {"<b>", "e", "f"}};

        // The chosen index per question is 2 for question 0 and 0 for question 1, so the story
        // uses "$5 \ off" and "<b>".
        story.generateStory(new int[]{2, 0}, RuntimeEnvironment.getApplication());

        assertTrue(story.html, story.html.contains("<h1>Tom &amp; Jerry</h1></center>"
                + "<span>&lt;b&gt;</span><br/><span>$5 \\ off</span>"));
        assertTrue(story.html.contains("Find out at www.site.example"));
    }

    @Test
    public void mainMenuPlaysThePostStoryAdOnceAfterAStory() throws Exception {
        ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class).setup();
        Story story = twoQuestionStory("%@ %@", new int[]{0, 1});
        story.html = "<p>story</p>";
        GameManager.getInstance().currentStory = story;
        // Opening the story screen sets the post-story ad flag in GameManager.
        Robolectric.setupActivity(StoryActivity.class);

        // AdColony log lines are counted as the sign that the menu tried to play an ad.
        int logs = ShadowLog.getLogsForTag("AdColony").size();
        menu.pause().resume();
        int afterStory = ShadowLog.getLogsForTag("AdColony").size();
        menu.pause().resume();

        // The first resume after the story plays the ad and the second adds no log lines, so the
        // flag is used only once.
        assertTrue(afterStory > logs);
        assertEquals(afterStory, ShadowLog.getLogsForTag("AdColony").size());
    }
}
