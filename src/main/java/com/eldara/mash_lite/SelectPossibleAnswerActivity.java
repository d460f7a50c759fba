/*
 * Fills one slot of the current story's possibleAnswers from a list of that question's answers,
 * then reports which slot changed and closes. The question comes from currentQuestionIndex and the
 * slot from selectPossibleAnswerIndex; both default to 0 when the extra is absent.
 */
package com.eldara.mash_lite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the answers of one question; the one tapped fills field selectPossibleAnswerIndex of
 * CategoryActivity through the answerSelectedForQuestion broadcast.
 */
public class SelectPossibleAnswerActivity
        extends android.support.v7.app.AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        AnalyticsHelper.trackScreen(this);

        final int currentQuestionIndex = getIntent().getIntExtra("currentQuestionIndex", 0);
        final int selectPossibleAnswerIndex = getIntent().getIntExtra("selectPossibleAnswerIndex", 0);
        final Story story = GameManager.getInstance().currentStory;
        final Question question = story.questions.get(currentQuestionIndex);

        this.setTitle(question.questionText);

        ListView listView = new ListView(this);
        setContentView(listView);
        // The list shows question.answers in order, so a tapped position is an index into that
        // same list.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, question.answers));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Written into the shared story before the broadcast, so a receiver reading it
                // finds the new value. For example, slot 2 and position 2 store answers.get(2) at
                // [question][2].
                story.possibleAnswers[currentQuestionIndex][selectPossibleAnswerIndex] = question.answers.get(position);

                Intent intent = new Intent("answerSelectedForQuestion");
                intent.putExtra("answerIndexUpdate", selectPossibleAnswerIndex);
                LocalBroadcastManager.getInstance(SelectPossibleAnswerActivity.this).sendBroadcast(intent);
                finish();
            }
        });
    }
}
