/*
 * Plain holder for one QUIZ row, made of an id and three string fields, with no validation;
 * QuizDao fills it through the four-argument constructor or the setters.
 */
package com.vector.guru99.db.gen;

/**
 * Entity mapped to table "QUIZ".
 */
public class Quiz {

    /**
     * A boxed Long, so a quiz that has not been saved can carry a null id, which the DAO's getKey
     * returns as is.
     */
    private Long id;
    private String quiz_name;
    private String quiz_time;
    private String updated_date;

    public Quiz() {
    }

    /**
     * Sets only the key; the three other fields stay null.
     */
    public Quiz(Long id) {
        this.id = id;
    }

    public Quiz(Long id, String quiz_name, String quiz_time, String updated_date) {
        this.id = id;
        this.quiz_name = quiz_name;
        this.quiz_time = quiz_time;
        this.updated_date = updated_date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQuiz_name() {
        return quiz_name;
    }

    public void setQuiz_name(String quiz_name) {
        this.quiz_name = quiz_name;
    }

    public String getQuiz_time() {
        return quiz_time;
    }

    public void setQuiz_time(String quiz_time) {
        this.quiz_time = quiz_time;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

}
