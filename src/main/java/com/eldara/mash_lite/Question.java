/*
 * Parses one question object from JSON into public fields. Each key is optional, so a missing one
 * leaves its field null or the answers list empty.
 */
package com.eldara.mash_lite;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One category of a story. questionId is the question's 0-based position in the story.
 */
public class Question {

    public String questionId;
    public String questionText;
    public String imageRetinaUrl;
    public ArrayList<String> answers = new ArrayList<String>();

    public Question(JSONObject json) {
        try {
            if(json.has("question_id")) this.questionId = json.getString("question_id");

            if(json.has("question_text")) this.questionText = json.getString("question_text");

            if(json.has("image_retina_url")) this.imageRetinaUrl = json.getString("image_retina_url");

            if(json.has("answers")) {
                JSONArray array = json.getJSONArray("answers");
                for (int i = 0; i < array.length(); i++) {
                    answers.add(array.getString(i));
                }
            }
        } catch (JSONException e) {
            // A bad value stops parsing at that point; fields set earlier keep their values, and
            // answers may hold only the items read before it.
            e.printStackTrace();
        }
    }
}
