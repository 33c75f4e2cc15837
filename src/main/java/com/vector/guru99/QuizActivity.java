/*
 * Lists the available quizzes and opens the chosen one in QuestionsActivity, passing its id, name
 * and time. On first use the list is fetched from a web service by QuizListFetcher, parsed with
 * Gson into the shared QuizModel singleton and saved through greenDAO into the "guru99.sqlite"
 * database; later visits rebuild the singleton from those saved rows instead. The adapter and the
 * click handler both index the same singleton list, so it must be filled before either is used. A
 * local broadcast with action "com.vector.guru99" closes the screen.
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
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.devspark.appmsg.AppMsg;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.vector.guru99.db.gen.DaoMaster;
import com.vector.guru99.db.gen.DaoSession;
import com.vector.guru99.db.gen.Quiz;
import com.vector.guru99.db.gen.QuizDao;
import com.vector.guru99.models.QuizModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class QuizActivity extends BaseActivity {

    ArrayList<String> _quizList = new ArrayList<String>();
    dataListAdapter _quizListAdapter;
    AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz_list_layout);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.vector.guru99");
        // Any local broadcast carrying this action finishes the activity; the receiver is kept in
        // the receiver field so onDestroy can unregister the same instance.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("onReceive", "Logout in progress");
                QuizActivity.this.finish();
            }
        }, intentFilter);

        adView = (AdView)findViewById(R.id.adView);
        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Banner Ads
        adView.loadAd(adRequest);
		
		ListView _list = (ListView)findViewById(R.id.course_list);
		_quizListAdapter = new dataListAdapter();
        _list.setAdapter(_quizListAdapter);

        // One query decides the source: a table with at least one row is read locally, and an
        // empty one triggers a network fetch whose results are stored for next time.
        if (!isDBFilled()) {
            QuizListFetcher _fetcher = new QuizListFetcher();
            _fetcher.execute();
        } else {
            populateQuizListArrays();
        }

		//on list item click, goes to the question list.
		_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent _intent = new Intent(QuizActivity.this, QuestionsActivity.class);
                // The click position indexes the QuizModel singleton, which is the same list the
                // adapter counts and draws, so row n always opens quiz n.
                _intent.putExtra("quizID", QuizModel.getInstance().result.quiz.get(position).quizId);
                _intent.putExtra("quizName", QuizModel.getInstance().result.quiz.get(position).quizName);
                _intent.putExtra("quizTime", QuizModel.getInstance().result.quiz.get(position).quizTime);
				startActivity(_intent);
			}		
		});
	}

    /*
    Adapter for quiz list
     */
	class dataListAdapter extends BaseAdapter {

		/**
		 * Reads the QuizModel singleton directly on every call instead of holding its own copy, so
		 * calling notifyDataSetInvalidated after the singleton changes is enough to redraw the
		 * list.
		 */
		@Override
		public int getCount() {
			return QuizModel.getInstance().result.quiz.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is not reused.
			View row = getLayoutInflater().inflate(R.layout.quiz_list_items, parent, false);
			TextView title = (TextView)row.findViewById(R.id.lblListItem);		
			TextView duration = (TextView)row.findViewById(R.id.lblListItem2);
			title.setText(QuizModel.getInstance().result.quiz.get(position).quizName);
			// Keeps characters 3 to 7 of quizTime, so "00:15:00" is shown as "15:00"; a quizTime
			// shorter than 8 characters throws here.
			duration.setText(QuizModel.getInstance().result.quiz.get(position).quizTime.substring(3, 8));			
			return row;
		}
	}

    @Override
    public void onDestroy() {
        // Unregisters the same receiver registered in onCreate; nulling the field drops the
        // activity's last reference to it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        receiver = null;

        if (adView != null)
            adView.destroy();

        super.onDestroy();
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

    @Override
    public void onBackPressed() {
        finish();
    }

    /*
    AsyncTask to fetch data from WEBSERVER.
     */
    public class QuizListFetcher extends AsyncTask<String, Void, Void> {

        /**
         * Runs in three steps: onPreExecute shows a blocking dialog, doInBackground downloads and
         * parses the list into QuizModel off the UI thread, and onPostExecute, back on the UI
         * thread, saves it and refreshes the list. Result accumulates the response body, and flag
         * records whether any step of the download or parse failed.
         */
        String Result = "";
        boolean flag = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog can be dismissed with the back key but not by touching outside it.
            mDialog = ProgressDialog.show(QuizActivity.this, "", "Loading...");
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Void doInBackground(String... params) {
            // The request is a GET whose only parameter is todaysDate.
            String url = "http://api.quizapp.example/getQuiz.php?to_date=" + todaysDate;
            Log.v("url", url);

            HttpGet post = new HttpGet(url);
            HttpParams httpParameters = new BasicHttpParams();
            // Set the timeout in milliseconds until a connection is established.
            int timeoutConnection = 50000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            // Set the time in milliseconds to wait for data
            int timeoutSocket = 80000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            DefaultHttpClient httpclient = new DefaultHttpClient(httpParameters);

            try {
                HttpResponse response = httpclient.execute(post);
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();
                BufferedReader buffer = new BufferedReader (new InputStreamReader(content));
                String s = "";
                // readLine drops line breaks, so the body is joined into one line, which Gson
                // still parses as JSON.
                while ((s = buffer.readLine()) != null) {
                    Result += s;
                }
                Log.v("Getter", Result);
                Gson gson = new Gson();
                QuizModel _obj = gson.fromJson(Result, QuizModel.class);
                // The parsed object is handed to the singleton through setList, and the adapter
                // reads from there.
                QuizModel.getInstance().setList(_obj);
                // Besides logging, this throws when the server returns an empty quiz list, and the
                // catch below then treats that case as a failure.
                Log.v("Quiz Name", QuizModel.getInstance().result.quiz.get(0).quizName);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                flag = true;
            } catch (IOException e) {
                e.printStackTrace();
                flag = true;
            }catch (ParseException e) {
                e.printStackTrace();
                flag = true;
            } catch (RuntimeException e) {
                e.printStackTrace();
                flag = true;
            } catch(Exception e) {
                e.printStackTrace();
                flag = true;
            } finally {
                // Runs on success and failure alike, releasing the client's connections.
                httpclient.getConnectionManager().shutdown();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            try {
                // The try tolerates a dialog that can no longer be dismissed, so the rest of
                // onPostExecute still runs.
                mDialog.dismiss();
                mDialog = null;
            } catch (Exception e) {

            }

            // The database is only touched when the fetch and parse both succeeded.
            if (!flag) {
                DaoMaster.DevOpenHelper ex_database_helper_obj = new DaoMaster.DevOpenHelper(QuizActivity.this, "guru99.sqlite", null);
                SQLiteDatabase ex_db = ex_database_helper_obj.getWritableDatabase();
                DaoMaster daoMaster = new DaoMaster(ex_db);
                DaoSession daoSession = daoMaster.newSession();
                QuizDao quizDao = daoSession.getQuizDao();

                // One transaction: a quizId that is not a decimal number, or is repeated, stores no
                // row at all, so the failure is shown and the next visit fetches again.
                ex_db.beginTransaction();
                try {
                    for(int i = 0; i < QuizModel.getInstance().result.quiz.size(); i++) {
                        _quizList.add(QuizModel.getInstance().result.quiz.get(i).quizName + " " + QuizModel.getInstance().result.quiz.get(i).quizTime);
                        Quiz quiz = new Quiz();
                        quiz.setId(Long.valueOf(QuizModel.getInstance().result.quiz.get(i).quizId));
                        quiz.setQuiz_name(QuizModel.getInstance().result.quiz.get(i).quizName);
                        quiz.setQuiz_time(QuizModel.getInstance().result.quiz.get(i).quizTime);
                        quiz.setUpdated_date(QuizModel.getInstance().result.quiz.get(i).updatedDate);
                        // Plain insert relies on the table having been empty when the fetch began.
                        quizDao.insert(quiz);
                    }
                    ex_db.setTransactionSuccessful();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    AppMsg.makeText(QuizActivity.this, "Check internet settings or server not responding.", AppMsg.STYLE_ALERT).show();
                } finally {
                    ex_db.endTransaction();
                }

                // Each helper, database and session opened here is closed before returning; the
                // next access opens a fresh one.
                daoSession.clear();
                ex_db.close();
                ex_database_helper_obj.close();

            } else {
                AppMsg.makeText(QuizActivity.this, "Check internet settings or server not responding.", AppMsg.STYLE_ALERT).show();
            }

            // Runs in both branches, so after a failed fetch the list redraws from whatever the
            // singleton now holds.
            _quizListAdapter.notifyDataSetInvalidated();
        }
    }

    /**
     * Replaces the singleton's quiz list with one entry per stored row, in the order the query
     * returns them. The list is cleared first, so entries from an earlier load are not duplicated.
     */
    private void populateQuizListArrays() {
        DaoMaster.DevOpenHelper ex_database_helper_obj = new DaoMaster.DevOpenHelper(QuizActivity.this, "guru99.sqlite", null);
        SQLiteDatabase ex_db = ex_database_helper_obj.getReadableDatabase();
        DaoMaster daoMaster = new DaoMaster(ex_db);
        DaoSession daoSession = daoMaster.newSession();
        QuizDao quizDao = daoSession.getQuizDao();

        List<Quiz> temp = quizDao.queryBuilder().list();

        QuizModel.getInstance().result.quiz.clear();

        for(Quiz model:temp) {
            QuizModel.Quiz _obj = QuizModel.getInstance().getQuizInstance();
            _obj.quizName = model.getQuiz_name();
            // The row id was stored with Long.valueOf of quizId, so toString gives back the
            // decimal text sent to QuestionsActivity.
            _obj.quizId = model.getId().toString();
            _obj.quizTime = model.getQuiz_time();
            _obj.updatedDate = model.getUpdated_date();
            QuizModel.getInstance().result.quiz.add(_obj);
        }
        _quizListAdapter.notifyDataSetInvalidated();

        daoSession.clear();
        ex_db.close();
        ex_database_helper_obj.close();
    }

    /*
    To check whether the database is filled or not
     */
    private boolean isDBFilled() {
        // Loads every Quiz row only to count them, and returns true when there is at least one. It
        // closes its session, database and helper before returning, so it can run just before
        // populateQuizListArrays opens its own.
        DaoMaster.DevOpenHelper ex_database_helper_obj = new DaoMaster.DevOpenHelper(QuizActivity.this, "guru99.sqlite", null);

        SQLiteDatabase ex_db = ex_database_helper_obj.getReadableDatabase();

        DaoMaster daoMaster = new DaoMaster(ex_db);
        DaoSession daoSession = daoMaster.newSession();
        QuizDao quizDao = daoSession.getQuizDao();

        List<Quiz> temp = quizDao.queryBuilder().list();
        daoSession.clear();
        ex_db.close();
        ex_database_helper_obj.close();
        return temp.size() != 0;
    }
}
