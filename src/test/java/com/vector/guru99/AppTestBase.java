/*
 * Base class for app tests run under AppTestRunner. It starts the content server before a test
 * class, and before each test it clears the server's recorded requests, messages, bodies and
 * statuses, marks the server up, and empties the app's static lists and model singletons.
 * Subclasses then drive activities with launch and next, let background work finish with waitFor,
 * and read what is on screen with screen or texts.
 */
package com.vector.guru99;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vector.guru99.models.CategoryModel;
import com.vector.guru99.models.CoursesModel;
import com.vector.guru99.models.LessonDetailsModel;
import com.vector.guru99.models.LessonsModel;
import com.vector.guru99.models.QAModel;
import com.vector.guru99.models.QuestionModel;
import com.vector.guru99.models.QuizModel;

import contentserver.ContentServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * Starts the content server once, and empties what the app keeps in static fields between tests.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestBase {

	@BeforeClass
	public static void startServer() throws Exception {
		ContentServer.start();
	}

	@Before
	public void resetApp() {
		// Requests and replies recorded by an earlier test would otherwise be seen by this one.
		ContentServer.requests.clear();
		ContentServer.messages.clear();
		ContentServer.setDown(false);
		ContentServer.bodies.clear();
		ContentServer.statuses.clear();
		// The model singletons and static lists survive between tests in the same JVM, so a test
		// could otherwise pass only because an earlier one loaded the data.
		CoursesModel.getInstance().setList(null);
		LessonsModel.getInstance().setList(null);
		LessonDetailsModel.getInstance().setList(null);
		QuizModel.getInstance().setList(null);
		QuestionModel.getInstance().setList(null);
		CategoryModel.getInstance().setList(null);
		QAModel.getInstance().setList(null);
		BaseActivity._coursesList.clear();
		BaseActivity.listDataHeader.clear();
		BaseActivity.listDataChild.clear();
		InterviewActivity.listInterviewHeader.clear();
		InterviewActivity.listInterviewChild.clear();
	}

	/** Runs the main looper until the condition holds, while background work goes on. */
	static void waitFor(BooleanSupplier condition) {
		// Up to 500 rounds of idling plus a 20 ms sleep, about 10 seconds of sleeping in total,
		// before the test fails.
		for (int i = 0; i < 500; i++) {
			// Idling first runs the callbacks that background work has posted to the main thread,
			// so the condition sees their effects.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out waiting");
	}

	static <T extends Activity> T launch(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start and resume, so its views exist when
		// this returns.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the activity that the given one asked for last, as the system would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		// Takes the recorded start intent off the shadow; if none was recorded, it is null and the
		// next line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
		return launch(expected, intent);
	}

	/** The texts of the shown TextViews below the view, in layout order. */
	static List<String> texts(View view) {
		List<String> found = new ArrayList<String>();
		collect(view, found);
		return found;
	}

	private static void collect(View view, List<String> found) {
		// A hidden or gone view drops its whole subtree, even children that are marked visible.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Buttons and edit fields are TextViews too, so their non-empty text is collected; empty
		// texts are skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			found.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), found);
	}

	static List<String> screen(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}
}
