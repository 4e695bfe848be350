/*
 * Holds Letter records in memory in a map keyed by id, filled from LetterDBService through
 * DaoServiceFactory and reached through a lazily created singleton. Every public lookup that reads
 * the map first calls checkLoad, which runs init whenever the map is null or empty. So loading
 * happens on first use, and it is tried again after a failed or empty read. getLetterList returns
 * a newly built, sorted copy of the values.
 */
package org.soldalio.dictionary.service.db.dictionary.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.soldalio.dictionary.dao.model.Letter;
import org.soldalio.dictionary.service.db.DaoServiceFactory;
import org.soldalio.dictionary.service.db.dictionary.LetterDBService;

public class LetterCache {

    /**
     * Null until the first init call.
     */
    private Map<Long, Letter> letterMap;

    private LetterCache() {
    }

    public static LetterCache getInstance() {
        return SingletonHelper.INSTANCE;
    }

    /**
     * Replaces the map on every call. If readAll fails, the map stays empty, so checkLoad tries the
     * load again.
     */
    public void init() {
        letterMap = new HashMap<>();

        List<Letter> letterList = new ArrayList<>();
        try {
            letterList = DaoServiceFactory.getInstance().getService(LetterDBService.class).readAll();
        } catch (Exception e) {
        }

        for (Letter currentLetter : letterList) {
            // Letters that share an id overwrite each other, and the last one read wins.
            letterMap.put(currentLetter.getId(), currentLetter);
        }
    }

    public List<Letter> getLetterList() {
        checkLoad();
        List<Letter> result = new ArrayList<>(letterMap.values());
        Collections.sort(result, new LetterComparator());
        return result;
    }

    public Letter getLetterById(long id) {
        checkLoad();

        if (!letterMap.containsKey(id)) {
            return null;
        }

        return letterMap.get(id);
    }

    public long getModelIdByLetter(String letter) {
        if (letter == null || letter.isEmpty()) {
            // A result of 0 means null, empty or unmatched input, so callers cannot tell these
            // cases apart.
            return 0;
        }

        checkLoad();
        long result = 0;
        String prefix = letter.substring(0, 1);

        // Only the first character is compared, ignoring case: "apple" gives the prefix "a", which
        // matches a letter named "A". HashMap order is unspecified, so if several letters match,
        // which id is returned is not fixed.
        for (Map.Entry<Long, Letter> letterData : letterMap.entrySet()) {
            if (prefix.equalsIgnoreCase(letterData.getValue().getName())) {
                result = letterData.getKey();
                break;
            }
        }
        return result;
    }

    private void checkLoad() {
        if (letterMap == null || letterMap.isEmpty()) {
            init();
        }
    }

    /**
     * The JVM creates INSTANCE once, during class initialization, the first time getInstance reads
     * it.
     */
    private static class SingletonHelper {
        private static final LetterCache INSTANCE = new LetterCache();
    }

}
