/*
 * Builds the three DAOs for one session. For each DAO, the constructor clones the config DaoMaster
 * built and gives the clone an identity scope of the requested type. It then creates the DAO on
 * that config and registers it under its entity class. Each session therefore has its own DAO
 * objects and caches, while the same database is shared.
 */
package org.soldalio.dictionary.dao.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import org.soldalio.dictionary.dao.model.Letter;
import org.soldalio.dictionary.dao.model.Text;
import org.soldalio.dictionary.dao.model.Word;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig letterDaoConfig;
    private final DaoConfig wordDaoConfig;
    private final DaoConfig textDaoConfig;

    private final LetterDao letterDao;
    private final WordDao wordDao;
    private final TextDao textDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone gets its own identity scope, so entities cached in this session stay apart
        // from those of other sessions made by the same DaoMaster.
        letterDaoConfig = daoConfigMap.get(LetterDao.class).clone();
        letterDaoConfig.initIdentityScope(type);

        wordDaoConfig = daoConfigMap.get(WordDao.class).clone();
        wordDaoConfig.initIdentityScope(type);

        textDaoConfig = daoConfigMap.get(TextDao.class).clone();
        textDaoConfig.initIdentityScope(type);

        letterDao = new LetterDao(letterDaoConfig, this);
        wordDao = new WordDao(wordDaoConfig, this);
        textDao = new TextDao(textDaoConfig, this);

        // Registration by entity class lets the base session's generic entity calls, such as
        // insert or update, find the matching DAO.
        registerDao(Letter.class, letterDao);
        registerDao(Word.class, wordDao);
        registerDao(Text.class, textDao);
    }

    /**
     * The same DAO instance is returned for the whole life of the session.
     */
    public LetterDao getLetterDao() {
        return letterDao;
    }

    public WordDao getWordDao() {
        return wordDao;
    }

    public TextDao getTextDao() {
        return textDao;
    }

}
