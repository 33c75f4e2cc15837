/*
 * Gson mapping for a course listing: result holds both a course list and a category list, and
 * message holds error fields. One shared instance comes from getInstance, built on first use with
 * empty lists. setList replaces it, so every later getInstance call sees the new object.
 */
package com.vector.guru99.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CoursesModel
{

    @SerializedName("result:")
    public Result result = new Result();
    @SerializedName("message")
    public Message message = new Message();
    
    private static CoursesModel _obj = null;

    public static CoursesModel getInstance()
    {
        if (_obj == null)
            _obj = new CoursesModel();
        return _obj;
    }

    /**
     * Courses and Category are inner classes, so new items need this outer instance; each call
     * returns a fresh empty item.
     */
    public Courses getCoursesInstance()
    {
        return new Courses();
    }

    public Category getCategoryInstance()
    {
        return new Category();
    }

    public void setList(CoursesModel obj)
    {
        _obj = obj;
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
        @SerializedName("Courses")
        public ArrayList<Courses> courses = new ArrayList<Courses>();

        @SerializedName("category")
        public ArrayList<Category> category = new ArrayList<Category>();

    }

    public class Courses
    {
        @SerializedName("CourseId")
        public String courseId;

        /**
         * Ties a course to the Category entry with the same courseCategoryId text.
         */
        @SerializedName("CourseCategoryId")
        public String courseCategoryId;

        @SerializedName("CourseName")
        public String courseName;

        @SerializedName("UpdatedDate")
        public String updatedDate;

    }

    public class Category
    {

        @SerializedName("CourseCategoryId")
        public String courseCategoryId;

        @SerializedName("CategoryName")
        public String categoryName;

        @SerializedName("UpdatedDate")
        public String updatedDate;

    }
}
