/*
 * Session that clones the master's UserBeanDao config, gives the clone the requested identity
 * scope, and registers the DAO for UserBean.
 */
package com.bridarex.postgraduate.gen;

import com.bridarex.postgraduate.mvp.model.bean.res.UserBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the one DAO, UserBeanDao; the generic insert/load/query calls go through it.
 */
public class DaoSession extends AbstractDaoSession {

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate. It relies on DaoMaster having
        // registered UserBeanDao.
        DaoConfig userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        registerDao(UserBean.class, new UserBeanDao(userBeanDaoConfig, this));
    }
}
