/*
 * Gson mapping for full lesson records, each with text, type, video path and duration, plus an
 * error message. The shared instance starts empty from getInstance and is swapped by setList.
 * getLessonsDetailsInstance builds single entries, which as inner-class objects need this outer
 * instance.
 */
package com.vector.guru99.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LessonDetailsModel
{

    /**
     * The key must be written with its trailing colon for Gson to fill this field; otherwise the
     * preset empty Result stays.
     */
    @SerializedName("result:")
    public Result result = new Result();
    @SerializedName("message")
    public Message message = new Message();

    private static LessonDetailsModel _obj = null;

    public static LessonDetailsModel getInstance()
    {
        if (_obj == null)
            _obj = new LessonDetailsModel();
        return _obj;
    }

    public void setList(LessonDetailsModel obj)
    {
        _obj = obj;
    }

    public LessonDetails getLessonsDetailsInstance()
    {
        return new LessonDetails();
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
        @SerializedName("Lessons_details")
        public ArrayList<LessonDetails> lessonDetailsList = new ArrayList<>();
    }

    public class LessonDetails
    {
        @SerializedName("LessonId")
        public String lessonId;

        @SerializedName("CourseId")
        public String courseID;

        @SerializedName("CourseLessonNo")
        public String courseLessonNo;

        @SerializedName("LessonName")
        public String lessonName;

        @SerializedName("LessonText")
        public String lessonText;

        @SerializedName("LessonType")
        public String lessonType;

        @SerializedName("LessonVideoPath")
        public String lessonVideoPath;

        /**
         * The duration is kept as raw text; no unit or format is applied here.
         */
        @SerializedName("LessonVideoDuration")
        public String lessonVideoDuration;

        @SerializedName("UpdatedDate")
        public String updatedDate;
    }
}
