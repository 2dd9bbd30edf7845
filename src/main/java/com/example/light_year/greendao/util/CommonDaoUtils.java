package com.example.light_year.greendao.util;

import com.example.light_year.utils.Loger;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

/**
 * Table helper for one entity class. The DAO is looked up in the current session on every call,
 * so it follows DaoManager.init.
 */
public class CommonDaoUtils<T> {
    private static final String TAG = "CommonDaoUtils";

    private final Class<T> entityClass;

    public CommonDaoUtils(Class<T> entityClass) {
        this.entityClass = entityClass;
    }

    @SuppressWarnings("unchecked")
    private AbstractDao<T, ?> dao() {
        return (AbstractDao<T, ?>) DaoManager.getInstance().getDaoSession().getDao(entityClass);
    }

    public boolean update(T entity) {
        try {
            dao().update(entity);
            return true;
        } catch (Exception e) {
            Loger.e(TAG, e.getMessage());
            return false;
        }
    }

    public boolean deleteAll() {
        try {
            dao().deleteAll();
            return true;
        } catch (Exception e) {
            Loger.e(TAG, e.getMessage());
            return false;
        }
    }

    /** sql is the part after "SELECT ... FROM TABLE T", e.g. "where _id = ?". */
    public List<T> queryByNativeSql(String sql, String[] conditions) {
        return dao().queryRaw(sql, conditions);
    }

    /** All rows, the last inserted first. */
    public List<T> queryAllNewestFirst() {
        AbstractDao<T, ?> dao = dao();
        return dao.queryBuilder().orderDesc(dao.getPkProperty()).list();
    }
}
