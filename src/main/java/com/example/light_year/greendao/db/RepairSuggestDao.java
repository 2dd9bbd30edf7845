/*
 * Maps RepairSuggest objects to rows of REPAIR_SUGGEST. The base AbstractDao calls bindValues to
 * fill insert and update statements, readKey and readEntity to build objects from cursor rows, and
 * updateKeyAfterInsert to store the new row id. All methods share one column order: Property
 * ordinal n is column n in CREATE TABLE, bind index n+1 and cursor offset+n.
 */
package com.example.light_year.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.example.light_year.greendao.bean.RepairSuggest;

// Hand-written in the form greenDAO 3.3.0's generator gives.
/**
 * DAO for table "REPAIR_SUGGEST".
 */
public class RepairSuggestDao extends AbstractDao<RepairSuggest, Long> {

    public static final String TABLENAME = "REPAIR_SUGGEST";

    /**
     * Properties of entity RepairSuggest.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        public final static Property UpdateTime = new Property(2, long.class, "updateTime", false, "UPDATE_TIME");
    }


    public RepairSuggestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REPAIR_SUGGEST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PATH\" TEXT," + // 1: path
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 2: updateTime
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RepairSuggest entity) {
        // Statements are reused, and null fields below are skipped rather than bound, so clearing
        // makes them NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so SQLite fills the AUTOINCREMENT key itself.
            stmt.bindLong(1, id);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        // UPDATE_TIME is NOT NULL and a primitive long, so it is always bound.
        stmt.bindLong(3, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RepairSuggest entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        stmt.bindLong(3, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RepairSuggest readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin: at offset 0 the id, path and updateTime
        // come from columns 0, 1 and 2; at offset 3 they come from 3, 4 and 5.
        RepairSuggest entity = new RepairSuggest( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // path
            cursor.getLong(offset + 2) // updateTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RepairSuggest entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(RepairSuggest entity, long rowId) {
        // rowId comes from the insert; writing it back gives the entity a key, so a later update
        // or delete can find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RepairSuggest entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RepairSuggest entity) {
        // Expects a non-null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
