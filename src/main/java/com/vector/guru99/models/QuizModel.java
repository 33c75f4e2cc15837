/*
 * Gson mapping for quizzes with name and time, plus an error message. getInstance returns a shared
 * object made on its first call, and setList replaces it.
 */
package com.vector.guru99.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuizModel
{
	@SerializedName("result:")
	public Result result = new Result();
	@SerializedName("message")
	public Message message = new Message();

	private static QuizModel _obj = null;

	public static QuizModel getInstance() {
		if (_obj == null)
			_obj = new QuizModel();
		return _obj;
	}

	public void setList(QuizModel obj) {
		_obj = obj;
	}

	/**
	 * Quiz is an inner class, so entries need this outer instance.
	 */
	public Quiz getQuizInstance() {
		return new Quiz();
	}

	public class Message {

		@SerializedName("ErrorCode")
		public String errorCode;

		@SerializedName("ErrorMsg")
		public String errorMessage;

	}

	public class Result
	{
		@SerializedName("quiz")
		public ArrayList<Quiz> quiz = new ArrayList<>();
	}

	public class Quiz
	{
		@SerializedName("Quizid")
		public String quizId;

		@SerializedName("QuizName")
		public String quizName;

		/**
		 * The quiz time stays raw text; any unit or parsing is left to callers.
		 */
		@SerializedName("QuizTime")
		public String quizTime;

		@SerializedName("UpdatedDate")
		public String updatedDate;

	}

}
