/*
 * Gson mapping for multiple-choice questions, plus an error message; each question has four option
 * texts, a correct-option value and notes, and is linked by lesson and quiz ids. One shared
 * instance comes from getInstance and is replaced by setList.
 */
package com.vector.guru99.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuestionModel
{
	@SerializedName("result:")
	public Result result = new Result();
	@SerializedName("message")
	public Message message = new Message();
	private static QuestionModel _obj = null;

	public static QuestionModel getInstance() {
		if (_obj == null)
			_obj = new QuestionModel();
		return _obj;
	}

	public void setList(QuestionModel obj) {
		_obj = obj;
	}

	public Questions getQuestionsInstance() {
		return new Questions();
	}

	public class Message {

		@SerializedName("ErrorCode")
		public String errorCode;

		@SerializedName("ErrorMsg")
		public String errorMessage;

	}

	public class Result
	{
		@SerializedName("question")
		public ArrayList<Questions> questions = new ArrayList<>();
	}

	public class Questions
	{
		@SerializedName("QuestionId")
		public String questionID;

		@SerializedName("LessonId")
		public String lessonID;

		/**
		 * The key is spelled Quizid with a lower-case i, the same spelling QuizModel uses, so the
		 * two ids can be matched.
		 */
		@SerializedName("Quizid")
		public String quizID;

		@SerializedName("Question")
		public String question;

		@SerializedName("Option1")
		public String option1;

		@SerializedName("Option2")
		public String option2;

		@SerializedName("Option3")
		public String option3;

		@SerializedName("Option4")
		public String option4;

		/**
		 * Held as text exactly as sent; nothing here checks it against the four options.
		 */
		@SerializedName("CorrectOption")
		public String correctOption;

		@SerializedName("Notes")
		public String notes;

		@SerializedName("UpdatedDate")
		public String updatedDate;

	}

}
