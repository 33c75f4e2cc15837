/*
 * Drives the contact form, reached from the main screen's menu, and checks both the text it shows
 * and what the content server recorded. The helpers are used in the order openForm, fill, send.
 * send taps Send, waits until the expected text is visible, then advances the main looper so the
 * next send starts with a clear screen. The first test moves from empty input to a malformed email
 * to a valid one. The second sends while the server is down and then while it answers with an
 * error status, and expects the fields to be kept both times.
 */
package com.vector.guru99;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import contentserver.ContentServer;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;

/** The contact form. */
public class ContactUsTest extends AppTestBase {

	/**
	 * Every field is set on each call, so a later call overwrites the earlier values. Only the
	 * email varies, which lets one test try a malformed address and then a valid one.
	 */
	static void fill(ContactUsActivity form, String email) {
		((EditText) form.findViewById(R.id.first_name)).setText("Ada");
		((EditText) form.findViewById(R.id.last_name)).setText("Lovelace");
		((EditText) form.findViewById(R.id.email_address)).setText(email);
		((EditText) form.findViewById(R.id.comment)).setText("More lessons & quizzes, please");
	}

	/** Taps Send and lets the answer (or the check) show. */
	static void send(ContactUsActivity form, String expected) {
		form.findViewById(R.id.send).performClick();
		// The answer arrives after the click returns, so the test waits until the expected text is
		// among the screen's texts.
		waitFor(() -> screen(form).contains(expected));
		// Without this idle, a message still on screen could satisfy the next send's wait at once.
		// That matters at the second failed send, which expects the same alert text as the first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the message goes away
	}

	static ContactUsActivity openForm() {
		BaseActivity main = CoursesTest.launchMain();
		shadowOf(main).clickMenuItem(R.id.action_contactUs);
		return next(main, ContactUsActivity.class);
	}

	@Test
	public void formIsCheckedThenSentOverHttpsAndCleared() {
		ContactUsActivity form = openForm();
		// With every field empty, the form's own check answers before anything is sent.
		send(form, "All fields are required!");
		fill(form, "ada@");
		send(form, "Invalid email.");
		// Neither the empty submission nor the "ada@" one reached the server.
		assertTrue(ContentServer.messages.isEmpty());

		fill(form, "ada@example.com");
		send(form, "Message sent successfully!");
		// The server decodes the message into these four keys. The comment arrives as one whole
		// value even though it contains '&'.
		assertEquals(Map.of("first_name", "Ada", "last_name", "Lovelace", "email", "ada@example.com",
				"comments", "More lessons & quizzes, please"), ContentServer.messages.get(0));
		assertTrue(ContentServer.requests.get(ContentServer.requests.size() - 1).startsWith("api.guru99.com/postContactUs.php?"));
		assertEquals("", ((EditText) form.findViewById(R.id.first_name)).getText().toString());
		assertEquals("", ((EditText) form.findViewById(R.id.comment)).getText().toString());
	}

	@Test
	public void failedSendShowsTheAlertAndKeepsTheFields() {
		ContactUsActivity form = openForm();
		fill(form, "ada@example.com");
		// From here the server is unreachable, so the send itself fails rather than the form
		// check.
		ContentServer.setDown(true);
		send(form, "Check internet settings or server not responding.");
		assertTrue(ContentServer.messages.isEmpty());
		assertEquals("Ada", ((EditText) form.findViewById(R.id.first_name)).getText().toString());

		ContentServer.setDown(false);
		// The server is now reachable but answers 500 for this path; the app shows the same alert
		// and keeps the fields.
		ContentServer.statuses.put("/postContactUs.php", 500);
		send(form, "Check internet settings or server not responding.");
		assertEquals("Ada", ((EditText) form.findViewById(R.id.first_name)).getText().toString());
	}
}
