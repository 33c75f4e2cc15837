/*
 * Covers navigation through the options menu, the back key, the rate prompt and BaseActivity's
 * static helpers. Most tests start from CoursesTest.launchMain. rateDialog finds the open rate
 * dialog among all shown dialogs, and rateViews reaches into its content by child index. The
 * prompt test relies on the layout order: text at 0, then the rate, remind-later and decline
 * buttons at 1, 2 and 3.
 */
package com.vector.guru99;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.v4.content.LocalBroadcastManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Navigation, the back key, the rate prompt, BaseActivity's helpers. */
public class MainScreenTest extends AppTestBase {

	@Test
	public void menuOpensEachScreenAndHomeClosesThem() {
		BaseActivity main = CoursesTest.launchMain();
		// items and screens are parallel arrays: menu item i must start screen i, with
		// FLAG_ACTIVITY_CLEAR_TOP as its only flag.
		int[] items = { R.id.action_quiz, R.id.action_courses, R.id.action_interview, R.id.action_contactUs };
		Class<?>[] screens = { QuizActivity.class, BaseActivity.class, InterviewActivity.class, ContactUsActivity.class };
		for (int i = 0; i < items.length; i++) {
			shadowOf(main).clickMenuItem(items[i]);
			// get, unlike peek, consumes the started intent, so each loop turn sees only its own.
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
		}

		shadowOf(main).clickMenuItem(R.id.action_quiz);
		QuizActivity quiz = next(main, QuizActivity.class);
		shadowOf(quiz).clickMenuItem(R.id.action_contactUs);
		ContactUsActivity contact = next(quiz, ContactUsActivity.class);
		// Home on the contact screen finishes both it and the quiz screen below it.
		shadowOf(contact).clickMenuItem(android.R.id.home);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(quiz.isFinishing());
		assertTrue(contact.isFinishing());
	}

	@Test
	public void backRequestsAnInterstitialThatGetsNoFillAndLeaves() {
		BaseActivity main = CoursesTest.launchMain();
		// Back requests an interstitial ad. When the test gets no fill it shows a toast, and the
		// task is moved to the back instead of the activity finishing.
		main.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("onAdFailedToLoad (No fill)", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		assertTrue(shadowOf(main).isTaskMovedToBack());
	}

	@Test
	public void closedScreensNoLongerListenForHome() {
		CoursesTest.launchMain();
		// One intent carries the extras for all seven screens, so the same intent can set up each
		// of them.
		Intent intent = new Intent().putExtra("quizID", "2").putExtra("quizName", "Java Quiz").putExtra("quizTime", "00:02:00")
				.putExtra("lessonID", "101").putExtra("courseID", "11").putExtra("post_id", 1);
		List<Activity> closed = new ArrayList<Activity>();
		for (Class<? extends Activity> type : List.of(QuizActivity.class, QuestionsActivity.class, ResultActivity.class,
				InterviewActivity.class, ContactUsActivity.class, LessonDetailsActivity.class, InterviewListActivity.class))
			closed.add(Robolectric.buildActivity(type, intent).setup().destroy().get());
		// This is the "com.vector.guru99" local broadcast; a destroyed screen must not react to it
		// by finishing.
		LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent("com.vector.guru99"));
		shadowOf(Looper.getMainLooper()).idle();
		for (Activity activity : closed)
			assertFalse(activity.getClass().getSimpleName(), activity.isFinishing());
	}

	/** The rate dialog on screen, if any. */
	static Dialog rateDialog() {
		// getShownDialogs also keeps dismissed dialogs, hence the isShowing check. The result is
		// null when no rate dialog is open.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog.isShowing() && "Rate Guru99".equals(shadowOf(dialog).getTitle()))
				return dialog;
		return null;
	}

	/** Its text and buttons. */
	static ViewGroup rateViews() {
		// This throws NullPointerException when no rate dialog is open, because rateDialog then
		// returns null.
		return (ViewGroup) ((ViewGroup) rateDialog().findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void ratePromptShowsOnATenthLaunchAfterFifteenDaysUntilDeclined() {
		Context app = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = app.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		// The counter starts at 8 with a first launch 16 days ago. This test's first launch
		// fetches into a fresh database and makes it 9, still below ten, so no prompt shows.
		prefs.edit().putLong("launch_count", 8).putLong("date_firstlaunch", System.currentTimeMillis() - 16L * 24 * 60 * 60 * 1000).commit();
		CoursesTest.launchMain();
		assertNull(rateDialog());

		// Deleting the database makes the second launch fetch again, which brings the count to 10
		// and shows the prompt.
		app.deleteDatabase("guru99.sqlite"); // the next launch fetches, and so counts
		BaseActivity main = CoursesTest.launchMain();
		// Child 0 holds the message text; the next three texts are the three button labels.
		assertEquals(List.of("Rate Guru99", "Remind me later", "Don't ask me again"), texts(rateViews()).subList(1, 4));
		Button rate = (Button) rateViews().getChildAt(1);
		assertEquals(R.drawable.generic_button, shadowOf(rate.getBackground()).getCreatedFromResId());
		rate.performClick();
		// Tapping Rate opens the store entry for the package and closes the dialog.
		assertEquals("market://details?id=com.vector.guru99", shadowOf(main).getNextStartedActivity().getDataString());
		assertNull(rateDialog());

		app.deleteDatabase("guru99.sqlite");
		CoursesTest.launchMain();
		// Another counted launch shows the prompt again, because tapping Rate did not turn it off;
		// declining does.
		rateViews().getChildAt(3).performClick(); // "Don't ask me again"
		assertTrue(prefs.getBoolean("dontshowagain", false));
		app.deleteDatabase("guru99.sqlite");
		CoursesTest.launchMain();
		// After the decline, a further counted launch shows nothing.
		assertNull(rateDialog());
	}

	@Test
	public void phoneSizedScreenIsNoTablet() {
		// The default qualifiers give a phone-sized screen.
		assertFalse(BaseActivity.isTabletDevice(CoursesTest.launchMain()));
	}

	@Test
	@Config(qualifiers = "xlarge-mdpi")
	public void extraLargeMdpiScreenIsATablet() {
		// The xlarge size together with mdpi density is enough to count as a tablet.
		assertTrue(BaseActivity.isTabletDevice(CoursesTest.launchMain()));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void bitmapIsReadFromAUrlAndNullWhenTheHostIsUnknown() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 7×5 bitmap is encoded to PNG. PNG is lossless, so the quality argument has no effect
		// and the decoded size must stay 7×5.
		Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		// Port 0 lets the system pick a free port, which is read back when the URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/photo.png", exchange -> {
			// The response length is declared as the exact PNG size, so the body needs no chunked
			// encoding.
			exchange.sendResponseHeaders(200, png.size());
			exchange.getResponseBody().write(png.toByteArray());
			exchange.close();
		});
		server.start();
		try {
			Bitmap photo = BaseActivity.getBitmapFromURL("http://localhost:" + server.getAddress().getPort() + "/photo.png");
			assertEquals(7, photo.getWidth());
			assertEquals(5, photo.getHeight());
		} finally {
			server.stop(0);
		}
		// The .example top-level domain is reserved and does not resolve, so the helper must
		// return null instead of throwing.
		assertNull(BaseActivity.getBitmapFromURL("http://nowhere.example/photo.png"));
	}

	@Test
	public void blinkStartsAShortFadeIn() {
		ImageButton button = new ImageButton(RuntimeEnvironment.getApplication());
		BaseActivity.blinkAnimation(button);
		Animation blink = button.getAnimation();
		assertTrue(blink instanceof AlphaAnimation);
		// The fade lasts 50 ms and starts after a 20 ms offset.
		assertEquals(50, blink.getDuration());
		assertEquals(20, blink.getStartOffset());
	}
}
