/*
 * Final fields for one part of a result: the words of this part and the total count. allCount can
 * be larger than words.size() when a result comes in several parts.
 */
package org.soldalio.dictionary.model.dictionary;

import java.util.List;

import org.soldalio.dictionary.dao.model.Word;

/**
 * One part of a search result, with the count of all the words that the search found.
 */
public class WordSearchModel {

    private final int allCount;
    private final List<Word> words;

    public WordSearchModel(int allCount, List<Word> words) {
        this.allCount = allCount;
        this.words = words;
    }

    public int getAllCount() {
        return allCount;
    }

    public List<Word> getWords() {
        return words;
    }
}
