/*
 * Plain holder for one COURSES row: a nullable Long key, a name, a category id and an update date
 * kept as text.
 */
package com.vector.guru99.db.gen;

/**
 * Entity mapped to table "COURSES".
 */
public class Courses {

    private Long id;
    private String course_name;
    private Long course_category_id;
    /**
     * Stored as TEXT, so no date parsing or checking happens on the way in or out.
     */
    private String updated_date;

    public Courses() {
    }

    public Courses(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the table's column order: id, name, category id, update date.
     * CoursesDao.readEntity relies on that order.
     */
    public Courses(Long id, String course_name, Long course_category_id, String updated_date) {
        this.id = id;
        this.course_name = course_name;
        this.course_category_id = course_category_id;
        this.updated_date = updated_date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public Long getCourse_category_id() {
        return course_category_id;
    }

    public void setCourse_category_id(Long course_category_id) {
        this.course_category_id = course_category_id;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

}
