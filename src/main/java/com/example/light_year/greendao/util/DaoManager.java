package com.example.light_year.greendao.util;

import android.content.Context;

import com.example.light_year.greendao.db.DaoMaster;
import com.example.light_year.greendao.db.DaoSession;

/**
 * Holds the one greenDAO session, opened through MyDbOpenHelper (which upgrades older
 * databases). init runs from the Application; a later init closes and replaces the session.
 */
public class DaoManager {
    public static final String DB_NAME = "light_year.db";

    private static final DaoManager INSTANCE = new DaoManager();

    private MyDbOpenHelper mHelper;
    private volatile DaoSession mDaoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (mHelper != null) {
            mDaoSession.clear();
            mHelper.close();
        }
        mHelper = new MyDbOpenHelper(context.getApplicationContext(), DB_NAME, null);
        mDaoSession = new DaoMaster(mHelper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
