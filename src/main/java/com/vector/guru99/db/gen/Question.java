/*
 * Plain holder for one QUESTION row: a nullable Long key, the question text, four option strings,
 * a correct_option string and a Long quiz_id.
 */
package com.vector.guru99.db.gen;

/**
 * Entity mapped to table "QUESTION".
 */
public class Question {

    private Long id;
    private String question;
    private String option_1;
    private String option_2;
    private String option_3;
    private String option_4;
    /**
     * Held as a String like the options; nothing here checks that it matches one of them.
     */
    private String correct_option;
    /**
     * Long rather than long, so a question can exist without a quiz_id.
     */
    private Long quiz_id;

    public Question() {
    }

    public Question(Long id) {
        this.id = id;
    }

    /**
     * Takes all eight fields by position. Six are Strings, so swapping two of them, such as
     * option_2 and option_3, still compiles and silently stores the wrong values.
     */
    public Question(Long id, String question, String option_1, String option_2, String option_3, String option_4, String correct_option, Long quiz_id) {
        this.id = id;
        this.question = question;
        this.option_1 = option_1;
        this.option_2 = option_2;
        this.option_3 = option_3;
        this.option_4 = option_4;
        this.correct_option = correct_option;
        this.quiz_id = quiz_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOption_1() {
        return option_1;
    }

    public void setOption_1(String option_1) {
        this.option_1 = option_1;
    }

    public String getOption_2() {
        return option_2;
    }

    public void setOption_2(String option_2) {
        this.option_2 = option_2;
    }

    public String getOption_3() {
        return option_3;
    }

    public void setOption_3(String option_3) {
        this.option_3 = option_3;
    }

    public String getOption_4() {
        return option_4;
    }

    public void setOption_4(String option_4) {
        this.option_4 = option_4;
    }

    public String getCorrect_option() {
        return correct_option;
    }

    public void setCorrect_option(String correct_option) {
        this.correct_option = correct_option;
    }

    public Long getQuiz_id() {
        return quiz_id;
    }

    public void setQuiz_id(Long quiz_id) {
        this.quiz_id = quiz_id;
    }

}
