/*
 * Word lookups for the search screens. The static Observable methods fetch the shared instance
 * from DaoServiceFactory on subscription and run greenDAO queries. toParts splits a result list
 * into pages that each carry the full count. A text of several words never becomes a prefix query:
 * it turns into one built Word assembled from case-insensitive matches of its separate words.
 * loadWords is the instance entry for filtering a given set of ids.
 */
package org.soldalio.dictionary.service.db.dictionary;

import android.text.TextUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.soldalio.dictionary.dao.db.DaoSession;
import org.soldalio.dictionary.dao.db.WordDao;
import org.soldalio.dictionary.dao.model.Word;
import org.soldalio.dictionary.model.dictionary.WordSearchModel;
import org.soldalio.dictionary.service.db.BaseDBService;
import org.soldalio.dictionary.service.db.DaoServiceFactory;
import org.soldalio.dictionary.service.db.dictionary.cache.LetterCache;

/**
 * Searches the words. A search text of more than one word is a phrase: it finds the single word
 * with id 0, named by the text, whose description joins those of the phrase's words.
 */
public class WordDataService extends BaseDBService<Word> {

    /**
     * Page size for toParts: 12 matches give parts of 10 and 2 words.
     */
    public static final int PART_SIZE = 10;

    protected WordDataService(DaoSession session) {
        super(session);
    }

    @Override
    protected AbstractDao<Word, Long> getDaoObject(DaoSession session) {
        return session.getWordDao();
    }

    /**
     * The words of the letter whose names start with the text, in name order, in parts of
     * PART_SIZE that each carry the count of all of them.
     */
    public static Observable<WordSearchModel> getAllWordModels(long letterId, String text) {
        // defer postpones the service lookup and the query until subscription, so they run on
        // whatever scheduler the subscriber applies, and each subscription queries anew.
        return Observable.defer(() -> {
            WordDataService service = getService();
            // A phrase always yields exactly one part with count 1, even when none of its words is
            // found. letterId plays no part here.
            if (isPhrase(text)) {
                return toParts(Collections.singletonList(service.getPhraseWord(text)));
            }
            // The two where calls are joined with AND. like with text plus "%" is a prefix match,
            // which SQLite compares without case for ASCII letters, so "aP" finds Apple. A % or _
            // typed in the text acts as a wildcard.
            return toParts(service.getDaoObject(service.getSession()).queryBuilder()
                    .where(WordDao.Properties.LetterId.eq(letterId))
                    .where(WordDao.Properties.Name.like(text + "%"))
                    .orderAsc(WordDao.Properties.Name)
                    .list());
        });
    }

    /**
     * The word with that id, or with id 0 the phrase word of that name. Emits nothing for an id
     * that no word has.
     */
    public static Observable<Word> getWordByIdObservable(long id, String name) {
        return Observable.defer(() -> {
            WordDataService service = getService();
            // Id 0 marks a phrase word, which has no row and is rebuilt from the name. For any
            // other id the name is ignored.
            Word word = id == 0 ? service.getPhraseWord(name) : service.getDaoObject(service.getSession()).load(id);
            // load gives null for an id with no row, which becomes an empty stream rather than an
            // error.
            return word == null ? Observable.<Word>empty() : Observable.just(word);
        });
    }

    /**
     * The words with these ids, in name order, those whose names start with the text when it is
     * not null.
     */
    public List<Word> loadWords(Collection<Long> ids, String text) {
        // The ids go into an IN list. The result is ordered by name, not by the order of the ids.
        QueryBuilder<Word> queryBuilder = getDaoObject(getSession()).queryBuilder()
                .where(WordDao.Properties.Id.in(ids))
                .orderAsc(WordDao.Properties.Name);
        if (text != null) {
            // Added after orderAsc, but greenDAO joins every where condition with AND regardless
            // of when it is added.
            queryBuilder.where(WordDao.Properties.Name.like(text + "%"));
        }
        return queryBuilder.list();
    }

    public static Observable<WordSearchModel> toParts(List<Word> words) {
        List<WordSearchModel> parts = new ArrayList<>();
        // An empty list gives no parts, so the Observable completes without emitting. Parts are
        // built from subList views of the given list.
        for (int start = 0; start < words.size(); start += PART_SIZE) {
            // Every part carries words.size(), the total, so the first part already tells a
            // consumer how many there are.
            parts.add(new WordSearchModel(words.size(),
                    words.subList(start, Math.min(start + PART_SIZE, words.size()))));
        }
        return Observable.fromIterable(parts);
    }

    private static WordDataService getService() {
        return DaoServiceFactory.getInstance().getService(WordDataService.class);
    }

    private static boolean isPhrase(String text) {
        // The trimmed text is split on runs of whitespace. "apple  bread" gives 2 pieces and is a
        // phrase, while "  apple " or an empty text gives 1 and is not.
        return text.trim().split("\\s+").length > 1;
    }

    private Word getPhraseWord(String name) {
        List<String> descriptions = new ArrayList<>();
        // Each piece is looked up on its own, and pieces with no matching word are skipped, so
        // "apple nothing BREAD" joins two descriptions.
        for (String part : name.trim().split("\\s+")) {
            // A raw condition lets the name comparison ignore case. limit(1) keeps unique down to
            // at most one row when several words share a name.
            Word word = getDaoObject(getSession()).queryBuilder()
                    .where(new WhereCondition.StringCondition(
                            WordDao.Properties.Name.columnName + " = ? COLLATE NOCASE", part))
                    .limit(1)
                    .unique();
            if (word != null) {
                descriptions.add(word.getDescription());
            }
        }
        // The letter id comes from LetterCache for the whole phrase name. Descriptions are joined
        // by two HTML line breaks, and a phrase with no matches gets an empty description.
        return new Word(0L, LetterCache.getInstance().getModelIdByLetter(name), name,
                TextUtils.join("<br/><br/>", descriptions));
    }
}
