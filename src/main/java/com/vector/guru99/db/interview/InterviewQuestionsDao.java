/*
 * Reads and writes InterviewQuestions objects as rows of the six-column INTERVIEW_QUESTIONS table
 * for the AbstractDao base class. The same column order is used by the Properties ordinals, by
 * CREATE TABLE and by the cursor reads at offset + n, while bindValues uses index n + 1. POST_ID
 * and QUESTION_ID are Integer fields stored as INTEGER, bound with bindLong and read with getInt.
 * Null fields are stored as NULL and read back as null.
 */
package com.vector.guru99.db.interview;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "INTERVIEW_QUESTIONS".
 */
public class InterviewQuestionsDao extends AbstractDao<InterviewQuestions, Long> {

    public static final String TABLENAME = "INTERVIEW_QUESTIONS";

    /**
     * Properties of entity InterviewQuestions.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Answer = new Property(1, String.class, "answer", false, "ANSWER");
        public final static Property Question = new Property(2, String.class, "question", false, "QUESTION");
        /**
         * POST_ID here is an INTEGER column, whereas the INTERVIEW table stores its POST_ID as
         * TEXT.
         */
        public final static Property Post_id = new Property(3, Integer.class, "post_id", false, "POST_ID");
        public final static Property Question_id = new Property(4, Integer.class, "question_id", false, "QUESTION_ID");
        public final static Property Update_date = new Property(5, String.class, "update_date", false, "UPDATE_DATE");
    }

    public InterviewQuestionsDao(DaoConfig config) {
        super(config);
    }

    public InterviewQuestionsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases the rowid; QUESTION_ID has no UNIQUE constraint, so two
        // rows may carry the same question_id.
        db.execSQL("CREATE TABLE " + constraint + "'INTERVIEW_QUESTIONS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ANSWER' TEXT," + // 1: answer
                "'QUESTION' TEXT," + // 2: question
                "'POST_ID' INTEGER," + // 3: post_id
                "'QUESTION_ID' INTEGER," + // 4: question_id
                "'UPDATE_DATE' TEXT);"); // 5: update_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'INTERVIEW_QUESTIONS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, InterviewQuestions entity) {
        // The statement is reused, so clearing it makes every field skipped below bind as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(2, answer);
        }
 
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(3, question);
        }
 
        Integer post_id = entity.getPost_id();
        if (post_id != null) {
            // bindLong widens the Integer, so post_id 5 is bound as 5L at index 4.
            stmt.bindLong(4, post_id);
        }
 
        Integer question_id = entity.getQuestion_id();
        if (question_id != null) {
            stmt.bindLong(5, question_id);
        }
 
        String update_date = entity.getUpdate_date();
        if (update_date != null) {
            stmt.bindString(6, update_date);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset; a NULL gives null, not the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InterviewQuestions readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset + 5; with offset 0, column 3 is POST_ID and column 4
        // is QUESTION_ID, both read with getInt.
        InterviewQuestions entity = new InterviewQuestions( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // answer
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // question
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // post_id
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // question_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // update_date
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InterviewQuestions entity, int offset) {
        // Every setter is called, so NULL columns clear the matching fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAnswer(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setQuestion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPost_id(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setQuestion_id(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setUpdate_date(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(InterviewQuestions entity, long rowId) {
        // Copies the rowid onto the entity; for example, rowid 11 makes getId() return 11.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(InterviewQuestions entity) {
        // Returns null for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true because InterviewQuestions has setters for every column, so instances can
        // be overwritten in place.
        return true;
    }
    
}
