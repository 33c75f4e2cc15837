/*
 * Gson mapping for a sign-in reply: a list of user details with id and names, plus an error
 * message. It is shared through getInstance and swapped by setList.
 */
package com.vector.guru99.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SignINUserModel
{
	private static SignINUserModel SignINUserModeldata = null;

	public static SignINUserModel getInstance() {
		if (SignINUserModeldata == null) {
			SignINUserModeldata = new SignINUserModel();
		}
		return SignINUserModeldata;
	}

	@SerializedName("result:")
	public Result result = new Result();

	@SerializedName("message")
	public message msg = new message();

	public void setList(SignINUserModel obj) {
		SignINUserModeldata = obj;
	}

	public class Result
	{
		/**
		 * This is a list under User_details, so a reply may carry zero or several users; callers
		 * read entries by index.
		 */
		@SerializedName("User_details")
		public ArrayList<User_details> User_details = new ArrayList<User_details>();
	}

	public class User_details
	{
		@SerializedName("User_id")
		public String UserId;

		@SerializedName("FirstName")
		public String FirstName;

		@SerializedName("LastName")
		public String LastName;

	}

	public class message {

		@SerializedName("ErrorCode")
		public String ErrorCode;

		@SerializedName("ErrorMsg")
		public String ErrorMsg;

	}

}
