/*
 * Builds the view for one answer category and lets an activity find its cross views and answer
 * positions to animate over them. Both accessors read rootView, so they work only after
 * onCreateView has run.
 */
package com.eldara.mash_lite;

import android.app.Fragment;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The three answers of one category, from the arguments POSSIBLE_ANSWER1 to 3. Each answer has a
 * cross view that stays unseen (alpha 0) until MashAnswersActivity animates it.
 */
public class AnswerCategoryFragment extends Fragment {

    private final int[] answerIds = {R.id.answer1, R.id.answer2, R.id.answer3};
    private final int[] textIds = {R.id.answerText1, R.id.answerText2, R.id.answerText3};
    private final int[] crossIds = {R.id.crossView1, R.id.crossView2, R.id.crossView3};

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_answer_category, container, false);

        for (int i = 0; i < 3; i++) {
            TextView answerText = rootView.findViewById(textIds[i]);
            // Argument keys are numbered from 1, so index i reads POSSIBLE_ANSWER(i+1).
            answerText.setText(getArguments().getString("POSSIBLE_ANSWER" + (i + 1)));
            rootView.findViewById(crossIds[i]).setAlpha(0.0f);
        }

        return rootView;
    }

    public View getCrossView(int index) {
        return rootView.findViewById(crossIds[index]);
    }

    /**
     * The answer's place in the fragment container: its left, and the fragment's top plus its top.
     */
    public Point getAnswerLocation(int index) {
        View answer = rootView.findViewById(answerIds[index]);
        // getTop is relative to each view's parent, so adding the fragment's top gives a y in the
        // container. For example, a fragment top of 300 and an answer top of 40 give 340. Both
        // values are 0 until layout has run.
        return new Point(answer.getLeft(), rootView.getTop() + answer.getTop());
    }
}
