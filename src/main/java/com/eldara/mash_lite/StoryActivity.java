/*
 * Loads the current story's html into a WebView and arms the post-story ad.
 */
package com.eldara.mash_lite;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the written story; its html links main.css and StoryHeaderLogo.png from the assets.
 */
public class StoryActivity
        extends android.support.v7.app.AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);

        Story story = GameManager.getInstance().currentStory;
        this.setTitle(story.title);

        AnalyticsHelper.trackScreen(this);

        WebView webView = findViewById(R.id.webView);
        // With the assets folder as the base URL, relative links in the html resolve to bundled
        // files.
        webView.loadDataWithBaseURL("file:///android_asset/", story.html, "text/html", "UTF-8", null);

        // The main menu plays the post-story ad when it is back in front
        GameManager.getInstance().setShouldPlayPostStoryAd(true);
    }
}
