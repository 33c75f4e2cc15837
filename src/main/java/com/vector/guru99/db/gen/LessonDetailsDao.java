/*
 * Maps LessonDetails objects to rows of the LESSON_DETAILS SQLite table for greenDAO's
 * AbstractDao. The static methods create and drop the table. On writes, bindValues fills a
 * prepared statement from an entity and updateKeyAfterInsert copies the new row id back. On reads,
 * readKey and readEntity turn cursor columns into a key or an entity. Property ordinals, CREATE
 * TABLE column order, bind indices (ordinal plus one) and cursor offsets all share one column
 * numbering, so they must change together.
 */
package com.vector.guru99.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LESSON_DETAILS".
 */
public class LessonDetailsDao extends AbstractDao<LessonDetails, Long> {

    /**
     * Must match the table name written in createTable and dropTable.
     */
    public static final String TABLENAME = "LESSON_DETAILS";

    /**
     * Properties of entity LessonDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which must equal the column's position in
         * createTable and readEntity. The true flag marks id as the primary key, stored in the _id
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Lesson_id = new Property(1, String.class, "lesson_id", false, "LESSON_ID");
        public final static Property Lesson_type = new Property(2, String.class, "lesson_type", false, "LESSON_TYPE");
        public final static Property Lesson_name = new Property(3, String.class, "lesson_name", false, "LESSON_NAME");
        public final static Property Course_lesson_no = new Property(4, String.class, "course_lesson_no", false, "COURSE_LESSON_NO");
        public final static Property Lesson_text = new Property(5, String.class, "lesson_text", false, "LESSON_TEXT");
        public final static Property Lesson_video_path = new Property(6, String.class, "lesson_video_path", false, "LESSON_VIDEO_PATH");
        public final static Property Lesson_video_duration = new Property(7, String.class, "lesson_video_duration", false, "LESSON_VIDEO_DURATION");
        public final static Property Updated_date = new Property(8, String.class, "updated_date", false, "UPDATED_DATE");
    }


    /**
     * Builds a DAO with no owning session; DaoSession uses the two-argument form.
     */
    public LessonDetailsDao(DaoConfig config) {
        super(config);
    }
    
    public LessonDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, a repeat call does nothing; with false, a second call fails
        // because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the SQLite rowid, so an insert with no id gets a key from
        // the database. All other columns are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "'LESSON_DETAILS' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'LESSON_ID' TEXT," + // 1: lesson_id
                "'LESSON_TYPE' TEXT," + // 2: lesson_type
                "'LESSON_NAME' TEXT," + // 3: lesson_name
                "'COURSE_LESSON_NO' TEXT," + // 4: course_lesson_no
                "'LESSON_TEXT' TEXT," + // 5: lesson_text
                "'LESSON_VIDEO_PATH' TEXT," + // 6: lesson_video_path
                "'LESSON_VIDEO_DURATION' TEXT," + // 7: lesson_video_duration
                "'UPDATED_DATE' TEXT);"); // 8: updated_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping an already missing table raises no error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LESSON_DETAILS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LessonDetails entity) {
        // The statement is reused for each entity, so its bindings are cleared first. A null field
        // then stays unbound and is written as NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        // Bind positions are one-based, one above the property ordinal. Example: id null and
        // lesson_id "L1" leave position 1 NULL and bind "L1" at position 2, so SQLite assigns the
        // key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lesson_id = entity.getLesson_id();
        if (lesson_id != null) {
            stmt.bindString(2, lesson_id);
        }
 
        String lesson_type = entity.getLesson_type();
        if (lesson_type != null) {
            stmt.bindString(3, lesson_type);
        }
 
        String lesson_name = entity.getLesson_name();
        if (lesson_name != null) {
            stmt.bindString(4, lesson_name);
        }
 
        String course_lesson_no = entity.getCourse_lesson_no();
        if (course_lesson_no != null) {
            stmt.bindString(5, course_lesson_no);
        }
 
        String lesson_text = entity.getLesson_text();
        if (lesson_text != null) {
            stmt.bindString(6, lesson_text);
        }
 
        String lesson_video_path = entity.getLesson_video_path();
        if (lesson_video_path != null) {
            stmt.bindString(7, lesson_video_path);
        }
 
        String lesson_video_duration = entity.getLesson_video_duration();
        if (lesson_video_duration != null) {
            stmt.bindString(8, lesson_video_duration);
        }
 
        String updated_date = entity.getUpdated_date();
        if (updated_date != null) {
            stmt.bindString(9, updated_date);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key is read there. A
        // NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LessonDetails readEntity(Cursor cursor, int offset) {
        // Each column goes to the constructor argument with the same index, and SQL NULL becomes
        // Java null.
        LessonDetails entity = new LessonDetails( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lesson_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lesson_type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lesson_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // course_lesson_no
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lesson_text
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lesson_video_path
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lesson_video_duration
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // updated_date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LessonDetails entity, int offset) {
        // Overwrites every field of the given instance in place; a NULL column sets its field to
        // null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLesson_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLesson_type(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLesson_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCourse_lesson_no(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLesson_text(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLesson_video_path(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLesson_video_duration(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdated_date(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LessonDetails entity, long rowId) {
        // rowId equals _id because of the INTEGER PRIMARY KEY column. Example: rowId 7 sets the
        // entity's id to 7 and returns 7 as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LessonDetails entity) {
        // Returns null both for a null entity and for one whose id is not yet set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True permits updating stored rows through this DAO.
        return true;
    }
    
}
