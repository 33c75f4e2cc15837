/*
 * Gson mapping for a list of interview posts plus an error message. One shared instance is reached
 * through getInstance and swapped with setList.
 */
package com.vector.guru99.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryModel
{
	/**
	 * Gson matches the key text exactly, so the JSON must name this key with its trailing colon.
	 */
	@SerializedName("result:")
	public Result result = new Result();
	@SerializedName("message")
	public Message message = new Message();

	private static CategoryModel _obj = null;

	public static CategoryModel getInstance() {
		if (_obj == null)
			_obj = new CategoryModel();
		return _obj;
	}

	/**
	 * Post is an inner class, so creating one needs an outer instance; this method supplies it.
	 */
	public Post getPostInstance() {
		return new Post();
	}

	public void setList(CategoryModel obj) {
		_obj = obj;
	}

	public class Message {

		@SerializedName("ErrorCode")
		public String errorCode;

		@SerializedName("ErrorMsg")
		public String errorMessage;

	}

	public class Result
	{
		@SerializedName("post")
		public ArrayList<Post> post = new ArrayList<Post>();

	}

	public class Post
	{
		@SerializedName("PostID")
		public String postID;

		@SerializedName("PostCategoryID")
		public String postCategoryID;

		@SerializedName("PostCategory")
		public String postCategory;

		@SerializedName("PostName")
		public String postName;

		@SerializedName("TotalQuestions")
		public String totalQuestion;

		@SerializedName("UpdatedDate")
		public String updatedDate;

	}

}
