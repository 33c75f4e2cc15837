/*
 * Shows an app's course catalogue in two swipeable tabs, one grouping course names under category
 * headers and one listing every course, and opens a lessons screen for the chosen course. On
 * create the activity either rebuilds its lists from a local SQLite database through greenDAO, or,
 * when the tables are empty or the stored refresh date has come, downloads the catalogue as JSON
 * on a background task, stores it and fills the lists on the UI thread. The string lists and
 * adapters are static so the static fragment classes can reach them, and they outlive any one
 * activity instance, so every path that fills them appends. The CoursesModel singleton holds the
 * parsed catalogue, and both fragments index into it by position. The class also routes action bar
 * items, shows an interstitial ad when back is pressed, and offers a rate prompt and small static
 * helpers.
 */
package com.vector.guru99;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.androidquery.AQuery;
import com.bugsense.trace.BugSenseHandler;
import com.devspark.appmsg.AppMsg;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.vector.guru99.db.gen.Courses;
import com.vector.guru99.db.gen.CoursesDao;
import com.vector.guru99.db.gen.DaoMaster;
import com.vector.guru99.db.gen.DaoSession;
import com.vector.guru99.db.gen.course_category;
import com.vector.guru99.db.gen.course_categoryDao;
import com.vector.guru99.models.CoursesModel;
import com.vector.guru99.models.SignUpSharedPreferncesModel;
import com.viewpagerindicator.TabPageIndicator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class BaseActivity extends SherlockFragmentActivity
{

	public static String s_username;
	public static String s_Image;
	static Bitmap bitmapImage;
	static Bitmap resizedbitmap;
	static String UserId, courseId, courseName, completedLessons, acType;
	int totalLessons;
	static List<String> CourseJoined = new ArrayList<String>();
	static ProgressDialog dialog;

	SectionsPagerAdapter mSectionsPagerAdapter;
	ExpandableInterviewAdapter listInterviewAdapter;
	/**
	 * Progress dialog of the running CourseListFetcher; onPostExecute nulls it after dismissing,
	 * so onDestroy only dismisses one still on screen.
	 */
	ProgressDialog mDialog;
	/**
	 * Kept so onDestroy can cancel a fetch still in flight.
	 */
	CourseListFetcher courseListFetcher;
	Intent intent;
	/**
	 * The {@link android.support.v4.view.ViewPager} that will display the
	 * sections.
	 */
	ViewPager mViewPager;

	public static String BASE_URL = "http://careertest.example";

	/**
	 * Backing list of the flat course tab's ArrayAdapter. Names are appended in the same order as
	 * CoursesModel's course list, and CourseListFragment relies on that when it maps a clicked
	 * position back to a course.
	 */
	static ArrayList<String> _coursesList = new ArrayList<String>();
	static List<String> _categoryList = new ArrayList<String>();
	/**
	 * Both adapters stay null until their fragment's onViewCreated runs, which is why the code
	 * that invalidates them catches NullPointerException.
	 */
	static ArrayAdapter<String> _coursesAdapter;
	static ExpandableListAdapter _categoryAdapter;
	/**
	 * Maps each category name to the names of its courses. It is keyed by name, so two categories
	 * with the same name produce two headers that both show the list built last.
	 */
	static HashMap<String, List<String>> listDataChild = new HashMap<String, List<String>>();
	static HashMap<String, List<String>> listMenuChild = new HashMap<String, List<String>>();

	/**
	 * Group titles for the category tab, in CoursesModel's category order; CategoryListFragment
	 * reads the category id at the same group position.
	 */
	static ArrayList<String> listDataHeader = new ArrayList<String>();
	static ArrayList<String> listMenuHeader = new ArrayList<String>();

	static ListView _list;

	static MenuItem menuitem;
	private static final String APIKEY = "YOUR_BUGSENSE_API_KEY";

	static AQuery aq;
	private AdView adView;

	public static String adMobID = "YOUR_ADMOB_ID";

	// Shared Preference file details
	protected static SharedPreferences prefs;
	protected static int DAYS_TO_UPDATE = 23;
	/**
	 * Set in onCreate to today plus thirtyDays in the same dd-MM-yyyy form, and saved as
	 * "date_to_update" whenever a fetch starts.
	 */
	protected String dateToUpdate; // the date on which the db is fetched again.
	/**
	 * Today as dd-MM-yyyy. It also fills the to_date query parameter of the download, and it is
	 * the fallback when no refresh date is stored, which makes a refresh due at once.
	 */
	protected static String todaysDate;
	BroadcastReceiver receiver = null;

	static ExpandableListView list, expListView;
	static String personEmail, personName, personPhotoUrl;
	static String personUserName;
	static ImageView photoImage1;
	Context ctx;
	String personProfile, personImageUrl;
	String AdunitID = "YOUR_AD_UNIT_ID";
	private InterstitialAd interstitialAd = null;

	static TextView userName;
	Intent intentAlarm;
	AlarmManager alarmManager;
	Calendar newAlarmTime;
	static List<String> ProgressReport, EditProfile;

	/**
	 * 
	 * Sets up the ads, the tabs and the course arrays, fetching them from the
	 * server when the db is empty or outdated.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_activity_layout);

		/**
		 * quering clinet
		 */
		aq = new AQuery(this);
		// The ad listener in onBackPressed shows its toast with this context.
		ctx = this;
		getSherlock().getActionBar().setHomeButtonEnabled(true);
		BugSenseHandler.initAndStartSession(this, APIKEY);
		adView = (AdView) this.findViewById(R.id.adView);
		// Any exception from building or loading the banner request is swallowed, so the rest of
		// the setup still runs without an ad.
		try
		{
			AdRequest adRequest = new AdRequest.Builder().build();

			adView.loadAd(adRequest);

		}
		catch (Exception e)
		{
		}

		/**
		 * Initialize shared preference
		 */
		prefs = getSharedPreferences("com.vector.guru99", MODE_PRIVATE);
		todaysDate = new SimpleDateFormat("dd-MM-yyyy").format(System
				.currentTimeMillis());
		// thirtyDays is an instance field declared lower in the class, but field initializers run
		// when the object is constructed, before onCreate, so it already holds its value here.
		dateToUpdate = new SimpleDateFormat("dd-MM-yyyy").format(System
				.currentTimeMillis() + thirtyDays);

		// Create the adapter that will return a fragment for each of the
		// primary sections of the app.
		mSectionsPagerAdapter = new SectionsPagerAdapter(
				getSupportFragmentManager());

		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);
		/**
		 * Bind the title indicator to the adapter
		 */
		TabPageIndicator indicator = (TabPageIndicator) this
				.findViewById(R.id.indicator);
		indicator.setViewPager(mViewPager);
		/**
		 * Populate the arrays from DB when it is filled and not outdated
		 */
		if (isDBFilled() && !isTimeToUpdate())
		{

			// Reached only when the tables have rows and no refresh is due. isTimeToUpdate is
			// evaluated only after isDBFilled returns true, and when a refresh is due it deletes
			// the database and clears the preference file before the else branch runs.
			populateArraysFromDB();

		}
		else
		{

			// onPostExecute appends courses, headers and children, and these lists are static and
			// outlive the activity, so they are emptied first to avoid repeated rows and groups.
			_coursesList.clear();
			listDataChild.clear();
			listDataHeader.clear();

			// for both category and coursesList arrays
			courseListFetcher = new CourseListFetcher();
			// execute returns at once, so the date below is saved as the fetch starts, after any
			// clear done by isTimeToUpdate. If the fetch fails the tables stay empty, and
			// isDBFilled sends the next launch down this branch again whatever date is stored.
			courseListFetcher.execute();
			/**
			 * Insert the new date to update when the db is fetched again.
			 */
			prefs.edit().putString("date_to_update", dateToUpdate).commit();
			// Only this branch counts launches toward the rate prompt, so launches that load from
			// the database are not counted.
			AppRater.app_launched(this);
		}
		intent = getIntent();

	}

	/**
	 * Unregisters the receiver, stops the course fetch with its dialog and releases the ad view.
	 */
	@Override
	public void onDestroy()
	{
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		receiver = null;
		// A recreated activity starts its own fetch, so this one must not store the courses too.
		if (courseListFetcher != null)
		{
			// With cancel(false) a download in progress may still finish, but AsyncTask then calls
			// onCancelled instead of onPostExecute, so nothing is inserted or appended.
			courseListFetcher.cancel(false);
		}
		if (mDialog != null)
		{
			// A progress dialog still showing when its activity is destroyed would leak the
			// activity's window.
			mDialog.dismiss();
		}
		if (adView != null)
		{
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);

	}

	@Override
	public void onStop()
	{
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.base, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

		// Each handled id leaves this true; only ids not listed here take the superclass's answer.
		boolean wasItMe = true;
		switch (item.getItemId())
		{
			case R.id.action_quiz:
				Intent _intent = new Intent(this, QuizActivity.class);
				// FLAG_ACTIVITY_CLEAR_TOP finishes any activities above the target when it is
				// already in the task, so moving between sections does not pile up screens.
				_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(_intent);
				break;
			case R.id.action_courses:
				_intent = new Intent(this, BaseActivity.class);
				_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(_intent);
				break;

			case R.id.action_interview:
				_intent = new Intent(this, InterviewActivity.class);
				_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(_intent);
				break;

			case R.id.action_contactUs:
				_intent = new Intent(this, ContactUsActivity.class);
				_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(_intent);
				break;
			case android.R.id.home:
				/**
				 * Broadcast intent to reset the app settings
				 */
				Intent broadcastIntent = new Intent();
				// Sent only within this process through LocalBroadcastManager; this class
				// registers no receiver for the action.
				broadcastIntent.setAction("com.vector.guru99");
				LocalBroadcastManager.getInstance(this).sendBroadcast(
						broadcastIntent);
				break;
			default:
				wasItMe = super.onOptionsItemSelected(item);
				break;
		}
		return wasItMe;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{

		super.onPrepareOptionsMenu(menu); // default Activity method
		return true;
	}

	/**
	 * super is never called, so back does not finish the activity. The task is sent to the
	 * background once an interstitial has been shown and then closed, or has failed to load.
	 */
	@Override
	public void onBackPressed()
	{

		// Every press builds a fresh ad and request. The listener reads the interstitialAd field,
		// so it always refers to the ad created by the latest press.
		interstitialAd = new InterstitialAd(BaseActivity.this);
		interstitialAd.setAdUnitId(AdunitID);

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("YOUR_TEST_DEVICE_ID")
				.build();

		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener()
		{

			@Override
			public void onAdLoaded()
			{
				if (interstitialAd.isLoaded())
				{
					interstitialAd.show();
				}
			}

			@Override
			public void onAdClosed()
			{
				// true lets the task go to the background whichever activity is at its root.
				moveTaskToBack(true);
				super.onAdClosed();
			}

			@Override
			public void onAdFailedToLoad(int errorCode)
			{
				try
				{
					// An error code that getErrorReason does not handle yields an empty reason, so
					// the toast reads "onAdFailedToLoad ()".
					String message = String.format("onAdFailedToLoad (%s)",
							getErrorReason(errorCode));
					Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
				}
				catch (Exception r)
				{

				}
				moveTaskToBack(true);
			}

		});

	}

	private String getErrorReason(int errorCode)
	{
		// Starts empty, so unknown codes return "" rather than null.
		String errorReason = "";
		switch (errorCode)
		{
			case AdRequest.ERROR_CODE_INTERNAL_ERROR:
				errorReason = "Internal error";
				break;
			case AdRequest.ERROR_CODE_INVALID_REQUEST:
				errorReason = "Invalid request";
				break;
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
				errorReason = "Network Error";
				break;
			case AdRequest.ERROR_CODE_NO_FILL:
				errorReason = "No fill";
				break;
		}
		return errorReason;
	}

	/**
	 * 
	 * Used to checked whether the database is already filled or not.
	 * This is important because we do not want to fetch again and again.
	 * 
	 * @return true if the courses table has any rows
	 */
	private boolean isDBFilled()
	{
		DaoMaster.DevOpenHelper ex_database_helper_obj = new DaoMaster.DevOpenHelper(
				BaseActivity.this, "guru99.sqlite", null);
		SQLiteDatabase ex_db = ex_database_helper_obj.getReadableDatabase();
		DaoMaster daoMaster = new DaoMaster(ex_db);
		DaoSession daoSession = daoMaster.newSession();
		CoursesDao coursesDao = daoSession.getCoursesDao();
		// Loads every row just to count them; an empty table, including one just recreated by
		// initializeDatabase, gives false.
		List<Courses> temp = coursesDao.queryBuilder().list();
		daoSession.clear();
		ex_db.close();
		ex_database_helper_obj.close();
		return temp.size() != 0;
	}

	/**
	 * 
	 * Populate the arrays from database when we are not going to refetch
	 * anything
	 */
	protected void populateArraysFromDB()
	{
		DaoMaster.DevOpenHelper ex_database_helper_obj = new DaoMaster.DevOpenHelper(
				BaseActivity.this, "guru99.sqlite", null);
		SQLiteDatabase ex_db = ex_database_helper_obj.getReadableDatabase();
		DaoMaster daoMaster = new DaoMaster(ex_db);
		DaoSession daoSession = daoMaster.newSession();
		CoursesDao coursesDao = daoSession.getCoursesDao();
		List<Courses> temp = coursesDao.queryBuilder().list();
		// CoursesModel is a singleton that outlives this activity. When it already holds courses,
		// both the rebuild and reformArraysForAdapters are skipped, so the static lists keep what
		// an earlier instance put in them.
		if (CoursesModel.getInstance().result.courses.size() == 0)
		{
			for (final Courses course : temp)
			{
				CoursesModel.Courses _obj = CoursesModel.getInstance().getCoursesInstance();
				// Ids are turned into strings with + "" because the model and the category
				// matching compare ids as strings.
				_obj.courseCategoryId = course.getCourse_category_id() + "";
				_obj.courseId = course.getId() + "";
				_obj.courseName = course.getCourse_name();
				_obj.updatedDate = course.getUpdated_date();
				CoursesModel.getInstance().result.courses.add(_obj);
			}
			/**
			 * Now read from the course_category table for category data
			 */
			course_categoryDao categoryDao = daoSession
					.getCourse_categoryDao();
			List<course_category> temp1 = categoryDao.queryBuilder().list();
			for (course_category courseCat : temp1)
			{
				CoursesModel.Category _obj = CoursesModel.getInstance()
						.getCategoryInstance();
				_obj.categoryName = courseCat.getCategory_name();
				_obj.courseCategoryId = "" + courseCat.getId();
				CoursesModel.getInstance().result.category.add(_obj);
			}
			/**
			 * We shall add String array of coursesList here
			 */

			reformArraysForAdapters();
		}
		daoSession.clear();
		ex_db.close();
		ex_database_helper_obj.close();

		// temp was loaded before the database was closed, so its entities are still usable here.
		// Every course's name is saved under "courseName" plus its id, even when the model rebuild
		// was skipped.
		for (Courses course : temp)
		{
			SignUpSharedPreferncesModel.setPreferences(getBaseContext(),
					"courseName" + course.getId(),
					course.getCourse_name());
		}
	}

	/**
	 * Populates the array once fetched from table
	 * Speciafically written for String arrays
	 */
	void reformArraysForAdapters()
	{
		int i;
		/**
		 * populating array to make simple list
		 */
		for (i = 0; i < CoursesModel.getInstance().result.courses.size(); i++)
		{
			// Appends rather than replaces, so the lists must be empty beforehand; this method is
			// only reached when the model itself was empty.
			_coursesList.add(CoursesModel.getInstance().result.courses.get(i).courseName);
		}
		/**
		 * populating array to make category list
		 */
		for (i = 0; i < CoursesModel.getInstance().result.category.size(); i++)
		{
			listDataHeader.add(CoursesModel.getInstance().result.category.get(i).categoryName);

			// A fresh list per category, so each header gets its own children and a category with
			// no courses gets an empty list.
			_categoryList = new ArrayList<String>();
			// Matches by string equality of category ids. For category "3" with courses A ("3"), B
			// ("5") and C ("3"), the child list becomes [A, C].
			for (int j = 0; j < CoursesModel.getInstance().result.courses.size(); j++)
				if (CoursesModel.getInstance().result.category.get(i).courseCategoryId.equals(CoursesModel
						.getInstance().result.courses.get(j).courseCategoryId))
					_categoryList.add(CoursesModel.getInstance().result.courses.get(j).courseName);
			try
			{
				listDataChild.put(CoursesModel.getInstance().result.category.get(i).categoryName, _categoryList);
			}
			catch (Exception e)
			{
			}
		}
		try
		{
			// Both calls share one try, so while the category adapter is still null the course
			// adapter is not invalidated either.
			_categoryAdapter.notifyDataSetInvalidated();
			_coursesAdapter.notifyDataSetInvalidated();
		}
		catch (NullPointerException e)
		{
		}
	}



	/**
	 * Checks whether it is time to update or not to update the db with new
	 * arrays
	 */
	protected boolean isTimeToUpdate()
	{
		boolean timeToUpdate = false;
		/**
		 * retrieve the last date to check for updation.
		 */
		String updateDate = prefs.getString("date_to_update", todaysDate);

		Date uDate = null;
		Date tDate = null;

		SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
		try
		{
			// A missing key falls back to today. The check below compares whole days: a stored
			// date of today or earlier is due, a later one is not, so a cleared or fresh
			// preference file always asks for a refresh.
			uDate = format.parse(updateDate);
			tDate = format.parse(todaysDate);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}

		if (uDate.before(tDate) || uDate.equals(tDate))
		{
			/**
			 * Delete the db again
			 */
			deleteDatabase("guru99.sqlite");
			/**
			 * Clear the whole shared preferences
			 */
			getSharedPreferences("com.vector.guru99", MODE_PRIVATE).edit().clear().commit();
			// The clear above removes every key in that file, including "date_to_update", and
			// onCreate writes a new date right after this returns. Empty tables are recreated in
			// the new file so the fetch's inserts find them.
			initializeDatabase();
			timeToUpdate = true;
		}

		return timeToUpdate;
	}

	/**
	 * Creates all tables in the sqlite db.
	 */
	protected void initializeDatabase()
	{
		DaoMaster.DevOpenHelper ex_database_helper_obj = new DaoMaster.DevOpenHelper(
				BaseActivity.this, "guru99.sqlite", null);
		SQLiteDatabase ex_db = ex_database_helper_obj.getWritableDatabase();
		DaoMaster.createAllTables(ex_db, true);
		ex_db.close();
		ex_database_helper_obj.close();
	}

	/**
	 * A placeholder fragment containing a simple list view.
	 */
	public static class CourseListFragment extends SherlockFragment
	{
		public CourseListFragment()
		{
		}

		/**
		 * The fragment argument representing the section number for a fragment.
		 */
		public static final String ARG_SECTION_NUMBER = "section_number";

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState)
		{

			View rootView = inflater.inflate(R.layout.course_list_layout_wo_ads,
					container, false);

			// Kept in the shared static field and given its adapter in onViewCreated below; each
			// rebuilt view replaces it.
			_list = (ListView) rootView.findViewById(R.id.course_list);

			return rootView;
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState)
		{
			super.onViewCreated(view, savedInstanceState);

			// ArrayAdapter keeps a reference to _coursesList rather than a copy, so entries the
			// fetcher appends show once the adapter is notified.
			_coursesAdapter = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_list_item_1, _coursesList);

			// Set the adapter to the listview
			_list.setAdapter(_coursesAdapter);

			_list.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> arg0, View view,
						int position, long Id)
				{
					// Position is used as an index into CoursesModel's course list. That holds
					// only while _coursesList is filled in the same order, as both filling paths
					// do.
					String courseId = CoursesModel.getInstance().result.courses.get(position).courseId;
					String courseName = CoursesModel.getInstance().result.courses.get(position).courseName;
					String courseCategoryId = CoursesModel.getInstance().result.courses.get(position).courseCategoryId;
					Log.e("courseId", courseId);

					Intent _intent = new Intent(getActivity(),
							LessonsListAcivity.class);

					_intent.putExtra("courseID", courseId);
					_intent.putExtra("courseName", courseName);
					_intent.putExtra("courseCategoryId", courseCategoryId);

					startActivity(_intent);

				}

			});

		}
	}

	/**
	 * Course Category List
	 */

	public static class CategoryListFragment extends SherlockFragment
	{
		public CategoryListFragment()
		{
		}

		/**
		 * The fragment argument representing the section number for a fragment.
		 */
		public static final String ARG_SECTION_NUMBER = "section_number";

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState)
		{

			View rootView = inflater.inflate(R.layout.category_list_layout,
					container, false);

			expListView = (ExpandableListView) rootView
					.findViewById(R.id.lvExp);

			// Listview on child click listener
			expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
			{

				@Override
				public boolean onChildClick(ExpandableListView parent, View v,
						int groupPosition, int childPosition, long id)
				{

					for (int i = 0; i < CoursesModel.getInstance().result.courses.size(); i++)
					{
						// Finds the clicked course by name. The child's text comes from
						// listDataChild under the header at groupPosition, and every course whose
						// name equals it starts a lessons screen, so duplicate names open one
						// screen each.
						if (CoursesModel.getInstance().result.courses.get(i).courseName.equals(listDataChild.get(listDataHeader
								.get(groupPosition)).get(childPosition)))
						{
							// The category id is read by group position, which relies on
							// listDataHeader following CoursesModel's category order.
							String courseCategoryId = CoursesModel.getInstance().result.category.get(groupPosition).courseCategoryId;
							Intent _intent = new Intent(getActivity(),
									LessonsListAcivity.class);
							_intent.putExtra("courseID", CoursesModel.getInstance().result.courses.get(i).courseId);
							_intent.putExtra("courseCategoryId",
									courseCategoryId);
							_intent.putExtra("courseName", CoursesModel
									.getInstance().result.courses.get(i).courseName);
							startActivity(_intent);
						}

					}
					// Returning false leaves the click unconsumed, so the list still runs its
					// default handling.
					return false;
				}
			});
			return rootView;
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState)
		{
			super.onViewCreated(view, savedInstanceState);

			// Built over the same static header list and map that the fetcher fills, so later
			// appends appear once the adapter is invalidated.
			_categoryAdapter = new ExpandableListAdapter(getActivity()
					.getApplicationContext(), listDataHeader, listDataChild);

			// Set the adapter to the listview
			expListView.setAdapter(_categoryAdapter);

		}
	}

	/**
	 * 
	 * This class used to fetch new courses list from the server
	 * and insert them in sqlite database using the green dao and entity classes.
	 * We also have to populate the arryalists accordingly.
	 * 
	 */

	public class CourseListFetcher extends AsyncTask<String, Void, Void>
	{

		/**
		 * Response body, built by joining lines with their line breaks dropped, which JSON parsing
		 * tolerates.
		 */
		String Result = "";
		int secNumber;
		/**
		 * Set when the download or parse throws; onPostExecute then skips storing and shows an
		 * alert.
		 */
		boolean flag = false;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			mDialog = ProgressDialog.show(BaseActivity.this, "", "Loading...");
			// Back can dismiss the dialog, but that does not cancel the task, whose onPostExecute
			// still runs.
			mDialog.setCancelable(true);
			mDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected Void doInBackground(String... params)
		{

			String url = "http://api.example/getCourses.php?to_date=" + todaysDate;
			Log.v("url", url);
			HttpGet post = new HttpGet(url);

			HttpParams httpParameters = new BasicHttpParams();
			// Set the timeout in milliseconds until a connection is
			// established.
			int timeoutConnection = 50000;
			// 50,000 ms gives 50 seconds to connect.
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for
			// data.
			int timeoutSocket = 80000;
			// 80,000 ms allows 80 seconds without data while reading.
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			DefaultHttpClient httpclient = new DefaultHttpClient(
					httpParameters);

			try
			{
				HttpResponse response = httpclient.execute(post);
				HttpEntity entity = response.getEntity();
				InputStream content = entity.getContent();
				BufferedReader buffer = new BufferedReader(
						new InputStreamReader(content));

				String s = "";
				while ((s = buffer.readLine()) != null)
				{
					Result += s;
				}
				Log.v("Getter", Result);
				Gson gson = new Gson();
				// Gson maps the JSON fields onto a CoursesModel, which is handed to the singleton
				// through setList.
				CoursesModel _obj = gson.fromJson(Result, CoursesModel.class);
				CoursesModel.getInstance().setList(_obj);
				// get(0) throws on an empty course list. The RuntimeException handler then sets
				// flag, so an empty catalogue is treated like a failed download.
				Log.v("Course Name",
							CoursesModel.getInstance().result.courses.get(0).courseName);
			}
			catch (IOException e)
			{
				e.printStackTrace();
				flag = true;
			}
			catch (RuntimeException e)
			{
				e.printStackTrace();
				flag = true;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				flag = true;
			}
			finally
			{
				// Shutting down the connection manager releases the client's connections whether
				// the request succeeded or threw.
				httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			try
			{
				mDialog.dismiss();
				mDialog = null;
			}
			catch (Exception e)
			{
			}

			/**
			 * Initializing new database and inserting into the table
			 */
			if (!flag)
			{

				DaoMaster.DevOpenHelper ex_database_helper_obj = new DaoMaster.DevOpenHelper(
						BaseActivity.this, "guru99.sqlite", null);
				SQLiteDatabase ex_db = ex_database_helper_obj
						.getWritableDatabase();
				DaoMaster daoMaster = new DaoMaster(ex_db);
				DaoSession daoSession = daoMaster.newSession();

				CoursesDao coursesDao = daoSession.getCoursesDao();
				course_categoryDao categoryDao = daoSession
						.getCourse_categoryDao();
				/**
				 * Inserting CoursesList Fetched so far
				 */
				int i = 0;
				// Each course becomes a row keyed by its server id, and its name is appended to
				// _coursesList in model order, which CourseListFragment's click handler depends
				// on.
				for (i = 0; i < CoursesModel.getInstance().result.courses.size(); i++)
				{
					_coursesList.add(CoursesModel.getInstance().result.courses.get(i).courseName);
					Courses _obj = new Courses();
					_obj.setCourse_name(CoursesModel.getInstance().result.courses.get(i).courseName);
					// Long.valueOf requires the ids to be decimal integer strings; they become the
					// primary keys.
					_obj.setId(Long.valueOf(CoursesModel.getInstance().result.courses.get(i).courseId));
					_obj.setCourse_category_id(Long
							.valueOf(CoursesModel.getInstance().result.courses.get(i).courseCategoryId));
					_obj.setUpdated_date(CoursesModel.getInstance().result.courses.get(i).updatedDate);
					coursesDao.insert(_obj);

					SignUpSharedPreferncesModel.setPreferences(getApplicationContext(),
							"courseName" + CoursesModel.getInstance().result.courses.get(i).courseId,
							CoursesModel.getInstance().result.courses.get(i).courseName);
				}

				/**
				 * Insesrting Courses Category Fetches from server
				 */

				for (i = 0; i < CoursesModel.getInstance().result.category.size(); i++)
				{

					listDataHeader.add(CoursesModel.getInstance().result.category.get(i).categoryName);
					course_category _obj = new course_category();
					_obj.setCategory_name(CoursesModel.getInstance().result.category.get(i).categoryName);
					_obj.setId(Long.valueOf(CoursesModel.getInstance().result.category.get(i).courseCategoryId));
					categoryDao.insert(_obj);

					// Same grouping as reformArraysForAdapters: a fresh list per category holding
					// the names of the courses whose category id string matches.
					_categoryList = new ArrayList<String>();
					for (int j = 0; j < CoursesModel.getInstance().result.courses.size(); j++)
					{
						if (CoursesModel.getInstance().result.category.get(i).courseCategoryId.equals(CoursesModel
								.getInstance().result.courses.get(j).courseCategoryId))
						{
							_categoryList.add(CoursesModel.getInstance().result.courses.get(j).courseName);
						}
					}
					listDataChild.put(CoursesModel.getInstance().result.category.get(i).categoryName, _categoryList);
				}

				// Clears the session's cached entities and closes the database and helper once the
				// inserts are done.
				daoSession.clear();
				ex_db.close();
				ex_database_helper_obj.close();
			}
			else
			{
				// On failure nothing is stored and the lists stay as onCreate cleared them, so
				// both tabs show empty until a later launch fetches again.
				AppMsg.makeText(BaseActivity.this,
						"Check internet settings or server not responding.",
						AppMsg.STYLE_ALERT)
				.show();
			}


			try
			{

				// An adapter not yet created throws NullPointerException here, which is ignored;
				// its fragment later builds it over the already filled lists.
				_categoryAdapter.notifyDataSetInvalidated();
				_coursesAdapter.notifyDataSetInvalidated();

			}
			catch (NullPointerException e)
			{
			}

		}

	}

	/**
	 * A {@link android.support.v4.app.FragmentPagerAdapter} that returns a
	 * fragment corresponding to one of the sections/tabs/pages.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter
	{

		public SectionsPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int position)
		{
			// getItem is called to instantiate the fragment for the given page.
			Fragment fragment = null;
			// Position 0 is the category tab and 1 the flat list, matching getPageTitle; with a
			// count of 2, no other position is requested.
			if (position == 1)
			{
				fragment = new CourseListFragment();
				Bundle args = new Bundle();
				args.putInt(CourseListFragment.ARG_SECTION_NUMBER,
						position + 1);
				fragment.setArguments(args);

			}
			else if (position == 0)
			{
				fragment = new CategoryListFragment();
				Bundle args = new Bundle();
				args.putInt(CategoryListFragment.ARG_SECTION_NUMBER,
						position + 1);
				fragment.setArguments(args);
			}

			return fragment;
		}

		@Override
		public int getCount()
		{
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			switch (position)
			{
				case 0:
					return "Course Category";
				case 1:
					return "Course List";

			}
			return null;
		}
	}

	/**
	 * 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms, beyond int's maximum of 2,147,483,647, so the L
	 * suffixes keep the product in long arithmetic.
	 */
	protected Long thirtyDays = 30L * 24L * 60L * 60L * 1000L; // equals
																// 30
																// days.

	/**
	 * Prompts the user to rate the app after enough launches and days.
	 */
	public static class AppRater
	{
		private final static String APP_TITLE = "Guru99";// App Name
		private final static String APP_PNAME = "com.vector.guru99";// Package
																	// Name

		private final static int DAYS_UNTIL_PROMPT = 15;// Min number of days
		private final static int LAUNCHES_UNTIL_PROMPT = 10;// Min number of
															// launches

		public static void app_launched(Context mContext)
		{
			// A file of its own, as the due refresh clears the whole "com.vector.guru99" file.
			SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
			if (prefs.getBoolean("dontshowagain", false))
			{
				return;
			}

			SharedPreferences.Editor editor = prefs.edit();

			// Increment launch counter
			long launch_count = prefs.getLong("launch_count", 0) + 1;
			// Counts calls, and onCreate calls this only on its fetch branch.
			editor.putLong("launch_count", launch_count);

			// Get date of first launch
			Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
			// Zero means no first launch has been recorded, so the current time is stored once and
			// kept from then on.
			if (date_firstLaunch == 0)
			{
				date_firstLaunch = System.currentTimeMillis();
				editor.putLong("date_firstlaunch", date_firstLaunch);
			}

			// Wait at least n days before opening
			if (launch_count >= LAUNCHES_UNTIL_PROMPT)
			{
				// 15 × 24 × 60 × 60 × 1000 = 1,296,000,000 ms, which still fits in an int before
				// it is added to the long timestamp. Once both thresholds are met, the prompt
				// shows on every call until "dontshowagain" is set.
				if (System.currentTimeMillis() >= date_firstLaunch
						+ (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000))
				{
					// The same editor is passed so "Don't ask me again" can commit its flag
					// through it after this method has already committed the counter.
					showRateDialog(mContext, editor);
				}
			}

			// Commits the count and first-launch time whether or not the dialog was shown.
			editor.commit();
		}

		public static void showRateDialog(final Context mContext,
				final SharedPreferences.Editor editor)
		{
			final Dialog dialog = new Dialog(mContext);
			dialog.setTitle("Rate " + APP_TITLE);

			LinearLayout ll = new LinearLayout(mContext);
			ll.setOrientation(LinearLayout.VERTICAL);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(50, 50, 50, 50);

			TextView tv = new TextView(mContext);
			tv.setText("\nIf you enjoy using "
					+ APP_TITLE
					+ ", please take a moment to rate it. Thanks for your support!");
			tv.setWidth(240);
			tv.setPadding(4, 0, 4, 10);
			ll.addView(tv, layoutParams);

			Button b1 = new Button(mContext);
			// in order to show old SDK for button
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
			{
				// setBackground exists only from API 16 (Jelly Bean), so older versions use
				// setBackgroundDrawable.
				b1.setBackground(mContext.getResources().getDrawable(
						R.drawable.generic_button));
			}
			else
			{
				b1.setBackgroundDrawable(mContext.getResources().getDrawable(
						R.drawable.generic_button));
			}
			b1.setText("Rate " + APP_TITLE);
			b1.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=" + APP_PNAME)));
					dialog.dismiss();
				}
			});
			ll.addView(b1, layoutParams);

			Button b2 = new Button(mContext);
			// in order to show old SDK for button
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
			{
				b2.setBackground(mContext.getResources().getDrawable(
						R.drawable.generic_button));
			}
			else
			{
				b2.setBackgroundDrawable(mContext.getResources().getDrawable(
						R.drawable.generic_button));
			}
			b2.setText("Remind me later");
			b2.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Only dismisses; the counters are untouched, so the prompt returns on the
					// next call that meets both thresholds.
					dialog.dismiss();
				}
			});
			ll.addView(b2, layoutParams);

			Button b3 = new Button(mContext);
			// in order to show old SDK for button
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
			{
				b3.setBackground(mContext.getResources().getDrawable(
						R.drawable.generic_button));
			}
			else
			{
				b3.setBackgroundDrawable(mContext.getResources().getDrawable(
						R.drawable.generic_button));
			}
			b3.setText("Don't ask me again");
			b3.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (editor != null)
					{
						editor.putBoolean("dontshowagain", true);
						editor.commit();
					}
					dialog.dismiss();
				}
			});
			ll.addView(b3, layoutParams);
			dialog.setContentView(ll);
			dialog.show();
		}
	}

	public static boolean isTabletDevice(Context activityContext)
	{

		// Masks the size bucket out of screenLayout; only the xlarge bucket goes on to the density
		// check.
		boolean device_large = ((activityContext.getResources()
				.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);

		if (device_large)
		{
			DisplayMetrics metrics = new DisplayMetrics();
			// The context must be an Activity, because it is cast to reach the window manager.
			Activity activity = (Activity) activityContext;
			activity.getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);
			// DENSITY_DEFAULT equals DENSITY_MEDIUM, so medium, tv, high and xhigh are accepted;
			// low and anything above xhigh return false even on an xlarge screen.
			if (metrics.densityDpi == DisplayMetrics.DENSITY_DEFAULT
					|| metrics.densityDpi == DisplayMetrics.DENSITY_HIGH
					|| metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM
					|| metrics.densityDpi == DisplayMetrics.DENSITY_TV
					|| metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH)
			{
				return true;
			}

		}
		return false;

	}

	/**
	 * A blocking network call, so it must run off the main thread. It returns null when the
	 * request throws an IOException or the stream cannot be decoded.
	 */
	public static Bitmap getBitmapFromURL(String src)
	{
		Bitmap myBitmap = null;
		try
		{
			URL url = new URL(src);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			myBitmap = BitmapFactory.decodeStream(input);
			input.close();
			connection.disconnect();
		}
		catch (IOException e)
		{
			// Log exception
			e.printStackTrace();
		}
		return myBitmap;
	}

	public static void blinkAnimation(ImageButton button)
	{
		// Fades from transparent to opaque over 50 ms after a 20 ms delay; REVERSE has no effect
		// without a repeat count, so the animation plays once.
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(50);
		anim.setStartOffset(20);
		anim.setRepeatMode(Animation.REVERSE);
		button.startAnimation(anim);

	}

	public void registerDataSetObserver(DataSetObserver observer)
	{ }

}
