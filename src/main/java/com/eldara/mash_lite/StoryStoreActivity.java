/*
 * Builds the store from the bundled catalogue minus the stories already stored, and sells them for
 * mash cash. loadStories keeps two lists in the same order: the raw entries and the Story objects
 * shown. buyStory removes the same position from both, so a tapped position names the same entry
 * in each. A bought entry moves into StoryDatabase and leaves the list.
 */
package com.eldara.mash_lite;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Lists the catalogue's stories (assets/stories.json) that are not stored yet. A tap buys the
 * story when the player's mash cash covers its price.
 */
public class StoryStoreActivity
        extends android.support.v7.app.AppCompatActivity
{
    private StoryDatabase database;
    private StoryAdapter adapter;
    // Catalogue entries, in step with the adapter's stories
    private ArrayList<JSONObject> entries = new ArrayList<JSONObject>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_store);

        this.setTitle("Story Store");

        AnalyticsHelper.trackScreen(this);

        database = new StoryDatabase(this);
        adapter = new StoryAdapter(this, loadStories(), true);

        ListView listView = findViewById(R.id.storyListView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                buyStory(position);
            }
        });
    }

    private ArrayList<Story> loadStories()
    {
        // Entry ids already owned, used to leave bought stories out of the list.
        HashSet<String> storedIds = new HashSet<String>();
        for (Story story : database.getStoryList()) {
            storedIds.add(story.entryId);
        }

        ArrayList<Story> stories = new ArrayList<Story>();
        try {
            InputStream input = getAssets().open("stories.json");
            byte[] buffer = new byte[input.available()];
            input.read(buffer);
            input.close();

            JSONArray catalogue = new JSONArray(new String(buffer, "UTF-8"));
            for (int i = 0; i < catalogue.length(); i++) {
                JSONObject entry = catalogue.getJSONObject(i);
                if (!storedIds.contains(entry.getString("entry_id"))) {
                    entries.add(entry);
                    stories.add(new Story(entry));
                }
            }
        } catch (IOException | JSONException e) {
            // On a read or parse error the list keeps whatever entries were added before the
            // failure, possibly none.
            Log.e("StoryStoreActivity", "Couldn't read the catalogue", e);
        }
        return stories;
    }

    private void buyStory(int position)
    {
        Story story = adapter.getStory(position);
        GameManager gameManager = GameManager.getInstance();

        // A balance equal to the price is enough; the price is subtracted through addMashCash,
        // which saves and broadcasts the new balance.
        if (gameManager.mashCash >= story.mashCash) {
            gameManager.addMashCash(-story.mashCash);
            // Removing from entries and from the adapter at the same position keeps the two lists
            // aligned.
            database.addStory(entries.remove(position));
            adapter.removeItem(position);
            adapter.notifyDataSetChanged();
            Toast.makeText(this, "\"" + story.title + "\" is now in your stories", Toast.LENGTH_LONG).show();
        } else {
            // For example, a balance of 30 and a price of 50 give 20 needed.
            int needed = story.mashCash - gameManager.mashCash;
            Toast.makeText(this, "You need " + needed + " more mash cash for this story", Toast.LENGTH_LONG).show();
        }
    }
}
