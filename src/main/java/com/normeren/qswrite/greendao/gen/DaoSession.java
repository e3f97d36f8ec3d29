/*
 * Gives one session its own WritingEntityDao. The constructor clones the config from DaoMaster, so
 * each session keeps a separate identity cache, then sets that cache's scope type and registers
 * the DAO for WritingEntity.
 */
package com.normeren.qswrite.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.normeren.qswrite.greendao.entity.WritingEntity;

import com.normeren.qswrite.greendao.gen.WritingEntityDao;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig writingEntityDaoConfig;

    private final WritingEntityDao writingEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions built on the same
        // map.
        writingEntityDaoConfig = daoConfigMap.get(WritingEntityDao.class).clone();
        writingEntityDaoConfig.initIdentityScope(type);

        writingEntityDao = new WritingEntityDao(writingEntityDaoConfig, this);

        registerDao(WritingEntity.class, writingEntityDao);
    }
    
    /**
     * Empties only the cached entities, so the next load of a key reads the row again from the
     * database.
     */
    public void clear() {
        writingEntityDaoConfig.clearIdentityScope();
    }

    public WritingEntityDao getWritingEntityDao() {
        return writingEntityDao;
    }

}
