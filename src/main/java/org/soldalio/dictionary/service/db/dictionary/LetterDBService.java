/*
 * Binds BaseDBService to the letter table, so readAll returns every Letter. Its protected
 * constructor is reached only through DaoServiceFactory.getService.
 */
package org.soldalio.dictionary.service.db.dictionary;

import org.greenrobot.greendao.AbstractDao;
import org.soldalio.dictionary.dao.db.DaoSession;
import org.soldalio.dictionary.dao.model.Letter;
import org.soldalio.dictionary.service.db.BaseDBService;

public class LetterDBService extends BaseDBService<Letter> {

    protected LetterDBService(DaoSession session) {
        super(session);
    }

    @Override
    protected AbstractDao<Letter, Long> getDaoObject(DaoSession session) {
        return session.getLetterDao();
    }
}
