/*
 * Shows the score of a finished quiz and, for each question in the shared QuestionModel singleton,
 * its text, the correct option's text, and whether the stored answer matched. The score count
 * comes from the "score" intent extra, and each stored answer is read from prefs under the key
 * "question" plus the row position, so those entries must be written in the same question order. A
 * local broadcast with action "com.vector.guru99" finishes the screen, as in the other activities.
 */
package com.vector.guru99;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.vector.guru99.models.QuestionModel;

import java.util.ArrayList;
import java.util.List;

public class ResultActivity extends BaseActivity {

    /**
     * Holds a copy of the question texts. The adapter uses only its size to count rows, since
     * getView reads each question straight from QuestionModel by position.
     */
    ArrayList<String> tempString = new ArrayList<String>();
    AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_result);

        adView = (AdView)findViewById(R.id.adView);
        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Banner Ads
        adView.loadAd(adRequest);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.vector.guru99");
        // Same shared action as the other screens; onDestroy unregisters this instance through the
        // receiver field.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("onReceive", "Logout in progress");
                ResultActivity.this.finish();
            }
        }, intentFilter);

		/*
		Populate the string array with question strings
		 */
		for(int i = 0; i < QuestionModel.getInstance().result.questions.size(); i++) {
			tempString.add(QuestionModel.getInstance().result.questions.get(i).question);
		}

        ListView answerList = (ListView)findViewById(R.id.result_list);
        ResultListAdapter adapter = new ResultListAdapter(ResultActivity.this, R.layout.show_result_items, tempString);
        answerList.setAdapter(adapter);

        // The denominator is the question count, so with a score extra of 7 and 10 questions this
        // reads "You Scored: 7/10"; a missing extra shows 0.
        TextView result = (TextView)findViewById(R.id.score);
		/*
		Get the intent data to display the result
		 */
        result.setText("You Scored: " + getIntent().getIntExtra("score", 0) + "/" + QuestionModel.getInstance().result.questions.size());

	}
	
	/*
	 * Adapter for result page
	 */
    public class ResultListAdapter extends ArrayAdapter<String> {

        /**
         * Used only to get the layout inflater in getView.
         */
        Context context;

        public ResultListAdapter(Context context, int resourceId, List<String> items) {
    	  super(context, resourceId, items);
    	  this.context = context;
    	}

        /**
         * Caches the three TextViews in the row's tag, so a recycled row skips the findViewById
         * lookups.
         */
        private class ViewHolder {
            TextView question;
            TextView answer;
            TextView correct_incorrect;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Only a fresh row is inflated and tagged; a recycled convertView already carries its
            // holder.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.show_result_items, null);
                holder = new ViewHolder();
                holder.question = (TextView) convertView.findViewById(R.id.question);
                holder.answer = (TextView)convertView.findViewById(R.id.answered);
                holder.correct_incorrect = (TextView)convertView.findViewById(R.id.correct_incorrect);
                convertView.setTag(holder);
            }
            else
                holder = (ViewHolder) convertView.getTag();

            // A null field anywhere in the question raises a NullPointerException that is
            // swallowed, so the row's remaining views keep the text they already had.
            try {
                holder.question.setText(QuestionModel.getInstance().result.questions.get(position).question.trim());

                // correctOption holds the option number as text, from "1" to "4"; any other value
                // leaves the displayed option empty.
                String correctOption = "";
                //Get the Option number and get the correct Option.
                if(QuestionModel.getInstance().result.questions.get(position).correctOption.equals("1")) {
                    correctOption = QuestionModel.getInstance().result.questions.get(position).option1;
                } else if(QuestionModel.getInstance().result.questions.get(position).correctOption.equals("2")) {
                    correctOption = QuestionModel.getInstance().result.questions.get(position).option2;
                } else if(QuestionModel.getInstance().result.questions.get(position).correctOption.equals("3")) {
                    correctOption = QuestionModel.getInstance().result.questions.get(position).option3;
                } else if(QuestionModel.getInstance().result.questions.get(position).correctOption.equals("4")) {
                    correctOption = QuestionModel.getInstance().result.questions.get(position).option4;
                }

                holder.answer.setText("Correct Option: " + correctOption);

                // The stored answer is compared as text with correctOption. A question with no
                // stored answer reads as "10", which matches none of the option numbers "1" to
                // "4", so it shows Incorrect.
                if(prefs.getString("question" + position, "10").equals(QuestionModel.getInstance().result.questions.get(position).correctOption)) {
                    holder.correct_incorrect.setText("Correct");
                    holder.correct_incorrect.setTextColor(Color.GREEN);
                } else {
                    holder.correct_incorrect.setText("Incorrect");
                    holder.correct_incorrect.setTextColor(Color.RED);
                }
            } catch (NullPointerException e) {

            }
            return convertView;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in onCreate, before the base class tears down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        receiver = null;
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}
