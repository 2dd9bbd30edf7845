/*
 * Reads every REPAIR_SUGGEST row through the current session on each call; DaoManager.init must
 * have run first, as getDaoSession returns null until then.
 */
package com.example.light_year.greendao.helper;

import com.example.light_year.greendao.bean.RepairSuggest;
import com.example.light_year.greendao.util.DaoManager;

import java.util.List;

/** Reads the photos suggested for repair. */
public class DbRepairSuggestHelper {
    private static final DbRepairSuggestHelper INSTANCE = new DbRepairSuggestHelper();

    private DbRepairSuggestHelper() {
    }

    public static DbRepairSuggestHelper getInstance() {
        return INSTANCE;
    }

    public List<RepairSuggest> loadAll() {
        return DaoManager.getInstance().getDaoSession().getRepairSuggestDao().loadAll();
    }
}
