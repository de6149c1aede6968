/*
 * Builds one session over an open database: clones each DAO's config from the given map, gives
 * each clone an identity scope of the requested type, creates both DAOs on those clones and
 * registers them by entity class. The getters hand out these DAOs, and clear() empties both
 * scopes.
 */
package com.syvizo.notepad.database;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig notepadBeanDaoConfig;
    private final DaoConfig imageBeanDaoConfig;

    private final NotepadBeanDao notepadBeanDao;
    private final ImageBeanDao imageBeanDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the shared map entry; a missing
        // entry makes get return null and the clone call throw.
        notepadBeanDaoConfig = daoConfigMap.get(NotepadBeanDao.class).clone();
        notepadBeanDaoConfig.initIdentityScope(type);

        imageBeanDaoConfig = daoConfigMap.get(ImageBeanDao.class).clone();
        imageBeanDaoConfig.initIdentityScope(type);

        notepadBeanDao = new NotepadBeanDao(notepadBeanDaoConfig, this);
        imageBeanDao = new ImageBeanDao(imageBeanDaoConfig, this);

        registerDao(NotepadBean.class, notepadBeanDao);
        registerDao(ImageBean.class, imageBeanDao);
    }
    
    public void clear() {
        notepadBeanDaoConfig.getIdentityScope().clear();
        imageBeanDaoConfig.getIdentityScope().clear();
    }

    public ImageBeanDao getImageBeanDao() {
        return imageBeanDao;
    }

    public NotepadBeanDao getNotepadBeanDao() {
        return notepadBeanDao;
    }

}
