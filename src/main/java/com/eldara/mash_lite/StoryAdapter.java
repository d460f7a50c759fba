/*
 * Supplies rows for a list view from a list of Story objects. Each row shows a title, a
 * description, an optional price badge and an icon. getView reuses recycled row views and resets
 * the icon to a bundled default before asking the shared image loader to fetch a remote icon into
 * it.
 */
package com.eldara.mash_lite;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class StoryAdapter extends BaseAdapter {

    LayoutInflater inflater;
    Context context;
    ArrayList<Story> stories;

    /**
     * Static, so each constructor rebuilds it and every adapter instance shares it; it caches
     * images in memory and on disk.
     */
    private static DisplayImageOptions imageOptions;

    ImageLoader imageLoader;

    /**
     * Fixed for the adapter's lifetime, so rows never switch between a hidden and a shown badge.
     */
    Boolean showMashCash;


    public StoryAdapter(Context context, ArrayList stories, Boolean showMC) {
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        imageLoader = ImageLoader.getInstance();
        showMashCash = showMC;
        // The list is held as given, not copied, so removeItem and outside changes act on the same
        // list.
        this.stories = stories;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Only changes the backing list; it sends no data-change notification to the list view.
     */
    public void removeItem(int position) {
        this.stories.remove(position);
    }

    public Story getStory(int position) {
        return stories.get(position);
    }

    @Override
    public int getCount() {
        return stories.size();
    }

    @Override
    public Object getItem(int position) {
        return getStory(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so the ids of later items shift when an item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.story_list_item, parent, false);
        }

        Story story = this.stories.get(position);

        TextView titleTextView = convertView.findViewById(R.id.titleTextView);
        TextView descriptionTextView = convertView.findViewById(R.id.descriptionTextView);
        TextView mashCashTextView = convertView.findViewById(R.id.mash_cash_text);
        RelativeLayout mashCashLayout = convertView.findViewById(R.id.mashCashLayout);

        if (!showMashCash) {
            mashCashLayout.setVisibility(View.GONE);
        } else {
            // A value of 0 or below shows FREE: 0 gives FREE, and 25 gives 25.
            if (story.mashCash <= 0) {
                mashCashTextView.setText("FREE");
            } else {
                String mashCashValue = Integer.toString(story.mashCash);
                mashCashTextView.setText(mashCashValue);
            }
        }

        titleTextView.setText(story.title);
        descriptionTextView.setText(story.description);

        // show the default icon, then load the remote icon unless it is the standard one
        ImageView storyIconImageView = convertView.findViewById(R.id.storyIconImageView);
        // Set before any load, so a recycled view does not keep the previous row's icon while the
        // new one loads or when no load starts.
        storyIconImageView.setImageResource(R.drawable.default_story_icon);
        Log.d("StoryBaseAdapter", "image = " + story.storyIcon);

        // A null icon or the standard icon URL keeps the bundled default and skips the network
        // fetch.
        if (story.storyIcon != null && !story.storyIcon.equals("http://images.storyhost.example/uploads/story_icons/MASH-Standard.jpg")) {


            imageLoader.displayImage(story.storyIcon, storyIconImageView, imageOptions);

        }

        return convertView;
    }
}
