/*
 * Maps Question objects to rows of the eight-column QUESTION table and back for the AbstractDao
 * base class. The base class drives inserts, loads, updates and key lookups through the overrides
 * here. Each column has one fixed position, and four places must agree on it: the Properties
 * ordinals, the CREATE TABLE column order, the 1-based statement bind indexes (position + 1) and
 * the cursor reads (offset + position). createTable and dropTable are static and take the database
 * directly, so the schema can be set up before any DAO instance exists. Null fields are left
 * unbound on write and come back as null on read.
 */
package com.vector.guru99.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "QUESTION".
 */
public class QuestionDao extends AbstractDao<Question, Long> {

    /**
     * Must stay equal to the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "QUESTION";

    /**
     * Properties of entity Question.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position used by bindValues and readEntity; only Id is
         * flagged as the primary key, and its column is named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Question = new Property(1, String.class, "question", false, "QUESTION");
        public final static Property Option_1 = new Property(2, String.class, "option_1", false, "OPTION_1");
        public final static Property Option_2 = new Property(3, String.class, "option_2", false, "OPTION_2");
        public final static Property Option_3 = new Property(4, String.class, "option_3", false, "OPTION_3");
        public final static Property Option_4 = new Property(5, String.class, "option_4", false, "OPTION_4");
        public final static Property Correct_option = new Property(6, String.class, "correct_option", false, "CORRECT_OPTION");
        /**
         * No REFERENCES clause is declared for QUIZ_ID in createTable, so any number or null is
         * accepted in this column.
         */
        public final static Property Quiz_id = new Property(7, Long.class, "quiz_id", false, "QUIZ_ID");
    }

    public QuestionDao(DaoConfig config) {
        super(config);
    }

    public QuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS 'QUESTION' (...), so
        // running it against an existing table does nothing instead of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // '_id' INTEGER PRIMARY KEY makes the id an alias of the SQLite rowid, so inserting a row
        // with a NULL id lets SQLite choose the next rowid.
        db.execSQL("CREATE TABLE " + constraint + "'QUESTION' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'QUESTION' TEXT," + // 1: question
                "'OPTION_1' TEXT," + // 2: option_1
                "'OPTION_2' TEXT," + // 3: option_2
                "'OPTION_3' TEXT," + // 4: option_3
                "'OPTION_4' TEXT," + // 5: option_4
                "'CORRECT_OPTION' TEXT," + // 6: correct_option
                "'QUIZ_ID' INTEGER);"); // 7: quiz_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'QUESTION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Question entity) {
        // The statement is reused for each entity, so bindings are cleared first; any parameter
        // skipped below for a null field then stays NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        // Bind index 1 is the _id column; when id is null it stays NULL and SQLite assigns a rowid
        // on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(2, question);
        }
 
        String option_1 = entity.getOption_1();
        if (option_1 != null) {
            stmt.bindString(3, option_1);
        }
 
        String option_2 = entity.getOption_2();
        if (option_2 != null) {
            stmt.bindString(4, option_2);
        }
 
        String option_3 = entity.getOption_3();
        if (option_3 != null) {
            stmt.bindString(5, option_3);
        }
 
        String option_4 = entity.getOption_4();
        if (option_4 != null) {
            stmt.bindString(6, option_4);
        }
 
        String correct_option = entity.getCorrect_option();
        if (correct_option != null) {
            stmt.bindString(7, correct_option);
        }
 
        Long quiz_id = entity.getQuiz_id();
        if (quiz_id != null) {
            // Index 8 is QUIZ_ID, one above its Properties ordinal of 7.
            stmt.bindLong(8, quiz_id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row, so offset 0 reads the key
        // from column 0 and offset 8 reads it from column 8; a NULL _id gives null rather than the
        // 0 getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Question readEntity(Cursor cursor, int offset) {
        // Builds a new Question from eight consecutive columns starting at offset, checking isNull
        // first so NULL numbers become null instead of 0.
        Question entity = new Question( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // question
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // option_1
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // option_2
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // option_3
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // option_4
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // correct_option
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // quiz_id
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Question entity, int offset) {
        // Every setter is called, so a NULL column sets the matching field to null and no stale
        // value from the object's earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuestion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOption_1(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOption_2(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOption_3(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOption_4(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCorrect_option(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setQuiz_id(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Question entity, long rowId) {
        // Copies the rowid SQLite assigned back onto the entity; for example, an insert that got
        // rowid 42 leaves getId() returning 42 and returns 42.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Question entity) {
        // Returns null both for a null entity and for one whose id was never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true because Question has a setter for every column, which the in-place
        // readEntity and updateKeyAfterInsert depend on.
        return true;
    }
    
}
