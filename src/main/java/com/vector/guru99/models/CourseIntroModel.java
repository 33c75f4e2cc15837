/*
 * Gson mapping for course categories with image paths and short descriptions, plus an error
 * message. getInstance creates a shared object on its first call, and setList replaces it for
 * later callers.
 */
package com.vector.guru99.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CourseIntroModel
{
	private static CourseIntroModel CourseIntroModeldata = null;

	public static CourseIntroModel getInstance() {
		if (CourseIntroModeldata == null) {
			CourseIntroModeldata = new CourseIntroModel();
		}
		return CourseIntroModeldata;
	}

	@SerializedName("result:")
	public Result result = new Result();

	@SerializedName("message")
	public message msg = new message();

	/**
	 * No copy is made; the passed object itself becomes what getInstance returns.
	 */
	public void setList(CourseIntroModel obj) {
		CourseIntroModeldata = obj;
	}

	public class Result
	{
		@SerializedName("courses")
		public ArrayList<courses> courses = new ArrayList<courses>();
	}
	
	public class courses
	{
		@SerializedName("CategoryName")
		public String CategoryName;
		@SerializedName("CourseCategoryId")
		public String CourseCategoryId;
		@SerializedName("ImagePath")
		public String ImagePath;
		@SerializedName("ShortDescription")
		public String ShortDescription;
		@SerializedName("UpdatedDate")
		public String UpdatedDate;
	}



	public class message {

		/**
		 * These keys carry a trailing colon, so JSON that writes ErrorCode without one leaves both
		 * fields null.
		 */
		@SerializedName("ErrorCode:")
		public String ErrorCode;

		@SerializedName("ErrorMsg:")
		public String ErrorMsg;

	}

}
