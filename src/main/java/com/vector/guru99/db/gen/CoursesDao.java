/*
 * Maps Courses objects to the four-column COURSES table for the greenDAO base class. bindValues
 * turns an entity into statement parameters, and readEntity turns a cursor row back into an
 * entity. Column k of the schema is bound at parameter k + 1 and read from cursor offset + k. For
 * that reason the ordinals in Properties, the column list in createTable and the indexes in
 * bindValues and readEntity must stay aligned.
 */
package com.vector.guru99.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COURSES".
 */
public class CoursesDao extends AbstractDao<Courses, Long> {

    public static final String TABLENAME = "COURSES";

    /**
     * Properties of entity Courses.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal; only Id is the primary key, mapped to the
         * "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Course_name = new Property(1, String.class, "course_name", false, "COURSE_NAME");
        public final static Property Course_category_id = new Property(2, Long.class, "course_category_id", false, "COURSE_CATEGORY_ID");
        public final static Property Updated_date = new Property(3, String.class, "updated_date", false, "UPDATED_DATE");
    }

    public CoursesDao(DaoConfig config) {
        super(config);
    }

    public CoursesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeated creation harmless; without it an existing table makes
        // execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'COURSES' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'COURSE_NAME' TEXT," + // 1: course_name
                "'COURSE_CATEGORY_ID' INTEGER," + // 2: course_category_id
                "'UPDATED_DATE' TEXT);"); // 3: updated_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COURSES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Courses entity) {
        // Cleared first because the statement is reused. Any field skipped below because it is
        // null then stays NULL rather than keeping the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String course_name = entity.getCourse_name();
        if (course_name != null) {
            stmt.bindString(2, course_name);
        }
 
        Long course_category_id = entity.getCourse_category_id();
        if (course_category_id != null) {
            // Example: course_category_id has ordinal 2, so it binds at parameter 3 and readEntity
            // reads it at offset + 2.
            stmt.bindLong(3, course_category_id);
        }
 
        String updated_date = entity.getUpdated_date();
        if (updated_date != null) {
            stmt.bindString(4, updated_date);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Courses readEntity(Cursor cursor, int offset) {
        Courses entity = new Courses( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // course_name
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // course_category_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // updated_date
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Courses entity, int offset) {
        // Fills an existing object in place and overwrites every field, setting null wherever the
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourse_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourse_category_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUpdated_date(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Courses entity, long rowId) {
        // Stores the SQLite row id as the entity's key, so later updates and deletes by key find
        // the row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Courses entity) {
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
