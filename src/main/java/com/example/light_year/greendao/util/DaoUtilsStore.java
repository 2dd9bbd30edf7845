/*
 * Eager singleton that hands every caller the same CommonDaoUtils for User, so all User table work
 * goes through one helper instance.
 */
package com.example.light_year.greendao.util;

import com.example.light_year.greendao.bean.User;

/** Holds the table helpers. */
public class DaoUtilsStore {
    private static final DaoUtilsStore INSTANCE = new DaoUtilsStore();

    private final CommonDaoUtils<User> mUserDaoUtils = new CommonDaoUtils<>(User.class);

    private DaoUtilsStore() {
    }

    public static DaoUtilsStore getInstance() {
        return INSTANCE;
    }

    public CommonDaoUtils<User> getUserDaoUtils() {
        return mUserDaoUtils;
    }
}
