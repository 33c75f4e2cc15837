/*
 * Holds one lesson-detail row in nine nullable fields: a Long id and eight Strings, so even the
 * update time is text here. LessonDetailsDao builds new instances with the nine-argument
 * constructor when reading rows, and calls the setters to overwrite an instance that already
 * exists.
 */
package com.vector.guru99.db.gen;

/**
 * Entity mapped to table "LESSON_DETAILS".
 */
public class LessonDetails {

    /**
     * Null until the row is inserted; LessonDetailsDao then sets it to the new row id through
     * setId.
     */
    private Long id;
    private String lesson_id;
    private String lesson_type;
    private String lesson_name;
    private String course_lesson_no;
    private String lesson_text;
    private String lesson_video_path;
    private String lesson_video_duration;
    /**
     * Kept as text, so nothing here parses or checks its format.
     */
    private String updated_date;

    public LessonDetails() {
    }

    /**
     * Every field except id stays null.
     */
    public LessonDetails(Long id) {
        this.id = id;
    }

    /**
     * The parameter order matches the column indices 0 to 8 that LessonDetailsDao.readEntity
     * passes in. Eight of the parameters are Strings, so swapping two of them would still compile
     * but would put values into the wrong fields.
     */
    public LessonDetails(Long id, String lesson_id, String lesson_type, String lesson_name, String course_lesson_no, String lesson_text, String lesson_video_path, String lesson_video_duration, String updated_date) {
        this.id = id;
        this.lesson_id = lesson_id;
        this.lesson_type = lesson_type;
        this.lesson_name = lesson_name;
        this.course_lesson_no = course_lesson_no;
        this.lesson_text = lesson_text;
        this.lesson_video_path = lesson_video_path;
        this.lesson_video_duration = lesson_video_duration;
        this.updated_date = updated_date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getLesson_type() {
        return lesson_type;
    }

    public void setLesson_type(String lesson_type) {
        this.lesson_type = lesson_type;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public void setLesson_name(String lesson_name) {
        this.lesson_name = lesson_name;
    }

    public String getCourse_lesson_no() {
        return course_lesson_no;
    }

    public void setCourse_lesson_no(String course_lesson_no) {
        this.course_lesson_no = course_lesson_no;
    }

    public String getLesson_text() {
        return lesson_text;
    }

    public void setLesson_text(String lesson_text) {
        this.lesson_text = lesson_text;
    }

    public String getLesson_video_path() {
        return lesson_video_path;
    }

    public void setLesson_video_path(String lesson_video_path) {
        this.lesson_video_path = lesson_video_path;
    }

    public String getLesson_video_duration() {
        return lesson_video_duration;
    }

    public void setLesson_video_duration(String lesson_video_duration) {
        this.lesson_video_duration = lesson_video_duration;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

}
