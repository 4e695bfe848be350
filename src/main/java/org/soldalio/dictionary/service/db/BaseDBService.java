/*
 * Base for the per-entity services. A subclass supplies its greenDAO DAO from the shared session,
 * and readAll loads every row of that DAO's table through it.
 */
package org.soldalio.dictionary.service.db;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.soldalio.dictionary.dao.db.DaoSession;

/**
 * Reads the entities of one DAO over the session that DaoServiceFactory opened.
 */
public abstract class BaseDBService<T> {

    private final DaoSession session;

    protected BaseDBService(DaoSession session) {
        this.session = session;
    }

    protected DaoSession getSession() {
        return session;
    }

    /**
     * Called on every read rather than stored, so a subclass only maps the session to its DAO.
     */
    protected abstract AbstractDao<T, Long> getDaoObject(DaoSession session);

    public List<T> readAll() {
        return getDaoObject(session).loadAll();
    }
}
