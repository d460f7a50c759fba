/*
 * Robolectric tests that start the store, story list and mash cash activities, act on a list or a
 * button, and then check the shared GameManager balance, the footer text, the store list and what
 * StoryDatabase holds. GameManager is reached through getInstance(), so each test sets mashCash
 * itself rather than relying on what an earlier test left.
 */
package com.eldara.mash_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * Runs the main looper's pending work first, so UI updates the activity has posted are applied
     * before the footer text is read.
     */
    private static String footerCash(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(R.id.mashCashText)).getText().toString();
    }

    /**
     * Reads through a new StoryDatabase on the test application, so it sees only what was written
     * to the database, not what an activity holds.
     */
    private static List<Story> storedStories() {
        return new StoryDatabase(RuntimeEnvironment.getApplication()).getStoryList();
    }

    @Test
    public void buyingAStoryTakesItsPriceAndAddsItToYourStories() {
        // 60 minus the price of Pet Life leaves the 10 asserted below, so that story costs 50.
        GameManager.getInstance().mashCash = 60;
        StoryStoreActivity store = Robolectric.setupActivity(StoryStoreActivity.class);
        ListView list = store.findViewById(R.id.storyListView);
        assertEquals("Pet Life", ((Story) list.getAdapter().getItem(1)).title);

        shadowOf(list).performItemClick(1);

        assertEquals(10, GameManager.getInstance().mashCash);
        assertEquals("10", footerCash(store));
        // The bought story leaves the list: the store offers 3 stories when none is stored (see
        // the next test) and 2 afterwards.
        assertEquals(2, list.getAdapter().getCount());
        // The stored entryId is "2" though the story sat at position 1, so ids and list positions
        // are not the same thing.
        assertEquals("2", storedStories().get(0).entryId);
        ListView yourStories = Robolectric.setupActivity(SelectStoryActivity.class).findViewById(R.id.storyListView);
        assertEquals("Pet Life", ((Story) yourStories.getAdapter().getItem(0)).title);
        // A stored story is no longer offered
        ListView reopened = Robolectric.setupActivity(StoryStoreActivity.class).findViewById(R.id.storyListView);
        assertEquals(2, reopened.getAdapter().getCount());
    }

    @Test
    public void aStoryYouCannotAffordChangesNothing() {
        GameManager.getInstance().mashCash = 10;
        StoryStoreActivity store = Robolectric.setupActivity(StoryStoreActivity.class);
        ListView list = store.findViewById(R.id.storyListView);

        // The story at position 2 costs 100: with 10 in hand the toast asks for 90 more, and
        // nothing is spent, removed or stored.
        shadowOf(list).performItemClick(2);

        assertEquals("You need 90 more mash cash for this story", ShadowToast.getTextOfLatestToast());
        assertEquals(10, GameManager.getInstance().mashCash);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(0, storedStories().size());
    }

    @Test
    public void watchingAVideoEarnsItsReward() {
        Robolectric.setupActivity(MainMenuActivity.class);
        // Set after MainMenuActivity's setup, so the video starts from exactly 5 whatever that
        // setup does to the balance.
        GameManager.getInstance().mashCash = 5;
        MashCashActivity mashCash = Robolectric.setupActivity(MashCashActivity.class);
        assertFalse(mashCash.findViewById(R.id.mashCashButton).isEnabled());

        // The AdColony classes on the test classpath fill a request and pay REWARD (25) without
        // waiting, so the balance can be checked straight after the click: 5 + 25 = 30.
        mashCash.findViewById(R.id.watchVideoButton).performClick();

        int balance = 5 + com.adcolony.sdk.AdColonyInterstitial.REWARD;
        assertEquals(balance, GameManager.getInstance().mashCash);
        assertEquals(Integer.toString(balance), footerCash(mashCash));
    }
}
