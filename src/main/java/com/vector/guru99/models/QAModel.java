/*
 * Gson mapping for question-and-answer entries tied to a post id, plus an error message. It is
 * shared through getInstance and replaced with setList.
 */
package com.vector.guru99.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QAModel
{

	@SerializedName("result:")
	public Result result = new Result();

	/**
	 * Unlike most models here, this message key is capitalised and ends in a colon, as do
	 * Errorcode:, Message: and Lessons: below; Gson needs the exact text.
	 */
	@SerializedName("Message:")
	public Message message = new Message();

	private static QAModel _obj = null;

	public static QAModel getInstance()
	{
		if (_obj == null)
			_obj = new QAModel();
		return _obj;
	}

	public void setList(QAModel obj)
	{
		_obj = obj;
	}

	public Lessons getLessonsInstance()
	{
		return new Lessons();
	}

	public class Message {
		@SerializedName("Errorcode:")
		public String errorCode;

		@SerializedName("Message:")
		public String errorMessage;

	}

	public class Result
	{
		@SerializedName("Lessons:")
		public ArrayList<Lessons> lessons = new ArrayList<Lessons>();
	}

	public class Lessons
	{
		@SerializedName("QuestionId")
		public String questionId;

		@SerializedName("PostID")
		public String postId;

		@SerializedName("Question")
		public String question;

		@SerializedName("Answer")
		public String answer;

		@SerializedName("UpdatedDate")
		public String updatedDate;

	}

}
