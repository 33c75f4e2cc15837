/*
 * Opens the quiz list from the main menu, starts a quiz by list position, and answers with the
 * option buttons and next, prev and finish before reading the result screen. openQuizList and
 * takeQuiz chain together. takeQuiz returns once the question view exists and "Your quiz starts
 * now!" is showing. Position 0 is "Testing Quiz" with three questions, and position 1 is "Java
 * Quiz", timed at two minutes, with two questions. Some tests replace the server's JSON body for a
 * path before opening, to feed repeated quiz ids or a quiz with a single question.
 */
package com.vector.guru99;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.vector.guru99.db.gen.DaoMaster;

import contentserver.ContentServer;

import java.time.Duration;
import java.util.List;

import org.junit.Test;

/** The quiz list, taking a quiz, its result. */
public class QuizTest extends AppTestBase {

	static QuizActivity openQuizList() {
		BaseActivity main = CoursesTest.launchMain();
		shadowOf(main).clickMenuItem(R.id.action_quiz);
		QuizActivity quizzes = next(main, QuizActivity.class);
		waitFor(() -> screen(quizzes).contains("Testing Quiz"));
		return quizzes;
	}

	static QuestionsActivity takeQuiz(int position) {
		QuizActivity quizzes = openQuizList();
		shadowOf((ListView) quizzes.findViewById(R.id.course_list)).performItemClick(position);
		QuestionsActivity questions = next(quizzes, QuestionsActivity.class);
		waitFor(() -> questions.findViewById(R.id.question) != null && screen(questions).contains("Your quiz starts now!"));
		return questions;
	}

	@Test
	public void quizListShowsNamesAndDurationsThenReadsTheTable() {
		QuizActivity quizzes = openQuizList();
		// Quiz times of the form hh:mm:ss show as mm:ss, so "00:15:00" becomes "15:00" and
		// "00:02:00" becomes "02:00".
		assertTrue(screen(quizzes).containsAll(List.of("Testing Quiz", "15:00", "Java Quiz", "02:00")));
		SQLiteDatabase db = new DaoMaster.DevOpenHelper(quizzes, "guru99.sqlite", null).getReadableDatabase();
		// Both quizzes from the list are stored in the quiz table.
		assertEquals(2, new DaoMaster(db).newSession().getQuizDao().count());
		db.close();

		resetApp();
		QuizActivity again = launch(QuizActivity.class, quizzes.getIntent());
		assertTrue(screen(again).containsAll(List.of("Testing Quiz", "Java Quiz")));
		// The relaunch after resetApp lists both quizzes with an empty request log, so they are
		// read from the table.
		assertTrue(ContentServer.requests.isEmpty());
	}

	@Test
	public void answersMoveAsTheButtonsSayAndTheResultScoresThem() {
		QuestionsActivity quiz = takeQuiz(0);
		List<String> shown = screen(quiz);
		assertTrue(shown.containsAll(List.of("Testing Quiz", "Which testing needs no code knowledge?", "Black box", "White box", "Unit")));
		// The first question has only three options, so the fourth button is hidden.
		assertEquals(View.GONE, quiz.findViewById(R.id.option4).getVisibility());
		View next = quiz.findViewById(R.id.next);
		View prev = quiz.findViewById(R.id.prev);

		next.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // after "Your quiz starts now!"
		// Next with no option chosen shows a prompt and stays on the same question.
		assertTrue(screen(quiz).contains("Please select an option."));
		assertTrue(screen(quiz).contains("Which testing needs no code knowledge?"));

		((RadioButton) quiz.findViewById(R.id.option1)).performClick();
		next.performClick();
		assertTrue(screen(quiz).contains("What does a test case expect?"));
		prev.performClick();
		// Going back restores the saved choice. The first question has no previous one, so prev is
		// INVISIBLE, which keeps its space in the layout.
		assertTrue(((RadioButton) quiz.findViewById(R.id.option1)).isChecked());
		assertEquals(View.INVISIBLE, prev.getVisibility());

		// This goes forward to question 2, chooses option 3 and moves on to question 3.
		next.performClick();
		((RadioButton) quiz.findViewById(R.id.option3)).performClick();
		next.performClick();
		assertTrue(screen(quiz).contains("Which level tests one module alone?"));
		// On the last question next is hidden, so finish is the way to be scored.
		assertEquals(View.INVISIBLE, next.getVisibility());

		quiz.findViewById(R.id.finish).performClick();
		ResultActivity result = next(quiz, ResultActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		// The score is 1/3: option 1 was right on question 1, option 3 was wrong on question 2,
		// and question 3 had no answer. Each question takes three lines: the question, its correct
		// option and the verdict.
		assertEquals(List.of("You Scored: 1/3",
				"Which testing needs no code knowledge?", "Correct Option: Black box", "Correct",
				"What does a test case expect?", "Correct Option: A result", "Incorrect",
				"Which level tests one module alone?", "Correct Option: Unit", "Incorrect"),
				screen(result).subList(0, 10));
	}

	@Test
	public void repeatedQuizIdsStoreNoQuizAndShowTheAlert() {
		// Both entries carry Quizid "1".
		ContentServer.bodies.put("/getQuiz.php", "{\"result:\": {\"quiz\": ["
				+ "{\"Quizid\": \"1\", \"QuizName\": \"Testing Quiz\", \"QuizTime\": \"00:15:00\"},"
				+ "{\"Quizid\": \"1\", \"QuizName\": \"Java Quiz\", \"QuizTime\": \"00:02:00\"}]}}");
		QuizActivity quizzes = openQuizList();
		waitFor(() -> screen(quizzes).contains("Check internet settings or server not responding."));
		SQLiteDatabase db = new DaoMaster.DevOpenHelper(quizzes, "guru99.sqlite", null).getReadableDatabase();
		// No row is stored at all, so the repeated id fails the whole list and not only the second
		// entry.
		assertEquals(0, new DaoMaster(db).newSession().getQuizDao().count());
		db.close();
	}

	@Test
	public void oneQuestionQuizStaysOnItsQuestionAtNext() {
		// This quiz has one question with two options.
		ContentServer.bodies.put("/getQuestions.php", "{\"result:\": {\"question\": [{\"QuestionId\": \"9\", \"Quizid\": \"1\","
				+ " \"Question\": \"Is this the only question?\", \"Option1\": \"Yes\", \"Option2\": \"No\", \"CorrectOption\": \"1\"}]}}");
		QuestionsActivity quiz = takeQuiz(0);
		((RadioButton) quiz.findViewById(R.id.option1)).performClick();
		quiz.findViewById(R.id.next).performClick();
		assertTrue(screen(quiz).contains("Is this the only question?"));
		// With a single question, next hides itself and the screen stays on that question.
		assertEquals(View.INVISIBLE, quiz.findViewById(R.id.next).getVisibility());
	}

	@Test
	public void aLaterTryReadsTheTableAndStartsWithNoAnswer() {
		QuestionsActivity first = takeQuiz(1);
		((RadioButton) first.findViewById(R.id.option2)).performClick();
		resetApp(); // a new process: no questions in memory, the answer still saved
		QuestionsActivity again = launch(QuestionsActivity.class, first.getIntent());
		assertTrue(screen(again).contains("Which keyword makes a subclass?"));
		// Starting the quiz again clears the earlier choice, and the questions come from the table
		// because the request log is empty.
		assertFalse(((RadioButton) again.findViewById(R.id.option2)).isChecked());
		assertTrue(ContentServer.requests.isEmpty());
	}

	@Test
	public void countdownRunsFromTheQuizTimeAndEndsInTheResult() {
		QuestionsActivity quiz = takeQuiz(1); // "00:02:00"
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Two seconds in, the display must already be below two minutes; either of the two
		// readings passes.
		assertTrue(screen(quiz).contains("1:56") || screen(quiz).contains("1:57"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(57));
		// After 2 + 57 = 59 seconds of idling in this test, the quiz is still running.
		assertFalse(quiz.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
		// By 118 seconds of idling the timer has run out and finished the quiz itself.
		assertTrue(quiz.isFinishing());
		assertTrue(screen(quiz).contains("Time's over!"));
		// No option was chosen, so the Java quiz scores 0/2.
		assertTrue(screen(next(quiz, ResultActivity.class)).contains("You Scored: 0/2"));
	}

	@Test
	public void backScoresTheQuizOnce() {
		QuestionsActivity quiz = takeQuiz(1);
		((RadioButton) quiz.findViewById(R.id.option2)).performClick();
		quiz.onBackPressed();
		// Back scores at once: option 2 on the Java quiz's first question gives 1/2.
		assertTrue(screen(next(quiz, ResultActivity.class)).contains("You Scored: 1/2"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3)); // past the quiz time
		// Three minutes is past the two-minute quiz time. No further activity starts, so the timer
		// did not also end the quiz and score it a second time.
		assertNull(shadowOf(quiz).getNextStartedActivity());
	}
}
