/*
 * Reads and writes Interview objects as rows of the seven-column INTERVIEW table on behalf of the
 * AbstractDao base class. Each column has one fixed position, shared by the Properties ordinals,
 * the CREATE TABLE order and the cursor offsets; bind indexes are that position plus one. Text
 * columns use bindString and getString. TOTAL_QUESTIONS is an Integer that is widened to long for
 * binding and read back with getInt. Null fields go in as NULL and come out as null, and an insert
 * writes the assigned rowid onto the entity.
 */
package com.vector.guru99.db.interview;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "INTERVIEW".
 */
public class InterviewDao extends AbstractDao<Interview, Long> {

    public static final String TABLENAME = "INTERVIEW";

    /**
     * Properties of entity Interview.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * POST_ID and POST_CATEGORY_ID are stored as TEXT, so values such as "12" and "012" are
         * distinct here.
         */
        public final static Property Post_id = new Property(1, String.class, "post_id", false, "POST_ID");
        public final static Property Post_category_id = new Property(2, String.class, "post_category_id", false, "POST_CATEGORY_ID");
        public final static Property Post_category = new Property(3, String.class, "post_category", false, "POST_CATEGORY");
        public final static Property Post_name = new Property(4, String.class, "post_name", false, "POST_NAME");
        /**
         * The only non-key number column; it is an Integer, so a missing count is null rather than
         * 0.
         */
        public final static Property Total_questions = new Property(5, Integer.class, "total_questions", false, "TOTAL_QUESTIONS");
        public final static Property Update_date = new Property(6, String.class, "update_date", false, "UPDATE_DATE");
    }

    public InterviewDao(DaoConfig config) {
        super(config);
    }

    public InterviewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing INTERVIEW table and its rows are left as they are.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // '_id' INTEGER PRIMARY KEY aliases the rowid, so an insert with a NULL id gets the next
        // free rowid.
        db.execSQL("CREATE TABLE " + constraint + "'INTERVIEW' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'POST_ID' TEXT," + // 1: post_id
                "'POST_CATEGORY_ID' TEXT," + // 2: post_category_id
                "'POST_CATEGORY' TEXT," + // 3: post_category
                "'POST_NAME' TEXT," + // 4: post_name
                "'TOTAL_QUESTIONS' INTEGER," + // 5: total_questions
                "'UPDATE_DATE' TEXT);"); // 6: update_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing INTERVIEW table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'INTERVIEW'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Interview entity) {
        // The statement is reused, so clearing it first makes the parameters skipped below for
        // null fields bind as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String post_id = entity.getPost_id();
        if (post_id != null) {
            stmt.bindString(2, post_id);
        }
 
        String post_category_id = entity.getPost_category_id();
        if (post_category_id != null) {
            stmt.bindString(3, post_category_id);
        }
 
        String post_category = entity.getPost_category();
        if (post_category != null) {
            stmt.bindString(4, post_category);
        }
 
        String post_name = entity.getPost_name();
        if (post_name != null) {
            stmt.bindString(5, post_name);
        }
 
        Integer total_questions = entity.getTotal_questions();
        if (total_questions != null) {
            // bindLong widens the Integer; a count of 25 is bound as 25L at index 6.
            stmt.bindLong(6, total_questions);
        }
 
        String update_date = entity.getUpdate_date();
        if (update_date != null) {
            stmt.bindString(7, update_date);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this table in the cursor row; a NULL _id gives null
        // instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Interview readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 6, using getInt for TOTAL_QUESTIONS at offset + 5 to
        // match the Integer field.
        Interview entity = new Interview( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // post_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // post_category_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // post_category
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // post_name
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // total_questions
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // update_date
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Interview entity, int offset) {
        // Each setter runs, so a NULL column sets its field to null rather than keeping the old
        // value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPost_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPost_category_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPost_category(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPost_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTotal_questions(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setUpdate_date(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Interview entity, long rowId) {
        // For example, an insert that received rowid 3 leaves getId() returning 3 and returns 3.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Interview entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true because Interview has setters for every column, which the in-place
        // readEntity and updateKeyAfterInsert use.
        return true;
    }
    
}
