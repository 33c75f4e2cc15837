/*
 * Gson mapping for a lesson list plus an error message; each entry names a lesson, its number
 * within the course and its course id. getInstance and setList share one instance.
 */
package com.vector.guru99.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LessonsModel
{

	@SerializedName("result:")
	public Result result = new Result();
	@SerializedName("message")
	public Message message = new Message();

	private static LessonsModel _obj = null;

	public static LessonsModel getInstance()
	{
		if (_obj == null)
			_obj = new LessonsModel();
		return _obj;
	}

	public void setList(LessonsModel obj)
	{
		_obj = obj;
	}

	public Lessons getLessonsInstance()
	{
		return new Lessons();
	}

	public class Message
	{

		@SerializedName("ErrorCode")
		public String errorCode;

		@SerializedName("ErrorMsg")
		public String errorMessage;

	}

	public class Result
	{
		@SerializedName("Lessons")
		public ArrayList<Lessons> lessons = new ArrayList<Lessons>();
	}

	public class Lessons
	{
		@SerializedName("LessonId")
		public String lessonId;

		/**
		 * The lesson number stays a String, so sorting by it gives text order, for example "10"
		 * before "9".
		 */
		@SerializedName("CourseLessonNo")
		public String courseLessonNo;

		@SerializedName("CourseId")
		public String courseId;

		@SerializedName("LessonName")
		public String lessonName;

		@SerializedName("UpdatedDate")
		public String updatedDate;

	}

}
