/*
 * Singleton set of favourite keys mirrored in the favorites preferences file. init loads the
 * stored set, and selectWord toggles one key and writes the whole set back. searchModels turns the
 * keys into word ids for WordDataService. Every method that touches the set is synchronized on the
 * instance, and init must run first, or the set starts empty.
 */
package org.soldalio.dictionary.service;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.soldalio.dictionary.BaseApplication;
import org.soldalio.dictionary.model.dictionary.WordSearchModel;
import org.soldalio.dictionary.service.db.DaoServiceFactory;
import org.soldalio.dictionary.service.db.dictionary.WordDataService;

/**
 * The favourite words, kept in the app's preferences as "letterId_wordId" keys.
 */
public class WordFavorites {

    private static final String PREFERENCES_NAME = "favorites";
    private static final String FAVORITES_KEY = "words";

    private final Set<String> favorites = new HashSet<>();

    private WordFavorites() {
    }

    public static WordFavorites instance() {
        return SingletonHelper.INSTANCE;
    }

    public synchronized void init() {
        favorites.clear();
        // The stored set is copied rather than kept, because the set getStringSet returns must not
        // be modified; the empty default covers a first start.
        favorites.addAll(getPreferences().getStringSet(FAVORITES_KEY, new HashSet<>()));
    }

    public synchronized boolean isInFavorites(long letterId, long wordId) {
        return favorites.contains(getKey(letterId, wordId));
    }

    /**
     * Adds the word to the favourites, or takes it out when it is there already.
     */
    public synchronized void selectWord(long letterId, long wordId) {
        String key = getKey(letterId, wordId);
        // remove returns false when the key was absent, and the key is then added, so two calls
        // restore the starting state.
        if (!favorites.remove(key)) {
            favorites.add(key);
        }
        // A fresh copy is saved so the editor gets a set distinct from the one kept here; apply
        // writes asynchronously.
        getPreferences().edit().putStringSet(FAVORITES_KEY, new HashSet<>(favorites)).apply();
    }

    public Observable<WordSearchModel> getFavoritesModels() {
        return searchModels(null);
    }

    /**
     * The favourite words whose names start with the text, all of them for a null text.
     */
    public Observable<WordSearchModel> searchModels(String text) {
        // defer reads the ids only at subscription, so a subscriber gets the favourites as they
        // are then, not as they were when the Observable was made.
        return Observable.defer(() -> WordDataService.toParts(
                DaoServiceFactory.getInstance().getService(WordDataService.class).loadWords(getWordIds(), text)));
    }

    private synchronized List<Long> getWordIds() {
        List<Long> wordIds = new ArrayList<>();
        for (String key : favorites) {
            // Takes the text after the first underscore: key 12_345 gives word id 345, so only
            // word ids reach loadWords.
            wordIds.add(Long.parseLong(key.substring(key.indexOf('_') + 1)));
        }
        return wordIds;
    }

    private String getKey(long letterId, long wordId) {
        // letterId 3 and wordId 42 give the key 3_42.
        return letterId + "_" + wordId;
    }

    private SharedPreferences getPreferences() {
        return BaseApplication.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The JVM creates INSTANCE once, when instance() first touches this class.
     */
    private static class SingletonHelper {
        private static final WordFavorites INSTANCE = new WordFavorites();
    }
}
