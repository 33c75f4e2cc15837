/*
 * Opens the interview screen from the main menu and checks that posts are grouped under their
 * category and stored in "guru99_interview.sqlite". It also checks that after resetApp they are
 * read back without any request. It then taps a post and pages through its questions and answers.
 * openInterview and tapFirstPost chain together: the first waits until a category title shows, and
 * the second expands group 0 and clicks the first post under it.
 */
package com.vector.guru99;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;

import com.vector.guru99.db.interview.DaoMaster;

import contentserver.ContentServer;

import java.util.List;

import org.junit.Test;

/** Interview posts by category, a post's questions and answers. */
public class InterviewTest extends AppTestBase {

	static InterviewActivity openInterview() {
		BaseActivity main = CoursesTest.launchMain();
		shadowOf(main).clickMenuItem(R.id.action_interview);
		InterviewActivity interview = next(main, InterviewActivity.class);
		// "Java Interview" is the second category, so seeing it means the list has been filled.
		waitFor(() -> screen(interview).contains("Java Interview"));
		return interview;
	}

	@Test
	public void postsAreGroupedByCategoryAndStored() {
		InterviewActivity interview = openInterview();
		ExpandableListView list = (ExpandableListView) interview.findViewById(R.id.lvExpInter);
		assertEquals(List.of("Testing Interview", "Java Interview"), texts(list));
		list.expandGroup(0);
		list.expandGroup(1);
		// The children of an expanded group are bound on a looper pass, so the looper is idled
		// before the texts are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("Testing Interview", "Manual Testing Questions", "QTP Questions", "Java Interview", "Core Java Questions"),
				texts(list));

		SQLiteDatabase db = new DaoMaster.DevOpenHelper(interview, "guru99_interview.sqlite", null).getReadableDatabase();
		// Three posts are stored across the two categories.
		assertEquals(3, new DaoMaster(db).newSession().getInterviewDao().count());
		db.close();

		resetApp();
		InterviewActivity again = launch(InterviewActivity.class, interview.getIntent());
		assertTrue(screen(again).containsAll(List.of("Testing Interview", "Java Interview")));
		// A request made here could only come from the relaunch, because the log is empty after
		// resetApp.
		assertTrue(ContentServer.requests.isEmpty());
	}

	static InterviewListActivity tapFirstPost(InterviewActivity interview) {
		ExpandableListView list = (ExpandableListView) interview.findViewById(R.id.lvExpInter);
		list.expandGroup(0);
		shadowOf(Looper.getMainLooper()).idle();
		// In the flattened list, position 0 is the header of group 0, so position 1 is its first
		// post.
		shadowOf(list).performItemClick(1); // "Manual Testing Questions"
		return next(interview, InterviewListActivity.class);
	}

	@Test
	public void tappingAPostPagesThroughItsQuestionsAndAnswers() {
		InterviewListActivity qa = tapFirstPost(openInterview());
		waitFor(() -> screen(qa).contains("What is a bug?"));
		assertTrue(screen(qa).contains("A flaw that makes software behave wrongly."));
		// The first page shows one question with its answer; a question that does not belong to
		// this post is absent.
		assertFalse(screen(qa).contains("What is QTP?"));

		ViewPager pager = (ViewPager) qa.findViewById(R.id.qa_pager);
		// Each question and answer of the post is one page, three pages in all.
		assertEquals(3, pager.getAdapter().getCount());
		// Index 2 is the third and last page.
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen(qa).contains("A document of scope, approach and schedule."));
	}

	@Test
	public void failedQuestionsAndAnswersFetchShowsTheAlert() {
		InterviewActivity interview = openInterview();
		// The server goes down only after the post list has loaded, so only the
		// questions-and-answers fetch fails.
		ContentServer.setDown(true);
		InterviewListActivity qa = tapFirstPost(interview);
		waitFor(() -> screen(qa).contains("Check internet settings or server not responding."));
	}
}
