/*
 * Maps Devices objects to the DEVICES table for the greenDAO base class; the table holds a row id
 * and one text column. bindValues writes an entity's fields into a reused insert or update
 * statement. readEntity rebuilds or refreshes an entity from a cursor, and updateKeyAfterInsert
 * records the row id SQLite assigned.
 */
package com.vector.guru99.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DEVICES".
 */
public class DevicesDao extends AbstractDao<Devices, Long> {

    public static final String TABLENAME = "DEVICES";

    /**
     * Properties of entity Devices.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1, so it is bound at parameter 2 and read from cursor offset + 1.
         */
        public final static Property Devices_id = new Property(1, String.class, "devices_id", false, "DEVICES_ID");
    }

    public DevicesDao(DaoConfig config) {
        super(config);
    }

    public DevicesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so calling this on an existing table does nothing
        // instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DEVICES' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'DEVICES_ID' TEXT);"); // 1: devices_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DEVICES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Devices entity) {
        // Clearing first stops a previous row's values from leaking into fields that are null
        // here.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so SQLite assigns the next free row id.
            stmt.bindLong(1, id);
        }
 
        String devices_id = entity.getDevices_id();
        if (devices_id != null) {
            stmt.bindString(2, devices_id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column rather than 0, so a missing key stays
        // distinguishable.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Devices readEntity(Cursor cursor, int offset) {
        // Arguments are in column order: key, then devices_id.
        Devices entity = new Devices( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // devices_id
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Devices entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDevices_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Devices entity, long rowId) {
        // Writes the assigned row id back, e.g. a device inserted as row 3 then has getId() equal
        // to 3.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Devices entity) {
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
