/*
 * Runs one timed multiple-choice quiz. On creation it loads the quiz's questions into the shared
 * QuestionModel singleton, either from the local SQLite table or, if that table has no rows for
 * the quiz, from a web request that also fills the table. Only then does updateUI wire the
 * buttons, start the countdown and show question 0. Each chosen option is stored in the activity's
 * prefs under "question" plus the question index. resultDialog compares those stored answers
 * against each question's correctOption and hands the score to ResultActivity.
 */
package com.vector.guru99;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.devspark.appmsg.AppMsg;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.vector.guru99.db.gen.DaoMaster;
import com.vector.guru99.db.gen.DaoSession;
import com.vector.guru99.db.gen.Question;
import com.vector.guru99.db.gen.QuestionDao;
import com.vector.guru99.models.QuestionModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class QuestionsActivity extends BaseActivity {

	/**
	 * Set by the radio group listener and cleared when a question with no stored answer is shown;
	 * the next button reads it to decide whether to advance.
	 */
	RadioButton selectedRadio;
	String quizName, quizTime, quizID;
	TextView timmer;
	/**
	 * Static, so it outlives any one instance of the activity; that is why onCreate resets it to
	 * 0.
	 */
	static int questionNo = 0;
	Button next,prev;
	/**
	 * minutes counts the whole minutes still left after the current 59-second MyCount run ends.
	 */
	static Long minutes,secs;
	MyCount counter;
	AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question_layout);

		// Any local broadcast with this action closes the quiz screen straight away, without
		// scoring it.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.vector.guru99");
		LocalBroadcastManager.getInstance(this).registerReceiver(
				receiver = new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {
						Log.d("onReceive", "Logout in progress");
						finish();
					}
				}, intentFilter);

		// Create an ad.
		adView = (AdView) findViewById(R.id.adView);

		// A failure while building or loading the ad is ignored, so the quiz still starts.
		try {
			AdRequest adRequest = new AdRequest.Builder().build();

			// Start loading the ad in the background.
			adView.loadAd(adRequest);
		} catch (Exception e) {
		}

		prev = (Button)findViewById(R.id.prev);
		next = (Button)findViewById(R.id.next);
		// Assumes the launching intent carries extras; getExtras() returning null would throw
		// here.
		quizID = getIntent().getExtras().getString("quizID");
		quizName = getIntent().getExtras().getString("quizName");
		quizTime = getIntent().getExtras().getString("quizTime");
		questionNo = 0;
		// A non-empty local table skips the network entirely; each path ends by calling updateUI,
		// the network path only if its fetch succeeds.
		if (!isDBFilled()) {
			QuestionFetcher questionFetcher = new QuestionFetcher();
			questionFetcher.execute();
		} else {
			populateQuestionsArrayFromDB();
		}
	}

	@Override
	public void onDestroy() {
		// Unregistered here so the receiver does not outlive the activity.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		receiver = null;
		
		if (adView != null)
        	adView.destroy();
		
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// Back does not simply leave: it scores the quiz and opens the result screen, just as
		// Finish does.
		resultDialog();
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	/**
	 * Expects QuestionModel's question list to be filled already, since the timer, the pref
	 * clearing and updateQuestion(0) all depend on it.
	 */
	public void updateUI() {
		TextView category = (TextView) findViewById(R.id.quiz_category);
		timmer = (TextView) findViewById(R.id.timer);
		Button finish = (Button) findViewById(R.id.finish);

		prev.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				next.setVisibility(View.VISIBLE);
				// The index is only decremented above 0, so prev can never move below the first
				// question.
				if (questionNo != 0)
					updateQuestion(--questionNo);
				if(questionNo==0){
					prev.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Moving forward needs an option picked on the current question, and a next one.
				if (questionNo < QuestionModel.getInstance().result.questions
						.size() - 1) {
					if (selectedRadio != null) {
						updateQuestion(++questionNo);
						prev.setVisibility(View.VISIBLE);
					} else {
						AppMsg.makeText(QuestionsActivity.this,"Please select an option.",AppMsg.STYLE_INFO).show();
					}
				}
				// Runs after any advance, so reaching the last index (size - 1) hides next; on a
				// one-question quiz next is hidden on the first tap.
				if(questionNo==QuestionModel.getInstance().result.questions
						.size()-1){
					next.setVisibility(View.INVISIBLE);
				}
			}
		});

		// register callback for the full submission
		finish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				resultDialog();
			}
		});

		// Clears the saved answers of this quiz's questions, kept from an earlier try even across
		// restarts. Keys "question0" up to "questionN-1" are removed.
		removeQuestionPrefs();
		category.setText(quizName);
		timmer.setText(quizTime);
		// Characters 3 and 4 of quizTime are read as the minute count. With "00:05:00" this gives
		// 5, minus 1 leaves 4, because the first 59-second run counts as the fifth minute.
		minutes = Long.valueOf(quizTime.substring(3, 5)) - 1;
		// 59000 ms with a tick every 1000 ms gives one minute's display; onFinish chains the next
		// run.
		counter = new MyCount(59000, 1000);
		counter.start();
		updateQuestion(0);
	}

	/**
	 * Hides all four options, restores any stored answer for this index, then shows only the
	 * options whose text is non-null and non-empty.
	 */
	public void updateQuestion(int index) {

		TextView question = (TextView) findViewById(R.id.question);
		RadioGroup Options = (RadioGroup) findViewById(R.id.radiobuttons);
		RadioButton option1 = (RadioButton) findViewById(R.id.option1);
		RadioButton option2 = (RadioButton) findViewById(R.id.option2);
		RadioButton option3 = (RadioButton) findViewById(R.id.option3);
		RadioButton option4 = (RadioButton) findViewById(R.id.option4);
		option1.setVisibility(View.GONE);
		option2.setVisibility(View.GONE);
		option3.setVisibility(View.GONE);
		option4.setVisibility(View.GONE);
		 // A stored value of "1" to "4" checks the matching button; any other stored value checks
		 // nothing and leaves selectedRadio unchanged.
		 if(!getAlreadySelected(index).equals("-1"))
		 {
		 if(getAlreadySelected(index).equals("1"))
		 option1.setChecked(true);
		 else if(getAlreadySelected(index).equals("2"))
		 option2.setChecked(true);
		 else if(getAlreadySelected(index).equals("3"))
		 option3.setChecked(true);
		 else if(getAlreadySelected(index).equals("4"))
		 option4.setChecked(true);
		 }
		 else
		 {
			 // clearCheck makes the listener see a checked id of -1, which findViewById turns into
			 // null, so nothing is saved; selectedRadio is then cleared explicitly.
			 Options.clearCheck();
			 selectedRadio=null;
		 }

		question.setText(QuestionModel.getInstance().result.questions.get(
				index).question);

		if (QuestionModel.getInstance().result.questions.get(index).option1 != null
				&& !QuestionModel.getInstance().result.questions
						.get(index).option1.isEmpty()) {
			option1.setVisibility(View.VISIBLE);
			option1.setText(QuestionModel.getInstance().result.questions.get(
					index).option1);
		}

		if (QuestionModel.getInstance().result.questions.get(index).option2 != null
				&& !QuestionModel.getInstance().result.questions
						.get(index).option2.isEmpty()) {
			option2.setVisibility(View.VISIBLE);
			option2.setText(QuestionModel.getInstance().result.questions.get(
					index).option2);
		}

		if (QuestionModel.getInstance().result.questions.get(index).option3 != null
				&& !QuestionModel.getInstance().result.questions
						.get(index).option3.isEmpty()) {
			option3.setVisibility(View.VISIBLE);
			option3.setText(QuestionModel.getInstance().result.questions.get(
					index).option3);
		}

		if (QuestionModel.getInstance().result.questions.get(index).option4 != null
				&& !QuestionModel.getInstance().result.questions
						.get(index).option4.isEmpty()) {
			option4.setVisibility(View.VISIBLE);
			option4.setText(QuestionModel.getInstance().result.questions.get(
					index).option4);
		}

		// register for the user selected option
		Options.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			String optionNo;

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// The listener reads the static questionNo, not the index argument, so answers are
				// keyed by whichever question is current when the change fires.
				selectedRadio = (RadioButton) findViewById(group
						.getCheckedRadioButtonId());

				// decides which option is selected
				optionNo = null;

				if (selectedRadio != null) {

					// The option number is found by comparing the button's text with each option
					// string in order, so if two options share the same text the lower number is
					// saved.
					if (QuestionModel.getInstance().result.questions.get(
							questionNo).option1 != null
							&& QuestionModel.getInstance().result.questions
									.get(questionNo).option1
									.equals(selectedRadio.getText().toString())) {
						optionNo = "1";
					} else if (QuestionModel.getInstance().result.questions
							.get(questionNo).option2 != null
							&& QuestionModel.getInstance().result.questions
									.get(questionNo).option2.equals(selectedRadio
									.getText().toString())) {
						optionNo = "2";
					} else if (QuestionModel.getInstance().result.questions
							.get(questionNo).option3 != null
							&& QuestionModel.getInstance().result.questions
									.get(questionNo).option3.equals(selectedRadio
									.getText().toString())) {
						optionNo = "3";
					} else if (QuestionModel.getInstance().result.questions
							.get(questionNo).option4 != null
							&& QuestionModel.getInstance().result.questions
									.get(questionNo).option4.equals(selectedRadio
									.getText().toString())) {
						optionNo = "4";
					}

					// commit writes synchronously, so the answer is stored before resultDialog
					// reads it.
					if (optionNo != null) {
						prefs.edit()
								.putString("question" + questionNo, optionNo)
								.commit(); // save the option selected as per the
											// question.
					}
				}

			}

		});

	}

	// get users selection from prefs
	String getAlreadySelected(int questionNo) {

		// A question with no saved key reports "-1", the value updateQuestion treats as
		// unanswered.
		if (prefs.contains("question" + questionNo)) {
			return prefs.getString("question" + questionNo, "-1");
		}

		return "-1";
	}

	/**
	 * Each run lasts 59 seconds; onFinish either starts a new run or ends the quiz. With minutes
	 * at 1 the display runs "1:58" down, then minutes becomes 0 and another run starts, and when
	 * that one ends minutes becomes -1 and the quiz is scored.
	 */
	public class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Decremented before the check, so the quiz ends on the first finish after minutes
			// reaches 0.
			minutes = minutes - 1;
			if (minutes >= 0) {
				counter = new MyCount(59000, 1000);
				counter.start();
			} else {
				AppMsg.makeText(QuestionsActivity.this,"Time's over!",AppMsg.STYLE_ALERT).show();
				resultDialog();
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {

			// Seconds are not zero-padded, so 4 minutes and 7 seconds shows as "4:7".
			timmer.setText(minutes + ":" + millisUntilFinished / 1000);

		}
	}

	// calculates final attempts
	public void resultDialog() {

		// The quiz is scored once: a timer still running would score it again when it ends.
		if (counter != null)
			counter.cancel();
		// One point for each question whose stored option string equals its correctOption.
		int techScore = 0;

		for (int i = 0; i < QuestionModel.getInstance().result.questions.size(); i++) {
			// A question with no stored answer yields the default "10", which is compared like any
			// other stored value.
			if (prefs.getString("question" + i, "10").equals(
					QuestionModel.getInstance().result.questions.get(i).correctOption)) {
				techScore = techScore + 1;
			}
		}

		// Only the score is passed on; the activity finishes right away, so back from the result
		// screen does not return to the quiz.
		Intent mIntent = new Intent(QuestionsActivity.this, ResultActivity.class);
		mIntent.putExtra("score", techScore);
		startActivity(mIntent);

		finish(); // finish current activity

	}

	// remove question related pref
	private void removeQuestionPrefs() {
		// Removes one key per loaded question, so it has to run after the list is filled and only
		// covers indexes below its size.
		for (int i = 0; i < QuestionModel.getInstance().result.questions.size(); i++) {
			prefs.edit().remove("question" + i).commit();
		}
	}

	/**
	 * Fetches the quiz's questions over HTTP off the UI thread, parses them into QuestionModel,
	 * stores them in SQLite, then starts the quiz on the UI thread. flag records any failure for
	 * onPostExecute.
	 */
	public class QuestionFetcher extends AsyncTask<String, Void, Void> {

		String Result = "";
		boolean flag = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mDialog = ProgressDialog.show(QuestionsActivity.this, "",
					"Loading...");
			// Back can dismiss the loading dialog, but a touch outside it cannot.
			mDialog.setCancelable(true);
			mDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected Void doInBackground(String... params) {
			DefaultHttpClient httpclient;

			// URL which needs to be fetched
			String url = "http://api.quizapp.example/getQuestions.php?to_date="
					+ todaysDate + "&quiz_id=" + quizID;

			// The request carries the quiz id and the date from todaysDate as query parameters.
			Log.v("url", url);

			HttpGet get;

			get = new HttpGet(url);

			// A 50-second connect timeout and an 80-second read timeout; exceeding either throws
			// an IOException and sets flag.
			HttpParams httpParameters = new BasicHttpParams();
			// Set the timeout in milliseconds until a connection is established.
			int timeoutConnection = 50000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			int timeoutSocket = 80000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			httpclient = new DefaultHttpClient(httpParameters);

			try {
				HttpResponse serverResponse = httpclient.execute(get);
				HttpEntity responseEntity = serverResponse.getEntity();

				// read server response
				String NewLine = "";

				InputStream responseContent = responseEntity.getContent();

				BufferedReader bfr = new BufferedReader(new InputStreamReader(
						responseContent));

				// Lines are joined with no separators, so the body reaches Gson as one line.
				while ((NewLine = bfr.readLine()) != null) {
					Result = Result + NewLine;
				}

				// Removes the HTML Content here

				Result = Html.fromHtml(Result).toString();

				// The text is passed through Html.fromHtml a second time, which removes markup or
				// entities that survived the first pass.
				Result = Html.fromHtml(Result).toString();

				Log.v("Getter", Result);

				Gson gson = new Gson();

				// The parsed model replaces the singleton's contents through setList before the
				// table is written.
				QuestionModel result = gson.fromJson(Result, QuestionModel.class);

				QuestionModel.getInstance().setList(result);

				// Throws if the list is empty, which the RuntimeException catch turns into a
				// failed fetch.
				Log.v("Question",
						QuestionModel.getInstance().result.questions.get(0).question);

				// insert/update questions.
				updateDB();

			} catch (ClientProtocolException e) {
				e.printStackTrace();
				flag = true;
			} catch (IOException e) {
				e.printStackTrace();
				flag = true;
			} catch (ParseException e) {
				e.printStackTrace();
				flag = true;
			} catch (RuntimeException e) {
				e.printStackTrace();
				flag = true;
			} catch (Exception e) {
				e.printStackTrace();
				flag = true;
			} finally {
				// Runs on success and on every caught failure, releasing the client's connections
				// either way.
				httpclient.getConnectionManager().shutdown();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Any failure while dismissing the dialog is ignored, so the result message is still
			// shown.
			try {
				mDialog.dismiss();
				mDialog = null;
			} catch (Exception e) {

			}

			// On failure only a message appears and updateUI is never called, so no questions,
			// buttons or timer are set up.
			if (flag) {
				AppMsg.makeText(QuestionsActivity.this,"Check internet settings or server not responding.",AppMsg.STYLE_ALERT).show();
			}
			else
			{
				AppMsg.makeText(QuestionsActivity.this,"Your quiz starts now!",AppMsg.STYLE_INFO).show();
				updateUI();
			}
		}

	}

	/**
	 * Opens the database read-only, counts the rows for quizID, then closes the session, database
	 * and helper before returning.
	 */
	private boolean isDBFilled() {
		DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(this,
				"guru99.sqlite", null);
		SQLiteDatabase db = devOpenHelper.getReadableDatabase();
		DaoMaster daoMaster = new DaoMaster(db);
		DaoSession daoSession = daoMaster.newSession();
		QuestionDao QuestionsDao = daoSession.getQuestionDao();
		List<Question> temp = QuestionsDao.queryBuilder()
				.where(QuestionDao.Properties.Quiz_id.eq(quizID)).list();
		daoSession.clear();
		db.close();
		devOpenHelper.close();

		if (temp.size() == 0)
			return false;
		else
			return true;
	}

	/**
	 * Replaces the singleton's question list with this quiz's rows, then starts the quiz through
	 * updateUI.
	 */
	void populateQuestionsArrayFromDB() {
		DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(this,
				"guru99.sqlite", null);
		SQLiteDatabase db = devOpenHelper.getReadableDatabase();
		DaoMaster daoMaster = new DaoMaster(db);
		DaoSession daoSession = daoMaster.newSession();
		QuestionDao QuestionsDao = daoSession.getQuestionDao();
		List<Question> temp = QuestionsDao.queryBuilder()
				.where(QuestionDao.Properties.Quiz_id.eq(quizID)).list();
		// Cleared first so questions from an earlier quiz do not stay in the list.
		QuestionModel.getInstance().result.questions.clear();
		for (Question e : temp) {
			QuestionModel.Questions q = QuestionModel.getInstance().getQuestionsInstance();
			q.correctOption = e.getCorrect_option();
			q.option1 = e.getOption_1();
			q.option2 = e.getOption_2();
			q.option3 = e.getOption_3();
			q.option4 = e.getOption_4();
			q.question = e.getQuestion();
			// Row ids and quiz ids go back into the model as strings, matching what the network
			// path fills in.
			q.questionID = e.getId().toString();
			q.quizID = e.getQuiz_id() + "";

			QuestionModel.getInstance().result.questions.add(q);
		}
		daoSession.clear();
		db.close();
		devOpenHelper.close();
		updateUI();
	}

	/**
	 * Runs on the AsyncTask's background thread. It copies each question in the model into a row,
	 * using its id as the row key.
	 */
	void updateDB() {
		DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(this,
				"guru99.sqlite", null);
		SQLiteDatabase db = devOpenHelper.getWritableDatabase();
		DaoMaster daoMaster = new DaoMaster(db);
		DaoSession daoSession = daoMaster.newSession();
		QuestionDao QuestionsDao = daoSession.getQuestionDao();
		for (int i = 0; i < QuestionModel.getInstance().result.questions.size(); i++) {
			Question q = new Question();
			// questionID and quizID must be numeric strings; otherwise Long.valueOf throws
			// NumberFormatException, which the fetcher treats as a failure.
			q.setId(Long
					.valueOf(QuestionModel.getInstance().result.questions.get(i).questionID));
			q.setCorrect_option(QuestionModel.getInstance().result.questions
					.get(i).correctOption);
			q.setOption_1(QuestionModel.getInstance().result.questions.get(i).option1);
			q.setOption_2(QuestionModel.getInstance().result.questions.get(i).option2);
			q.setOption_3(QuestionModel.getInstance().result.questions.get(i).option3);
			q.setOption_4(QuestionModel.getInstance().result.questions.get(i).option4);
			q.setQuestion(QuestionModel.getInstance().result.questions.get(i).question);
			q.setQuiz_id(Long.valueOf(QuestionModel.getInstance().result.questions.get(i).quizID));
			// Rows are inserted one at a time, each call writing as it goes, so a failure partway
			// leaves the earlier rows in the table.
			QuestionsDao.insert(q);
		}
		daoSession.clear();
		db.close();
		devOpenHelper.close();
	}
}
