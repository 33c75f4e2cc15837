/*
 * Holds one lesson as a nullable Long id, a name and lesson number as text, an update time as a
 * Date, and the owning course id.
 */
package com.vector.guru99.db.gen;

public class Lesson {

    private Long id;
    private String lesson_name;
    private String course_lesson_no;
    /**
     * The Date is kept by reference, so changing the object passed in or returned also changes
     * this lesson.
     */
    private java.util.Date updated_date;
    /**
     * A primitive long, so it cannot be null and stays 0 when the no-argument or id-only
     * constructor is used.
     */
    private long course_id;

    public Lesson() {
    }

    public Lesson(Long id) {
        this.id = id;
    }

    public Lesson(Long id, String lesson_name, String course_lesson_no, java.util.Date updated_date, long course_id) {
        this.id = id;
        this.lesson_name = lesson_name;
        this.course_lesson_no = course_lesson_no;
        this.updated_date = updated_date;
        this.course_id = course_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public java.util.Date getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(java.util.Date updated_date) {
        this.updated_date = updated_date;
    }

    public long getCourse_id() {
        return course_id;
    }

    public void setCourse_id(long course_id) {
        this.course_id = course_id;
    }

}
