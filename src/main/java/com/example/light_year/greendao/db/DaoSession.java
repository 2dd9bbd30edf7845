/*
 * Gives each session its own DAOs and entity caches over one shared database. The constructor
 * copies each table's config from the master's map, sets up its identity scope, builds the DAO on
 * that copy and registers it under its entity class so the base class can route generic calls such
 * as insert(entity). clear() empties the four caches.
 */
package com.example.light_year.greendao.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.example.light_year.greendao.bean.BuyRequest;
import com.example.light_year.greendao.bean.RepairSuggest;
import com.example.light_year.greendao.bean.ScanImage;
import com.example.light_year.greendao.bean.User;

// Hand-written in the form greenDAO 3.3.0's generator gives.
/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig buyRequestDaoConfig;
    private final DaoConfig repairSuggestDaoConfig;
    private final DaoConfig scanImageDaoConfig;
    private final DaoConfig userDaoConfig;

    private final BuyRequestDao buyRequestDao;
    private final RepairSuggestDao repairSuggestDao;
    private final ScanImageDao scanImageDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps the scope set up on the next line private to this session; other
        // sessions made from the same map get their own copies.
        buyRequestDaoConfig = daoConfigMap.get(BuyRequestDao.class).clone();
        buyRequestDaoConfig.initIdentityScope(type);

        repairSuggestDaoConfig = daoConfigMap.get(RepairSuggestDao.class).clone();
        repairSuggestDaoConfig.initIdentityScope(type);

        scanImageDaoConfig = daoConfigMap.get(ScanImageDao.class).clone();
        scanImageDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // Each DAO takes its cloned config, so the configs must be ready before this point.
        buyRequestDao = new BuyRequestDao(buyRequestDaoConfig, this);
        repairSuggestDao = new RepairSuggestDao(repairSuggestDaoConfig, this);
        scanImageDao = new ScanImageDao(scanImageDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Keyed by entity class, which lets getDao(User.class) and the session's generic methods
        // find the right DAO.
        registerDao(BuyRequest.class, buyRequestDao);
        registerDao(RepairSuggest.class, repairSuggestDao);
        registerDao(ScanImage.class, scanImageDao);
        registerDao(User.class, userDao);
    }

    /**
     * Only drops cached objects; the rows stay in the database and the next load reads them again.
     */
    public void clear() {
        buyRequestDaoConfig.clearIdentityScope();
        repairSuggestDaoConfig.clearIdentityScope();
        scanImageDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    public BuyRequestDao getBuyRequestDao() {
        return buyRequestDao;
    }

    public RepairSuggestDao getRepairSuggestDao() {
        return repairSuggestDao;
    }

    public ScanImageDao getScanImageDao() {
        return scanImageDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
