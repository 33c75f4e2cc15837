/*
 * Holds one interview row as plain fields with getters and setters; it is the entity handled by
 * InterviewDao in the session. Every value is stored exactly as set, with no checks.
 */
package com.vector.guru99.db.interview;

public class Interview
{

    /**
     * Boxed Long, so a new object can carry no key; the no-argument constructor leaves it null.
     */
    private Long   id;
    /**
     * Kept as a String, while InterviewQuestions holds post_id as an Integer, so matching
     * questions to an interview needs a conversion, for example "12" to 12.
     */
    private String post_id;
    private String post_category_id;
    private String post_category;
    private String post_name;
    /**
     * Boxed, so an unknown count stays null; unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer total_questions;
    /**
     * The date is kept as the raw text it was given; nothing here parses it.
     */
    private String update_date;

    public Interview()
    {
    }

    public Interview(Long id)
    {
        this.id = id;
    }

    public Interview(Long id, String post_id, String post_category_id,
            String post_category, String post_name, Integer total_questions,String update_date)
    {
        this.id = id;
        this.post_id = post_id;
        this.post_category_id = post_category_id;
        this.post_category = post_category;
        this.post_name = post_name;
        this.total_questions = total_questions;
        this.update_date = update_date;

    }

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public String getPost_id()
    {
        return post_id;
    }

    public void setPost_id(String post_id)
    {
        this.post_id = post_id;
    }

    public String getPost_category_id()
    {
        return post_category_id;
    }

    public void setPost_category_id(String post_category_id)
    {
        this.post_category_id = post_category_id;
    }

    public String getPost_category()
    {
        return post_category;
    }

    public void setPost_category(String post_category)
    {
        this.post_category = post_category;
    }

    public String getPost_name()
    {
        return post_name;
    }

    public void setPost_name(String post_name)
    {
        this.post_name = post_name;
    }

    public Integer getTotal_questions()
    {
        return total_questions;
    }

    public void setTotal_questions(Integer total_questions)
    {
        this.total_questions = total_questions;
    }

    public String getUpdate_date()
    {
        return update_date;
    }

    public void setUpdate_date(String update_date)
    {
        this.update_date = update_date;
    }

}
