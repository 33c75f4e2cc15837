/*
 * Taps a course, either in the main screen's flat list or in its category tree, and checks several
 * things. The lessons list must show only that course's lessons, a lesson's details must load once
 * and then come back without a request, and opening a course must schedule a repeating reminder.
 * openCourseFromList waits for "Lesson #1", so it returns once the lessons have loaded.
 */
package com.vector.guru99;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.ListView;

import contentserver.ContentServer;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** A course's lessons, a lesson's details, the lesson reminder. */
public class LessonsTest extends AppTestBase {

	/**
	 * position indexes the flat course list in the order "Software Testing", "Java", "Selenium".
	 * For example, 0 opens Software Testing and 1 opens Java.
	 */
	static LessonsListAcivity openCourseFromList(int position) {
		BaseActivity main = CoursesTest.launchMain();
		shadowOf((ListView) main.findViewById(R.id.course_list)).performItemClick(position);
		LessonsListAcivity lessons = next(main, LessonsListAcivity.class);
		waitFor(() -> screen(lessons).contains("Lesson #1"));
		return lessons;
	}

	@Test
	public void tappingACourseListsItsLessonsOnly() {
		List<String> shown = screen(openCourseFromList(0));
		assertTrue(shown.containsAll(List.of("Lesson #1", "What is Software Testing", "Lesson #2", "Test Cases")));
		// "Java Basics" belongs to another course, so its absence shows the lessons are filtered
		// by course.
		assertFalse(shown.contains("Java Basics"));
	}

	@Test
	public void tappingACourseInItsCategoryListsItsLessons() {
		BaseActivity main = CoursesTest.launchMain();
		ExpandableListView categories = (ExpandableListView) main.findViewById(R.id.lvExp);
		categories.expandGroup(0);
		shadowOf(Looper.getMainLooper()).idle();
		// flat positions: 0 "Testing", 1 "Software Testing", 2 "Selenium"
		shadowOf(categories).performItemClick(2);
		LessonsListAcivity lessons = next(main, LessonsListAcivity.class);
		waitFor(() -> screen(lessons).contains("Selenium WebDriver"));
		assertFalse(screen(lessons).contains("What is Software Testing"));
	}

	@Test
	public void tappingALessonShowsItsDetailsThenFromTheCache() {
		LessonsListAcivity lessons = openCourseFromList(0);
		shadowOf((ListView) lessons.findViewById(R.id.course_list)).performItemClick(1);
		// peek reads the started intent without consuming it. next can still start the details
		// screen, and the same intent can relaunch it later.
		android.content.Intent tapped = shadowOf(lessons).peekNextStartedActivity();
		LessonDetailsActivity details = next(lessons, LessonDetailsActivity.class);
		waitFor(() -> screen(details).contains("A test case names an input and the result it expects."));
		assertTrue(screen(details).contains("Test Cases"));
		// The title is the course name, not the lesson name "Test Cases".
		assertEquals("Software Testing", details.getTitle().toString());

		ContentServer.requests.clear();
		// The relaunch uses the tapped intent with the request log cleared. The details must show
		// with no request, which means they are served from what the first visit stored.
		LessonDetailsActivity again = launch(LessonDetailsActivity.class, tapped);
		assertTrue(screen(again).contains("A test case names an input and the result it expects."));
		assertTrue(ContentServer.requests.isEmpty());
	}

	@Test
	public void reminderIsScheduledEveryFiveDaysAndPostsANotification() {
		// Opening any course is enough to schedule the reminder; position 1 is Java.
		openCourseFromList(1);
		Context app = RuntimeEnvironment.getApplication();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// Five days in milliseconds is 5 × 24 × 60 × 60 × 1000 = 432,000,000.
		assertEquals(5L * 24 * 60 * 60 * 1000, alarm.getIntervalMs());

		// The alarm is fired by hand, then the looper is idled so its receiver can post the
		// notification before the count is read.
		alarms.fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
		List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, posted.size());
		// Tapping the notification leads to the main activity.
		assertEquals(BaseActivity.class.getName(),
				shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
