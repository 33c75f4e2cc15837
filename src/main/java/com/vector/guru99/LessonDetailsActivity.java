/*
 * Shows one lesson's name and HTML text. onCreate reads the "lessonID" and "courseID" extras,
 * listens for the app's local close broadcast, then queries the local database. When no row
 * matches, LessonDetailsFetcher downloads JSON, parses it into the LessonDetailsModel singleton,
 * inserts the first lesson as a new row and shows it. A later visit to the same lesson then reads
 * that stored row and skips the network.
 */
package com.vector.guru99;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.devspark.appmsg.AppMsg;
import com.google.gson.Gson;
import com.vector.guru99.db.gen.DaoMaster;
import com.vector.guru99.db.gen.DaoSession;
import com.vector.guru99.db.gen.LessonDetails;
import com.vector.guru99.db.gen.LessonDetailsDao;
import com.vector.guru99.models.LessonDetailsModel;
import com.vector.guru99.models.SignUpSharedPreferncesModel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * One lesson's name and text, read from LESSON_DETAILS when stored there, else fetched and stored.
 */
public class LessonDetailsActivity extends BaseActivity {

	String lessonID;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lesson_details_layout);

		// Requires the starting intent to carry extras; without them this line throws a
		// NullPointerException.
		lessonID = getIntent().getExtras().getString("lessonID");
		// The title is the course name saved in preferences under "courseName" followed by the
		// course id, e.g. key "courseName7" for courseID "7".
		setTitle(SignUpSharedPreferncesModel.getPreferences(getApplicationContext(),
				"courseName" + getIntent().getExtras().getString("courseID")));

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.vector.guru99");
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				finish();
			}
		}, intentFilter);

		// Only the first matching row is shown; an empty list starts the download instead.
		List<LessonDetails> stored = readLessonDetails();
		if (stored.size() != 0)
			showLessonDetails(stored.get(0));
		else
			new LessonDetailsFetcher().execute();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Opens guru99.sqlite, creating all tables on first use, and loads every LessonDetails row
	 * whose lesson id equals lessonID. It then clears the session cache and closes the database;
	 * list() has already loaded the rows, so they stay usable after closing.
	 */
	List<LessonDetails> readLessonDetails() {
		DaoMaster.DevOpenHelper ex_database_helper_obj = new DaoMaster.DevOpenHelper(this, "guru99.sqlite", null);
		SQLiteDatabase ex_db = ex_database_helper_obj.getReadableDatabase();
		DaoSession daoSession = new DaoMaster(ex_db).newSession();
		List<LessonDetails> temp = daoSession.getLessonDetailsDao().queryBuilder()
				.where(LessonDetailsDao.Properties.Lesson_id.eq(lessonID)).list();
		daoSession.clear();
		ex_db.close();
		ex_database_helper_obj.close();
		return temp;
	}

	/**
	 * Html.fromHtml turns the stored markup into styled text for the TextView.
	 */
	void showLessonDetails(LessonDetails details) {
		((TextView) findViewById(R.id.lesson_name)).setText(details.getLesson_name());
		((TextView) findViewById(R.id.lesson_text)).setText(Html.fromHtml(details.getLesson_text()));
	}

	public class LessonDetailsFetcher extends AsyncTask<String, Void, Void> {
		String Result = "";
		boolean flag = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog can be cancelled with back but not by touching outside it.
			mDialog = ProgressDialog.show(LessonDetailsActivity.this, "", "Loading...");
			mDialog.setCancelable(true);
			mDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected Void doInBackground(String... params) {
			// The request carries todaysDate and the lesson id as query parameters.
			String url = "http://api.tutorials.example/getLessonDetails.php?to_date=" + todaysDate + "&lesson_id=" + lessonID;
			Log.v("url", url);
			HttpParams httpParameters = new BasicHttpParams();
			// Waits up to 50 s to connect and 80 s between reads before throwing.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 50000);
			HttpConnectionParams.setSoTimeout(httpParameters, 80000);
			DefaultHttpClient httpclient = new DefaultHttpClient(httpParameters);
			try {
				HttpResponse response = httpclient.execute(new HttpGet(url));
				BufferedReader buffer = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				String s = "";
				// readLine strips line endings, so the joined body has no newlines, which JSON
				// parsing does not need.
				while ((s = buffer.readLine()) != null) {
					Result += s;
				}
				// The parsed result goes into the shared LessonDetailsModel instance, which
				// onPostExecute reads after this method returns.
				LessonDetailsModel.getInstance().setList(new Gson().fromJson(Result, LessonDetailsModel.class));
				// Reads the first lesson; an empty list throws here and, like any network or parse
				// failure, is caught and sets flag.
				Log.v("Lesson Name", LessonDetailsModel.getInstance().result.lessonDetailsList.get(0).lessonName);
			} catch (Exception e) {
				e.printStackTrace();
				flag = true;
			} finally {
				// Runs on success and failure alike and releases the client's connections.
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Any failure while dismissing the dialog is ignored, so the result is still handled.
			try {
				mDialog.dismiss();
				mDialog = null;
			} catch (Exception e) {
			}

			// On failure nothing is stored and the screen keeps its empty fields.
			if (flag) {
				AppMsg.makeText(LessonDetailsActivity.this, "Check internet settings or server not responding.", AppMsg.STYLE_ALERT).show();
				return;
			}
			DaoMaster.DevOpenHelper ex_database_helper_obj = new DaoMaster.DevOpenHelper(LessonDetailsActivity.this, "guru99.sqlite", null);
			SQLiteDatabase ex_db = ex_database_helper_obj.getWritableDatabase();
			DaoSession daoSession = new DaoMaster(ex_db).newSession();
			LessonDetailsModel.LessonDetails fetched = LessonDetailsModel.getInstance().result.lessonDetailsList.get(0);
			// A null id lets the insert assign a new row id.
			LessonDetails details = new LessonDetails(null, fetched.lessonId, fetched.lessonType, fetched.lessonName,
					fetched.courseLessonNo, fetched.lessonText, fetched.lessonVideoPath, fetched.lessonVideoDuration, fetched.updatedDate);
			daoSession.getLessonDetailsDao().insert(details);
			daoSession.clear();
			ex_db.close();
			ex_database_helper_obj.close();
			// Shows the values just inserted, so the screen does not depend on reading them back.
			showLessonDetails(details);
		}
	}
}
