/*
 * Applies greenDAO schema upgrades for this database. The version checks are cumulative, so an old
 * database passes through every later step: upgrading from version 1 runs all three blocks, and
 * upgrading from version 3 runs only the last.
 */
package com.example.light_year.greendao.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.example.light_year.greendao.db.BuyRequestDao;
import com.example.light_year.greendao.db.DaoMaster;
import com.example.light_year.greendao.db.RepairSuggestDao;
import com.example.light_year.greendao.db.ScanImageDao;

import org.greenrobot.greendao.database.Database;

public class MyDbOpenHelper extends DaoMaster.OpenHelper {
    private static final String TAG = "MyDbOpenHelper";

    public MyDbOpenHelper(Context context, String name) {
        super(context, name);
    }

    public MyDbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            // Passing true creates the table only when it does not already exist; the same flag is
            // used for each new table below.
            ScanImageDao.createTable(db, true);
            // USER 表新增结果路径字段
            db.execSQL("alter table USER add RESULT_PATH1 TEXT;");
            db.execSQL("alter table USER add RESULT_PATH2 TEXT;");
            db.execSQL("alter table USER add RESULT_PATH3 TEXT;");
        }
        if (oldVersion < 3) {
            // 新增求购表
            BuyRequestDao.createTable(db, true);
        }
        if (oldVersion < 4) {
            // 新增报修须知表
            RepairSuggestDao.createTable(db, true);
        }
    }
}
