/*
 * Launches the main activity through a launcher intent and checks how the course catalogue
 * arrives. On first launch it is fetched from the content server and stored in "guru99.sqlite".
 * Later launches read it from that database, a due refresh fetches it again, and a recreate during
 * the first fetch must not duplicate it. launchMain is shared with the other test classes. It
 * waits on the static BaseActivity._coursesList, so a non-empty list is the sign that the
 * catalogue has loaded.
 */
package com.vector.guru99;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.vector.guru99.db.gen.DaoMaster;
import com.vector.guru99.db.gen.DaoSession;

import contentserver.ContentServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The course catalogue, its cache and its refresh. */
public class CoursesTest extends AppTestBase {

	static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

	static BaseActivity launchMain() {
		BaseActivity main = launch(BaseActivity.class, LAUNCHER);
		// _coursesList is static, so it belongs to the process rather than one activity instance;
		// resetApp is what starts a test over with it empty.
		waitFor(() -> !BaseActivity._coursesList.isEmpty());
		return main;
	}

	/**
	 * This is a substring match over every recorded request, so a path matches whatever host or
	 * query surrounds it; it returns false when the log is empty.
	 */
	static boolean fetched(String path) {
		for (String request : ContentServer.requests)
			if (request.contains(path))
				return true;
		return false;
	}

	@Test
	public void firstLaunchFetchesAndStoresTheCatalogueInBothTabs() {
		BaseActivity main = launchMain();
		List<String> shown = screen(main);
		assertTrue(shown.containsAll(List.of("Course Category", "Course List", "Quiz")));
		assertTrue(shown.containsAll(List.of("Testing", "Programming", "Software Testing", "Java", "Selenium")));

		ExpandableListView categories = (ExpandableListView) main.findViewById(R.id.lvExp);
		categories.expandGroup(0);
		// Group 0 is "Testing", which has two children; the second of them is "Selenium".
		assertEquals(2, categories.getExpandableListAdapter().getChildrenCount(0));
		assertEquals("Selenium", categories.getExpandableListAdapter().getChild(0, 1));

		// The test opens the same file the app writes, through the generated DAO classes. It
		// expects 3 courses in 2 categories, with course 12 being "Java" in category 2.
		SQLiteDatabase db = new DaoMaster.DevOpenHelper(main, "guru99.sqlite", null).getReadableDatabase();
		DaoSession session = new DaoMaster(db).newSession();
		assertEquals(3, session.getCoursesDao().count());
		assertEquals(2, session.getCourse_categoryDao().count());
		assertEquals("Java", session.getCoursesDao().load(12L).getCourse_name());
		assertEquals(Long.valueOf(2), session.getCoursesDao().load(12L).getCourse_category_id());
		db.close();
	}

	@Test
	public void laterLaunchReadsTheDatabaseWithoutRequest() {
		launchMain();
		resetApp(); // a new process: no catalogue in memory
		BaseActivity main = launch(BaseActivity.class, LAUNCHER);
		// A single idle is used instead of launchMain's wait, because the catalogue must come from
		// the database and no request may be made.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(fetched("getCourses.php"));
		assertTrue(screen(main).containsAll(List.of("Testing", "Programming", "Software Testing", "Java", "Selenium")));
	}

	@Test
	public void dueRefreshDeletesTheDatabaseAndFetchesAgain() {
		BaseActivity first = launchMain();
		// The date is stored in the dd-MM-yyyy form the app reads as date_to_update. Setting it to
		// today makes the next launch treat the refresh as due.
		String today = new SimpleDateFormat("dd-MM-yyyy").format(System.currentTimeMillis());
		first.getSharedPreferences("com.vector.guru99", Context.MODE_PRIVATE).edit().putString("date_to_update", today).commit();
		// Clearing the log leaves fetched with only the second launch's requests to look at.
		ContentServer.requests.clear();

		BaseActivity main = launchMain();
		assertTrue(fetched("getCourses.php"));
		// Exactly three entries means the refetched catalogue replaced the old list instead of
		// being appended to it.
		assertEquals(List.of("Software Testing", "Java", "Selenium"), BaseActivity._coursesList);
		assertEquals(3, ((ListView) main.findViewById(R.id.course_list)).getCount());
	}

	@Test
	public void recreatingDuringTheFirstFetchStoresAndListsEachCourseOnce() {
		List<Runnable> fetches = new ArrayList<Runnable>();
		// The AsyncTask bodies are collected instead of run, which holds the fetch back until the
		// activity has been recreated.
		ShadowPausedAsyncTask.overrideExecutor(fetches::add);
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, LAUNCHER).setup();
		BaseActivity first = controller.get();
		controller.recreate(); // a rotation while the catalogue is on its way
		// Every held fetch runs only now, and the idle delivers the results on the main thread.
		// Each course must still appear exactly once.
		fetches.forEach(Runnable::run);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(List.of("Software Testing", "Java", "Selenium"), BaseActivity._coursesList);
		// The first instance's progress dialog must be closed, even though that instance was
		// replaced by the recreate.
		assertFalse(first.mDialog.isShowing());
	}

	@Test
	public void failedFetchShowsTheAlert() {
		// launch is used here rather than launchMain: the list stays empty, so launchMain's wait
		// would never end.
		ContentServer.setDown(true);
		BaseActivity main = launch(BaseActivity.class, LAUNCHER);
		waitFor(() -> screen(main).contains("Check internet settings or server not responding."));
		assertTrue(BaseActivity._coursesList.isEmpty());
	}
}
