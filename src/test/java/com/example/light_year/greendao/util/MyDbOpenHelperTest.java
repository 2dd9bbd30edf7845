/*
 * Checks the upgrade path from a version 1 database. A USER table with only its first seven
 * columns and one row is written by hand. DaoManager.init then opens it, and the test checks four
 * things: the row survives, the three added result-path columns exist, the ScanImage, BuyRequest
 * and RepairSuggest tables accept rows, and the file ends at version 4. A final update followed by
 * a reopen confirms that a new column is persisted.
 */
package com.example.light_year.greendao.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.light_year.greendao.bean.BuyRequest;
import com.example.light_year.greendao.bean.RepairSuggest;
import com.example.light_year.greendao.bean.ScanImage;
import com.example.light_year.greendao.bean.User;
import com.example.light_year.greendao.db.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyDbOpenHelperTest {

    @Test
    public void versionOneDatabaseUpgradesKeepingUserRows() {
        Context context = RuntimeEnvironment.getApplication();
        // Replace the database the app opened at start by one written by version 1.
        context.deleteDatabase(DaoManager.DB_NAME);
        // The file is opened with the plain SQLite API at the same path DaoManager uses, so the
        // open helper meets it as an existing database rather than creating one.
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(DaoManager.DB_NAME), null);
        v1.execSQL("CREATE TABLE \"USER\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"PATH\" TEXT,\"TIME\" TEXT,"
                + "\"TYPE\" INTEGER NOT NULL ,\"TREATMENT_COUNT\" INTEGER NOT NULL ,\"RESULT_PATH\" TEXT,\"RESULT_PATH_TWO\" TEXT);");
        v1.execSQL("INSERT INTO USER (PATH, TIME, TYPE, TREATMENT_COUNT, RESULT_PATH, RESULT_PATH_TWO) VALUES (?,?,?,?,?,?)",
                new Object[]{"/old.jpg", "2020-05-06", 3, 2, "/old_result.jpg", "已购买单次"});
        // Storing version 1 makes the open helper treat the file as old and run its upgrade when
        // DaoManager opens it; closing first releases the file for that open.
        v1.setVersion(1);
        v1.close();

        DaoManager.getInstance().init(context);
        DaoSession session = DaoManager.getInstance().getDaoSession();
        Database db = session.getDatabase();

        // The hand-written row is the first in an AUTOINCREMENT table, so its id is 1.
        User old = DaoUtilsStore.getInstance().getUserDaoUtils().queryByNativeSql("where _id = ?", new String[]{"1"}).get(0);
        assertEquals("/old.jpg", old.getPath());
        assertEquals("2020-05-06", old.getTime());
        assertEquals(3, old.getType());
        assertEquals(2, old.getTreatmentCount());
        assertEquals("/old_result.jpg", old.getResultPath());
        assertEquals("已购买单次", old.getResultPathTwo());
        // A column added by the upgrade comes back null for a row written before it.
        assertNull(old.getResultPath1());

        // columns reads the live table schema, so this checks that the added columns really exist
        // rather than trusting the DAO's mapping.
        assertTrue(columns(db, "USER").containsAll(List.of("RESULT_PATH1", "RESULT_PATH2", "RESULT_PATH3")));
        // These three inserts go into tables the version 1 file lacked, so they succeed only if
        // the upgrade created them.
        session.getScanImageDao().insert(new ScanImage(null, "/scan.jpg", 1L));
        session.getBuyRequestDao().insert(new BuyRequest(null, 1L, "t", "ts", "p", "o", "open", "b", "k"));
        session.getRepairSuggestDao().insert(new RepairSuggest(null, "/s.jpg", 2L));
        assertEquals(1, session.getScanImageDao().count());
        assertEquals(1, session.getBuyRequestDao().count());
        assertEquals("/s.jpg", session.getRepairSuggestDao().loadAll().get(0).getPath());

        // A value is written into an added column of the old row and the database is reopened,
        // which checks that the value reaches the file and not just the cached entity.
        old.setResultPath3("/r3.jpg");
        DaoUtilsStore.getInstance().getUserDaoUtils().update(old);
        DaoManager.getInstance().init(context);
        assertEquals("/r3.jpg", DaoManager.getInstance().getDaoSession().getUserDao().load(1L).getResultPath3());
        // The expected number is the current schema version the helper upgrades to.
        assertEquals(4, ((SQLiteDatabase) DaoManager.getInstance().getDaoSession().getDatabase().getRawDatabase()).getVersion());
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) names.add(c.getString(1));
        }
        return names;
    }
}
