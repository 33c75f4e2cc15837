/*
 * Shows interview topics grouped by category in an expandable list, using the local
 * guru99_interview.sqlite table as a cache. On create, an empty table triggers a fetch of a JSON
 * post list from the API. The fetched posts are parsed with Gson into the CategoryModel singleton,
 * turned into headers and child lists, and inserted row by row into the table. A filled table is
 * instead copied into the singleton and regrouped by reformInterviewArraysForAdapters. The header
 * list, child map and adapter are static state shared by both paths. Tapping a child finds its
 * post ID by name in the singleton and opens InterviewListActivity.
 */
package com.vector.guru99;

import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.devspark.appmsg.AppMsg;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.vector.guru99.db.interview.DaoMaster;
import com.vector.guru99.db.interview.DaoSession;
import com.vector.guru99.db.interview.Interview;
import com.vector.guru99.db.interview.InterviewDao;
import com.vector.guru99.models.CategoryModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class InterviewActivity extends BaseActivity {

	private AdView adView;

	/**
	 * Static, so these outlive a single activity instance; each onCreate path clears the header
	 * list and child map before refilling them.
	 */
	static ExpandableListView expInterviewListView;
	static HashMap<String, List<String>> listInterviewChild = new HashMap<String, List<String>>();
	static ArrayList<String> listInterviewHeader = new ArrayList<String>();
	static List<String> _categoryList = new ArrayList<String>();
	static ExpandableInterviewAdapter _categoryInterviewAdapter;
	static SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.category_interview_list_layout);

		prefs = getSharedPreferences("com.vector.guru99",Context.MODE_PRIVATE);

		this.adView = (AdView) this.findViewById(R.id.adView);
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		} catch (Exception e) {
		}

		// Initialize objects
		expInterviewListView = (ExpandableListView) findViewById(R.id.lvExpInter);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.vector.guru99");
		LocalBroadcastManager.getInstance(this).registerReceiver(
				receiver = new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {
						Log.d("onReceive", "Logout in progress");

						// Finish the Parent Activity
						finish();
					}
				}, intentFilter);

		// The table is a one-time cache: once it holds any row, this screen never asks the network
		// again.
		if (isInterviewDBFilled() == false) {
			listInterviewChild.clear();
			listInterviewHeader.clear();

			AQuery aq = new AQuery(this);
			ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage("Loading...");

			aq.progress(dialog)
					.ajax("http://api.guru99.com/getPost.php?from_date=01-08-2013&to_date=03-08-2014",
							JSONObject.class,
							new AjaxCallback<JSONObject>() {
								@Override
								public void callback(String url,
										JSONObject json, AjaxStatus status) {

									// A null result means the request or JSON parse failed; only
									// an alert is shown and nothing is stored.
									if (json != null) {

										Gson gson = new Gson();
										CategoryModel obj = gson.fromJson(
												json.toString(),
												CategoryModel.class);

										Log.v("Result", json.toString());

										// The parsed model is loaded into the singleton, and every
										// loop below reads the singleton rather than obj.
										CategoryModel.getInstance().setList(
												obj);

										for (int i = 0; i < CategoryModel
												.getInstance().result.post
												.size(); i++) {

											// Headers keep the order in which categories first
											// appear, e.g. posts in categories A, B, A give
											// headers [A, B].
											if (!listInterviewHeader
													.contains(CategoryModel
															.getInstance().result.post
															.get(i).postCategory)) {

												listInterviewHeader
														.add(CategoryModel
																.getInstance().result.post
																.get(i).postCategory);

											}

											// For post i this collects the names of all posts with
											// the same category ID, e.g. A holding p1 and p3 gives
											// child list [p1, p3]; the list is rebuilt and re-put
											// for every post of that category, with the same
											// result each time.
											ArrayList<String> _categoryList = new ArrayList<String>();

											for (int j = 0; j < CategoryModel
													.getInstance().result.post
													.size(); j++) {

												if (CategoryModel.getInstance().result.post
														.get(i)
														.postCategoryID
														.equals(CategoryModel
																.getInstance().result.post
																.get(j)
																.postCategoryID)) {

													_categoryList
															.add(CategoryModel
																	.getInstance().result.post
																	.get(j)
																	.postName);
												}
											}

											listInterviewChild
													.put(CategoryModel
															.getInstance().result.post
															.get(i).postCategory,
															_categoryList);

											_categoryInterviewAdapter = new ExpandableInterviewAdapter(
													getApplicationContext(),
													listInterviewHeader,
													listInterviewChild);

											expInterviewListView
													.setAdapter(_categoryInterviewAdapter);

										}

										/** Inserting into database..**/

										DaoMaster.DevOpenHelper ex_database_helper_objinter = new DaoMaster.DevOpenHelper(
												getApplicationContext(),
												"guru99_interview.sqlite", null);

										SQLiteDatabase ex_dbinter = ex_database_helper_objinter.getWritableDatabase();
										DaoMaster daoMasterinter = new DaoMaster(ex_dbinter);
										DaoSession daoSessioninter = daoMasterinter.newSession();
										InterviewDao interviewDaointer = daoSessioninter.getInterviewDao();
											
										// id stays null for every row, so no row is given an
										// explicit key by this code.
										Long id = null;

										for (int loop = 0; loop < CategoryModel.getInstance().result.post.size(); loop++)
										{

											String postCategory = CategoryModel.getInstance().result.post.get(loop).postCategory;
											String postCategoryID = CategoryModel.getInstance().result.post.get(loop).postCategoryID;
											String postName = CategoryModel.getInstance().result.post.get(loop).postName;
											String postId = CategoryModel.getInstance().result.post.get(loop).postID;
											// The question count arrives as a string and is stored
											// as an int; populateinterviewArraysFromDB turns it
											// back into a string.
											int totalQuestion =  Integer.parseInt(CategoryModel.getInstance().result.post.get(loop).totalQuestion);
											String updateDate = CategoryModel.getInstance().result.post.get(loop).updatedDate;

											Interview _obj = new Interview(
													id, postId, postCategoryID, postCategory,
													postName, totalQuestion, updateDate);
													
											interviewDaointer.insert(_obj);
										}
										
										// Session, database and helper are closed after the
										// inserts; every method here opens its own helper instead
										// of sharing one.
										daoSessioninter.clear();
										ex_dbinter.close();
										ex_database_helper_objinter.close();

									} else {
										AppMsg.makeText(
												InterviewActivity.this,
												"Check internet settings or server not responding.",
												AppMsg.STYLE_ALERT).show();
									}
								}

							});

		} else {

			// The adapter wraps the same static list objects that reformInterviewArraysForAdapters
			// clears and refills, so it sees the DB data once notified.
			_categoryInterviewAdapter = new ExpandableInterviewAdapter(
					getApplicationContext(), listInterviewHeader,
					listInterviewChild);

			populateinterviewArraysFromDB();

		}

		expInterviewListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {

						// The row's first child view is taken as the text view holding the post
						// name used for lookup.
						TextView tx = (TextView) ((ViewGroup) v).getChildAt(0);
						int postID = 0;

						// Lookup is by post name: duplicate names resolve to the first match, and
						// postID stays 0 if no name matches.
						for (CategoryModel.Post posts : CategoryModel.getInstance().result.post) {
							if (posts.postName.equals(tx.getText()
									.toString())) {
								
								postID = Integer.valueOf(posts.postID);
								break;
							}
						}

						Intent intent = new Intent(getApplicationContext(),
								InterviewListActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("post_id", postID);
						bundle.putInt("position", 0);
						intent.putExtras(bundle);

						startActivity(intent);

						// Runs only in layouts that contain an indicator view; the transaction
						// adds just fade animations and a back-stack entry.
						if (findViewById(R.id.indicator) != null) {
							FragmentTransaction fragmentTransaction = getFragmentManager()
									.beginTransaction();

							fragmentTransaction.setCustomAnimations(
									android.R.anim.fade_in,
									android.R.anim.fade_out,
									android.R.anim.fade_in,
									android.R.anim.fade_out);

							fragmentTransaction.addToBackStack(null);
							fragmentTransaction.commit();
						}

						// Returning false reports the click as not consumed.
						return false;
					}
				});
	}
	
	protected void populateinterviewArraysFromDB()
	{
		DaoMaster.DevOpenHelper ex_database_helper_obj = new DaoMaster.DevOpenHelper(
				getApplicationContext(), "guru99_interview.sqlite", null);			
		
		SQLiteDatabase ex_db = ex_database_helper_obj.getReadableDatabase();
		DaoMaster daoMaster = new DaoMaster(ex_db);
		DaoSession daoSession = daoMaster.newSession();
		InterviewDao interviewDao = daoSession.getInterviewDao();

		List<Interview> interviewtemp = interviewDao.queryBuilder().list();
			
		// Rows are copied into the singleton only when it is empty, so posts already loaded in
		// this process are not duplicated.
		if (CategoryModel.getInstance().result.post.size() == 0)
		{
			for (Interview interviewCat : interviewtemp)
			{
				CategoryModel.Post _obj = CategoryModel.getInstance().getPostInstance();
				_obj.postCategory  = interviewCat.getPost_category();
				_obj.postName = interviewCat.getPost_name();
				_obj.postID = interviewCat.getPost_id();
				_obj.updatedDate = interviewCat.getUpdate_date();
				_obj.totalQuestion = String.valueOf(interviewCat.getTotal_questions());
				// The category ID is turned into a String because reformInterviewArraysForAdapters
				// groups posts by comparing it with equals.
				_obj.postCategoryID = interviewCat.getPost_category_id()+"";
				
				CategoryModel.getInstance().result.post.add(_obj);
			}
			
		}
		daoSession.clear();
		ex_db.close();		
		ex_database_helper_obj.close();
		
		reformInterviewArraysForAdapters();
		
	}
	
	
	void reformInterviewArraysForAdapters() {

		// Both collections are cleared first so repeated calls rebuild rather than append.
		listInterviewHeader.clear();
		listInterviewChild.clear();

		for (int i = 0; i < CategoryModel.getInstance().result.post.size(); i++) {
			if (!listInterviewHeader.contains(CategoryModel.getInstance().result.post
					.get(i).postCategory)) {

				listInterviewHeader
						.add(CategoryModel.getInstance().result.post.get(i).postCategory);

			}

			// A fresh list per post is assigned to the static field, so the map never shares one
			// list between categories.
			_categoryList = new ArrayList<String>();

			for (int j = 0; j < CategoryModel.getInstance().result.post.size(); j++) {

				if (CategoryModel.getInstance().result.post.get(i).postCategoryID
						.equals(CategoryModel.getInstance().result.post.get(j).postCategoryID)) {

					_categoryList
							.add(CategoryModel.getInstance().result.post.get(j).postName);
				}
			}
			try{
			listInterviewChild
					.put(CategoryModel.getInstance().result.post.get(i).postCategory,
							_categoryList);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}

		// Errors from notifying or attaching the adapter are only printed, leaving the list as it
		// was.
		try {
			_categoryInterviewAdapter.notifyDataSetChanged();
			expInterviewListView.setAdapter(_categoryInterviewAdapter);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	/**
	 * Loads all rows only to count them; true when the table has at least one row, false for an
	 * empty table.
	 */
	private boolean isInterviewDBFilled() {

		DaoMaster.DevOpenHelper ex_database_helper_obj = new DaoMaster.DevOpenHelper(
				getApplicationContext(), "guru99_interview.sqlite", null);			
		
		SQLiteDatabase ex_db = ex_database_helper_obj.getReadableDatabase();
		DaoMaster daoMaster = new DaoMaster(ex_db);
		DaoSession daoSession = daoMaster.newSession();
		InterviewDao interviewDao = daoSession.getInterviewDao();

		List<Interview> interviewtemp = interviewDao.queryBuilder().list();
			
		daoSession.clear();
		ex_db.close();		
		ex_database_helper_obj.close();
		
		return interviewtemp.size() !=0;
	}

	//on destroy
	@Override
	public void onDestroy() {
		
		// Removes the receiver registered in onCreate so the broadcast manager no longer holds
		// this activity.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		receiver=null;
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	// ga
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

	/**
	 * Opens guru99.sqlite through a separate DAO package and creates all of its tables, passing
	 * true so existing tables are left in place.
	 */
	@Override
	protected void initializeDatabase() 
	{
		com.vector.guru99.db.gen.DaoMaster.DevOpenHelper ex_database_helper_obj = 
				new com.vector.guru99.db.gen.DaoMaster.DevOpenHelper(
					getApplicationContext(), "guru99.sqlite", null);

		SQLiteDatabase ex_db = ex_database_helper_obj.getWritableDatabase();
		com.vector.guru99.db.gen.DaoMaster.createAllTables(ex_db, true);

		ex_db.close();
		ex_database_helper_obj.close();
	}

}
