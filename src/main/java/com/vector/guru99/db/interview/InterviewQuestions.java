/*
 * Holds one interview question with its answer as plain fields with getters and setters that store
 * values unchecked; it is the entity handled by InterviewQuestionsDao.
 */
package com.vector.guru99.db.interview;

public class InterviewQuestions
{
    private Long id;
    private String answer;
    private String question;
    /**
     * Integer key of the owning interview post; Interview keeps its post id as a String, so
     * comparisons must convert one side.
     */
    private Integer  post_id;
    /**
     * Boxed question number, separate from the row key id; it stays null unless set.
     */
    private Integer question_id;
    private String update_date;

    public InterviewQuestions()
    {
    }
    
    public InterviewQuestions(Long id)
    {
        this.id = id;
    }

    /**
     * Takes values in field order; post_id and question_id are boxed and may be passed as null.
     */
    public InterviewQuestions(Long id, String answer, String question,
            Integer post_id,Integer question_id, String update_date)
    {
        this.id = id;
        this.answer = answer;
        this.question = question;
        this.post_id = post_id;
        this.question_id = question_id;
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

    public String getAnswer()
    {
        return answer;
    }

    public void setAnswer(String answer)
    {
        this.answer = answer;
    }

    public String getQuestion()
    {
        return question;
    }

    public void setQuestion(String question)
    {
        this.question = question;
    }

    

    public Integer getPost_id()
    {
        return post_id;
    }

    public void setPost_id(Integer pOST_ID)
    {
        post_id = pOST_ID;
    }

    public Integer getQuestion_id()
    {
        return question_id;
    }

    public void setQuestion_id(Integer question_id)
    {
        this.question_id = question_id;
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
