/*
 * Creates and drops the whole schema, opens the database file through DevOpenHelper and hands out
 * DaoSession objects. Callers build a DevOpenHelper, take a database from it, wrap that in a
 * DaoMaster and call newSession, as LessonDetailsActivity does. The constructor registers one DAO
 * class per table, so each session can build every DAO.
 */
package com.vector.guru99.db.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper; raising it makes an existing database run onUpgrade on its next
     * open.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Tables are created one after another in this order, and the drop method below follows
        // the same list.
        CoursesDao.createTable(db, ifNotExists);
        course_categoryDao.createTable(db, ifNotExists);
        QuizDao.createTable(db, ifNotExists);
        QuestionDao.createTable(db, ifNotExists);
        LessonDao.createTable(db, ifNotExists);
        LessonDetailsDao.createTable(db, ifNotExists);
        ContactsDao.createTable(db, ifNotExists);
        DevicesDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        CoursesDao.dropTable(db, ifExists);
        course_categoryDao.dropTable(db, ifExists);
        QuizDao.dropTable(db, ifExists);
        QuestionDao.dropTable(db, ifExists);
        LessonDao.dropTable(db, ifExists);
        LessonDetailsDao.dropTable(db, ifExists);
        ContactsDao.dropTable(db, ifExists);
        DevicesDao.dropTable(db, ifExists);
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends SQLiteOpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The database file is new here, so tables are created without IF NOT EXISTS.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Every table is dropped and rebuilt, so all stored rows are lost on a version change.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap; a DAO class left out here cannot be
        // obtained from any session.
        registerDaoClass(CoursesDao.class);
        registerDaoClass(course_categoryDao.class);
        registerDaoClass(QuizDao.class);
        registerDaoClass(QuestionDao.class);
        registerDaoClass(LessonDao.class);
        registerDaoClass(LessonDetailsDao.class);
        registerDaoClass(ContactsDao.class);
        registerDaoClass(DevicesDao.class);
    }

    public DaoSession newSession() {
        // Session scope keeps one object per key within this session, so the same row loaded twice
        // yields the same instance until clear() is called.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
