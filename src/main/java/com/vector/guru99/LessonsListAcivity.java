/*
 * Shows the lessons of one course in a list. It takes them from the local SQLite store when the
 * store already holds rows for the course and no update is due; otherwise it downloads them on a
 * background task. Both paths fill the shared LessonsModel singleton, which the list adapter reads
 * directly, and then ask the adapter to redraw. The download also writes each lesson into the
 * store so later visits can read it there. Tapping a row opens the details screen for that lesson,
 * a local broadcast closes the screen, and each creation re-arms a repeating alarm.
 */
package com.vector.guru99;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.devspark.appmsg.AppMsg;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.vector.guru99.db.gen.DaoMaster;
import com.vector.guru99.db.gen.DaoSession;
import com.vector.guru99.db.gen.Lesson;
import com.vector.guru99.db.gen.LessonDao;
import com.vector.guru99.models.LessonsModel;
import com.vector.guru99.models.SignUpSharedPreferncesModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class LessonsListAcivity extends BaseActivity {

	int joincourses;
	AQuery aq;
	/**
	 * Course whose lessons are shown. It is read from the launching intent and used both as the
	 * store query key and as the course_id request parameter.
	 */
	String courseID;
	String courseCategoryID;
	String courseName;
	String courseId;
	String courseLessons;
	String acTYPE;
	/**
	 * Read from the signup preferences and passed unchanged to the details screen.
	 */
	String UserId;
	DataListAdapter _lessonsListAdapter;
	BroadcastReceiver receiver;
	 Button joinButton;
	 AdView adView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_list_layout);
		
		aq = new AQuery(this);
		// The launching intent is expected to carry the courseID, courseCategoryId and courseName
		// extras.
		courseID = getIntent().getExtras().getString("courseID");
		courseCategoryID = getIntent().getExtras().getString("courseCategoryId");
		courseName = getIntent().getExtras().getString("courseName");
		UserId = SignUpSharedPreferncesModel.getPreferences(getApplicationContext(),"NEWUSERID");
		
		// isDBFilled is checked first, so isTimeToUpdate runs only when the store already has rows
		// for this course. When it runs and the update date has come, it wipes the database and
		// preferences, and the else branch then refetches.
		if(isDBFilled(courseID) && !isTimeToUpdate())
            populateLessonArraysFromDB();
        else
        {
        	LessonListFetcher _fetcher = new LessonListFetcher();
    		_fetcher.execute();
        }
		
		ListView _list = (ListView) findViewById(R.id.course_list);
		// The adapter is created only after the branch above, so a call to
		// populateLessonArraysFromDB from onCreate finds it null.
		_lessonsListAdapter = new DataListAdapter();
		_list.setAdapter(_lessonsListAdapter);
		_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,int position, long Id) {
				
				Intent _intent = new Intent(LessonsListAcivity.this,LessonDetailsActivity.class);
				// Positions map one-to-one onto the model's lesson list, because the adapter
				// counts and renders that same list. lessonNo is therefore the zero-based
				// position.
				_intent.putExtra("lessonID",LessonsModel.getInstance().result.lessons.get(position).lessonId);
				_intent.putExtra("courseID",courseID);
				_intent.putExtra("userID",UserId);
				_intent.putExtra("courseLessonID",LessonsModel.getInstance().result.lessons.get(position).courseLessonNo);
				_intent.putExtra("lessonNo",position);
				startActivity(_intent);
			}
		});
		
		_list.requestLayout();
		
		// The receiver is registered with LocalBroadcastManager, so it only sees broadcasts sent
		// through that manager inside this app. It is unregistered in onDestroy.
		IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.vector.guru99");
        
        // Finishes this screen when a logout broadcast arrives
        receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                        Log.d("onReceive", "Logout in progress");
                        finish();
                }
        };
        LocalBroadcastManager.getInstance(this).
        registerReceiver(receiver, intentFilter);
        
    	adView = (AdView)this.findViewById(R.id.adView);
        // An ad loading error is swallowed so that it does not abort onCreate.
        try{
		      adView.loadAd(new AdRequest.Builder().build());
		      }
        catch(Exception e){}
        
		// Cancels the alarm set on an earlier visit, matched by request code 1 and the same
		// receiver intent, before a new schedule is set. The check is skipped when no alarm
		// manager has been obtained yet.
		if (alarmManager != null) 
		{
		    alarmManager.cancel(PendingIntent.getBroadcast(getApplicationContext(), 1, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT));
		} 
		
        // The first trigger is the current time plus one interval of 5*24*60*60*1000 = 432,000,000
        // ms. That product is computed in int arithmetic but stays below Integer.MAX_VALUE.
        newAlarmTime = Calendar.getInstance();
		alarmManager = (AlarmManager)getApplicationContext().getSystemService(ALARM_SERVICE);
		intentAlarm = new Intent(getApplicationContext(), AlarmReceiver.class);
		// Repeats every five days
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, newAlarmTime.getTimeInMillis() + 5*24*60*60*1000, 5*24*60*60*1000, PendingIntent.getBroadcast(getApplicationContext(), 1, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT));
	}
	
	
	/**
	 * Finishes directly instead of handing the back press to the superclass.
	 */
	public void onBackPressed() {
		
		finish();
		
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop to bracket analytics tracking of this screen.
		EasyTracker.getInstance(this).activityStart(this);
	}
	@Override
	public void onStop()
	{
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	@Override
	public void onDestroy()
	{
		// Drops the receiver registered in onCreate, so the broadcast manager keeps no reference
		// to a destroyed activity.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        receiver = null;
		super.onDestroy();

	}
	/**
	 * Rebuilds the shared model's lesson list from the stored Lesson rows of the current course.
	 * It clears the list, queries by course_id and copies the course id, lesson number, id and
	 * name of each row into a fresh model entry.
	 */
	public void populateLessonArraysFromDB()
    {
		LessonsModel.getInstance().result.lessons.clear();
		DaoMaster.DevOpenHelper ex_database_helper_obj = new DaoMaster.DevOpenHelper(this, "guru99.sqlite", null);
		SQLiteDatabase ex_db = ex_database_helper_obj.getReadableDatabase();
		DaoMaster daoMaster = new DaoMaster(ex_db);
		DaoSession daoSession = daoMaster.newSession();
		LessonDao lessonDao = daoSession.getLessonDao();
		
		List<Lesson> temp = lessonDao.queryBuilder()
			    .where(LessonDao.Properties.Course_id.eq(courseID))
			    .list();
		
		Log.v("ERROR", String.valueOf(temp.get(0).getLesson_name()));
		// A first stored row with a null name is treated as incomplete, and the whole course is
		// fetched from the server instead.
		if(temp.get(0).getLesson_name() != null)
		{	
			LessonsModel.Lessons _obj;
		    for (Iterator<Lesson> itr = temp.iterator(); itr.hasNext();) 
		    {
		    	
		        Lesson lesson = itr.next();
		        _obj = LessonsModel.getInstance().getLessonsInstance();
		        // The model holds ids as strings, hence the String.valueOf conversions from the
		        // stored values.
		        _obj.courseId = String.valueOf(lesson.getCourse_id());
		        _obj.courseLessonNo = lesson.getCourse_lesson_no();
		        _obj.lessonId = String.valueOf(lesson.getId());
		        _obj.lessonName = lesson.getLesson_name();
		        LessonsModel.getInstance().result.lessons.add(_obj);
		        
		    }
		}
		else
		{
			LessonListFetcher _fetcher = new LessonListFetcher();
			_fetcher.execute();
		}
		
	    // Each method here opens its own helper and closes the session cache, database and helper
	    // once its query is done.
	    daoSession.clear();
	    ex_db.close();
	    ex_database_helper_obj.close();
	    
	    // On the call from onCreate the adapter does not exist yet, and the catch absorbs that
	    // case. The adapter reads the model anyway when it is first attached.
	    try{
        	_lessonsListAdapter.notifyDataSetChanged();
        }
        catch(NullPointerException e)
        {}
    }
	
	/**
	 * Compares the stored date_to_update with todaysDate, and uses today when no date is stored,
	 * so a missing entry counts as due. When due, it deletes the database file, clears the
	 * com.vector.guru99 preferences, recreates the tables and returns true. Example: a stored
	 * 01-03-2014 with today 02-03-2014 gives true, while a stored 05-03-2014 gives false.
	 */
	@Override
	protected boolean isTimeToUpdate()
	{
		
		 boolean updateDatabase = false;
		 String updateDate = prefs.getString("date_to_update", todaysDate);
		 Date tDate = null,uDate = null;
		 // Both strings are parsed with this dd-MM-yyyy pattern, so each Date falls at midnight
		 // and equals compares whole days.
		 SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
		
		try {
			uDate = format.parse(updateDate);
			tDate = format.parse(todaysDate);
		} catch (ParseException e) 
		{
			e.printStackTrace();
		}

		   if ((uDate.before(tDate))
			  || uDate.equals(tDate))
		  {
	           updateDatabase = true;
	           this.deleteDatabase("guru99.sqlite");
	           SharedPreferences sp = getSharedPreferences("com.vector.guru99", MODE_PRIVATE);
	           sp.edit().clear().commit();
	           initializeDatabase();
		  }
		return updateDatabase;
	}
	
	/**
	 * Recreates every generated table in guru99.sqlite. The true flag makes greenDAO use IF NOT
	 * EXISTS, so existing tables are left alone.
	 */
	@Override
	protected void initializeDatabase()
	{
		DaoMaster.DevOpenHelper ex_database_helper_obj = new DaoMaster.DevOpenHelper(this, "guru99.sqlite", null);
		SQLiteDatabase ex_db = ex_database_helper_obj.getWritableDatabase();
		DaoMaster.createAllTables(ex_db,true);
		
		ex_db.close();
		ex_database_helper_obj.close();
	}
	
    /**
     * Returns true when the store holds at least one Lesson row whose course_id equals the given
     * course. A fresh or just-cleared database yields false.
     */
    private boolean isDBFilled(String _courseID)
    {
    	
    	DaoMaster.DevOpenHelper ex_database_helper_obj = new DaoMaster.DevOpenHelper(this, "guru99.sqlite", null);
		SQLiteDatabase ex_db = ex_database_helper_obj.getReadableDatabase();
		DaoMaster daoMaster = new DaoMaster(ex_db);
		DaoSession daoSession = daoMaster .newSession();
		LessonDao lessonDao = daoSession.getLessonDao();
		
		List<Lesson> temp = lessonDao.queryBuilder()
			    .where(LessonDao.Properties.Course_id.eq(_courseID))
			    .list();
		
		daoSession.clear();
		ex_db.close();
		ex_database_helper_obj.close();
		
		if(temp.size() != 0)
			return true;
		else
			return false;
    }
    
	/**
	 * Downloads the lesson list for courseID and shows a progress dialog from onPreExecute to
	 * onPostExecute. doInBackground only reads and parses the response. onPostExecute, on the UI
	 * thread, publishes the result to the singleton and upserts it into the store, or shows an
	 * alert when a failure set flag.
	 */
	public class LessonListFetcher extends AsyncTask<String, Void, Void>
	{
		/**
		 * Accumulates the response body. readLine drops line breaks, so the lines are joined with
		 * no separator.
		 */
		String Result = "";
		/**
		 * Set by any exception during the request or the parsing. onPostExecute then skips the
		 * store write and shows an alert.
		 */
		boolean flag = false;
		int secNumber;
		// Parsed here, and swapped in on the UI thread, as the list reads the model while it lays out.
		LessonsModel fetched;

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();

			mDialog = ProgressDialog.show(LessonsListAcivity.this, "","Loading...");
			// Back dismisses the dialog, but a touch outside does not. Dismissing only hides the
			// dialog and does not stop the task.
			mDialog.setCancelable(true);
			mDialog.setCanceledOnTouchOutside(false);

		}

		@Override
		protected Void doInBackground(String... params)
		{

			// Requests this course's lessons up to today's date.
			String url = "http://api.tutorials.example/getLessons.php?to_date=" + todaysDate + "&course_id=" + courseID;
			Log.v("url",url);
			HttpGet post = new HttpGet(url);
			HttpParams httpParameters = new BasicHttpParams();
			// Timeouts are in milliseconds: 50 s to connect and 80 s of socket inactivity.
			int timeoutConnection = 50000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,timeoutConnection);
			int timeoutSocket = 80000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			DefaultHttpClient httpclient = new DefaultHttpClient(httpParameters);

			try
			{
				HttpResponse response = httpclient.execute(post);

				HttpEntity entity = response.getEntity();
				InputStream content = entity.getContent();

				BufferedReader buffer = new BufferedReader(new InputStreamReader(content));

				String s = "";
				while ((s = buffer.readLine()) != null)
				{
					Result += s;
				}

				Log.v("Getter", Result);
				Gson gson = new Gson();
				fetched = gson.fromJson(Result,LessonsModel.class);
				// When the response has no lessons, reading the first name throws, and the
				// handlers below mark the fetch as failed.
				Log.v("Lesson Name", fetched.result.lessons.get(0).lessonName);

			} 
			catch (ClientProtocolException e) {
				e.printStackTrace();
				flag = true;
			}
			catch (IOException e) {
				e.printStackTrace();
				flag = true;
			} catch (android.net.ParseException e) {
				e.printStackTrace();
				flag = true;

			} catch (RuntimeException e) {
				e.printStackTrace();
				flag = true;
			} catch (Exception e) {
				e.printStackTrace();
				flag = true;

			} finally {
				// Runs in finally, so the connection is released whether or not the request
				// succeeded.
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		@Override
		protected  void onPostExecute(Void result) {
			// fetched stays null when the request fails before parsing, which leaves the
			// previously shown list in place.
			if (fetched != null)
				LessonsModel.getInstance().setList(fetched);

			DaoMaster.DevOpenHelper ex_database_helper_obj = new DaoMaster.DevOpenHelper(LessonsListAcivity.this, "guru99.sqlite", null);
    		SQLiteDatabase ex_db = ex_database_helper_obj.getWritableDatabase();
    		DaoMaster daoMaster = new DaoMaster(ex_db);
    		DaoSession daoSession = daoMaster .newSession();
    		LessonDao lessonDao = daoSession.getLessonDao();
    		try
    		{
    			// The dialog may already be gone. Errors are ignored so that the store write still
    			// takes place.
    			mDialog.dismiss();
    			mDialog = null;
    		}catch(Exception e){}

			if (flag) 
			{
				AppMsg.makeText(LessonsListAcivity.this,"Check internet settings or server not responding.",AppMsg.STYLE_ALERT).show();
			} 
			else
			{
				// Each model entry becomes a Lesson row, with its ids parsed by Long.valueOf. When
				// insert throws, for example for an id already stored, the row is updated instead,
				// which gives insert-or-update by lesson id.
				for(int i = 0; i < LessonsModel.getInstance().result.lessons.size(); i++)
				{
					Lesson lesson = new Lesson();
					lesson.setCourse_id(Long.valueOf(LessonsModel.getInstance().result.lessons.get(i).courseId));
					lesson.setCourse_lesson_no(LessonsModel.getInstance().result.lessons.get(i).courseLessonNo);
					lesson.setId(Long.valueOf(LessonsModel.getInstance().result.lessons.get(i).lessonId));
					lesson.setLesson_name(LessonsModel.getInstance().result.lessons.get(i).lessonName);
					try
					{
						lessonDao.insert(lesson);
					}catch(Exception e)
					{
						lessonDao.update(lesson);
					}
				}
			}
			
    		daoSession.clear();
    		ex_db.close();
    		ex_database_helper_obj.close();
    		try{
            	_lessonsListAdapter.notifyDataSetChanged();
            }
            catch(NullPointerException e)
            {}

		}

	}
	
	/**
	 * Backs the list with the shared model's lesson list. The count and the row text read the
	 * singleton on every call, so notifyDataSetChanged after a model change is enough to refresh
	 * the list.
	 */
	class DataListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			
			return LessonsModel.getInstance().result.lessons.size();
			
		}
		
		@Override
		public Object getItem(int position) {

			LessonsModel.getInstance().result.lessons.get(position);
			
			return null;
		}

		@Override
		public long getItemId(int position) {

			// The row position serves as the id, matching how onItemClick indexes the model.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			LayoutInflater inflater = getLayoutInflater();
			// A new row is inflated on every call, and convertView is not reused.
			View row = inflater.inflate(R.layout.lesson_list_layout, parent, false);
			
			TextView heading = (TextView) row.findViewById(R.id.heading_text);
			TextView subHeading = (TextView) row.findViewById(R.id.sub_heading_text);
			
			if(position<getCount())
				Log.e("ok", String.valueOf(position)+" "+String.valueOf(getCount()));
			try{
			// Headings number lessons from 1, so position 0 shows "Lesson #1". A failed model
			// lookup is swallowed, and the row is returned as inflated.
			heading.setText("Lesson #"+(position+1));
			subHeading.setText(LessonsModel.getInstance().result.lessons.get(position).lessonName);
			}catch(IndexOutOfBoundsException e)
			{
				
			}
			catch(NullPointerException e)
            {
				
            }
			return row;
		}
	}
	
}
