/*
 * Robolectric tests of the main menu and the help screen. They check that the application sets up
 * GameManager and that each menu button starts its screen. They also check that the touch button
 * plays the first stored story, and that a help-page load error shows an alert whose OK closes the
 * screen. catalogue() reads the bundled store list so tests can store real entries.
 */
package com.eldara.mash_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /** The Story Store's catalogue, as the app ships it. */
    static JSONArray catalogue() throws Exception {
        try (Scanner input = new Scanner(RuntimeEnvironment.getApplication().getAssets().open("stories.json"), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one token.
            return new JSONArray(input.useDelimiter("\\A").next());
        }
    }

    @Test
    public void startShowsMenuWhoseButtonsOpenTheirScreens() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MashApplication);
        assertNotNull(GameManager.appContext);

        MainMenuActivity activity = Robolectric.setupActivity(MainMenuActivity.class);
        Object[][] buttons = {
                {R.id.playButton, SelectStoryActivity.class},
                {R.id.howToPlayButton, HowToPlayActivity.class},
                {R.id.storyStoreButton, StoryStoreActivity.class},
                {R.id.mashCashButton, MashCashActivity.class},
        };
        for (Object[] button : buttons) {
            activity.findViewById((Integer) button[0]).performClick();
            // getNextStartedActivity takes the oldest started intent off the queue, so each click
            // is checked against only the intent it started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
        }
        // The crash button is expected to throw.
        assertThrows(RuntimeException.class, () -> activity.didTapCrashApp(null));
    }

    @Test
    public void touchButtonFillsFirstStoryAndOpensDrawSpiral() throws Exception {
        // A story must be stored first, because the touch button plays the first stored one.
        new StoryDatabase(RuntimeEnvironment.getApplication()).addStory(catalogue().getJSONObject(0));
        MainMenuActivity activity = Robolectric.setupActivity(MainMenuActivity.class);

        activity.didTapTouchButton(null);

        assertEquals(DrawSpiralActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Story story = GameManager.getInstance().currentStory;
        // These values come from the first catalogue entry: its id, its five questions, and the
        // answer placed in slot 2 of question 5.
        assertEquals("1", story.entryId);
        assertEquals(5, story.possibleAnswers.length);
        assertEquals("4Testing3", story.possibleAnswers[4][2]);
    }

    @Test
    public void howToPlayLoadsHelpPageAndClosesOnLoadError() {
        HowToPlayActivity activity = Robolectric.setupActivity(HowToPlayActivity.class);
        WebView webView = activity.findViewById(R.id.webView);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals("http://www.site.example/index.php/how_to_play/ipad", url);

        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", url);
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Well this is embarrassing...", shadowOf(alert).getTitle().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs queued main-thread work before checking that the activity is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
