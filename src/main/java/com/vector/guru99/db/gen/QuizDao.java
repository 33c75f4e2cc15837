/*
 * Translates between Quiz objects and rows of the four-column QUIZ table for the AbstractDao base
 * class. Column position is the shared contract: Properties ordinal n is column n in CREATE TABLE,
 * bind index n + 1 in bindValues, and cursor column offset + n in both readers. Writes leave null
 * fields unbound, and reads turn NULL columns back into null. After an insert, the new rowid is
 * written onto the entity.
 */
package com.vector.guru99.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "QUIZ".
 */
public class QuizDao extends AbstractDao<Quiz, Long> {

    public static final String TABLENAME = "QUIZ";

    /**
     * Properties of entity Quiz.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Quiz_name = new Property(1, String.class, "quiz_name", false, "QUIZ_NAME");
        public final static Property Quiz_time = new Property(2, String.class, "quiz_time", false, "QUIZ_TIME");
        /**
         * The date is kept as TEXT, so comparing or ordering it in SQL follows string order, not
         * time order.
         */
        public final static Property Updated_date = new Property(3, String.class, "updated_date", false, "UPDATED_DATE");
    }

    public QuizDao(DaoConfig config) {
        super(config);
    }

    public QuizDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing QUIZ table is left untouched, including its rows.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases the rowid, so an insert with a NULL id gets the next
        // rowid.
        db.execSQL("CREATE TABLE " + constraint + "'QUIZ' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'QUIZ_NAME' TEXT," + // 1: quiz_name
                "'QUIZ_TIME' TEXT," + // 2: quiz_time
                "'UPDATED_DATE' TEXT);"); // 3: updated_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Removes the table and all its rows; with ifExists false, a missing table makes execSQL
        // throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'QUIZ'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Quiz entity) {
        // Clears earlier bindings on the reused statement so null fields bind as NULL rather than
        // the last entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String quiz_name = entity.getQuiz_name();
        if (quiz_name != null) {
            stmt.bindString(2, quiz_name);
        }
 
        String quiz_time = entity.getQuiz_time();
        if (quiz_time != null) {
            stmt.bindString(3, quiz_time);
        }
 
        String updated_date = entity.getUpdated_date();
        if (updated_date != null) {
            stmt.bindString(4, updated_date);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; a NULL gives null rather than the 0 that getLong
        // would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Quiz readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 3; with offset 0 these are _id, QUIZ_NAME, QUIZ_TIME
        // and UPDATED_DATE.
        Quiz entity = new Quiz( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // quiz_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // quiz_time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // updated_date
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Quiz entity, int offset) {
        // Every setter is called, so a NULL column clears the matching field of the existing
        // object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuiz_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setQuiz_time(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdated_date(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Quiz entity, long rowId) {
        // Stores the SQLite rowid on the entity and returns that same value as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Quiz entity) {
        // Returns null for a null entity and for one whose id was never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
