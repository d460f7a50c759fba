/*
 * Lists the stories stored in StoryDatabase and starts playing the one tapped.
 */
package com.eldara.mash_lite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class SelectStoryActivity
        extends android.support.v7.app.AppCompatActivity
{
    private StoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_story);

        this.setTitle("Select a Story");

        AnalyticsHelper.trackScreen(this);

        adapter = new StoryAdapter(this, new StoryDatabase(this).getStoryList(), false);

        ListView listView = findViewById(R.id.storyListView);
        // With no story stored, the text pointing to the Story Store shows instead
        listView.setEmptyView(findViewById(R.id.emptyTextView));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Story story = adapter.getStory(position);
                // Questions are built from the stored JSON before play starts, because the
                // category screen reads story.questions.
                story.setupStoryQuestions();
                // Set before startActivity, because the next screen takes its story from
                // GameManager rather than from the intent.
                GameManager.getInstance().currentStory = story;
                startActivity(new Intent(SelectStoryActivity.this, CategoryActivity.class));
            }
        });
    }
}
