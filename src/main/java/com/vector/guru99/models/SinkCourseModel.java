/*
 * Gson mapping for per-course progress, holding Course_Joined, Lessons_completed and TotalLessons
 * values plus an error message. It is shared through getInstance and replaced by setList.
 */
package com.vector.guru99.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SinkCourseModel
{
	private static SinkCourseModel _obj = null;

	public SinkCourseModel()
	{}

	public static SinkCourseModel getInstance() {
		if (_obj == null)
			_obj = new SinkCourseModel();
		return _obj;
	}

	@SerializedName("result:")
	public Result result = new Result();

	@SerializedName("message")
	public message msg = new message();

	public void setList(SinkCourseModel obj) {
		_obj = obj;
	}

	public class Result
	{
		 /**
		  * There is no SerializedName here, so Gson reads this list from a key named courses, the
		  * field name.
		  */
		 public ArrayList<courses> courses = new ArrayList<courses>();
	}
	
	public class courses
	{
		@SerializedName("Course_Joined")
		public String Course_Joined;
		
		@SerializedName("Lessons_completed")
		public String Lessons_completed;
		
		/**
		 * Both counts are Strings, so progress math needs parsing first, for example "3" of "12".
		 */
		@SerializedName("TotalLessons")
		public String TotalLessons;
		
	}

	public class message
	{
		@SerializedName("ErrorCode:")
		public String ErrorCode;

		@SerializedName("ErrorMsg:")
		public String ErrorMsg;

	}

}
