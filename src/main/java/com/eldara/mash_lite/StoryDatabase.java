/*
 * Wraps a single SQLite table of owned stories. addStory inserts a catalogue entry as one row, and
 * getStoryList turns every row back into a Story. Each method closes the helper before returning,
 * so no connection stays open between calls.
 */
package com.eldara.mash_lite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The stories the player owns, one row each, with the columns that Story(Cursor) reads.
 */
public class StoryDatabase extends SQLiteOpenHelper {

    private static final String TABLE = "stories";

    public StoryDatabase(Context context) {
        super(context, "stories.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns match the keys addStory copies from a catalogue entry; _id only orders the rows.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, entry_id TEXT, "
                + "title TEXT, description TEXT, story_icon TEXT, filename TEXT, questions_json TEXT, "
                + "story TEXT, story_indices TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every stored story, oldest first.
     */
    public ArrayList<Story> getStoryList() {
        ArrayList<Story> stories = new ArrayList<Story>();
        // Ordering by the autoincrement _id gives insertion order.
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            stories.add(new Story(cursor));
        }
        cursor.close();
        close();
        return stories;
    }

    /**
     * Stores a catalogue entry of the Story Store; questions_json is kept as the text of its array.
     */
    public void addStory(JSONObject json) {
        try {
            ContentValues values = new ContentValues();
            // getString throws when a key is missing, so an entry that lacks any of these keys
            // inserts nothing.
            values.put("entry_id", json.getString("entry_id"));
            values.put("title", json.getString("title"));
            values.put("description", json.getString("description"));
            values.put("story_icon", json.getString("story_icon"));
            values.put("filename", json.getString("filename"));
            // Stored as the array's JSON text, since the column holds a string.
            values.put("questions_json", json.getJSONArray("questions_json").toString());
            values.put("story", json.getString("story"));
            values.put("story_indices", json.getString("story_indices"));
            getWritableDatabase().insert(TABLE, null, values);
            close();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
