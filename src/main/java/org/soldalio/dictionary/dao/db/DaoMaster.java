/*
 * Holds the database and one config per DAO class; each newSession copies these configs into a
 * DaoSession that owns the DAO instances. The no-argument newSession uses a session-wide identity
 * scope, so one entity loaded twice in that session comes back as the same object.
 */
package org.soldalio.dictionary.dao.db;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs. The tables come with the bundled database,
 * so none is created here.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds one DAO's config from its class. DaoSession looks these up by
        // class, so an unregistered DAO makes the session constructor throw when it calls clone on
        // the missing entry.
        registerDaoClass(LetterDao.class);
        registerDaoClass(WordDao.class);
        registerDaoClass(TextDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
