/*
 * Maps Lesson objects to the LESSON table for the greenDAO base class and converts between Java
 * types and SQLite storage. The update date is a java.util.Date in memory but an INTEGER of epoch
 * milliseconds in the table. The course id is a primitive long backed by a NOT NULL column, so
 * every lesson row has a course id. The ordinals in Properties, the parameter indexes in
 * bindValues and the cursor offsets in readEntity all follow the same column order.
 */
package com.vector.guru99.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LESSON".
 */
public class LessonDao extends AbstractDao<Lesson, Long> {

    public static final String TABLENAME = "LESSON";

    /**
     * Properties of entity Lesson.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Lesson_name = new Property(1, String.class, "lesson_name", false, "LESSON_NAME");
        public final static Property Course_lesson_no = new Property(2, String.class, "course_lesson_no", false, "COURSE_LESSON_NO");
        /**
         * Declared as Date but stored as INTEGER; bindValues and readEntity convert with getTime
         * and new Date(long).
         */
        public final static Property Updated_date = new Property(3, java.util.Date.class, "updated_date", false, "UPDATED_DATE");
        /**
         * Uses long.class rather than Long, because the field cannot be null, which matches the
         * NOT NULL column.
         */
        public final static Property Course_id = new Property(4, long.class, "course_id", false, "COURSE_ID");
    }

    public LessonDao(DaoConfig config) {
        super(config);
    }

    public LessonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // COURSE_ID is the only NOT NULL column; the others accept NULL when a field is null.
        db.execSQL("CREATE TABLE " + constraint + "'LESSON' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'LESSON_NAME' TEXT," + // 1: lesson_name
                "'COURSE_LESSON_NO' TEXT," + // 2: course_lesson_no
                "'UPDATED_DATE' INTEGER," + // 3: updated_date
                "'COURSE_ID' INTEGER NOT NULL);"); // 4: course_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LESSON'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Lesson entity) {
        // The statement is reused, so earlier values are cleared before binding; skipped null
        // fields then stay NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lesson_name = entity.getLesson_name();
        if (lesson_name != null) {
            stmt.bindString(2, lesson_name);
        }
 
        String course_lesson_no = entity.getCourse_lesson_no();
        if (course_lesson_no != null) {
            stmt.bindString(3, course_lesson_no);
        }
 
        java.util.Date updated_date = entity.getUpdated_date();
        if (updated_date != null) {
            // Stored as milliseconds since the epoch, e.g. a Date of 1500 ms binds as 1500.
            stmt.bindLong(4, updated_date.getTime());
        }
        // Always bound, with no null check, because the getter returns a primitive long.
        stmt.bindLong(5, entity.getCourse_id());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Key at offset + 0; a NULL key becomes null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Lesson readEntity(Cursor cursor, int offset) {
        Lesson entity = new Lesson( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lesson_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // course_lesson_no
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // updated_date
            cursor.getLong(offset + 4) // course_id
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Lesson entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLesson_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourse_lesson_no(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Same conversion as in the constructing readEntity, applied to an existing object.
        entity.setUpdated_date(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setCourse_id(cursor.getLong(offset + 4));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Lesson entity, long rowId) {
        // Records SQLite's row id on the entity, so it can be updated or deleted by key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Lesson entity) {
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
