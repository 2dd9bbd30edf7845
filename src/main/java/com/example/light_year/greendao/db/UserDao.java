/*
 * Stores User records in the USER table: an auto-increment _id, the text columns PATH and TIME,
 * the required integers TYPE and TREATMENT_COUNT, and five nullable result path columns. The base
 * AbstractDao uses bindValues to write an entity into insert and update statements, readKey and
 * the two readEntity methods to read cursor rows back, and updateKeyAfterInsert to record the new
 * key. Each column has one position used everywhere: Property ordinal n is column n in CREATE
 * TABLE, bind index n+1 and cursor offset+n.
 */
package com.example.light_year.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.example.light_year.greendao.bean.User;

// Hand-written in the form greenDAO 3.3.0's generator gives.
/**
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property is named _id, and its accessors are get_id and set_id.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        /**
         * TIME is stored as text here, so it is bound with bindString and read with getString.
         */
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        /**
         * int properties map to NOT NULL INTEGER columns and are never null-checked when read.
         */
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property TreatmentCount = new Property(4, int.class, "treatmentCount", false, "TREATMENT_COUNT");
        public final static Property ResultPath = new Property(5, String.class, "resultPath", false, "RESULT_PATH");
        public final static Property ResultPath1 = new Property(6, String.class, "resultPath1", false, "RESULT_PATH1");
        public final static Property ResultPath2 = new Property(7, String.class, "resultPath2", false, "RESULT_PATH2");
        public final static Property ResultPath3 = new Property(8, String.class, "resultPath3", false, "RESULT_PATH3");
        public final static Property ResultPathTwo = new Property(9, String.class, "resultPathTwo", false, "RESULT_PATH_TWO");
    }


    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only creates the table; with ifNotExists false it throws if USER is already there, and
        // an existing table keeps its old columns.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"PATH\" TEXT," + // 1: path
                "\"TIME\" TEXT," + // 2: time
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"TREATMENT_COUNT\" INTEGER NOT NULL ," + // 4: treatmentCount
                "\"RESULT_PATH\" TEXT," + // 5: resultPath
                "\"RESULT_PATH1\" TEXT," + // 6: resultPath1
                "\"RESULT_PATH2\" TEXT," + // 7: resultPath2
                "\"RESULT_PATH3\" TEXT," + // 8: resultPath3
                "\"RESULT_PATH_TWO\" TEXT);"); // 9: resultPathTwo
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Statements are reused between entities; clearing first makes every skipped null field
        // bind as NULL instead of keeping the last value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // A null _id stays unbound, so the insert writes NULL and SQLite assigns the next row
            // id.
            stmt.bindLong(1, _id);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
 
        // The int getters widen to long for bindLong; TYPE and TREATMENT_COUNT are always bound
        // since they cannot be null.
        stmt.bindLong(4, entity.getType());
 
        stmt.bindLong(5, entity.getTreatmentCount());
 
        String resultPath = entity.getResultPath();
        if (resultPath != null) {
            stmt.bindString(6, resultPath);
        }
 
        String resultPath1 = entity.getResultPath1();
        if (resultPath1 != null) {
            stmt.bindString(7, resultPath1);
        }
 
        String resultPath2 = entity.getResultPath2();
        if (resultPath2 != null) {
            stmt.bindString(8, resultPath2);
        }
 
        String resultPath3 = entity.getResultPath3();
        if (resultPath3 != null) {
            stmt.bindString(9, resultPath3);
        }
 
        String resultPathTwo = entity.getResultPathTwo();
        if (resultPathTwo != null) {
            // Bind index 10 matches ordinal 9, the last column; a column added after it would take
            // ordinal 10, bind index 11 and offset + 10.
            stmt.bindString(10, resultPathTwo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
 
        stmt.bindLong(4, entity.getType());
 
        stmt.bindLong(5, entity.getTreatmentCount());
 
        String resultPath = entity.getResultPath();
        if (resultPath != null) {
            stmt.bindString(6, resultPath);
        }
 
        String resultPath1 = entity.getResultPath1();
        if (resultPath1 != null) {
            stmt.bindString(7, resultPath1);
        }
 
        String resultPath2 = entity.getResultPath2();
        if (resultPath2 != null) {
            stmt.bindString(8, resultPath2);
        }
 
        String resultPath3 = entity.getResultPath3();
        if (resultPath3 != null) {
            stmt.bindString(9, resultPath3);
        }
 
        String resultPathTwo = entity.getResultPathTwo();
        if (resultPathTwo != null) {
            stmt.bindString(10, resultPathTwo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the first of this entity's columns, so offset alone finds it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; with offset 0, resultPathTwo comes from column 9, and
        // with offset 10 it comes from column 19.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // path
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.getInt(offset + 3), // type
            cursor.getInt(offset + 4), // treatmentCount
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // resultPath
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // resultPath1
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // resultPath2
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // resultPath3
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // resultPathTwo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // No null check: TYPE and TREATMENT_COUNT are NOT NULL, so getInt always has a stored
        // value.
        entity.setType(cursor.getInt(offset + 3));
        entity.setTreatmentCount(cursor.getInt(offset + 4));
        entity.setResultPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setResultPath1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setResultPath2(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setResultPath3(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setResultPathTwo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Writes the insert's row id back so the entity can be updated or deleted by key
        // afterwards.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // Needs a non-null entity; true only when _id has been set, as after an insert or a load.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class issue update statements for User rows.
        return true;
    }

}
