/*
 * Moves course_category objects to and from the two-column COURSE_CATEGORY table for the
 * AbstractDao base class. Position 0 is _id and position 1 is CATEGORY_NAME in Properties, in
 * CREATE TABLE and in the cursor reads at offset + n. Statement bind indexes are one higher, 1 and
 * 2. Null fields are written as NULL and read back as null, and an insert writes the new rowid
 * onto the entity.
 */
package com.vector.guru99.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COURSE_CATEGORY".
 */
public class course_categoryDao extends AbstractDao<course_category, Long> {

    public static final String TABLENAME = "COURSE_CATEGORY";

    /**
     * Properties of entity course_category.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Category_name = new Property(1, String.class, "category_name", false, "CATEGORY_NAME");
    }

    public course_categoryDao(DaoConfig config) {
        super(config);
    }

    public course_categoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases the rowid; CATEGORY_NAME has no UNIQUE or NOT NULL
        // constraint, so duplicate and null names are both accepted.
        db.execSQL("CREATE TABLE " + constraint + "'COURSE_CATEGORY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CATEGORY_NAME' TEXT);"); // 1: category_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COURSE_CATEGORY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, course_category entity) {
        // Without clearing, a null category_name would leave the previous entity's name bound on
        // the reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(2, category_name);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset; for example, offset 2 reads column 2, and a NULL there
        // gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public course_category readEntity(Cursor cursor, int offset) {
        // isNull is checked before getLong because a NULL would otherwise come back as 0.
        course_category entity = new course_category( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // category_name
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, course_category entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(course_category entity, long rowId) {
        // For example, an insert that received rowid 7 sets getId() to 7 and returns 7.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(course_category entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // course_category has setters for both fields, so existing instances can be overwritten in
        // place.
        return true;
    }
    
}
