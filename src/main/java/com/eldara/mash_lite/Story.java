/*
 * Holds one story's metadata and template, built from either a JSON object or a database cursor
 * row, and turns it into an HTML page. A cursor-built story carries the question JSON, the
 * template text and the comma-separated placeholder indices. setupStoryQuestions parses the
 * questions and sizes possibleAnswers, which must then be filled with answer texts before
 * generateStory runs. generateStory puts the chosen answers into the template placeholders, in the
 * order set by storyIndices, and wraps the result in a fixed HTML page stored in html.
 */
package com.eldara.mash_lite;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains all information regarding a story
 */
public class Story {

    public String title;
    public String description;
    public String entryId;
    public int mashCash;
    /**
     * Question index for each placeholder in storyText, in template order.
     */
    public int[] storyIndices;
    public String questionsJson;
    public String storyText;
    /**
     * One row per question with three answer slots; generateStory picks from a row by question
     * index and chosen answer index.
     */
    public String[][] possibleAnswers;
    /**
     * Full page produced by generateStory; null until that method runs.
     */
    public String html;
    public String storyIcon;
    public  String filename;
    public String entryDate;
    public ArrayList<Question> questions;

    public Story() {
       Log.d("Story", "Story : constructor");
    }

    /**
     * An absent key leaves its field null, except mash_cash, which defaults to 0. One try wraps
     * every read, so a value that cannot be read as the requested type skips all the reads after
     * it, and those fields stay unset.
     */
    public Story(JSONObject json) {
        Log.d("Story", "Story : constructor");

        try {

            if(json.has("title"))  this.title = json.getString("title");

            if(json.has("description"))  this.description = json.getString("description");

            if(json.has("entry_id")) this.entryId = json.getString("entry_id");

            if(json.has("mash_cash")) {
                this.mashCash = json.getInt("mash_cash");
            }
            else {
                this.mashCash = 0;
            }

            if(json.has("story_icon")) this.storyIcon = json.getString("story_icon");

            if(json.has("filename")) this.filename = json.getString("filename");

            if(json.has("entry_date")) this.entryDate = json.getString("entry_date");

        }  catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The cursor must already be on a row that has every column named below. mashCash and
     * entryDate are not read here, so mashCash stays 0.
     */
    public Story(Cursor cursor) {
        Log.d("Story", "Story : constructor by Cursor");
        entryId =  cursor.getString(cursor.getColumnIndex("entry_id"));
        title =  cursor.getString(cursor.getColumnIndex("title"));
        description =  cursor.getString(cursor.getColumnIndex("description"));
        storyIcon =  cursor.getString(cursor.getColumnIndex("story_icon"));
        filename =  cursor.getString(cursor.getColumnIndex("filename"));
        questionsJson =  cursor.getString(cursor.getColumnIndex("questions_json"));
        storyText =  cursor.getString(cursor.getColumnIndex("story"));
        String storyIndicesStr =  cursor.getString(cursor.getColumnIndex("story_indices"));
        // A value such as "2,0,1" becomes {2, 0, 1}; an empty entry or one with a space, as in "1,
        // 2", makes Integer.parseInt throw.
        String[] split = storyIndicesStr.split(",");
        storyIndices = new int[split.length];
        Log.d("Story", "Story by title: " + title + " id:" + entryId);

        for (int i = 0; i < split.length; i++) {
            storyIndices[i] = Integer.parseInt(split[i]);
        }
        logStory();
    }

    public void setupStoryQuestions() {
        Log.d("Story", "SetupStoryQuestions");
        // Replaces any earlier list, so calling this again discards the previous Question objects.
        questions =  new ArrayList<Question>();

        try {
            JSONArray array = new JSONArray(questionsJson);
            Log.d("Story", "num questions = " + array.length());

            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                Question question = new Question(jsonObject);
                questions.add(question);
            }
        } catch (JSONException e) {
            // After a parse error the list keeps the questions parsed before the failure, and
            // possibleAnswers is sized to that count.
            e.printStackTrace();
        }

        // One row of three possible answers per question
        possibleAnswers = new String[questions.size()][3];
    }


    /**
     * Requires possibleAnswers to be filled, and finalAnswerIndices to be indexed by question
     * index with values from 0 to 2. Each storyIndices entry fills the next %@ from the left. With
     * indices {1, 0}, the first %@ gets question 1's chosen answer and the second gets question
     * 0's.
     */
    public void generateStory(int[] finalAnswerIndices, Context context) {

        // "^" marks a line break in the story text
        Log.d("Story", "Story format: " + storyText);
        String finalStory = storyText.replace("^","<br/>");
        Log.d("Story", "story entry id: " + entryId);

        Log.d("Story", "Story format: " + storyText);
        Log.d("Story", "Story indicies length: " + storyIndices.length);
        Log.d("Story", "selectedPossibleAnswers length: " + Integer.toString(possibleAnswers.length));
        // Only logged; it does not limit the loop.
        int occurance = finalStory.length() - finalStory.replace("%@", "").length();
        Log.d("Story", "Occurances: " + Integer.toString(occurance));
        for(int i = 0; i < storyIndices.length; i++) {
            Log.d("Story", "generateStory: i: " + i);
            int questionIndex = storyIndices[i];
            Log.d("Story", "questionIndex: " + questionIndex);
            int finalAnswerIndex = finalAnswerIndices[questionIndex];
            Log.d("Story", "finalAnswerIndex: " + finalAnswerIndex);
            Log.d("Story", "selectedPossibleAnswers[questionIndex[.length : " + possibleAnswers[questionIndex].length);
            String finalAnswer = possibleAnswers[questionIndex][finalAnswerIndex];
            Log.d("Story", "finalAnswer: " + finalAnswer);
            // String.valueOf turns an unset answer into the text null instead of throwing. HTML
            // encoding keeps answer text from being read as markup.
            String replaceWith = "<span>" + TextUtils.htmlEncode(String.valueOf(finalAnswer)) + "</span>";
            Log.d("Story", "replaceWith: " + replaceWith);
            // %@ contains no regex metacharacters, so replaceFirst matches it literally.
            // quoteReplacement stops a dollar sign or backslash in an answer from being read as a
            // group reference.
            finalStory =  finalStory.replaceFirst("%@", Matcher.quoteReplacement(replaceWith));
            Log.d("Story", "finalStory: " + finalStory);
        }

        // The relative stylesheet and logo paths resolve against the base URL the page is loaded
        // with.
        html = "<!DOCTYPE html>" +
                "<html>" +
                "<head>" +
                "<link rel=\"stylesheet\" href=\"main.css\">" +
                "<meta charset=\"UTF-8\">" +
                "</head>" +
                "<body>" +
                "<div id=\"container\">" +
                "<center><img src=\"StoryHeaderLogo.png\" id=\"logo\"><br/><h1>##title##</h1></center>" +
                "##story##" +
                "<div id='upsell_url'>What's your story?<br/>Find out at ##link##</div>" +
                "<div id=\"version\">MASH ##version##</div>" +
                "</div>" +
                "</body>" +
                "</html>";

        html =  html.replaceFirst("##title##", Matcher.quoteReplacement(TextUtils.htmlEncode(title)));
        // Plain replace treats both arguments literally, so no quoting is needed. The story is
        // already HTML, so it is not encoded again.
        html = html.replace("##story##", finalStory);

        // The link text comes from the app's string resources, which is why a Context is required.
        String link = context.getResources().getString(R.string.story_link);
        html =  html.replaceFirst("##link##", link);
        html =  html.replaceFirst("##version##", "2.0.9");

    }

    /**
     * Writes the metadata fields to the debug log; the template, questions and indices are not
     * logged.
     */
    public void logStory()
    {
        Log.d("Story", "**** STORY LOG **********");
        Log.d("Story", "Title: " + title);
        Log.d("Story", "Description: " + description);
        Log.d("Story", "Entry id: " + entryId);
        Log.d("Story", "Mash Cash: " + mashCash);
        Log.d("Story", "Story icon: " + storyIcon);
        Log.d("Story", "Filename: " + filename);
        Log.d("Story", "**** STORY LOG END **********");
    }
}
