/*
 * Defines the schema in one place and builds sessions from it. The constructor registers the four
 * DAO classes so the base class keeps a config per table in daoConfigMap, and newSession passes
 * that map to DaoSession. OpenHelper ties SCHEMA_VERSION to the Android open helper and creates
 * all tables when the database is new.
 */
package com.example.light_year.greendao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

// Hand-written in the form greenDAO 3.3.0's generator gives.
/**
 * Master of DAO (schema version 4): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helper stores this number in the database; a value higher than the stored one makes
     * it run onUpgrade instead of onCreate.
     */
    public static final int SCHEMA_VERSION = 4;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BuyRequestDao.createTable(db, ifNotExists);
        RepairSuggestDao.createTable(db, ifNotExists);
        ScanImageDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks each of these classes up in daoConfigMap, so every DAO it builds must
        // be registered here.
        registerDaoClass(BuyRequestDao.class);
        registerDaoClass(RepairSuggestDao.class);
        registerDaoClass(ScanImageDao.class);
        registerDaoClass(UserDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false omits IF NOT EXISTS, which holds because onCreate only runs on a new,
            // empty database.
            createAllTables(db, false);
        }
    }
}
